/*
 * Holds a single boxed Double latitude, so each read unboxes it.
 */
package com.dranerel.lib.lbs;

/**
 * 定位失败时的默认位置（纬度；经度 117.209288 由调用方给出）。
 */
public class AppConstants {

    public static final Double DEFAULT_LATITUDE = 39.085294;
}
