/*
 * Builds the "My" account page: a grid of service shortcuts, order-status entries, balance, points
 * and card counters, and a server-driven list of page sections below them. initView wires the
 * views, the local broadcast receiver and the cached sub-fragments, and initData creates the two
 * protocol/callback pairs that getData later reuses. getData requests the page-section layout
 * until a non-empty list has arrived, and requests the member profile only when a session and
 * login name are stored and no profile request is in flight. Profile results are written to the
 * views and to spUtils, where onResume, loginRefresh and the logout broadcast read them back.
 * Clicks funnel through onClick and mineServiceAdapterItemClick, which mostly gate navigation on
 * getMainActivity().pwLoginShow() returning false before swapping in a fragment.
 */
package com.calrorix.liqws.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.DynamicAdapterNew;
import com.calrorix.liqws.adapter.MineListAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.dialog.BottomSelectDialog;
import com.calrorix.liqws.dialog.WarnDialog;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.JsPageContentBean;
import com.calrorix.liqws.model.JsResponse;
import com.calrorix.liqws.model.MineListModel;
import com.calrorix.liqws.model.UserModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.InformationProtocol;
import com.calrorix.liqws.net.pro.ServiceProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.PermissionHelper;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.Utils;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

/**
 * 我的-新版
 */
public class MyFragmentNew extends BaseFragment implements LQConstants, View.OnClickListener{

    /**
     * Four-column grid of the shortcuts from setMineServiceModelList; a tapped position is handled
     * by the case with the same number in mineServiceAdapterItemClick.
     */
    private RecyclerView recycler_view_mine_service;
    /**
     * Its current text is also passed as the "name" argument when comment() opens the comment
     * center.
     */
    private TextView tv_contact;//暂用作登录后的姓名或手机号显示，登录前的引导词
    private TextView tv_money_supplement;//账户余额
    private TextView tv_score;//积分
    private TextView tv_coupon_num;//兑换卡张数
    private TextView tv_money_surplus;//储值金
    /**
     * The tag, not the text, carries the member level. An empty tag is what onClick reads as "not
     * logged in", so every path that logs in or out (onResume, loginRefresh, the logout broadcast,
     * the profile callback) must keep the tag in step.
     */
    private TextView tv_company;//用作缓存会员等级
    private TextView tv_my_order;//查看我的全部订单

    private TextView tv_order_all; //全部订单
    private TextView tv_no_pay, tv_shipped, tv_group_bying, tv_after_sale, tv_coupon, tv_my_message;//待支付 待发货 拼团  售后 优惠券 消息
    private TextView tv_complete;//待评价
    private TextView tv_history_order; //商家资质
    private TextView tv_pending_payment, tv_tobe_shipped, tv_tobe_received;//待支付 待发货 待收货
    private ImageView iv_contact_us, iv_setting; //客服 设置
    private ImageView iv_icon;//头像

    private RecyclerView recycler_view_js; //活动楼层排序
    private TextView tv_Recharge; //充值
    private TextView tv_gift; //礼品卡
    private TextView tv_money_prompt, tv_money_surplus_prompt, tv_score_prompt;
    private LinearLayout ll_money_supplement, ll_coupon_num, ll_money_surplus, ll_score;//账户余额 兑换卡 储值金 积分
    /**
     * One Bundle shared by every order-list jump; changeOrderFra overwrites its "type" key before
     * attaching it to the single orderListFragment, so the last tapped entry wins.
     */
    private final Bundle orderBundle = new Bundle();

    /**
     * Sub-pages are created once in initView and reused on later clicks, except where a click
     * handler builds a fresh instance to attach new arguments.
     */
    private SettingFragment settingFragment;
    private GiftCardFragment giftCardFragment;
    private VIPFragment vipFragment;
    private LoginFragment loginFragment;
    private OrderListFragment orderListFragment;
    private AfterSalesFragment afterSalesFragment;
    private CouponNewFragment couponFragment;
    private FavoriteFragment favoriteFragment;
    private UserInformationFragment userFragment;//个人信息
    private AccountFragment accountFragment; //我的余额
    private MessageFragment messageFragment;

    private MyDepositFragment myDepositFragment;//我的押金
    private RedeemCardFragment redeemCardFragment;//兑换卡

    private InformationProtocol proGetData;
    /**
     * Callback for the member profile request; it fills the counters, caches name, phone, level
     * and avatar in spUtils, and toggles isBusy around the request.
     */
    private IResponseCB<DSModel<UserModel>> cbGetData;

    /**
     * Set from each successful profile response; it may be null when the response carried no
     * member data.
     */
    private UserModel userModel;//用于接收登录返回的用户登录信息

    private BottomSelectDialog callPhoneDialog;//拨打客服电话弹窗
    /**
     * Entries shown in the call dialog; the tapped index selects which string is handed to
     * KUtils.callPhone.
     */
    private final List<String> callPhoneList = Arrays.asList("拨打电话", "010-00000000", "13800000000", "4000000000");

    private ServiceProtocol proService;
    /**
     * Callback for the page-section layout request; it builds the adapter for recycler_view_js
     * from the returned list.
     */
    private IResponseCB<DSModel<JsResponse>> cbService;

    /**
     * Backing list for the service grid; its order must match the case numbers in
     * mineServiceAdapterItemClick.
     */
    private final List<MineListModel> mineServiceModelList = new ArrayList<>();

    /**
     * True from a profile request's onStart until its success or failure, so getData skips a
     * second profile request while one is pending.
     */
    private boolean isBusy = false;

    /**
     * Page sections already shown; while it is empty, every getData call requests the layout
     * again.
     */
    private List<JsPageContentBean> listData = new ArrayList<>();

    /**
     * 获取我的服务菜单数据
     */
    private List<MineListModel> setMineServiceModelList() {
        // Clearing first keeps repeated calls from appending a second copy of the nine items.
        mineServiceModelList.clear();
        mineServiceModelList.add(new MineListModel(R.drawable.module_user_vip, null, "会员卡", 0));
        mineServiceModelList.add(new MineListModel(R.drawable.dzjk2, null, "电子金卡", 0));
        mineServiceModelList.add(new MineListModel(R.drawable.module_my_favorite, null, "我的收藏", 0));
        mineServiceModelList.add(new MineListModel(R.drawable.module_shipping_address, null, "收货地址", 0));
        mineServiceModelList.add(new MineListModel(R.drawable.my_kefu3, null, "在线客服", 0));
        mineServiceModelList.add(new MineListModel(R.drawable.module_feed_back, null, "意见反馈", 0));
        mineServiceModelList.add(new MineListModel(R.drawable.module_support_center, null, "帮助中心", 0));
        // Items with a drawable id of 0 supply a remote image URL instead of a local resource.
        mineServiceModelList.add(new MineListModel(0, "https://images.shop.example/O2O/Static/Page/memberCenter/index/240914/Deposit.png", "我的押金", 0));
        mineServiceModelList.add(new MineListModel(0, "https://images.shop.example/O2O/Static/Page/memberCenter/index/240914/GiftCount.png", "兑换卡", 0));
        return mineServiceModelList;
    }

    /**
     * Handles the four actions registered in receiveLoginOut. Each branch acts only when an extra
     * keyed by the action's own name carries the expected value, so a bare action with no matching
     * extra does nothing.
     */
    private final BroadcastReceiver mLoginChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("login_out".equals(action)) {
                if ("login_out".equals(intent.getStringExtra("login_out"))) {
                    // Logout resets the counters to "0", restores the login prompt and hides the
                    // order badges so no member data stays visible.
                    tv_score.setText("0"); //积分
                    tv_money_supplement.setText("0");//账户余额
                    tv_no_pay.setText("0");//待付款
                    tv_shipped.setText("0");//待发货
                    tv_money_surplus.setText("0");//储值金
                    tv_coupon_num.setText("0");//优惠券
                    tv_contact.setText("登录/注册");
                    // An empty tag makes the next avatar or name tap open the login page instead
                    // of the profile page.
                    tv_company.setTag("");
                    spUtils.setStringData("MemberID", "");
                    tv_company.setVisibility(View.VISIBLE);
                    tv_no_pay.setVisibility(View.GONE);
                    tv_shipped.setVisibility(View.GONE);
                    tv_complete.setText("0");//待评价
                    tv_complete.setVisibility(View.GONE);
                }
            } else if ("car_num_change".equals(action)) {
                if ("confirm_order_success".equals(intent.getStringExtra("car_num_change"))) {
                    // Both order events re-run getData so the order badges pick up the changed
                    // counts.
                    getData();
                }
            } else if ("cancel_order_success".equals(action)) {
                if ("cancel_order_success".equals(intent.getStringExtra("cancel_order_success"))) {
                    getData();
                }
            } else if ("login_success".equals(action)) {
                if ("login_success".equals(intent.getStringExtra("login_success"))) {
                    loginRefresh();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Profile data is fetched on resume only when a session id is stored and the main activity
        // reports this class as the fragment currently shown.
        String strSession = spUtils.getStringData("SessionIDCurrency", "");
        String strSimpleName = getClass().getSimpleName();
        if(!KUtils.isNull(strSession) && strSimpleName.equals(getMainActivity().getShowFragment())){
            getData();
        }
        String strHeadImage = spUtils.getStringData("headimage");
        // The cached avatar URL is reapplied on each resume so the header keeps the last known
        // picture before a new profile arrives.
        if (!KUtils.isNull(strHeadImage) && iv_icon != null) {
            UtilsGlide.load(strHeadImage, iv_icon);
        }

        String loginName = spUtils.getStringData("login_name");
        if (!KUtils.isNull(loginName)) {
            // An 11-digit numeric login name is masked to its first three and last three digits,
            // e.g. "12345678901" becomes "123*****901"; other names are shown unchanged.
            if (KUtils.isNumeric(loginName) && loginName.length() == 11) {
                loginName = loginName.substring(0, 3) + "*****" + loginName.substring(8, 11);
            }
            tv_contact.setText(loginName);
            String memberLevel = spUtils.getStringData("member_level");
            // When no level has been cached yet, the tag falls back to the default card level,
            // which also makes it non-empty and marks the user as logged in.
            if (KUtils.isNull(memberLevel)) {
                memberLevel = "会员普卡";
            }
            tv_company.setTag(memberLevel);
        } else {
            tv_contact.setText("登录/注册");
            tv_company.setTag("");
        }
        tv_company.setVisibility(View.VISIBLE);
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_my_new;
    }

    @Override
    protected void loginRefresh() {
        try {
            String loginName = spUtils.getStringData("login_name");
            if (!KUtils.isNull(loginName)) {
                if (KUtils.isNumeric(loginName) && loginName.length() == 11) {
                    loginName = loginName.substring(0, 3) + "*****" + loginName.substring(8, 11);
                }
                tv_contact.setText(loginName);
                String memberLevel = spUtils.getStringData("member_level");
                if (KUtils.isNull(memberLevel)) {
                    memberLevel = "会员普卡";
                }
                tv_company.setTag(memberLevel);
                tv_company.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        getData();
    }

    @Override
    protected void initView(View view) {
        // Sub-pages are built once here so later clicks can reuse them; they exist before any
        // click handler can run.
        loginFragment = new LoginFragment();
        settingFragment = new SettingFragment();
        orderListFragment = new OrderListFragment();
        favoriteFragment = new FavoriteFragment();
        afterSalesFragment = new AfterSalesFragment();
        couponFragment = new CouponNewFragment();
        accountFragment = new AccountFragment();
        messageFragment = new MessageFragment();
        vipFragment = new VIPFragment();
        giftCardFragment = new GiftCardFragment();
        userFragment = new UserInformationFragment();

        // With nine items and four columns, the grid lays out as rows of 4, 4 and 1.
        MineListAdapter mineServiceAdapter = new MineListAdapter(setMineServiceModelList());
        mineServiceAdapter.setOnItemClickListener((adapter, v, position) -> mineServiceAdapterItemClick(position));
        recycler_view_mine_service = view.findViewById(R.id.recycler_view_mine_service);
        recycler_view_mine_service.setLayoutManager(new GridLayoutManager(getMainActivity(), 4));
        recycler_view_mine_service.setAdapter(mineServiceAdapter);

        tv_contact = view.findViewById(R.id.tv_contact);//暂定为登录用户的名称
        tv_contact.setOnClickListener(this);
        tv_company = view.findViewById(R.id.tv_company);
        iv_icon = view.findViewById(R.id.iv_icon);//用户头像
        iv_icon.setOnClickListener(this);

        iv_contact_us = view.findViewById(R.id.iv_contact_us); //客服
        iv_contact_us.setOnClickListener(this);
        iv_setting = view.findViewById(R.id.iv_setting); //设置
        iv_setting.setOnClickListener(this);

        //-------订单类型-----
        tv_pending_payment = view.findViewById(R.id.tv_pending_payment); //待付款
        tv_pending_payment.setOnClickListener(this);
        tv_tobe_shipped = view.findViewById(R.id.tv_tobe_shipped); //待发货
        tv_tobe_shipped.setOnClickListener(this);
        tv_tobe_received = view.findViewById(R.id.tv_tobe_received); //待收货
        tv_tobe_received.setOnClickListener(this);
        tv_group_bying = view.findViewById(R.id.tv_group_bying); //拼团
        tv_group_bying.setOnClickListener(this);
        tv_after_sale = view.findViewById(R.id.tv_after_sale);//售后
        tv_after_sale.setOnClickListener(this);

        //----楼层下方----------------------
        tv_coupon = view.findViewById(R.id.tv_coupon); //优惠券
        tv_coupon.setOnClickListener(this);
        tv_money_supplement = view.findViewById(R.id.tv_money_supplement); //账户余额
        tv_money_supplement.setOnClickListener(this);
        tv_no_pay = view.findViewById(R.id.tv_no_pay);
        tv_complete = view.findViewById(R.id.tv_complete);
        tv_shipped = view.findViewById(R.id.tv_shipped);
        tv_my_order = view.findViewById(R.id.tv_my_order);
        tv_my_order.setOnClickListener(this);
        tv_my_message = view.findViewById(R.id.tv_my_message); //我的消息
        tv_my_message.setOnClickListener(this);

        //----我的优惠券----------
        tv_score = view.findViewById(R.id.tv_score);//我的积分
        tv_score.setOnClickListener(this);
        tv_coupon_num = view.findViewById(R.id.tv_coupon_num);//我的优惠券数量
        tv_coupon_num.setOnClickListener(this);
        tv_money_surplus = view.findViewById(R.id.tv_money_surplus);//我的礼品卡数量
        tv_money_surplus.setOnClickListener(this);
        tv_money_prompt = view.findViewById(R.id.tv_money_prompt); //账户余额
        tv_money_prompt.setOnClickListener(this);
        tv_money_surplus_prompt = view.findViewById(R.id.tv_money_surplus_prompt); //我的礼品卡
        tv_money_surplus_prompt.setOnClickListener(this);
        tv_score_prompt = view.findViewById(R.id.tv_score_prompt); //我积分
        tv_score_prompt.setOnClickListener(this);

        recycler_view_js = view.findViewById(R.id.recycler_view_js);//楼层排序

        //-----全部订单---------
        tv_order_all = view.findViewById(R.id.tv_order_all); //全部订单
        tv_order_all.setOnClickListener(this);

        ll_money_supplement = view.findViewById(R.id.ll_money_supplement);
        ll_money_supplement.setOnClickListener(this);
        ll_coupon_num = view.findViewById(R.id.ll_coupon_num);
        ll_coupon_num.setOnClickListener(this);
        ll_money_surplus = view.findViewById(R.id.ll_money_surplus);
        ll_money_surplus.setOnClickListener(this);
        ll_score = view.findViewById(R.id.ll_score);
        ll_score.setOnClickListener(this);

        String contactUsUrl = "https://images.shop.example/O2O/Static/Page/MemberCenter/index/240914/GoTel240923.png";
        // The contact button's image is loaded from a URL through loadViewHeight, and the avatar
        // below starts with a local placeholder until a profile or cached URL replaces it.
        com.calrorix.liqws.utils.UtilsGlide.loadViewHeight(getMainActivity(), contactUsUrl, iv_contact_us);

        iv_icon.setImageResource(R.drawable.comment_head_img);

        // Registered here and unregistered in onDestroyView, so each created view owns exactly one
        // registration of the receiver.
        receiveLoginOut();
    }

    private void mineServiceAdapterItemClick(int position) {
        // Cases 0 to 8 follow the item order in setMineServiceModelList; adding or reordering
        // items there shifts which action a tap triggers.
        switch (position) {
            case 0: //我的会员卡
                // The navigation runs only when pwLoginShow() returns false; otherwise the tap
                // does nothing further here.
                if (!getMainActivity().pwLoginShow()) {
                    if (vipFragment == null) {
                        vipFragment = new VIPFragment();
                    }
                    getMainActivity().changeFragment(vipFragment);
                }
                break;
            case 1: //我的电子金卡
                if (!getMainActivity().pwLoginShow()) {
                    // A new GiftCardFragment is built on each tap so the "type" argument can be
                    // set to 1; the balance entries in onClick build one with type 0.
                    giftCardFragment = new GiftCardFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    giftCardFragment.setArguments(bundle);
                    getMainActivity().changeFragment(giftCardFragment);
                }
                break;
            case 2: //我的收藏
                if (!getMainActivity().pwLoginShow()) {
                    favoriteFragment = new FavoriteFragment();
                    getMainActivity().changeFragment(favoriteFragment);
                }
                break;
            case 3: //收货地址
                if (!getMainActivity().pwLoginShow()) {
                    getMainActivity().changeFragment(new AddressListFragment());
                }
                break;
            case 4: //在线客服
                // Online support needs no login check; the WeChat request is sent only after the
                // user confirms the dialog.
                new WarnDialog(getMainActivity(), "提示",
                        "此为打开客服功能，需要跳转到微信，请确认是否同意?", () -> {
                    MyApplication application = MyApplication.getSelf();
                    // Returning Unit.INSTANCE ends the confirm callback early when the application
                    // or WeChat API is missing, or the WeChat app is not installed.
                    if (application == null) {
                        return Unit.INSTANCE;
                    }
                    IWXAPI api = application.getWxApi();
                    if (api == null || !api.isWXAppInstalled()) {
                        ToastCustom.showToast("请先安装微信");
                        return Unit.INSTANCE;
                    }
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; //企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; //客服URL
                    // The request carries the configured corp id and support URL and is sent
                    // through the application's shared API instance.
                    api.sendReq(req);
                    return Unit.INSTANCE;
                }, null).show();
                break;
            case 5: //意见反馈
                if (!getMainActivity().pwLoginShow()) {
                    FeedBackFragment feedBackFragment = new FeedBackFragment();
                    getMainActivity().changeFragment(feedBackFragment);
                }
                break;
            case 6: //帮助中心
                // The help page opens in the in-app web view without a login check, using a URL
                // built by urlH5Format.
                getMainActivity().changeWebView("帮助中心",
                        MyApplication.myConfig.urlH5Format("view/membercenter/JumpPage.html?PageType=Help&ContentType=A"),
                        10010, "");
                break;
            case 7: //我的押金
                if (!getMainActivity().pwLoginShow()) {
                    // Deposit and redeem-card pages are created lazily on first tap and then
                    // reused.
                    if (myDepositFragment == null) {
                        myDepositFragment = new MyDepositFragment();
                    }
                    getMainActivity().changeFragment(myDepositFragment);
                }
                break;
            case 8: //兑换卡
                if (!getMainActivity().pwLoginShow()) {
                    if (redeemCardFragment == null) {
                        redeemCardFragment = new RedeemCardFragment();
                    }
                    getMainActivity().changeFragment(redeemCardFragment);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Both protocol objects and callbacks must exist before getData runs, because getData
        // calls them without null checks.
        proGetData = new InformationProtocol(true);
        cbGetData = new IResponseCB<DSModel<UserModel>>() {
            @Override
            public void onSuccess(DSModel<UserModel> model) {
                // The response payload is read from its temp field; every view update below is
                // skipped when it is null, though isBusy is still cleared.
                userModel = model.temp;
                if (userModel != null) {
                    // The stored session id is copied onto the model so it stays with the profile
                    // data.
                    userModel.setSessionId(spUtils.getStringData("SessionIDCurrency", ""));
                    String memberName = userModel.getMemberRealName();
                    // The display name prefers the real name and falls back to the mobile number,
                    // then gets the same 11-digit masking as the header.
                    if (KUtils.isNull(memberName)) {
                        memberName = userModel.getMobile();
                    }
                    if (!KUtils.isNull(memberName)) {
                        if (KUtils.isNumeric(memberName) && memberName.length() == 11) {
                            memberName = memberName.substring(0, 3) + "*****" + memberName.substring(8, 11);
                        }
                    }
                    String phone = userModel.getMobile();
                    if (!KUtils.isNull(phone)) {
                        // The phone is cached as a long only when it is 11 numeric digits; onClick
                        // reads this value to decide whether the profile page may open.
                        if (KUtils.isNumeric(phone) && phone.length() == 11) {
                            spUtils.setLong("phone", Long.parseLong(phone));
                        }
                    }
                    spUtils.setStringData("MemberRealName", memberName);
                    tv_contact.setText(memberName); //用户名称
                    // Points are formatted with no decimal places.
                    tv_score.setText(String.format("%.0f", userModel.getMemberPoint())); //积分
                    tv_money_supplement.setText(KUtils.emptyStringIfNull(userModel.getBalance()));//账户余额
                    tv_money_surplus.setText(KUtils.emptyStringIfNull(userModel.getGiftCardAmount()));//储值金

                    //待评价数目超过99时只显示99
                    if (userModel.getWaitEvaluatedOrderNumber() > 99) {
                        userModel.setWaitEvaluatedOrderNumber(99);
                    }
                    tv_no_pay.setText(Utils.replaceZero(String.valueOf(userModel.getWaitPayOrderNumber())));//待付款
                    tv_shipped.setText(Utils.replaceZero(String.valueOf(userModel.getWaitReceivedOrderNumber())));//待收货
                    try {
                        tv_complete.setText(Utils.replaceZero(String.valueOf(userModel.getWaitEvaluatedOrderNumber())));//待评价  确认收货
                        float giftToken = userModel.getGiftTokenNumber();
                        // The coupon count shows "0" unless the token number is positive.
                        tv_coupon_num.setText(giftToken > 0 ? Utils.replaceZero(String.valueOf(userModel.getGiftTokenNumber())) : "0"); //优惠券
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    // A non-empty level is cached and used as the tag; otherwise the cache is
                    // cleared while the tag gets the default level, so a logged-in user never ends
                    // up with an empty tag here.
                    if (!KUtils.isNull(userModel.getMemberLevel())) {
                        spUtils.setStringData("member_level", userModel.getMemberLevel());
                        tv_company.setTag(userModel.getMemberLevel());
                        tv_company.setVisibility(View.VISIBLE);
                    } else {
                        spUtils.setStringData("member_level", "");
                        tv_company.setVisibility(View.VISIBLE);
                        tv_company.setTag("会员普卡");
                    }

                    if (!KUtils.isNull(userModel.getHeadImage())) {
                        UtilsGlide.load(userModel.getHeadImage(), iv_icon); //用户头像
                    }

                    // The avatar URL is cached even when empty, so onResume stops loading an
                    // earlier picture.
                    spUtils.setStringData("headimage", userModel.getHeadImage());

                    // Each order badge is shown only for a positive count and hidden at zero.
                    tv_shipped.setVisibility(userModel.getWaitReceivedOrderNumber() > 0 ? View.VISIBLE : View.GONE); //待收货
                    try {
                        tv_complete.setVisibility(userModel.getWaitEvaluatedOrderNumber() > 0 ? View.VISIBLE : View.GONE); //确认收货
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    tv_no_pay.setVisibility(userModel.getWaitPayOrderNumber() > 0 ? View.VISIBLE : View.GONE); //待付款
                }
                isBusy = false;
            }

            @Override
            public void onFailure(ErrorModel error) {
                // On failure the counters fall back to "0", but the header name, tag and badge
                // visibility keep their previous state.
                tv_score.setText("0"); //积分
                tv_money_supplement.setText("0");//账户余额
                tv_no_pay.setText("0");//待付款
                tv_shipped.setText("0");//待收货
                tv_money_surplus.setText("0");//储值金
                tv_coupon_num.setText("0");//优惠券
                isBusy = false;
            }

            @Override
            public void onStart() {
                // Marks the profile request as in flight; getData checks this flag before starting
                // another.
                isBusy = true;
            }
        };

        proService = new ServiceProtocol(true);
        cbService = new IResponseCB<DSModel<JsResponse>>() {
            @Override
            public void onSuccess(DSModel<JsResponse> returnValue) {
                // A null response or an empty section list leaves listData unchanged, so the next
                // getData requests the layout again.
                if (returnValue == null || returnValue.temp == null || returnValue.temp.getList() == null || returnValue.temp.getList().isEmpty()) {
                    return;
                }
                try {
                    // Assigning listData here stops later getData calls from re-requesting the
                    // layout.
                    listData = returnValue.temp.getList();
                    int size = listData.size();
                    // The adapter and layout manager are built inside a UI-thread post, while the
                    // visibility change below runs right away on the calling thread.
                    HandlerUtils.runOnUiThread(() -> {
                        try {
                            DynamicAdapterNew adapter = new DynamicAdapterNew(getMainActivity(), listData);
                            // 创建一个 GridLayoutManager，指定网格列数
                            GridLayoutManager layoutManager =
                                    new GridLayoutManager(getMainActivity(),
                                            getMainActivity().getResources().getInteger(R.integer.grid_span_count));
                            try {
                                // A failure to get the span lookup is logged and the grid keeps
                                // the default single-column span for every item.
                                layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
                            }catch (Exception e){
                                KLog.eLog(e);
                            }
                            recycler_view_js.setAdapter(adapter);
                            recycler_view_js.setLayoutManager(layoutManager);
                        }catch (Exception e){
                            KLog.eLog(e);
                        }
                    });
                    recycler_view_js.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }

            // Layout failures are ignored; listData stays empty, so the next getData call retries
            // the request.
            @Override
            public void onFailure(ErrorModel error) {

            }

            @Override
            public void onStart() {

            }
        };
    }

    /**
     * 延迟刷新数据
     */
    public void refreshData() {
        // Posts getData to the UI thread after 50 ms instead of calling it directly.
        HandlerUtils.runOnUiThreadDelayed(this::getData, 50);
    }

    @Override
    protected void getData() {
        // The layout is requested whenever it has not been received yet, independent of login
        // state or isBusy.
        if (listData == null || listData.isEmpty()) {
            proService.getData(MyApplication.myConfig.urlJsFormat("pagejs/1908050007") + ".js", cbService);
        }
        // While a profile request is pending, a second call is skipped instead of queued.
        if (!isBusy) {
            String strSessionId = spUtils.getStringData("SessionIDCurrency", "");
            // Without a stored session id or login name there is nobody to fetch, so only the
            // layout request may have been sent.
            if (KUtils.isNull(strSessionId)) return;
            String loginName = spUtils.getStringData("login_name", "");
            if (KUtils.isNull(loginName)) return;
            // The profile request sends an empty parameter map.
            HashMap<String, String> map = new HashMap<>();
            proGetData.getData(MyApplication.myConfig.urlAPIFormat("api/member/MemberInformationGetFromMemberID"), map, cbGetData);
        }
    }

    @Override
    protected void setBack(TextView tv) {}

    @Override
    protected void setTitle(TextView tv) {

    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped when AntiShake.check returns true for the view.
        if (AntiShake.check(v)) {return;}
        if (v == iv_setting) {
            getMainActivity().changeFragment(settingFragment);//设置
        } else if (v == tv_my_order || v.getId() == tv_order_all.getId()) {
            changeOrderFra(0); //我的全部订单
        } else if (v == tv_pending_payment) {
            changeOrderFra(1); //待付款
        } else if (v == tv_tobe_shipped) {
            changeOrderFra(2); //待发货
        } else if (v == tv_tobe_received) {
            // The to-be-received entry opens the comment center rather than the order list.
            if (!getMainActivity().pwLoginShow()) {
                comment(); //待收货
            }
        } else if (v == tv_group_bying) {
            ToastCustom.showToast("敬请期待");
        } else if (v == tv_after_sale) {
            if (!getMainActivity().pwLoginShow()) {
                // A new after-sales page is built on each tap rather than reusing the one from
                // initView.
                afterSalesFragment = new AfterSalesFragment();
                getMainActivity().changeFragment(afterSalesFragment); //售后
            }
        } else if (v == tv_coupon || v == tv_coupon_num||v == ll_coupon_num) {
            if (!getMainActivity().pwLoginShow()) {
                getMainActivity().changeFragment(couponFragment); //优惠券
            }
        } else if (v == tv_money_supplement || v == tv_money_prompt||v == ll_money_supplement) {
            if (!getMainActivity().pwLoginShow()) {
                getMainActivity().changeFragment(accountFragment); //账户余额
            }
        } else if (v == tv_Recharge) {//充值
            ToastCustom.showToast("敬请期待");
        } else if (v == tv_gift || v == tv_money_surplus || v == tv_money_surplus_prompt || v == ll_money_surplus) {//礼品卡  储值金
            if (!getMainActivity().pwLoginShow()) {
                // The balance-card entries open the gift-card page with type 0, as opposed to type
                // 1 from the service grid.
                giftCardFragment = new GiftCardFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                giftCardFragment.setArguments(bundle);
                getMainActivity().changeFragment(giftCardFragment);
            }
        } else if (v == tv_my_message) {//我的消息
            if (!getMainActivity().pwLoginShow()) {
                getMainActivity().changeFragment(messageFragment);
            }
        } else if (v == tv_history_order) {//商家资质
            getMainActivity().changeWebView("商家资质",
                    MyApplication.myConfig.urlH5Format("view/page/Index.html?pageid=1908050003PG211021000001&PageOpenType=Share&t=1635315192&ContentType=A"),
                    0, "");
        } else if (v == tv_contact || v == iv_icon) {
            // An empty tag means logged out, so the login page opens; with a tag set, the profile
            // page opens only if the cached phone is at least 1000000, which any stored 11-digit
            // number passes.
            if (KUtils.isNull(tv_company.getTag().toString())) {
                getMainActivity().changeFragment(loginFragment);
            } else {
                if (spUtils.getLong("phone", 0L) >= 1000000L) {
                    getMainActivity().changeFragment(userFragment);
                }
            }
        } else if (v == tv_score_prompt || v == tv_score||v == ll_score) {
            if (!getMainActivity().pwLoginShow()) {
                getMainActivity().changeFragment(vipFragment);//积分
            }

        } else if (v == iv_contact_us) {
            // Without the CALL_PHONE permission, a confirm dialog asks PermissionHelper to request
            // it, and no number dialog is shown until a later tap.
            if (ContextCompat.checkSelfPermission(getMainActivity(), Manifest.permission.CALL_PHONE)
                    != PackageManager.PERMISSION_GRANTED) {
                /*没有拨打电话权限*/
                new WarnDialog(getMainActivity(), "提示",
                        "此为拨打电话功能，需要打开拨打电话权限，请确认是否同意?", () -> {
                            PermissionHelper.INSTANCE.checkCallPhonePermission();
                            return Unit.INSTANCE;
                        }, null).show();
            } else {
                // Any earlier call dialog is dismissed before a new one replaces the field, so two
                // never stack.
                dismissCallPhoneDialog();//防重复创建
                callPhoneDialog = new BottomSelectDialog(getMainActivity(), true, callPhoneList,
                        index -> {
                            try {
                                // The tapped entry's text is passed to callPhone, and any
                                // exception is logged instead of propagating out of the dialog
                                // callback.
                                KUtils.INSTANCE.callPhone(callPhoneList.get(index));//底部弹窗拨打电话
                            } catch (Exception e) {
                                KLog.eLog(e);
                            }
                            return Unit.INSTANCE;
                        });
                callPhoneDialog.show();//底部弹窗拨打电话
            }
        }
    }

    /**
     * 关闭拨打电话弹窗
     */
    private void dismissCallPhoneDialog() {
        // Safe to call before any dialog has been created.
        if (null != callPhoneDialog) {
            callPhoneDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The call dialog is dismissed and the receiver unregistered together with the view,
        // matching the registration made in initView.
        dismissCallPhoneDialog();
        LocalBroadcastManager.getInstance(getMainActivity()).unregisterReceiver(mLoginChangeReceiver);
    }

    /**
     * 打开我的订单
     */
    private void changeOrderFra(int i) {
        // Every order-list jump passes through the login gate here, so callers need no check of
        // their own.
        if (getMainActivity().pwLoginShow()) return;
        // 0 opens all orders, 1 pending payment and 2 awaiting shipment, following the onClick
        // mapping.
        orderBundle.putInt("type", i);
        orderListFragment.setArguments(orderBundle);
        getMainActivity().changeFragment(orderListFragment);
    }

    /**
     * 跳转到评价中心
     */
    private void comment() {
        CommentCenterFragment commentCenterFragment = new CommentCenterFragment();
        Bundle bundle = new Bundle();
        // The comment center opens with an empty order id and the header's current text as the
        // name.
        bundle.putString("orderid", "");
        bundle.putString("name", tv_contact.getText().toString());
        commentCenterFragment.setArguments(bundle);
        getMainActivity().changeFragment(commentCenterFragment);
    }

    private void receiveLoginOut() {
        // 获取LocalBroadcastManager，并注册接收器
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getMainActivity());
        // The filter lists the same four actions that mLoginChangeReceiver tests for; an action
        // added to one must be added to the other.
        IntentFilter logoutFilter = new IntentFilter();
        logoutFilter.addAction("login_out");
        logoutFilter.addAction("car_num_change");
        logoutFilter.addAction("cancel_order_success");
        logoutFilter.addAction("login_success");
        localBroadcastManager.registerReceiver(mLoginChangeReceiver, logoutFilter);
    }

}
