/*
 * Builds a ViewModelProvider.Factory whose initializer creates AddressEditViewModel with a
 * SavedStateHandle taken from the creation extras, and each invoke returns a new factory.
 */
package com.calrorix.liqws.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.calrorix.liqws.vm.AddressEditViewModel

class AddressEditViewModelFactory : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = viewModelFactory {
        initializer {
            // 从 CreationExtras 创建 SavedStateHandle
            val handle = createSavedStateHandle()
            AddressEditViewModel(handle)
        }
    }
}
