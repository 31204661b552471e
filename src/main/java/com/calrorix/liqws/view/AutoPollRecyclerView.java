/*
 * Scrolls the list by itself. start() posts a Runnable that scrolls 2 pixels on each axis and
 * reposts itself every 16 ms, until stop() clears the running flag and removes the pending post.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    private boolean running; //标示是否正在自动轮播
    private boolean canRun;  //标示是否可以自动轮播

    private final AutoPollTask autoPollTask = new AutoPollTask(this);
    private static final long TIME_AUTO_POLL = 16L; // 每16ms滚动一下

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    //开启:在不需要的时候记得关掉
    public void start() {
        // Stopping first drops any pending post, so a second start() never leaves two
        // self-reposting chains that would scroll at double speed.
        if (running) stop();
        canRun = true;
        running = true;
        postDelayed(autoPollTask, 16);
    }

    //停止自动轮播
    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    /**
     * Each event dispatched here first asks the parent not to intercept, so a scrolling parent
     * cannot take the gesture from this list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //请求父布局不要拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    //轮播任务
    static class AutoPollTask implements Runnable {

        private final WeakReference<AutoPollRecyclerView> mReference;

        //使用弱引用持有外部类引用->可防止内存泄漏
        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            // Both flags are read on every tick, so clearing running in stop() ends the chain even
            // if a post has already been taken off the queue.
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                //每次滑动2像素
                recyclerView.scrollBy(2, 2);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }
}
