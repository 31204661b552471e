/*
 * Shows a paged list of coupons requested with the "received" status and refreshes it by pull-down
 * or by scrolling to the load-more footer. Each request goes through ApiService, and its result
 * comes back asynchronously as a DiscountCouponBean event on the main thread. startNum is shared
 * state between the two paths. A refresh resets it to 0, and every successful response replaces it
 * with the startNum the server returns. When startNum is 0, the handler clears the adapter before
 * appending, so a refresh replaces the list and a load-more extends it.
 */
package com.calrorix.liqws.template.orderdetails.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.bus.EventBusManager;
import com.dranerel.lib.net.api.impl.ApiService;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.DiscountCouponBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;
import com.calrorix.liqws.template.coupon.adapter.CouponAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券
 */
public class UnavailableFragment extends ApFragment {

    private View rootView;
    /**
     * Paging cursor sent with each request; 0 requests the first page and also tells the event
     * handler to clear the adapter first.
     */
    private int startNum = 0;
    CouponAdapter couponAdapter;
    /**
     * Handed to the adapter at construction; the event handler later points this field at each
     * received page's list.
     */
    private List<MyCouponDataListBean> couponList = new ArrayList<>();
    private LoadMoreWrapper wrapperAdapter;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.noDataTV)
    TextView emptyData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.module_frgment_discount_coupon, container, false);
        ButterKnife.bind(this, rootView);
        // Registration must happen before requestCoupons, or the response event could arrive with
        // no subscriber; onDestroy unregisters.
        EventBusManager.register(this);
        initViews();
        requestCoupons();
        return rootView;
    }

    private void requestCoupons() {
        // The loading indicator is dismissed in onEventMainThread, for any DiscountCouponBean it
        // receives.
        showLoading(null);
        // The third argument is the tag that onEventMainThread checks, so responses posted for
        // other screens using the same bean type are ignored here.
        ApiService.getInstance().getCouponList("received", Integer.valueOf(startNum), "UnavailableFragment");
    }

    private void initViews() {
        initRefresh();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        couponAdapter = new CouponAdapter(activity, R.layout.module_layout_discount_coupon_unused, couponList, true);
        // The wrapper adds the load-more footer around the coupon adapter; onLoadMore requests the
        // page at the current startNum without resetting it.
        wrapperAdapter = new LoadMoreWrapper(couponAdapter);
        wrapperAdapter.setContext(activity);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestCoupons();
            }
        });
        recycleView.setAdapter(wrapperAdapter);
    }

    private void initRefresh() {
        PtrHeader header = PtrHeaderFactory.create(activity, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Resetting to 0 makes the next response clear the adapter instead of appending to
                // old rows.
                startNum = 0;
                requestCoupons();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Checks the RecyclerView rather than the passed content view, so pull-down starts
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recycleView, view1);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // With pull-to-refresh off, the refresh fires on release past the threshold rather than
        // while still dragging, and the header stays visible until refreshComplete.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Example: the first request sends 0, so the adapter is cleared and page one is added, and
     * startNum becomes the value in the response, say 10; the next load-more then sends 10 and its
     * rows are appended.
     */
    public void onEventMainThread(DiscountCouponBean bean) {
        dismissLoading();
        if (bean != null && bean.isEquals("UnavailableFragment")) {
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                if (startNum == 0) {
                    couponAdapter.clear();
                }
                MyCouponDataBean data = bean.getData();
                couponList = data.getList();
                couponList = data.getList();
                // An empty or missing page turns the footer off, so load-more stops once the
                // server has no more rows.
                if (couponList != null && couponList.size() > 0) {
                    wrapperAdapter.setLoadMoreEnabled(true);
                } else {
                    wrapperAdapter.setLoadMoreEnabled(false);
                }
                startNum = data.getStartNum();
                couponAdapter.addData(couponList);
                wrapperAdapter.notifyDataSetChanged();
            } else if (bean.isErrorCode()) {
                // Both failure branches disable load-more so the footer does not keep
                // re-requesting a failing page.
                wrapperAdapter.setLoadMoreEnabled(false);
                ToastUtil.showError(activity, activity.getString(R.string.text_network_error));
            } else {
                wrapperAdapter.setLoadMoreEnabled(false);
                if (!TextUtils.isEmpty(bean.desc)) {
                    ToastUtil.showMessage(activity, bean.desc);
                }
            }
            // Decided from the adapter's count after this response, so a failed first load still
            // shows the no-data text.
            if (couponAdapter != null && couponAdapter.getItemCount() > 0) {
                emptyData.setVisibility(View.GONE);
            } else {
                emptyData.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

}
