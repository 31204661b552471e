/*
 * Shows a full-screen prize popup made of three stacked remote images plus a prize image. The
 * window and views are created on the first showPopAwindow call and reused after that. Each call
 * sets horizontal padding from a percentage of the device width, loads the four images and shows
 * the window centred on the given anchor view. Only the bottom image closes the popup.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.AntiShake;

/**
 * 开奖结果商品
 */
public class PWPrize extends LinearLayout implements View.OnClickListener {
    private final MainActivity activity;
    private PopupWindow window;
    private View parent;
    private RelativeLayout rl_bg;
    private ImageView iv_prize_top, iv_prize_middle, iv_prize_bottom, iv_prize;
    /**
     * Stored by setSuccessClick. Nothing in this class calls it.
     */
    private OnSuccess oSuccess;

    public PWPrize(MainActivity activity, View parent) {
        super(activity);
        this.activity = activity;
        this.parent = parent;
    }

    public PWPrize(MainActivity mActivity) {
        super(mActivity);
        this.activity = mActivity;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        // Only iv_prize_bottom has this listener. A tap on it dismisses the popup, and the other
        // branches do nothing.
        if (v == iv_prize) {

        } else if (v == rl_bg) {

        } else if (v == iv_prize_bottom) {
            window.dismiss();
        }
    }

    /**
     * @param padding 左右内边距，占屏幕宽度的百分比
     */
    @SuppressLint({"CutPasteId", "ClickableViewAccessibility"})
    public void showPopAwindow(View vi, String type, String top, String middle, String bottom, float padding) {
        // The anchor is replaced on every call, so the constructor's parent is only a default.
        this.parent = vi;
        if (window == null) {
            View view = View.inflate(activity, R.layout.pw_prize, null);
            iv_prize = view.findViewById(R.id.iv_prize);
            iv_prize_top = view.findViewById(R.id.iv_prize_top);
            iv_prize_middle = view.findViewById(R.id.iv_prize_middle);
            iv_prize_bottom = view.findViewById(R.id.iv_prize_bottom);

            iv_prize_bottom.setOnClickListener(this);
            rl_bg = view.findViewById(R.id.rl_bg);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // A padding of 0 or less gives no padding. Otherwise it is a percentage of the device
        // width, for example 1080 * 5 / 100 = 54 px, truncated to int.
        int px = 0;
        if (padding > 0) {
            px = (int) (MyApplication.deviceWidth * padding / 100);
        }
        iv_prize_top.setPadding(px, 0, px, 0);
        iv_prize_middle.setPadding(px, 0, px, 0);
        iv_prize_bottom.setPadding(px, 0, px, 0);
        UtilsGlide.load(activity, top, iv_prize_top);
        UtilsGlide.load(activity, middle, iv_prize_middle);
        // The middle image URL is loaded a second time into iv_prize, together with type and the
        // pixel padding computed above.
        UtilsGlide.loadWHFollow(activity, middle, type, iv_prize, px);
        UtilsGlide.load(activity, bottom, iv_prize_bottom);

        window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        // If showAtLocation throws, the popup is simply not shown and no error reaches the caller.
        try {
            // 显示弹出框
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            // 出现异常不做处理，防止崩溃
        }
    }

    public void setSuccessClick(OnSuccess onTimeSelect) {
        this.oSuccess = onTimeSelect;
    }

    public interface OnSuccess {
        void onClick(int type);
    }
}
