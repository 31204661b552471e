/*
 * Binds the top row of the shopping page: the current store name, a search box whose hint cycles
 * through hot keywords, a message shortcut and a control that switches back to a fixed store. A
 * java.util.Timer posts an empty message every 5000 ms to a Handler, which writes the next keyword
 * from MyApplication.getListHotEveryone() into the search hint. setData and the attach listener
 * start that cycle, and the detach listener stops it. The timer, task and index fields are shared
 * across these paths. Store changes go through MyApplication.setStore, either from the store-list
 * callback or from changeHome, which also sends a local broadcast.
 */
package com.calrorix.liqws.holder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.StoreCheckChanged;
import com.calrorix.liqws.fragment.MessageFragment;
import com.calrorix.liqws.fragment.StoreListFragment;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.Timer;
import java.util.TimerTask;

public class HolderShoppingTop extends RecyclerView.ViewHolder implements View.OnClickListener,LQConstants {
    private  MainActivity mActivity;
    private RelativeLayout rl_search,rl_content;
    private TextView tv_top_left,tv_top_right,tv_search,iv_top_back;
    public ImageView iv_top;
    private StoreCheckChanged storeCheckChanged;
    private MessageFragment messageFragment;

    public HolderShoppingTop(MainActivity activity, View rootView, StoreModel store) {
        super(rootView);
        mActivity = activity;
        rl_search = (RelativeLayout) rootView.findViewById(R.id.rl_search);
        tv_top_left = (TextView) rootView.findViewById(R.id.tv_top_left);
        tv_top_right = (TextView) rootView.findViewById(R.id.tv_top_right);
        tv_search = (TextView) rootView.findViewById(R.id.tv_search);
        rl_content = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        iv_top_back = (TextView) rootView.findViewById(R.id.iv_top_back);
        tv_search.setOnClickListener(this);
        rl_search.setOnClickListener(this);
        tv_top_left.setOnClickListener(this);
        tv_top_right.setOnClickListener(this);
        iv_top_back.setOnClickListener(this);
        // The hint rotation stops while the row is off the window and starts again when it returns.
        rootView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Rotation starts here only when no timer is held and the keyword list is non-null
                // and non-empty. After a detach, timer is null, so returning to the window starts
                // a fresh cycle.
                if (timer == null && MyApplication.getListHotEveryone() != null && MyApplication.getListHotEveryone().size() > 0) {
                    startRotation();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                stopRotation();
                // Clearing both references lets the next attach see timer == null and build a new
                // Timer, because a cancelled Timer cannot be scheduled again.
                task = null;
                timer = null;
                // Drops ticks that are already queued, so no hint change runs after the row has
                // left the window.
                hander.removeCallbacksAndMessages(null);
            }
        });

        // Created once per holder, so every tap on tv_top_right switches to this same fragment
        // instance.
        messageFragment = new MessageFragment();
        // Handed to the store list. When a store is picked, its name is shown in tv_top_left and
        // it becomes the app's current store.
        storeCheckChanged = new StoreCheckChanged() {
            @Override
            public void onChanged(StoreModel model) {
                tv_top_left.setText("" + model.getSupplierDisplayName());
                MyApplication.setStore(model);
            }
        };
        String StoreID = MyApplication.getStore().getID();
        // The back control is hidden when the current store has no ID, or when its ID contains the
        // fixed ID that changeHome writes. It is shown for any other store. isEmpty short-circuits
        // first, so contains is never called on a null ID.
        if (TextUtils.isEmpty(MyApplication.getStore().getID()) || StoreID.contains("SU200108000001")){
            iv_top_back.setVisibility(View.GONE);
        } else {
            iv_top_back.setVisibility(View.VISIBLE);
        }
        setData(store);
    }

    /**
     * Shows mStore's name, or the current store's name when mStore is null; "" + turns a null name
     * into the text "null". It then cancels any running timer before starting a new one, and only
     * starts when keywords exist.
     */
    public void setData(StoreModel mStore) {
        StoreModel currentStore = MyApplication.getStore();
        String storeName = currentStore.getSupplierDisplayName();
        if (mStore != null) {
            storeName = mStore.getSupplierDisplayName();
        }
        tv_top_left.setText("" + storeName);
        stopRotation();
        if (MyApplication.getListHotEveryone() != null && MyApplication.getListHotEveryone().size() > 0) {
            startRotation();
        }

    }

    /**
     * Replaces both task and timer with new instances. Callers cancel the old ones first through
     * stopRotation, otherwise the previous Timer would keep posting ticks.
     */
    private void startRotation() {
        task = new TimerTask() {
            @Override
            public void run() {
                // This runs on the timer thread. The index is read and advanced, and the hint
                // text is set, on the handler's thread.
                hander.sendEmptyMessage(0);
            }
        };
        timer = new Timer();
        //立即开始，每间隔5000毫秒执行
        timer.schedule(task, 0, 5000);
    }

    /**
     * Cancels without clearing the fields. Because a cancelled Timer cannot take new tasks,
     * startRotation always builds a new one.
     */
    private void stopRotation() {
        if (task != null) {
            task.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_search || v == rl_search) {
            mActivity.getMainRouter().openSearch("");
        } else if (v == tv_top_left) {
            mActivity.getMainRouter().openStoreList(storeCheckChanged);
        } else if (v == tv_top_right) {
            mActivity.changeFragment(messageFragment);
        } else if (v == iv_top_back) {
            changeHome();
        }
    }

    /**
     * Writes the fixed ID onto the model returned by getStoreWS and makes getStoreWS the current
     * store. It then sends an intent with action "store_change" through LocalBroadcastManager, so
     * receivers registered there can reload for the new store.
     */
    public void changeHome() {
        StoreModel store = MyApplication.getStoreWS();
        store.setID("SU200108000001");
        MyApplication.setStore(MyApplication.getStoreWS());

        Intent intent = new Intent("store_change");
        intent.putExtra("store_change","store_change");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    /**
     * A value containing "http" is loaded as a background image. A 7-character value containing
     * "#", such as "#FF8800", is parsed as a color. A parse failure is ignored and keeps the
     * previous background.
     */
    public void setBackground(String url) {
        if (url != null && url.contains("http")) {//需要网络图片
            UtilsGlide.loadViewBG(mActivity, url, rl_content);
        } else if (url != null && url.contains("#") && url.length() == 7) {
            try {
                rl_content.setBackgroundColor(Color.parseColor(url));
            } catch (Exception e) {
            }
        }
    }


    /**
     * Position of the next keyword to show. It is read, advanced and reset only inside
     * handleMessage, on the handler's thread.
     */
    int index = 0;
    Timer timer = new Timer();
    TimerTask task;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this holder, which
     * is where the hint is set.
     */
    Handler hander = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // When the index passes the end, it resets without setting a hint. With 3 keywords,
            // ticks show keywords 0, 1 and 2, then one tick resets, and the next tick shows
            // keyword 0 again.
            if (MyApplication.getListHotEveryone() == null || index >= MyApplication.getListHotEveryone().size()) {
                index = 0;
                return;
            }
            tv_search.setHint(""+MyApplication.getListHotEveryone().get(index).getKeyword());
            index ++;
        }
    };

}
