/*
 * Binds each promotion activity of a product to one row of the coupon item layout. The row's type
 * label is filled from the activity's type and its description from the activity's title.
 */
package com.calrorix.liqws.template.product.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.details.ProductDetailsDataBean;

import java.util.List;

/** 商品促销弹窗的一行（SaleActivityListDialog）：活动类型与标题 */
public class SaleActivityAdapter extends BaseQuickAdapter<ProductDetailsDataBean.PromotionListBean.ActivityListBean, BaseViewHolder> {

    public SaleActivityAdapter(Context context, List<ProductDetailsDataBean.PromotionListBean.ActivityListBean> data) {
        // The context argument is not passed on; only the layout and the data list reach the base
        // adapter.
        super(R.layout.item_template_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailsDataBean.PromotionListBean.ActivityListBean item) {
        helper.setText(R.id.tv_type, item.getActivityType());
        helper.setText(R.id.tv_desc, item.getActivityTitle());
    }
}
