/*
 * Shows a full-screen image popup with a skip label that counts down. showPopWindow builds the
 * window on first use, resets the counter to 500 and loads the image. It then starts a Timer that
 * lowers the counter once a second off the main thread and posts to mHandler, which updates the
 * label and dismisses the window at zero. Tapping the label dismisses the window, and tapping the
 * image also opens linkUrl in the activity's web view. The dismiss listener cancels the timer, so
 * every route that closes the window stops the countdown.
 */
package com.calrorix.liqws.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.Timer;
import java.util.TimerTask;

public class PWImgTest extends LinearLayout implements View.OnClickListener {

    private MainActivity activity;
    private PopupWindow window;
    private View parent;
    private TextView tv_time;
    private ImageView iv_bg;
    private String linkUrl;
    /**
     * Seconds left; the timer thread decrements it and the handler reads it to build the label.
     */
    private int nums = 500;

    private Timer timer;
    private TimerTask timerTask;
    private OnSuccess oSuccess;

    /**
     * The Handler is bound to the looper of the thread that builds this view, so label changes and
     * the dismiss run there rather than on the timer thread; the message code is not read.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            tv_time.setText("跳过" + nums + "s");
            if (nums == 0) {
                window.dismiss();
            }
        }
    };

    public PWImgTest(MainActivity activity, View parent) {
        super(activity);
        this.activity = activity;
        this.parent = parent;
    }

    /**
     * parent is left unset here; showPopWindow assigns it before the window is shown.
     */
    public PWImgTest(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        // Skipping dismisses the window, whose dismiss listener stops the timer so no further
        // ticks arrive after the window is gone.
        if (v == tv_time) {
            window.dismiss();
        } else if (v == iv_bg) {
            // With no link, tapping the image does nothing and the popup stays open.
            if (!TextUtils.isEmpty(linkUrl)) {
                window.dismiss();
                activity.changeWebView("", linkUrl, 0, "");
            }
        }
    }

    public void showPopWindow(View main, Object img, String linkUrl) {
        this.parent = main;
        this.linkUrl = linkUrl;
        // Reset on every show so a reopened popup starts again from 500.
        nums = 500;

        if (window == null) {
            View popView = View.inflate(activity, R.layout.pw_img, null);
            tv_time = popView.findViewById(R.id.tv_time);
            iv_bg = popView.findViewById(R.id.iv_bg);
            iv_bg.setOnClickListener(this);
            tv_time.setOnClickListener(this);

            window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (timer != null) timer.cancel();
                    if (timerTask != null) timerTask.cancel();
                }
            });
        }

        tv_time.setText("跳过" + nums + "s");
        UtilsGlide.loadBitmap(activity, img, iv_bg, 1);

        // Stopping any earlier timer first keeps a repeat show from running two countdowns at
        // once, which would drop the counter by two each second.
        if (timer != null) timer.cancel();
        if (timerTask != null) timerTask.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                nums--;
                mHandler.sendEmptyMessage(100);
                // After 500 ticks the task cancels its own timer; the handler then sees zero and
                // dismisses. The first tick, one second after showing, displays 499.
                if (nums == 0) {
                    timer.cancel();
                    timerTask.cancel();
                }
            }
        };
        timer.schedule(timerTask, 1000, 1000);

        window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        // Disabling clipping lets the popup extend past the screen bounds, so the image can reach
        // under the status bar.
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        // An exception from showAtLocation is swallowed and the window stays hidden.
        try {
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
        }
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    public interface OnSuccess {
        void onClick(int i);
    }

}
