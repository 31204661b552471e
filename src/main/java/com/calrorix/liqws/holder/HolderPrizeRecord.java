/*
 * Holds a prize-record row: an AutoPollRecyclerView that lists LotteryModel entries vertically
 * through a ZhongJiangListAdatper inside the ll_content container. setBackground either loads an
 * http image onto the container and passes the same URL to loadWHFollowView with the list, or
 * colours the list from a seven-character hex string. setMargin pads the container by percentages
 * of screen width.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.ZhongJiangListAdatper;
import com.calrorix.liqws.model.LotteryModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.AutoPollRecyclerView;

import java.util.List;

public class HolderPrizeRecord extends RecyclerView.ViewHolder {
    public ZhongJiangListAdatper adapter;
    public AutoPollRecyclerView recycler_view;
    private LinearLayoutManager layoutMH;
    private MainActivity act;
    private RelativeLayout ll_content;

    public HolderPrizeRecord(MainActivity mActivity, View v, List<LotteryModel> listData) {
        super(v);
        this.act = mActivity;
        recycler_view = (AutoPollRecyclerView) v.findViewById(R.id.recycler_view);
        ll_content = (RelativeLayout) v.findViewById(R.id.ll_content);
        layoutMH = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutMH);
        adapter = new ZhongJiangListAdatper(mActivity, listData, 0);
        recycler_view.setAdapter(adapter);
    }

    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(act,bg,ll_content);
            UtilsGlide.loadWHFollowView(act,bg,recycler_view,null);
        } else if (bg != null && bg.contains("#") && bg.length()==7) {
            // A value that fails to parse leaves the list's background unchanged.
            try{
                int color = Color.parseColor(bg); //输入可以是"#66ff66" "yellow "
                recycler_view.setBackgroundColor(color);
            }catch (Exception e){};
        }
    }

    public void setMargin(float l, float r) {
        // Side padding is a percentage of screen width: 1080 and 4 give 1080/100 = 10, then 10*4 =
        // 40 px. The bottom gets a fixed 3 px.
        ll_content.setPadding((int)(Utils.deviceWidth/100*l), 0, (int)(Utils.deviceWidth/100*r), 3);
    }
}
