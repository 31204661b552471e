/*
 * Drives the member-center screen: initView binds the widgets, makes this fragment the one click
 * listener for them, creates the destination fragments and registers a local broadcast receiver.
 * initData builds the request protocol and the callback that fills the name, level, balances and
 * order counts from the member-information response. onResume and loginRefresh redraw the header
 * from values cached in spUtils, and getData asks for fresh member data only when a session ID and
 * login name are stored and no request is in flight. The isBusy flag is shared by getData and the
 * callback; getData also depends on initData having created proGetData and cbGetData. Broadcasts
 * for logout, order confirmation, order cancellation and login success either reset the views or
 * trigger a refresh, and onDestroyView unregisters the receiver.
 */
package com.calrorix.liqws.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calrorix.liqws.R;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.InformationProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.view.ToastCustom;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;

/*
 * 我的Fragment
 */
public class MyFragment extends BaseFragment implements LQConstants, View.OnClickListener {

    private TextView tv_contact;
    private TextView tv_company;
    private TextView tv_name;
    private TextView tv_setting;
    private TextView tv_pending_payment;
    private TextView tv_tobe_shipped;
    private TextView tv_tobe_received;
    private TextView tv_group_bying;
    private TextView tv_collection;
    private TextView tv_after_sale;
    private TextView tv_deposit;
    private TextView tv_address;
    private TextView tv_coupon;
    private TextView tv_invoice;
    private TextView tv_help;
    private TextView tv_no_pay;
    private TextView tv_complete;
    private TextView tv_shipped;
    private TextView tv_my_order;
    private TextView tv_money_supplement;
    private TextView tv_score;
    private TextView tv_coupon_num;
    private TextView tv_gift_num;
    private TextView tv_member;
    private TextView tv_Recharge;
    private TextView tv_gift;
    private TextView tv_my_message;
    private TextView tv_phone_recharge;
    private TextView tv_invite;
    private TextView tv_earn_money;
    private TextView tv_history_order;
    private TextView tv_kefu;
    private TextView tv_my_kefu_top;
    private TextView tv_gift_jk;
    private TextView tv_money_surplus;
    private TextView tv_money_prompt;
    private TextView tv_money_surplus_prompt;
    private TextView tv_score_prompt;
    private ImageView iv_contact_us;
    private ImageView iv_icon;
    /**
     * Shown instead of userFragment when the level text is empty, which onClick treats as the
     * logged-out state.
     */
    private LoginFragment loginFragment;
    private UserInformationFragment userFragment;
    //我的订单
    private OrderListFragment orderListFragment;
    //商品收藏
    private FavoriteFragment favoriteFragment;
    //售后申请
    private AfterSalesFragment afterSalesFragment;
    private DepositFragment depositFragment;
    private AddressListFragment addressFragment;
    //个人设置
    private SettingFragment settingFragment;
    private CouponFragment couponFragment;
    private AccountFragment accountFragment;
    //我的消息
    private MessageFragment messageFragment;
    //我的会员
    private VIPFragment vipFragment;
    private GiftCardFragment giftCardFragment;
    /**
     * Last member record received; its session ID is set to the session used for the request, so
     * onResume can tell whether the data belongs to the current session.
     */
    private UserModel userModel;
    private InformationProtocol proGetData;
    /**
     * Shared callback for every member-information request, built once in initData.
     */
    private IResponseCB<DSModel<UserModel>> cbGetData;

    /**
     * True from the callback's onStart until success or failure, so getData calls from onResume or
     * broadcasts do not start a second request.
     */
    private boolean isBusy = false;

    /**
     * One Bundle reused for every order-list navigation; only its "type" key is overwritten before
     * it is passed to orderListFragment.
     */
    private Bundle args = new Bundle();
    /**
     * Stays null until receiveLoginOut runs, which is why onDestroyView checks it before
     * unregistering.
     */
    LocalBroadcastManager broadcastManager;
    private PWCustomMiddle pwCustomMiddle;
    private PWCustomMiddle pwCustomMiddleKF;

    @Override
    public void onResume() {
        super.onResume();
        String showSessionID = spUtils.getStringData("SessionIDCurrency", "");
        String fraName = this.getClass().getSimpleName();
        // Reloads only when a session exists, no record is loaded or the record came from a
        // different session, and the activity reports this fragment as the one shown. For example,
        // after logging in with a new session, the stored ID no longer matches
        // userModel.getSessionId(), so the data is fetched again.
        if (!TextUtils.isEmpty(showSessionID) && ((userModel == null || !showSessionID.equals(userModel.getSessionId())) && fraName.equals(mActivity.getShowFragment()))) {
            getData();
        }
        // Draws the avatar from the cached URL, so the picture appears before any request returns.
        String imgUrl = spUtils.getStringData("headimage");
        if (!TextUtils.isEmpty(imgUrl) && iv_icon != null) {
            UtilsGlide.load(mActivity, imgUrl, iv_icon);
        }
        String login_name = spUtils.getStringData("login_name");
        if (!TextUtils.isEmpty(login_name)) {
            // Masks an 11-digit numeric login name by keeping the first three and last three
            // characters. For example, "12345678901" becomes "123" + "*****" + "901".
            String showName = Utils.isNumeric(login_name) && login_name.length() == 11 ? (login_name.substring(0, 3) + "*****" + login_name.substring(8, 11)) : login_name;
            tv_contact.setText(showName);
            String member_level = spUtils.getStringData("member_level");
            // Shows the default level text when no level is cached for a logged-in user.
            if (TextUtils.isEmpty(member_level)) {
                member_level = "会员普卡";
            }
            tv_company.setText(member_level);
        } else {
            // Logged-out state: shows the login prompt and blanks the level text, and the empty
            // level text is what sends a tap on the name or avatar to the login screen.
            tv_contact.setText("登录/注册");
            tv_company.setText("");
        }
    }

    /**
     * Runs on the login_success broadcast. It redraws the masked name and level from the cache,
     * then always calls getData, which does nothing unless a session and login name are stored.
     */
    @Override
    protected void loginRefresh() {
        try {
            String userName = spUtils.getStringData("login_name");
            if (!TextUtils.isEmpty(userName)) {
                String name = Utils.isNumeric(userName) && userName.length() == 11 ? (userName.substring(0, 3) + "*****" + userName.substring(8, 11)) : userName;
                tv_contact.setText(name);
                String member_level = spUtils.getStringData("member_level");
                if (TextUtils.isEmpty(member_level)) {
                    member_level = "会员普卡";
                }
                tv_company.setText(member_level);
            }
        } catch (Exception e) {
        }
        // Called outside the try block, so the refresh happens even if redrawing the header
        // throws.
        getData();
    }

    @Override
    protected void initView(View view) {
        // Built before the views are bound because onClick may open it as soon as the listeners
        // are set.
        loginFragment = new LoginFragment();
        tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        tv_contact.setOnClickListener(this);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon.setOnClickListener(this);
        iv_contact_us = view.findViewById(R.id.iv_contact_us);
        iv_contact_us.setOnClickListener(this);
        tv_setting = view.findViewById(R.id.tv_setting);
        tv_setting.setOnClickListener(this);
        tv_pending_payment = view.findViewById(R.id.tv_pending_payment);
        tv_pending_payment.setOnClickListener(this);
        tv_tobe_shipped = view.findViewById(R.id.tv_tobe_shipped);
        tv_tobe_shipped.setOnClickListener(this);
        tv_tobe_received = view.findViewById(R.id.tv_tobe_received);
        tv_tobe_received.setOnClickListener(this);
        tv_group_bying = view.findViewById(R.id.tv_group_bying);
        tv_group_bying.setOnClickListener(this);
        tv_collection = view.findViewById(R.id.tv_collection);
        tv_collection.setOnClickListener(this);
        tv_after_sale = view.findViewById(R.id.tv_after_sale);
        tv_after_sale.setOnClickListener(this);
        tv_deposit = view.findViewById(R.id.tv_deposit);
        tv_deposit.setOnClickListener(this);
        tv_address = view.findViewById(R.id.tv_address);
        tv_address.setOnClickListener(this);
        tv_coupon = view.findViewById(R.id.tv_coupon);
        tv_coupon.setOnClickListener(this);
        tv_help = view.findViewById(R.id.tv_help);
        tv_help.setOnClickListener(this);
        tv_money_supplement = view.findViewById(R.id.tv_money_supplement);
        tv_money_supplement.setOnClickListener(this);
        tv_invoice = view.findViewById(R.id.tv_invoice);
        tv_invoice.setOnClickListener(this);
        tv_no_pay = view.findViewById(R.id.tv_no_pay);
        tv_complete = view.findViewById(R.id.tv_complete);
        tv_shipped = view.findViewById(R.id.tv_shipped);
        tv_my_order = view.findViewById(R.id.tv_my_order);
        tv_my_order.setOnClickListener(this);
        tv_member = view.findViewById(R.id.tv_member);
        tv_member.setOnClickListener(this);
        tv_Recharge = view.findViewById(R.id.tv_Recharge);
        tv_Recharge.setOnClickListener(this);
        tv_gift = view.findViewById(R.id.tv_gift);
        tv_gift.setOnClickListener(this);
        tv_my_message = view.findViewById(R.id.tv_my_message);
        tv_my_message.setOnClickListener(this);
        tv_phone_recharge = view.findViewById(R.id.tv_phone_recharge);
        tv_phone_recharge.setOnClickListener(this);
        tv_invite = view.findViewById(R.id.tv_invite);
        tv_invite.setOnClickListener(this);
        tv_earn_money = view.findViewById(R.id.tv_earn_money);
        tv_earn_money.setOnClickListener(this);
        tv_history_order = view.findViewById(R.id.tv_history_order);
        tv_history_order.setOnClickListener(this);
        tv_score = view.findViewById(R.id.tv_score);
        tv_coupon_num = view.findViewById(R.id.tv_coupon_num);
        tv_gift_num = view.findViewById(R.id.tv_gift_num);
        tv_kefu = view.findViewById(R.id.tv_kefu);
        tv_kefu.setOnClickListener(this);
        tv_my_kefu_top = view.findViewById(R.id.tv_my_kefu_top);
        tv_my_kefu_top.setOnClickListener(this);
        tv_gift_jk = view.findViewById(R.id.tv_gift_jk);
        tv_gift_jk.setOnClickListener(this);
        tv_money_surplus = view.findViewById(R.id.tv_money_surplus);
        tv_money_surplus.setOnClickListener(this);
        tv_money_prompt = view.findViewById(R.id.tv_money_prompt);
        tv_money_prompt.setOnClickListener(this);
        tv_money_surplus_prompt = view.findViewById(R.id.tv_money_surplus_prompt);
        tv_money_surplus_prompt.setOnClickListener(this);
        tv_score_prompt = view.findViewById(R.id.tv_score_prompt);
        tv_score_prompt.setOnClickListener(this);

        // Loads the contact-us image, with a helper that sizes the view's height to the image.
        UtilsGlide.loadViewHeight(mActivity, "https://images.shop.example/O2O/Static/Page/MemberCenter/index/GoTel.gif",iv_contact_us);
        // Destination fragments are made once and reused; the favorites, after-sales and gift-card
        // screens are replaced with new instances on each click.
        settingFragment = new SettingFragment();
        orderListFragment = new OrderListFragment();
        favoriteFragment = new FavoriteFragment();
        afterSalesFragment = new AfterSalesFragment();
        depositFragment = new DepositFragment();
        addressFragment = new AddressListFragment();
        couponFragment = new CouponFragment();
        accountFragment = new AccountFragment();
        messageFragment = new MessageFragment();
        vipFragment = new VIPFragment();
        giftCardFragment = new GiftCardFragment();
        userFragment = new UserInformationFragment();
        // Receiver registration happens when the view is built and is paired with the unregister
        // call in onDestroyView.
        receiveLoginOut();
    }



    @Override
    protected void initData() {
        // Created once and reused by every getData call together with cbGetData.
        proGetData = new InformationProtocol(mActivity, true, null);
        cbGetData = new IResponseCB<DSModel<UserModel>>() {
            @Override
            public void onSuccess(DSModel<UserModel> model) {
                // The member record arrives in the response's temp field; if it is null, the views
                // are left as they are and only the busy flag is cleared.
                userModel = model.temp;
                if (userModel != null) {
                    // Tags the record with the session that fetched it, for the comparison in
                    // onResume.
                    userModel.setSessionId(spUtils.getStringData("SessionIDCurrency", ""));
                    String name = userModel.getMemberRealName();
                    String phone = userModel.getMobile();
                    // Falls back to the mobile number when there is no real name; the masking
                    // below then applies to that number.
                    if(TextUtils.isEmpty(name)){
                        name = userModel.getMobile();
                    }
                    if (!TextUtils.isEmpty(name) && Utils.isNumeric(name) && name.length() == 11) {
                        name = name.substring(0, 3) + "*****" + name.substring(8, 11);
                    }
                    // The phone is saved as a long only when it is an 11-character numeric string,
                    // so Long.valueOf gets digits only on this path.
                    if (!TextUtils.isEmpty(phone) && Utils.isNumeric(phone) && phone.length() == 11) {
                        spUtils.setLong("phone",Long.valueOf(phone));
                    }
                    // Caches the already masked name, not the raw real name or phone.
                    spUtils.setStringData("MemberRealName",name);
                    tv_contact.setText(name);
                    tv_score.setText(userModel.getMemberPoint() + "");
                    tv_money_supplement.setText("￥" + userModel.getBalance());
                    tv_money_surplus.setText("￥" + userModel.getGiftCardAmount());
                    tv_no_pay.setText(Utils.replaceZero(userModel.getWaitPayOrderNumber() + ""));
                    tv_shipped.setText(Utils.replaceZero(userModel.getWaitReceivedOrderNumber() + ""));
                    try{
                        // A count of zero or less is shown as "0.0" rather than passed through
                        // replaceZero.
                        if(userModel.getGiftTokenNumber()>0){
                            tv_coupon_num.setText(Utils.replaceZero(userModel.getGiftTokenNumber() + ""));
                        }else{
                            tv_coupon_num.setText("0.0");
                        }
                        // The gift-card badge is only made visible when the count is positive.
                        if(userModel.getGiftCardNumber()>0){
                            tv_gift_num.setVisibility(View.VISIBLE);
                            tv_gift_num.setText(Utils.replaceZero(userModel.getGiftCardNumber() + ""));
                        }
                    }catch (Exception e){
                    }
                    // An empty level clears the cached value but still shows the default level
                    // text, so the header never goes blank for a logged-in user.
                    if (TextUtils.isEmpty(userModel.getMemberLevel())) {
                        spUtils.setStringData("member_level", "");
                        tv_company.setText("会员普卡");
                    } else {
                        spUtils.setStringData("member_level", userModel.getMemberLevel()+"");
                        tv_company.setText(userModel.getMemberLevel()+"");
                    }
                    if (!TextUtils.isEmpty(userModel.getHeadImage())) {
                        UtilsGlide.load(mActivity, userModel.getHeadImage(),iv_icon);
                    }
                    // The URL is cached even when empty, so onResume's empty check then skips
                    // loading an avatar.
                    spUtils.setStringData("headimage", userModel.getHeadImage());
                    // Order-count badges are shown only for positive counts and hidden at zero, so
                    // an empty badge never appears.
                    if (userModel.getWaitReceivedOrderNumber()>0){
                        tv_shipped.setVisibility(View.VISIBLE);
                    }else{
                        tv_shipped.setVisibility(View.GONE);
                    }
                    if (userModel.getWaitPayOrderNumber()>0){
                        tv_no_pay.setVisibility(View.VISIBLE);
                    }else{
                        tv_no_pay.setVisibility(View.GONE);
                    }
                }
                // Cleared on every success, including a null record, so later getData calls are
                // not blocked.
                isBusy = false;
            }

            @Override
            public void onFailure(ErrorModel model) {
                // Clears the busy flag first, then resets the point, balance, count and coupon
                // fields to zero.
                isBusy = false;
                tv_score.setText("0.00");
                tv_money_supplement.setText("￥0.00");
                tv_no_pay.setText("0");
                tv_shipped.setText("0");
                tv_money_surplus.setText("￥0.00");
                tv_coupon_num.setText("0.00");
            }

            @Override
            public void onStart() {
                // Set before the request runs, so overlapping triggers such as onResume and a
                // broadcast send one request, not two.
                isBusy = true;
            }
        };

    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_my;
    }

    @Override
    protected void setTitle(TextView tv_title) {
    }

    @Override
    protected void setBack(TextView tv_back) {
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void getData() {
        // Skips the call while a request is in flight; it is not queued, so that trigger is
        // dropped.
        if (!isBusy) {
            String showSessionID = spUtils.getStringData("SessionIDCurrency", "");
            String showMemberID = spUtils.getStringData("login_name", "");
            // Both the session ID and the login name must be stored; without either, nothing is
            // requested and the views keep their current text.
            if (!TextUtils.isEmpty(showSessionID) && !TextUtils.isEmpty(showMemberID)) {
                HashMap<String, String> hm = new HashMap<>();
                // Sends an empty parameter map; the result comes back through cbGetData.
                proGetData.getData(MyApplication.myConfig.urlAPIFormat("api/member/MemberInformationGetFromMemberID"), hm, cbGetData);
            }
        }
    }


    /**
     * Works out the tapped widget by reference equality against the bound fields. Most
     * destinations open only when mActivity.pwLoginShow() returns false. Settings, help and
     * merchant info skip that check.
     */
    @Override
    public void onClick(View view) {
        if (view == tv_setting) {
            mActivity.changeFragment(settingFragment);
        } else if (view == tv_my_order) {
            // The order list shares one fragment; the type passed is 0 for all orders, 1 pending
            // payment, 2 to be shipped and 3 to be received.
            changeOrderFra(0);
        } else if (view == tv_pending_payment) {
            changeOrderFra(1);
        } else if (view == tv_tobe_shipped) {
            changeOrderFra(2);
        } else if (view == tv_tobe_received) {
            changeOrderFra(3);
        } else if (view == tv_collection) {
            if (!mActivity.pwLoginShow()) {
                // A new instance per visit, unlike most other destinations, which reuse the
                // fragment built in initView.
                favoriteFragment = new FavoriteFragment();
                mActivity.changeFragment(favoriteFragment);
            }
        } else if (view == tv_after_sale) {
            if (!mActivity.pwLoginShow()) {
                afterSalesFragment = new AfterSalesFragment();
                mActivity.changeFragment(afterSalesFragment);
            }
        } else if (view == tv_deposit) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(depositFragment);
            }
        } else if (view == tv_address) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(addressFragment);
            }
        } else if (view == tv_coupon) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(couponFragment);
            }
        } else if (view == tv_help) {

            // Opens the help page in the in-app web view, using a URL built from the app's H5
            // base.
            mActivity.changeWebView("帮助中心", MyApplication.myConfig.urlH5Format("view/membercenter/JumpPage.html?PageType=Help&ContentType=A"),10010,"");
        } else if (view == tv_money_supplement || view == tv_money_prompt) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(accountFragment);
            }
        } else if (view == tv_invoice) {
            // 暂无功能
        } else if (view == tv_member) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(vipFragment);
            }
        } else if (view == tv_Recharge) {
            ToastCustom.showToast("敬请期待");
        } else if (view == tv_gift || view== tv_money_surplus || view== tv_money_surplus_prompt) {
            if (!mActivity.pwLoginShow()) {
                giftCardFragment = new GiftCardFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type",0);
                giftCardFragment.setArguments(bundle);
                mActivity.changeFragment(giftCardFragment);
            }
        }   else if (view == tv_group_bying) {
            ToastCustom.showToast("敬请期待");
        } else if (view == tv_my_message) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(messageFragment);
            }
        } else if (view == tv_phone_recharge) {
            // 暂无功能
        } else if (view == tv_invite) {
            // 暂无功能
        } else if (view == tv_earn_money) {
            // 暂无功能
        } else if (view == tv_history_order) {
            mActivity.changeWebView("商家资质", MyApplication.myConfig.urlH5Format("view/page/Index.html?pageid=1908050003PG211021000001&PageOpenType=Share&t=1635315192&ContentType=A"),0,"");
        } else if (view == tv_contact||view==iv_icon) {
            // Routes by the level text: it is empty only in the logged-out state set by onResume
            // or the logout broadcast, so an empty value leads to login and any other value leads
            // to the profile screen.
            if (TextUtils.isEmpty(tv_company.getText().toString())) {
                mActivity.changeFragment(loginFragment);
            } else {
                mActivity.changeFragment(userFragment);
            }
        }
        else if(view == tv_kefu || view == tv_my_kefu_top){
            // A new confirmation popup is made on every tap and is always anchored to tv_kefu,
            // even when the top customer-service button was tapped.
            pwCustomMiddleKF = new PWCustomMiddle(mActivity);
            pwCustomMiddleKF.setContent("提示","此为打开客服功能，需要跳转到微信，请确认是否同意");
            pwCustomMiddleKF.shoPopWindow(tv_kefu);
            pwCustomMiddleKF.setSuccessClick(new PWCustomMiddle.OnSuccess() {
                @Override
                public void onClick(int flag) {
                    // Flag 0 is the confirm choice; any other flag closes without opening the
                    // chat.
                    if(flag == 0){
                        // 打开微信客服会话
                        IWXAPI api = MyApplication.getSelf().getWxApi();
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = "YOUR_CORP_ID";
                        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                        api.sendReq(req);
                    }
                }
            });
        }else if(view == tv_gift_jk){
            if (!mActivity.pwLoginShow()) {
                // Same gift-card screen as above, but the type argument is 1.
                giftCardFragment = new GiftCardFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type",1);
                giftCardFragment.setArguments(bundle);
                mActivity.changeFragment(giftCardFragment);
            }
        }else if(view == tv_score_prompt){
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(vipFragment);
            }
        }else if(view == iv_contact_us){
            // The permission check only runs on Android M and later, where CALL_PHONE is granted
            // at runtime.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkCallPhonePermission = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE);
                // Without the permission, a popup explains the need first, and the permission
                // request starts only if the user confirms.
                if(checkCallPhonePermission != PackageManager.PERMISSION_GRANTED){
                    pwCustomMiddle = new PWCustomMiddle(mActivity);
                    pwCustomMiddle.setContent("提示","此为拨打电话功能，需要打开拨打电话权限，请确认是否同意");
                    pwCustomMiddle.shoPopWindow(iv_contact_us);
                    pwCustomMiddle.setSuccessClick(new PWCustomMiddle.OnSuccess() {
                        @Override
                        public void onClick(int flag) {
                            if(flag == 0){
                                Utils.checkVCallPhone(mActivity);
                            }
                        }
                    });
                }else{
                    // The permission is already granted, so the call goes straight to the dialer
                    // helper with the service number.
                    Utils.callPhoneDetail(mActivity, "0000-00000000");
                }
            }
        }
    }


    /**
     * Puts the requested type into the shared args bundle and opens the order list, but only when
     * pwLoginShow() returns false. For example, tapping tv_pending_payment passes 1.
     */
    private void changeOrderFra(int i) {
        if (!mActivity.pwLoginShow()) {
            args.putInt("type", i);
            orderListFragment.setArguments(args);
            mActivity.changeFragment(orderListFragment);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears down the view, so no broadcast updates views
        // that are gone.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mLoginChangeReceiver);
        }
        super.onDestroyView();
    }

    private void receiveLoginOut() {

        // Uses the hosting activity as context; the same manager instance is kept for
        // unregistering later.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_out");
        intentFilter.addAction("car_num_change");
        intentFilter.addAction("cancle_order_success");
        intentFilter.addAction("login_success");
        broadcastManager.registerReceiver(mLoginChangeReceiver, intentFilter);
    }

    /**
     * Each action is acted on only when the extra under the same key holds one expected string.
     * For example, car_num_change refreshes only when its extra is "confirm_order_success", and
     * other values are ignored.
     */
    BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("login_out".equals(action)) {
                if ("login_out".equals(intent.getStringExtra("login_out"))) {
                    // Logout reset: clears the figures, restores the login prompt and blanks the
                    // level text, which makes onClick route to login.
                    tv_score.setText("0.00");
                    tv_money_supplement.setText("0.00");
                    tv_no_pay.setText("0");
                    tv_shipped.setText("0");
                    tv_money_surplus.setText("￥0.00");
                    tv_coupon_num.setText("0.00");
                    tv_contact.setText("登录/注册");
                    tv_company.setText("");
                    // Hides both order badges, matching the zero counts set just above.
                    tv_no_pay.setVisibility(View.GONE);
                    tv_shipped.setVisibility(View.GONE);
                }
            } else if ("car_num_change".equals(action)) {
                if ("confirm_order_success".equals(intent.getStringExtra("car_num_change"))) {
                    // A confirmed order changes the pending counts, so the member data is fetched
                    // again, unless a request is already running.
                    getData();
                }
            } else if ("cancle_order_success".equals(action)) {
                if ("cancle_order_success".equals(intent.getStringExtra("cancle_order_success"))) {
                    getData();
                }
            } else if ("login_success".equals(action)) {
                if ("login_success".equals(intent.getStringExtra("login_success"))) {
                    // Goes through loginRefresh rather than getData alone, so the header name and
                    // level update before the data request.
                    loginRefresh();
                }
            }
        }
    };

}
