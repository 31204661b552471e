/*
 * Shows the merchants the user has favorited, page by page, with pull-to-refresh and load-more.
 * loadData only sends a request for ten items starting at startNum. The reply arrives later as a
 * MerchantBean event on the main thread, which appends the page and moves startNum to the offset
 * the response reports. A refresh, a successful favorite cancel and a collect-update message all
 * set startNum to 0 first, so the next reply replaces the list instead of adding to it.
 */
package com.calrorix.liqws.template.my.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.my.MerchantBean;
import com.calrorix.liqws.template.bean.my.MerchantDataBean;
import com.calrorix.liqws.template.bean.my.MerchantListBean;
import com.calrorix.liqws.template.my.adapter.MerchantAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class MerchantFragment extends ApFragment {
    /**
     * Wraps the adapter to add the load-more footer, and its enabled flag decides whether
     * scrolling to the end asks for another page.
     */
    private LoadMoreWrapper wrapperAdapter;
    @BindView(R.id.rl_favorite_empty)
    RelativeLayout emptyData;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    MerchantAdapter adapter;
    /**
     * Offset of the next page, taken from each successful reply; 0 means the next reply replaces
     * the list.
     */
    private int startNum = 0;
    private List<MerchantListBean> merchantList = new ArrayList<MerchantListBean>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_recycle_favorite_product, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so events can still arrive after the view
        // is gone.
        EventBusUtil.register(this);
        this.initViews();
        // Fetches the first page right away, with startNum still 0.
        loadData();
        return view;
    }

    private void initViews() {
        this.initRefresh();
        this.initRecycler();
    }

    private void initRefresh() {
        PtrHeader header = PtrHeaderFactory.create(mActivity, this.ptrFrameView);
        this.ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets the offset so the reply clears the old rows instead of adding to them.
                startNum=0;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });

        // Horizontal swipes do not start a pull.
        this.ptrFrameView.disableWhenHorizontalMove(true);
        this.ptrFrameView.setHeaderView(header.getView());
        this.ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh starts when the header is released, not while it is still being pulled.
        this.ptrFrameView.setPullToRefresh(false);
        this.ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    private void loadData() {
        // Returns right away; the result comes back only through onEventMainThread(MerchantBean).
        UserApi.getInstance().getFavoriteMerchantList(startNum, 10);
    }

    private void initRecycler() {
        this.recycleView.setLayoutManager(new LinearLayoutManager(mActivity));
        this.recycleView.setItemAnimator(new DefaultItemAnimator());
        this.recycleView.setHasFixedSize(true);
        this.adapter = new MerchantAdapter(mActivity, R.layout.module_recycle_favorite_merchant_item, merchantList);
        // The adapter is wrapped before it is set on the RecyclerView, so the footer shows under
        // the rows.
        this.wrapperAdapter = new LoadMoreWrapper(this.adapter);
        this.wrapperAdapter.initLoadMoreView(mActivity);
        this.wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the next page from the current startNum.
                MerchantFragment.this.loadData();
            }
        });
        this.recycleView.setAdapter(this.wrapperAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


    public void onEventMainThread(BaseResponse baseResponse) {
        this.dismissLoading();
        // Reacts only to replies tagged favoriteCancel; on success it turns load-more back on and
        // reloads from offset 0.
        if ("favoriteCancel".equals(baseResponse.extra)) {
            if (baseResponse.isSuccessCode()) {
                this.wrapperAdapter.setLoadMoreEnabled(true);
                ToastUtil.show(mActivity, "");
                this.startNum = 0;
                this.loadData();
            } else {
                ToastUtil.show(mActivity, baseResponse.desc);
            }
        }
    }

    public void onEventMainThread(MerchantBean bean) {
        this.dismissLoading();
        if (bean != null) {
            // ptrFrameView becomes null once the bindings are cleared, so an event that arrives
            // late skips the header update.
            if (this.ptrFrameView != null) {
                this.ptrFrameView.refreshComplete();
                this.ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                // Only a reply for offset 0 clears the old rows; later pages are added to the end.
                if (startNum == 0) {
                    adapter.clearData();
                }

                MerchantDataBean data  = bean.getData();
                merchantList = data.getList();
                // A full page of 10 or more turns load-more on; a shorter page, such as 7 rows, or
                // a null list means no more pages.
                if (merchantList != null && merchantList.size() >= 10) {
                    this.wrapperAdapter.setLoadMoreEnabled(true);
                } else {
                    this.wrapperAdapter.setLoadMoreEnabled(false);
                }
                // The next request continues from the offset the server returned, not from a count
                // kept here.
                startNum = data.getStartNum();
                adapter.addData(merchantList);
                wrapperAdapter.notifyDataSetChanged();
            } else {
                // A failed reply stops load-more and leaves the current rows in place.
                this.wrapperAdapter.setLoadMoreEnabled(false);
            }

            // Shows the empty view whenever the adapter has no rows, including after a failed
            // first load.
            if (adapter != null && adapter.getItemCount() > 0) {
                this.emptyData.setVisibility(View.GONE);
            } else {
                this.emptyData.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(CommonMessage event) {
        // A collect-update message reloads the first page so the list follows favorite changes
        // made elsewhere.
        if ("commercial_collect_update".equals(event.message)) {
            startNum = 0;
            loadData();
        }
    }
}
