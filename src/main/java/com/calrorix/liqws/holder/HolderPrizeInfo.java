/*
 * Holds a prize display: a background image behind a square, centred area shared by a prize image
 * and a Banner. The constructor gives iv_prize and banner one shared set of layout params, a
 * square whose side is half the screen width minus 10 dp. setbg loads the background and prize
 * imagery once per holder, guarded by hasBg, so rebinding does not reload it. setBackground and
 * setPadding style rl_content, and setTag/getTag carry a caller-supplied string.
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
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.banner.Banner;

import java.util.List;

public class HolderPrizeInfo extends RecyclerView.ViewHolder implements LQConstants {
    public RelativeLayout rl_content;
    public ImageView image_view, iv_prize;
    public Banner banner;
    private RelativeLayout.LayoutParams rlBanner;
    private MainActivity mActivity;
    private String mTag;
    private boolean hasBg = false;

    public HolderPrizeInfo(MainActivity ac, View view) {
        super(view);
        mActivity = ac;
        // Square side: with deviceWidth 1080 and dip2px(10) returning 30, this is 540 - 30 = 510
        // px.
        rlBanner = new RelativeLayout.LayoutParams(Utils.deviceWidth / 2 - UtilsDensity.dip2px(10), Utils.deviceWidth / 2 - UtilsDensity.dip2px(10));
        rlBanner.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        image_view = (ImageView) view.findViewById(R.id.image_view);
        iv_prize = (ImageView) view.findViewById(R.id.iv_prize);
        iv_prize.setLayoutParams(rlBanner);
        banner = (Banner) view.findViewById(R.id.view_pager1);
        banner.setLayoutParams(rlBanner);
    }

    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            int color = Color.parseColor(bg); //输入可以是"#66ff66" "yellow "
            rl_content.setBackgroundColor(color);
        }
    }

    public void setPadding(float left,float right) {
        int left1 = (int)(Utils.deviceWidth/100*left);
        int right1 = (int)(Utils.deviceWidth/100*right);
        rl_content.setPadding(left1, 0, right1, 0);
    }


    private void setbgColor(String background) {
        if (background != null && background.contains("#")) {
            initBGDrawable(background);
        }
    }

    public void setbg(String bg) {
        // hasBg is never reset, so the first URL given stays for the life of this holder.
        if (hasBg) {
            return;
        }
        hasBg = true;
        UtilsGlide.loadViewHeightBg(mActivity, bg, image_view, 0);
        UtilsGlide.loadWHFollowView(mActivity, bg, iv_prize, banner);
    }

    public void setListString(List<String> list) {
        if (list == null) {
        } else {
            int size = list.size();
        }
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * Never returns null, and an unset tag reads as "".
     */
    public String getTag() {
        return mTag == null ? "" : mTag;
    }

    private void initBGDrawable(String borderColor) {
        try {
            int borderColor_int = Color.parseColor(borderColor);
            int backgroundColor = Color.parseColor(borderColor);
            // Top-left and top-right corners stay square, and the bottom-right and bottom-left
            // corners are rounded by 15 px.
            float[] radiu = {0, 0, 0, 0, 15, 15, 15, 15};//四个角的弧度,必须是一个有8个浮点数的数组
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(backgroundColor);
            gradientDrawable.setCornerRadii(radiu);
            gradientDrawable.setStroke(1, borderColor_int);//边框宽度和颜色,1就是1px,代表边框的宽度
        } catch (Exception e) {

        }
    }
}
