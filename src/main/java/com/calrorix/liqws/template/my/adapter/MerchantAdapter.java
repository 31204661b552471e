/*
 * Binds one favorited merchant per row: logo, name, floor with address, phone, and a cancel
 * button. The cancel button sends a request to drop the merchant from favorites. The request
 * carries the row's store and merchant codes with a fixed kind and a reply tag. The list itself is
 * not changed here.
 */
package com.calrorix.liqws.template.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.dranerel.lib.net.service.impl.MerchantService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.MerchantListBean;

import java.util.List;

/**
 * 收藏的商户：logo、名称、楼层与地址、电话；“取消收藏”发出取消收藏商户（种类 "Marwood"）的请求，
 * 回复带标签 "favoriteCancel"，由 MerchantFragment 重新加载列表。
 */
public class MerchantAdapter extends CommonAdapter<MerchantListBean> {

    public MerchantAdapter(Context context, int layoutId, List<MerchantListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final MerchantListBean item, int position) {
        ImageLoader.display(holder.getView(R.id.iv_merchant_logo), item.getLogoImg());
        holder.setText(R.id.tv_merchant_name, item.getMerchantName());
        // The floor gets a trailing space only when present: floor 3F with address X gives "3F X",
        // and no floor gives just "X". A null address becomes empty.
        String storey = TextUtils.isEmpty(item.getStorey()) ? "" : item.getStorey() + " ";
        holder.setText(R.id.tv_merchant_address, storey + (item.getAddress() == null ? "" : item.getAddress()));
        holder.setText(R.id.tv_merchant_tel, item.getTel());
        holder.getView(R.id.tv_merchant_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured on each bind, so the request always names the merchant
                // shown in this row.
                MerchantService.getInstance().cancelCollect("Marwood", item.getStoreCode(), item.getMerchantCode(), "favoriteCancel");
            }
        });
    }
}
