/*
 * Forwards debug messages to KLog.dLog, and the two-argument form joins tag and message with a
 * space.
 */
package com.calrorix.liqws.utils;

/**
 * 旧版本的日志工具，交给当前的 KLog（只在 KLog.DEBUG 时输出）。
 */
public class UtilsLog {

    public static void d(String msg) {
        KLog.dLog(msg);
    }

    public static void d(String tag, String msg) {
        KLog.dLog(tag + " " + msg);
    }
}
