/*
 * Reads each incoming SMS from the broadcast's PDU array and, for messages with a non-empty
 * sender, looks for a six-digit code in the body. A found code is only noted in the debug log; the
 * code itself is not stored or passed on.
 */
package com.calrorix.liqws.template.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.dranerel.lib.base.util.LogUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信接收器
 */
public class SMSReceiver extends BroadcastReceiver {
    //根据实际实现替换正则表达式
    private String codePattern = "(?<!\\d)\\d{6}(?!\\d)";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        Object[] objs = (Object[]) extras.get("pdus");
        String format = intent.getStringExtra("format");
        for (Object obj : objs) {
            byte[] pdu = (byte[]) obj;
            SmsMessage sms;
            // Above API 22 the two-argument createFromPdu is used, with the broadcast's format
            // extra; older releases fall back to the one-argument form.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                sms = SmsMessage.createFromPdu(pdu, format);
            } else {
                sms = SmsMessage.createFromPdu(pdu);
            }
            String message = sms.getMessageBody();
            String from = sms.getOriginatingAddress();
            LogUtil.d("短信来源", "from ：" + from);

            if (!TextUtils.isEmpty(from)) {
                String code = extractCode(message);
                if (!TextUtils.isEmpty(code)) {
                    LogUtil.d("SmsCode", "code received");
                }
            }
        }
    }

    /**
     * 匹配短信中间的6个数字（验证码等）
     *
     * @param patternContent 短信内容
     * @return 验证码
     */
    private String extractCode(String patternContent) {
        String patternCode = null;
        if (!TextUtils.isEmpty(patternContent)) {
            // The lookarounds reject digits on either side, so "code 123456." yields 123456 while
            // a seven-digit run yields nothing. Only the first match is returned, and null comes
            // back for empty text or no match.
            Pattern p = Pattern.compile(codePattern);
            Matcher matcher = p.matcher(patternContent);
            if (matcher.find()) {
                patternCode = matcher.group();
            }
        }
        return patternCode;
    }
}
