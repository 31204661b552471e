/*
 * Shows a sort-option popup anchored below a given view. Tapping one of three text items passes
 * that item's visible text to an optional callback and then closes the popup. The window is
 * created on the first showPopAwindow call and reused after that. setDismiss closes it from
 * outside.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.LQConstants;

/**
 * 排序
 */
public class PWProductDesc extends LinearLayout implements View.OnClickListener, LQConstants {
    private final MainActivity mActivity;
    private TextView tv_sales, tv_new, tv_zonghe;
    private final View parent;
    private PopupWindow window;
    /**
     * Optional. When it is null, a tap on an item still closes the popup.
     */
    private OnSuccess oSuccess;
    private View view_top;

    public PWProductDesc(MainActivity mActivity, View parent) {
        super(mActivity);
        this.mActivity = mActivity;
        this.parent = parent;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        // The callback receives the label text, so callers must match on the layout's displayed
        // strings.
        if (v == tv_zonghe) {
            if (oSuccess != null) {
                oSuccess.onClick(tv_zonghe.getText().toString());
            }
            window.dismiss();
        } else if (v == tv_sales) {
            if (oSuccess != null) {
                oSuccess.onClick(tv_sales.getText().toString());
            }
            window.dismiss();
        } else if (v == tv_new) {
            if (oSuccess != null) {
                oSuccess.onClick(tv_new.getText().toString());
            }
            window.dismiss();
        }
    }

    @SuppressLint({"CutPasteId", "ClickableViewAccessibility"})
    public void showPopAwindow() {
        if (window == null) {
            View view = View.inflate(mActivity, R.layout.pw_product_desc, null);
            // The root view has this listener too, but it matches no branch below, so a tap on
            // empty space does nothing.
            view.setOnClickListener(this);
            tv_sales = view.findViewById(R.id.tv_sales);
            tv_sales.setOnClickListener(this);

            tv_new = view.findViewById(R.id.tv_new);
            tv_new.setOnClickListener(this);

            tv_zonghe = view.findViewById(R.id.tv_zonghe);
            tv_zonghe.setOnClickListener(this);

            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // These settings are applied on every show, not only when the window is first created.
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 在 parent 下方显示
        window.showAsDropDown(parent);
    }

    /**
     * Does nothing before the first showPopAwindow call, because window is still null.
     */
    public void setDismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    public void setSuccessClick(OnSuccess onTimeSelect) {
        this.oSuccess = onTimeSelect;
    }

    /**
     * 排序项点击回调，传回所选项的文字
     */
    public interface OnSuccess {
        /**
         * type is the tapped item's TextView text at the moment of the tap.
         */
        void onClick(String type);
    }


}
