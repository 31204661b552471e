/*
 * Shows usable coupons, compares each one's code with the code chosen when the adapter was built,
 * and reports taps to one listener. The checkmark and the tap result both come from the same
 * bind-time comparison.
 */
package com.calrorix.liqws.template.orderdetails.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.PriceUtil;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.balance.UseCouponListBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 结算时可用的优惠券：面额、名称、使用条件、有效期；当前选用的那张（券码为 selectedCode）打勾。
 * 点一张选用它（CouponSelectListener 收到面额、券码、显示“不使用”），再点已选的那张则不用券（0、空券码）。
 */
public class EnableCouponAdapter extends CommonAdapter<UseCouponListBean> {

    public interface CouponSelectListener {
        void onCouponSelected(BigDecimal couponFee, String couponCode, boolean isShowCancel);
    }

    /**
     * Final, so the checkmark reflects this one value for the adapter's whole lifetime.
     */
    private final String selectedCode;
    private CouponSelectListener listener;

    public EnableCouponAdapter(Context context, int layoutId, List<UseCouponListBean> datas, String selectedCode) {
        super(context, layoutId, datas);
        this.selectedCode = selectedCode;
    }

    public void setCouponSelectListener(CouponSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final UseCouponListBean item, int position) {
        holder.setText(R.id.tv_coupon_fee, "￥" + PriceUtil.formatPrice(item.getCouponFee()));
        holder.setText(R.id.tv_coupon_name, item.getCouponName() == null ? "" : item.getCouponName());
        holder.setText(R.id.tv_coupon_condition, item.getUseCondition() == null ? "" : item.getUseCondition());
        holder.setText(R.id.tv_coupon_time, context.getString(R.string.coupon_valid_time, item.getStartTime(), item.getEndTime()));
        // A null or empty selected code matches no row. Example: selectedCode "A1" marks only the
        // row whose code equals "A1".
        final boolean selected = !TextUtils.isEmpty(selectedCode) && selectedCode.equals(item.getCouponCode());
        holder.setVisible(R.id.iv_coupon_selected, selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, a tap does nothing.
                if (listener == null) {
                    return;
                }
                // Tapping the marked row reports a zero fee and an empty code, meaning no coupon,
                // with isShowCancel false. Any other row reports its own fee and code with
                // isShowCancel true.
                if (selected) {
                    listener.onCouponSelected(BigDecimal.ZERO, "", false);
                } else {
                    listener.onCouponSelected(item.getCouponFee(), item.getCouponCode(), true);
                }
            }
        });
    }
}
