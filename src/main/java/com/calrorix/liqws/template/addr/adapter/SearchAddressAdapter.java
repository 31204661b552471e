/*
 * Lists address search results with their name and address, and turns a row tap into a typed
 * SearchAddressListener callback. The tap is wired through the base adapter's item click listener,
 * so nothing is reported until setListener has been called.
 */
package com.calrorix.liqws.template.addr.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.BeanSearchAddress;

import java.util.List;

/** 搜到的地址：名称与地址，点一行即选中 */
public class SearchAddressAdapter extends CommonAdapter<BeanSearchAddress> {

    public interface SearchAddressListener {
        void onAddressSelected(BeanSearchAddress item);
    }

    public SearchAddressAdapter(Context context, List<BeanSearchAddress> datas) {
        super(context, R.layout.item_template_address, datas);
    }

    /**
     * Wraps the listener in an item click handler and casts the untyped item back to
     * BeanSearchAddress; the cast holds because the adapter is typed to that class.
     */
    public void setListener(final SearchAddressListener listener) {
        setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                listener.onAddressSelected((BeanSearchAddress) item);
            }
        });
    }

    @Override
    protected void convert(ViewHolder holder, BeanSearchAddress item, int position) {
        holder.setText(R.id.tv_address_name, item.name);
        holder.setText(R.id.tv_address_detail, item.address);
    }
}
