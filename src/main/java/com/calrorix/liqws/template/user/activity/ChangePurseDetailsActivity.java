/*
 * Shows a paged list of points-change records with pull-to-refresh and load-more. requestData asks
 * UserApi for a page of 10 starting at pageIndex, and the answer arrives later as a
 * ChangePurseBean on the event bus. onEventMainThread handles it by clearing the adapter on a
 * first page, appending the records, setting whether more can load and storing the server's next
 * start number in pageIndex. Refresh resets pageIndex to 0 while load-more reuses the stored
 * value, so both go through the same request and handler. The activity registers with the event
 * bus in onCreate and unregisters in onDestroy.
 */
package com.calrorix.liqws.template.user.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.network.service.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.points.ChangePurseBean;
import com.calrorix.liqws.template.bean.points.ChangePurseDataBean;
import com.calrorix.liqws.template.bean.points.ChangePurseListBean;
import com.calrorix.liqws.template.user.adapter.ChangePurseAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：积分明细Activity
 */

public class ChangePurseDetailsActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView name;
    @BindView(R.id.rl_empty)
    RelativeLayout emptyData;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    ChangePurseAdapter adapter;
    @BindView(R.id.v_line)
    View v_line;

    private LoadMoreWrapper wrapperAdapter;
    /**
     * Start offset for the next request; 0 means a fresh first page, which makes the result
     * handler clear the list before adding.
     */
    private int pageIndex = 0;
    private List<ChangePurseListBean> purseList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_change_purse_details);
        ButterKnife.bind(this);//注入View到当前Activity
        EventBusUtil.register(this);
        initViews();
        requestData();
    }

    private void initViews() {
        name.setText(getString(R.string.module_change_details));
        setupRefresh();
        setupRecycler();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 初始化下拉刷新
     */
    private void setupRefresh() {
        PtrHeader header = PtrHeaderFactory.createHeader(context, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes the next result replace the list instead of appending to
                // it.
                pageIndex = 0;
                requestData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may begin only when the list itself is scrolled to its top, so a
                // downward drag in the middle of the list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh starts when the pull is released rather than as soon as the header passes the
        // threshold. The header stays shown until the result handler calls refreshComplete.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    private void requestData() {
        showLoading(null);
        // The page size of 10 matches the threshold the result handler uses to decide whether
        // another page may exist.
        UserApi.getInstance().getChangePurseList(pageIndex, 10);
    }

    private void setupRecycler() {
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);

        adapter = new ChangePurseAdapter(context, R.layout.module_recycle_change_purse, purseList);
        wrapperAdapter = new LoadMoreWrapper(adapter);
        wrapperAdapter.initLoadMoreView(context);
        // Load-more sends the pageIndex left by the last successful result, so it asks for the
        // page after the ones already shown.
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        recycleView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


    /**
     * Every result ends the loading indicator and the refresh header before its code is checked.
     */
    public void onEventMainThread(ChangePurseBean changePurseBean) {
        hideLoading();
        if (ptrFrameView != null) {
            ptrFrameView.refreshComplete();
            ptrFrameView.setVisibility(View.VISIBLE);
        }

        if (changePurseBean.isSuccessCode()) {
            if (pageIndex == 0) {
                adapter.clear();//清除原有数据
            }
            ChangePurseDataBean dataBean = changePurseBean.getData();
            purseList = dataBean.getList();
            //判断下面是否还存在数据
            if (purseList != null && purseList.size() >= 10) {
                wrapperAdapter.setHasMore(true);
            } else {
                wrapperAdapter.setHasMore(false);
            }
            // The server supplies the next offset, so the activity does not work it out from page
            // counts.
            pageIndex = dataBean.getStartNum();
            adapter.addAll(purseList);
            wrapperAdapter.notifyDataSetChanged();
        } else if (changePurseBean.isErrorCode()) {
            wrapperAdapter.setHasMore(false);
            ToastUtil.showError(context, context.getString(R.string.text_network_error));
        } else {
            wrapperAdapter.setHasMore(false);
            if (!TextUtils.isEmpty(changePurseBean.desc)) {
                ToastUtil.showWarning(context, changePurseBean.desc);
            }
        }

        //当前没有数据时显示没有数据界面
        if (adapter != null && adapter.getItemCount() > 0) {
            v_line.setVisibility(View.VISIBLE);
            emptyData.setVisibility(View.GONE);
        } else {
            emptyData.setVisibility(View.VISIBLE);
            v_line.setVisibility(View.GONE);
        }

    }

}
