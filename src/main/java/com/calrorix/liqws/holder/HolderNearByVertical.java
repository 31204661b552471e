/*
 * Holds the nearby-stores row: a two-column grid of StoreModel items under a tappable header text.
 * Tapping the header asks the activity's router to open the store list, passing a callback built
 * once in the constructor. When a store is picked there, the callback saves it through
 * MyApplication.setStore and then notifies the OnCheckChange listener set with setOnCheckChange,
 * tagged "NearBy". setBg can replace the header with an image and applies side padding, while
 * setBackground colours the whole row or sets an image behind it.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.StoreCheckChanged;
import com.calrorix.liqws.adapter.ServiceNearbyAdapter;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class HolderNearByVertical extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ServiceNearbyAdapter adapter;
    RecyclerView recycler_view;
    private GridLayoutManager layoutM;
    private TextView tv_near_by;
    private MainActivity mActivity;
    private StoreCheckChanged storeCheckChanged;
    private HolderServiceTop.OnCheckChange onCheckChange;
    private LinearLayout ll_content;
    /**
     * Last value given to setBg, and empty until then.
     */
    private String bgUrl = "";

    public HolderNearByVertical(MainActivity act, View v, List<StoreModel> listData) {
        super(v);
        mActivity = act;
        recycler_view = (RecyclerView) v.findViewById(R.id.recycler_view);
        ll_content = (LinearLayout) v.findViewById(R.id.ll_content);
        layoutM = new GridLayoutManager(mActivity, 2, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(layoutM);
        adapter = new ServiceNearbyAdapter(mActivity, listData);
        recycler_view.setAdapter(adapter);
        tv_near_by = (TextView) v.findViewById(R.id.tv_near_by);
        tv_near_by.setOnClickListener(this);
        // One selection callback per holder, handed to the store list on every tap of the header.
        storeCheckChanged = new StoreCheckChanged() {
            @Override
            public void onChanged(StoreModel sm) {
                // The chosen store is set app-wide before the listener is told, so the listener
                // already sees the new store there.
                MyApplication.setStore(sm);
                // The listener is optional, and without one the store is still saved.
                if (onCheckChange != null) {
                    onCheckChange.onChange("NearBy");
                }
            }
        };
    }

    public void setOnCheckChange(HolderServiceTop.OnCheckChange ochange) {
        onCheckChange = ochange;
    }

    /**
     * l and r are passed to the header image load and are also applied as row padding.
     */
    public void setBg(String bg, float l, float r) {
        bgUrl = bg;
        // Only an http URL replaces the header, and its text is cleared so it does not draw over
        // the image. Any other value leaves the header text as it is, but padding is still
        // applied.
        if (!TextUtils.isEmpty(bgUrl) && bgUrl.contains("http")) {
            if (tv_near_by != null) {
                UtilsGlide.loadBackground(mActivity, bgUrl, tv_near_by, true, l, r);
                tv_near_by.setText("");
            }
        }
        setPadding(l,r);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_near_by) {
            mActivity.getMainRouter().openStoreList(storeCheckChanged);
        }
    }

    public void setBackground(String bg) {
        // An http URL is loaded as the row background. Otherwise a seven-character '#' colour such
        // as "#66ff66" is parsed, and a failed parse leaves the background unchanged.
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
        ll_content.setPadding((int)(Utils.deviceWidth/100*left), 0,
                (int)(Utils.deviceWidth/100*right), UtilsDensity.dip2px(10));
    }


    public interface OnCheckChange {
        void onChange(String from);
    }
}
