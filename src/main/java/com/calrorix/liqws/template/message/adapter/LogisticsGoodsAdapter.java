/*
 * Binds one shipped item per row: its image through the shared image loader, its title, and its
 * count after an x.
 */
package com.calrorix.liqws.template.message.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.logistics.LogisticsDetailListBean;

import java.util.List;

/**
 * 物流单（查看物流）里的商品：图片、名称、件数。
 */
public class LogisticsGoodsAdapter extends CommonAdapter<LogisticsDetailListBean> {

    public LogisticsGoodsAdapter(Context context, int layoutId, List<LogisticsDetailListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LogisticsDetailListBean item, int position) {
        ImageLoader.display(holder.getView(R.id.iv_goods_image), item.getItemImage());
        holder.setText(R.id.tv_goods_title, item.getItemTitle());
        // Concatenation builds the count label, so a count of 3 reads x3.
        holder.setText(R.id.tv_goods_count, "x" + item.getItemCount());
    }
}
