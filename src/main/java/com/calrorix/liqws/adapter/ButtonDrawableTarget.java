/*
 * Glide target that sets a loaded image as a bottom-tab Button's top compound drawable, sized to a
 * fixed 50dp square. If loading fails, it falls back to one of five bundled tab drawables chosen
 * by position. That fallback is sized to the first bundled drawable's minimum dimensions.
 */
package com.calrorix.liqws.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.UtilsDensity;

public class ButtonDrawableTarget extends CustomViewTarget<Button, Drawable> {
    private Drawable[] drawables;
    private Drawable drawable;
    private Button view;
    private Rect rect;
    private int position;
    private int[] imgs = new int[]{R.drawable.bg_tab_home, R.drawable.bg_tab_category, R.drawable.bg_tab_channel, R.drawable.bg_tab_car, R.drawable.bg_tab_my};
    private int padding;
    private int width;
    private int height;
    private Rect rect1;

    public ButtonDrawableTarget(Context context, @NonNull Button view, Drawable drawable, int position) {
        super(view);
        this.drawable = drawable;
        this.view = view;
        this.position = position;

        // Target size in pixels; the loaded image is always drawn at 50dp by 50dp, whatever its
        // own size.
        padding = UtilsDensity.px2dip(18f);
        width = UtilsDensity.dip2px(50f);
        height = UtilsDensity.dip2px(50f);

        rect = new Rect(0, 0, width, height);
        drawable.setBounds(rect);

        // Fallbacks are indexed by tab position, so position must be 0 to 4.
        drawables = new Drawable[]{context.getResources().getDrawable(R.drawable.bg_tab_home),
                context.getResources().getDrawable(R.drawable.bg_tab_category),
                context.getResources().getDrawable(R.drawable.bg_tab_channel),
                context.getResources().getDrawable(R.drawable.bg_tab_car),
                context.getResources().getDrawable(R.drawable.bg_tab_my)};

        // A single rect, measured from the home tab drawable, is shared by every fallback.
        rect1 = new Rect(0, 0, drawables[0].getMinimumWidth(), drawables[0].getMinimumHeight());
    }

    @Override
    protected void onResourceCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        drawables[position].setBounds(rect1);
        // setCompoundDrawables uses the bounds already on the drawable, so setting them first is
        // what gives the icon its size.
        view.setCompoundDrawables(null, drawables[position], null, null);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        resource.setBounds(rect);
        view.setCompoundDrawables(null, resource, null, null);
    }
}
