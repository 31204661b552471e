/*
 * Holds the list footer view and lets callers show or hide its loading row.
 */
package com.calrorix.liqws.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.FooterLoading;

public class HolderDefault extends RecyclerView.ViewHolder {
    private FooterLoading fl;

    public HolderDefault(View view) {
        super(view);
        fl = view.findViewById(R.id.footer);
    }

    /**
     * Gives callers the footer itself, for anything beyond toggling the loading row.
     */
    public FooterLoading getFooter(){
        return fl;
    }

    /**
     * Shows or hides the footer's loading row.
     */
    public void setFooterShow(boolean isShow){
        fl.getRLLoad().setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
