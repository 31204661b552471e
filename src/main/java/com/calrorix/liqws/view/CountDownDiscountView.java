package com.calrorix.liqws.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.UtilsDate;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Countdown to the stop time that shows hours, minutes and seconds. The hour field can exceed 24.
 * Time is fetched on attach, and again when a stop time is set while attached, then a Timer ticks
 * once per second and updates the views on the main thread.
 */
public class CountDownDiscountView extends LinearLayout {
    private final TextView tv_h;
    private final TextView tv_m;
    private final TextView tv_s;
    private long time_long_decrement;
    /*结束时间(毫秒时间戳)*/
    private long stopTime;
    private Timer timer;

    /*时*/
    private long hh = 0;
    /*分*/
    private long mm = 0;
    /*秒*/
    private long ss = 0;
    /*用作判断加载hms的值*/
    private int rank = 1;

    public CountDownDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.include_countdown_discount, this);
        tv_h = view.findViewById(R.id.tv_hour);
        tv_m = view.findViewById(R.id.tv_minute);
        tv_s = view.findViewById(R.id.tv_second);
    }

    public Long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
        if (isAttachedToWindow()) new GetNetTimeTask().execute(stopTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //自定义view 初始化完成
        new GetNetTimeTask().execute(stopTime);

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A cancelled Timer cannot schedule again, so rank goes back to 1 and the fetch of the
        // next attach schedules on a new Timer.
        if (timer != null) {
            task.cancel();
            timer.cancel();
        }
        rank = 1;
    }

    private class GetNetTimeTask extends AsyncTask<Long, Void, Long> {
        long time_net = 0L;

        @Override
        protected Long doInBackground(Long... params) {
            try {
                /*请求下北京时间*/
                time_net = System.currentTimeMillis();
                // Only an end time later than the fetched time gives a positive remainder. A past
                // end time, or any exception, returns 0, which onPostExecute treats as nothing to
                // count.
                if (time_net < params[0]) {
                    //剩余时间 = 结束时间 - 当前北京时间
                    return params[0] - time_net;
                }
            } catch (Exception e) {
                Log.d("countdown", "Exception: " + e);
            }
            return 0L;
        }

        @Override
        protected void onPostExecute(Long aLong) {
            super.onPostExecute(aLong);
            //把剩余毫秒数拆成时分秒,再由timerTask每秒减1秒
            if (aLong != 0L) {

                /*得到天*/
                long dd = aLong / 1000 / 60 / 60 / 24;
                /*得到天后剩下的就是小时了*/
                hh = aLong / 1000 / 60 / 60 - (24 * dd);

                /*计算剩下的就是分钟了*/
                mm = aLong / 1000 / 60 - (24 * 60 * dd) - (60 * hh);

                /*算剩下的就是秒了*/
                ss = aLong / 1000 - (24 * 60 * 60 * dd) - (60 * 60 * hh) - (60 * mm);

                // Days are folded back into hours. Example: 90061000 ms is 1 d 1 h 1 m 1 s, giving
                // hh 25, mm 1, ss 1.
                hh = hh + (24 * dd);
                time_long_decrement = aLong / 1000;

                // rank keeps a second Timer from being started during the same attach: only the
                // first fetch makes a new Timer and TimerTask. A later fetch only replaces hh/mm/ss
                // while the existing schedule keeps ticking.
                if (rank == 1) {
                    // The first tick runs at once, and valueDown decrements before display, so the
                    // first value shown is already one second less.
                    timer = new Timer();
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(0);
                        }
                    };
                    timer.schedule(task, 0, 1000);
                }
                rank++;
            }
        }
    }

    /**
     * TimerTask runs on the Timer's own thread. Posting through a main-looper Handler moves the
     * TextView updates onto the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 成功减一秒 时分秒展示
            if (valueDown()) {
                tv_h.setText(forMatString(hh));
                tv_m.setText(forMatString(mm));
                tv_s.setText(forMatString(ss));
                time_long_decrement--;
            } else {
                try {
                    // A cancelled Timer cannot schedule again, so once the count reaches zero it
                    // stays stopped until the next attach, whose fetch starts a new Timer.
                    task.cancel();
                    timer.cancel();
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }
        }
    };

    private TimerTask task;

    /*对时分秒每隔一秒减一秒*/
    private boolean valueDown() {
        /*秒数不为0就先减秒*/
        if (ss != 0) {
            ss--;
            return true;
        } else if (mm != 0) {
            /*这个时候就说明分钟不为0,那么久开始执行减分钟吧*/
            mm--;
            ss = 59;
            return true;
        } else if (hh != 0) {
            /*当秒和分都为0这个时候就说明小时不为0,这个时候就执行小时吧*/
            hh--;
            mm = 59;
            ss = 59;
            return true;
        } else {
            /*这个时候代表着时分秒都为0了,所以秒杀结束*/
            return false;
        }
    }

    /**
     * Pads single-character values: 5 becomes "05", 12 stays "12".
     */
    private String forMatString(long params) {
        //如果传入的数值是0-9,那么就让他在前加一个0
        if (String.valueOf(params).length() == 1) {
            return "0" + params;
        } else {
            return String.valueOf(params);
        }
    }
}
