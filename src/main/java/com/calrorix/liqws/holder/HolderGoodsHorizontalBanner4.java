/*
 * Holds one horizontally scrollable banner row in a RecyclerView list. The constructor fixes the
 * container to the full device width and a height of one quarter of that width plus 22 dp, then
 * finds the background image view and the BannerProduct4 pager. setBackground, setbg and
 * setPadding style the row. setbg gives the container's LayoutParams object to the image view, so
 * both views share one size.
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
import com.calrorix.liqws.view.banner.BannerProduct4;

import java.util.List;

/**
 * 可横向滑动广告
 */

public class HolderGoodsHorizontalBanner4 extends RecyclerView.ViewHolder implements LQConstants {
    public BannerProduct4 banner;
    public RelativeLayout rl_content;
    private MainActivity mActivity;
    private RelativeLayout.LayoutParams rl;
    private ImageView image_view;

    public HolderGoodsHorizontalBanner4(MainActivity act, View view) {
        super(view);
        this.mActivity = act;
        // Example: on a 1080 px wide screen the height is 1080 / 4 = 270 px plus 22 dp converted
        // to pixels.
        rl = new RelativeLayout.LayoutParams(Utils.deviceWidth,
                Utils.deviceWidth / 4 + UtilsDensity.dip2px(22));


        rl_content = view.findViewById(R.id.rl_content);
        rl_content.setLayoutParams(rl);
        image_view = view.findViewById(R.id.image_view);
        banner = view.findViewById(R.id.view_pager1);
    }

    /**
     * 设置背景
     */
    public void setBackground(String bg) {
        // A URL containing "http" takes priority. Otherwise only a seven-character value
        // containing "#" is treated as a color, and null or any other value changes nothing.
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, rl_content);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            // This call has no try around it, so a seven-character value that is not a valid
            // color, such as "#zzzzzz", passes the IllegalArgumentException from Color.parseColor
            // to the caller.
            rl_content.setBackgroundColor(Color.parseColor(bg));
        }
    }

    /**
     * 设置内容padding
     */
    public void setPadding(float left, float right) {
        // Integer division happens first: 1080 / 100 = 10, so a right value of 2.5 gives 25 px of
        // padding on the banner.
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
        // Any string with "#" is forwarded; parse failures are absorbed inside initBGDrawable.
        if (bgColor != null && bgColor.contains("#")) {
            initBGDrawable(bgColor);
        }
    }

    public void setbg(String url) {
        // An empty or null URL is skipped; otherwise the image view is resized to the container's
        // full width and height before loading.
        if (!TextUtils.isEmpty(url)) {
            image_view.setLayoutParams(rl);
            UtilsGlide.load(mActivity, url, image_view);
        }
    }

    public void setListString(List<String> listData) {
        // Only the first list entry is used, and exceptions from the loader are swallowed.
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

            float[] radii = new float[8];
            radii[0] = 0;//左上x
            radii[1] = 0;//左上y
            radii[2] = 0;//右上x
            radii[3] = 0; //右上y
            // Only the bottom two corners are rounded, by 15 px on each axis; the top corners stay
            // square.
            int radius = 15;
            radii[4] = radius;  //右下x
            radii[5] = radius;//右下y
            radii[6] = radius;//左下x
            radii[7] = radius; //左下y

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(colorParse);
            gradientDrawable.setCornerRadii(radii);
            gradientDrawable.setStroke(1, colorParseStroke);
        } catch (Exception e) {

        }

    }
}
