/*
 * Lists places near the map centre with their name and address, and turns a row tap into a typed
 * PoiSelectListener callback. The tap is wired through the base adapter's item click listener, so
 * no selection is reported until setPoiSelectListener has been called.
 */
package com.calrorix.liqws.template.addr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.BeanPoiAddress;

import java.util.List;

/** 地图中心附近的地点：名称与地址，点一行即选中 */
public class PoiAddressAdapter extends CommonAdapter<BeanPoiAddress> {

    public interface PoiSelectListener {
        void onPoiSelected(BeanPoiAddress beanPoiAddress);
    }

    public PoiAddressAdapter(Context context, List<BeanPoiAddress> datas) {
        super(context, R.layout.item_template_address, datas);
    }

    /**
     * Wraps the listener in an item click handler and casts the untyped item back to
     * BeanPoiAddress; the cast holds because the adapter is typed to that class.
     */
    public void setPoiSelectListener(final PoiSelectListener listener) {
        setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                listener.onPoiSelected((BeanPoiAddress) item);
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, BeanPoiAddress item, int position) {
        holder.setText(R.id.tv_address_name, item.name);
        holder.setText(R.id.tv_address_detail, item.address);
    }
}
