/*
 * A Banner whose three-argument constructor sets TYPE_PRODUCT_3. The other constructors reach it
 * with a null attribute set and style 0, so every construction path sets that type.
 */
package com.calrorix.liqws.view.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The banner of products three to a page (TYPE_PRODUCT_3).
 */
public class BannerProduct3 extends Banner {
    public BannerProduct3(Context context) {
        this(context, null);
    }

    public BannerProduct3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerProduct3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setBannerType(TYPE_PRODUCT_3);
    }
}
