package com.calrorix.liqws.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer classes for the ViewPager banner's setBannerAnimation, which creates them by
 * their no-argument constructor.
 */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** The pager's own slide: every page is reset to its untransformed state. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(0f);
            page.setTranslationY(0f);
            page.setRotationX(0f);
            page.setAlpha(1f);
        }
    }
}
