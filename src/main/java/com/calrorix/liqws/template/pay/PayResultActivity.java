/*
 * Shows the outcome of a payment. onCreate binds the views, registers with EventBus and reads the
 * intent extras to pick the success layout or the failure layout. A success result also sets a
 * report referer, fires a report event and changes the headline for the "COD" type. Later EventBus
 * events fill in two things: an advertisement event supplies the activity image and its link, and
 * a share event supplies the share panel and its amount. onClick uses the values those events
 * stored, so the image and share clicks do nothing until the matching event has arrived.
 */
package com.calrorix.liqws.template.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.share.activity.ShareActivity;
import com.dranerel.lib.report.manager.ReportManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.bean.ShareRedPaterBean;
import com.calrorix.liqws.template.bean.advertisement.AdvertistAppBean;
import com.calrorix.liqws.template.orderdetails.activity.MyOrderActivity;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;

/**
 * 功能描述：支付结果展示
 */
public class PayResultActivity extends ApActivity {
  /**
   * Its value is compared with KEY_PAY_SUCCESS or KEY_PAY_FAIL. Any other value, or no extra at
   * all, leaves both layouts at the visibility set in the layout file.
   */
  public static final String KEY_FROM = "EXTRA_FROM";
  public static final String KEY_PAY_SUCCESS = "EXTRA_PAY_SUCCESS";
  public static final String KEY_PAY_FAIL = "EXTRA_PAY_FAIL";
  public static final String KEY_ORDER_NO = "EXTRA_ORDERNO";

  @BindView(R.id.scroll_success) ScrollView scroll_success;//支付成功显示的布局
  @BindView(R.id.relative_error) RelativeLayout relative_error;//支付失败显示的布局
  @BindView(R.id.image_activity) SimpleDraweeView image_activity;//活动图标展示
  @BindView(R.id.ll_share) LinearLayout ll_share;
  @BindView(R.id.tv_bottom_content) TextView tv_bottom_content;
  @BindView(R.id.tv_new_exclusive_number) TextView tv_new_exclusive_number;
  @BindView(R.id.tv_common_name) TextView tv_common_name;
  @BindView(R.id.tv_pay_success) TextView tv_pay_success;

  /**
   * Set only by the share event and null until then, which keeps the share click a no-op.
   */
  private ShareRedPaterBean.ShareRedPaterItem shareItem;
  /**
   * Holds the link of the first advertisement entry. While it is empty, the image click does
   * nothing.
   */
  private String activityLinkUrl = "";
  private String orderNo;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.module_pay_result_activity);
    // Must run before showPayResult, which writes to the bound fields.
    ButterKnife.bind(this);
    // EventBus finds the onEvent(...) methods below by name and parameter type once this object is
    // registered.
    EventBus.getDefault().register(this);

    showPayResult();
  }

  /**
   * 显示支付结果
   */
  private void showPayResult() {

    //公用标题
    tv_common_name.setText(mContext.getString(R.string.module_order_pay_title));

    if (getIntent().hasExtra(KEY_FROM)) {
      if (KEY_PAY_SUCCESS.equals(getIntent().getStringExtra(KEY_FROM))) {
        //支付成功
        scroll_success.setVisibility(View.VISIBLE);
        relative_error.setVisibility(View.GONE);

        // Both reporting calls run only on the success branch, once per onCreate. A recreated
        // activity with the same intent reports again.
        trackPaySuccess();

        reportPaySuccess();

        // The literal-first equals is false when the "type" extra is null, so the headline falls
        // back to the payment wording.
        if (getIntent().hasExtra("type") && "COD".equals(getIntent().getStringExtra("type"))) {
          tv_pay_success.setText("提交成功");
        } else {
          tv_pay_success.setText("支付成功");
        }
      } else if (KEY_PAY_FAIL.equals(getIntent().getStringExtra(KEY_FROM))) {
        //支付失败
        scroll_success.setVisibility(View.GONE);
        relative_error.setVisibility(View.VISIBLE);
      }
    }

    if (getIntent().hasExtra(KEY_ORDER_NO)) {
      orderNo = getIntent().getStringExtra(KEY_ORDER_NO);
    }
  }

  /**
   * 传递 paySuccess 标记
   */
  private void trackPaySuccess() {
    ReportManager.getInstance().setReferer("paySuccess");
  }

  /**
   * 传递 paySuccess 标记
   */
  private void reportPaySuccess() {
    ReportManager.getInstance().reportEvent("paySuccess", null);
  }

  /**
   * Both image_error and tv_see_order open MyOrderActivity and finish. Only tv_see_order passes
   * the "index" extra, with the value 2.
   */
  @OnClick({ R.id.image_error, R.id.tv_see_order, R.id.iv_back, R.id.image_activity, R.id.bt_tv_xclusive_share }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.image_error:

        startActivity(new Intent(this, MyOrderActivity.class));
        finish();

        break;
      case R.id.tv_see_order:
        //进入我的订单
        Intent intent = new Intent(this, MyOrderActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
        finish();

        break;
      case R.id.iv_back:
        //返回
        finish();
        break;

      case R.id.image_activity:
        //打开活动链接
        if (!TextUtils.isEmpty(activityLinkUrl)) {
          Intent intentActivity = new Intent(this, TWebActivity.class);
          intentActivity.putExtra("url", activityLinkUrl);
          startActivity(intentActivity);
          // Finishing here removes this screen, so going back from the web page does not return to
          // it.
          finish();
        }
        break;

      case R.id.bt_tv_xclusive_share:
        //分享有礼
        if (shareItem != null) {
          ShareActivity.getInstance(this, mContext).shareWithOptions(shareItem.title, shareItem.describe, shareItem.shareImg, shareItem.shareLink, false, true);
        }

        break;
    }
  }

  /**
   * Pairs with the register call in onCreate. Without it, EventBus would keep delivering events to
   * a destroyed activity.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * 接收活动图片
   */
  public void onEvent(AdvertistAppBean advertistAppBean) {
    if (advertistAppBean != null && advertistAppBean.isSuccessCode() && advertistAppBean.data != null) {
      // Only the first entry is used. An empty list leaves the image and its link untouched.
      if (advertistAppBean.data.size() > 0) {
        //有返回数据，则展示
        image_activity.setVisibility(View.VISIBLE);
        image_activity.setImageURI(advertistAppBean.data.get(0).imageUrl);

        // Each later successful event overwrites the link, so the last one delivered wins.
        activityLinkUrl = advertistAppBean.data.get(0).hrefUrl;

      }
    }
  }

  /**
   * 分享有礼
   */
  public void onEvent(ShareRedPaterBean shareRedPaterBean) {
    if (shareRedPaterBean != null && shareRedPaterBean.isSuccessCode() && shareRedPaterBean.data != null) {
      if (shareRedPaterBean.data.size() > 0) {
        ll_share.setVisibility(View.VISIBLE);
        shareItem = shareRedPaterBean.data.get(0);

        BigDecimal redPater = shareRedPaterBean.data.get(0).denomination;

        // compareTo ignores scale, so "0.00" counts as zero. In that case the panel shows but both
        // texts keep their layout defaults. For a denomination of 5.00, both views receive "5.00",
        // the second one through the format resource.
        if (redPater.compareTo(BigDecimal.ZERO) != 0) {
          tv_new_exclusive_number.setText(redPater.toString());

          tv_bottom_content.setText(mContext.getString(R.string.pay_share_red_paper_tv, redPater.toString()));
        }
      }
    }
  }

}
