/*
 * Holds a three-image tile row, with one large image on the left and two stacked on the right.
 * Tapping an image passes its item's link URL and image URL to the activity's changeWebView. The
 * constructor fixes the row size from the screen width, registers this holder as the click
 * listener for all three images, and binds the first list through setData. setData can be called
 * again when the row is rebound. It replaces the list that onClick reads, so taps always use the
 * latest data. Entries 0, 1 and 2 map to the left, top and bottom images.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.ArrayList;
import java.util.List;

public class HolderItemImgLeft1Right2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView iv_left, iv_top,iv_bottom;
    private MainActivity mActivity;
    private List<HomeBaseModel> listData = new ArrayList<>();
    public LinearLayout ll_content;
    private LinearLayout.LayoutParams ll;

    public HolderItemImgLeft1Right2(MainActivity act, View v, List<HomeBaseModel> l) {
        super(v);
        mActivity = act;
        iv_left = (ImageView) v.findViewById(R.id.iv_left);
        iv_top = (ImageView) v.findViewById(R.id.iv_top);
        iv_bottom = (ImageView) v.findViewById(R.id.iv_bottom);
        ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        // Full screen width, and height is deviceWidth/37/2*50 in integer steps, so 1080 gives 29,
        // then 14, then 700 px.
        ll = new LinearLayout.LayoutParams(Utils.deviceWidth, Utils.deviceWidth / 37 / 2 * 50);
        ll_content.setLayoutParams(ll);
        iv_left.setOnClickListener(this);
        iv_top.setOnClickListener(this);
        iv_bottom.setOnClickListener(this);
        setData(l);
    }

    @Override
    public void onClick(View view) {
        // Taps do nothing unless all three entries exist, matching the guard in setData.
        if (listData == null || listData.size() < 3)
            return;
        if (view == iv_top) {
            // The link is concatenated with "", so a null link reaches changeWebView as the text
            // "null".
            if (listData.size() > 1)
                mActivity.changeWebView("", listData.get(1).getLinkURL() + "", 0, listData.get(1).getBackgroundImageURL());
        } else if (view == iv_left) {
            if (listData.size() > 0)
                mActivity.changeWebView("", listData.get(0).getLinkURL() + "", 0, listData.get(0).getBackgroundImageURL());
        } else if (view == iv_bottom) {
            if (listData.size() > 2)
                mActivity.changeWebView("", listData.get(2).getLinkURL() + "", 0, listData.get(2).getBackgroundImageURL());
        }
    }

    public void setData(List<HomeBaseModel> listDataIn) {
        listData = listDataIn;
        // The right-hand images are cleared first, so a short list does not leave the previous
        // ones showing.
        Glide.with(mActivity).clear(iv_top);
        Glide.with(mActivity).clear(iv_bottom);
        // Three entries are needed. With fewer, nothing is loaded after the clears above.
        if (listData == null || listData.size() <= 2) {
            return;
        }
        // The row height is adjusted from the left image, and any failure there is swallowed so
        // the three image loads below still run.
        try {
            UtilsGlide.loadLeft1Right2Height(mActivity, listData.get(0).getBackgroundImageURL(), ll_content);
        } catch (Exception e) {
        }
        UtilsGlide.load(mActivity, listData.get(0).getBackgroundImageURL(), iv_left);
        UtilsGlide.load(mActivity, listData.get(1).getBackgroundImageURL(), iv_top);
        UtilsGlide.load(mActivity, listData.get(2).getBackgroundImageURL(), iv_bottom);
    }

    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity,bg,ll_content);
        } else if (bg != null && bg.contains("#") && bg.length()==7) {
            try{
                int color = Color.parseColor(bg); //输入可以是"#66ff66" "yellow "
                ll_content.setBackgroundColor(color);
            }catch (Exception e){};
        }
    }

    public void setPadding(float left,float right) {
        int ileft = (int)(Utils.deviceWidth/100*left);
        int iright = (int)(Utils.deviceWidth/100*right);
        ll_content.setPadding(ileft, 0,
                iright, 0);
    }
}
