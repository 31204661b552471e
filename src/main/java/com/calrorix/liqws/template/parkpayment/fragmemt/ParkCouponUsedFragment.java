/*
 * Shows the used coupons in a list that supports pull-to-refresh and load-more. onCreateView binds
 * the views, registers on the event bus, builds the refresh frame and the list adapters, then
 * sends the first query. Pull-to-refresh and the load-more footer both call the same loader, and
 * the answer arrives later in onEventMainThread, filtered by the "used" tag. startNum is the
 * paging cursor they share: refresh resets it to 0, each successful answer replaces it with the
 * server's value, and a value of 0 makes the handler clear the list first.
 */
package com.calrorix.liqws.template.parkpayment.fragmemt;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusUtil;
import com.dranerel.lib.net.api.service.CouponService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.gift.DiscountCouponBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;
import com.calrorix.liqws.template.parkpayment.adapter.UsedCouponAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券-已使用
 */
public class ParkCouponUsedFragment extends ApFragment {

    private View rootView;

    /**
     * These four fields are assigned by the ButterKnife binding in onCreateView, so they are null
     * before it runs.
     */
    @BindView(R.id.rl_coupon_empty)
    RelativeLayout emptyData;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.bt_to_see)
    Button bt_to_see;

    /**
     * Wraps couponAdapter to add the load-more footer; its hasMore flag is set again from every
     * answer.
     */
    private LoadMoreWrapper wrapperAdapter;

    /**
     * Paging cursor sent with each query; 0 asks for the first page and marks the next answer as a
     * replacement rather than an append.
     */
    private int startNum = 0;

    UsedCouponAdapter couponAdapter;
    /**
     * List handed to the adapter at construction; the handler later reassigns this field to each
     * page it receives.
     */
    private List<MyCouponDataListBean> coupons = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.module_frgment_park_coupon, container, false);
        ButterKnife.bind(this, rootView);
        // Registration comes before the request is sent so its answer can reach onEventMainThread;
        // it is undone in onDestroy.
        EventBusUtil.register(this);
        initViews();
        // This runs after initViews because the response handler uses couponAdapter and
        // wrapperAdapter.
        loadUsedCoupons();
        return rootView;
    }

    private void loadUsedCoupons() {
        showLoading(null);
        // The last argument, "used", is the tag onEventMainThread checks to pick this fragment's
        // answers out of DiscountCouponBean events, which the unused and expired coupon fragments
        // also listen for.
        CouponService.getInstance().queryCoupons("used", startNum, "cartCoupon", "used");
    }

    private void initViews() {
        setupRefresh();
        setupRecyclerView();
    }

    @OnClick({R.id.bt_to_see})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_to_see:
                Intent intent = new Intent(mActivity, MainActivity.class);
                intent.putExtra("from_coupon", "from_coupon");
                mActivity.startActivity(intent);
                break;
        }
    }

    private void setupRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);

        couponAdapter = new UsedCouponAdapter(mActivity, R.layout.module_layout_park_coupon_used, coupons);
        wrapperAdapter = new LoadMoreWrapper(couponAdapter);
        wrapperAdapter.initLoadMoreView(mActivity);
        // Load-more queries with the current startNum unchanged, so the server continues from the
        // last cursor it returned.
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadUsedCoupons();
            }
        });
        recycleView.setAdapter(wrapperAdapter);
    }

    private void setupRefresh() {
        RefreshHeader header = RefreshHeaderFactory.create(mActivity, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the cursor makes the next successful answer clear the list, so a
                // refresh replaces the items instead of adding to them.
                startNum = 0;
                loadUsedCoupons();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The check is made against recycleView, so a pull can start a refresh only when
                // the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        ptrFrameView.setPullToRefresh(false);
        // The header stays visible until onEventMainThread calls refreshComplete.
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Receives every DiscountCouponBean posted on the bus, including answers to the other coupon
     * fragments' queries.
     */
    public void onEventMainThread(DiscountCouponBean event) {
        // This call comes before the null and tag checks, so any coupon event, even a null one or
        // one meant for another fragment, hides the loading indicator.
        hideLoading();
        if (event == null) {
            return;
        }
        if (!event.isEquals("used"))
            return;

        // ptrFrameView is null before the views are bound and after they are unbound.
        if (ptrFrameView != null) {
            ptrFrameView.refreshComplete();
            ptrFrameView.setVisibility(View.VISIBLE);
        }
        if (event.isSuccessCode()) {
            // startNum is still 0 here only for the first page or right after a refresh; later
            // pages are appended to the current items.
            if (startNum == 0) {
                couponAdapter.clear();
            }
            MyCouponDataBean respBean = event.getData();
            coupons = respBean.getList();
            coupons = respBean.getList();
            // A missing list or a page of fewer than 10 items turns load-more off, and 10 or more
            // keeps it on. For example, pages of 10 and then 7 stop paging after the second.
            if (coupons == null || coupons.size() < 10) {
                wrapperAdapter.setHasMore(false);
            } else {
                wrapperAdapter.setHasMore(true);
            }
            // The cursor the server returns is what the next load-more sends.
            startNum = respBean.getStartNum();
            couponAdapter.addAll(coupons);
            wrapperAdapter.notifyDataSetChanged();
        } else if (event.isErrorCode()) {
            wrapperAdapter.setHasMore(false);
            ToastUtil.showError(mActivity, mActivity.getString(R.string.text_network_error));
        } else {
            wrapperAdapter.setHasMore(false);
            if (!TextUtils.isEmpty(event.desc)) {
                ToastUtil.showMessage(mActivity, event.desc);
            }
        }

        // The check uses the adapter's total count, so when a later page fails, the earlier items
        // stay and the empty view stays hidden.
        if (couponAdapter != null && couponAdapter.getItemCount() > 0) {
            emptyData.setVisibility(View.GONE);
        } else {
            emptyData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event delivery to the destroyed fragment.
        EventBusUtil.unregister(this);
    }
}
