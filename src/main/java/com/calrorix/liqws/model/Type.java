package com.calrorix.liqws.model;

/**
 * 类型
 */

public class Type {
    /**
     * 显示
     */
    public static final int TYPE_SHOW = 0;
    /**
     * 正在加载
     */
    public static final int TYPE_FOOTER_LOAD = 1;
    /**
     * 加载完毕
     */
    public static final int TYPE_FOOTER_FULL = 2;
}
