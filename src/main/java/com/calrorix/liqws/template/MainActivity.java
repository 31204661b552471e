/*
 * Runs the app's main screen: a five-page pager driven by a bottom button bar, a splash
 * advertisement cached from an earlier launch, and handlers for result events. onCreate registers
 * for events, builds the pages and the bar, reads cached ad params to decide whether to show the
 * splash ad, and routes the launching intent (deep link, enterAction extra, push payload). The
 * current page index is changed by bar clicks, intents and swipes; onPageSelected and
 * updatePageLifecycle keep each page's show and hide callbacks in step with it. The onEvent
 * methods cache open-ad data, update the cart badge, and pass skin and popup data to helper
 * managers.
 */
package com.calrorix.liqws.template;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.AppExitHelper;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.dialog.UpdateDialog;
import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.commonbusinesslib.widget.view.ScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.AppPrefs;
import com.dranerel.lib.base.utils.EventRegistry;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.network.request.manager.CartManager;
import com.dranerel.lib.network.request.manager.ProductRequestManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.Jpush.manager.JpushManager;
import com.calrorix.liqws.Jpush.JpushEventHandler;
import com.calrorix.liqws.Jpush.bean.JPushBean;
import com.calrorix.liqws.Jpush.receiver.FakeApPushReceiver;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.base.activity.TWebActivity;
import com.calrorix.liqws.template.bean.BeanAppUpdate;
import com.calrorix.liqws.template.bean.BeanOpenAd;
import com.calrorix.liqws.template.bean.BeanPopupAd;
import com.calrorix.liqws.template.bean.BeanThemeBottonSkin;
import com.calrorix.liqws.template.bean.BeanThemeSkin;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;
import com.calrorix.liqws.template.cart.fragment.FakeCartViewNew;
import com.calrorix.liqws.template.discounts.fragment.DiscountFragment;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;
import com.calrorix.liqws.template.my.fragment.PersonalCenterView;
import com.calrorix.liqws.template.service.fragment.ServiceView;
import com.calrorix.liqws.template.service.view.weight.AdPopupManager;
import com.calrorix.liqws.template.service.view.weight.ThemeSkinManager;
import com.calrorix.liqws.template.shopping.fragment.ShoppingView;
import com.calrorix.liqws.template.utils.AdCacheManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Listens for both pager changes and clicks, so bar taps and swipes are handled here. The onEvent
 * and onEventMainThread methods follow the greenrobot EventBus naming convention for subscriber
 * methods.
 */
public class MainActivity extends ApActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {
    // ViewPager Adapter
    private ViewPagerAdapter pagerAdapter;
    // Body ViewPager
    private ScrollViewPager viewPager;
    // 底部菜单
    private LinearLayout homeButton, exemptionButton, overseasButton, cartButton, myButton;
    // 购物车数量
    private TextView cartCountText;
    // 数据
    private List<ApView> pageViews;
    /**
     * Values of the enterAction extra read by handleEnterIntent: cart selects page 3, my selects
     * page 4, home selects page 0, shop selects page 1, and login opens the login screen.
     */
    public static final String ENTER_CART_VIEW_ACTION = "ACTION_ENTER_CARTVIEW";
    public static final String ENTER_MY_VIEW_ACTION = "ACTION_ENTER_MYVIEW";
    public static final String ENTER_HOME_ACTION = "ACTION_ENTER_HOME";
    public static final String ENTER_SHOP_ACTION = "ACTION_ENTER_SHOP";
    public static final String ENTER_LOGIN_ACTION = "ACTION_ENTER_LOGIN";
    /**
     * Extra key whose value is one of the action strings above; onNewIntent also reads it.
     */
    public static final String ENTER_ACTION_KEY = "enterAction";
    /**
     * Compared against the enterAction value rather than used as an extra key; handleEnterIntent
     * then selects page 0.
     */
    public static final String ENTER_FROM_LOGIN_KEY = "enterFromLogin";
    public static final String TEMP_HOME_AD_KEY = "TEMP_HOME_AD";

    /**
     * Kept as fields so onActivityResult can forward results to these two pages.
     */
    PersonalCenterView personalCenterView;
    ShoppingView shoppingView;

    /**
     * Time of the last back press that showed the exit toast. Starting at zero makes the first
     * press always show the toast.
     */
    private long lastBackPressTime = 0;
    private View editButton;
    private FakeApPushReceiver fakeApPushReceiver;

    /**
     * Applies theme skins; onPageSelected tells it the current page before each refresh.
     */
    private ThemeSkinManager skinHelper;

    /**
     * Also acts as a guard: showOpenAd shows an ad only while this layout is GONE.
     */
    private RelativeLayout imageAdLayout;//广告Layout布局
    private RelativeLayout webAdLayout;//网页广告
    private SimpleDraweeView adImageView;//广告图

    private ImageView closeButton;//关闭广告按钮
    private TextView countdownText;//倒计时

    private String storeName;
    /**
     * Last pager index recorded by onClick. reportPageChange sends nothing when its index equals
     * this. Because only 0 to 4 are ever stored, a report with index -1 always goes through.
     */
    private int currentIndex;
    private DiscountFragment discountFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData and handleEnterIntent, because both use the pager and
        // the ad views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_home_page);
        pageViews = new ArrayList<>();

        // Registration comes before initData calls loadInitData, so its result events have a
        // subscriber.
        EventRegistry.register(this);
        initViews();
        initData();
        handleEnterIntent(getIntent());
        ProductRequestManager.getInstance().setChannel("android");
        startDelayedInit();
    }

    /**
     * 初始化页面控件和各个标签页
     */
    private void initViews() {
        skinHelper = new ThemeSkinManager(this);

        webAdLayout = (RelativeLayout) findViewById(R.id.actWbRl);
        imageAdLayout = (RelativeLayout) findViewById(R.id.actImgRl);
        adImageView = (SimpleDraweeView) imageAdLayout.findViewById(R.id.actIV);
        closeButton = (ImageView) findViewById(R.id.closeImageBtn);
        countdownText = (TextView) findViewById(R.id.tv_time_desc);

        // The order of these adds fixes the page indices used throughout: 0 service, 1 shopping, 2
        // discount, 3 cart, 4 personal center.
        personalCenterView = new PersonalCenterView(context);
        shoppingView = new ShoppingView(context);
        discountFragment = new DiscountFragment(context);
        pageViews.add(new ServiceView(context));
        pageViews.add(shoppingView);
        pageViews.add(discountFragment);
        pageViews.add(new FakeCartViewNew(context));
        pageViews.add(personalCenterView);

        pagerAdapter = new ViewPagerAdapter(context);
        viewPager = (ScrollViewPager) findViewById(R.id.bodyView);
        // A limit of 5 keeps every other page alive around the current one, so all five pages stay
        // instantiated and none is destroyed on a page change.
        viewPager.setOffscreenPageLimit(5);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);

        editButton = findViewById(R.id.editBtn);
        editButton.setOnClickListener(this);

        homeButton = (LinearLayout) findViewById(R.id.homeBtn);
        exemptionButton = (LinearLayout) findViewById(R.id.exemptionBtn);

        cartButton = (LinearLayout) findViewById(R.id.cartBtn);
        overseasButton = (LinearLayout) findViewById(R.id.overseasBtn);
        myButton = (LinearLayout) findViewById(R.id.myBtn);

        cartCountText = (TextView) findViewById(R.id.cartCountTV);

        homeButton.setOnClickListener(this);
        cartButton.setOnClickListener(this);
        exemptionButton.setOnClickListener(this);
        myButton.setOnClickListener(this);
        overseasButton.setOnClickListener(this);
    }

    /**
     * Handles both an onCreate intent and one from onNewIntent. A VIEW deep link goes to
     * ActLinkNavigator, and then an enterAction extra picks a page without animation. Both
     * branches can apply to the same intent. An unknown action value leaves the page unchanged.
     */
    private void handleEnterIntent(Intent intent) {
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            String url = intent.getDataString();
            if (!TextUtils.isEmpty(url)) {
                ActLinkNavigator.navigate(context, url);
            }
        }

        if (intent.hasExtra(ENTER_ACTION_KEY)) {
            String action = intent.getStringExtra(ENTER_ACTION_KEY);
            if (ENTER_CART_VIEW_ACTION.equals(action)) {
                viewPager.setCurrentItem(3, false);
            } else if (ENTER_MY_VIEW_ACTION.equals(action)) {
                viewPager.setCurrentItem(4, false);
            } else if (ENTER_HOME_ACTION.equals(action)) {
                viewPager.setCurrentItem(0, false);
            } else if (ENTER_SHOP_ACTION.equals(action)) {
                viewPager.setCurrentItem(1, false);
                // Switches to the shop page and then posts update_shop for other subscribers. This
                // class's CommonMessage handler reacts only to update_cart_num.
                EventBus.getDefault().post(new CommonMessage("update_shop"));
            } else if (ENTER_FROM_LOGIN_KEY.equals(action)) {
                viewPager.setCurrentItem(0, false);
            } else if (ENTER_LOGIN_ACTION.equals(action)) {
                startActivity(new Intent(this, UserLoginActivity.class));
            }
        }
    }

    /**
     * 开屏广告
     */
    private void showOpenAd(String path, long closeTime, final String isShowClose, final String url) {
        // closeTime is the countdown length in milliseconds, with a tick every second. The timer
        // starts before any file checks, so when it finishes it hides the ad layout and reports
        // the home page even if no image was shown.
        final MainActivity.AdCountDownTimer timer = new MainActivity.AdCountDownTimer(closeTime, 1000);
        timer.start();

        LogUtil.i("CalroRix", "path = " + path);
        // Shows nothing if an ad is already visible or the path is empty. It also shows nothing if
        // the cached file does not exist.
        if (imageAdLayout.getVisibility() == View.GONE && path != null && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                imageAdLayout.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(adImageView, Uri.fromFile(file));

                // Y, in any case, shows the countdown label, which is also the skip control. Any
                // other value makes it INVISIBLE, so it keeps its layout space but cannot be seen.
                if (isShowClose.equalsIgnoreCase("Y")) {
                    countdownText.setVisibility(View.VISIBLE);
                } else {
                    countdownText.setVisibility(View.INVISIBLE);
                }

                // Skipping cancels the timer before onFinish runs, so a skipped ad does not send
                // the home-page report from onFinish.
                countdownText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timer.cancel();
                        imageAdLayout.setVisibility(View.GONE);
                    }
                });

                adImageView.setTag(path);
                // Tapping the image opens the ad link in TWebActivity under the url extra. The
                // splash stays up and the countdown keeps running.
                adImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (url != null && !TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(context, TWebActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                });
            }

        }
    }

    /**
     * Caches a new splash ad for a later launch instead of showing it now. The fields are packed
     * into JSON, saved, and the image is downloaded into the ad cache. A success with no usable ad
     * (no data, zero seconds or no image) clears the stored params, so initData skips the ad next
     * time. A non-success response leaves everything as it was.
     */
    public void onEvent(BeanOpenAd bean) {
        if (bean != null && bean.isSuccessCode()) {
            if (bean.data != null && bean.data.seconds > 0 && !TextUtils.isEmpty(bean.data.advertImg)) {
                JSONObject obj = new JSONObject();
                obj.put("title", bean.data.title);//广告标题
                obj.put("advertId", bean.data.advertId);//广告ID
                obj.put("advertImg", bean.data.advertImg);
                obj.put("advertLink", bean.data.advertLink);
                obj.put("isCLose", bean.data.isClose);
                // The key spellings, such as isCLose and secodes, must match the getString and
                // getLong calls in initData.
                obj.put("secodes", bean.data.seconds);
                obj.put("opportunity", bean.data.opportunity);
                obj.put("endTime", bean.data.endTime);

                String params = obj.toJSONString();

                LogUtil.i("CalroRix", "params");
                JSONObject map = (JSONObject) JSONObject.parse(params);

                AdCacheManager.getInstance().saveParams(params);
                AdCacheManager.getInstance().download(bean.data.advertImg, AdCacheManager.cacheDir);

                // The stored params in UserPrefs change only when onDownloaded reports a finished
                // download, and not when the download is requested.
                AdCacheManager.getInstance().setListener(new AdCacheManager.OnAdDownloadListener() {
                    @Override
                    public void onDownloaded(String path, String params) {
                        UserPrefs.setAdParams(params);
                    }
                });
            } else {
                UserPrefs.setAdParams("");
            }
        }
    }

    /**
     * Starts push setup. The token callback only logs the token.
     */
    private void initJPush() {
        JpushManager.getInstance(this).init();
        JpushManager.getInstance(this).registerTokenCallback(new JpushManager.TokenCallback() {

            @Override
            public void onTokenReceived(String aToken) {
                LogUtil.d("------------------------------aToken received");

            }
        });
    }

    /**
     * Decides on the splash ad using params saved by onEvent(BeanOpenAd). EVERY shows the ad on
     * each launch. FIRST shows it only on the first launch of a calendar day, by storing today's
     * yyyy-MM-dd as the ad-show date. When no ad is shown, the home page is reported at once; when
     * an ad is shown, the report waits for the countdown. Example: with FIRST and a stored date
     * equal to today, the ad is skipped and reportPageChange(-1, "functionHome") runs.
     */
    private void initData() {
        initJPush();
        // Processes a push that launched the activity from a cold start; onNewIntent handles
        // pushes that arrive later.
        handleJPushIntent(getIntent());
        if (UserPrefs.getAdParams() != null && !TextUtils.isEmpty(UserPrefs.getAdParams())) {
            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String date = sDateFormat.format(new Date());

            String params = UserPrefs.getAdParams();
            JSONObject obj = (JSONObject) JSON.parse(params);
            // Fixed cache location. showOpenAd checks that the file exists, so a missing download
            // only means no ad is shown.
            String filePath = AdCacheManager.cacheDir + "/" + AdCacheManager.cacheFileName;

            // A missing or unparseable endTime counts as not expired.
            boolean isAdExpired = isAdExpired(obj.getString("endTime"));

            if (obj != null && obj.getString("advertId") != null && !isAdExpired) {
                if (obj.getString("opportunity").equalsIgnoreCase("EVERY")) {
                    // EVERY clears the stored show date. If the ad later switches to FIRST, the
                    // empty date differs from today, so it shows again that day.
                    UserPrefs.setAdShowDate("");
                    showOpenAd(filePath, obj.getLong("secodes").longValue(), obj.getString("isCLose"), obj.getString("advertLink"));
                } else if (obj.getString("opportunity").equalsIgnoreCase("FIRST")) {
                    if (date.equalsIgnoreCase(UserPrefs.getAdShowDate())) {
                        reportPageChange(-1, "functionHome");
                    } else {
                        UserPrefs.setAdShowDate(date);
                        showOpenAd(filePath, obj.getLong("secodes").longValue(), obj.getString("isCLose"), obj.getString("advertLink"));
                    }
                }
            } else {
                reportPageChange(-1, "functionHome");
            }
        } else {
            reportPageChange(-1, "functionHome");
        }
        if (getIntent().hasExtra("storeName")) {
            storeName = getIntent().getStringExtra("storeName");
        }

        initStatistics();
    }

    private void initStatistics() {
        ProductRequestManager.getInstance().loadInitData();
    }

    /**
     * Parses endTime as yyyy-MM-dd HH:mm:ss in the device's default time zone. The ad counts as
     * expired only when the current time is strictly later. An end time one second in the past
     * gives a positive difference and returns true. An empty string or a parse failure returns
     * false.
     */
    private boolean isAdExpired(String endtime) {
        boolean isExpired = false;
        if (!TextUtils.isEmpty(endtime)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date adTime = null;
            try {
                adTime = sdf.parse(endtime);

                LogUtil.i("CalroRix", "current = " + System.currentTimeMillis());
                LogUtil.i("CalroRix", "ad time = " + adTime.getTime());

                if ((System.currentTimeMillis() - adTime.getTime()) > 0) {
                    isExpired = true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return isExpired;
    }

    /**
     * Switches page without animation. Home, store and cart also send a page report; global sale
     * and my do not. currentIndex is updated after the report, so the report compares against the
     * previously clicked page: tapping home while on home sends nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == homeButton) {
            viewPager.setCurrentItem(0, false);
            reportPageChange(0, "functionHome");
        } else if (view == exemptionButton) {
            viewPager.setCurrentItem(1, false);
            reportPageChange(1, "storeHome");
        } else if (view == overseasButton) {//全球特卖
            viewPager.setCurrentItem(2, false);
        } else if (view == cartButton) {
            viewPager.setCurrentItem(3, false);
            reportPageChange(3, "cart");
        } else if (view == myButton) {
            viewPager.setCurrentItem(4, false);
        }
        currentIndex = viewPager.getCurrentItem();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Runs for clicks and swipes alike, so the skin, the show and hide state, and the page's
        // own selection hook all follow the pager.
        skinHelper.setCurrentPage(position);
        skinHelper.refreshSkin();

        updatePageLifecycle(position);
        pageViews.get(position).onPageSelected();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Handles intents delivered to the running activity. Login and coupon returns select page
        // 2, and order returns select page 1. Push and enterAction handling then run as they do at
        // creation, and may override the page chosen here.
        super.onNewIntent(intent);
        if (intent != null) {
            String enterFlag = intent.getStringExtra(ENTER_ACTION_KEY);
            if (!TextUtils.isEmpty(enterFlag) && enterFlag.equals(ENTER_FROM_LOGIN_KEY) && viewPager.getCurrentItem() != 2)
                viewPager.setCurrentItem(2, false);
            String orderForm = intent.getStringExtra("come_form");
            if (!TextUtils.isEmpty(orderForm) && orderForm.equals("come_form_order") && viewPager.getCurrentItem() != 1) {
                viewPager.setCurrentItem(1, false);
            }
            String fromCoupon = intent.getStringExtra("from_coupon");
            if (!TextUtils.isEmpty(fromCoupon) && fromCoupon.equals("from_coupon") && viewPager.getCurrentItem() != 2) {
                viewPager.setCurrentItem(2, false);
            }
            handleJPushIntent(intent);

            handleEnterIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // First every page gets onResumePage. Then updatePageLifecycle shows the current page
        // again and hides the rest.
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() > 0) {
            for (int i = 0; i < pageViews.size(); i++) {
                pageViews.get(i).onResumePage();
            }

            updatePageLifecycle(viewPager.getCurrentItem());
        }

        // Logged-in users get a fresh cart count. For logged-out users the badge is only hidden.
        if (UserPrefs.isLogin()) {
            CartManager.getInstance().refreshCartCount();
        } else {
            cartCountText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
        if (viewPager != null) {
            for (int i = 0; i < pageViews.size(); i++) {
                pageViews.get(i).onPausePage();
            }

            // After all pages are paused, the current page is also hidden. This pairs with the
            // onShowPage it gets again in onResume.
            pageViews.get(viewPager.getCurrentItem()).onHidePage();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no further events reach this activity during
        // teardown.
        EventRegistry.unregister(this);
        super.onDestroy();
    }

    /**
     * The page at index gets onShowPage and every other page gets onHidePage. With an index
     * outside 0 to 4, every page is hidden.
     */
    private void updatePageLifecycle(int index) {
        for (int i = 0; i < pageViews.size(); i++) {
            if (i == index) {
                pageViews.get(i).onShowPage();
            } else {
                pageViews.get(i).onHidePage();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retVal;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back must be pressed twice within 2000 ms to exit. Presses 1500 ms apart call
            // AppExitHelper and then System.exit. Presses 2500 ms apart only show the toast again.
            // Back is always consumed, and other keys go to the superclass.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) { // 两次按键小于2秒时，退出应用
                ToastUtil.show(getApplicationContext(), R.string.app_exit);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                AppExitHelper.exitApp();
                System.exit(0);
            }
            retVal = true;
        } else {
            retVal = super.onKeyDown(keyCode, event);
        }
        return retVal;
    }

    /**
     * 收到Jpush推送的信息
     */
    private void handleJPushIntent(Intent intent) {
        // Only intents that carry the JPush extra are treated as a push. The payload is read as a
        // parcelable JPushBean and handed to JpushEventHandler along with this activity.
        if (intent.hasExtra(JPushInterface.EXTRA_EXTRA)) {
            JPushBean bean = intent.getParcelableExtra(JPushInterface.EXTRA_EXTRA);
            JpushEventHandler.onJPushEvent(bean, this);
        }
    }

    public void onEvent(BeanThemeSkin bean) {
        // Skins are applied only for a successful response that has data.
        if (bean.isSuccessCode()) {
            if (bean.data == null) return;
            skinHelper.apply(bean);
        }

    }

    public void onEventMainThread(BeanThemeBottonSkin bean) {
        // Runs on the main thread. The top skin is posted again for other subscribers only when
        // refreshSkin reports the skin is ready.
        boolean isSkinReady = skinHelper.refreshSkin();
        if (isSkinReady) {
            EventBus.getDefault().post(bean.topSkin);
        }
    }

    @Override
    public boolean allowsBackNavigation() {
        return false;
    }

    private void startDelayedInit() {
        // The Handler is created on the main thread during onCreate, so loadDelayedData runs on
        // that thread at least 500 ms later, after onCreate has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ProductRequestManager.getInstance().loadDelayedData();
            }
        }, 500);
    }

    /**
     * 应用更新事件
     */
    public void onEvent(BeanAppUpdate bean) {
        // Shows the dialog only when updateSystem is Y, a link is present, and the version differs
        // from the one stored under ignore_update_version. A null version always passes the
        // version check. A version equal to the ignored one shows nothing.
        if (bean != null && bean.data != null && bean.isSuccessCode()) {
            if ("Y".equals(bean.data.updateSystem) && (bean.data.version == null || !bean.data.version.equals(AppPrefs.getInstance().getString("ignore_update_version", ""))) && !TextUtils.isEmpty(bean.data.link)) {
                UpdateDialog updateDialog = new UpdateDialog(this);
                updateDialog.show();
                updateDialog.setUpdateInfo(bean.data.version, bean.data.log, bean.data.link, bean.data.updateSystemForce);
            }
        }
    }

    /**
     * Sends the page type, the stored location and this activity's hashCode to AdPopupManager. The
     * same hashCode is passed to show in onEvent(BeanPopupAd).
     */
    private void reportPageChange(int index, String pageType) {
        if (currentIndex != index) {
            AdPopupManager.getInstance().report(pageType, UserPrefs.getLocation(), hashCode());
        }
    }

    public void onEvent(BeanPopupAd bean) {
        // Passes every popup bean to AdPopupManager along with this activity and its hashCode.
        AdPopupManager.getInstance().show(bean, hashCode(), MainActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Both the personal center and shopping pages receive every result, whatever the request
        // code. Request 10000 also moves to page 1, unless page 2 is currently showing.
        super.onActivityResult(requestCode, resultCode, intent);
        personalCenterView.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 10000 && viewPager.getCurrentItem() != 2) {
            viewPager.setCurrentItem(1, false);
        }
        shoppingView.onActivityResult(requestCode, resultCode, intent);
    }

    public ScrollViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Updates the cart badge. Zero hides it, counts above 99 show 99+, and other counts show the
     * number: 150 shows 99+ and 7 shows 7. A non-success response leaves the badge unchanged.
     */
    public void onEvent(FakeCartNum bean) {
        if (bean == null) {
            cartCountText.setText("8");
        } else if (bean.isSuccessCode()) {
            if (bean.data == 0) {
                cartCountText.setVisibility(View.GONE);
            } else {
                cartCountText.setVisibility(View.VISIBLE);
                if (bean.data > 99) {
                    cartCountText.setText("99+");
                } else {
                    cartCountText.setText(bean.data + "");
                }
            }
        }
    }

    public void onEvent(CommonMessage bean) {
        // Only the update_cart_num message triggers a request for a fresh cart count.
        if (bean != null && "update_cart_num".equals(bean.message)) {
            CartManager.getInstance().refreshCartCount();
        }
    }

    /**
     * Serves the prebuilt pageViews instead of inflating new ones. Each ApView is cast to
     * LinearLayout, so every page must be a LinearLayout.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        private Context context;

        public ViewPagerAdapter(Context c) {
            context = c;

        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {

            LinearLayout layout = (LinearLayout) pageViews.get(position);
            collection.addView(layout);
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // The pager removes the page view here; the ApView stays in pageViews for reuse.
            collection.removeView((View) view);
        }

        @Override
        public int getCount() {
            if (pageViews == null)
                return 0;
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

    }

    /**
     * An inner class, so its callbacks can hide the splash layout and update the countdown label
     * of this activity.
     */
    public class AdCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         * to {@link #start()} until the countdown is done and {@link #onFinish()}
         * is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public AdCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            LogUtil.i("CalroRix", "onFinish");
            cancel();
            imageAdLayout.setVisibility(View.GONE);
            // Reports the home page only after the ad has run its full time. This completes the
            // report that initData delays while an ad is showing.
            reportPageChange(-1, "functionHome");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            LogUtil.i("CalroRix", "onTick");
            // Shows the whole seconds left followed by a fixed label. Integer division rounds
            // down, so 4999 ms shows 4.
            countdownText.setText(millisUntilFinished / 1000 + "跳过");
        }
    }
}
