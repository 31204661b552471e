/*
 * Shows the user's shipping addresses in a vertical list and lets them delete one or make one the
 * default. When opened with a non-empty "order_address" extra, it also returns the tapped address
 * to the caller. Each resume registers with EventBus and asks AddressApi for all addresses; the
 * reply comes back as BeanAllAddrResponse, and onEvent switches between the list layout and the
 * empty layout. Delete and set-default requests reply with BeanDefaultOrDelete, and a successful
 * reply triggers a full reload, so the screen never edits its rows locally. Registration lasts
 * only from onResume to onPause, so replies posted while paused do not reach this instance; the
 * load on the next resume covers them.
 */
package com.calrorix.liqws.template.addr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.dranerel.lib.net.api.address.AddressApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.adapter.AddressAdapter;
import com.calrorix.liqws.template.bean.addr.BeanAllAddrResponse;
import com.calrorix.liqws.template.bean.addr.BeanDefaultOrDelete;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/** 收货地址列表 */
public class AddressActivity extends ApActivity implements View.OnClickListener {
    public static final String ONE_FLAG = "1";
    public static final String ZERO_FLAG = "0";
    /**个人中心*/
    public static final String ENTER_FROM_CENTER = "enter_from_center";
    /**支付进入的*/
    public static final String ENTER_FROM_PAY = "enter_from_pay";
    public static final String ENTER_ACTION = "enter_action";
    public static final String ENTER_AID= "enter_aid";
    private AddressAdapter addressAdapter;
    private ImageView backButton;
    private LinearLayout addAddressButton;
    private RecyclerView addressRecycler;
    private TextView titleText;
    private RelativeLayout haveAddressLayout;
    private LinearLayout noAddressLayout;
    private TextView addNewAddressText;

    /**
     * Only tested for emptiness: a non-empty value turns item taps into a pick-and-return action
     * instead of doing nothing.
     */
    private String orderAddress;
    /**
     * Optional "ADDRESS_FROM" extra. It is handed to the adapter and forwarded to
     * AddressAddActivity, so the add screen sees the same source.
     */
    private String addressFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_address);
        initViews();
        initRecycler();
    }

    @Override protected void onResume() {
        super.onResume();
        // Registering here rather than in onCreate, paired with unregister in onPause, means every
        // return to this screen starts a fresh load whose reply this instance receives. Coming
        // back from AddressAddActivity after a save is one such return.
        EventBus.getDefault().register(this);
        // The spinner is hidden only in onEvent(BeanAllAddrResponse), on both its success and
        // failure paths.
        showLoading();
        loadAddressList();
    }

    @Override protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        if (getIntent().hasExtra("ADDRESS_FROM")) {
            addressFrom = getIntent().getStringExtra("ADDRESS_FROM");
        }
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_common_name);
        titleText.setText(getString(R.string.user_shipping_address_title_new));
        addAddressButton = (LinearLayout) findViewById(R.id.addBtn);
        haveAddressLayout = (RelativeLayout) findViewById(R.id.re_have_address);
        noAddressLayout = (LinearLayout) findViewById(R.id.ll_no_address);
        addNewAddressText = (TextView) findViewById(R.id.tv_add_new_address);
        backButton.setOnClickListener(this);
        addAddressButton.setOnClickListener(this);
        addNewAddressText.setOnClickListener(this);
        // Read without a hasExtra check; a missing extra gives null, which TextUtils.isEmpty in
        // the item click treats the same as an empty string.
        orderAddress = getIntent().getStringExtra("order_address");
    }

    private void initRecycler() {
        // The source is passed to the adapter only when one was given; otherwise the constructor
        // without it is used.
        if (!TextUtils.isEmpty(addressFrom)) {
            addressAdapter = new AddressAdapter(mContext, R.layout.address_list_item, new ArrayList<BeanAllAddrResponse.AddrInfo>(), addressFrom);
        } else {
            addressAdapter = new AddressAdapter(mContext, R.layout.address_list_item, new ArrayList<BeanAllAddrResponse.AddrInfo>());
        }
        addressRecycler = (RecyclerView) findViewById(R.id.getAllAddrListLV);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addressRecycler.setLayoutManager(linearLayoutManager);
        addressRecycler.setHasFixedSize(true);
        addressRecycler.setAdapter(addressAdapter);

        // Row buttons in the adapter call back here. Neither callback changes the adapter's data;
        // both only send requests whose replies end in a reload.
        addressAdapter.setListener(new AddressAdapter.AddressAdapterListener() {
            @Override public void onDelete(final String addressId) {
                confirmDelete(addressId);
            }

            @Override public void onSetDefault(final String addressId) {
                setDefaultAddress(addressId);
            }
        });
        addressAdapter.setItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item,
                                    int position) {
                // Without an order address, taps are ignored.
                if (!TextUtils.isEmpty(orderAddress)) {
                    // The row is looked up by position in the adapter's current data; the item
                    // argument is not used.
                    BeanAllAddrResponse.AddrInfo addrInfo = addressAdapter.getData().get(position);
                    if (addrInfo != null) {
                        Intent intent = new Intent();
                        intent.putExtra("order_address_data", addrInfo);
                        // The result code is 1000, not RESULT_OK, so a caller must check for 1000
                        // before reading "order_address_data".
                        setResult(1000, intent);
                        finish();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item,
                                           int position) {
                return false;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.addBtn:    //添加地址
                openAddAddress();
                break;
            case R.id.tv_add_new_address:  // 添加地址
                openAddAddress();
                break;
            default:
                break;
        }
    }

    /**
     * Receives the reply to loadAddressList through EventBus. A successful reply with null or no
     * entries shows the empty layout and leaves the adapter's old rows in place behind it. A
     * failed reply only shows a generic network-error toast and leaves both layouts as they were.
     */
    public void onEvent(BeanAllAddrResponse response) {
        hideLoading();
        if (response.isSuccessCode()) {
            if (null != response.data && response.data.size() > 0) {
                haveAddressLayout.setVisibility(View.VISIBLE);
                noAddressLayout.setVisibility(View.GONE);
                addressAdapter.clear();
                addressAdapter.setData(response.data);
            } else {
                haveAddressLayout.setVisibility(View.GONE);
                noAddressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.show(mContext, getString(R.string.text_network_error));
        }
    }

    /**
     * One reply type serves both delete and set-default. On success the whole list is fetched
     * again, so row order and the default flag come from a fresh getAllAddress reply; a null
     * response is ignored.
     */
    public void onEvent(BeanDefaultOrDelete response) {
        if (null != response) {
            if (response.isSuccessCode()) {
                // No showLoading here, so reloads after delete or set-default run without the
                // spinner.
                loadAddressList();
            } else {
                ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(response));
            }
        }
    }

    /**
     * 调用接口获取所有的收货地址的列表
     */
    private void loadAddressList() {
        AddressApi.getInstance().getAllAddress();
    }

    /**
     * 设置默认地址
     *
     * @param id 地址id
     */
    private void setDefaultAddress(final String id) {
        AddressApi.getInstance().setDefaultAddress(id);
    }

    /**
     * 删除地址的操作
     */
    private void deleteAddress(String addrId) {
        AddressApi.getInstance().deleteAddress(addrId);
    }

    /**
     * Nothing is deleted until the dialog reports which == CommonDialog.BUTTON_RIGHT. The refresh then comes from
     * onEvent(BeanDefaultOrDelete).
     */
    private void confirmDelete(final String addressId) {
        final CommonDialog dialog =
                new CommonDialog.Builder().setContext(mContext)
                                          .setMessage(R.string.address_delete)
                                          .setMessageGravity(Gravity.CENTER)
                                          .setCancelable(true)
                                          .setFirstButtonText(R.string.text_cancel)
                                          .setSecondButtonText(R.string.text_confirm)
                                          .setButtonTextColor(mContext.getResources().getColor(R.color.module_coupon_btn_color) )
                                          .setCanceledOnTouchOutside(true)
                                          .build();
        dialog.setDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override public void onDialogClick(int tag, int which, Dialog dlg) {
                // This is the only branch that calls dismiss; no other button value is handled.
                if (which == CommonDialog.BUTTON_RIGHT) {
                    deleteAddress(addressId);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private void openAddAddress() {
        Intent intent = new Intent(mContext, AddressAddActivity.class);
        // Forwards the source so the add screen and its map picker receive it too.
        if (!TextUtils.isEmpty(addressFrom)) {
            intent.putExtra("ADDRESS_FROM", addressFrom);
        }
        startActivity(intent);
    }

}
