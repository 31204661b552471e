/*
 * Shows a full-screen share sheet anchored to the bottom of a parent view and reports which share
 * target the user tapped. The popup and its views are built on the first show and reused by later
 * shows. Callers create it with the activity-and-parent constructor, register an OnSuccess through
 * setSuccessClick, and then call showPopAwindow or showPopAwimdow1. A tap on a target passes its
 * position (0, 1 or 2) to the callback and closes the sheet. Cancel only closes it.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

/**
 * 分享（弹窗）Popupwindow
 */
public class PWShare extends LinearLayout implements View.OnClickListener, LQConstants {
    private AppCompatActivity mActivity;
    private PopupWindow window;
    private OnSuccess oSuccess;
    private View parent;
    private TextView tv_cancel, iv_haoyou, iv_quan, iv_poster;
    /**
     * Set by showPopAwimdow1 and kept in the field, so later plain showPopAwindow calls still
     * apply it.
     */
    private int shareType = 0; // 为1时始终显示海报

    public PWShare(Context context) {
        super(context);
    }

    public PWShare(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PWShare(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only this constructor sets mActivity and parent, and showPopAwindow needs both to inflate
     * and anchor the popup. The other constructors leave them null.
     */
    public PWShare(AppCompatActivity context, View parent) {
        super(context);
        this.mActivity = context;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true, the tap is dropped before any callback or dismiss.
        if (AntiShake.check(v)) {
            return;
        }
        // Target positions: iv_haoyou reports 0, iv_quan reports 1, iv_poster reports 2. Each
        // target closes the sheet even when no callback is registered.
        if (v == tv_cancel) {
            setDismiss();
        } else if (v == iv_haoyou) {
            if (oSuccess != null) {
                oSuccess.onClick(0);
            }
            setDismiss();
        } else if (v == iv_quan) {
            if (oSuccess != null) {
                oSuccess.onClick(1);
            }
            setDismiss();
        } else if (v == iv_poster) {
            if (oSuccess != null) {
                oSuccess.onClick(2);
            }
            setDismiss();
        }

    }

    @SuppressLint("InflateParams")
    public void showPopAwimdow1(boolean b, int shareType) {
        // Stored before delegating so the poster check in showPopAwindow sees the new value.
        this.shareType = shareType;
        showPopAwindow(b);
    }

    @SuppressLint("InflateParams")
    public void showPopAwindow(boolean b) {
        // On later calls this block is skipped, and only visibility and window settings are
        // applied again.
        if (window == null) {
            View view = View.inflate(mActivity, R.layout.pw_share, null);
            view.setOnClickListener(this);
            iv_haoyou = (TextView) view.findViewById(R.id.iv_haoyou);
            iv_quan = (TextView) view.findViewById(R.id.iv_quan);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            iv_quan.setOnClickListener(this);
            view.findViewById(R.id.view_top).setOnClickListener(this);
            iv_haoyou.setOnClickListener(this);
            iv_poster = (TextView) view.findViewById(R.id.iv_poster);
            iv_poster.setOnClickListener(this);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (b) {
            iv_quan.setVisibility(View.VISIBLE);
            iv_poster.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the hidden items' layout space, so iv_haoyou stays where it was.
            iv_quan.setVisibility(View.INVISIBLE);
            iv_poster.setVisibility(View.INVISIBLE);
        }
        // Runs after the b branch so it overrides it. With b false and shareType 1, iv_haoyou and
        // iv_poster show and iv_quan stays hidden.
        if (shareType == 1) {
            iv_poster.setVisibility(VISIBLE);
        }
        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setClippingEnabled(false);
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Because the popup is MATCH_PARENT in both directions, Gravity.BOTTOM pins a full-screen
        // window to the bottom of the parent's window.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);

    }

    public interface OnSuccess {
        void onClick(int position);
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    /**
     * Does nothing if the sheet was never shown, so it can be called at any time.
     */
    public void setDismiss() {
        if (window != null)
            window.dismiss();

    }

}
