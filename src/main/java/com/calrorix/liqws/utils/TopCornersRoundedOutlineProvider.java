package com.calrorix.liqws.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to an outline whose top corners are rounded by the given radius (px) and whose
 * bottom corners stay square: the rounded rectangle reaches one radius below the view's bottom.
 */
public class TopCornersRoundedOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public TopCornersRoundedOutlineProvider(int radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
    }
}
