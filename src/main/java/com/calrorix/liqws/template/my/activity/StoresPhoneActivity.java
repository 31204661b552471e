/*
 * Lists stores fetched from StoreApi. onCreate binds views, registers with the default EventBus
 * and sets the title. It then attaches an adapter backed by the stores list before requesting
 * stores. The BeanStore reply is handled in onEvent, which hands non-empty data to the adapter or
 * shows an error toast. The back arrow finishes the screen.
 */
package com.calrorix.liqws.template.my.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.api.service.StoreApi;
import com.dranerel.lib.net.response.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.BeanStore;
import com.calrorix.liqws.template.my.adapter.StoresPhoneAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StoresPhoneActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_common_name)
    TextView name;

    @BindView(R.id.rv_phone)
    RecyclerView recyclerView;

    private List<BeanStore.BeanStoreItem> stores = new ArrayList<>();

    StoresPhoneAdapter storeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_stores_phone);
        ButterKnife.bind(this);
        // Registration comes before initRecyclerView sends the request, so the reply has a
        // subscriber; onDestroy removes it.
        EventBus.getDefault().register(this);
        initTitle();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        storeAdapter = new StoresPhoneAdapter(this, R.layout.module_recycle_item_stores_phone, stores);
        recyclerView.setAdapter(storeAdapter);
        // Sent after setAdapter, so storeAdapter is already set when onEvent runs.
        StoreApi.getInstance().requestStores();
    }

    private void initTitle() {
        name.setText(getString(R.string.module_store_phone_name));
    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * EventBus routes a posted BeanStore here by its parameter type. A null or empty data list
     * leaves the adapter unchanged, and a failure code shows the message built by
     * ResponseErrorUtil.
     */
    public void onEvent(BeanStore beanStore) {
        if (null != beanStore) {
            if (beanStore.isSuccessCode()) {
                if (null != beanStore.data && beanStore.data.size() > 0) {
                    storeAdapter.addData(beanStore.data);
                }
            } else {
                ToastUtil.show(activity, ResponseErrorUtil.getErrorMessage(beanStore));
            }
        }
    }
}
