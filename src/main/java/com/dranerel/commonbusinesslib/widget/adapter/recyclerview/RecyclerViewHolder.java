/*
 * Subclass of ViewHolder with no added behavior. RecyclerCommonAdapter creates it for each item
 * and passes it to convert.
 */
package com.dranerel.commonbusinesslib.widget.adapter.recyclerview;

import android.view.View;

/**
 * 列表项的 ViewHolder（另一名字）：同 ViewHolder。
 */
public class RecyclerViewHolder extends ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
