/*
 * Shows three images in a row, and a tap on any of them opens its model's link through
 * MainActivity.changeWebView. Data arrives only through setData, which maps positions 0, 1 and 2
 * to the left, center and right images and keeps the list for onClick. Background styling goes to
 * the inner ll_3 layout, while setMargin pads the outer ll_content.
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
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行三张图片
 */
public class HolderItemImg3 extends RecyclerView.ViewHolder implements View.OnClickListener, LQConstants {
    public ImageView iv_left, iv_center, iv_right;
    public LinearLayout ll_content, ll_3;
    private MainActivity mActivity;
    private LinearLayout.LayoutParams ll;
    /**
     * Starts as an empty list, so taps before setData fail the size checks and do nothing.
     */
    private List<HomeBaseModel> listD = new ArrayList<>();

    public HolderItemImg3(MainActivity mActivity, View view) {
        super(view);
        this.mActivity = mActivity;
        iv_left = view.findViewById(R.id.iv_left);
        iv_center = view.findViewById(R.id.iv_center);
        iv_right = view.findViewById(R.id.iv_right);
        ll_content = view.findViewById(R.id.ll_content);
        ll_3 = view.findViewById(R.id.ll_3);

        ll = new LinearLayout.LayoutParams(Utils.deviceWidth,
                Utils.deviceWidth / 4);

        iv_left.setOnClickListener(this);
        iv_center.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }

    public void setData(List<HomeBaseModel> listDa) {
        // listDa must not be null. A list with fewer than three entries is ignored entirely, so
        // the previous list and images stay in place.
        if (listDa.size() > 2) {
            this.listD = listDa;
            UtilsGlide.load(mActivity, listD.get(0).getBackgroundImageURL(), iv_left);
            UtilsGlide.load(mActivity, listD.get(1).getBackgroundImageURL(), iv_center);
            UtilsGlide.load(mActivity, listD.get(2).getBackgroundImageURL(), iv_right);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == iv_center) {
            // Each branch checks that its own index exists: the center image needs 2 entries, the
            // left 1 and the right 3.
            if (listD.size() < 2) {
                return;
            }
            mActivity.changeWebView(listD.get(1).getTitle(),
                    listD.get(1).getLinkURL(),
                    0, listD.get(1).getBackgroundImageURL());
        } else if (v == iv_left) {
            if (listD.size() < 1) {
                return;
            }

            mActivity.changeWebView(listD.get(0).getTitle(),
                    listD.get(0).getLinkURL(),
                    0, listD.get(0).getBackgroundImageURL());
        } else if (v == iv_right) {
            if (listD.size() < 3) {
                return;
            }

            mActivity.changeWebView(listD.get(2).getTitle(),
                    listD.get(2).getLinkURL(),
                    0, listD.get(2).getBackgroundImageURL());
        }
    }

    /**
     * 设置背景
     */
    public void setBackground(String bg) {
        // The background goes to ll_3, not ll_content. A URL containing "http" wins over a
        // seven-character "#" color, and invalid colors are swallowed.
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, ll_3);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            try {
                ll_3.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置内容margin
     */
    public void setMargin(float left, float right) {
        // Example: on a 1080 px screen, left = 4 gives 10 * 4 = 40 px. Only the horizontal padding
        // of the outer ll_content changes; top and bottom are set to 0.
        int margin_left = (int) (Utils.deviceWidth / 100 * left);
        int margin_right = (int) (Utils.deviceWidth / 100 * right);
        ll_content.setPadding(margin_left, 0, margin_right, 0);
    }

}
