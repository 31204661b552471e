/*
 * Holds a banner pager inside a container whose size is fixed in the constructor from the device
 * width. Setters restyle it: a background from an image URL or hex color, side padding as a
 * percentage of screen width, an overlay image, and a container resize driven by the first banner
 * image.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.banner.Banner;

import java.util.List;

public class HolderBanner extends RecyclerView.ViewHolder implements LQConstants {
    private MainActivity mActivity;
    private RelativeLayout.LayoutParams rl;
    public RelativeLayout rl_content;
    private ImageView image_view;
    public Banner banner;

    public HolderBanner(MainActivity act, View view) {
        super(view);
        this.mActivity = act;
        // Height is the width divided by 17, then multiplied by 10, in integer math: a 1080 px
        // screen gives 1080 / 17 = 63, times 10 = 630 px.
        rl = new RelativeLayout.LayoutParams(Utils.deviceWidth, Utils.deviceWidth / 17 * 10);
        rl_content = view.findViewById(R.id.rl_content);
        rl_content.setLayoutParams(rl);

        image_view = view.findViewById(R.id.image_view);
        banner = view.findViewById(R.id.view_pager1);
    }

    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, rl_content);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            rl_content.setBackgroundColor(Color.parseColor(bg));
        }
    }

    public void setPadding(float left, float right) {
        // left and right are percentages of device width. With 1080 px and left 5, the padding is
        // 1080 * 5 / 100 = 54 px.
        banner.setPadding((int) ((Utils.deviceWidth * left) / 100), 0, (int) ((Utils.deviceWidth * right) / 100), 0);
    }

    private void setbgColor(String bgColor) {
        if (bgColor != null && bgColor.contains("#")) {
            initBGDrawable(bgColor);
        }
    }

    public void setbg(String bgurl) {
        // Draws the image into image_view, over the container's background.
        UtilsGlide.load(mActivity, bgurl, image_view);
    }

    /**
     * Only the first image is passed on. A null or empty list does nothing, and errors from the
     * load are dropped.
     */
    public void setListString(List<String> imgs) {
        if (imgs != null && imgs.size() > 0) {
            try {
                UtilsGlide.loadViewPagerHeight(mActivity, imgs.get(0), rl_content);
            } catch (Exception e) {
            }
        }
    }

    private void initBGDrawable(String color) {
        try {
            int strokeColor = Color.parseColor(color);//边框颜色
            int fillColor = Color.parseColor(color);//内部填充颜色
            float[] radii = new float[]{0, 0, 0, 0, 15, 15, 15, 15};
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(fillColor);
            drawable.setCornerRadii(radii);
            drawable.setStroke(1, strokeColor);

        } catch (Exception e) {

        }
    }


}
