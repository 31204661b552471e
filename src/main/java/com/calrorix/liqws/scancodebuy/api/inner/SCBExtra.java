/*
 * Immutable: both fields are final and set once in the constructor.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

/**
 * 扫码购附加信息。
 */
public class SCBExtra {

    // 当前用户所在的城市
    public final String city;
    // 城市是否由经纬度得出
    public final boolean fromEwNs;

    public SCBExtra(String city, boolean fromEwNs) {

        this.city = city;
        this.fromEwNs = fromEwNs;
    }

}
