/*
 * Shows a rotating banner: each HomeBaseModel becomes one page in a ViewFlipper, with its image
 * loaded through UtilsGlide and the model stored as a view tag. A tap on a page reads that tag
 * back and opens the model's link in the activity's web view. The background and horizontal
 * padding are set separately from the pages.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

/**
 * banner
 */

public class HolderViewFlipper extends RecyclerView.ViewHolder implements View.OnClickListener {
    private  MainActivity mActivity;
    public ViewFlipper view_flipper;

    public HolderViewFlipper(MainActivity activity, View view) {
        super(view);
        mActivity = activity;
        view_flipper = (ViewFlipper) view.findViewById(R.id.view_flipper);
    }

    /**
     * Replaces the pages in the flipper with one page per model, then flips every 3000 ms.
     * loadViewPagerHeight gets the last model's image URL; an empty list leaves url null and skips
     * that call.
     */
    public void setData(List<HomeBaseModel> list) {
        view_flipper.removeAllViews();
        ImageView iv_icon;
        String url = null;
        for (HomeBaseModel model : list) {
            // Inflated with no parent, so each page is attached only by the addView call below.
            View view = mActivity.getLayoutInflater().inflate(R.layout.item_view_flipper, null);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            // The R.string.product_tag key links setData and onClick. The click handler reads the
            // model back under the same key.
            iv_icon.setTag(R.string.product_tag, model);
            iv_icon.setOnClickListener(this);
            UtilsGlide.load(mActivity, model.getBackgroundImageURL(), iv_icon);
            url = model.getBackgroundImageURL();
            view_flipper.addView(view);
        }


        if (!TextUtils.isEmpty(url)) {
            UtilsGlide.loadViewPagerHeight(mActivity, url, view_flipper);
        }
        view_flipper.setFlipInterval(3000);
        view_flipper.startFlipping();
    }

    @Override
    public void onClick(View v) {
        // Only iv_icon views register this listener, and the tag check skips any icon that carries
        // no model.
        if (v.getId() == R.id.iv_icon) {
            if (v.getTag(R.string.product_tag) != null) {
                HomeBaseModel model = (HomeBaseModel) v.getTag(R.string.product_tag);
                // Passes the title, the link, 0 and the background image URL to changeWebView.
                mActivity.changeWebView(model.getTitle(), model.getLinkURL(), 0, model.getBackgroundImageURL());
            }
        }
    }

    /**
     * A value containing "http" is loaded as the flipper's background image. A 7-character "#"
     * value is parsed as a color, and parse failures are ignored.
     */
    public void setBackground(String url) {
        if (url != null && url.contains("http")) {//需要网络图片
            UtilsGlide.loadViewBG(mActivity, url, view_flipper);
        } else if (url != null && url.contains("#") && url.length() == 7) {
            try {
                view_flipper.setBackgroundColor(Color.parseColor(url));
            } catch (Exception e) {
            }
        }
    }

    /**
     * left and right are percentages of Utils.deviceWidth, cast to whole pixels. Vertical padding
     * is always set to 0.
     */
    public void setPadding(float left, float right) {
        int px_left = (int) (Utils.deviceWidth / 100 * left);
        int px_right = (int) (Utils.deviceWidth / 100 * right);
        view_flipper.setPadding(px_left, 0, px_right, 0);
    }

}
