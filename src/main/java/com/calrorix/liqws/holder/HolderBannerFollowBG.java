/*
 * Holds a follow-background banner pager in a container that starts one device width wide and 20
 * px tall. The container's background can be set from an image URL or a hex color, and setImageBg
 * hands an image URL and the container to the Glide helper.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.banner.BannerFllowBG;

public class HolderBannerFollowBG extends RecyclerView.ViewHolder implements LQConstants {
    private MainActivity mActivity;
    private RelativeLayout.LayoutParams rl;
    public RelativeLayout rl_content;
    public BannerFllowBG banner;
    public HolderBannerFollowBG(MainActivity act, View view) {
        super(view);
        this.mActivity = act;
        rl = new RelativeLayout.LayoutParams(Utils.deviceWidth, 20);
        rl_content = view.findViewById(R.id.rl_content);
        rl_content.setLayoutParams(rl);
        banner = view.findViewById(R.id.view_pager1);
    }

    /**
     * An "http" value loads an image, and a seven-character value containing "#" is parsed as a
     * color. Any other value changes nothing.
     */
    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, rl_content);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            rl_content.setBackgroundColor(Color.parseColor(bg));
        }
    }

    public void setImageBg(String bg){
        UtilsGlide.loadViewPagerHeight(mActivity, bg, rl_content);
    }

    public void setPadding(float left, float right) {
    }

}
