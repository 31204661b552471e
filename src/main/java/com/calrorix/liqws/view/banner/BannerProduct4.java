/*
 * A Banner whose three-argument constructor sets TYPE_PRODUCT_4. The other constructors reach it
 * with a null attribute set and style 0, so every construction path sets that type.
 */
package com.calrorix.liqws.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner of products four to a page (TYPE_PRODUCT_4).
 */
public class BannerProduct4 extends Banner {
    public BannerProduct4(Context context) {
        this(context, null);
    }

    public BannerProduct4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerProduct4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBannerType(TYPE_PRODUCT_4);
    }
}
