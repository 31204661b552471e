package com.dranerel.lib.base.utils;

/**
 * 屏幕尺寸的另一名字：同 com.dranerel.lib.base.util.ScreenUtil。
 */
public class ScreenUtil extends com.dranerel.lib.base.util.ScreenUtil {
}
