/*
 * Shows a vertical list of images inside a RecyclerView row, handing item rendering to a
 * ServiceImgAdapter built from the given models and rounding flag. setType and setRound pass later
 * changes on to that adapter. setBackground styles the inner RecyclerView, while setPadding insets
 * the outer LinearLayout by percentages of screen width.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.ServiceImgAdapter;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

/**
 * 竖向排列图片列表
 */

public class HolderImgListVertical extends RecyclerView.ViewHolder {
    RecyclerView recycler_view;
    public ServiceImgAdapter adapter;
    private LinearLayout ll_content;
    private MainActivity mActivity;
    private LinearLayoutManager layoutM;

    public HolderImgListVertical(MainActivity act, View view, List<HomeBaseModel> listImgUrl, boolean isRound) {
        super(view);
        this.mActivity = act;
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
        ll_content = (LinearLayout) view.findViewById(R.id.ll_content);

        layoutM = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL,
                false);

        recycler_view.setLayoutManager(layoutM);
        // The adapter receives the model list and the rounding flag as given, and later changes go
        // through setType and setRound.
        adapter = new ServiceImgAdapter(mActivity, listImgUrl, isRound);
        recycler_view.setAdapter(adapter);

    }

    public void setType(int type) {
        adapter.setType(type);
    }

    public void setRound(boolean isRound) {
        adapter.setRound(isRound);
    }

    /**
     * 设置背景
     */
    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, recycler_view);
        } else if (bg != null && bg.contains("#")) {
            try {
                recycler_view.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {

            }
        }

    }

    /**
     * 设置内容padding
     */
    public void setPadding(float left, float right) {
        // Integer division first: on 1080 px, left = 5 gives 10 * 5 = 50 px of horizontal padding
        // on the outer layout.
        int margin_left = (int) (Utils.deviceWidth / 100 * left);
        int margin_right = (int) (Utils.deviceWidth / 100 * right);
        ll_content.setPadding(margin_left, 0, margin_right, 0);
    }

}
