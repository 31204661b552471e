package com.dranerel.lib.base.utils;

/**
 * 日志工具（utils 包）：与 com.dranerel.lib.base.util.LogUtil 同一开关、同一输出。
 */
public class LogUtil extends com.dranerel.lib.base.util.LogUtil {
}
