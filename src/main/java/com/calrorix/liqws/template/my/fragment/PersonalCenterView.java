/*
 * Builds the personal-center screen: it inflates and binds its layout, then shows either a
 * logged-in panel or a logged-out panel, and routes taps on its entries to other screens.
 * refreshData only fires the user-info and order-count requests through UserApi and uses no return
 * value. The views change only when UserInfoBean and OrderNmberBean events reach the
 * onEventMainThread handlers, which fill the profile fields and the order badges. Login, logout
 * and notice events toggle views directly. EventBus registration happens in the constructor and
 * must be undone by onDestroy. Every tap target except the settings icon and the logged-out panel
 * first checks UserPrefs.isLogin and otherwise hands off to the login flow.
 */
package com.calrorix.liqws.template.my.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.constants.UrlConstants;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.base.utils.PhoneUtil;
import com.dranerel.lib.net.api.service.CommonApi;
import com.dranerel.lib.net.api.service.UserApi;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.base.common.CacheManager;
import com.calrorix.liqws.template.addr.activity.AddressActivity;
import com.calrorix.liqws.template.bean.advertisement.NoticeAppBean;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.my.OrderNmberBean;
import com.calrorix.liqws.template.bean.my.UserInfoBean;
import com.calrorix.liqws.template.bean.my.UserInfoDataBean;
import com.calrorix.liqws.template.bean.user.LogOutRefreshBean;
import com.calrorix.liqws.template.bean.user.LoginRefreshBean;
import com.calrorix.liqws.template.coupon.activity.DiscountCouponActivity;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;
import com.calrorix.liqws.template.message.activity.MessageCenterActivity;
import com.calrorix.liqws.template.my.activity.FavoriteActivity;
import com.calrorix.liqws.template.my.activity.GiftCardActivity;
import com.calrorix.liqws.template.my.activity.MemberCardActivity;
import com.calrorix.liqws.template.my.activity.PersonalInformationActivity;
import com.calrorix.liqws.template.my.activity.SettingCenterActivity;
import com.calrorix.liqws.template.my.activity.SupportCenterActivity;
import com.calrorix.liqws.template.orderdetails.activity.MyOrderActivity;
import com.calrorix.liqws.template.user.activity.ChangePurseDetailsActivity;

import de.greenrobot.event.EventBus;

public class PersonalCenterView extends ApView {
    /**
     * Request code passed with startActivityForResult when the logged-out panel opens
     * UserLoginActivity; this class's onActivityResult only forwards to the superclass and does
     * not inspect it.
     */
    public static final int LOGIN_REQUEST_CODE = 1000;
    /**
     * Last profile payload stored by setUserInfo and sent as the "data" extra to
     * MemberCardActivity; null until a successful user-info event sets it, and reset to null if a
     * later successful event carries no data.
     */
    private UserInfoDataBean userInfo;
    /**
     * Link for the old-order entry, copied from the profile on each successful load; when it is
     * empty the entry is hidden, and before any profile loads it is null.
     */
    private String oldOrderUrl;

    @BindView(R.id.iv_user_setting_icon)
    ImageView setting;
    @BindView(R.id.iv_message_center)
    ImageView messageCenter;
    @BindView(R.id.rl_show_login)
    LinearLayout rl_show_login;//显示登录后的view
    @BindView(R.id.rl_log_out)
    RelativeLayout rl_log_out;//显示未登录的view
    @BindView(R.id.rl_login_head)
    RelativeLayout rl_login_head;//跳转个人信息界面
    @BindView(R.id.iv_user_sign_in)
    ImageView signIn;
    @BindView(R.id.iv_user_icon)
    SimpleDraweeView userIcon;
    @BindView(R.id.tv_name)
    TextView userName;
    @BindView(R.id.tv_user_grade)
    TextView userGrade;
    @BindView(R.id.tv_user_points_number)
    TextView userPointsNumber;
    @BindView(R.id.tv_user_pocket_money)
    TextView userPocketMoney;
    @BindView(R.id.rl_coupon_view)
    TextView rlCouponView;//优惠券
    @BindView(R.id.tv_help_center)
    TextView tv_help_center;//帮助中心
    @BindView(R.id.tv_mobile_recharge)
    TextView tv_mobile_recharge;//手机充值
    @BindView(R.id.tv_my_address)
    TextView tv_my_address;//收货地址
    @BindView(R.id.tv_gift_card)
    TextView giftCard;//礼品卡
    @BindView(R.id.tv_vip_card)
    TextView vipCard;//VIP卡
    @BindView(R.id.tv_notice)
    TextView tv_notice;//公告
    @BindView(R.id.rl_my_favorite)
    TextView favorite;//我的收藏
    @BindView(R.id.ll_notice)
    LinearLayout ll_notice;

    @BindView(R.id.dranerelOldOrder)
    TextView dranerelOldOrder;//旧的商城入口

    @BindView(R.id.orderAllView)
    LinearLayout order;

    @BindView(R.id.noPaymentView)
    RelativeLayout noPaymentView;//待付款的view
    @BindView(R.id.noReceivingView)
    RelativeLayout noReceivingView;//待收货的view
    @BindView(R.id.completeView)
    RelativeLayout completeView;//已完成的view
    @BindView(R.id.afterSaleView)
    RelativeLayout afterSaleLL;//售后的view

    @BindView(R.id.tv_wait_pay_number)
    TextView tv_wait_pay_number;//待付款数量
    @BindView(R.id.tv_wait_receive_number)
    TextView tv_wait_receive_number;//待收货数量
    @BindView(R.id.tv_after_sales_number)
    TextView tv_after_sales_number;//售后数量

    public PersonalCenterView(Context context) {
        super(context);
        setContentView(R.layout.module_personal_center);
        // The layout must be set before binding so ButterKnife can find the annotated views, and
        // registration comes after binding so no event handler can touch an unbound field.
        ButterKnife.bind(this);
        // Subscribes this instance to the default EventBus; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
        // Reports a page view under the key "personal" once per constructed instance, not on each
        // resume.
        trackPageView();
    }

    /** 每次fragment 展示时更新数据 */
    public void refreshData() {
        // Both requests are fired without waiting; each result is handled by its own independent
        // handler, so neither update depends on the other arriving.
        UserApi.getInstance().requestUserInfo();
        UserApi.getInstance().requestOrderNumber();
    }

    private void trackPageView() {
        CommonApi.getInstance().loadPage("personal");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login or logout done in another screen is reflected here and
        // fresh data is requested while logged in.
        updateLoginState();
    }

    private void updateLoginState() {
        // Logged in: request data and show the logged-in panel. Logged out: show the login panel
        // and hide all three order badges, so counts from an earlier session do not stay on
        // screen.
        if (UserPrefs.isLogin()) {
            refreshData();//获取网络数据
            rl_show_login.setVisibility(View.VISIBLE);
            rl_log_out.setVisibility(View.GONE);
        } else {//未登录
            rl_log_out.setVisibility(View.VISIBLE);
            rl_show_login.setVisibility(View.GONE);
            resetOrderCounts();//重置订单数量
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must pair with the register call in the constructor; without it the default bus keeps a
        // reference to this view and goes on delivering events to it after destruction.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({2131690616, 2131690629, 2131690618, 2131690617, 2131690575, 2131690576, 2131690579, 2131690582,
            2131690583, 2131690543, 2131690620, 2131690609, 2131690542, 2131690626, 2131690539, 2131690612, 2131690535,
            2131690610, 2131690611, 2131690356, 2131690536, 2131690540, 2131690541})
    public void onClick(View v) {
        Intent intent;
        // Dispatches on the tapped view's id; an id with no case does nothing, as there is no
        // default branch. Only the settings icon and the logged-out panel skip the login check.
        switch (v.getId()) {
            case R.id.tv_help_center:
                if (UserPrefs.isLogin()) {
                    context.startActivity(new Intent(context, SupportCenterActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.tv_vip_card:
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, MemberCardActivity.class);
                    // Passes the last loaded profile, which is null if no successful user-info
                    // event has set it yet.
                    intent.putExtra("data", userInfo);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            case R.id.preCardTV://余额卡
                if (UserPrefs.isLogin()) {
                    // Web pages open in TWebActivity, which receives the address as the "url"
                    // extra; here it is a fixed constant.
                    intent = new Intent(context, TWebActivity.class);
                    intent.putExtra("url", UrlConstants.LQ_RECHARGE);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            // Despite the id name, this branch opens the web page at UrlConstants.LQ_MYGROUP; the
            // address list is reached through tv_my_address instead.
            case R.id.addressView: {//我的组团
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, TWebActivity.class);
                    intent.putExtra("url", UrlConstants.LQ_MYGROUP);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.inviteView: {//邀请码
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, TWebActivity.class);
                    LogUtil.debug("test", UrlConstants.LQ_INVITE);
                    intent.putExtra("url", UrlConstants.LQ_INVITE);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.dranerelCenterView: {//赚钱中心
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, TWebActivity.class);
                    // LQ_MAKE_MONEY is used as a format string, and the current user id from
                    // UserPrefs is substituted into it, so each user gets a different page
                    // address.
                    intent.putExtra("url", String.format(UrlConstants.LQ_MAKE_MONEY, UserPrefs.getUserId()));
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.tv_gift_card: {//礼品卡
                if (UserPrefs.isLogin()) {
                    context.startActivity(new Intent(context, GiftCardActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.rl_coupon_view: {//优惠券列表
                if (UserPrefs.isLogin()) {
                    context.startActivity(new Intent(context, DiscountCouponActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.orderAllView: {
                if (UserPrefs.isLogin()) {
                    context.startActivity(new Intent(context, MyOrderActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.noPaymentView: {//待付款
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, MyOrderActivity.class);
                    // The three order-status entries open MyOrderActivity with "index" extras 1, 2
                    // and 3 in turn, while the all-orders entry above passes no index.
                    intent.putExtra("index", 1);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.noReceivingView: {//待收货
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("index", 2);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.completeView: {//已完成
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, MyOrderActivity.class);
                    intent.putExtra("index", 3);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.afterSaleView: {//退换货
                // After-sale opens a web page rather than MyOrderActivity, unlike the other order
                // entries.
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, TWebActivity.class);
                    intent.putExtra("url", UrlConstants.AFTERSALE);
                    context.startActivity(intent);
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.rl_my_favorite: {
                if (UserPrefs.isLogin())
                    context.startActivity(new Intent(context, FavoriteActivity.class));
                else showLoginPrompt();
                break;
            }
            case R.id.tv_my_address: {
                if (UserPrefs.isLogin())
                    context.startActivity(new Intent(context, AddressActivity.class));
                else
                    showLoginPrompt();
                break;
            }

            case R.id.tv_mobile_recharge: {//手机充值
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, TWebActivity.class);
                    intent.putExtra("url", UrlConstants.LQ_PHONE);
                    context.startActivity(intent);
                } else
                    showLoginPrompt();
                break;
            }
            case R.id.dranerelOldOrder: {//旧的订单入口
                if (UserPrefs.isLogin()) {
                    intent = new Intent(context, TWebActivity.class);
                    // Uses the link saved by the last setUserInfo; it is null if no profile has
                    // loaded yet.
                    intent.putExtra("url", oldOrderUrl);
                    context.startActivity(intent);
                } else
                    showLoginPrompt();
                break;
            }
            case R.id.iv_user_setting_icon: {//设置中心
                // The settings screen opens with no login check.
                context.startActivity(new Intent(context, SettingCenterActivity.class));
                break;
            }
            case R.id.iv_message_center: {//消息中心
                if (UserPrefs.isLogin()) {
                    context.startActivity(new Intent(context, MessageCenterActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.rl_login_head: {//跳转个人信息界面
                if (UserPrefs.isLogin()) {
                    context.startActivity(new Intent(context, PersonalInformationActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.re_user_pocket_money: {//零钱
                if (UserPrefs.isLogin()) {
                    context.startActivity(new Intent(context, ChangePurseDetailsActivity.class));
                } else {
                    showLoginPrompt();
                }
                break;
            }
            case R.id.rl_log_out: {//未登录
                Intent intent1 = new Intent(context, UserLoginActivity.class);
                ((Activity) context).startActivityForResult(intent1, LOGIN_REQUEST_CODE);
                break;
            }
        }
    }


    public void onEventMainThread(OrderNmberBean bean) {
        // The loading indicator is hidden first, whatever the outcome; a successful reply updates
        // the badges and a failed one hides all three.
        hideLoading();
        if (bean.isSuccessCode()) {
            if (bean != null) {
                updateOrderCounts(bean);
            }
        } else {
            resetOrderCounts();
        }
    }

    /**
     * Each count arrives as a string. A badge shows only for a non-empty value above zero, and
     * values over 99 are capped: "0" hides the badge, "7" shows 7, "150" shows 99+. No count for
     * completed orders is read.
     */
    private void updateOrderCounts(OrderNmberBean bean) {
        OrderNmberBean.DataBean data = bean.getData();
        // A successful reply with no data leaves the badges as they were, whereas a failed reply
        // resets them.
        if (data == null) return;
        String afterSaleNumber = data.getAfterSaleCount();
        String waitReceiveNumber = data.getDeliveryCount();
        String waitPayNumber = data.getWaitPayCount();
        if (!TextUtils.isEmpty(waitPayNumber) && Integer.parseInt(waitPayNumber) > 0) {
            tv_wait_pay_number.setVisibility(View.VISIBLE);
            tv_wait_pay_number.setText(Integer.parseInt(waitPayNumber) > 99 ? "99+" : waitPayNumber);
        } else {
            tv_wait_pay_number.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(waitReceiveNumber) && Integer.parseInt(waitReceiveNumber) > 0) {
            tv_wait_receive_number.setVisibility(View.VISIBLE);
            tv_wait_receive_number.setText(Integer.parseInt(waitReceiveNumber) > 99 ? "99+" : waitReceiveNumber);
        } else {
            tv_wait_receive_number.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(afterSaleNumber) && Integer.parseInt(afterSaleNumber) > 0) {
            tv_after_sales_number.setVisibility(View.VISIBLE);
            tv_after_sales_number.setText(Integer.parseInt(afterSaleNumber) > 99 ? "99+" : afterSaleNumber);
        } else {
            tv_after_sales_number.setVisibility(View.GONE);
        }
    }

    /** 用户信息刷新 */
    public void onEventMainThread(UserInfoBean bean) {
        hideLoading();
        // On success the profile views are filled; on failure the server's desc text is shown in a
        // toast and the previous profile values stay on screen.
        if (bean.isSuccessCode()) {
            if (bean != null) {
                setUserInfo(bean);
            }
        } else {
            ToastUtil.showInfo(context, bean.desc);
        }
    }

    private void setUserInfo(UserInfoBean bean) {
        // The cached profile is replaced even when the new data is null; in that case the views
        // keep their old text and only the coupon-state message at the end is posted.
        userInfo = bean.getData();
        if (userInfo != null) {
            String userNameStr = userInfo.getUserName();
            String memberLevelStr = userInfo.getMemberLevel();
            String memberScoreStr = userInfo.getMemberScore();
            String changePurseStr = userInfo.getChangePurse();
            boolean isnewUser = userInfo.isIsnewUser();
            oldOrderUrl = userInfo.getOldOrderUrl();//旧的商城跳转链接

            // INVISIBLE rather than GONE keeps the entry's space in the layout, so neighbouring
            // entries do not shift when it is hidden.
            if (TextUtils.isEmpty(oldOrderUrl))
                dranerelOldOrder.setVisibility(View.INVISIBLE);//没有地址时要隐藏该功能
            else dranerelOldOrder.setVisibility(View.VISIBLE);

            // Overwrites the stored new-user flag in UserPrefs on every successful profile load
            // that has data.
            UserPrefs.setNewUser(isnewUser);//用户信息中的isnewUser

            //没有用户名时显示手机号
            if (!TextUtils.isEmpty(userNameStr)) {
                userName.setText(userNameStr);
            } else {
                userName.setText(PhoneUtil.formatPhone(userInfo.getPhone()));
            }
            // An empty level, points, balance or photo leaves the previous content of that view in
            // place rather than clearing it, so values from an earlier load can remain.
            if (!TextUtils.isEmpty(memberLevelStr)) {
                userGrade.setText(memberLevelStr);
            }
            if (!TextUtils.isEmpty(memberScoreStr)) {
                userPointsNumber.setText(memberScoreStr);
            }
            if (!TextUtils.isEmpty(changePurseStr)) {
                userPocketMoney.setText(changePurseStr);
            }
            String userPhoto = userInfo.getUserPhoto();
            if (!TextUtils.isEmpty(userPhoto)) {
                ImageLoader.loadImage(userIcon, userPhoto);
            }
        }
        // Posted after every successful user-info event, even one with null data, as a
        // CommonMessage tagged "new_coupon_state".
        EventBus.getDefault().post(new CommonMessage("new_coupon_state"));
    }

    /**
     * onEvent runs on the posting thread, so these view changes assume the event is posted from
     * the main thread. Unlike updateLoginState, this only swaps the panels: it requests no data
     * and resets no badges until the next onResume.
     */
    public void onEvent(LoginRefreshBean bean) {//登陆刷新
        if (bean != null) {
            rl_log_out.setVisibility(View.GONE);
            rl_show_login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A successful notice with data shows the notice row with its content; a successful one with
     * null data hides the row; a failed or null event changes nothing.
     */
    public void onEvent(NoticeAppBean bean) {//公告刷新
        if (bean != null && bean.isSuccessCode()) {
            if (bean.data != null) {
                ll_notice.setVisibility(View.VISIBLE);
                tv_notice.setText(bean.data.content);
            } else {
                ll_notice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Swaps back to the logged-out panel only; the order badges are cleared later by
     * updateLoginState on the next resume.
     */
    public void onEvent(LogOutRefreshBean bean) {//注销刷新
        if (bean != null) {
            rl_log_out.setVisibility(View.VISIBLE);
            rl_show_login.setVisibility(View.GONE);
        }
    }


    private void showLoginPrompt() {
        // Hands the host activity from getActivity to CacheManager.toLogin; called by every
        // login-gated tap when the user is logged out.
        CacheManager.toLogin(getActivity());
    }

    /**
     * Hides all three order badges; called when logged out and when an order-count reply fails.
     */
    public void resetOrderCounts() {
        tv_wait_pay_number.setVisibility(View.GONE);
        tv_wait_receive_number.setVisibility(View.GONE);
        tv_after_sales_number.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
