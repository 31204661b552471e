/*
 * Form for adding a shipping address: a contact name, a mobile number, a location picked on a map
 * screen and a free-text detail line. The location field cannot be typed into; tapping it opens
 * AddressSelectFromMapActivity for a result. onActivityResult then stores the returned province,
 * city, district and coordinates, rounded to five decimals. Save checks the fields in a fixed
 * order and shows a toast for the first failure; if all pass, it calls AddressApi.addAddress. The
 * reply arrives as a BaseResponse through EventBus while the screen is resumed, and a successful
 * reply closes the form.
 */
package com.calrorix.liqws.template.addr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.base.util.PhoneUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.dranerel.lib.net.api.address.AddressApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.BeanPoiAddress;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** 添加收货地址 */
public class AddressAddActivity extends ApActivity implements CommonDialog.DialogClickListener {
    public static final String TAG = "AddressAddActivity";
    public static final String ENTER_ACTION = "enter_action";

    /*支付进入的地址添加*/
    public static final String ENTER_FROM_PAY = "enter_from_pay";

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_common_name)
    TextView tv_common_name;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_select_address)
    EditText et_select_address; //选择地址
    @BindView(R.id.et_detalis_address)
    EditText et_detalis_address;// 填写详细地址
    @BindView(R.id.et_contact)
    EditText et_contact;//联系人信息
    @BindView(R.id.et_phone)
    EditText et_phone;//联系人手机号码
    @BindView(R.id.re_select_address)
    RelativeLayout re_select_address;

    //选择地址后返回的省市区数据
    private String province;
    private String city;
    private String district;
    private String longitude;
    private String latitude;
    //来源
    private String addressFrom;
    // 返回的时候提示的dialog
    private CommonDialog unsavedDialog;
    // 地图选点的请求码
    private int pickLocationRequestCode = 4097;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_add_address);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        if (getIntent().hasExtra("ADDRESS_FROM")) {
            addressFrom = getIntent().getStringExtra("ADDRESS_FROM");
        }

        //点击选择地址的时候会直接弹出地图
        et_select_address.setFocusable(false);
        et_select_address.setCursorVisible(false);
        et_select_address.setFocusableInTouchMode(false);
        tv_common_name.setText(getString(R.string.user_shipping_address_add));
    }

    @OnClick({R.id.iv_back, R.id.re_select_address, R.id.tv_select_address, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_select_address:
            case R.id.tv_select_address://选择地址
                Intent intent = new Intent(mContext, AddressSelectFromMapActivity.class);
                // Coordinates from an earlier pick are passed back so the map can start there;
                // they are sent only when both are set.
                if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                }
                if (!TextUtils.isEmpty(addressFrom)) {
                    intent.putExtra("ADDRESS_FROM", addressFrom);
                }
                startActivityForResult(intent, pickLocationRequestCode);
                break;
            case R.id.tv_save:
                // Contact, phone, detail and location text are trimmed before validation.
                // Province, city, district and coordinates stay null until a location has been
                // picked.
                saveAddress(et_contact.getText().toString().trim(), et_phone.getText().toString().trim(),
                        province, city, district, et_detalis_address.getText().toString().trim(), longitude,
                        latitude, et_select_address.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void showUnsavedDialog() {
        if (unsavedDialog == null) {
            unsavedDialog =
                    new CommonDialog.Builder().setContext(this).setMessage(R.string.address_no_save_back_hint)
                            .setFirstButtonText(R.string.text_yes)
                            .setSecondButtonText(R.string.text_no)
                            .setCancelable(true)
                            .setCanceledOnTouchOutside(true)
                            .build();
            unsavedDialog.setDialogClickListener(this);
        }
        unsavedDialog.show();
    }

    @Override
    public void onDialogClick(int tag, int which, Dialog dlg) {
        // Only which == CommonDialog.BUTTON_LEFT leaves the screen, through the superclass back action. Other clicks
        // keep the form open.
        if (which == CommonDialog.BUTTON_LEFT) {
            super.onBackPressed();
        }
    }

    /**
     * Handles the addAddress reply. On success it closes the form, and AddressActivity then
     * reloads its list in onResume. A null event is ignored.
     */
    public void onEvent(BaseResponse response) {
        if (null != response) {
            if (response.isSuccessCode()) {
                ToastUtil.show(mContext, "添加收货地址成功");
                finish();
            } else {
                ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(response));
            }
        }
    }

    /**
     * @param addrName 联系人
     * @param mobile 联系电话
     * @param province 省份
     * @param city 城市
     * @param district 区县
     * @param address 详细地址
     * @param lng 经度
     * @param lat 纬度
     * @param markAddress 选择的地址
     */
    private void saveAddress(String addrName, String mobile, String province, String city,
                             String district, String address, String lng, String lat, String markAddress) {
        // The checks run in this order and stop at the first failure. For example, a 17-character
        // contact name is rejected while 16 passes, and a 37-character detail line is rejected
        // while 36 passes. An invalid phone number is reported before an empty location.
        if (TextUtils.isEmpty(addrName)) {
            ToastUtil.show(mContext, getString(R.string.module_addr_tv_contact_not_null));
        } else if (addrName.trim().length() > 16) {
            ToastUtil.show(mContext, "联系人过长,请重新输入");
        } else if (TextUtils.isEmpty(mobile)) {
            ToastUtil.show(mContext, getString(R.string.module_addr_tv_phone_not_null));
        } else if (!PhoneUtil.isMobile(mobile)) {
            ToastUtil.show(mContext, getResources().getString(R.string.module_addr_tv_phone_not_mobile));
        } else if (TextUtils.isEmpty(et_select_address.getText().toString())) {
            ToastUtil.show(mContext, getString(R.string.module_addr_tv_address_not_null));
        } else if (TextUtils.isEmpty(address)) {
            ToastUtil.show(mContext, getString(R.string.module_addr_tv_address_details_not_null));
        } else if (address.trim().length() > 36) {
            ToastUtil.show(mContext, "详细地址过长，请重新输入");
        } else {
            //调用接口保存收货地址
            AddressApi.getInstance()
                    .addAddress(addrName, mobile, province, city, district, address, lng, lat, markAddress);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code keeps the previously chosen location and
        // text.
        if (requestCode == pickLocationRequestCode && resultCode == RESULT_OK) {
            LogUtil.printWithTag("test", ((BeanPoiAddress) data.getParcelableExtra("data")).toString());
            BeanPoiAddress poi = data.getParcelableExtra("data");
            // Rounded, then stored as text, so trailing zeros disappear. For example, 39.9 is
            // formatted as "39.90000", parsed back to 39.9 and stored as "39.9".
            latitude = String.valueOf(roundCoordinate(poi.latitude));
            longitude = String.valueOf(roundCoordinate(poi.longitude));
            city = poi.city;
            province = poi.province;
            district = poi.district;
            et_select_address.setText(poi.name);
        }
    }

    /**
     * Formats with US symbols so the decimal separator is always '.', which Double.valueOf can
     * parse in locales that use ','. For example, 116.3974757 becomes "116.39748" and then
     * 116.39748.
     */
    private double roundCoordinate(double coordinate) {
        DecimalFormat dFormat = new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(dFormat.format(coordinate));
    }
}
