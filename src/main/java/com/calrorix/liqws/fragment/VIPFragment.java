/*
 * Shows the member card screen. It requests card info through VipCardProtocol, fills the card
 * number, points and code text from the returned UserModel, and draws that code as both a bar code
 * and a QR image. A request starts from onResume while no code is shown, from the refresh link, or
 * from a login_success local broadcast. The receiver for that broadcast is registered in
 * initBroadcast and unregistered in onDestroy. The isBusy flag is set in the callback's onStart
 * and cleared in onSuccess and onFailure, so getData drops calls while one is running. getData
 * uses pro and cb, which initData creates.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.zxing.WriterException;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.VipCardProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.HashMap;
import java.util.Map;

/**
 * 会员中心
 */
public class VIPFragment extends BaseFragment implements View.OnClickListener {

    private ImageView iv_bar_code, iv_rq_code, iv_back;
    private TextView tv_bar_code, tv_refresh, tv_contact, tv_card, tv_score, tv_score_prompt, tv_binding;

    /**
     * These pixel defaults are replaced in initView by sizes derived from the screen width and
     * dip2px.
     */
    private int barcodeWidth = 200, barcodeHeight = 50, rqCodeWidth = 150;

    private BindingVIPCardFragment bindingFragment;

    //----------pro----------------
    private VipCardProtocol pro;
    private IResponseCB<DSModel<UserModel>> cb;
    /**
     * Only cb.onStart sets this to true, and only onSuccess and onFailure clear it.
     */
    private boolean isBusy = false;//用于判断是否有请求正在进行

    //----------data---------------
    private UserModel um = new UserModel();

    //-----------------------------广播--------------------------------

    private LocalBroadcastManager broadcastManager;
    @Override
    protected void initBroadcast() {
        receiveLoginChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager stays null if initBroadcast never ran, and any exception from
        // unregistering is only logged.
        try{
            if(broadcastManager != null) {
                broadcastManager.unregisterReceiver(mLoginChangeReceiver);
            }
        }catch(Exception e){
            KLog.eLog(e);
        }
    }

    /**
     * 监听登录的状态变化
     */
    private final BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent){
            String login_action = "login_success";
            // The action filter alone is not enough. The intent must also carry an extra named
            // login_success whose value is login_success.
            if(login_action.equals(intent.getStringExtra(login_action))){
                loginRefresh();
            }
        }
    };

    private void receiveLoginChange() {
        //实例化广播监听
        broadcastManager = LocalBroadcastManager.getInstance(getMainActivity());
        IntentFilter intentFilter = new IntentFilter();
        //设置接收广播的类型
        intentFilter.addAction("login_success");
        //注册本地广播监听，监听登录的状态变化
        broadcastManager.registerReceiver(mLoginChangeReceiver, intentFilter);
    }

    //-----------------------------广播--------------------------------

    @Override
    protected void setBack(TextView tv_back) {

    }

    @Override
    protected void setTitle(TextView tv_title) {

    }

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_vip;
    }

    @Override
    protected void loginRefresh() {
        //登录状态变化后的刷新
        getData();
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        //发送购物车数量变化广播
        Intent it = new Intent("car_num_change");
        it.putExtra("car_num_change", "confirm_order_success");
        KUtils.sendBroadcast(it);
    }

    @Override
    protected void initView(View view){

        // The bar code spans the screen width minus 60dp. For example, with deviceWidth 1080 and
        // dip2px(60) returning 180, it is 900 pixels wide.
        barcodeWidth = (MyApplication.deviceWidth - UtilsDensity.dip2px( 60));
        barcodeHeight = UtilsDensity.dip2px( 80);
        rqCodeWidth = UtilsDensity.dip2px( 200);

        tv_bar_code = (TextView) view.findViewById(R.id.tv_bar_code);

        tv_refresh = (TextView) view.findViewById(R.id.tv_refresh);
        tv_refresh.setText(Html.fromHtml(KUtils.initWebText("点击", "刷新", "编码"), Html.FROM_HTML_MODE_LEGACY));

        tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        tv_card = (TextView) view.findViewById(R.id.tv_card);
        tv_score = (TextView) view.findViewById(R.id.tv_score);
        tv_score_prompt = (TextView) view.findViewById(R.id.tv_score_prompt);
        tv_binding = (TextView) view.findViewById(R.id.tv_binding);

        iv_back = (ImageView)view.findViewById(R.id.iv_back);

        iv_bar_code = (ImageView)view.findViewById(R.id.iv_bar_code);
        iv_rq_code = (ImageView)view.findViewById(R.id.iv_rq_code);

        iv_back.setOnClickListener(this);

        tv_binding.setOnClickListener(this);
        tv_score_prompt.setOnClickListener(this);
        tv_refresh.setOnClickListener(this);

        // One binding fragment is built per initView and reused on every tap of tv_binding.
        bindingFragment = new BindingVIPCardFragment();
    }

    @Override
    public void onResume(){
        super.onResume();
        // MemberRealName is preferred and login_name is the fallback. An 11-digit numeric name
        // keeps its first three and last three digits, so 12345678901 shows as 123*****901.
        String login_name = spUtils.getStringData("MemberRealName");
        if(KUtils.isNull(login_name)) {
            login_name = spUtils.getStringData("login_name");
        }
        if(!KUtils.isNull(login_name)){
            if(KUtils.isNumeric(login_name) && login_name.length() == 11){
                login_name = login_name.substring(0,3) + "*****" + login_name.substring(8,11);
            }
            tv_contact.setText(login_name);
        }
        // This fetches only while the bar code text passes KUtils.isNull. After a successful load,
        // resuming does not refetch, and the refresh link does instead.
        if(KUtils.isNull(tv_bar_code.getText().toString())){
            getData();
        }
    }

    @Override
    protected void initData(){
        pro = new VipCardProtocol();
        cb = new IResponseCB<DSModel<UserModel>>() {
            @Override
            public void onSuccess(DSModel<UserModel> info) {
                dismissProgressDialog();
                // um is replaced by the response's temp. The text view gets emptyStringIfNull of
                // the code number, but getCode receives the raw value.
                um = info.temp;
                tv_card.setText("卡号:" + um.getCardNo());

                tv_bar_code.setText(KUtils.emptyStringIfNull(um.getQRCodeNo()));
                tv_score.setText(KUtils.formatIntegerIfZeroDecimal(um.getMemberPoint()));

                getCode(um.getQRCodeNo());

                tv_refresh.setVisibility(View.VISIBLE);

                isBusy = false;
            }
            @Override
            public void onFailure(ErrorModel error) {
                dismissProgressDialog();
                // The error code is compared as a string, so a "-999" code closes the dialog
                // without a toast.
                if(!String.valueOf(-999).equals(error.getErrorCode())) {
                    ToastCustom.showToast(error.getErrorMessage());
                }

                // The refresh link is hidden after a failure and shown again only after a success.
                tv_refresh.setVisibility(View.GONE);

                isBusy = false;
            }
            @Override
            public void onStart() {
                showProgressDialog();
                isBusy = true;
            }
        };
    }

    private void getCode(String code){
        // Encoding errors are caught here; a bar code error leaves the QR code unset too.
        try {
            // The same code is encoded twice: as a bar code of barcodeWidth by barcodeHeight, then
            // as a square QR code of rqCodeWidth.
            Bitmap bar_code =  QRCodeEncoder.syncEncodeBarcode(code, barcodeWidth, barcodeHeight, 0);
            iv_bar_code.setImageBitmap(bar_code);
            Bitmap rq_code = QRCodeEncoder.createQRCode(code, rqCodeWidth);
            iv_rq_code.setImageBitmap(rq_code);
        } catch (WriterException e) {
            KLog.eLog(e);
        }
    }

    @Override
    protected void getData(){
        if (isBusy) {
            return;
        }
        // The request carries no parameters.
        Map<String, String> params = new HashMap<>();
        pro.getData(MyApplication.myConfig.urlAPIFormat("api/member/MemberCardInfo"), params, cb);
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true, the tap is ignored.
        if(AntiShake.check(v)) {
            return;
        }
        if(v == tv_binding){
            getMainActivity().changeFragment(bindingFragment);
        }else if(v == tv_score_prompt){
            getMainActivity().changeWebView("会员卡说明", "https://vip.example/#/memberCard/info", 0, "");
        }else if(v == iv_back){
            getMainActivity().backFragment();
        }else if(v == tv_refresh){
            getData();
        }
    }

}
