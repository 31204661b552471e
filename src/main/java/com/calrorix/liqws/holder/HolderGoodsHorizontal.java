/*
 * Shows products in a horizontal list with dividers and keeps the outer content layout matched to
 * the list's height. When the background is an image, a Timer fires after 500 ms and posts message
 * 100 to a handler. The handler copies the list's current height into the content layout's params.
 * For type 5, 10 px of top padding is added, and the same 10 px is added to that height.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.GoodsAdatper;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HolderGoodsHorizontal extends RecyclerView.ViewHolder {
    public RecyclerView recycler_view;
    public GoodsAdatper adapter;
    private MainActivity mActivity;
    private LinearLayoutManager layoutM;
    private DividerItemDecoration dividerH;
    private LinearLayout ll_content;
    private GridLayoutManager.LayoutParams ll;
    private int mType;

    public HolderGoodsHorizontal(MainActivity mActivity, View view, List<ProductModel> list, int type) {
        super(view);
        this.mActivity = mActivity;
        recycler_view = view.findViewById(R.id.recycler_view);
        layoutM = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutM);
        adapter = new GoodsAdatper(mActivity, list, type);
        recycler_view.setAdapter(adapter);
        dividerH = new DividerItemDecoration(mActivity, LinearLayoutManager.HORIZONTAL);
        dividerH.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal));//设置分隔线
        ll_content = view.findViewById(R.id.ll_content);
        // The cast requires the content view's params to be GridLayoutManager.LayoutParams. The
        // handler edits this same object and applies it again.
        ll = (GridLayoutManager.LayoutParams) ll_content.getLayoutParams();
        mType = type;
        // Type 5 reserves 10 px at the top, and the handler and setMargin both keep it.
        if (type == 5) {
            ll_content.setPadding(0, 10, 0, 0);
        }
        recycler_view.addItemDecoration(dividerH);
    }

    /**
     * Kept so the next image background or the handler can cancel it.
     */
    Timer time = null;

    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, ll_content);
            try {
                // Each image call cancels any earlier Timer and its pending message, then starts a
                // new Timer, which the handler cancels once its task has run.
                if (time != null) {
                    time.cancel();
                }
                handler.removeMessages(100);
                time = new Timer();
                TimerTask mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(100);
                    }
                };
                // The delay gives the image load and the list layout time to finish before the
                // height is read. Timer runs the task on its own thread, so the task only posts a
                // message.
                time.schedule(mTimerTask, 500);
            } catch (Exception e) {
            }
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            try {
                recycler_view.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {
            }
        }
    }

    // Adjusts the content height to the list height once the background has been applied
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Runs on the Looper of the thread that created the holder, since the handler is built
            // in a field initializer with no Looper given.
            super.handleMessage(msg);
            // A list 300 px tall gives a height of 300, or 310 for type 5.
            ll.height = recycler_view.getHeight();
            if (mType == 5) {
                ll.height = recycler_view.getHeight() + 10;
            }
            ll_content.setLayoutParams(ll);
            if (time != null) {
                time.cancel();
            }
        }
    };

    public void setMargin(float left, float right) {
        // Top padding stays 10 for type 5, so the reserved space is kept. The sides use integer
        // division: 1080 / 100 = 10, times 2 = 20 px.
        ll_content.setPadding((int) (Utils.deviceWidth / 100 * left), mType == 5 ? 10 : 0, (int) (Utils.deviceWidth / 100 * right), 0);
    }

}
