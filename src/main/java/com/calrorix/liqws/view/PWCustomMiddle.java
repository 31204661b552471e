/*
 * Shows a full-screen, centred two-button confirmation popup with a title and a message, and tells
 * a registered OnSuccess which button closed it. Callers set the texts with setContent and
 * setBtnText, optionally choose a custom layout with setView, and then call shoPopWindow with an
 * anchor view. The popup is built on the first show and reused afterwards, with the stored texts
 * applied on every show.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;

public class PWCustomMiddle extends LinearLayout implements View.OnClickListener {

    private final Context c;
    private String mTitle, mContent, mBtnLeft, mBtnRight;
    private PopupWindow window;//弹框
    private View parent;//弹框的父布局
    private TextView tv_call, tv_cancel, tv_title, tv_content;//同意
    private OnSuccess oSuccess;//成功委托
    /**
     * A positive id replaces the default layout, but only on the first show. The custom layout
     * needs tv_call, tv_cancel, tv_title and tv_content, because all four are used without null
     * checks.
     */
    private int contentView = -1;

    public PWCustomMiddle(Context context, View parent) {
        super(context);
        this.c = context;
        this.parent = parent;
    }

    public PWCustomMiddle(Context context) {
        super(context);
        this.c = context;
    }


    @Override
    public void onClick(View view) {

        if (AntiShake.check(view)) {
            return;
        }
        // tv_call reports 0 and tv_cancel reports 1; both dismiss first, and a click that
        // AntiShake.check flags is dropped before either branch runs.
        if (view == tv_call) {//同意
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(0);
            }
        } else if (view == tv_cancel) {//不同意
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(1);
            }
        }
    }

    public void setContent(String title, String content) {
        this.mContent = content;
        // Content longer than 55 chars keeps its first 55 and gains an ellipsis, so a 60-char
        // message becomes 58 chars. A null content stays null and leaves the text already shown
        // alone.
        if (mContent != null && mContent.length() > 55) {
            this.mContent = this.mContent.substring(0, 55) + "...";
        }
        this.mTitle = title;
    }

    public void setBtnText(String btnleft, String btnright) {

        mBtnLeft = btnleft;
        mBtnRight = btnright;

    }

    public void shoPopWindow(View v) {
        parent = v;
        showPopAwindow();
    }

    public void setView(int id) {
        contentView = id;
    }

    private void showPopAwindow() {
        if (window == null) {
            View view = View.inflate(c, R.layout.pw_custom_rose, null);
            if (contentView > 0) {
                view = View.inflate(c, contentView, null);
            }

            tv_call = (TextView) view.findViewById(R.id.tv_call);

            tv_call.setOnClickListener(this);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);

            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);

            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Only non-null texts overwrite the views, so a null keeps whatever the layout or a
        // previous show put there.
        if (mTitle != null) {
            tv_title.setText(mTitle);
        }
        if (mContent != null) {
            tv_content.setText(mContent);
        }

        // The left text labels tv_call, which reports type 0, and the right text labels tv_cancel,
        // which reports type 1.
        if (mBtnLeft != null) {
            tv_call.setText(mBtnLeft);
        }
        if (mBtnRight != null) {
            tv_cancel.setText(mBtnRight);
        }
        window.setBackgroundDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.transparent_dish_bg, null));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);// 设置动画
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();

        // Centred over the anchor's window with no offset; parent must be attached to a window so
        // that its window token is valid.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }


    public void setSuccessClick(OnSuccess onSuccess) {

        oSuccess = onSuccess;
    }

    public interface OnSuccess {
        void onClick(int type);
    }
}
