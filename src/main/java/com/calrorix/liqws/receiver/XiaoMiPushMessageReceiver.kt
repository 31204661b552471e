/*
 * Forwards MiPush callbacks to PushManager. Registration passes its first argument; other commands
 * pass the command name, result code and first argument.
 */
package com.calrorix.liqws.receiver

import android.content.Context
import com.calrorix.liqws.utils.PushManager
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver

/**
 * 小米推送的结果回调：注册得到的 regId 和别名等命令结果交给 PushManager。
 */
class XiaoMiPushMessageReceiver : PushMessageReceiver() {
    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        // firstOrNull with ?. passes null when the argument list is missing or empty.
        PushManager.handleXiaomiRegistration(context, message.commandArguments?.firstOrNull())
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        PushManager.handleXiaomiCommandResult(message.command, message.resultCode, message.commandArguments?.firstOrNull())
    }
}
