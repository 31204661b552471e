/*
 * Keeps navigation data keyed by message ID in a concurrent map until it is read once. Saving the
 * same ID again replaces the earlier entry.
 */
package com.calrorix.liqws.receiver

import java.util.concurrent.ConcurrentHashMap

/**
 * 小米推送消息的跳转信息，按 messageId 暂存；点击通知打开应用时由 PushNavigationMessageParser 取出（只取一次）。
 */
object XiaomiPushNavigationStore {
    private val messages = ConcurrentHashMap<String, PushNavigationMessage>()

    fun save(messageId: String, message: PushNavigationMessage) {
        messages[messageId] = message
    }

    /** 取出并移除 messageId 对应的跳转信息；为空或没有时返回 null */
    fun consume(messageId: String?): PushNavigationMessage? {
        if (messageId.isNullOrBlank()) return null
        // remove reads and deletes in one atomic step, so two callers never both receive the same
        // entry.
        return messages.remove(messageId)
    }
}
