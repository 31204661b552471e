/*
 * Shows a full-screen consent popup centred over a parent view, with a long notice whose two red
 * clickable ranges each open AgreementActivity for a web page. The confirm and cancel buttons
 * close the popup and report 0 or 1 to the OnSuccess listener. The popup view and its spanned text
 * are built once, on the first show, and reused after that. The window settings are applied again
 * on every show. The page URL is built at click time from the UpdateModel given to setModel, so a
 * model set after the first show is still used.
 */
package com.calrorix.liqws.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.AgreementActivity;
import com.calrorix.liqws.model.UpdateModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

public class PWAgreement extends LinearLayout implements View.OnClickListener, LQConstants {
    private final AppCompatActivity c;
    private PopupWindow window;
    private OnSuccess oSuccess;
    private View parent;
    private TextView tv_call, tv_cancel, tv_content, tv_title;
    private String mContent, mTitle;
    private UpdateModel updateModel;

    /**
     * Keeps the anchor view for showPopAwindow; with the one-argument constructor, parent stays
     * null until shoPopWindow sets it.
     */
    public PWAgreement(AppCompatActivity c, View parent) {
        super(c);
        this.c = c;
        this.parent = parent;
    }

    public PWAgreement(AppCompatActivity c) {
        super(c);
        this.c = c;
    }

    public interface OnSuccess {
        void onClick(int num);
    }

    @Override
    public void onClick(View v) {
        // When AntiShake.check returns true the click is dropped, so neither dismiss nor the
        // callback runs.
        if (AntiShake.check(v)) {
            return;
        }
        // The popup is dismissed before the listener runs, so a listener that opens another window
        // does not stack on this one.
        if (v == tv_call) {
            window.dismiss();
            if (oSuccess != null) {
                oSuccess.onClick(0);
            }
        } else if (v == tv_cancel) {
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

    public void setModel(UpdateModel updateModel) {
        this.updateModel = updateModel;
    }

    /**
     * This is the public entry point; showAtLocation needs a non-null parent, which the
     * one-argument constructor does not supply.
     */
    public void shoPopWindow(View parent) {
        this.parent = parent;
        showPopAwindow();
    }

    private void showPopAwindow() {
        // Inflation, listeners and text happen only once; later calls reuse the same widgets and
        // the same SpannableString.
        if (window == null) {
            View view = View.inflate(c, R.layout.pw_agreement, null);
            tv_call = view.findViewById(R.id.tv_call);
            tv_call.setOnClickListener(this);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            // If building the spanned text throws, the exception is swallowed and tv_content keeps
            // its layout text, but the movement method below is still set.
            try {
                tv_content.setText(getClickableSpan1());
            } catch (Exception e) {
            }
            // Without LinkMovementMethod the ClickableSpans would be drawn but taps on them would
            // not reach their onClick.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }
        window.setBackgroundDrawable(c.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    /**
     * 生成协议文本，《服务条款》和《隐私政策》可点击
     *
     * @return
     */
    public SpannableString getClickableSpan1() {
        // The span offsets below are fixed character indices into this literal, so editing any
        // earlier part of the text shifts what they cover. An offset past the end makes setSpan
        // throw, which the caller's try block absorbs.
        SpannableString message = new SpannableString("欢迎使用星河优选APP！\n" +
                "我们依据最新的监管要求，更新了《服务条款》和《隐私政策》，特向您说明如下：\n" +
                "1.为向您提供交易相关基本功能，我们会收集、使用必要信息；\n" +
                "2.基于您的授权，我们可能会获取您的位置等信息，您有权拒绝或取消授权；\n" +
                "3.我们会采取业界合理可行的安全措施保护您的信息安全；\n" +
                "4.未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；\n" +

                "5.应用程序(包括委托的第三方或嵌入的第三方代码、插件)后台状态收集和使用个人数据的目的、方式和范围：" +
                "1.百度统计、应用列表：服务用户访问页面和app使用情况，以便改善程序，提供更好服务；" +
                "2.腾讯地图、精确位置信息：服务用户选择收货地址；" +

                "3.腾讯地图定位(OAID,在运行、静默状态下或在后台运行时)：获取定位地址，服务用户选择收货地址、获取附近门店；" +
                "4.腾讯地图定位(BSSID,在运行、静默状态下或在后台运行时)：获取定位地址，服务用户选择收货地址、获取附近门店；" +
                "5.腾讯地图定位(SSID,在运行、静默状态下或在后台运行时)：获取定位地址，服务用户选择收货地址、获取附近门店；" +
                "6.腾讯移动应用接入SDK(OAID)：服务用户下单时，调起微信支付功能；" +
                "7.小米推送： 推送小米手机用户订单、物流信息;" +
                "8.华为推送： 推送华为手机用户订单、物流信息;" +
                "9.vivo推送： 推送vivo手机用户订单、物流信息;" +
                "10.Android ID(小米推送SDK等需要用Android ID)： 用于给手机用户推送订单、物流信息;" +
                "11.mac地址: 用于(小米、华为、vivo推送SDK需要mac地址)推送功能，包括订单、物流信息;" +
                "12.腾讯bugly：收集应用崩溃信息，以便改善程序；" +
                "13.相机权限、存储权限：服务用户申请售后，拍摄照片、缓存照片，以提供售后商品照片；" +
                "14.云闪付：支持用户下单后使用银行卡支付订单；" +

                "15.在运行、静默状态下或在后台运行时收集AndroidID、IMEI、设备序列号等信息:服务用户无感知登录，支持自动登录APP；" +
                "16.网络判断(WIFI扫描结果、移动网络)，根据网络信息判断是否加载和缓存数据；" +
                "17.腾讯地图定位(运营商基站信息(Cell id))：获取定位地址，服务用户选择收货地址、获取附近门店。" +
                "您点击“同意”，即表示您已阅读并同意《服务条款》和《隐私政策》。");
        //设置文字的单击事件
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (AntiShake.check(widget)) {
                    return;
                }
                // The path is appended to the base that UrlH5Format picks at the moment of the
                // tap.
                changeWebView("服务条款", UrlH5Format("view/membercenter/JumpPage.html?PageType=Service"), 0);
            }
        }, 959, 963, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        message.setSpan(new ForegroundColorSpan(Color.RED), 959, 963, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的单击事件
        message.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (AntiShake.check(widget)) {
                    return;
                }
                changeWebView("隐私政策", UrlH5Format("o2o_privacy_policy.html"), 1);
            }
        }, 966, 970, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置文字的前景色
        message.setSpan(new ForegroundColorSpan(Color.RED), 966, 970, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return message;
    }

    /**
     * 改变页面，加载相应文档
     *
     * @param title
     * @param url
     */
    public void changeWebView(String title, String url, int type) {
        // The model goes along as an extra, so the opened activity sees the same updateModel that
        // chose the base URL.
        Intent intent = new Intent(c, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("updateModel", updateModel);
        c.startActivity(intent);
    }

    /**
     * 组合H5地址
     *
     * @param url
     * @return
     */
    public String UrlH5Format(String url) {
        String H5Url = "https://o2o.shop.example/";
        // The server base replaces the default only if all four checks pass: a model is set, its
        // URL is non-empty per KUtils.isNull, it starts with "http", and it ends with "/". A value
        // that lacks the trailing slash is ignored rather than fixed, because plain concatenation
        // would otherwise join two path segments with no separator.
        if (updateModel != null && !KUtils.isNull(updateModel.getHtmlUrl())
                && updateModel.getHtmlUrl().endsWith("/") && updateModel.getHtmlUrl().startsWith("http")) {
            H5Url = updateModel.getHtmlUrl();
        }
        return H5Url + url;
    }

}
