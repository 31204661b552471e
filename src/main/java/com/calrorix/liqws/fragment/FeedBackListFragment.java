/*
 * Shows the member's submitted feedback as a pull-to-refresh list that loads 100 entries per page.
 * getData posts PageIndex and PageSize to FeedbackListGetFromMemberID. The callback clears
 * listData when isRefresh is set, appends the page, and shows or hides the empty-state text.
 * onRefresh restarts at page 1, while the scroll listener fetches the next page when the last item
 * of a full page is visible. A local login_success broadcast refreshes the list only while this
 * fragment is the one shown.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.FeedBackListAdatper;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.FeedBackTypeModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.FeedBackListProtocol;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private TextView tv_nodata;
    /**
     * Page size sent to the server, also used to decide whether another page may exist.
     */
    private final int pageSize = 100;
    private final List<FeedBackTypeModel> listData = new ArrayList<>();
    private FeedBackListAdatper adapter;
    private SwipeRefreshLayout swipe_container;
    /**
     * Set from onStart until the response arrives; getData and onRefresh return early while it is
     * true.
     */
    private boolean isBusy = false;
    private boolean isScrolling = false;
    /**
     * Tells the next successful response to replace the list instead of appending to it.
     */
    private boolean isRefresh = false;
    /**
     * Page counter starting at 1; it is raised before a load-more request and lowered again if
     * that request fails.
     */
    private int pageIndex = 1;
    private FeedBackListProtocol pro;
    private IResponseCB<DSModel<FeedBackTypeModel>> callback;
    private LocalBroadcastManager broadcastManager;

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_feed_back_list;
    }

    @Override
    protected void loginRefresh() {
        // Compares this class's simple name with the name the activity reports as showing, so a
        // hidden list is not reloaded.
        if (getClass().getSimpleName().equals(getMainActivity().getShowFragment())) {
            onRefresh();
        }
    }

    @Override
    protected void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        tv_nodata = rootView.findViewById(R.id.tv_nodata);
        recyclerView.setLayoutManager(new LinearLayoutManager(getMainActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The state is handled 50 ms later and only while KUtils.isActivityValid is true;
                // the captured newState is used, not the state at run time.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        if (KUtils.isActivityValid()) {
                            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                                isScrolling = true;
                                // Glide requests are paused while the list is being dragged or is
                                // settling, and resumed once it goes idle after scrolling.
                                UtilsGlide.pauseRequests();
                            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                if (isScrolling) UtilsGlide.resumeRequests();
                                // Load the next page once the last item of a full page is visible
                                if (!isBusy && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                                    // For example, on page 1 with 100 items and the last row
                                    // visible, pageIndex becomes 2 and page 2 is requested. If it
                                    // returns 40 items, the size 140 no longer equals 2 * 100, so
                                    // loading stops.
                                    if (lastVisibleItemPosition == totalItemCount - 1 && listData.size() == pageIndex * pageSize) {
                                        pageIndex += 1;
                                        getData();
                                    }
                                }
                                isScrolling = false;
                            }
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }, 50);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        adapter = new FeedBackListAdatper(getMainActivity(), listData);
        recyclerView.setAdapter(adapter);
        swipe_container = rootView.findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        pro = new FeedBackListProtocol();
        callback = new IResponseCB<DSModel<FeedBackTypeModel>>() {
            @Override
            public void onStart() {
                // onStart sets isBusy and shows the spinner; onFailure and onSuccess both undo
                // these.
                isBusy = true;
                swipe_container.setRefreshing(true);
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                // Undoes the increment made by the scroll listener, so the same page is requested
                // next time; page 1 is never lowered.
                if (pageIndex > 1) pageIndex -= 1;
                swipe_container.setRefreshing(false);
                // The empty-state text shows only when no rows remain. After a failed refresh the
                // old rows stay, and isRefresh remains set, so the next success clears them.
                tv_nodata.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(DSModel<FeedBackTypeModel> response) {
                swipe_container.setRefreshing(false);
                isBusy = false;
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                }
                // A null list leaves the rows as they were, but the empty-state text is still
                // updated.
                if (response.list != null) {
                    listData.addAll(response.list);
                    adapter.setData(listData);
                    adapter.notifyDataSetChanged();
                }
                tv_nodata.setVisibility(listData.isEmpty() ? View.VISIBLE : View.GONE);
            }
        };
    }

    @Override
    protected void getData() {
        // Skips the call while a request is in flight.
        if (isBusy) return;
        Map<String, String> map = new HashMap<>();
        map.put("PageIndex", String.valueOf(pageIndex));
        map.put("PageSize", String.valueOf(pageSize));
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/Member/FeedbackListGetFromMemberID"), map, callback);
    }

    @Override
    protected void setTitle(TextView tvTitle) {
        tvTitle.setText("反馈处理");
    }

    @Override
    protected void setBack(TextView tvBack) {
        tvBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        if (isBusy) return;
        // The refresh flag is set and the page reset to 1 only when no request is running, so a
        // load in progress is not mixed with a refresh.
        isRefresh = true;
        pageIndex = 1;
        getData();
    }

    @Override
    protected void initBroadcast() {
        receiveLoginChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The receiver is unregistered only if receiveLoginChange ran; any error is logged.
            if (broadcastManager != null)
                broadcastManager.unregisterReceiver(mLoginChangeReceiver);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    private void receiveLoginChange() {
        // Registers with the local broadcast manager for action login_success; onDestroy removes
        // the receiver.
        broadcastManager = LocalBroadcastManager.getInstance(getMainActivity());
        IntentFilter filter = new IntentFilter();
        filter.addAction("login_success");
        broadcastManager.registerReceiver(mLoginChangeReceiver, filter);
    }

    private final BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Besides matching the action, the intent's login_success extra must equal
            // login_success before loginRefresh runs.
            if ("login_success".equals(intent.getStringExtra("login_success"))) {
                loginRefresh();
            }
        }
    };
}
