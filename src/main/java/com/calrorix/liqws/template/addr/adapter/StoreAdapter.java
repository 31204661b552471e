/*
 * Binds a province's stores to rows using the same row layout as NearStoreAdapter, but fills the
 * third text view with the city name instead of a distance.
 */
package com.calrorix.liqws.template.addr.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.StoreAllListBean;

import java.util.List;

/** 省份下的所有门店（两列）：门店名与地址 */
public class StoreAdapter extends CommonAdapter<StoreAllListBean.DataBean> {

    public StoreAdapter(Context context, List<StoreAllListBean.DataBean> datas) {
        super(context, R.layout.item_template_store, datas);
    }

    public List<StoreAllListBean.DataBean> getDataList() {
        return getData();
    }

    public void setDataList(List<StoreAllListBean.DataBean> list) {
        setData(list);
    }

    @Override
    protected void convert(ViewHolder holder, StoreAllListBean.DataBean item, int position) {
        holder.setText(R.id.tv_store_name, item.getStoreName());
        holder.setText(R.id.tv_store_address, item.getAddress());
        // tv_store_distance shows the city name here, not a distance.
        holder.setText(R.id.tv_store_distance, item.getCityName());
    }
}
