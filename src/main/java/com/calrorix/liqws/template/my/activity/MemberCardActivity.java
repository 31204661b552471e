/*
 * Shows the signed-in user's member card: name or phone, member number, points and a card image,
 * plus a bar code and QR code of a card number that refresh every two minutes. requestMemberCard
 * asks for user info tagged "addMemberCard", and the matching UserInfoBean event fills the header.
 * When a member id exists, that handler requests the card number. The MemberCardBean event then
 * draws both codes and starts a two-minute timer whose finish repeats the whole sequence. Loading
 * is shown at the start and hidden at whichever step ends the chain; onDestroy unregisters from
 * events, recycles the QR bitmap and cancels the timer.
 */
package com.calrorix.liqws.template.my.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.AppConstants;
import com.dranerel.commonbusinesslib.share.barcode.BarCodeEncoder;
import com.dranerel.commonbusinesslib.utils.CountDownUtil;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.DensityUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.base.util.PhoneUtil;
import com.dranerel.lib.base.util.ScreenUtil;
import com.dranerel.lib.net.api.user.UserApi;
import com.dranerel.lib.qrcode.QrCodeUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.bean.my.UserInfoBean;
import com.calrorix.liqws.template.bean.my.UserInfoDataBean;
import com.calrorix.liqws.template.bean.points.MemberCardBean;

public class MemberCardActivity extends ApActivity {
    @BindView(R.id.iv_back)
    ImageView back;
    @BindView(R.id.tv_member_title)
    TextView tvMemberTitle;
    @BindView(R.id.tv_member_number)
    TextView tvMemberNumber;
    @BindView(R.id.tv_member_points)
    TextView tvMemberPoints;
    @BindView(R.id.iv_member_card_img)
    SimpleDraweeView tvMemberCardImg;
    @BindView(R.id.iv_scan_code)
    ImageView ivScanCode;
    @BindView(R.id.iv_bar_code)
    ImageView barCode;
    @BindView(R.id.tv_points_record)
    TextView tvPointsRecord;
    @BindView(R.id.tv_bind_member_card)
    TextView tv_bind_member_card;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_member_time)
    TextView tv_member_time;

    @BindView(R.id.tv_member_card_rule)
    TextView tv_member_card_rule;

    /**
     * Last values received; a null data object leaves the previous values in place.
     */
    private String userName;
    private String memberNo;
    private String memberScore;
    private String memberId;
    private String userPhoto;
    /**
     * Held so the previous QR bitmap can be recycled before a new one replaces it, and again in
     * onDestroy.
     */
    private Bitmap qrBitmap;
    private String phone;
    private String cardNumber;

    /**
     * Built anew for each received card number and cancelled in onDestroy.
     */
    private CountDownTimer refreshTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_member_card);
        ButterKnife.bind(this);
        EventBusUtil.register(this);

        initViews();
        requestMemberCard();
    }

    private void requestMemberCard() {
        showLoading();
        // The same tag is checked in the UserInfoBean handler, which ignores user-info events
        // carrying any other tag.
        UserApi.getInstance().queryUserInfo("addMemberCard");
    }

    private void initViews() {
    }

    private void bindUserInfo(UserInfoDataBean data) {
        if (data != null) {
            userName = data.getUserName();
            memberNo = data.getMemberNo();
            memberScore = data.getMemberScore();
            memberId = data.getMemberId();
            userPhoto = data.getUserPhoto();
            phone = data.getPhone();
        }

        // Without a user name, the header falls back to the formatted phone number.
        if (!TextUtils.isEmpty(userName)) {
            tvMemberTitle.setText(userName);
        } else {
            tvMemberTitle.setText(PhoneUtil.formatPhone(phone));
        }

        if (!TextUtils.isEmpty(memberNo)) {
            tvMemberNumber.setText(memberNo);
        }

        if (!TextUtils.isEmpty(memberScore)) {
            tvMemberPoints.setText(memberScore);
        }

        if (!TextUtils.isEmpty(userPhoto)) {
            // The card image is drawn at a 4:1 width-to-height ratio.
            tvMemberCardImg.setAspectRatio(4f);
            ImageLoader.display(tvMemberCardImg, userPhoto);
        }

        // Without a member id the chain stops here, so loading is hidden now; otherwise the
        // card-number response hides it.
        if (!TextUtils.isEmpty(memberId)) {
            UserApi.getInstance().queryMemberCardNumber(memberId);
        } else {
            hideLoading();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_points_record, R.id.tv_bind_member_card, R.id.tv_member_card_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_bind_member_card:
                // The bind screen receives the phone as "mobileNo"; without a phone only an error
                // toast appears.
                if (!TextUtils.isEmpty(phone)) {
                    Intent intent = new Intent(this, AddMemberCardActivity.class);
                    intent.putExtra("mobileNo", phone);
                    startActivity(intent);
                }else {
                    ToastUtil.show(this, "手机号码错误");
                }
                break;
            case R.id.tv_member_card_rule:
                Intent intent = new Intent(mContext, TWebActivity.class);
                // The rules page opens in the web activity with the URL from AppConstants.
                intent.putExtra("url", AppConstants.POINT_EXPLAIN);
                startActivity(intent);
                break;
            case R.id.tv_points_record:
                // Only shows a fixed toast.
                ToastUtil.show(this, "敬请期待");
                break;
            default:
                break;
        }
    }

    /**
     * 会员信息
     */
    public void onEventMainThread(UserInfoBean bean) {
        // The same check also skips a null event.
        if (bean == null || !"addMemberCard".equals(bean.extra)){
            return;
        }
        if (bean.isSuccessCode()) {
            UserInfoDataBean data = bean.getData();
            if (data != null) {
                bindUserInfo(data);
            }
        } else {
            // A failed user-info response ends the chain, so loading is hidden and the server's
            // description is shown.
            hideLoading();
            ToastUtil.showError(mContext, bean.desc);
        }
    }

    /**
     * 会员卡号
     */
    public void onEventMainThread(MemberCardBean bean) {
        hideLoading();
        if (bean.isSuccessCode()) {
            cardNumber = bean.getData();
            // showBarCode does its own empty check, so it is called before the branch.
            showBarCode(cardNumber);
            if (!TextUtils.isEmpty(cardNumber)) {
                showQrCode(cardNumber);
                tv_order_number.setText(cardNumber);
                startCountdown();
                // restartCountdown cancels and then starts the timer just built, so it always runs
                // the full two minutes.
                restartCountdown();
            }else {
                ToastUtil.showMessage(this,bean.desc);
            }
        }

    }

    public void startCountdown() {
        // 2 * 60 * 1000 ms is 120000 ms, two minutes; onTick is empty, so no countdown is
        // displayed.
        refreshTimer = CountDownUtil.getInstance().createTimer(2 * 60 * 1000L, new CountDownUtil.OnCountDownListener() {
            @Override
            public void onTick(long millisUntilFinished, String timeFormat) {
            }

            @Override
            public void onFinish() {
                // On finish the timer is cancelled and user info is requested again, which fetches
                // a fresh card number and redraws both codes.
                cancelCountdown();
                requestMemberCard();
            }
        });
    }

    private void showBarCode(String cardNumber) {
        if (!TextUtils.isEmpty(cardNumber)) {
            // The bar code spans the screen width less 60dp, at a 4.2:1 ratio. On a 1080px screen
            // at density 3 that gives 1080 - 180 = 900 wide and (int)(900 / 4.2) = 214 high.
            int width = ScreenUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 60f);
            int height = (int) (width / 4.2);
            ViewGroup.LayoutParams lp = barCode.getLayoutParams();
            lp.width = width;
            lp.height = height;
            barCode.setLayoutParams(lp);

            BarCodeEncoder tool=new BarCodeEncoder(this);
            // Encodes a CODE_128 bar code at exactly the size just set on the view.
            Bitmap bitmap=tool.encode(cardNumber,width,height,BarcodeFormat.CODE_128);

            barCode.setImageBitmap(bitmap);
        }
    }

    /**
     * 显示二维码
     */
    private void showQrCode(String qrcode) {
        if (!TextUtils.isEmpty(qrcode)) {
            try {
                recycleBitmap(qrBitmap);
                // The QR size is the screen width less 180dp; on a 1080px screen at density 3 that
                // is 1080 - 540 = 540 px.
                int width = ScreenUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 180f);
                qrBitmap = QrCodeUtil.createQrCode(qrcode, width);
                ivScanCode.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                // An encoding failure is only printed, and only when LogUtil.isDebug is set.
                if (LogUtil.isDebug) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 文字部分着色
     */
    public static String formatColorText(CharSequence text, String colorStr) {
        StringBuffer sb = new StringBuffer();
        // For example, ("12", "#ff0000") gives <font color = '#ff0000'>12</font>.
        sb.append("<font color = '").append(colorStr).append("'>").append(text).append("</font>");
        return String.valueOf(sb);
    }

    /**
     * 释放Bitmap资源
     */
    private void recycleBitmap(Bitmap bitmap) {
        // Null or already-recycled bitmaps are skipped, so repeated calls do nothing further.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    private void restartCountdown() {
        // Does nothing until startCountdown has built a timer.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.start();
        }
    }

    private void cancelCountdown() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // The QR bitmap is released and the timer stopped, so a pending finish cannot issue a new
        // request after destruction.
        recycleBitmap(qrBitmap);
        cancelCountdown();
    }
}
