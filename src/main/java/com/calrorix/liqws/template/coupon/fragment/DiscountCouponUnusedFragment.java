/*
 * Shows the user's received coupons as a paged list with pull-to-refresh, and opens the main
 * screen from the empty-state button. onCreateView binds the views, subscribes to events, sets up
 * the refresh frame and list, then asks CouponService for the first page. The reply arrives later
 * as a DiscountCouponBean event in onEventMainThread, which keeps only replies tagged "rec",
 * replaces or appends rows, and updates load-more and the empty view. startNum is the paging
 * offset shared by requests and replies. loadingMore blocks a pull while a page request is
 * pending.
 */
package com.calrorix.liqws.template.coupon.fragment;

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
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.RecyclerWrapperAdapter;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusManager;
import com.dranerel.lib.network.api.service.CouponService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.gift.DiscountCouponBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;
import com.calrorix.liqws.template.coupon.adapter.UnusedCouponAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 未使用
 */
public class DiscountCouponUnusedFragment extends ApFragment {

    private View rootView;
    @BindView(R.id.bt_to_see)
    Button bt_to_see; //去首页
    @BindView(R.id.rl_coupon_empty)
    RelativeLayout emptyData; //空布局
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    private RecyclerWrapperAdapter wrapperAdapter;
    /**
     * Offset sent with each request. A refresh sets it back to 0, and each successful reply
     * overwrites it with the server's value. For example, after a reply with getStartNum() 10, the
     * next load-more asks from 10.
     */
    private int startNum = 0;
    /**
     * True while a load-more request is waiting for its response; pull-to-refresh waits for it.
     */
    private boolean loadingMore = false;
    UnusedCouponAdapter adapter;
    /**
     * Handed to the adapter when it is built; each successful reply then points this field at that
     * page's list before it is passed to addData.
     */
    private List<MyCouponDataListBean> couponList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.module_frgment_discount_coupon, container, false);
        // Must run before initViews, because setupPtrFrame and setupRecycler use the bound
        // ptrFrameView and recycleView.
        ButterKnife.bind(this, rootView);
        // Subscribes before the first request is sent, so its reply event reaches
        // onEventMainThread.
        EventBusManager.register(this);
        initViews();
        // The first request uses startNum 0, so the reply is treated as a first page.
        loadCoupons();
        return rootView;
    }

    /**
     * The last argument must match the tag onEventMainThread checks with isEquals("rec"); change
     * the two together.
     */
    private void loadCoupons() {
        showLoading(null);
        CouponService.getInstance().getCouponList("received", startNum, "upCoupon", "rec");
    }

    private void initViews() {
        setupPtrFrame();
        setupRecycler();
    }

    private void setupRecycler() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        adapter = new UnusedCouponAdapter(activity, R.layout.module_layout_discount_coupon_unused, couponList, false);
        // The RecyclerView gets the wrapper, not the inner adapter, so the wrapper is what raises
        // onLoadMore and what gets notified after rows change.
        wrapperAdapter = new RecyclerWrapperAdapter(adapter);
        wrapperAdapter.setContext(activity);
        wrapperAdapter.setOnLoadMoreListener(new RecyclerWrapperAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Set before the request so checkCanDoRefresh refuses a pull until the reply
                // clears it. startNum keeps the last server offset, so this asks for the following
                // page.
                loadingMore = true;
                loadCoupons();
            }
        });
        recycleView.setAdapter(wrapperAdapter);
    }

    private void setupPtrFrame() {
        PtrHeader header = PtrHeaderFactory.create(activity, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // With the offset at 0, the request fetches the first page, and onEventMainThread
                // clears the old rows when the reply arrives.
                startNum = 0;
                loadCoupons();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks recycleView rather than content, so a pull only starts when the list is
                // scrolled to the top, and not while a page is pending.
                return !loadingMore
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });

        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // With this false, the refresh starts only when the user releases the pull.
        // setKeepHeaderWhenRefresh below keeps the header shown until refreshComplete is called.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Opens MainActivity with the from_coupon extra; bt_to_see is the only view bound here, so the
     * default branch does nothing.
     */
    @OnClick({R.id.bt_to_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_to_see: {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("from_coupon", "from_coupon");
                activity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    public void onEventMainThread(DiscountCouponBean event) {
        // Runs before the tag check, so any DiscountCouponBean event, including one for another
        // list, hides this fragment's loading indicator.
        hideLoading();
        if (event == null || !event.isEquals("rec")) {
            return;
        }
        // Every reply with the matching tag, success or not, clears the pending flag and ends the
        // refresh animation, so pulling works again.
        loadingMore = false;
        if (ptrFrameView != null) {
            ptrFrameView.refreshComplete();
            ptrFrameView.setVisibility(View.VISIBLE);
        }
        if (event.isSuccessCode()) {
            // startNum still being 0 means this reply answers a first-page request, from the first
            // load or a refresh, so the old rows are dropped. The check must come before startNum
            // is overwritten below.
            if (startNum == 0) {
                adapter.clear();
            }
            MyCouponDataBean data = event.getData();
            couponList = data.getList();
            couponList = data.getList();
            // Load-more stays on while a page has at least one row. For example, a page of 3 keeps
            // it on, and a later empty or null page turns it off.
            if (couponList != null && couponList.size() > 0) {
                wrapperAdapter.setLoadMoreEnabled(true);
            } else {
                wrapperAdapter.setLoadMoreEnabled(false);
            }
            startNum = data.getStartNum();
            adapter.addData(couponList);
            wrapperAdapter.notifyDataSetChanged();
        } else if (event.isErrorCode()) {
            // A failed request turns load-more off; only a later successful reply turns it back
            // on.
            wrapperAdapter.setLoadMoreEnabled(false);
            ToastUtil.showError(activity, activity.getString(R.string.text_network_error));
        } else {
            wrapperAdapter.setLoadMoreEnabled(false);
            if (!TextUtils.isEmpty(event.desc)) {
                ToastUtil.showMessage(activity, event.desc);
            }
        }
        // Decided from the adapter's row count after every outcome: a failed first load with no
        // rows shows the empty view, while a failed later page leaves earlier rows visible.
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyData.setVisibility(View.GONE);
        } else {
            emptyData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery after the fragment is destroyed.
        EventBusManager.unregister(this);
    }
}
