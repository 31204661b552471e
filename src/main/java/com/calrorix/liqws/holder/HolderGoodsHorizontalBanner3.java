/*
 * Holds one horizontally scrollable banner row in a RecyclerView list. The constructor fixes the
 * container to the full device width and a height of one third of that width plus 52 dp, then
 * finds the background image view and the BannerProduct3 pager. Callers then style the row:
 * setBackground paints the container with an image URL or a #RRGGBB color, setbg loads an image
 * sized like the container, and setPadding sets side insets as percentages of screen width. The
 * constructor builds a single LayoutParams object, and setbg gives that same object to the image
 * view, so both views share one size.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.banner.BannerProduct3;

import java.util.List;

/**
 * 可横向滑动广告
 */

public class HolderGoodsHorizontalBanner3 extends RecyclerView.ViewHolder implements LQConstants {
    public BannerProduct3 banner;
    public RelativeLayout rl_content;
    private MainActivity mActivity;
    private RelativeLayout.LayoutParams rl;
    private ImageView image_view;

    public HolderGoodsHorizontalBanner3(MainActivity act, View view) {
        super(view);
        this.mActivity = act;
        // Example: on a 1080 px wide screen the height is 1080 / 3 = 360 px plus 52 dp converted
        // to pixels; the width always equals the device width.
        rl = new RelativeLayout.LayoutParams(Utils.deviceWidth,
                Utils.deviceWidth / 3 + UtilsDensity.dip2px(52));


        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        rl_content.setLayoutParams(rl);
        image_view = (ImageView) view.findViewById(R.id.image_view);
        banner = (BannerProduct3) view.findViewById(R.id.view_pager1);
    }

    /**
     * 设置背景
     */
    public void setBackground(String bg) {
        // A value containing "http" is treated as an image URL and wins over the color branch.
        // Otherwise only a seven-character value containing "#", such as "#FF8800", is parsed as a
        // color. Null or any other value leaves the background unchanged.
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, rl_content);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            try {
                // A malformed value such as "#GGGGGG" makes Color.parseColor throw; the exception
                // is caught and ignored, so the previous background stays.
                rl_content.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置内容padding
     */
    public void setPadding(float left, float right) {
        // deviceWidth / 100 is integer division, done before the float percentage is applied: with
        // 1080 px and left = 3.5, 10 * 3.5 = 35 px.
        int margin_left = (int) (Utils.deviceWidth / 100 * left);
        int margin_right = (int) (Utils.deviceWidth / 100 * right);
        banner.setPadding(margin_left, 0, margin_right, 0);
    }

    /**
     * 获取banner背景颜色
     *
     * @param bgColor 颜色code
     */
    private void setbgColor(String bgColor) {
        // Any string containing "#" passes here, so an invalid color reaches initBGDrawable, whose
        // catch absorbs the parse failure.
        if (bgColor != null && bgColor.contains("#")) {
            initBGDrawable(bgColor);
        }
    }

    public void setbg(String url) {
        // Null or empty URLs are skipped; otherwise the image view takes the container's
        // full-width size before the image loads into it.
        if (!TextUtils.isEmpty(url)) {
            image_view.setLayoutParams(rl);
            UtilsGlide.load(mActivity, url, image_view);
        }
    }

    public void setListString(List<String> listData) {
        // Only the first URL is used. A null or empty list does nothing, and any exception from
        // the loader is swallowed.
        if (listData != null && listData.size() > 0) {
            try {
                UtilsGlide.loadViewPagerHeight(mActivity, listData.get(0), rl_content);
            } catch (Exception e) {

            }
        }
    }

    private void initBGDrawable(String code) {
        try {
            int colorParseStroke = Color.parseColor(code);
            int colorParse = Color.parseColor(code);

            // GradientDrawable reads the radii as x/y pairs per corner; here the top corners stay
            // square and both bottom corners get a 15 px radius.
            float[] radii = new float[8];
            radii[0] = 0;//左上x
            radii[1] = 0;//左上y
            radii[2] = 0;//右上x
            radii[3] = 0; //右上y
            int radius = 15;
            radii[4] = radius;  //右下x
            radii[5] = radius;//右下y
            radii[6] = radius;//左下x
            radii[7] = radius; //左下y

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(colorParse);
            gradientDrawable.setCornerRadii(radii);
            // The fill and the 1 px stroke use the same parsed color, so the border matches the
            // fill.
            gradientDrawable.setStroke(1, colorParseStroke);
        } catch (Exception e) {

        }

    }
}
