/*
 * Lists nearby stores in a RecyclerView, showing each store's name, address, distance and image,
 * and keeps at most two stores once setData is used. The image size is computed once in the
 * constructor from the device width and shared by every row. Tapping a row's image, enter label or
 * content area, after the anti-shake check, makes that store the application's current store. It
 * then switches the activity with navigationClick(0) and sends a "store_change" broadcast intent.
 */
package com.calrorix.liqws.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.List;

public class ServiceNearbyAdapter extends RecyclerView.Adapter<ServiceNearbyAdapter.ViewHolder1> {
    private List<StoreModel> listD;
    private final LayoutInflater inflater;
    private final MainActivity mActivity;
    /**
     * A single LayoutParams instance that is applied to the image of every view holder.
     */
    private final RelativeLayout.LayoutParams rl;

    public ServiceNearbyAdapter(MainActivity mActivity, List<StoreModel> list) {
        this.mActivity = mActivity;
        this.listD = list;
        inflater = LayoutInflater.from(mActivity);
        // Width is half of (device width minus 60dp), and height is 176/628 of that whole
        // difference. For example, a 1080px screen at density 3 gives 60dp = 180px, so width =
        // 900/2 = 450 and height = 900*176/628 = 252 after integer division.
        rl = new RelativeLayout.LayoutParams((MyApplication.deviceWidth - UtilsDensity.dip2px(60.0F)) / 2, (MyApplication.deviceWidth - UtilsDensity.dip2px(60.0F)) * 176 / 628);
    }

    public void setData(List<StoreModel> list) {
        this.listD = list;
        // A list of five stores is cut to its first two; subList is a view backed by the passed
        // list, so later changes to that list show through here.
        if (listD.size() > 2) listD = listD.subList(0, 2);
    }

    @NonNull
    @Override
    public ServiceNearbyAdapter.ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.o2o_item_service_nearby, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceNearbyAdapter.ViewHolder1 viewHolder1, int i) {
        final StoreModel storeModel = listD.get(i);
        // 标题
        viewHolder1.tv_title.setText(KUtils.emptyStringIfNull(storeModel.getSupplierDisplayName()));
        // 地址
        viewHolder1.tv_address.setText(KUtils.emptyStringIfNull(storeModel.getSupplierAddr()));
        // 距离
        viewHolder1.tv_distance.setText(storeModel.getDisTance() + "km");
        // 图片
        if (!KUtils.isNull(storeModel.getSupplierImageURL()))
            UtilsGlide.load(storeModel.getSupplierImageURL(), viewHolder1.iv_icon);
        else
            viewHolder1.iv_icon.setImageDrawable(null);
        // Both clickable views carry the store, but onClick reads it only from iv_icon's tag,
        // whichever of the three views was tapped.
        viewHolder1.tv_enter.setTag(R.string.product_tag, storeModel);
        viewHolder1.iv_icon.setTag(R.string.product_tag, storeModel);
    }

    @Override
    public int getItemCount() {
        // Any failure while reading the size is logged and reported as zero rows.
        try {
            return listD == null ? 0 : listD.size();
        } catch (Exception e) {
            KLog.eLog(e);
            return 0;
        }
    }

    /**
     * An inner class, so a click can reach the adapter's shared params, activity and sendBro.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_distance, tv_address, tv_enter;
        ImageView iv_icon;
        View view_line;
        RelativeLayout rl_content;

        ViewHolder1(View v) {
            super(v);
            tv_title = v.findViewById(R.id.tv_title);
            tv_distance = v.findViewById(R.id.tv_distance);
            tv_address = v.findViewById(R.id.tv_address);
            tv_enter = v.findViewById(R.id.tv_enter);
            view_line = v.findViewById(R.id.view_line);
            iv_icon = v.findViewById(R.id.iv_icon);
            iv_icon.setOnClickListener(this);
            tv_enter.setOnClickListener(this);
            rl_content = v.findViewById(R.id.rl_content);
            rl_content.setOnClickListener(this);
            // If applying the shared size fails, the error is logged and the holder is still
            // built.
            try {
                iv_icon.setLayoutParams(rl);
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }

        @Override
        public void onClick(View view) {
            if (AntiShake.check(view)) return;
            // Only these three views are registered with this listener, so every click that passes
            // the anti-shake check lands here.
            if (view == iv_icon || view == tv_enter || view == rl_content) {
                StoreModel storeModel = (StoreModel) iv_icon.getTag(R.string.product_tag);
                // The store is set first, so it is already current when the navigation switch and
                // the broadcast that follow run.
                MyApplication.setStore(storeModel);
                mActivity.navigationClick(0);
                sendBro();
            }
        }
    }

    private void sendBro() {
        // The action and the extra both carry the same "store_change" string.
        Intent i = new Intent("store_change");
        i.putExtra("store_change", "store_change");
        KUtils.sendBroadcast(i);
    }
}
