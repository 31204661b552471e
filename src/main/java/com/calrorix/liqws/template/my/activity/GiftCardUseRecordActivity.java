/*
 * Lists the usage records of one gift card. The card's code and id come from the Intent extras
 * "gift_card" and "gift_card_id". The code is shown at the top, and the id is sent with the
 * records query. The response arrives as a GiftCardRecordBean event: its rows are appended to the
 * adapter, or the no-data text is shown when there are none. Event registration spans onCreate to
 * onDestroy.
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
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.net.api.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.gift.GiftCardRecordBean;
import com.calrorix.liqws.template.bean.gift.GiftCardRecordDataBean;
import com.calrorix.liqws.template.my.adapter.GiftCardRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftCardUseRecordActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView back;

    @BindView(R.id.tv_common_name)
    TextView title;

    @BindView(R.id.tv_gift_code)
    TextView tv_gift_code;

    @BindView(R.id.rv_gift_card_record)
    RecyclerView recyclerView;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    private GiftCardRecordAdapter adapter;
    private List<GiftCardRecordDataBean> records = new ArrayList<>();
    private String giftCardCode;
    private String giftCardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_gift_card_use_record);
        ButterKnife.bind(this);
        EventBusUtil.register(this);

        // initViews must run first because it reads giftCardId, which loadRecords sends.
        initViews();
        loadRecords();
    }

    /**
     * 请求数据
     */
    private void loadRecords() {
        UserApi.getInstance().queryGiftCardRecords(giftCardId);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the empty records list; rows from the response are added later
        // through addData.
        adapter = new GiftCardRecordAdapter(this, R.layout.module_recycle_item_gift_use_record, records);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        title.setText(getString(R.string.module_gift_card_use_record));
        giftCardCode = getIntent().getStringExtra("gift_card");
        giftCardId = getIntent().getStringExtra("gift_card_id");
        // A missing extra gives null, which leaves the code text empty.
        tv_gift_code.setText(giftCardCode);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void onEventMainThread(GiftCardRecordBean bean) {
        hideLoading();
        if (bean.isSuccessCode()) {
            if (bean != null) {
                // Received rows replace the field and are added to the adapter; an empty or null
                // list only reveals tv_no_data.
                records = bean.getData();
                if (records != null && records.size() > 0) {
                    adapter.addData(records);
                    adapter.notifyDataSetChanged();
                }else {
                    tv_no_data.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Any non-success response shows the server's description as a toast.
            ToastUtil.showMessage(this, bean.desc);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
