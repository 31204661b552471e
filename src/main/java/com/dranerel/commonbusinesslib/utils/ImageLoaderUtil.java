/*
 * Adds one more alias, loadImageUrl, on top of the methods inherited from ImageLoader.
 */
package com.dranerel.commonbusinesslib.utils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 图片显示的另一名字：同 ImageLoader。
 */
public class ImageLoaderUtil extends ImageLoader {

    public static void loadImageUrl(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }
}
