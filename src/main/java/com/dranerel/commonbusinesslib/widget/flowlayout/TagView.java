/*
 * A plain FrameLayout that TagFlowLayout uses as the clickable wrapper around each tag view.
 */
package com.dranerel.commonbusinesslib.widget.flowlayout;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * TagFlowLayout 里包着一个标签视图的容器。
 */
public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }
}
