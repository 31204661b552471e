/*
 * Shows the user's favourite products in a two-column grid with pull-to-refresh and load-more
 * paging. Paging state lives in startNum: loadFavorites asks UserApi for 10 items from that
 * offset. The FavoriteBean handler clears the adapter when startNum is 0, appends the page, takes
 * the next offset from the reply and leaves load-more on only after a full page. A pull, a
 * successful removal tagged "cancleFramgent" and a "collect_update" message all restart from
 * offset 0. EventBus registration made in onCreateView is undone in onDestroy.
 */
package com.calrorix.liqws.template.my.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranerel.commonbusinesslib.base.fragment.ApFragment;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreRecyclerWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.RefreshHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.service.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BeanRemoveCollectProduct;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.my.FavoriteBean;
import com.calrorix.liqws.template.bean.my.FavoriteDataBean;
import com.calrorix.liqws.template.bean.my.FavoriteListBean;
import com.calrorix.liqws.template.my.adapter.FavoriteProductAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class ProductFragment extends ApFragment {
    @BindView(R.id.rl_favorite_empty) RelativeLayout emptyData;
    @BindView(R.id.ptrFrameView) PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.dataRV) RecyclerView recycleView;
    FavoriteProductAdapter adapter;
    private LoadMoreRecyclerWrapper loadMoreAdapter;
    /**
     * Offset sent with each request; 0 marks the first page and makes the next reply replace the
     * rows instead of appending to them.
     */
    private int startNum = 0;
    private List<FavoriteListBean> favoriteList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_recycle_favorite_product, container, false);
        ButterKnife.bind(this, view);
        EventBusUtil.register(this);
        loadFavorites();
        setupViews();
        return view;
    }

    private void setupViews() {
        setupPullToRefresh();
        setupRecyclerView();
    }

    private void setupPullToRefresh() {
        RefreshHeader header = RefreshHeaderFactory.create(context, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull always restarts from the first page.
                startNum = 0;
                loadFavorites();
            }

            @Override public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when recycleView is scrolled to its top, as checked by the
                // library's default handler.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });

        // Keeps horizontal drags from starting the pull gesture.
        ptrFrameView.disableWhenHorizontalMove(true);

        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // With false, the refresh fires on release rather than as soon as the pull distance is
        // reached; the next line keeps the header shown while loading.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    private void loadFavorites() {
        // The page size of 10 must match the 10 used in the full-page check of the FavoriteBean
        // handler, or load-more would switch off too early or never.
        UserApi.getInstance().requestFavoriteList(startNum, 10);
    }

    private void setupRecyclerView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        recycleView.setLayoutManager(gridLayoutManager);
        adapter = new FavoriteProductAdapter(context, R.layout.module_recycle_favorite_item, favoriteList);
        // The wrapper adds the load-more footer around FavoriteProductAdapter; its listener
        // requests again with the startNum left by the last reply.
        loadMoreAdapter = new LoadMoreRecyclerWrapper<>(adapter);
        loadMoreAdapter.setContext(context);
        loadMoreAdapter.setOnLoadMoreListener(new LoadMoreRecyclerWrapper.OnLoadMoreListener() {
            @Override public void onLoadMore() {
                loadFavorites();
            }
        });
        recycleView.setAdapter(loadMoreAdapter);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * 删除收藏
     */
    public void onEvent(BeanRemoveCollectProduct bean) {
        // Only removal events tagged "cancleFramgent" are handled. On success load-more is
        // switched back on, since the reloaded first page decides again whether more pages exist.
        if ("cancleFramgent".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                loadMoreAdapter.setLoadMoreEnabled(true);
                startNum = 0;//从第一页重新加载
                loadFavorites();
            } else {
                ToastUtil.showWarning(context, bean.desc);
            }
        }
    }

    /**
     * 加入购物车
     */
    public void onEventMainThread(BaseResponse bean) {
        // Every BaseResponse on the bus reaches this handler; only those tagged
        // "favorite_add_cart" produce a toast.
        if ("favorite_add_cart".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.show(context, "加入购物车成功");
            } else {
                ToastUtil.show(context, bean.desc);
            }
        }
    }


    public void onEventMainThread(FavoriteBean bean) {
        // The refresh animation is ended on every reply, whether it succeeded or failed.
        hideLoading();
        if (bean != null) {
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                // Offset 0 means a fresh load, so old rows are cleared before the page is
                // appended.
                if (startNum == 0) {
                    adapter.clearData();
                }

                FavoriteDataBean data = bean.getData();
                favoriteList = data.getList();
                // Load-more stays on only when a full page of 10 items comes back. A shorter page
                // turns it off.
                if (favoriteList != null && favoriteList.size() >= 10) {
                    loadMoreAdapter.setLoadMoreEnabled(true);
                } else {
                    loadMoreAdapter.setLoadMoreEnabled(false);
                }

                // The next offset comes from the server's reply, not from counting the rows held
                // here.
                startNum = data.getStartNum();
                adapter.addData(favoriteList);
                loadMoreAdapter.refresh();

            } else {
                loadMoreAdapter.setLoadMoreEnabled(false);
                ToastUtil.showError(context, bean.desc);
            }
            // The empty placeholder follows the adapter's total row count, so a failed request
            // that leaves earlier rows in place keeps it hidden.
            if (adapter != null && adapter.getDataCount() > 0) {
                emptyData.setVisibility(View.GONE);
            } else {
                emptyData.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEvent(CommonMessage bean) {
        // Any "collect_update" message reloads the list from the first page.
        if ("collect_update".equals(bean.message)) {
            startNum = 0;
            loadFavorites();
        }
    }
}
