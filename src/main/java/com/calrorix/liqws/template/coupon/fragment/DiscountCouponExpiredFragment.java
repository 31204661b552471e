/*
 * Shows the user's expired coupons in a paged list with pull-to-refresh and load-more. Each
 * request goes through CouponApi, and the answer comes back as a DiscountCouponBean event; only
 * beans tagged expired are handled. startNum carries the paging offset: a refresh resets it to 0,
 * which makes the handler clear old rows, and each successful reply sets it to the server's next
 * offset. The empty view, which has a button that opens MainActivity, is shown whenever the
 * adapter holds no rows after a reply.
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
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.net.service.api.CouponApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.bean.gift.DiscountCouponBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataBean;
import com.calrorix.liqws.template.bean.gift.MyCouponDataListBean;
import com.calrorix.liqws.template.coupon.adapter.CouponListAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 已过期
 */
public class DiscountCouponExpiredFragment extends ApFragment {
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.rl_coupon_empty)
    RelativeLayout emptyData;
    @BindView(R.id.bt_to_see)
    Button bt_to_see;
    private View rootView;
    /**
     * Offset sent with each query; 0 means the first page.
     */
    private int startNum = 0;
    /**
     * True while a load-more request is waiting for its response; pull-to-refresh waits for it.
     */
    private boolean loadingMore = false;
    private LoadMoreWrapper loadMoreAdapter;
    /**
     * Handed to the adapter once; later replies replace this reference and pass the new page to
     * addData.
     */
    private List<MyCouponDataListBean> couponList = new ArrayList<>();
    CouponListAdapter couponAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.module_frgment_discount_coupon, container, false);
        ButterKnife.bind(this, rootView);
        EventBusUtil.register(this);
        initViews();
        // The first page is requested as soon as the view exists, with startNum still 0.
        requestCoupons();
        return rootView;
    }

    private void requestCoupons() {
        showLoading(null);
        // Results arrive only through onEventMainThread, so the event-bus registration in
        // onCreateView must come before this call.
        CouponApi.getInstance().queryCoupons("expired", startNum, "upCoupon", "expired");
    }

    private void initViews() {
        initRefresh();
        initRecycler();
    }

    private void initRecycler() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        couponAdapter = new CouponListAdapter(activity, R.layout.module_layout_discount_coupon_expired, couponList);
        // The wrapper adds the load-more footer around the coupon adapter and is the adapter set
        // on the RecyclerView, so data changes must notify the wrapper.
        loadMoreAdapter = new LoadMoreWrapper<>(couponAdapter);
        loadMoreAdapter.setContext(activity);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Set before the request so a pull cannot start a refresh while this page is
                // pending.
                loadingMore = true;
                requestCoupons();
            }
        });
        recycleView.setAdapter(loadMoreAdapter);
    }

    private void initRefresh() {
        final PtrHeader header = PtrHeaderFactory.create(activity, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting the offset makes the next successful reply clear the list before
                // adding rows.
                startNum = 0;
                requestCoupons();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is already scrolled to its top and no
                // page is pending.
                return !loadingMore
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // With pull-to-refresh off, a refresh starts when the user releases past the threshold,
        // not on reaching it.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    @OnClick({R.id.bt_to_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_to_see://选购优惠券
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("from_coupon", "from_coupon");
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(DiscountCouponBean bean) {
        // Called for every coupon event, including those for other tags, so the loader is hidden
        // either way.
        hideLoading();
        if (bean != null && bean.isEquals("expired")) {
            loadingMore = false;
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                if (startNum == 0)
                    couponAdapter.clearData();
                MyCouponDataBean data = bean.getData();
                couponList = data.getList();
                couponList = data.getList();
                // A full page unlocks load-more: 10 rows in the reply enable it, while 7 rows or a
                // null list disable it as the last page.
                if (couponList != null && couponList.size() >= 10) {
                    loadMoreAdapter.setLoadMoreEnabled(true);
                } else {
                    loadMoreAdapter.setLoadMoreEnabled(false);
                }
                // The next request continues from the offset the server reports, not from a count
                // kept here.
                startNum = data.getStartNum();
                couponAdapter.addData(couponList);
                loadMoreAdapter.notifyDataSetChanged();
            } else if (bean.isErrorCode()) {
                //接口错误
                loadMoreAdapter.setLoadMoreEnabled(false);
                ToastUtil.showError(activity, activity.getString(R.string.text_network_error));
            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
                if (!TextUtils.isEmpty(bean.desc))
                    ToastUtil.showWarning(activity, bean.desc);
            }
            // Checked after every reply, so a failed first page with no earlier rows still shows
            // the empty view.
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
        EventBusUtil.unregister(this);
    }
}
