/*
 * Shows two images side by side, each capped at half the screen width. A tap opens the tapped
 * item's link through MainActivity.changeWebView. Positions 0 and 1 of the stored model list map
 * to the left and right images. setData replaces that list and loads the images, and onClick reads
 * the same list. setBackground and setPadding style the containing LinearLayout.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 一行两张图片
 */
public class HolderItemImg2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView iv_left, iv_right;
    private MainActivity mainActivity;
    private LinearLayout.LayoutParams ll;
    private List<HomeBaseModel> listData = new ArrayList<>();
    private LinearLayout ll_content;

    public HolderItemImg2(MainActivity mainActivity, View view, List<HomeBaseModel> list) {
        super(view);
        this.mainActivity = mainActivity;
        iv_left = view.findViewById(R.id.iv_left);
        iv_right = view.findViewById(R.id.iv_right);
        ll_content = view.findViewById(R.id.ll_content);

        iv_right.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        // Capping each image at half the screen keeps the pair within one row's width, for example
        // 540 px each on a 1080 px screen.
        iv_left.setMaxWidth(Utils.deviceWidth / 2);
        iv_right.setMaxWidth(Utils.deviceWidth / 2);
        setData(mainActivity, list);

        ll = new LinearLayout.LayoutParams(
                //全宽
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public void setData(MainActivity activity, List<HomeBaseModel> list) {
        this.listData = list;
        // Images load only when the list has at least two entries. A shorter list is still stored,
        // and taps then follow the per-side size checks in onClick.
        if (listData != null && listData.size() >= 2) {
            UtilsGlide.load(activity, listData.get(0).getBackgroundImageURL(), iv_left);
            UtilsGlide.load(activity, listData.get(1).getBackgroundImageURL(), iv_right);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_left) {
            // Each side checks only its own index, so with a single entry the left image still
            // responds and the right one is ignored.
            if (listData.size() < 1) {
                return;
            }
            HomeBaseModel model = listData.get(0);
            // Passes the tapped model's title, link and image URL, with 0 as the third argument.
            mainActivity.changeWebView(model.getTitle(), model.getLinkURL(), 0, model.getBackgroundImageURL());
        } else if (v == iv_right) {
            if (listData.size() < 2) {
                return;
            }
            HomeBaseModel model = listData.get(1);
            mainActivity.changeWebView(model.getTitle(), model.getLinkURL(), 0, model.getBackgroundImageURL());
        }
    }


    /**
     * 设置背景
     */
    public void setBackground(String bg) {
        // A URL containing "http" wins. Otherwise only a seven-character "#" color is parsed, and
        // parse errors are swallowed.
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mainActivity, bg, ll_content);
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
        // Integer division first: 1080 / 100 = 10, so right = 3 gives 30 px of right padding.
        int margin_left = (int) (Utils.deviceWidth / 100 * left);
        int margin_right = (int) (Utils.deviceWidth / 100 * right);
        ll_content.setPadding(margin_left, 0, margin_right, 0);
    }

}
