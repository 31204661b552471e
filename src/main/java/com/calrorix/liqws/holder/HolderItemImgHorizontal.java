/*
 * Holds one home-page row that shows its items in a horizontally scrolling list. The constructor
 * builds a HomeCategoryAdapter over the given list and type, attaches it with a horizontal
 * LinearLayoutManager, and keeps the type so it can be read back through getType. After binding,
 * setBackground styles the inner list and setPadding sets the side padding on ll_content.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.HomeCategoryAdapter;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class HolderItemImgHorizontal extends RecyclerView.ViewHolder {
    public HomeCategoryAdapter adapter;
    public RecyclerView recycler_view;
    private LinearLayoutManager layoutM;
    /**
     * Row type given at construction and passed to the adapter unchanged.
     */
    private int mType = 0;
    private DividerItemDecoration dividerH;
    private MainActivity mActivity;
    private LinearLayout ll_content;

    public HolderItemImgHorizontal(MainActivity act, View v, List<JsPageContentDetailBean> listData, int type) {
        super(v);
        mType = type;
        this.mActivity = act;
        adapter = new HomeCategoryAdapter(mActivity, listData, type);
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        layoutM = new LinearLayoutManager(mActivity,LinearLayoutManager.HORIZONTAL, false);
        recycler_view.setLayoutManager(layoutM);
        recycler_view.setAdapter(adapter);
        dividerH = new DividerItemDecoration(act, LinearLayout.HORIZONTAL);
        ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
    }

    public int getType() {
        return mType;
    }

    /**
     * An http URL is checked first; otherwise a colour must contain '#' and be exactly seven
     * characters, such as "#66ff66", and a string that fails to parse leaves the background as it
     * was.
     */
    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity,bg,recycler_view);
        } else if (bg != null && bg.contains("#") && bg.length()==7) {
            try{
                int color = Color.parseColor(bg); //输入可以是"#66ff66" "yellow "
                recycler_view.setBackgroundColor(color);
            }catch (Exception e){};
        }
    }

    public void setPadding(float left,float right) {
        // Left and right are percentages of screen width: with deviceWidth 1080 and left 5,
        // 1080/100 is 10 in integer division, giving 50 px. Bottom padding is a fixed 10 dp.
        ll_content.setPadding((int)(Utils.deviceWidth/100*left), 0,
                (int)(Utils.deviceWidth/100*right), UtilsDensity.dip2px(10));
    }
}
