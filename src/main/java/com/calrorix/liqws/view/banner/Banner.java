package com.calrorix.liqws.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner under the name the older holders, adapters and fragments import: the ViewPager
 * banner of view/Banner.java (images with auto-play, indicator, product pages).
 */
public class Banner extends com.calrorix.liqws.view.Banner {
    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
