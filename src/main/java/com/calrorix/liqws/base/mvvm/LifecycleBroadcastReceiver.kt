/*
 * Ties a LocalBroadcastManager receiver to a lifecycle once this observer is added to it. onStart
 * registers the receiver for intentFilter, onStop unregisters it when unregisterOnStop is true,
 * and onDestroy unregisters whatever is still registered. isRegistered is the shared state that
 * prevents double registration and stray unregistering. Each non-null intent is handed to the
 * onReceive callback.
 */
package com.calrorix.liqws.base.mvvm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog

class LifecycleBroadcastReceiver(
    private val intentFilter: IntentFilter,  // 接收的广播类型
    private val unregisterOnStop: Boolean = true,  // 是否在 onStop 时注销（默认 true）
    private val onReceive: (Intent) -> Unit  // 收到广播后的回调
) : DefaultLifecycleObserver {
    // 广播接收器
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            KLog.dLog("接收到广播: ${intent?.action}")
            // A null intent is logged but not passed on.
            intent?.let { onReceive(it) }
        }
    }

    // 防重复注册
    private var isRegistered = false

    // LocalBroadcastManager 实例（延迟初始化）
    private val broadcastManager by lazy {
        // The manager is created on first use from ContextHolder's application context, so it does
        // not hold the lifecycle owner.
        LocalBroadcastManager.getInstance(ContextHolder.applicationContext)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 仅在 STARTED 状态或更高时注册（避免不必要的注册）
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (!isRegistered) {
            try {
                broadcastManager.registerReceiver(receiver, intentFilter)
                isRegistered = true
            } catch (e: Exception) {
                KLog.dLog("广播接收器注册失败: ${e.message}")
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (unregisterOnStop && isRegistered) {
            try {
                broadcastManager.unregisterReceiver(receiver)
            } catch (e: Exception) {
                // 忽略注销异常
            } finally {
                // The flag is cleared even if unregistering throws, so a later onStart registers
                // again.
                isRegistered = false
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // 确保在 Activity/Fragment 销毁时注销
        if (isRegistered) {
            try {
                broadcastManager.unregisterReceiver(receiver)
                isRegistered = false
            } catch (e: Exception) {
                // 忽略异常
            }
        }
    }
}
