/*
 * Shows a centered full-screen popup listing LotteryModel records in a vertical RecyclerView,
 * closed through iv_close. The first showPopWindow call inflates the layout and builds the adapter
 * from the given list; later calls give the new list to the same adapter and refresh it. The
 * adapter field is public and stays null until the first show, so callers must not reach it
 * earlier.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.WinningRecordListAdapter;
import com.calrorix.liqws.model.LotteryModel;
import com.calrorix.liqws.utils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class PWRaffleRecord extends LinearLayout implements View.OnClickListener {

    public interface OnSuccess {
        void onClick(int pos);
    }

    private final MainActivity activity;
    private View parent;
    private ImageView iv_close;
    private PopupWindow window;
    private RecyclerView recycler_view;
    private OnSuccess oSuccess;
    public WinningRecordListAdapter adapter;
    private LinearLayoutManager layoutMH;
    /**
     * Reassigned to the caller's list on every showPopWindow call.
     */
    private List<LotteryModel> listD = new ArrayList<>();

    public PWRaffleRecord(MainActivity activity, View parent) {
        super(activity);
        this.activity = activity;
        this.parent = parent;
    }

    /**
     * Leaves parent null; showPopWindow sets it from its view argument.
     */
    public PWRaffleRecord(MainActivity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void onClick(View view) {
        if (AntiShake.check(view)) return;
        if (view == iv_close) {
            window.dismiss();
        }
    }

    public void showPopWindow(View view, List<LotteryModel> mList) {
        this.parent = view;
        // The anchor and list are stored before the branch, so both the first and the later shows
        // use the values from this call.
        this.listD = mList;
        if (window == null) {
            @SuppressLint("InflateParams") View dialog = View.inflate(activity, R.layout.pw_prize_record, null);
            recycler_view = dialog.findViewById(R.id.recycler_view);
            iv_close = dialog.findViewById(R.id.iv_close);
            layoutMH = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
            recycler_view.setLayoutManager(layoutMH);
            adapter = new WinningRecordListAdapter(listD, 1);
            recycler_view.setAdapter(adapter);
            iv_close.setOnClickListener(this);
            window = new PopupWindow(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // The whole list may differ from the last show, so every row is redrawn.
            adapter.setData(listD);
            adapter.notifyDataSetChanged();
        }
        window.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        // Any exception from showAtLocation is swallowed, so a failed show leaves no popup and
        // reports no error.
        try {
            window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } catch (Exception ignored) {

        }
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }
}
