package com.calrorix.liqws.view.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sliding-row list under the name the older cart adapter imports: the current
 * widget.SlideRecyclerView (rows slide left to uncover their buttons).
 */
public class SlideRecyclerView extends com.calrorix.liqws.widget.SlideRecyclerView {
    public SlideRecyclerView(Context context) {
        super(context);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
