/*
 * Holds the intent extra keys the picker reads and writes, and puts its two launch options on a
 * caller's intent; if they are not set, the picker uses a cap of 9 and shows the camera cell.
 */
package com.dranerel.commonbusinesslib.widget.photopicker.util;

import android.content.Intent;

/**
 * 打开 PhotoPickerActivity 时的参数：最多可选几张、第一格是否为拍照。
 */
public class PhotoPickerHelper {

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    /** 返回的已选图片路径（ArrayList<String>） */
    public static final String EXTRA_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /**
     * The picker raises any value below 1 to 1.
     */
    public static void setMaxCount(Intent intent, int maxCount) {
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
    }

    public static void setShowCamera(Intent intent, boolean showCamera) {
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
    }
}
