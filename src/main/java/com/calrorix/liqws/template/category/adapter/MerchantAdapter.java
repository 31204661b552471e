/*
 * Binds each merchant row to its image, name and description, all set on every bind so a recycled
 * row never keeps another merchant's text; addData hands further pages to the base adapter's
 * addAll.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.commercial.MerchantsBean;

import java.util.List;

/** 全部商家的一行：商家图、名称与介绍 */
public class MerchantAdapter extends CommonAdapter<MerchantsBean.MerchantsBeanItem> {

    public MerchantAdapter(Context context, List<MerchantsBean.MerchantsBeanItem> datas) {
        super(context, R.layout.item_template_merchant, datas);
    }

    /**
     * Nothing is cleared here; the given list goes straight to addAll.
     */
    public void addData(List<MerchantsBean.MerchantsBeanItem> list) {
        addAll(list);
    }

    @Override
    protected void convert(ViewHolder holder, MerchantsBean.MerchantsBeanItem item, int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.sd_merchant), item.getMerchantImg());
        holder.setText(R.id.tv_merchant_name, item.getMerchantName());
        holder.setText(R.id.tv_merchant_desc, item.getDescribe());
    }
}
