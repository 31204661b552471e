package com.calrorix.liqws.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The entry point Glide's annotation processor generates for the app's @GlideModule
 * (SafeGlideModule); the build runs no annotation processor, so it is written here and hands on
 * to Glide, which MyApplication sets up with that module.
 */
public final class GlideApp {
    private GlideApp() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
