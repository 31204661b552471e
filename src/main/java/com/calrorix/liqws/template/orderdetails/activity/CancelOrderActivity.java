/*
 * Screen for cancelling an order. It asks the server for cancel reasons, lists them for the user
 * to pick, accepts an optional remark capped at maxLength characters, and sends the cancel
 * request. Both network calls answer through EventBus events. Each request passes a tag string
 * that the matching onEventMainThread handler checks in the result's extra field, so replies meant
 * for other screens are ignored. On a successful cancel it posts CancelOrderRefreshBean and
 * finishes.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.net.api.order.OrderApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.orderdetails.CancelOrderBean;
import com.calrorix.liqws.template.bean.orderdetails.CancelOrderRefreshBean;
import com.calrorix.liqws.template.bean.orderdetails.ReasonBean;
import com.calrorix.liqws.template.bean.orderdetails.ReasonDataBean;
import com.calrorix.liqws.template.orderdetails.adapter.CancelReasonAdapter;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderActivity extends ApActivity {

    @BindView(R.id.rv_data)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.et_remarks)
    EditText et_remarks;
    @BindView(R.id.tv_show)
    TextView tv_show;
    @BindView(R.id.bt_cancel_order)
    Button bt_cancel_order;
    @BindView(R.id.bt_sure_order)
    Button bt_sure_order;

    CancelReasonAdapter reasonAdapter;

    private String orderNo;
    private String unusedText;
    //取消原因的model
    private List<ReasonDataBean> reasons = new ArrayList<>();
    //选中的取消原因
    private String selectedReason = "";
    /**
     * Initial selection index handed to the adapter.
     */
    private int selectedPosition = 0;

    private String placeholderText = "";
    int maxLength=120;
    /**
     * Start offset and length of the latest edit, saved by onTextChanged so afterTextChanged can
     * find the text just inserted.
     */
    int cursorStart = 0;
    int insertCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_cancel_order);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the reason and cancel results reach
        // this activity only while it is alive.
        EventBusUtil.register(this);
        loadIntentData();
        initViews();

    }

    private void initViews() {
        showLoading();
        // The "reason" tag comes back in ReasonBean.extra and selects the reason handler; the
        // loading view stays until that reply.
        OrderApi.getInstance().requestCancelReasons("CANCEL", "reason");
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the empty reasons list, and the ReasonBean reply fills it.
        reasonAdapter = new CancelReasonAdapter(this, R.layout.module_recycle_cancel_reason, reasons, selectedPosition);
        recyclerView.setAdapter(reasonAdapter);
        reasonAdapter.setOnReasonSelectListener(new CancelReasonAdapter.OnReasonSelectListener() {
            @Override
            public void onReasonSelected(String desc) {
                // Null descriptions are ignored, so an earlier choice is kept.
                if (desc != null) {
                    selectedReason = desc;
                }
            }
        });
        et_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cursorStart = start;
                insertCount = count;
                // The counter can briefly show more than the limit, e.g. 123/120, until
                // afterTextChanged trims the text and this runs again.
                tv_show.setText(s.length() + "/" + maxLength);
            }

            @Override
            public void afterTextChanged(Editable s) {
                int num = s.length();
                if (num > maxLength) {
                    ToastUtil.show(CancelOrderActivity.this, "输入内容超过限制");
                    // 删除本次输入中超出长度限制的部分
                    int num_cut = num - maxLength;
                    int num_del = insertCount;
                    int cutStart = cursorStart + (num_del - num_cut);
                    int cutEnd = cursorStart + num_del;
                    Editable editable=s.delete(cutStart, cutEnd);
                    // setText re-enters the watcher, but the text is now at the limit, so this
                    // branch does not run again; the cursor then goes to the end of the kept
                    // input.
                    et_remarks.setText(editable.toString());
                    et_remarks.setSelection(cutStart);
                }

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.bt_cancel_order, R.id.bt_sure_order})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.bt_cancel_order:
                finish();
                break;
            case R.id.bt_sure_order:
                // selectedReason stays empty until the adapter reports a pick, so confirming is
                // refused until then.
                if (TextUtils.isEmpty(selectedReason)) {
                    ToastUtil.show(this, "请选择取消原因");
                    return;
                }
                String reason = et_remarks.getText().toString().trim();
                showLoading();
                // The "questionTest" tag is returned in CancelOrderBean.extra and matched in the
                // handler below.
                OrderApi.getInstance().cancelOrder(orderNo, selectedReason, reason, "questionTest");
                break;
            default:
                break;
        }
    }

    private void loadIntentData() {
        title.setText(getString(R.string.module_cancellation_of_order));
        orderNo = getIntent().getStringExtra("order_no");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * greenrobot EventBus calls onEventMainThread handlers on the main thread, so views can be
     * touched directly. Loading is hidden for every CancelOrderBean, including ones with another
     * tag.
     */
    public void onEventMainThread(CancelOrderBean result) {
        hideLoading();
        if ("questionTest".equals(result.extra)) {
            if (result.isSuccessCode() ) {
                ToastUtil.show(CancelOrderActivity.this, "取消订单成功");
                EventBus.getDefault().post(new CancelOrderRefreshBean());
                finish();
            }  else {
                ToastUtil.showError(this, result.desc);
            }
        }
    }

    public void onEventMainThread(ReasonBean bean) {
        hideLoading();
        // A null or empty reason list keeps the adapter's current data.
        if (bean != null && "reason".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                reasons = bean.getData();
                if (reasons != null && reasons.size() > 0) {
                    reasonAdapter.setData(reasons);
                    reasonAdapter.notifyDataSetChanged();
                }
            } else {
                ToastUtil.showWarning(this, bean.desc);
            }
        }
    }
}
