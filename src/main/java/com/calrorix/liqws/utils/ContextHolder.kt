/*
 * Holds the current activity and the application context in process-wide lateinit fields. Reading
 * either one before it is assigned throws UninitializedPropertyAccessException, and
 * currentActivityOrNull avoids that for the activity.
 */
package com.calrorix.liqws.utils

import android.content.Context
import androidx.appcompat.app.AppCompatActivity

/**
 * 全局 Context 持有者
 * 
 * 提供应用级别的 context 访问，方便在没有直接引用 Activity/Fragment 的地方获取 context
 */
object ContextHolder {
    
    lateinit var currentActivity: AppCompatActivity
    
    /**
     * 应用级别的 Application Context
     */
    lateinit var applicationContext: Context
    
    /**
     * 返回当前已初始化的 Activity，未初始化时返回 null。
     */
    fun currentActivityOrNull(): AppCompatActivity? {
        return if (::currentActivity.isInitialized) currentActivity else null
    }

    // 属性的方法调用形式
    @JvmName("currentActivityOf") fun getCurrentActivity(): AppCompatActivity = currentActivity
    /**
     * JvmName gives these functions JVM names different from the property's own accessors, which
     * would otherwise clash on the same signatures.
     */
    @JvmName("currentActivityAssign") fun setCurrentActivity(activity: AppCompatActivity) { currentActivity = activity }
    @JvmName("applicationContextOf") fun getApplicationContext(): Context = applicationContext
}
