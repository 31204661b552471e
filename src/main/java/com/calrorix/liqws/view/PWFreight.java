/*
 * Shows a full-screen, centred notice popup with a title, a message and one button, and reports a
 * tap on that button to a registered OnSuccess as type 0. setContent and setBtnText store the
 * texts, and they are written into the views each time shoPopWindow shows the popup. The window is
 * inflated from pw_freight once and reused.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

public class PWFreight extends LinearLayout implements View.OnClickListener {

    private final Context c;
    private String mTitle, mContent, mBtnLeft;
    private PopupWindow window;//弹框
    private View parent;//弹框的父布局
    private TextView tv_call, tv_title, tv_content;//同意
    private OnSuccess oSuccess;//成功委托

    public PWFreight(Context c) {
        super(c);
        this.c = c;
    }


    @Override
    public void onClick(View view) {
        // A click that AntiShake.check flags is dropped. Only tv_call gets this listener, so it is
        // the only click that can reach the branch below.
        if (AntiShake.check(view)) {
            return;
        }
        if (view == tv_call) {//同意
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(0);
            }
        }
    }

    public void setContent(String title, String content) {
        this.mContent = content;
        this.mTitle = title;
    }

    public void setBtnText(String btnleft) {

        mBtnLeft = btnleft;
    }

    /**
     * The anchor comes only from this call, since the constructor sets none, and it must be
     * attached to a window for showAtLocation to work.
     */
    public void shoPopWindow(View v) {
        parent = v;
        showPopAwindow();
    }


    private void showPopAwindow() {
        if (window == null) {
            View view = View.inflate(c, R.layout.pw_freight, null);

            tv_call = (TextView) view.findViewById(R.id.tv_call);
            // pw_freight must contain tv_call, tv_title and tv_content, because each one is used
            // later without a null check.
            tv_call.setOnClickListener(this);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The title is set only when KUtils.isNull is false for it; an empty content clears the
        // text. The button text is set whenever it is non-null.
        if (!KUtils.isNull(mTitle)) {
            tv_title.setText(mTitle);
        }
        tv_content.setText(KUtils.isNull(mContent) ? "" : mContent);

        if (mBtnLeft != null) {
            tv_call.setText(mBtnLeft);
        }
        window.setBackgroundDrawable(ContextCompat.getDrawable(c, R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);// 设置动画
        // setClippingEnabled(false) lets the window extend past the screen bounds, and
        // setFocusable(true) lets the popup take key input while it is shown.
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }


    public void setSuccessClick(OnSuccess onSuccess) {

        oSuccess = onSuccess;
    }

    public interface OnSuccess {
        void onClick(int type);
    }
}
