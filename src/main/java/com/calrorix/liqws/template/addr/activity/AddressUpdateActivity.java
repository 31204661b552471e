/*
 * Lets the user edit or delete one saved address. The "addrInfo" parcelable from the launching
 * intent fills the form and sets the coordinate, region and id state. A place picked on the map
 * screen replaces that state through onActivityResult. Save validates the form and sends an
 * update, and delete asks for confirmation first. Both requests carry a tag, and their result
 * comes back as a BaseResponse on the default EventBus, which this screen only hears between
 * onResume and onPause.
 */
package com.calrorix.liqws.template.addr.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.base.utils.PhoneUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.dranerel.lib.net.api.address.AddressApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.BeanAllAddrResponse;
import com.calrorix.liqws.template.bean.addr.BeanPoiAddress;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AddressUpdateActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_common_name)
    TextView tv_common_name;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_contact)
    EditText et_contact;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Bound to the tv_select_address id although it is an EditText; initViews makes it
     * non-focusable, so its text changes only through a map result.
     */
    @BindView(R.id.tv_select_address)
    EditText et_select_address;
    @BindView(R.id.et_detalis_address)
    EditText et_detalis_address;
    @BindView(R.id.re_select_address)
    RelativeLayout re_select_address;

    public static final String TAG = "AddressUpdateActivity";
    public static final String EXTRA_IDCARD_STATE = "EXTRA_IDCARD_STATE";
    public static final String EXTRA_ADDRESS_ID = "EXTRA_AID";
    /**
     * Request code for the map picker; onActivityResult ignores results carrying any other code.
     */
    private int REQUEST_SELECT_ADDRESS = 0x1001;
    /**
     * Each request is sent with one of these tags, and onEvent compares the tag with bean.isEquals
     * to pick the success toast.
     */
    private String UPDATE_TAG = "EXTRA_UPDATE";
    private String DELETE_TAG = "EXTRA_DELETE";
    /**
     * Coordinates kept as text: they start from addrInfo, are replaced by rounded values from the
     * map picker, and are sent unchanged on save.
     */
    private String latitude;
    private String longitude;
    private String addressId;
    /**
     * Region parts sent with the update; besides the initial copy from addrInfo, they change only
     * together with the coordinates when a map result arrives.
     */
    private String city, province, district;
    private BeanAllAddrResponse.AddrInfo addrInfo;
    private String addressFrom;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_add_address);
        // Views must be bound before initViews and fillFields touch them. initViews must run first
        // because it loads addrInfo, which fillFields dereferences without a null check, so the
        // intent has to carry "addrInfo".
        ButterKnife.bind(this);
        initViews();
        fillFields();
    }

    private void initViews() {
        tv_common_name.setText(getString(R.string.module_addr_tv_edit_address));
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(getString(R.string.module_addr_tv_delete));
        addrInfo = getIntent().getParcelableExtra("addrInfo");
        et_select_address.setFocusable(false);
        et_select_address.setCursorVisible(false);
        et_select_address.setFocusableInTouchMode(false);
    }

    private void fillFields() {
        if (getIntent().hasExtra("ADDRESS_FROM")) {
            addressFrom = getIntent().getStringExtra("ADDRESS_FROM");
        }
        et_contact.setText(addrInfo.receiverName);
        et_phone.setText(addrInfo.receiverPhone);
        et_select_address.setText(addrInfo.markAddress);
        et_detalis_address.setText(addrInfo.receiverAddress);
        longitude = addrInfo.longitude;
        latitude = addrInfo.latitude;
        addressId = addrInfo.addressId;
        province = addrInfo.receiveProvince; city = addrInfo.receiveCity; district = addrInfo.receiveDistrict;
    }

    @Override protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({ R.id.iv_back, R.id.re_select_address, R.id.tv_save, R.id.tv_right, R.id.tv_select_address })
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.iv_back:
            finish();
            break;
        // The row and the place field both open the map picker, seeded with the current
        // coordinates and city, and pass on the origin marker only when it is non-empty.
        case R.id.re_select_address:
        case R.id.tv_select_address:
            Intent intent = new Intent(context, AddressSelectFromMapActivity.class);
            //将经纬度传到地图界面
            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("city", city);
            if (!TextUtils.isEmpty(addressFrom)) {
                intent.putExtra("ADDRESS_FROM", addressFrom);
            }
            startActivityForResult(intent, REQUEST_SELECT_ADDRESS);
            break;
        case R.id.tv_save:
            saveAddress();
            break;
        case R.id.tv_right:
            showDeleteDialog(addressId);
            break;
        default:
            break;
        }
    }

    private void deleteAddress(String addressid) {
        AddressApi.getInstance().deleteAddress(addressid, DELETE_TAG);
    }

    private void showDeleteDialog(final String addressId) {
        final CommonDialog dialog = new CommonDialog.Builder().setContext(context)
            .setMessage(R.string.address_delete)
            .setMessageGravity(Gravity.CENTER)
            .setCancelable(true)
            .setCancelText(R.string.text_cancel)
            .setConfirmText(R.string.text_confirm)
            .setConfirmTextColor(context.getResources().getColor(R.color.module_coupon_btn_color))
            .setCanceledOnTouchOutside(true)
            .build();
        // The lambda captures the built dialog so the handler can dismiss it after the click.
        dialog.setOnDialogClickListener((tag, which, dlg) -> onDeleteDialogResult(dialog, addressId, tag, which, dlg));
        dialog.show();
    }
    /**
     * Deletion runs when the click reports DialogInterface.BUTTON_NEGATIVE: the dialog closes,
     * loading is shown and the request is sent, and onEvent hides loading again. BUTTON_POSITIVE
     * only hides loading, and any other value does nothing.
     */
    final void onDeleteDialogResult(CommonDialog dialog, String addressId, int anInt, int which, Dialog dialog1) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialog.dismiss();
            showLoading();
            deleteAddress(addressId);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            dismissLoading();
        }
    }

    private void saveAddress() {
        // Checks run in order, and the first failure shows its toast and stops. Contact and phone
        // are trimmed, while both address texts are checked and sent raw, with only the detail
        // length measured after trimming: "  Room 5  " counts as 6 of the 36 allowed, and a
        // 17-character contact exceeds the limit of 16.
        String contact = et_contact.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String select_address = et_select_address.getText().toString();
        String details_address = et_detalis_address.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.show(context, getString(R.string.module_addr_tv_contact_not_null));
        } else if (contact.trim().length() > 16) {
            ToastUtil.show(context, "联系人过长,请重新输入");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(context, getString(R.string.module_addr_tv_phone_not_null));
        } else if (PhoneUtil.isMobile(phone) == false) {
            ToastUtil.show(context, getResources().getString(R.string.module_addr_tv_phone_not_mobile));
        } else if (TextUtils.isEmpty(select_address)) {
            ToastUtil.show(context, getString(R.string.module_addr_tv_address_not_null));
        } else if (TextUtils.isEmpty(details_address)) {
            ToastUtil.show(context, getString(R.string.module_addr_tv_address_details_not_null));
        } else if (details_address.trim().length() > 36) {
            ToastUtil.show(context, "详细地址过长，请重新输入");
        } else {
            //做修改地址的操作
            AddressApi.getInstance()
                .updateAddress(contact, phone, province, city, district, details_address, longitude, latitude, addressId,
                    select_address, UPDATE_TAG);
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_ADDRESS && resultCode == RESULT_OK) {
            LogUtil.d("test", ((BeanPoiAddress) data.getParcelableExtra("data")).toString());
            BeanPoiAddress beanPoiAddress = data.getParcelableExtra("data");
            // Rounded to five decimals before being stored: 121.473701 becomes 121.4737 and is
            // kept as "121.4737".
            latitude = String.valueOf(roundCoordinate(beanPoiAddress.latitude));
            longitude = String.valueOf(roundCoordinate(beanPoiAddress.longitude));
            city = beanPoiAddress.city;
            province = beanPoiAddress.province;
            district = beanPoiAddress.district;
            et_select_address.setText(beanPoiAddress.name);
        }
    }

    /**
     * Handles replies to both requests, and loading is hidden first for every event. Any
     * successful response closes the screen, with the toast chosen by tag, while a failure keeps
     * it open and shows ResponseErrorUtil's message; a null event changes nothing else.
     */
    public void onEvent(BaseResponse bean) {
        dismissLoading();
        if (bean != null) {
            if (bean.isSuccessCode()) {
                finish();
                if (bean.isEquals(DELETE_TAG)) {
                    ToastUtil.show(context, "删除地址成功");
                } else if (bean.isEquals(UPDATE_TAG)) {
                    ToastUtil.show(context, "更新地址成功");
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMsg(bean));
            }
        }
    }

    /**
     * 坐标保留五位小数
     */
    private double roundCoordinate(double b) {
        // US symbols force '.' as the separator so Double.valueOf parses the output under any
        // locale. The default HALF_EVEN rounding turns 31.2304567 into "31.23046", and "#" drops a
        // leading zero (0.5 gives ".50000", which still parses).
        DecimalFormat format = new DecimalFormat("#.00000", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(format.format(b));
    }
}
