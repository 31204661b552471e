/*
 * Lays out a full-width row with a Banner pager on the left and two stacked images on the right,
 * sized from the screen width in the constructor. The model list is read by position: entries 1
 * and 2 feed the top and bottom images and their taps, and entry 0 is not read here. setData
 * stores the list and loads the images. onClick reads that stored list, so taps follow the most
 * recent setData call.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 左一右二图片布局
 */
public class HolderItemBannerLeft1Right2 extends RecyclerView.ViewHolder implements View.OnClickListener {

    public Banner view_pager1;
    public ImageView iv_top, iv_bottom;
    public LinearLayout ll_content;
    private MainActivity mActivity;
    private List<HomeBaseModel> listData = new ArrayList<>();
    private LinearLayout.LayoutParams ll;

    public HolderItemBannerLeft1Right2(MainActivity mActivity, View view, List<HomeBaseModel> list) {
        super(view);
        this.mActivity = mActivity;

        view_pager1 = view.findViewById(R.id.view_pager1);
        iv_top = view.findViewById(R.id.iv_top);
        iv_bottom = view.findViewById(R.id.iv_bottom);
        ll_content = view.findViewById(R.id.ll_content);

        // The height is computed in integer steps; on a 1080 px screen: 1080 / 37 = 29, then / 2 =
        // 14, then * 50 = 700 px.
        ll = new LinearLayout.LayoutParams(Utils.deviceWidth,
                Utils.deviceWidth / 37 / 2 * 50);
        ll_content.setLayoutParams(ll);

        iv_top.setOnClickListener(this);
        iv_bottom.setOnClickListener(this);

        setData(list);
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored unless all three entries exist, and this check already satisfies the
        // size checks inside each branch.
        if (listData == null || listData.size() < 3) {
            return;
        }
        if (v == iv_top) {
            if (listData.size() > 1) {
                // The title is passed as an empty string; only the link and the background image
                // of entry 1 are used.
                mActivity.changeWebView("",
                        "" + listData.get(1).getLinkURL(), 0,
                        listData.get(1).getBackgroundImageURL());
            }

        } else if (v == iv_bottom) {
            if (listData.size() > 2) {
                mActivity.changeWebView("",
                        "" + listData.get(2).getLinkURL(), 0,
                        listData.get(2).getBackgroundImageURL());
            }
        }
    }

    public void setData(List<HomeBaseModel> list) {
        // The list is stored even when it has fewer than three entries. In that case the images
        // keep what they showed before and taps are ignored.
        this.listData = list;
        if (listData != null && listData.size() > 2) {
            UtilsGlide.load(mActivity, listData.get(1).getBackgroundImageURL(), iv_top);
            UtilsGlide.load(mActivity, listData.get(2).getBackgroundImageURL(), iv_bottom);
        }
    }

    public void setListString(List<String> listData) {
        // Only the first URL is handed to loadLeft1Right2Height together with the container;
        // exceptions from it are swallowed.
        if (listData != null && listData.size() > 0) {
            try {
                UtilsGlide.loadLeft1Right2Height(mActivity, listData.get(0), ll_content);
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置背景
     */
    public void setBackground(String bg) {
        // A URL containing "http" wins. Otherwise only a seven-character "#" color is applied, and
        // invalid colors are ignored.
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, ll_content);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            try {
                ll_content.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置内容padding
     */
    public void setPadding(float left, float right) {
        // Example: 1080 / 100 = 10, so a left value of 2 gives 20 px of left padding on the
        // container.
        int margin_left = (int) (Utils.deviceWidth / 100 * left);
        int margin_right = (int) (Utils.deviceWidth / 100 * right);
        ll_content.setPadding(margin_left, 0, margin_right, 0);
    }
}
