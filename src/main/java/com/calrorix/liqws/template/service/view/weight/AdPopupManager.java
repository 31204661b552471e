/*
 * Requests a popup advert for a page and shows it as a dialog when the reply allows. report queues
 * a form POST tagged with an owner number. show checks the reply's owner and success, the advert's
 * image and time window, and its frequency rule. The day of each showing is stored per popup id in
 * private preferences, and that record drives the show-once and every-day rules.
 */
package com.calrorix.liqws.template.service.view.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BeanPopupAd;
import com.calrorix.liqws.template.bean.BeanPopupAdItem;
import com.calrorix.liqws.template.shopping.view.adapter.BannerItemAdapter;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.lib.net.api.ApiClient;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 首页弹出广告：翻到一页时 report 为这一页（和位置）要它的弹窗广告，回复带着请求方的标记经 EventBus 回到页面，
 * 页面交给 show：在投放时间内、按触发方式（永远一次 / 每天一次 / 每次）还该显示的，弹出广告图，点图打开广告链接。
 */
public class AdPopupManager {

    interface Service {
        @FormUrlEncoded
        @POST("api/Advert/getPopupAd")
        Call<BeanPopupAd> getPopupAd(@Field("pageType") String pageType, @Field("location") String location);
    }

    /**
     * Name of the preferences file that maps each popup id to the yyyy-MM-dd day it was last
     * shown.
     */
    private static final String PREFS = "ad_popup";
    /**
     * Lazily created single instance; getInstance is synchronized, so concurrent callers get the
     * same object.
     */
    private static AdPopupManager instance;

    public static synchronized AdPopupManager getInstance() {
        if (instance == null) {
            instance = new AdPopupManager();
        }
        return instance;
    }

    /** 为 pageType 这一页要弹窗广告；owner 为请求方的标记（回复的 extra） */
    public void report(String pageType, String location, int owner) {
        Service service = ApiClient.getInstance().create(Service.class);
        // The call is queued rather than run here, so report returns before any reply exists.
        ApiClient.getInstance().enqueue(service.getPopupAd(pageType, location), BeanPopupAd.class, owner, false);
    }

    public void show(BeanPopupAd bean, int owner, final Activity activity) {
        // Replies for another owner and failed replies are dropped here, as are replies without
        // data or image and calls on a finishing activity. In each case no preference is read or
        // written.
        if (bean == null || !bean.isEquals(owner) || !bean.isSuccessCode() || bean.data == null
                || TextUtils.isEmpty(bean.data.adBanner) || activity.isFinishing()) {
            return;
        }
        final BeanPopupAdItem item = bean.data;
        // Today's date uses the same pattern as the stored value, so the every-day check below
        // compares equal strings.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String shownOn = prefs.getString(item.popupId, null);
        // Show-once blocks after any recorded day, while show-every-day blocks only when the
        // recorded day is today. Any other trigger shows the advert every time it passes the time
        // window.
        if (!inShowTime(item) || (item.isShowOnce() && shownOn != null)
                || (item.isShowEveryday() && today.equals(shownOn))) {
            return;
        }
        // The day is recorded before the dialog is built, so it counts as shown even if the user
        // closes it at once.
        prefs.edit().putString(item.popupId, today).apply();

        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.module_dialog_popup_ad);
        SimpleDraweeView image = (SimpleDraweeView) dialog.findViewById(R.id.sdv_popup_ad);
        ImageLoader.loadImage(image, item.adBanner);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before navigating; an empty link just closes the popup.
                dialog.dismiss();
                if (!TextUtils.isEmpty(item.adLink)) {
                    BannerItemAdapter.openLink(activity, item.popupName, item.adLink);
                }
            }
        });
        dialog.findViewById(R.id.iv_popup_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /** 投放时间（yyyy-MM-dd HH:mm:ss）之内；没给或读不出的一端不限 */
    private static boolean inShowTime(BeanPopupAdItem item) {
        long now = System.currentTimeMillis();
        // The times are parsed in the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            // A begin time that is still in the future hides the advert.
            if (!TextUtils.isEmpty(item.beginTime) && format.parse(item.beginTime).getTime() > now) {
                return false;
            }
        } catch (ParseException e) {
            // 读不出的开始时间不限
        }
        try {
            if (!TextUtils.isEmpty(item.endTime) && format.parse(item.endTime).getTime() < now) {
                return false;
            }
        } catch (ParseException e) {
            // An unreadable end time counts as no limit, the same as a missing one.
            return true;
        }
        return true;
    }
}
