/*
 * Moves a ViewPager forward on the main thread: startPlay schedules a runnable that advances one
 * page every four seconds and then reschedules itself. setViewPager has to run before the first
 * tick, or that tick returns without rescheduling. Once the host activity is finishing, the loop
 * ends.
 */
package com.calrorix.liqws.template.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

/**
 * 广告轮播：startPlay 后每隔 INTERVAL 毫秒翻到下一页（首尾各有一页回绕，由 AdView 处理），
 * 所在界面结束后停下。
 */
public class AdPlayHelper {

    private static final long INTERVAL = 4000;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewPager viewPager;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Returning here skips the repost, so a missing pager or a finishing activity stops
            // the loop until startPlay runs again.
            if (viewPager == null || (activity != null && activity.isFinishing())) {
                return;
            }
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // Wraps with modulo: with 5 pages, item 4 goes to (4+1)%5 = 0. With a single page
                // nothing moves, but the loop keeps ticking.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AdPlayHelper(Activity activity) {
        this.activity = activity;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void startPlay() {
        // Removing first keeps repeated startPlay calls from stacking several loops on the same
        // handler.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }
}
