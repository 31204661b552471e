/*
 * Collects invoice details for a personal ("USER") or company ("COM") invoice, submits them
 * through UserApi, and hands the resulting invoice id back to the calling screen. onCreate binds
 * the views, registers with EventBusHelper, shows the personal form and requests any saved invoice
 * info. The two onEventMainThread handlers take the loaded info and the submit reply, and each
 * hides the loading indicator that its request showed. invoiceType is switched by the radio group
 * and decides which form is visible and which submit path runs; infoId, taken from the loaded
 * info, is sent with every submit.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.event.EventBusHelper;
import com.dranerel.lib.net.api.user.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.orderdetails.InvoiceInfoBean;
import com.calrorix.liqws.template.bean.orderdetails.InvoiceInformationBean;

/**
 * 类描述：开取发票页面
 */
public class InvoiceInformationActivity extends ApActivity {
    /**
     * Holds "COM" or "USER"; setupViews replaces this initial "COM" with "USER" during onCreate,
     * so a fresh screen submits a personal invoice until the company button is checked.
     */
    private String invoiceType = "COM";//发票类型
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_common_name)
    TextView title;
    @BindView(R.id.rg_company)
    RadioGroup rg_company;
    @BindView(R.id.ll_company_invoice)
    LinearLayout ll_company;
    @BindView(R.id.ll_user)
    LinearLayout ll_user;
    @BindView(R.id.bt_commit)
    Button bt_commit;
    @BindView(R.id.et_invoice_information_head)
    EditText et_invoice_information_head;
    @BindView(R.id.et_duty_paragraph)
    EditText et_duty_paragraph;
    @BindView(R.id.et_company_address)
    EditText et_company_address;
    @BindView(R.id.et_open_blank)
    EditText et_open_blank;
    @BindView(R.id.et_company_email)
    EditText et_company_email;
    @BindView(R.id.et_blank_account)
    EditText et_blank_account;
    @BindView(R.id.et_user_email_address)
    EditText et_user_email_address;
    @BindView(R.id.rb_user)
    RadioButton rb_user;
    private String invoiceTitle;//发票抬头
    private String taxNumber;//税号
    private String companyAddress;//公司地址
    private String openBank;//开户银行
    private String companyEmail;//公司邮箱
    private String bankAccount;//银行账号
    private String userEmail;//用户邮箱
    /**
     * Stays null until the saved-info handler assigns it, and it may be null there too; both
     * submit paths pass it unchanged.
     */
    private String infoId;//已保存发票信息的ID


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_invoice_information);
        // The views must be bound before setupViews touches them, and registration happens before
        // loadData so the activity is already subscribed when the request goes out.
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        setupViews();
        loadData();
    }



    /**
     * 加载已保存的发票信息
     */
    private void loadData() {
        // Only the InvoiceInfoBean handler hides this indicator.
        showLoading();
        UserApi.getInstance().getInvoiceInfo();

    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * 提交发票
     */
    private void submitInvoice() {
        // Text is trimmed, so an entry of only spaces counts as empty in the checks below.
        invoiceTitle = et_invoice_information_head.getText().toString().trim();
        taxNumber = et_duty_paragraph.getText().toString().trim();
        companyAddress = et_company_address.getText().toString().trim();
        openBank = et_open_blank.getText().toString().trim();
        companyEmail = et_company_email.getText().toString().trim();
        bankAccount = et_blank_account.getText().toString().trim();
        userEmail = et_user_email_address.getText().toString().trim();

        if (!TextUtils.isEmpty(invoiceType) && "COM".equals(invoiceType)) {
            if (TextUtils.isEmpty(invoiceType)) {
                ToastUtil.show(this, "请选择开取发票类型");
            } else if (TextUtils.isEmpty(invoiceTitle)) {
                ToastUtil.show(this, "请输入发票抬头");
                et_invoice_information_head.requestFocus();
            } else if (TextUtils.isEmpty(taxNumber)) {
                ToastUtil.show(this, "请输入税号");
                et_duty_paragraph.requestFocus();
            } else {
                showLoading();
                // The argument order puts bankAccount before companyEmail, unlike the field order
                // above.
                UserApi.getInstance().submitInvoice("COM", invoiceTitle, taxNumber,
                        companyAddress, openBank, bankAccount, companyEmail, infoId);
            }
        } else if (!TextUtils.isEmpty(invoiceType) && "USER".equals(invoiceType)) {
            submitUserInvoice();
        }
    }

    /**
     * 提交个人发票
     */
    private void submitUserInvoice() {
        // This local shadows the userEmail field. Nothing is validated, so an empty email is still
        // submitted, and the company-only values go out as empty strings.
        String userEmail = et_user_email_address.getText().toString().trim();
        showLoading();
        UserApi.getInstance().submitInvoice("USER", "", "", "", "", "", userEmail, infoId);

    }

    private void setupViews() {
        title.setText(getString(R.string.module_invoice_information));
        // rb_user is checked before the listener is attached, so onCheckedChanged does not fire
        // for it; the visibility and type are therefore set by hand to match.
        rb_user.setChecked(true);
        ll_company.setVisibility(View.GONE);
        ll_user.setVisibility(View.VISIBLE);
        invoiceType = "USER";
        rg_company.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                switch (checkId) {
                    case R.id.rb_company:
                        ll_company.setVisibility(View.VISIBLE);
                        ll_user.setVisibility(View.GONE);
                        invoiceType = "COM";
                        break;
                    case R.id.rb_user:
                        ll_company.setVisibility(View.GONE);
                        ll_user.setVisibility(View.VISIBLE);
                        invoiceType = "USER";
                        break;
                }
            }
        });
    }

    /**
     * 提交发票信息的返回结果
     */
    public void onEventMainThread(InvoiceInformationBean bean) {
        // On success it returns result code 103 with the server's invoiceId, is_open=true and the
        // invoiceType current when the reply arrives, then finishes. On failure it only toasts
        // desc and leaves the form open for another try.
        hideLoading();
        if (bean.isSuccessCode()) {
            ToastUtil.show(this, bean.desc);
            InvoiceInformationBean.InvoiceInformationData data = bean.data;
            Intent intent = new Intent();
            intent.putExtra("invoice_data", data.invoiceId);
            intent.putExtra("type", invoiceType);
            intent.putExtra("is_open", true);
            setResult(103, intent);
            finish();
        } else {
            ToastUtil.show(this, bean.desc);
        }

    }

    /**
     * 获取到已保存的发票信息时，默认填写
     */
    public void onEventMainThread(InvoiceInfoBean bean) {
        hideLoading();
        // A null or unsuccessful reply leaves the form as it is. A success with no data returns
        // before infoId is set.
        if (bean != null && bean.isSuccessCode()) {
            InvoiceInfoBean.DataBean data = bean.getData();
            if (data == null) {
                return;
            }
            String bankAccount_data = data.getBankAccount();
            String companyAddress_data = data.getCompanyAddress();
            String email = data.getEmail();
            String openBank_data = data.getOpenBank();
            String invoiceTitle_data = data.getInvoiceTitle();
            String taxNumber_data = data.getTaxNumber();
            this.infoId = data.getId();
            // A field is overwritten only when its saved value is non-empty. The single saved
            // email fills both the company and the personal email boxes.
            if (!TextUtils.isEmpty(invoiceTitle_data)) {
                et_invoice_information_head.setText(invoiceTitle_data);
            }
            if (!TextUtils.isEmpty(taxNumber_data)) {
                et_duty_paragraph.setText(taxNumber_data);
            }
            if (!TextUtils.isEmpty(companyAddress_data)) {
                et_company_address.setText(companyAddress_data);
            }
            if (!TextUtils.isEmpty(openBank_data)) {
                et_open_blank.setText(openBank_data);
            }
            if (!TextUtils.isEmpty(bankAccount_data)) {
                et_blank_account.setText(bankAccount_data);
            }
            if (!TextUtils.isEmpty(email)) {
                et_company_email.setText(email);
                et_user_email_address.setText(email);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.bt_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.iv_back:
                // The activity finishes without setResult, so the caller receives the default
                // canceled result.
                finish();
                break;
            //提交发票信息
            case R.id.bt_commit:
                submitInvoice();
                break;
        }
    }

}
