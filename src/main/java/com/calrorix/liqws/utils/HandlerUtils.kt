/*
 * Moves work and messages onto the main thread through one lazily created Handler shared by every
 * caller. Messages go to whichever IMessageHandler was registered last, held only weakly, so after
 * it is cleared or garbage collected, delivered messages are dropped. Runnables run whether or not
 * a handler is registered. Removal calls act on that shared queue, so they can cancel work that
 * other callers queued.
 */
package com.calrorix.liqws.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

object HandlerUtils {

    /**
     * 消息处理接口
     */
    interface IMessageHandler {
        fun handleMessage(msg: Message)
    }

    /**
     * Volatile so a handler set from any thread is seen when the main thread dispatches. Only one
     * handler is held at a time, and each set replaces the previous one.
     */
    @Volatile
    private var messageHandlerRef: WeakReference<IMessageHandler>? = null

	private val mainHandler: Handler by lazy {
		object : Handler(Looper.getMainLooper()) {
			override fun handleMessage(msg: Message) {
				// Looked up at delivery time, not send time, so a queued message goes to the
				// handler current when it runs.
				messageHandlerRef?.get()?.handleMessage(msg)
			}
		}
	}

    /**
     * 设置消息处理器
     * @param handler 消息处理器
     */
    @JvmStatic
    fun setMessageHandler(handler: IMessageHandler) {
        messageHandlerRef = WeakReference(handler)
    }

    /**
     * 清除消息处理器
     */
    fun clearMessageHandler() {
        messageHandlerRef?.clear()
        messageHandlerRef = null
    }

    /**
     * 在主线程运行
     * @param runnable 任务
     */
    @JvmStatic
    fun runOnUiThread(runnable: Runnable) {
        // On the main thread the runnable runs at once, before this returns; from other threads it
        // runs later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            mainHandler.post(runnable)
        }
    }

    /**
     * 延迟在主线程运行
     * @param runnable 任务
     * @param delayMillis 延迟毫秒数
     */
    @JvmStatic
    fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
        // Always posts, even from the main thread, so a delay of 0 still runs after the current
        // task ends.
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /**
     * 移除指定任务
     * @param runnable 任务
     */
    @JvmStatic
    fun removeRunnable(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    /**
     * 发送消息
     * @param msg 消息
     */
    @JvmStatic
    fun sendMessage(msg: Message) {
        mainHandler.sendMessage(msg)
    }

    /**
     * 延迟发送消息
     * @param msg 消息
     * @param delayMillis 延迟毫秒数
     */
    @JvmStatic
    fun sendMessageDelayed(msg: Message, delayMillis: Long) {
        mainHandler.sendMessageDelayed(msg, delayMillis)
    }

    /**
     * 移除指定消息
     * @param what 消息标识
     */
    @JvmStatic
    fun removeMessages(what: Int) {
        mainHandler.removeMessages(what)
    }

    /**
     * 移除所有消息和任务
     */
    fun removeAllCallbacksAndMessages() {
        // A null token matches every entry, so this empties the shared queue for all callers at
        // once.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
