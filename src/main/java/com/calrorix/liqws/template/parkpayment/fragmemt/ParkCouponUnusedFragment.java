/*
 * Lists the coupons queried with status "received" in a list that supports pull-to-refresh and
 * load-more, and lets the user pick one. onCreateView binds the views, registers on the event bus,
 * reads the "type" argument, builds the adapters, sends the first query, then attaches the select
 * listener. Answers arrive in onEventMainThread, which keeps only those tagged "rec". Picking a
 * coupon posts a CouponSelectEvent carrying its fee and code and finishes the hosting activity.
 * startNum is the paging cursor shared by refresh, load-more and the handler.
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
import com.calrorix.liqws.template.parkpayment.adapter.UnusedCouponAdapter;
import com.calrorix.liqws.template.parkpayment.event.CouponSelectEvent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券-未使用
 */
public class ParkCouponUnusedFragment extends ApFragment {

    private View rootView;
    /**
     * Wraps couponAdapter to add the load-more footer; its hasMore flag is set again from every
     * answer.
     */
    private LoadMoreWrapper wrapperAdapter;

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

    // 优惠券类型
    private String couponType;

    /**
     * Paging cursor sent with each query; 0 asks for the first page and marks the next answer as a
     * replacement rather than an append.
     */
    private int startNum = 0;

    UnusedCouponAdapter couponAdapter;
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
        // This must run before initViews, because setupRecyclerView passes couponType into the
        // adapter.
        readArguments();
        initViews();
        loadCoupons();
        // This comes after initViews, which creates couponAdapter.
        setSelectListener();
        return rootView;
    }

    private void setSelectListener() {
        couponAdapter.setSelectListener(new UnusedCouponAdapter.SelectListener() {
            @Override
            public void onSelect(BigDecimal fee, String couponCode) {
                // The selected coupon's fee and code go back over the bus, then the hosting
                // activity is finished, closing the screen.
                EventBusUtil.post(new CouponSelectEvent(fee, couponCode));
                mActivity.finish();
            }
        });
    }

    private void readArguments() {
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments bundle, because getArguments returns null
        // without one.
        couponType = arguments.getString("type");
    }

    private void loadCoupons() {
        showLoading(null);
        // The last argument, "rec", is the tag onEventMainThread checks to pick this fragment's
        // answers out of DiscountCouponBean events, which the used and expired coupon fragments
        // also listen for.
        CouponService.getInstance().queryCoupons("received", startNum, "cartCoupon", "rec");
    }

    private void initViews() {
        setupRefresh();
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);

        couponAdapter = new UnusedCouponAdapter(mActivity, R.layout.module_layout_park_coupon_unused, coupons, couponType);
        wrapperAdapter = new LoadMoreWrapper(couponAdapter);
        wrapperAdapter.initLoadMoreView(mActivity);
        // Load-more queries with the current startNum unchanged, so the server continues from the
        // last cursor it returned.
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadCoupons();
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
                loadCoupons();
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
        if (!event.isEquals("rec"))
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
            // Unlike the used and expired lists, any non-empty page keeps load-more on, and only a
            // missing or empty page turns it off. For example, a page of 3 keeps paging, and the
            // next answer with 0 items stops it.
            if (coupons == null || coupons.size() <= 0) {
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
