/*
 * Binds one coupon per row of a list. Each row shows the amount with a ￥ sign, the name, the use
 * condition, the validity range and the description. The whole row is dimmed when the adapter was
 * built as unusable. The adapter keeps its own copy of the incoming list, so later changes come
 * only through addData and clearData.
 */
package com.calrorix.liqws.template.coupon.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券一行：面额、名称、使用条件、有效期与说明；unusable 为 true 时（不可用、已使用、已过期）整行置灰。
 * 列表是自己的一份，翻页时 addData，下拉刷新时 clear / clearData。
 */
public class UnusedCouponAdapter extends CommonAdapter<MyCouponDataListBean> {

    /**
     * Fixed for each adapter instance and applied to every row, so one list never mixes dimmed and
     * normal rows.
     */
    private final boolean unusable;

    public UnusedCouponAdapter(Context context, int layoutId, List<MyCouponDataListBean> datas, boolean unusable) {
        // Copying into a new ArrayList detaches the adapter from the caller's list, so later edits
        // to that list do not show up here. A null list is passed on as null rather than copied.
        super(context, layoutId, datas == null ? null : new ArrayList<>(datas));
        this.unusable = unusable;
    }

    public void addData(List<MyCouponDataListBean> list) {
        addAll(list);
    }

    public void clearData() {
        clear();
    }

    @Override
    protected void convert(ViewHolder holder, MyCouponDataListBean item, int position) {
        holder.setText(R.id.tv_coupon_fee, "￥" + PriceUtil.formatPrice(item.getCouponFee()));
        // A null name, condition or description is shown as empty text instead of the word null.
        holder.setText(R.id.tv_coupon_name, item.getCouponName() == null ? "" : item.getCouponName());
        holder.setText(R.id.tv_coupon_condition, item.getUseCondition() == null ? "" : item.getUseCondition());
        holder.setText(R.id.tv_coupon_time, context.getString(R.string.coupon_valid_time, item.getStartTime(), item.getEndTime()));
        holder.setText(R.id.tv_coupon_desc, item.getCouponDesc() == null ? "" : item.getCouponDesc());
        // Alpha is set on every bind, not only when dimming, so a reused row never keeps another
        // list's opacity: 0.5 for unusable lists, 1 otherwise.
        holder.itemView.setAlpha(unusable ? 0.5f : 1f);
    }
}
