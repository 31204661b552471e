/*
 * Lists one merchant's promotions, each row showing the activity type and title; addData passes
 * further entries to the base adapter's addAll.
 */
package com.calrorix.liqws.template.category.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.commercial.MerActivityBean;

import java.util.List;

/** 商家页优惠弹窗里的一条优惠：类型与标题 */
public class CouponAdapter extends CommonAdapter<MerActivityBean.PromotionListBean.ActivityListBean> {

    public CouponAdapter(Context context, List<MerActivityBean.PromotionListBean.ActivityListBean> datas) {
        super(context, R.layout.item_template_coupon, datas);
    }

    public void addData(List<MerActivityBean.PromotionListBean.ActivityListBean> list) {
        addAll(list);
    }

    @Override
    protected void convert(ViewHolder holder, MerActivityBean.PromotionListBean.ActivityListBean item, int position) {
        // Both strings are shown exactly as received; no mapping from a type code to a label
        // happens here.
        holder.setText(R.id.tv_type, item.activityType);
        holder.setText(R.id.tv_desc, item.activityTitle);
    }
}
