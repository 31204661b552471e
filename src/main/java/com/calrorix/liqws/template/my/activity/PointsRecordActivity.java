/*
 * Shows a member's records from UserApi.requestMemberRecords as a paged list with pull-to-refresh
 * and load-more. onCreate binds views, registers for bus events, sets up the refresh frame and
 * list, then requests the first page for the memberId from the intent. Replies arrive as
 * MemberRecordsBean in onEventMainThread. It clears the list on page 0, adds the page, takes the
 * next pageNum from the response and toggles the empty-data view. pageNum is shared state: refresh
 * resets it to 0, and each load-more request reuses whatever the last response set.
 */
package com.calrorix.liqws.template.my.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.WrapperAdapter;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.net.api.service.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.points.MemberRecordsBean;
import com.calrorix.liqws.template.bean.points.MemberRecordsDataBean;
import com.calrorix.liqws.template.bean.points.MemberRecordsListBean;
import com.calrorix.liqws.template.my.adapter.PointsRecordAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class PointsRecordActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_common_name)
    TextView name;

    @BindView(R.id.dataRV)
    RecyclerView recycleView;

    @BindView(R.id.noDataTV)
    TextView emptyData;

    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;

    @BindView(R.id.tv_use_points)
    TextView tv_use_points;


    /**
     * Inner adapter holding the rows. wrapperAdapter wraps it to add the load-more footer, and the
     * wrapper is what the RecyclerView shows.
     */
    PointsRecordAdapter adapter;

    int points;

    String memberId;

    /**
     * Paging cursor sent with every request. A value of 0 marks a first page, and the adapter is
     * cleared when that reply arrives.
     */
    private int pageNum = 0;
    private List<MemberRecordsListBean> records = new ArrayList<>();
    private WrapperAdapter wrapperAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_change_purse_details);

        ButterKnife.bind(this);

        // Registered before the first request so the reply event has a subscriber, and
        // unregistered in onDestroy.
        EventBusUtil.register(this);

        initViews();
        requestRecords();
    }

    private void initViews() {
        name.setText(getString(R.string.module_change_details));
        // Read from the "memberId" intent extra. When it is absent or empty, requestRecords sends
        // nothing.
        memberId = getIntent().getStringExtra("memberId");
        name.setText(getString(R.string.module_member_card_points_record));
        initPtrFrame();
        initRecyclerView();
    }

    private void initPtrFrame() {
        PtrHeader loadMoreView = PtrHeaderFactory.create(activity, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNum = 0;
                requestRecords();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the RecyclerView is scrolled to its top, checked on
                // recycleView rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });

        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(loadMoreView.getView());
        ptrFrameView.addPtrUIHandler(loadMoreView.getPtrUIHandler());
        // With pull-to-refresh off, the refresh fires on release after the pull distance is
        // passed. The kept header stays visible until onEventMainThread calls refreshComplete().
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    private void requestRecords() {
        showProgress(null);
        if (!TextUtils.isEmpty(memberId)) {
            // The page size of 10 matches the >= 10 test in onEventMainThread that decides whether
            // more pages exist.
            UserApi.getInstance().requestMemberRecords(memberId, pageNum, 10);
        }
    }

    private void initRecyclerView() {
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setItemAnimator(new DefaultItemAnimator());

        recycleView.setHasFixedSize(true);

        adapter = new PointsRecordAdapter(activity, R.layout.module_recycle_points_records, records);
        wrapperAdapter = new WrapperAdapter(adapter);
        wrapperAdapter.initLoadMoreView(activity);
        wrapperAdapter.setOnLoadMoreListener(new WrapperAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRecords();
            }
        });
        recycleView.setAdapter(wrapperAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }


    public void onEventMainThread(MemberRecordsBean response) {
        hideLoading();
        if (ptrFrameView != null) {
            ptrFrameView.refreshComplete();
            ptrFrameView.setVisibility(View.VISIBLE);
        }

        if (response.isSuccessCode()) {
            // A reply for page 0 comes from the first load or a pull-to-refresh, so existing rows
            // are dropped before the new ones are added.
            if (pageNum == 0) {
                adapter.clear();
            }
            MemberRecordsDataBean dataBean = response.getData();

            records = dataBean.getList();

            tv_use_points.setText(String.valueOf(points));

            // A full page is taken to mean more rows exist. Ten records set hasMore true and keep
            // the load-more footer active; seven records or a null list set it false.
            if (null != records && records.size() >= 10) {
                wrapperAdapter.setHasMore(true);
            } else {
                wrapperAdapter.setHasMore(false);
            }
            // The next request's pageNum comes from the response's startNum rather than being
            // counted here, so paging follows the offset the server returns.
            pageNum = dataBean.getStartNum();
            adapter.addData(records);
            wrapperAdapter.notifyDataSetChanged();
        } else if (response.isErrorCode()) {
            wrapperAdapter.setHasMore(false);
            ToastUtil.showError(activity, activity.getString(R.string.text_network_error));
        } else {
            wrapperAdapter.setHasMore(false);
            if (!TextUtils.isEmpty(response.desc)) {
                ToastUtil.showMessage(activity, response.desc);
            }
        }
        // Checked after every outcome, so the empty view reflects rows already loaded even when a
        // later page fails.
        if (adapter != null && adapter.getItemCount() > 0) {
            emptyData.setVisibility(View.GONE);
        } else {
            emptyData.setVisibility(View.VISIBLE);
        }
    }
}
