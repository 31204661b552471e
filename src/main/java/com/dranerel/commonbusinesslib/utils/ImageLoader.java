/*
 * Shows remote images in a Fresco SimpleDraweeView. Every string overload goes through loadImage,
 * and a null view is ignored.
 */
package com.dranerel.commonbusinesslib.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 网络图片显示到 SimpleDraweeView（Fresco 加载、缓存）；空地址清空图片。
 */
public class ImageLoader {

    public static void loadImage(SimpleDraweeView view, String url) {
        if (view != null) {
            // Parsing happens only for non-empty text, so Uri.parse never sees null.
            view.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
        }
    }

    public static void loadImage(SimpleDraweeView view, Uri uri) {
        if (view != null) {
            view.setImageURI(uri);
        }
    }

    public static void load(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    public static void display(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }

    public static void displayImage(SimpleDraweeView view, String url) {
        loadImage(view, url);
    }
}
