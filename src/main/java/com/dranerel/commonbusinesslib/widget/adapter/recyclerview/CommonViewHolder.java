/*
 * Subclass of ViewHolder with no added behavior. It is the holder type CommonAdapter creates and
 * binds.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview;

import android.view.View;

/**
 * 列表项的 ViewHolder（另一名字）：同 ViewHolder。
 */
public class CommonViewHolder extends ViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView);
    }
}
