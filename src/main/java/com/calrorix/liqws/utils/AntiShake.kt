/*
 * Click debouncing keyed by the receiver's toString, or by a stack-frame method name when the
 * receiver is null. Each key's last accepted click time is kept in a shared map. Checks and
 * updates for all keys run under a single lock, so the read-compare-write is atomic.
 */
package com.calrorix.liqws.utils

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object AntiShake {
    // 点击间隔时间阈值（毫秒）
    private const val CLICK_DELAY_TIME = 1000L

    // 使用ConcurrentHashMap来跟踪每个key的最后点击时间
    private val clickMap = ConcurrentHashMap<String, Long>()

    // 用于线程安全的锁
    private val lock = ReentrantLock()

    /**
     * 防抖检查
     * 接收者为用于标识点击来源的对象
     * @return 如果需要防抖（即在延迟时间内再次点击）返回true，否则返回false
     */
    @JvmStatic fun Any?.check(): Boolean {
        // 以接收者的字符串作为key，为null时使用调用栈中的方法名
        val key = this?.toString() ?: Thread.currentThread().stackTrace[2].methodName
        val currentTime = System.currentTimeMillis()

        // 线程安全的检查和更新
        lock.withLock {
            val lastClickTime = KUtils.orZero(clickMap[key])
            // The comparison is strict and the stored time changes only on accepted clicks. With a
            // last click at 5000 ms, a click at 5800 returns true and 6000 also returns true; 6001
            // returns false and stores 6001.
            return if (currentTime - lastClickTime > CLICK_DELAY_TIME) {
                // 超过延迟时间，更新点击时间并返回false（不需要防抖）
                clickMap[key] = currentTime
                false
            } else {
                // 在延迟时间内再次点击，返回true（需要防抖）
                true
            }
        }
    }

    // 扩展函数的普通调用形式：AntiShake.check(view)
    @JvmName("checkOf") fun check(target: Any?): Boolean = target.check()
}
