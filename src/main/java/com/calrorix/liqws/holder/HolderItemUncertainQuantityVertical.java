/*
 * Holds a home-page row that lays its items out in a vertical grid, with the column count supplied
 * by the caller. The constructor builds a HomeCategoryAdapter for the list and type and keeps the
 * type for getType. setBackground and setMargin then style the grid and its container.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.HomeCategoryAdapter;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class HolderItemUncertainQuantityVertical extends RecyclerView.ViewHolder {
    public HomeCategoryAdapter adapter;
    public RecyclerView recycler_view;
    private GridLayoutManager layoutM;
    private int mType = 0;
    private MainActivity act;
    private LinearLayout ll_content;

    public HolderItemUncertainQuantityVertical(MainActivity mainActivity, View v, List<JsPageContentDetailBean> listData, int itemSize, int type) {
        super(v);
        mType = type;
        act = mainActivity;
        adapter = new HomeCategoryAdapter(mainActivity, listData, type);
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        // itemSize is the span count, so with 3 per row a list of 7 items lays out as rows of 3, 3
        // and 1.
        layoutM = new GridLayoutManager(mainActivity, itemSize, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutM);
        recycler_view.setAdapter(adapter);
    }
    public int getType(){
        return mType;
    }

    public void setBackground(String bg) {
        if (bg != null) {
            // Here a seven-character '#' colour is tried before an http URL, so a string that
            // passes both tests is treated as a colour. A parse failure leaves the background
            // unchanged.
            if (bg.contains("#") && bg.length()==7) {
                try{
                    int color = Color.parseColor(bg); //输入可以是"#66ff66" "yellow "
                    recycler_view.setBackgroundColor(color);
                }catch (Exception e){};
            }else if (bg.contains("http")) {
                UtilsGlide.loadViewBG(act,bg,recycler_view);
            }
        }
    }
    /**
     *
     * @param l 左
     * @param r 右
     */
    public void setMargin(float l, float r) {
        // Applies l and r as padding on ll_content. Each is a percentage of screen width, taken
        // after integer division by 100.
        ll_content.setPadding((int)(Utils.deviceWidth/100*l), 0, (int)(Utils.deviceWidth/100*r), 0);
    }
}
