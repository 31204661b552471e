/*
 * Binds one gift-card use record per row: store, order number, time, use type and amount.
 */
package com.calrorix.liqws.template.my.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.GiftCardRecordDataBean;

import java.util.List;

/**
 * 礼品卡的一条使用记录：门店、订单号、时间、用途与金额。
 */
public class GiftCardRecordAdapter extends CommonAdapter<GiftCardRecordDataBean> {

    public GiftCardRecordAdapter(Context context, int layoutId, List<GiftCardRecordDataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GiftCardRecordDataBean item, int position) {
        holder.setText(R.id.tv_record_store, item.getStoreName());
        holder.setText(R.id.tv_record_order, item.getOrderNo());
        holder.setText(R.id.tv_record_time, item.getUseTime());
        holder.setText(R.id.tv_record_type, item.getUseType());
        // The amount is formatted by PriceUtil and then placed in the module_order_number
        // template, the same one the favorite and gift-card lists use. Changing that template
        // changes all three.
        holder.setText(R.id.tv_record_amount, context.getString(R.string.module_order_number, PriceUtil.formatPrice(item.getUseAmount())));
    }
}
