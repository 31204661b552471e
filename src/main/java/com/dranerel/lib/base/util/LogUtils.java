package com.dranerel.lib.base.util;

/**
 * 日志工具的另一名字：与 LogUtil 同一开关、同一输出。
 */
public class LogUtils extends LogUtil {
}
