/*
 * Binds nearby stores to rows of name, address and distance, and exposes the adapter's list
 * through getDataList and setDataList.
 */
package com.calrorix.liqws.template.addr.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.home.SelectNearStoresBean;

import java.util.List;
import java.util.Locale;

/** 附近门店的一行：门店名、地址与距离 */
public class NearStoreAdapter extends CommonAdapter<SelectNearStoresBean.DataBean> {

    public NearStoreAdapter(Context context, List<SelectNearStoresBean.DataBean> datas) {
        super(context, R.layout.item_template_store, datas);
    }

    public List<SelectNearStoresBean.DataBean> getDataList() {
        return getData();
    }

    public void setDataList(List<SelectNearStoresBean.DataBean> list) {
        setData(list);
    }

    @Override
    protected void convert(ViewHolder holder, SelectNearStoresBean.DataBean item, int position) {
        holder.setText(R.id.tv_store_name, item.getStoreName());
        holder.setText(R.id.tv_store_address, item.getAddress());
        // 距离以千米计，如 1.234 显示为 1.2km
        holder.setText(R.id.tv_store_distance, String.format(Locale.ROOT, "%.1fkm", item.getDistance()));
    }
}
