/*
 * Holds a view with no fields or binding of its own.
 */
package com.calrorix.liqws.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HolderDefaultNew extends RecyclerView.ViewHolder {
    public HolderDefaultNew(View view) {
        super(view);
    }
}
