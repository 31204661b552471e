/*
 * Shows the service list in a vertical RecyclerView whose adapter is built from the list passed to
 * the constructor. The background applies to the list itself, while padding applies to the
 * surrounding layout.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.ServiceCouponAdapter;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class HolderCouponVertical extends RecyclerView.ViewHolder {
    RecyclerView gridview_goods;
    public ServiceCouponAdapter adatper;
    private MainActivity act;
    private LinearLayout ll_content;
    LinearLayoutManager layoutManager;

    public HolderCouponVertical(MainActivity act, View view, List<HomeBaseModel> listService) {
        super(view);
        this.act = act;
        gridview_goods = view.findViewById(R.id.recycler_view);
        ll_content = view.findViewById(R.id.ll_content);

        layoutManager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        gridview_goods.setLayoutManager(layoutManager);
        // The list reaches the adapter through a raw cast, so its element type is not checked
        // here.
        adatper = new ServiceCouponAdapter((List) listService);
        gridview_goods.setAdapter(adatper);

    }

    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(act, bg, gridview_goods);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            gridview_goods.setBackgroundColor(Color.parseColor(bg));
        }
    }

    public void setPadding(float left, float right) {
        // Sides are percentages of device width after integer division: 1080 / 100 = 10, times 4 =
        // 40 px. The bottom is fixed at 10 dp converted to pixels.
        ll_content.setPadding((int) (Utils.deviceWidth / 100 * left), 0, (int) (Utils.deviceWidth / 100 * right), UtilsDensity.dip2px(10));
    }
}
