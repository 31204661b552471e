/*
 * Shows a full-screen, centred two-button popup whose body is a fixed, scrollable notice about
 * personal data collected in the background, and reports the chosen button through a
 * PWAgreement.OnSuccess listener. shoPopWindow records the anchor and calls showPopAwindow. On the
 * first show, showPopAwindow inflates pw_sdk, fills the body from getClickableSpan1 and creates
 * the window; later shows reuse that window.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.UpdateModel;
import com.calrorix.liqws.utils.AntiShake;

public class PWCustomMiddleSDK extends LinearLayout implements View.OnClickListener {

    private final Context c;
    private String mTitle, mContent;
    private PopupWindow window;//弹框
    private View parent;//弹框的父布局
    private TextView tv_call, tv_cancel, tv_title, tv_content;//同意
    /**
     * Typed as PWAgreement.OnSuccess rather than the nested OnSuccess; onClick passes it 0 for
     * tv_call and 1 for tv_cancel.
     */
    private PWAgreement.OnSuccess oSuccess;//成功委托
    private UpdateModel updateModel;

    public PWCustomMiddleSDK(Context context, View parent) {
        super(context);
        this.c = context;
        this.parent = parent;
    }

    public PWCustomMiddleSDK(Context context) {
        super(context);
        this.c = context;
    }


    @Override
    public void onClick(View view) {

        // A click that AntiShake.check flags is ignored before any dismissal or callback.
        if (AntiShake.check(view)) {
            return;
        }
        if (view == tv_call) {//同意
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(0);
            }
        } else if (view == tv_cancel) {//不同意
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(1);
            }
        }
    }

    public void setContent(String title, String content) {
        this.mContent = content;
        this.mTitle = title;
    }

    public void setModel(UpdateModel model) {

        updateModel = model;


    }


    public void shoPopWindow(View v) {
        parent = v;
        showPopAwindow();
    }


    private void showPopAwindow() {
        if (window == null) {
            View view = View.inflate(c, R.layout.pw_sdk, null);

            tv_call = (TextView) view.findViewById(R.id.tv_call);

            tv_call.setOnClickListener(this);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);

            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            // Any exception while building or setting the text is swallowed, leaving the body with
            // whatever text pw_sdk defines.
            try {
                tv_content.setText(getClickableSpan1());
            } catch (Exception e) {
            }
            // LinkMovementMethod lets tv_content scroll the long notice and act on taps on any
            // link spans.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }


        // The window settings and showAtLocation run on every show, while the body text is set
        // only when the window is first built.
        window.setBackgroundDrawable(c.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);// 设置动画
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();

        window.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }


    public void setSuccessClick(PWAgreement.OnSuccess onSuccess) {

        oSuccess = onSuccess;
    }

    public interface OnSuccess {
        void onClick(int type);
    }



    /**
     * Wraps a fixed notice, starting with a line break, that lists in sixteen numbered items the
     * personal data, permissions and bundled components used in the background and their purposes.
     * The SpannableString carries no spans here, so it displays as plain text.
     */
    public SpannableString getClickableSpan1() {
        String str = "\n应用程序(包括委托的第三方或嵌入的第三方代码、插件)后台状态收集和使用个人数据的目的、方式和范围：1.百度统计、应用列表：服务用户访问页面和app使用情况，以便改善程序，提供更好服务；2.腾讯地图、位置信息：服务用户选择收货地址；3.腾讯地图定位(OAID)：获取定位地址，服务用户选择收货地址、获取附近门店；4.腾讯地图定位(BSSID)：获取定位地址，服务用户选择收货地址、获取附近门店；5.腾讯地图定位(SSID)：获取定位地址，服务用户选择收货地址、获取附近门店；6.腾讯移动应用接入SDK(OAID)：服务用户下单时，调起微信支付功能；7.小米推送： 推送小米手机用户订单、物流信息;8.华为推送： 推送华为手机用户订单、物流信息;9.vivo推送： 推送vivo手机用户订单、物流信息;10.Android ID(小米推送SDK等需要用Android ID)： 用于给手机用户推送订单、物流信息;11.mac地址: 用于(小米、华为、vivo推送SDK需要mac地址)推送功能，包括订单、物流信息;12.腾讯bugly：收集应用崩溃信息，以便改善程序；13.相机权限、存储权限：服务用户申请售后，拍摄照片、缓存照片，以提供售后商品照片；14.云闪付：支持用户下单后使用银行卡支付订单；15.AndroidID、IMEI:服务用户无感知登录，支持自动登录APP；16.网络判断(WIFI扫描结果、移动网络)，根据网络信息判断是否加载和缓存数据。";
        return new SpannableString(str);


    }


}
