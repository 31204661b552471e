/*
 * Supplies one row per page-content entry, inflated from the o2o service coupon layout. Each
 * holder looks up the title, distance, address and enter text views once, and the row count
 * follows the list, with a null list treated as empty.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.utils.ContextHolder;

import java.util.List;

//o2o的优惠券
public class ServiceCouponAdapter extends RecyclerView.Adapter<ServiceCouponAdapter.ViewHolder> {

    private List<JsPageContentDetailBean> listD;
    private final LayoutInflater inflater;

    public ServiceCouponAdapter(List<JsPageContentDetailBean> listD) {
        this.listD = listD;
        // The inflater comes from whatever ContextHolder.currentActivity holds at construction, so
        // that must refer to a live activity before this adapter is created.
        inflater = LayoutInflater.from(ContextHolder.currentActivity);
    }

    public void setData(List<JsPageContentDetailBean> listD) {
        // Only swaps the list reference, so the caller has to notify the adapter for the row count
        // to update.
        this.listD = listD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.o2o_item_service_coupon, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Static, so holders keep no reference to the adapter or its list.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_distance;
        TextView tv_address;
        TextView tv_enter;

        ViewHolder(View itemView) {
            super(itemView);
            this.tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            this.tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            this.tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            this.tv_enter = (TextView) itemView.findViewById(R.id.tv_enter);
        }
    }
}
