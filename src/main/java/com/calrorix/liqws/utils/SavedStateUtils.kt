/*
 * Provides ViewModels backed by SavedStateHandle through a lazy delegate seeded from Fragment
 * arguments, plus string-list helpers for the handle.
 */
package com.calrorix.liqws.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * 以 Fragment 的 arguments 为初始值创建带 SavedStateHandle 的 ViewModel，页面重建后沿用保存的状态。
 */
inline fun <reified VM : ViewModel> Fragment.savedStateViewModel(
    noinline creator: (SavedStateHandle) -> VM
): Lazy<VM> = viewModels {
    // The fragment owns the saved state and its arguments become the handle's defaults, so values
    // written to the handle take precedence after recreation.
    object : AbstractSavedStateViewModelFactory(this@savedStateViewModel, arguments) {
        /**
         * creator yields VM while the factory must return T; the cast holds because only VM is
         * requested through this delegate.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
            creator(handle) as T
    }
}

/** 以 ArrayList 保存字符串列表，可写入 Bundle */
fun SavedStateHandle.putStringList(key: String, value: List<String>) {
    set(key, ArrayList(value))
}

/** 读取 putStringList 保存的列表，没有时为空列表 */
fun SavedStateHandle.getStringList(key: String): List<String> = get<List<String>>(key).orEmpty()
