/*
 * A RecyclerView holder that builds a tab strip and keeps one GoodsGridViewHot per tab in mViews,
 * indexed in tab order. The constructor looks up its views, draws dividers between tabs, builds
 * the tabs, and only then attaches a listener whose methods are all empty, so selecting a tab does
 * not switch grids here. setBackground lets the host tint the content area from a colour string.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.view.GoodsGridViewHot;

import java.util.ArrayList;
import java.util.List;

public class HolderHot extends RecyclerView.ViewHolder {

    private MainActivity mActivity;
    private LinearLayout ll_content;
    private LinearLayout ll_product;
    private TabLayout tabLayout;
    private OnCheckChange onCheckChange;
    private int pageIndex;
    /**
     * The tab count comes from this array's length (four). Tab i and mViews.get(i) are created in
     * the same loop pass, so their indexes match.
     */
    String[] tabNames = {"精选", "促销", "一日三餐", "夏日"};
    private List<GoodsGridViewHot> mViews = new ArrayList<>();

    public void setOnCheckChange(OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    public HolderHot(MainActivity activity, View itemView) {
        super(itemView);
        this.mActivity = activity;
        ll_content = itemView.findViewById(R.id.ll_content);
        ll_product = itemView.findViewById(R.id.ll_product);

        /**
         * TabLayout
         */
        tabLayout = itemView.findViewById(R.id.tabs_container);
        // The cast assumes the TabLayout's first child is the LinearLayout that holds the tab
        // views. SHOW_DIVIDER_MIDDLE draws dividers only between tabs, not at the ends, and the
        // padding of 40 is in pixels.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(40);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.tab_dline));
        // The tabs are built before the listener is added, so selecting tab 0 during setup never
        // reaches the listener.
        initDefaultTab();   // 设置默认Tab
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    public interface OnCheckChange {
        void onChange(boolean isChecked);
    }
    /**
     * 设置默认Tab
     */
    private void initDefaultTab() {
        // Clearing both the views and the tabs first means a repeat call rebuilds the strip
        // instead of appending a second set.
        mViews.clear();
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabNames.length; i++) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            GoodsGridViewHot view = new GoodsGridViewHot(mActivity);
            // Only the first tab's grid is given data at build time, and that data is an empty
            // list.
            if(i==0){
                view.repeatGetData(new ArrayList());
            }
            tabLayout.addTab(tab);
            mViews.add(view);
        }
        // Tab 0 always exists here because tabNames is not empty.
        tabLayout.getTabAt(0).select();
        // Custom views are set after every tab has been added. Each tab gets the same icon, and
        // the tabNames text is never put on a tab.
        for (int i = 0; i < tabNames.length; i++) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.item_image2, null);
            ImageView icon = v.findViewById(R.id.icon);
            icon.setImageResource(R.drawable.module_tabs_service_normal1);
            tabLayout.getTabAt(i).setCustomView(v);
        }
    }


    /**
     * 设置背景色
     *
     * @param color
     */
    public void setBackground(String color) {
        if (color == null) {
            return;
        }
        // Only a '#' string of exactly seven characters is tried. For example, "#1A2B3C" is
        // applied, while "#FF1A2B3C" (nine characters) is ignored. A seven-character string that
        // parseColor rejects is swallowed, and the background stays as it was.
        if (color.contains("#") && color.length() == 7) {
            try {
                ll_content.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }
    }
}
