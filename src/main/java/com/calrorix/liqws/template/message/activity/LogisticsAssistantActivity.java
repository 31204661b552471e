/*
 * Lists logistics messages page by page, with pull-to-refresh and load-more. loadData asks for a
 * page at offset startNum with a page size of 10 and the type "logistics". The reply comes back as
 * a LogisAssistantBean, and onEventMainThread keeps only replies whose extra is "logistics". When
 * startNum is 0 the old rows are cleared, and then the offset is taken from the reply. Refresh
 * resets the offset to 0. Load-more reuses the current offset and is turned on only after a full
 * page.
 */
package com.calrorix.liqws.template.message.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderHolder;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.user.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.LogisAssistantBean;
import com.calrorix.liqws.template.bean.my.LogisAssistantDataBean;
import com.calrorix.liqws.template.message.adapter.LogisAssistantAdapter;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：物流助手
 */
public class LogisticsAssistantActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;


    @BindView(R.id.tv_common_name)
    TextView title;

    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;


    /**
     * Offset of the next page to request. 0 means first page or refresh, and after each success it
     * is replaced by the server's getStartNum.
     */
    private int startNum = 0;
    private List<LogisAssistantDataBean> logisAssistantList = new ArrayList<>();

    private LogisAssistantAdapter assistantAdapter;
    private LoadMoreWrapper wrapperAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_logistics_assistant);
        ButterKnife.bind(this);
        loadData();
        initViews();
    }

    /**
     * 请求物流助手 数据
     */
    private void loadData() {
        // The 10 here is the page size that onEventMainThread compares against when deciding
        // whether to allow load-more.
        UserApi.getInstance().queryMessageList("1", startNum, 10, "logistics");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Events reach this screen only between onResume and onPause.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        title.setText(getString(R.string.message_centre_title_logistics));
        initPtrFrame();
        initRecycler();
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

    private void initRecycler() {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);
        // The list adapter is wrapped by LoadMoreWrapper, and only the wrapper is set on the
        // RecyclerView, so change notices go through the wrapper.
        assistantAdapter = new LogisAssistantAdapter(mContext, R.layout.module_recycle_item_logistics_assistant_list, logisAssistantList, "logistic");
        wrapperAdapter = new LoadMoreWrapper<>(assistantAdapter);
        wrapperAdapter.initLoadMoreView(mContext);
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the startNum left by the last successful reply, so the next page continues
                // from the server's offset.
                loadData();
            }
        });
        recycleView.setAdapter(wrapperAdapter);
    }

    private void initPtrFrame() {
        final PtrHeaderHolder header = PtrHeaderFactory.createHeader(mContext, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting the offset to 0 makes the reply handler clear old rows before adding the
                // fresh first page.
                startNum = 0;
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(header.getView());
        ptrFrameView.addPtrUIHandler(header.getPtrUIHandler());
        // With pull-to-refresh off, the refresh starts on release after a far enough pull, not as
        // soon as the threshold is reached.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }

    /***
     *接收物流助手 数据
     */
    public void onEventMainThread(LogisAssistantBean logisAssistantBean) {
        hideLoading();
        // Replies tagged with another extra are skipped after hideLoading, leaving the list and
        // refresh header untouched.
        if (logisAssistantBean != null && "logistics".equals(logisAssistantBean.extra)) {
            if (ptrFrameView != null) {
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (logisAssistantBean.isSuccessCode()) {
                // Clearing only at offset 0 lets load-more pages append while a refresh replaces
                // everything.
                if (startNum == 0) {
                    assistantAdapter.clearData();
                }
                // 填充 页面
                logisAssistantList = logisAssistantBean.data.getList();
                assistantAdapter.addData(logisAssistantList);
                startNum = logisAssistantBean.data.getStartNum();
                wrapperAdapter.notifyDataSetChanged();
                // A full page suggests more may follow. For example, 10 items keep load-more on,
                // while 7 items or a null list turn it off.
                if (logisAssistantList != null && logisAssistantList.size() >= 10) {
                    wrapperAdapter.setLoadMoreEnabled(true);
                } else {
                    wrapperAdapter.setLoadMoreEnabled(false);
                }
                // The inner adapter's count covers all pages added so far, so the empty view shows
                // only when nothing has been loaded at all.
                if (assistantAdapter.getItemCount() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                } else {
                    rl_empty.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showWarning(mContext, logisAssistantBean.desc);
                // A failed reply also stops load-more, so the wrapper does not keep calling
                // loadData.
                wrapperAdapter.setLoadMoreEnabled(false);
            }
        }
    }

}
