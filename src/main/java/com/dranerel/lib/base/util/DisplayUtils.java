package com.dranerel.lib.base.util;

/**
 * 屏幕尺寸的另一名字：同 com.dranerel.lib.base.util.ScreenUtil。
 */
public class DisplayUtils extends com.dranerel.lib.base.util.ScreenUtil {
}
