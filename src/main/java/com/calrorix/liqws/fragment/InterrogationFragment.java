/*
 * Collects a patient's name, phone, sex, marital status and birth date, posts them with cart ids
 * from the fragment arguments to an order endpoint, and on success opens a web page at the URL
 * returned in the response message. initView reads the "id" argument, wires the clicks and
 * pre-fills the phone from saved login data. getData creates the protocol and callback that submit
 * uses, so it must run before the confirm button is pressed. onClick sends each click either to
 * submit or to the date picker, which writes the chosen date into tv_date for validation and
 * sending.
 */
package com.calrorix.liqws.fragment;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.model.PrescriptionModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.InterrogationProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Describe  在线问诊
 */
public class InterrogationFragment extends BaseFragment implements View.OnClickListener {
    private RadioButton cb_man;
    private RadioButton cb_married;
    private TextView tv_date;
    private EditText et_name;
    private EditText et_phone;
    private TextView tv_ok;
    private InterrogationProtocol pro;
    private IResponseCB<DSModel<PrescriptionModel>> cb;
    /**
     * Cart ids taken from the "id" argument; it stays null when no arguments were given, and is
     * sent and saved in that state.
     */
    private String ids;

    public InterrogationFragment() {
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_interrogation;
    }

    @Override
    protected void initView(View rootView) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            ids = bundle.getString("id");
        }
        cb_man = rootView.findViewById(R.id.cb_man);
        cb_married = rootView.findViewById(R.id.cb_married);
        tv_date = rootView.findViewById(R.id.tv_date);
        et_name = rootView.findViewById(R.id.et_name);
        et_phone = rootView.findViewById(R.id.et_phone);


        tv_ok = rootView.findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        // Pre-fills the phone only when the saved login name is non-empty, passes KUtils.isNumeric
        // and has exactly 11 characters; otherwise the field is left blank. Any exception is
        // logged rather than thrown.
        try {
            String phone = spUtils.getStringData("login_name");
            if (KUtils.isNull(phone) || !KUtils.isNumeric(phone) || phone.length() != 11) {
                return;
            }
            et_phone.setText(phone);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getData() {

        // submit() passes these two objects to the request, so they must exist before the first
        // confirm click.
        pro = new InterrogationProtocol();
        cb = new IResponseCB<DSModel<PrescriptionModel>>() {
            @Override
            public void onSuccess(DSModel<PrescriptionModel> pre) {
                dismissProgressDialog();
                // The ids are saved only after the server accepts the form; the response message
                // is then used as the address of the consultation page.
                spUtils.setStringData("yiyao_id",ids);
                getMainActivity().changeWebView("在线问诊",pre.message,0,"");
            }

            @Override
            public void onFailure(ErrorModel error) {
                // Failure only closes the progress dialog; no message is shown from here.
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }
        };
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void setTitle(TextView textView) {
        if (textView != null) {
            textView.setText("在线问诊");
        }
    }

    @Override
    protected void setBack(TextView textView) {
        textView.setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View view) {
        // A true result from AntiShake.check drops the click entirely.
        if (AntiShake.check(view)) {
            return;
        }
        if (view == tv_ok) {
            submit();
        } else if (view == tv_date) {
            // The value 2 is passed as the dialog's theme resource id.
            showDatePickerDialog(getMainActivity(), 2);
        }
    }

    @Override
    protected void loginRefresh() {

    }

    /**
     * Validates name, then phone, then birth date, stopping at the first failure with a toast. The
     * phone check only counts 11 characters and does not test for digits.
     */
    private void submit() {
        if (KUtils.isNull(et_name.getText().toString())) {
            ToastCustom.showToast("请输入姓名");
            return;
        }
        if (KUtils.isNull(et_phone.getText().toString()) || et_phone.getText().toString().length() != 11) {
            ToastCustom.showToast("请输入正确的手机号");
            return;
        }
        if (KUtils.isNull(tv_date.getText().toString())) {
            ToastCustom.showToast("请选择出生日期");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("CartIDS", ids);
        map.put("MainSupplierID", MyApplication.getStore().getID());
        // A checked married button sends "1", otherwise "0"; a checked man button sends Sex "1",
        // otherwise "2".
        map.put("Marriage", cb_married.isChecked() ? "1" : "0");
        map.put("Name", et_name.getText().toString());
        map.put("Sex", cb_man.isChecked() ? "1" : "2");
        map.put("BirthDate", tv_date.getText().toString());
        map.put("Phone", et_phone.getText().toString());
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/Order/OrderDocterInfoGet"), map, cb);
    }

    // 添加弹框
    void showDatePickerDialog(AppCompatActivity activity, int themeResId) {
        // DatePickerDialog months are zero-based, so one is added, and month and day are
        // zero-padded to two digits. For example, year 1990, month index 2 and day 5 give
        // "1990-03-05". The year is not padded, and the dialog opens on today's date.
        new DatePickerDialog(activity, themeResId, (view, year, monthOfYear, dayOfMonth) ->
                tv_date.setText(String.format(Locale.getDefault(), "%d-%s-%s", year, monthOfYear + 1 < 10 ?
                        "0" + (monthOfYear + 1) : monthOfYear + 1, dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)),
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show();
    }

}
