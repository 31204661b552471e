/*
 * Lets the user pick one coupon from a list supplied by the caller, reports the choice back and
 * then closes itself. The caller should call setData and setOnChecked before the view is built,
 * since initView passes listData to the CashCouponView once, in mode 4.
 */
package com.calrorix.liqws.fragment;

import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.view.CashCouponView;

import java.util.ArrayList;
import java.util.List;

public class CouponCheckFragment extends BaseFragment {
    private CashCouponView cashcoupon_view;
    public OnChecked onChecked;

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_cash_coupon_check;
    }

    @Override
    protected void initView(View view) {
        cashcoupon_view = view.findViewById(R.id.cashcoupon_view);
        cashcoupon_view.setEnabled(false);
        cashcoupon_view.setOnSuccess(new CashCouponView.OnSuccess() {
            @Override
            public void onCheck(String id, String couponName, float discount) {
                if (onChecked != null) {
                    onChecked.onCheck(id, couponName, discount);
                }
                mActivity.backFragment();
            }

            @Override
            public void onNotice(int type, int count, int totals) {

            }

            @Override
            public void stroll() {

            }
        });
        cashcoupon_view.setData(listData, 4);
    }

    /**
     * Replacing this after initView has run does not change the list already shown.
     */
    private List<CouponModel> listData = new ArrayList<>();

    public void setData(List<CouponModel> data) {
        listData = data;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setTitle(TextView textView) {
        textView.setText("选择优惠券");
    }

    @Override
    protected void setBack(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void getData() {

    }

    public interface OnChecked {
        void onCheck(String id, String couponName, float discount);
    }
}
