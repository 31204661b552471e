/*
 * Shows a prompt text and a countdown timer whose stop time and visibility are set by setData.
 * They sit inside a content layout whose background and inner side padding can be changed. Both
 * setters take left and right as percentages of device width.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.CountDownView;

public class HolderCountDown extends RecyclerView.ViewHolder {
    private MainActivity mActivity;
    private CountDownView timer_view;
    private TextView tv_prompt2;
    private LinearLayout ll_content, ll_count;

    public HolderCountDown(MainActivity mActivity, View view) {
        super(view);
        this.mActivity = mActivity;
        timer_view = view.findViewById(R.id.timer_view);
        tv_prompt2 = view.findViewById(R.id.tv_prompt2);
        ll_content = view.findViewById(R.id.ll_content);
        ll_count = view.findViewById(R.id.ll_count);
    }

    /**
     * time is epoch milliseconds. The stop time is set only when it is nonzero and still in the
     * future. Otherwise the timer is hidden, so an earlier stop time does not show.
     */
    public void setData(String str, long time) {
        tv_prompt2.setText("" + str);
        if (time != 0 && time > System.currentTimeMillis()) {
            timer_view.setVisibility(View.VISIBLE);
            timer_view.setStopTime(time);
        } else {
            // The timer is made INVISIBLE rather than GONE, so it still takes its space and the
            // row's layout does not shift.
            timer_view.setVisibility(View.INVISIBLE);
        }
    }

    public void setBackground(String bg, float left, float right) {
        if (bg != null && bg.contains("http")) {
            // For an image, the side percentages are passed on to the Glide helper together with
            // the container.
            UtilsGlide.loadBackground(mActivity, bg, ll_content, true, left, right);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            try {
                ll_content.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {
            }
        }
    }

    public void setMargin(float left, float right) {
        // The integer division runs first: a 1080 px width with left 3 gives 1080 / 100 = 10,
        // times 3 = 30 px.
        ll_count.setPadding((int) (Utils.deviceWidth / 100 * left), 0, (int) (Utils.deviceWidth / 100 * right), 0);
    }
}
