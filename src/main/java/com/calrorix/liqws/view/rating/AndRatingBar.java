package com.calrorix.liqws.view.rating;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The star rating bar under the name the older adapters and fragments import: the current
 * widget.rating.AndRatingBar, whose change listener here receives this type.
 */
public class AndRatingBar extends com.calrorix.liqws.widget.rating.AndRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(AndRatingBar ratingBar, float rating, boolean fromUser);
    }

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AndRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        setOnRatingBarChangeListener(listener == null ? null
                : (bar, rating, fromUser) -> listener.onRatingChanged(this, rating, fromUser));
    }
}
