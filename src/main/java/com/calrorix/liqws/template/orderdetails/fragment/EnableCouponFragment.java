/*
 * Lists the coupons the user can apply and reports the chosen one back. onCreateView binds the
 * views, then initCouponList builds the adapter from the "couponList" and "is_coupon_new"
 * arguments, and then setupSelectListener attaches to that adapter. The order matters because the
 * listener is set on the adapter created in the step before it. A selection is posted on the event
 * bus as a UseCouponRefreshBean carrying fee, code and the cancel flag, and the hosting activity
 * is then closed.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.lib.base.util.EventBusUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.balance.UseCouponListBean;
import com.calrorix.liqws.template.bean.balance.UseCouponRefreshBean;
import com.calrorix.liqws.template.orderdetails.adapter.EnableCouponAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 可使用的优惠券
 */
@RequiresApi(api = 23)
public class EnableCouponFragment extends ApFragment {

    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.rl_coupon_empty)
    RelativeLayout rl_coupon_empty;

    private View rootView;

    private EnableCouponAdapter couponAdapter;
    private String isNewCoupon;

    ArrayList<UseCouponListBean> couponList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.module_frgment_enable_coupon, container, false);
        ButterKnife.bind(this, rootView);

        initCouponList();

        setupSelectListener();

        return rootView;
    }

    private void setupSelectListener() {
        couponAdapter.setCouponSelectListener(new EnableCouponAdapter.CouponSelectListener() {
            @Override
            public void onCouponSelected(BigDecimal couponFee, String couponCode,boolean isShowCancel) {
                //优惠券被选择
                EventBusUtil.post(new UseCouponRefreshBean(couponFee, couponCode,isShowCancel));
                // The selection travels only in the event posted above; finishing the activity
                // returns the user to whatever screen was beneath it.
                activity.finish();
            }
        });
    }

    private void initCouponList() {

        couponList = getArguments().getParcelableArrayList("couponList");
        // Passed to the adapter unchanged; it is null when the key is absent.
        isNewCoupon = getArguments().getString("is_coupon_new");

        LinearLayoutManager ll = new LinearLayoutManager(activity);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(ll);

        couponAdapter = new EnableCouponAdapter(activity, R.layout.module_layout_discount_coupon_unused, couponList,isNewCoupon);
        rvCoupon.setAdapter(couponAdapter);

        // A null or empty list shows the empty panel and any non-empty list hides it. The adapter
        // is attached either way.
        if (couponList != null && couponList.size() > 0) {
            rl_coupon_empty.setVisibility(View.GONE);
        } else {
            rl_coupon_empty.setVisibility(View.VISIBLE);
        }

    }
}
