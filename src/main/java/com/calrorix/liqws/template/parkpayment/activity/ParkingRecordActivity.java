/*
 * Lists parking records ten at a time. onCreate reads an optional car number from the intent,
 * sends the first page request, then builds the pull-to-refresh header and the list. Replies
 * arrive as ParkRecordBean events on the main thread. startNum is the shared paging cursor:
 * refresh and search reset it to 0 so the next reply clears the list, and otherwise each reply
 * replaces it so that load-more asks for the following page. Load-more stays switched on only
 * while pages come back full.
 */
package com.calrorix.liqws.template.parkpayment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.dranerel.lib.net.request.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.ParkRecordBean;
import com.calrorix.liqws.template.bean.my.ParkRecordDataBean;
import com.calrorix.liqws.template.parkpayment.adapter.ParkRecordAdapter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 停车单列表页
 */

public class ParkingRecordActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView name;

    @BindView(R.id.et_car_number)
    EditText et_car_number;
    @BindView(R.id.bt_search_car)
    Button bt_search_car;
    @BindView(R.id.dataRV)
    RecyclerView recycleView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.ptrFrameView)
    PtrClassicFrameLayout ptrFrameView;

    /**
     * Holds the rows; wrapperAdapter wraps it to add the load-more footer, and the wrapper is what
     * is set on the RecyclerView.
     */
    private ParkRecordAdapter recordAdapter;
    private LoadMoreWrapper wrapperAdapter;
    /**
     * Offset sent with each request; 0 marks a fresh first page.
     */
    private int startNum = 0;
    /**
     * Null when the launching intent has no "car_number" extra; a search replaces it.
     */
    private String carNumber; //车牌号
    /**
     * After a reply this holds only the latest page, which is used for the full-page check.
     */
    private List<ParkRecordDataBean.ListBean> records = new ArrayList<>();//记录列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_parking_record);
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        loadCarNumberFromIntent();
        // The request goes out before initTitle creates the adapters, so the reply handler depends
        // on them existing by the time the event is handled.
        requestRecords(); // 获取数据
        initTitle();      // 初始化标题
    }

    private void loadCarNumberFromIntent() {
        Intent intent = getIntent();
        carNumber = intent.getStringExtra("car_number");
    }


    /**
     * 加载数据
     */
    private void requestRecords() {
        // The page size of 10 here must match the >= 10 check in onEventMainThread, or load-more
        // would stop early or keep asking.
        UserApi.getInstance().queryParkRecords(startNum, 10, carNumber);
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        name.setText(getString(R.string.module_park_record));
        initRefresh(); // 初始化下拉刷新
        initRecycler();
    }

    private void initRecycler() {
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setHasFixedSize(true);

        recordAdapter = new ParkRecordAdapter(mContext, R.layout.module_recycle_item_park_record, records);
        wrapperAdapter = new LoadMoreWrapper(recordAdapter);
        wrapperAdapter.initLoadMoreView(mContext);
        // Load-more reuses the current startNum without resetting it, so its reply is appended
        // rather than replacing the list.
        wrapperAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestRecords();
            }
        });

        recycleView.setAdapter(wrapperAdapter);
    }


    /**
     * 初始化下拉刷新
     */
    private void initRefresh() {
        PtrHeader ptrHandler = PtrHeaderFactory.create(this, ptrFrameView);
        ptrFrameView.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 0 makes the reply clear the adapter before adding rows, so a
                // refresh replaces the list instead of appending to it.
                startNum = 0;
                requestRecords();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the passed content view, so a pull starts
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView, header);
            }
        });
        ptrFrameView.disableWhenHorizontalMove(true);
        ptrFrameView.setHeaderView(ptrHandler.getView());
        ptrFrameView.addPtrUIHandler(ptrHandler.getPtrUIHandler());
        // With pull-to-refresh off, refresh starts on release rather than as soon as the header is
        // pulled far enough, and the header then stays shown until refreshComplete.
        ptrFrameView.setPullToRefresh(false);
        ptrFrameView.setKeepHeaderWhenRefresh(true);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that events stop reaching a destroyed
        // activity.
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.bt_search_car})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_search_car: // 搜索
                // The input is trimmed, so a box of only spaces counts as empty and just shows a
                // toast without sending a request.
                String car = et_car_number.getText().toString().trim();
                if (TextUtils.isEmpty(car)) {
                    ToastUtil.showToast(this, getString(R.string.module_input_car_number_text));
                } else {
                    // A new search restarts paging at 0, so its reply clears the previous car's
                    // rows.
                    carNumber = car;
                    startNum = 0;
                    requestRecords();
                }
                break;
        }
    }

    /**
     * 接受返回数据eventbus
     */
    public void onEventMainThread(ParkRecordBean bean) {
        hideLoading();
        if (bean != null) {
            if (ptrFrameView != null) {
                // The pull header is released for any non-null reply, success or not, so a failed
                // refresh does not leave the spinner running.
                ptrFrameView.refreshComplete();
                ptrFrameView.setVisibility(View.VISIBLE);
            }
            if (bean.isSuccessCode()) {
                ParkRecordDataBean data = bean.getData();
                if (data != null) {
                    if (startNum == 0) {
                        recordAdapter.clearData();//清空数据
                    }

                    records = data.getList();
                    recordAdapter.addData(records);
                    // The cursor comes from the reply rather than being counted locally; after a
                    // first page of 10, the value returned here is what the next load-more sends.
                    startNum = data.getStartNum();
                    // A full page of 10 or more suggests more remain and keeps load-more on; fewer
                    // rows, or a null list, switch it off.
                    wrapperAdapter.notifyDataSetChanged();
                    // 是否还有下一页
                    if (records != null && records.size() >= 10) {
                        wrapperAdapter.setLoadMoreEnabled(true);
                    } else {
                        wrapperAdapter.setLoadMoreEnabled(false);
                    }

                    //空提示
                    if (recordAdapter.getItemCount() == 0) {
                        // The empty view follows the whole adapter count, not this page alone, so
                        // an empty later page keeps the earlier rows and hides the empty view.
                        rl_empty.setVisibility(View.VISIBLE);
                    } else {
                        rl_empty.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.showErrorToast(mContext, bean.desc);
                // On failure load-more is turned off, so reaching the end of the list sends no
                // further requests until a refresh or search succeeds.
                wrapperAdapter.setLoadMoreEnabled(false);
            }
        }
    }

}
