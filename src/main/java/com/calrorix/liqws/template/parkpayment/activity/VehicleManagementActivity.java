/*
 * Lets the user bind up to three car plates, each in its own input slot with a confirm button and
 * a remove icon. onCreate registers for events and requests the bound list; the list reply fills
 * slots one to three in order and records each car's id. Confirm sends an add request with the
 * trimmed plate. Remove asks for confirmation before sending a delete with that slot's plate and
 * id. Replies come back as events tagged by their extra string, and a successful add or delete
 * clears all three inputs and reloads the list.
 */
package com.calrorix.liqws.template.parkpayment.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.net.request.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.my.BindCarBean;
import com.calrorix.liqws.template.bean.my.BindCarListBean;
import com.calrorix.liqws.template.bean.my.DelectCarInfo;

import java.util.List;

/**
 * @function 车辆管理
 */

public class VehicleManagementActivity extends ApActivity {

    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView name;

    @BindView(R.id.iv_close_one)
    ImageView iv_close_one;
    @BindView(R.id.iv_close_two)
    ImageView iv_close_two;
    @BindView(R.id.iv_close_three)
    ImageView iv_close_three;

    @BindView(R.id.et_card_number_one)
    EditText et_card_number_one;
    @BindView(R.id.et_card_number_two)
    EditText et_card_number_two;
    @BindView(R.id.et_card_number_three)
    EditText et_card_number_three;

    /**
     * Plate per slot, set from the list reply or from the input when confirm is tapped; the remove
     * handlers send these values.
     */
    private String cardNumberOne, cardNumberTwo, cardNumberThree;// 车牌号

    @BindView(R.id.bt_sure_one)
    Button bt_sure_one;
    @BindView(R.id.bt_sure_two)
    Button bt_sure_two;
    @BindView(R.id.bt_sure_three)
    Button bt_sure_three;
    /**
     * Id per slot, filled only from the list reply; each stays 0 until a reply sets it.
     */
    private int carIdOne, carIdTwo, carIdThree;  // 车辆id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_vehicle_management);
        ButterKnife.bind(this);
        EventBusUtil.register(this);
        initTitle();     // 初始化标题
        queryCarList(); //请求车辆列表
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        name.setText(getString(R.string.module_bind_car_number));
    }


    /**
     * Several ids are given as raw numbers; the switch below dispatches by view id, and any id
     * without a case is ignored.
     */
    @OnClick({R.id.iv_back, 2131690412, 2131690413, 2131690414, 2131690416, 2131690415, 2131690417, 2131690420,
            2131690421})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_sure_one:  //绑定第一辆车
                // The plate is read and trimmed from its own slot; empty input shows a toast and
                // sends nothing.
                cardNumberOne = et_card_number_one.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumberOne)) {
                    ToastUtil.showToast(this, "");
                } else {
                    addCar(cardNumberOne, "addNewCar");
                }
                break;
            case R.id.iv_close_one:
                // Sends the plate and id last stored for slot one; "delCarOne" is the tag the
                // delete reply handler checks, and all three slots use it.
                showDeleteConfirm(cardNumberOne, carIdOne, "delCarOne");
                break;
            case R.id.bt_sure_two://绑定第二辆车
                cardNumberTwo = et_card_number_two.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumberTwo)) {
                    ToastUtil.showToast(this, "");
                } else {
                    addCar(cardNumberTwo, "addNewCar");
                }

                break;
            case R.id.iv_close_two:
                showDeleteConfirm(cardNumberTwo, carIdTwo, "delCarOne");
                break;
            case R.id.bt_sure_three://绑定第三辆车
                cardNumberThree = et_card_number_three.getText().toString().trim();
                if (TextUtils.isEmpty(cardNumberThree)) {
                    ToastUtil.showToast(this, "");
                } else {

                    addCar(cardNumberThree, "addNewCar");
                }

                break;
            case R.id.iv_close_three:
                showDeleteConfirm(cardNumberThree, carIdThree, "delCarOne");
                break;
        }
    }


    //弹出解绑车辆提示
    private void showDeleteConfirm(final String carNumber, final int carId, final String type) {
        // Builds a centered dialog; the delete request is sent only when the dialog reports
        // BUTTON_NEGATIVE, and any other result does nothing here.
        CommonDialog loginDialog = new CommonDialog.Builder()
                .setContext(this).setGravity(Gravity.CENTER)
                .setMessage("")
                .setCancelText(R.string.text_cancel)
                .setConfirmText(R.string.text_confirm)
                .build();

        loginDialog.setOnDialogClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onClick(int tag, int which, Dialog dlg) {
                switch (which) {
                    case DialogInterface.BUTTON_NEGATIVE:
                        deleteCar(carNumber, carId, type);
                        break;
                }
            }
        });
        loginDialog.show();
    }

    /**
     * 请求车辆列表
     */
    private void queryCarList() {
        showLoading();
        // The "addCarList" tag lets the list handler ignore BindCarListBean events from other
        // requests.
        UserApi.getInstance().queryCarList("addCarList");
    }

    /**
     * 删除车辆
     */
    private void deleteCar(String carOne, int id, String type) {
        // This showLoading is paired with the hideLoading in the DelectCarInfo handler.
        showLoading();
        UserApi.getInstance().deleteCar(carOne, id, type);
    }

    /**
     * 添加车辆
     */
    private void addCar(String carOne, String type) {
        // The type string comes back as bean.extra; only replies tagged "addNewCar" are handled
        // below.
        UserApi.getInstance().addCar(carOne, type);
    }


    /**
     * 添加车辆返回
     */
    public void onEventMainThread(BindCarBean bean) {
        hideLoading();
        // Replies with any other extra are skipped, though the loading state has already been
        // hidden either way.
        if ("addNewCar".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.showToast(VehicleManagementActivity.this, bean.desc);
                // All three inputs are cleared before the reload so the list reply repaints them
                // in the order it returns.
                et_card_number_one.setText("");
                et_card_number_two.setText("");
                et_card_number_three.setText("");
                queryCarList(); //请求车辆列表
            } else {
                if (bean.code == 9999) {
                    ToastUtil.showToast(VehicleManagementActivity.this, bean.desc);
                } else {
                    ToastUtil.showToast(VehicleManagementActivity.this, bean.desc);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * 车辆列表
     */
    public void onEventMainThread(BindCarListBean bean) {
        // hideLoading runs before the null check, so even a null event ends the loading state.
        hideLoading();
        if (bean != null) {
            if ("addCarList".equals(bean.extra)) {
                if (bean.isSuccessCode()) {
                    List<BindCarListBean.DataBean> data = bean.getData();
                    if (data != null && data.size() > 0) {
                        // Only indices 0, 1 and 2 map to slots, so with five bound cars the last
                        // two are not shown; a list of two fills slots one and two and leaves slot
                        // three's input and fields untouched.
                        for (int i = 0; i < data.size(); i++) {
                            if (i == 0) {
                                cardNumberOne = data.get(0).getCarnumber();
                                et_card_number_one.setText(cardNumberOne);
                                carIdOne = data.get(0).getId();
                            } else if (i == 1) {
                                cardNumberTwo = data.get(i).getCarnumber();
                                et_card_number_two.setText(cardNumberTwo);
                                carIdTwo = data.get(1).getId();
                            } else if (i == 2) {
                                cardNumberThree = data.get(2).getCarnumber();
                                et_card_number_three.setText(cardNumberThree);
                                carIdThree = data.get(2).getId();
                            }
                        }
                    } else {
                        // A null or empty list clears all three inputs.
                        et_card_number_one.setText("");
                        et_card_number_two.setText("");
                        et_card_number_three.setText("");
                    }
                }
            }
        }

    }


    /**
     * 解绑车辆返回
     */
    public void onEventMainThread(DelectCarInfo bean) {
        hideLoading();
        // Only replies tagged "delCarOne" are handled; on failure the reply's desc is shown and
        // the inputs are kept.
        if ("delCarOne".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ToastUtil.showToast(VehicleManagementActivity.this, "");
                et_card_number_one.setText("");
                et_card_number_two.setText("");
                et_card_number_three.setText("");
                queryCarList(); //请求车辆列表
            } else {
                ToastUtil.showToast(VehicleManagementActivity.this, bean.desc);
            }
        }
    }

}
