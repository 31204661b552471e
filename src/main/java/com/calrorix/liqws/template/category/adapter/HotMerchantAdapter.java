/*
 * Binds each hot merchant to a cell showing only its image; unlike the other merchant adapters it
 * offers no addData, so items come from the constructor's list.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.commercial.HotMerchantsBean;

import java.util.List;

/** 热门商家（四列）：商家图 */
public class HotMerchantAdapter extends CommonAdapter<HotMerchantsBean> {

    public HotMerchantAdapter(Context context, List<HotMerchantsBean> datas) {
        super(context, R.layout.item_template_hot_merchant, datas);
    }

    @Override
    protected void convert(ViewHolder holder, HotMerchantsBean item, int position) {
        // Runs on every bind, so a recycled cell gets the current merchant's image.
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.sd_merchant), item.getMerchantImg());
    }
}
