/*
 * Bare holder that only wraps the given view, with no fields.
 */
package com.calrorix.liqws.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HolderPW extends RecyclerView.ViewHolder {
    public HolderPW(View v) {
        super(v);
    }
}
