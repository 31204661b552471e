/*
 * Shows a read-only vertical list of coupons taken from the fragment arguments, with an
 * empty-state panel when there are none. onCreateView inflates the layout and binds the views with
 * ButterKnife before it calls setupList, because setupList needs the bound RecyclerView and empty
 * panel. The list stored under the "disCoupon" key goes straight into a DisableCouponAdapter.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.balance.UnableCouponListBean;
import com.calrorix.liqws.template.orderdetails.adapter.DisableCouponAdapter;

import java.util.ArrayList;

/**已失效的优惠券
 */

public class DisableCouponFragment extends ApFragment {

    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.rl_coupon_empty)
    RelativeLayout rl_coupon_empty;

    private View rootView;

    private DisableCouponAdapter couponAdapter;
    ArrayList<UnableCouponListBean> couponList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.module_frgment_enable_coupon, container, false);
        ButterKnife.bind(this, rootView);

        setupList();

        return rootView;
    }

    private void setupList(){

        // The list is read on every view creation, so the fragment must be created with an
        // arguments Bundle. A missing key yields null, and the adapter receives that null as is.
        couponList = getArguments().getParcelableArrayList("disCoupon");

        LinearLayoutManager ll = new LinearLayoutManager(activity);
        ll.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(ll);

        couponAdapter = new DisableCouponAdapter(activity, R.layout.module_recycle_disable_coupon ,couponList);
        rvCoupon.setAdapter(couponAdapter);

        // A null list and an empty list both show the empty panel; a list with at least one coupon
        // hides it. The adapter is attached in every case.
        if (couponList != null && couponList.size() > 0){
            rl_coupon_empty.setVisibility(View.GONE);
        } else {
            rl_coupon_empty.setVisibility(View.VISIBLE);
        }
    }
}
