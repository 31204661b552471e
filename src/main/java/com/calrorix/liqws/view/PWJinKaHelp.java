/*
 * Shows a full-screen help popup centered on the screen, with a title and a button whose texts can
 * be set in advance. setContent and setBtnText only store the strings. shoPopWindow records the
 * anchor and builds the layout on first use, then applies the stored title and left button text on
 * every show. Tapping the button closes the popup and reports 0 to OnSuccess when a listener is
 * set.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

/**
 * 启用jinka客户号提示
 */

public class PWJinKaHelp extends LinearLayout implements View.OnClickListener {

    private View parent;
    private final Context c;
    private PopupWindow window;
    private TextView tv_call,tv_title;
    private OnSuccess oSuccess;

    private String mContent ;
    private String mTitle ;
    private String mBtnLeft ;
    private String mBtnRight ;

    /**
     * Sets no anchor here. shoPopWindow supplies it before the popup is shown.
     */
    public PWJinKaHelp(Context context) {
        super(context);
        this.c = context;
    }
    public PWJinKaHelp(Context context,View v) {
        super(context);
        this.c = context;
        this.parent = v ;
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        // Closes the popup before notifying, so the popup is gone even when no listener is set.
        if (v == tv_call) {
            window.dismiss();
            if (null ==oSuccess)return;
            oSuccess.onClick(0);
        }
    }
    /**
     * The stored title is applied only at the next shoPopWindow call.
     */
    public void setContent(String title,String content) {
        mContent = content ;
        mTitle = title ;
    }
    public void setBtnText(String btnLeft,String btnRight) {
        mBtnLeft = btnLeft;
        mBtnRight = btnRight ;
    }
    /**
     * Replaces the anchor on each call, so one instance can be opened from different views.
     */
    public void shoPopWindow(View view){
        parent = view ;
        showPopAwindow();
    }

    private void showPopAwindow() {
        if (window == null) {
            // Only the first call inflates the layout and wires the button.
            View view = View.inflate(c, R.layout.pw_jinka_help, null);
            tv_call = view.findViewById(R.id.tv_call);
            tv_call.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_title);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Leaves the previous title in place when mTitle is absent according to KUtils.isNull.
        // Because the view is reused, a title from an earlier show remains.
        if(! KUtils.isNull(mTitle))tv_title.setText(mTitle);
        // A null mBtnLeft keeps whatever text the button already shows.
        if (null != mBtnLeft) tv_call.setText(mBtnLeft);
        window.setBackgroundDrawable(c.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        // Turning clipping off lets the popup extend past the screen bounds.
        window.setClippingEnabled(false);
        window.setFocusable(true);

        // Applies the changed settings to the window in case it is already showing.
        window.update();
        // xoff、yoff 以px为单位
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setSuccessClick(OnSuccess cb) {
        oSuccess = cb ;
    }
    /**
     * pos is always 0, because the single button is the only caller.
     */
    public interface OnSuccess {
        void onClick(int pos);
    }
}
