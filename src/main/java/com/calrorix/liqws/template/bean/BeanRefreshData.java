/*
 * Plain holder with a single flag telling whether data should be refreshed.
 */
package com.calrorix.liqws.template.bean;

/**
 * 外部刷新数据
 */
public class BeanRefreshData {
    public boolean refresh;
}
