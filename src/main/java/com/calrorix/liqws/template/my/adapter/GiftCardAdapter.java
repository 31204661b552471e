/*
 * Binds one gift card per row with name, code, formatted balance and end time, and makes the whole
 * row open that card's use-record screen. The card code and id travel as Intent extras under fixed
 * keys. Renaming a key here needs the same change wherever those extras are read.
 */
package com.calrorix.liqws.template.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.GiftCardListBean;
import com.calrorix.liqws.template.my.activity.GiftCardUseRecordActivity;

import java.util.List;

/**
 * 我的礼品卡列表：卡名、卡号、余额、有效期；点一张卡打开它的使用记录（GiftCardUseRecordActivity，
 * 带卡号 "gift_card" 与卡 id "gift_card_id"）。
 */
public class GiftCardAdapter extends CommonAdapter<GiftCardListBean> {

    public GiftCardAdapter(Context context, int layoutId, List<GiftCardListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final GiftCardListBean item, int position) {
        holder.setText(R.id.tv_card_name, item.getCardName());
        holder.setText(R.id.tv_card_code, item.getGiftCardCode());
        // The balance is formatted by PriceUtil and then placed in the module_order_number
        // template, the same one used for favorite prices.
        holder.setText(R.id.tv_card_balance, context.getString(R.string.module_order_number, PriceUtil.formatPrice(item.getBalance())));
        // A null end time is shown as empty text inside the end-time template rather than as null.
        holder.setText(R.id.tv_card_end_time, context.getString(R.string.module_gift_card_end_time, item.getEndTime() == null ? "" : item.getEndTime()));
        // The listener is replaced on every bind and captures this row's item, so a reused row
        // opens the card it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GiftCardUseRecordActivity.class);
                intent.putExtra("gift_card", item.getGiftCardCode());
                intent.putExtra("gift_card_id", item.getGiftCardId());
                context.startActivity(intent);
            }
        });
    }
}
