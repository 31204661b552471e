package com.calrorix.liqws.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner of images over a background that follows the page (TYPE_IMAGE_FOLLOW_BG).
 */
public class BannerFllowBG extends Banner {
    public BannerFllowBG(Context context) {
        this(context, null);
    }

    public BannerFllowBG(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerFllowBG(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBannerType(TYPE_IMAGE_FOLLOW_BG);
    }
}
