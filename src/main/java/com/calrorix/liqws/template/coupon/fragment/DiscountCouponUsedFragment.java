/*
 * Shows the user's used coupons as a paged list with pull-to-refresh, and opens the main screen
 * from the empty-state button. onCreateView binds the views, subscribes to events, sets up the
 * refresh frame and list, then asks CouponService for the first page. The reply arrives as a
 * DiscountCouponBean event in onEventMainThread, which keeps only replies tagged "used", replaces
 * or appends rows, and updates load-more and the empty view. startNum is the paging offset shared
 * by requests and replies. loadingMore blocks a pull while a page request is pending.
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
import com.calrorix.liqws.template.coupon.adapter.UsedCouponAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券 已使用
 */
public class DiscountCouponUsedFragment extends ApFragment {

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
     * Offset sent with each request. A refresh resets it to 0, and each successful reply
     * overwrites it with the server's getStartNum() value.
     */
    private int startNum = 0;
    /**
     * True while a load-more request is waiting for its response; pull-to-refresh waits for it.
     */
    private boolean loadingMore = false;
    UsedCouponAdapter adapter;
    /**
     * Given to the adapter at construction; each successful reply then reassigns it to that page's
     * list before addData is called.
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
        // Binding comes before initViews, which uses the bound ptrFrameView and recycleView.
        ButterKnife.bind(this, rootView);
        // Subscribing before the first request lets its reply reach onEventMainThread.
        EventBusManager.register(this);
        initViews();
        loadCoupons();
        return rootView;
    }

    private void loadCoupons() {
        showLoading(null);
        // The final "used" is the tag onEventMainThread checks with isEquals; keep the two
        // identical.
        CouponService.getInstance().getCouponList("used", startNum, "upCoupon", "used");
    }


    private void initViews() {
        setupPtrFrame();
        setupRecycler();
    }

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

    private void setupRecycler() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        adapter = new UsedCouponAdapter(activity, R.layout.module_layout_discount_coupon_used, couponList);
        // The wrapper is the adapter set on the RecyclerView; it raises onLoadMore and is the one
        // notified after rows change.
        wrapperAdapter = new RecyclerWrapperAdapter(adapter);
        wrapperAdapter.setContext(activity);
        wrapperAdapter.setOnLoadMoreListener(new RecyclerWrapperAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Blocks pull-to-refresh until the reply arrives. startNum keeps the server's last
                // offset, so this request continues from there.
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
                // A 0 offset fetches the first page and tells onEventMainThread to drop the
                // existing rows.
                startNum = 0;
                loadCoupons();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull starts only when recycleView is scrolled to the top and no page is pending.
                return !loadingMore
                        && PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });

        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh fires only when the pull is released, and the next line keeps the header visible
        // until refreshComplete.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    /**
     * The hideLoading call comes before the tag filter, so replies meant for another list also
     * hide this indicator.
     */
    public void onEventMainThread(DiscountCouponBean event) {
        hideLoading();
        if (event == null || !event.isEquals("used")) {
            return;
        }
        // Any reply tagged "used", successful or not, ends the pending load and the refresh
        // animation.
        loadingMore = false;
        if (ptrFrameView != null) {
            ptrFrameView.refreshComplete();
            ptrFrameView.setVisibility(View.VISIBLE);
        }
        if (event.isSuccessCode()) {
            // A 0 here means the reply answers a first-page request, so the old rows are cleared.
            // This must be checked before startNum is replaced.
            if (startNum == 0) {
                adapter.clear();
            }
            MyCouponDataBean data = event.getData();
            couponList = data.getList();
            couponList = data.getList();
            // Load-more stays on only when a page brings at least 10 rows. For example, 10 rows
            // keeps it on, but a page of 9 turns it off and ends paging.
            if (couponList != null && couponList.size() >= 10) {
                wrapperAdapter.setLoadMoreEnabled(true);
            } else {
                wrapperAdapter.setLoadMoreEnabled(false);
            }
            startNum = data.getStartNum();
            adapter.addData(couponList);
            wrapperAdapter.notifyDataSetChanged();
        } else if (event.isErrorCode()) {
            // Failure turns load-more off until a later successful reply with enough rows.
            wrapperAdapter.setLoadMoreEnabled(false);
            ToastUtil.showError(activity, activity.getString(R.string.text_network_error));
        } else {
            wrapperAdapter.setLoadMoreEnabled(false);
            if (!TextUtils.isEmpty(event.desc)) {
                ToastUtil.showMessage(activity, event.desc);
            }
        }
        // Follows the adapter's row count after every outcome, so a first load that fails or
        // returns nothing shows the empty view.
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyData.setVisibility(View.GONE);
        } else {
            emptyData.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery once the fragment is destroyed.
        EventBusManager.unregister(this);
    }
}
