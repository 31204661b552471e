/*
 * Shows a promotion page built from server data. The page address comes from the fragment
 * arguments, and getData fetches the page content through proService. The content is kept in
 * listData. JsPageRenderCoordinator turns it into the list, tabs, footer and background. Later
 * network callbacks change listData in place and render it again through loadData or initAdapter.
 * Those callbacks add real-time product data, the day's hot products and lottery data. Lottery
 * button taps arrive as local broadcasts, and onBroadcastCommand sends them through lotteryHost to
 * the prize requests. getData uses proService, so it depends on initData having created the
 * protocols and callbacks first.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.DynamicAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.dialog.ShareData;
import com.calrorix.liqws.dialog.ShareDialog;
import com.calrorix.liqws.fragment.helper.JsPageRenderCoordinator;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.JsPageContentBean;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.model.JsResponse;
import com.calrorix.liqws.model.LotteryModel;
import com.calrorix.liqws.model.PrizeInfoResponseModel;
import com.calrorix.liqws.model.ProductInfoListGetFromIDsResponse;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.PrizeInfoProtocol;
import com.calrorix.liqws.net.pro.ProductDayHotSaleProtocol;
import com.calrorix.liqws.net.pro.ProductListRealTimeProtocol;
import com.calrorix.liqws.net.pro.ServiceProtocol;
import com.calrorix.liqws.state.js.JsLotteryConfig;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.ImageCompressor;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.view.PWJS;
import com.calrorix.liqws.vm.helper.JsPageDataProcessor;
import com.calrorix.liqws.widget.ParentRecyclerView;
import com.calrorix.liqws.widget.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import kotlin.Unit;

public class JSFragment extends BaseFragment implements View.OnClickListener {

    /*****************************
     * widget                    *
     * ****************************/
    private TabLayout tabs_container;
    /**
     * A second, sticky copy of the tab row. resolveSelectedFooterTabIndex reads its selection
     * before tabs_container's.
     */
    private TabLayout tabs_container_s;
    private ParentRecyclerView recycler_view;

    /**
     * Used as the page's background-colour view and as the source of the share screenshot.
     * onDestroy clears and nulls it.
     */
    private ConstraintLayout clContentRoot;
    /**
     * Holds the footer. initView turns off layout transitions on its parent so footer rebuilds
     * don't animate.
     */
    private LinearLayout ll_bottom_product;
    /**
     * Its scroll listener pauses image loading while scrolling and reports the sticky state to the
     * coordinator.
     */
    private NestedScrollView nestedScrollView;

    private ConstraintLayout clContent;
    private ImageView iv_bg;
    private TextView tv_nodata;

    /**
     * A 10-span grid shared with the coordinator through renderViews.
     */
    private GridLayoutManager layoutManager;
    /**
     * Comes from a RenderResult. applyRenderResult replaces it only when the result carries an
     * adapter, so a result without one keeps the current adapter.
     */
    private DynamicAdapter adapter;
    /**
     * Cached by obtainRenderViews. It is reused while the activity and recycler view are
     * unchanged.
     */
    private JsPageRenderCoordinator.RenderViews renderViews;
    /**
     * Null when the page has no lottery. getRaffle, getUserPrizeRecord and getPrizeInfo all return
     * early while it is null.
     */
    private JsPageRenderCoordinator.LotteryConfig lotteryConfig;

    private PWJS pwjs;//弹框

    /**
     * The page content shared by every callback. Updates replace its contents with clear and
     * addAll, never by assigning a new list, so the final reference stays valid.
     */
    private final List<JsPageContentBean> listData = new ArrayList<>();
    private final JsPageRenderCoordinator pageRenderCoordinator = new JsPageRenderCoordinator();
    private final JsPageDataProcessor dataProcessor = new JsPageDataProcessor();
    /**
     * An anonymous host that overrides nothing. It is passed to the coordinator on every
     * buildRenderOptions call.
     */
    private final JsPageRenderCoordinator.RenderHost renderHost = new JsPageRenderCoordinator.RenderHost() {
    };


    /***********************
     * protocol
     *****************************/
    private ServiceProtocol proService;
    private ProductListRealTimeProtocol proProductRealTime;
    private ProductDayHotSaleProtocol proDayHot;
    private PrizeInfoProtocol proPrizeInfo;
    /**
     * Record lookups and draws each have their own PrizeInfoProtocol, separate from proPrizeInfo.
     */
    private PrizeInfoProtocol proUserPrizeRecord;
    private PrizeInfoProtocol proRaffle;
    /**************************
     * broadcast
     * ****************************/
    private LocalBroadcastManager broadcastManager;

    /*****************************
     * global                     *
     * ****************************/
    private String strJs = "";//js网络地址
    private String imageUrl = "";//图片地址
    private String url = "";//活动链接
    private String mTitle = "";//jsResponse.getPageName() 标题名称
    private String mStoreName = "";//jsResponse.getSupplierName() 商家名称
    /**
     * The last page response. Sharing is refused while it is null, and loadData reads its product
     * and day-hot settings.
     */
    private JsResponse jsResponse;
    //是否刷新
    private boolean isRefresh = false;
    //防止多次请求数据
    private boolean isBusy = false;

    private IResponseCB<DSModel<JsResponse>> cbService;//页面数据
    private IResponseCB<DSModel<ProductInfoListGetFromIDsResponse>> cbProductRealTime;//商品
    private IResponseCB<DSModel<ProductModel>> cbDayHot;//获取当前商家的日销最热商品列表

    private IResponseCB<DSModel<PrizeInfoResponseModel>> cbPrizeInfo;//查看活动详细
    private IResponseCB<DSModel<PrizeInfoResponseModel>> cbUserPrizeRecord;//我的中奖记录
    private IResponseCB<DSModel<PrizeInfoResponseModel>> cbRaffle;//抽奖
    // The activity's prize images, which the raffle animation spins through.
    private List<String> listPrizeImage = Collections.emptyList();
    /**
     * Incremented before each raffle animation starts, so each draw gets a new id: 1, 2, 3 and so
     * on.
     */
    private long raffleAnimationId = 0;
    // The last raffle's error message, shown again by the raffle_false command.
    private String raffleErrorMessage = "";
    // o2o_fragment_js has no swipe_container, so this stays null and the refresh toggles below are skipped.
    private SwipeRefreshLayout swipe_container;

    /**
     * Replaced by each successful day-hot response, then inserted into the first bean that asks
     * for hot items.
     */
    private List<ProductModel> listProductDayHot = new ArrayList<>();

    /**
     * The footer tab to restore. It is set from render results and clamped by rebuildJsFooter, and
     * onDestroy and a failed empty load reset it to 0.
     */
    private int selectedFooterTabIndex = 0;
    /**
     * Set by each request method: 0 day-hot, 1 draw, 2 member records, 3 prize info, 4 real-time
     * products. It stays -1 until one runs. loginRefresh uses it to decide what to repeat.
     */
    private int operationType = -1;//操作类型：本次联网目的

    @Override
    protected int initLayoutResources() {
        // The layout for this screen.
        return R.layout.o2o_fragment_js;
    }

    /**
     * Runs on a login_success broadcast. It acts only when "IsNewMember" is stored as true, which
     * is also the default when missing. For type 0 it repeats the day-hot request and for type 3
     * the prize info. It does nothing for types 1, 2 and 4. Any other value, such as the initial
     * -1, reloads the whole page as a refresh.
     */
    @Override
    protected void loginRefresh() {
        try {
            //只有新用户才刷新请求数据
            if (spUtils.getBooleanData("IsNewMember", true)) {
                switch (operationType) {
                    case 0:
                        getDayHotProduct();
                        break;
                    case 1:
                    case 2:
                    case 4:
                        break;
                    case 3:
                        //活动详细
                        getPrizeInfo();
                        break;
                    default:
                        isRefresh = true;
                        getData();
                        break;
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            pageRenderCoordinator.release();//释放页面渲染状态
            if (broadcastManager != null) {
                broadcastManager.unregisterReceiver(mStoreChangeReceiver);// 关闭广播
            }
            proProductRealTime.cancel();
            proService.cancel();
            listData.clear();
            // Detaching the adapter before removing views lets the recycler view drop its items
            // and the views it added.
            recycler_view.setAdapter(null);//清空recycler_view数据以及添加到recycler_view上的view
            recycler_view.removeAllViews();
            ll_bottom_product.removeAllViews();
            nestedScrollView.removeAllViews();
            clContentRoot.removeAllViews();

            // Stops every banner and flipper the adapter created so none keeps auto-advancing.
            // Each view has its own try, so one failure doesn't skip the rest.
            if (adapter != null) {
                //停止自动滚动
                List<? extends View> banners = adapter.getBannerViewList();
                for (int i = 0; i < banners.size(); i++) {
                    try {
                        View view = banners.get(i);
                        if (view instanceof Banner) {
                            ((Banner) view).stopAutoPlay();
                        } else if (view instanceof ViewFlipper) {
                            ((ViewFlipper) view).stopFlipping();
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            }
            // References are nulled so later callbacks find no adapter, views or lottery config.
            // obtainRenderViews then returns null because recycler_view is null.
            adapter = null;
            renderViews = null;
            lotteryConfig = null;
            selectedFooterTabIndex = 0;

            clContentRoot = null;
            recycler_view = null;
            if (iv_bg != null) {
                iv_bg.setBackground(null);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    protected void initView(View v) {
        try {
            // Without arguments the three fields keep their empty-string defaults.
            Bundle arguments = getArguments();
            if (arguments != null) {
                strJs = arguments.getString("js");
                imageUrl = arguments.getString("imageUrl");
                url = arguments.getString("url");
            }

            //记录活动日志
            try {
                // Clears all stored statistics, then records the part of the address between the
                // 10-character marker and ".js". For example, "…1908050003ABC.js" records "ABC".
                // Errors here are logged and don't stop view setup.
                db.deleteAllStatistics();
                if (strJs.contains("1908050003")) {
                    db.addStatistics(strJs.substring(strJs.indexOf("1908050003") + 10, strJs.indexOf(".js")));
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }

            //outScroll
            tabs_container = v.findViewById(R.id.tabs_container);
            tabs_container_s = v.findViewById(R.id.tabs_container_s);
            recycler_view = v.findViewById(R.id.recycler_view);
            clContentRoot = v.findViewById(R.id.cl_content_out);
            ll_bottom_product = v.findViewById(R.id.ll_bottom_product);

            ViewParent parent = ll_bottom_product.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).setLayoutTransition(null);
            }
            //banner
            clContent = v.findViewById(R.id.cl_content);
            iv_bg = v.findViewById(R.id.iv_bg);//背景图
            tv_nodata = v.findViewById(R.id.tv_nodata);

            tv_nodata.setText("暂无数据");

            //js页面右边图标设置为分享图标
            iv_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.ic_javascript_share);
            iv_right.setPadding(0, 0, 39, 0);//padding right
            iv_right.setOnClickListener(this);

            //imageUrl为空影响分享
            if (KUtils.isNull(imageUrl)) {
                iv_right.setVisibility(View.GONE);
            }

            //提升RecyclerView滚动性能
            try {
                // The grid prefetches 20 items and caches 20 off-screen item views to cut
                // rebinding while scrolling.
                layoutManager = new GridLayoutManager(getMainActivity(), 10);
                layoutManager.setInitialPrefetchItemCount(20);
                recycler_view.setLayoutManager(layoutManager);
                recycler_view.setItemViewCacheSize(20);
            } catch (Exception e) {
                KLog.eLog(e);
            }

            // Gives the coordinator lotteryHost, so its lottery requests come back into this
            // fragment's request methods.
            pageRenderCoordinator.setLotteryHost(lotteryHost, this);
            renderViews = obtainRenderViews();

            //nestedScrollView监听滑动底部判断底部布局重绘
            nestedScrollView = v.findViewById(R.id.nested_scroll_view);

            // The sticky margin in pixels, for example 72 px on a 3x-density screen.
            final int dip = UtilsDensity.dip2px(24f);//粘性阈值24dp

            // A one-element array so the lambda below can update it while the variable stays
            // effectively final.
            int[] lastScrollY = new int[]{-1};//记录上次滚动的底部数据
            // One shared Runnable, so removeCallbacks can cancel the pending resume. While
            // scrolling continues each change reposts it, and loading resumes 120 ms after the
            // last change.
            final Runnable resumeRequests = () -> {
                if (KUtils.isActivityValid()) UtilsGlide.resumeRequests();
            };
            nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (scrollView, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                //底部判断
                try {
                    // 滚动时暂停图片加载，停止滚动120ms后恢复
                    if (scrollY != oldScrollY) {
                        UtilsGlide.pauseRequests();
                        scrollView.removeCallbacks(resumeRequests);
                        scrollView.postDelayed(resumeRequests, 120L);
                    }

                    if (scrollView.getChildCount() > 0) {
                        // offset is the content height minus the viewport height, which is the
                        // largest scrollY. With content 3000 px and viewport 2000 px, offset is
                        // 1000, and with a 72 px margin the footer turns sticky from scrollY 928.
                        // It is also sticky whenever the view can't scroll further down.
                        int offset = scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight();
                        boolean canScrollDown = scrollView.canScrollVertically(1);
                        boolean isSticky = !canScrollDown || scrollY >= offset - dip;
                        if (isSticky) {
                            //底部判断:滚动到底部尾部固定
                            if (lastScrollY[0] != scrollY) {
                                lastScrollY[0] = scrollY;
                            }
                        }
                        // Runs on every scroll change, sticky or not, so the coordinator always
                        // has the current position.
                        pageRenderCoordinator.handleContainerScroll(scrollY, isSticky);
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            });
        } catch (Resources.NotFoundException e) {
            KLog.eLog(e);
        }

    }

    @Override
    protected void initData() {
        try {
            //页面数据
            proService = new ServiceProtocol(false);

            cbService = new IResponseCB<DSModel<JsResponse>>() {
                @Override
                public void onStart() {
                    // isBusy stays true from the start until success or failure, and getData does
                    // nothing while it is set.
                    isBusy = true;
                }

                @Override
                public void onFailure(ErrorModel model) {
                    // A failure with nothing loaded resets the page. It drops the response,
                    // lottery config, coordinator state and footer index, then renders an empty
                    // page. A failure after content has loaded keeps that content visible.
                    try {
                        isBusy = false;
                        isRefresh = false;
                        boolean isEmpty = listData.isEmpty();
                        if (isEmpty) {
                            jsResponse = null;
                            lotteryConfig = null;
                            pageRenderCoordinator.release();
                            selectedFooterTabIndex = 0;
                            //清空旧页面状态
                            JsPageRenderCoordinator.RenderViews fallbackRenderViews = obtainRenderViews();
                            if (fallbackRenderViews != null) {
                                // Renders with a null response, an empty list and no adapter, so
                                // the coordinator draws the page in its empty state.
                                applyRenderResult(pageRenderCoordinator.applyResponse(null, new ArrayList<>(), fallbackRenderViews, buildRenderOptions(), null));
                            }

                            tv_nodata.setVisibility(View.VISIBLE);
                            recycler_view.setVisibility(View.GONE);
                            if (swipe_container != null) {
                                swipe_container.setEnabled(false);
                            }
                        } else {
                            tv_nodata.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.VISIBLE);
                            if (swipe_container != null) {
                                swipe_container.setEnabled(true);
                            }
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }

                @Override
                public void onSuccess(DSModel<JsResponse> model) {
                    try {
                        isBusy = false;
                        // A null model is treated like a response without a payload: jsResponse
                        // becomes null and no items are added.
                        jsResponse = model == null ? null : model.temp;

                        if (jsResponse != null && !KUtils.isNull(jsResponse.getPageName())) {
                            mTitle = jsResponse.getPageName();
                            tv_title.setText(mTitle);

                            // Titles containing any of these three phrases hide the share icon.
                            // INVISIBLE keeps its space in the title bar.
                            if (mTitle.contains("隐私政策")
                                    || mTitle.contains("服务条款")
                                    || mTitle.contains("关于利群网商")) {
                                iv_right.setVisibility(View.INVISIBLE);
                            }
                        }

                        if (jsResponse != null && !KUtils.isNull(jsResponse.getSupplierName())) {
                            mStoreName = jsResponse.getSupplierName();
                        }
                        // A refresh empties listData before the new items are added. The adapter
                        // notice is posted to the UI thread so the list drops its old rows.
                        if (isRefresh) {
                            isRefresh = false;
                            listData.clear();
                            HandlerUtils.runOnUiThread(() -> {
                                try {
                                    // 通知适配器数据已清空
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                } catch (Exception e) {
                                    KLog.eLog(e);
                                }
                            });
                        }
                        if (jsResponse != null) {
                            // Without a refresh, the new items are appended after any already in
                            // listData.
                            listData.addAll(jsResponse.getList());
                        }

                        try {
                            //弹窗内容每天显示一次
                            if (!listData.isEmpty()) {
                                String[] contentTypeString = getMainActivity().getResources().getStringArray(R.array.content_type_string);
                                for (int i = 0; i < listData.size(); i++) {
                                    JsPageContentBean bean = listData.get(i);
                                    if (bean.getContentTypeID().equals(contentTypeString[22]) && UtilsDate.getDay() != spUtils.getInt(KUtils.emptyStringIfNull(strJs), 1000)) {//俱乐部装机弹窗
                                        if (pwjs == null)
                                            pwjs = new PWJS(getMainActivity(), recycler_view);
                                        pwjs.setContent(bean.getListImageData());
                                        pwjs.shoPopWindow();
                                        spUtils.setInt(KUtils.emptyStringIfNull(strJs), UtilsDate.getDay());//记录弹出日期
                                    }
                                }
                            }
                            // scanPageConfig replaces listData's contents with the scanned copy
                            // and may request prize info. The recycler view accepts touches only
                            // when the page has a lottery.
                            lotteryConfig = scanPageConfig(listData);
                            recycler_view.setCanTouch(lotteryConfig != null && lotteryConfig.getHasLottery());
                            loadData();
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            };

            //更新商品实时信息
            proProductRealTime = new ProductListRealTimeProtocol();
            cbProductRealTime = new IResponseCB<DSModel<ProductInfoListGetFromIDsResponse>>() {
                @Override
                public void onStart() {

                }

                // A failure still re-renders the current listData, so the list appears even
                // without real-time data.
                @Override
                public void onFailure(ErrorModel model) {
                    //返回错误也刷新一次列表
                    initAdapter();
                }

                @Override
                public void onSuccess(DSModel<ProductInfoListGetFromIDsResponse> model) {
                    // A response without a payload leaves the list as it is.
                    if (model.temp == null) return;
                    try {
                        // The merge builds a new list, which then replaces listData's contents, so
                        // the field keeps its reference.
                        List<JsPageContentBean> merged = dataProcessor.mergeProductRealtimeResponse(model.temp, listData);
                        listData.clear();
                        listData.addAll(merged);
                        initAdapter();
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            };

            //获取当前商家的日销最热商品列表
            proDayHot = new ProductDayHotSaleProtocol();
            cbDayHot = new IResponseCB<DSModel<ProductModel>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(DSModel<ProductModel> model) {
                    // Only the first bean with getDayTopHotItem() > 0 gets the hot products, and
                    // only once, because of the break. They go in at index n-1 when the bean
                    // already has more than n-1 products, otherwise at the end. With n = 3, a bean
                    // of 5 products gets them from index 2, and a bean of 2 gets them appended.
                    if (model.list != null) {
                        try {
                            listProductDayHot = model.list;
                            for (int i = 0; i < listData.size(); i++) {
                                JsPageContentBean bean = listData.get(i);
                                if (bean.getDayTopHotItem() > 0) {
                                    try {
                                        List<ProductModel> listProduct = bean.getListProduct();
                                        if (listProduct.size() > bean.getDayTopHotItem() - 1)
                                            listProduct.addAll(bean.getDayTopHotItem() - 1, listProductDayHot);
                                        else
                                            listProduct.addAll(listProductDayHot);
                                        initAdapter();
                                        break;
                                    } catch (Exception e) {
                                        KLog.eLog(e);
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    }
                }

                @Override
                public void onFailure(ErrorModel model) {
                }
            };

            //查看活动详细
            proPrizeInfo = new PrizeInfoProtocol();
            cbPrizeInfo = new IResponseCB<DSModel<PrizeInfoResponseModel>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(DSModel<PrizeInfoResponseModel> model) {
                    try {
                        // Every missing part becomes an empty list, so the coordinator never
                        // receives null.
                        PrizeInfoResponseModel info = (model != null && model.temp != null) ? model.temp : new PrizeInfoResponseModel();
                        List<LotteryModel> listLottery = info.getPrizes() != null ? info.getPrizes() : Collections.emptyList();
                        List<LotteryModel> listPrizeRecord = info.getRecords() != null ? info.getRecords() : Collections.emptyList();
                        // Kept in a field because the raffle callback later spins through these
                        // images.
                        listPrizeImage = info.getPrizeImageList() != null ? info.getPrizeImageList() : Collections.emptyList();

                        // Passes prizes, records and images to the coordinator, each non-null.
                        pageRenderCoordinator.onPrizeInfoLoaded(listLottery, listPrizeRecord, listPrizeImage);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }

                @Override
                public void onFailure(ErrorModel model) {
                }
            };


            //我的中奖记录
            proUserPrizeRecord = new PrizeInfoProtocol();
            cbUserPrizeRecord = new IResponseCB<DSModel<PrizeInfoResponseModel>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(DSModel<PrizeInfoResponseModel> model) {
                    try {
                        // A missing payload or record list becomes an empty list before it reaches
                        // the coordinator.
                        List<LotteryModel> listPrizeRecord = (model != null && model.temp != null && model.temp.getRecords() != null) ? model.temp.getRecords() : Collections.emptyList();
                        pageRenderCoordinator.onUserPrizeRecordLoaded(listPrizeRecord);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }

                @Override
                public void onFailure(ErrorModel model) {
                }
            };

            //抽奖
            proRaffle = new PrizeInfoProtocol();
            cbRaffle = new IResponseCB<DSModel<PrizeInfoResponseModel>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(DSModel<PrizeInfoResponseModel> model) {
                    try {
                        // strInfo is the drawn prize's id; the animation spins through the
                        // activity's prize images, stops on that prize and then shows it.
                        String strInfo = (model == null || model.temp == null) ? "" : KUtils.emptyStringIfNull(model.temp.getPrizeID());
                        List<LotteryModel> listPrize = (model != null && model.temp != null && model.temp.getRecords() != null) ? model.temp.getRecords() : Collections.emptyList();
                        // A successful draw clears any earlier error, so raffle_false no longer
                        // shows an old message.
                        raffleErrorMessage = "";
                        // The pre-increment gives this animation a new id before the call. Both
                        // callbacks do nothing and return Unit.
                        pageRenderCoordinator.startRaffleAnimation(++raffleAnimationId, strInfo, listPrizeImage, listPrize, id -> Unit.INSTANCE, id -> Unit.INSTANCE);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }

                @Override
                public void onFailure(ErrorModel model) {
                    try {
                        // For codes -999 and -9 the stored message is cleared, no toast shows and
                        // the raffle button keeps its link. Any other failure shows the server
                        // message and relinks the button to raffle_false.
                        if (String.valueOf(-999).equals(model.getErrorCode())
                                || String.valueOf(-9).equals(model.getErrorCode())) {
                            onRaffleFailure("");
                        } else {
                            onRaffleFailure(model.getErrorMessage(), listData);
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            };
            // The receiver is registered last, after all callbacks exist, so a broadcast can't
            // reach a null callback.
            receiveStoreChange();
        } catch (Exception e) {
            KLog.eLog(e);

        }
    }

    @Override
    protected void getData() {
        try {
            if (isBusy) {
                return;
            }

            proService.getData(strJs, cbService);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!listData.isEmpty()) {
                selectedFooterTabIndex = resolveSelectedFooterTabIndex();
                pageRenderCoordinator.restoreFooterTab(selectedFooterTabIndex);//恢复底部tab选中状态
                pageRenderCoordinator.onAdapterReady();
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }


    /**
     * 获取当前商家的日销最热商品列表
     */
    public void getDayHotProduct() {
        try {
            operationType = 0;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("MainSupplierID", KUtils.emptyStringIfNull(MyApplication.getStore().getID()));
            proDayHot.getData(MyApplication.myConfig.urlAPIFormat("api/Product/ProductDayHotSaleGetFromMainSupplierID"), hashMap, cbDayHot);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }


    /**
     * 抽奖
     */
    private void getRaffle() {
        // The type is recorded before the config check, so a draw skipped for lack of a raffle id
        // still sets type 1.
        try {
            operationType = 1;
            if (lotteryConfig == null || KUtils.isNull(lotteryConfig.getRafflePromotionId())) return;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("LotteryID", lotteryConfig.getRafflePromotionId());
            proRaffle.getData(MyApplication.myConfig.urlAPIFormat("api/Lottery/LotteryDraw"), hashMap, cbRaffle);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * 我的中奖记录
     */
    private void getUserPrizeRecord() {
        // Same pattern as getRaffle, using the raffle id, with type 2.
        try {
            operationType = 2;
            if (lotteryConfig == null || KUtils.isNull(lotteryConfig.getRafflePromotionId())) return;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("LotteryID", lotteryConfig.getRafflePromotionId());
            proUserPrizeRecord.getData(MyApplication.myConfig.urlAPIFormat("api/Lottery/LotteryMemberRecordsGet"), hashMap, cbUserPrizeRecord);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }


    /**
     * 查看活动详细
     */
    private void getPrizeInfo() {
        // Uses the prize id, not the raffle id. loginRefresh repeats it for type 3.
        try {
            operationType = 3;
            if (lotteryConfig == null || KUtils.isNull(lotteryConfig.getPrizePromotionId())) return;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("LotteryID", KUtils.emptyStringIfNull(lotteryConfig.getPrizePromotionId()));
            proPrizeInfo.getData(MyApplication.myConfig.urlAPIFormat("api/Lottery/LotteryInfoGet"), hashMap, cbPrizeInfo);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }


    /**
     * 商品详细真实信息
     */
    private void getProduct(String productIDs, String mainSupplierID, String promotionIDs) {
        // PromotionIDs is sent only when present. A missing supplier id falls back to the current
        // store's id.
        try {
            operationType = 4;
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("ProductIDs", productIDs);
            if (!KUtils.isNull(promotionIDs)) {
                hashMap.put("PromotionIDs", promotionIDs);
            }
            hashMap.put("MainSupplierID", KUtils.emptyStringIfNull((KUtils.isNull(mainSupplierID)) ? MyApplication.getStore().getID() : mainSupplierID));
            proProductRealTime.getData(MyApplication.myConfig.urlAPIFormat("api/Product/ProductInfoListGetFromIDs"), hashMap, cbProductRealTime);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    protected void setTitle(TextView tv_title) {
        tv_title.setText("活动");
    }

    @Override
    protected void setBack(TextView tv_back) {
        tv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // AntiShake.check filters repeated taps. Sharing needs a loaded page response.
        if (AntiShake.check(v)) return;
        if (v == iv_right) {
            if (jsResponse == null) return;
            try {
                ShareData shareData = new ShareData();
                String MemberID = spUtils.getStringData("MemberID", "");
                String pageId;
                StoreModel store = MyApplication.getStore();
                shareData.setStoreId(store.getID());
                shareData.setMemberId(MemberID);
                // The page title is used, or else the visible title text. The share text is the
                // supplier name, then the store's display name, then the app name.
                shareData.setShareTitle(KUtils.isNull(mTitle) ? tv_title.getText().toString() : mTitle);
                String storeName = KUtils.isNull(mStoreName) ? store.getSupplierDisplayName() : mStoreName;
                shareData.setShareContent(KUtils.isNull(storeName) ? KUtils.getResString(R.string.app_name) : storeName);

                try {
                    // A screenshot of the page root. If it fails, sharing goes on without it.
                    shareData.setShareImgBitmap(ImageCompressor.getCacheBitmapFromView(clContentRoot));
                } catch (Exception e) {
                    KLog.eLog(e);
                }

                // The page id is looked up as "pageid" first, then as "pageID".
                String[] strings = KUtils.retrievalKeyWord(url);
                pageId = KUtils.getRetrievalId(strings, "pageid");
                if (KUtils.isNull(pageId)) {
                    pageId = KUtils.getRetrievalId(strings, "pageID");
                }
                shareData.setSharePageId(pageId);
                // For page id p1 and member m9 this gives
                // "/pages/PromotionPage?pageid=p1&ShareMemberID=m9". With no member id the member
                // part is left out.
                String path = "/pages/PromotionPage?pageid=" + pageId + (KUtils.isNull(MemberID) ? "" : "&ShareMemberID=" + MemberID);
                shareData.setShareUrl(path);

                //dialog的分享图片可配置化
                List<JsPageContentDetailBean> shareImageList = jsResponse.getShareImageList();
                if (shareImageList.isEmpty()) {
                    shareData.setHasConfigurationImage(false);
                } else {
                    try {
                        JsPageContentDetailBean randomShareModel = shareImageList.get(new Random().nextInt(shareImageList.size()));
                        if (randomShareModel != null) {
                            shareData.setShareImgUrl(randomShareModel.getBackgroundImageURL());
                            shareData.setImageHeight(randomShareModel.getHeight());
                            shareData.setHasConfigurationImage(true);
                        } else {
                            shareData.setHasConfigurationImage(false);
                        }
                    } catch (Exception e) {
                        shareData.setHasConfigurationImage(false);
                    }
                }
                ShareDialog shareDialog = new ShareDialog(getMainActivity(), 2, shareData);
                shareDialog.show();
            } catch (Exception e) {
                try {
                    KLog.eLog(e);
                } catch (Exception e1) {
                    KLog.eLog(e1);

                }
            }
        }
    }

    @Override
    protected void initBroadcast() {

    }

    /**
     * 设置adapter,商品信息更新
     */
    private void initAdapter() {
        try {
            applyRenderResult(pageRenderCoordinator.refreshProductItems(listData));
            rebuildJsFooter();
            pageRenderCoordinator.onAdapterReady();
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }


    /**
     * 数据加载
     */
    private void loadData() {
        try {
            JsPageRenderCoordinator.RenderViews renderViews = obtainRenderViews();
            // Nothing renders without an activity or recycler view, for example after onDestroy.
            if (renderViews == null) {
                return;
            }
            JsPageRenderCoordinator.RenderOptions renderOptions = buildRenderOptions();
            JsPageRenderCoordinator.RenderResult renderResult = adapter == null
                    ? pageRenderCoordinator.applyResponse(jsResponse, new ArrayList<>(listData), renderViews, renderOptions, null)
                    : pageRenderCoordinator.applyResponse(jsResponse, new ArrayList<>(listData), renderViews, renderOptions, adapter);
            applyRenderResult(renderResult);
            rebuildJsFooter();
            pageRenderCoordinator.onAdapterReady();

            if (swipe_container != null) {
                swipe_container.setEnabled(true);
            }

            if (jsResponse != null) {
                if (!KUtils.isNull(jsResponse.getProductIDs())) {
                    getProduct(jsResponse.getProductIDs(), jsResponse.getMainSupplierID(), jsResponse.getPromotionIDs());
                }

                // Cleared again here because loadData can also run after a non-refresh path.
                isRefresh = false;
                if (jsResponse.getHasDayTopHot()) {
                    getDayHotProduct();
                }
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Builds the bundle of views the coordinator draws into. A new instance is made only when the
     * activity or recycler view changed. The setters run on every call so the bundle always holds
     * the current views. Returns null when the activity or recycler view is missing, or on any
     * error.
     */
    private JsPageRenderCoordinator.RenderViews obtainRenderViews() {
        try {
            MainActivity activity = getMainActivity();
            if (activity == null || recycler_view == null) {
                return null;
            }
            if (renderViews == null || renderViews.getActivity() != activity || renderViews.getRecyclerView() != recycler_view) {
                renderViews = new JsPageRenderCoordinator.RenderViews(activity, recycler_view);
            }
            renderViews.setLayoutManager(layoutManager);
            renderViews.setNestedScrollView(nestedScrollView);
            renderViews.setFooterContainer(ll_bottom_product);
            renderViews.setTabsContainer(tabs_container);
            renderViews.setStickyTabsContainer(tabs_container_s);
            renderViews.setEmptyView(tv_nodata);
            // iv_bg is cast here, so the layout's iv_bg must be a ShapeableImageView.
            renderViews.setBackgroundImageView((ShapeableImageView) iv_bg);
            renderViews.setBackgroundColorView(clContentRoot);
            // recycler_view and clContent are the views the coordinator may make transparent.
            renderViews.setOverlayTransparentViews(Arrays.asList(new ViewGroup[]{recycler_view, clContent}));
            return renderViews;
        } catch (Exception e) {
            KLog.eLog(e);
            return null;
        }
    }

    /**
     * The same options every time: JS footer, background fitted to height, no sticky offset,
     * footer enabled and no animation.
     */
    private JsPageRenderCoordinator.RenderOptions buildRenderOptions() {
        JsPageRenderCoordinator.RenderOptions renderOptions = new JsPageRenderCoordinator.RenderOptions();
        renderOptions.setFooterMode(JsPageRenderCoordinator.FooterMode.JS);
        renderOptions.setBackgroundImageMode(JsPageRenderCoordinator.BackgroundImageMode.FIT_HEIGHT_WITH_BG);
        renderOptions.setStickyScrollOffset(0);
        renderOptions.setEnableFooter(true);
        renderOptions.setShowAnim(false);
        renderOptions.setHost(renderHost);
        return renderOptions;
    }

    private void applyRenderResult(JsPageRenderCoordinator.RenderResult renderResult) {
        // A null result leaves adapter and footer index unchanged.
        if (renderResult == null) {
            return;
        }
        try {
            if (renderResult.getAdapter() != null) {
                adapter = renderResult.getAdapter();
            }
            selectedFooterTabIndex = renderResult.getSelectedFooterIndex();
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Prefers the sticky tab row's selection, then the normal row's, then the stored index clamped
     * to at least 0. With no tab selected (-1 in both) and a stored -1, it returns 0.
     */
    private int resolveSelectedFooterTabIndex() {
        try {
            if (tabs_container_s != null && tabs_container_s.getSelectedTabPosition() >= 0) {
                return tabs_container_s.getSelectedTabPosition();
            }
            if (tabs_container != null && tabs_container.getSelectedTabPosition() >= 0) {
                return tabs_container.getSelectedTabPosition();
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        return Math.max(selectedFooterTabIndex, 0);
    }

    /**
     * Reads the old selection before rebuilding, then clamps it into the new footer range. If tab
     * 4 was selected and the new footer has 3 items, tab 2 is restored. A hidden or empty footer
     * resets the index to 0.
     */
    private void rebuildJsFooter() {
        try {
            int oldIndex = resolveSelectedFooterTabIndex();
            JsPageRenderCoordinator.RenderResult renderResult = pageRenderCoordinator.rebuildFooter(new ArrayList<>(listData));
            applyRenderResult(renderResult);
            if (renderResult.getFooterVisible() && !renderResult.getFooterItems().isEmpty()) {
                int maxIndex = Math.max(0, renderResult.getFooterItems().size() - 1);
                selectedFooterTabIndex = Math.min(Math.max(oldIndex, 0), maxIndex);
                pageRenderCoordinator.restoreFooterTab(selectedFooterTabIndex);
            } else {
                selectedFooterTabIndex = 0;
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Finds the page's lottery items. list takes the scanned copy, whose raffle and record buttons
     * link to raffle_true and raffle_record; the coordinator gets the config, and a page with a
     * lottery asks for its prizes. Returns null when the page has no lottery.
     */
    private JsPageRenderCoordinator.LotteryConfig scanPageConfig(List<JsPageContentBean> list) {
        JsPageDataProcessor.LotteryScanResult result = dataProcessor.scanLotteryConfig(list);
        // Copying before clear keeps the items even if getPageData returns the very list being
        // cleared.
        List<JsPageContentBean> scanned = new ArrayList<>(result.getPageData());
        list.clear();
        list.addAll(scanned);
        JsLotteryConfig c = result.getConfig();
        JsPageRenderCoordinator.LotteryConfig config = c == null ? null : new JsPageRenderCoordinator.LotteryConfig(
                c.getPrizePromotionId(), c.getRafflePromotionId(), c.getPrizeItemPosition(), c.getRecordItemPosition(),
                c.getPrizePaddingLeft(), c.getPrizeResultTopImage(), c.getPrizeResultMiddleImage(),
                c.getPrizeResultBottomImage(), c.getHasLottery());
        // The coordinator gets the config even when it is null.
        pageRenderCoordinator.setLotteryConfigForRender(config, list);
        if (config != null) {
            lotteryHost.requestPrizeInfo(config);
        }
        return config;
    }

    /**
     * A failed draw: the message is kept for the raffle_false command and shown when there is one.
     */
    private void onRaffleFailure(String message) {
        raffleErrorMessage = KUtils.emptyStringIfNull(message);
        if (!KUtils.isNull(raffleErrorMessage)) {
            ToastCustom.showToast(raffleErrorMessage);
        }
    }

    /**
     * As above, and the raffle button in list then links to raffle_false, so a tap shows the
     * message again instead of drawing.
     */
    private void onRaffleFailure(String message, List<JsPageContentBean> list) {
        onRaffleFailure(message);
        // The relinked list replaces the contents of the given list, and initAdapter shows the new
        // link.
        List<JsPageContentBean> updated = dataProcessor.updateRaffleButtonLink(list, "raffle_false");
        list.clear();
        list.addAll(updated);
        initAdapter();
    }

    /**
     * The page's lottery buttons: raffle_true draws, raffle_false shows the last draw's error and
     * raffle_record loads the member's prize records.
     */
    private void onBroadcastCommand(String command) {
        // Matches by substring in this order, so a command containing several keys takes the first
        // branch that matches.
        if (command.contains("raffle_true")) {
            lotteryHost.requestRaffle(lotteryConfig);
        } else if (command.contains("raffle_false")) {
            if (!KUtils.isNull(raffleErrorMessage)) {
                ToastCustom.showToast(raffleErrorMessage);
            }
        } else if (command.contains("raffle_record")) {
            lotteryHost.requestUserPrizeRecord(lotteryConfig);
        }
    }

    /**
     * The coordinator's entry into this fragment. Each request first stores the config in
     * lotteryConfig, because the fragment's request methods read that field.
     */
    private final JsPageRenderCoordinator.LotteryHost lotteryHost = new JsPageRenderCoordinator.LotteryHost() {
        @Override
        public MainActivity getActivity() {
            return getMainActivity();
        }

        @Override
        public View getAnchorView() {
            return recycler_view;
        }

        // Gives the current adapter, which may be null before the first render or after onDestroy.
        public DynamicAdapter getAdapter() {
            return adapter;
        }

        @Override
        public void requestPrizeInfo(JsPageRenderCoordinator.LotteryConfig config) {
            lotteryConfig = config;
            getPrizeInfo();
        }

        @Override
        public void requestRaffle(JsPageRenderCoordinator.LotteryConfig config) {
            lotteryConfig = config;
            getRaffle();
        }

        @Override
        public void requestUserPrizeRecord(JsPageRenderCoordinator.LotteryConfig config) {
            lotteryConfig = config;
            getUserPrizeRecord();
        }
    };

    /***************************
     * broadcast : 广播,店铺切换、抽奖和登录成功
     * **************************/
    private final BroadcastReceiver mStoreChangeReceiver = new BroadcastReceiver() {
        // Each action needs an extra under the same name. store_change reloads the page as a
        // refresh after emptying listData. chou_jiang passes a non-empty command to
        // onBroadcastCommand. login_success runs loginRefresh.
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action = intent.getAction();
                if ("store_change".equals(action)) {//店铺地址切换
                    try {
                        if ("store_change".equals(intent.getStringExtra("store_change"))) {
                            listData.clear();
                            // The refresh flag makes the success callback clear listData and
                            // notify the adapter before adding the new store's content.
                            isRefresh = true;
                            getData();
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);

                    }
                } else if ("chou_jiang".equals(action)) {
                    try {
                        String status = intent.getStringExtra("chou_jiang");
                        if (status != null && !KUtils.isNull(status))
                            onBroadcastCommand(status);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                } else if ("login_success".equals(action)) {//登录成功
                    try {
                        if ("login_success".equals(intent.getStringExtra("login_success"))) {
                            loginRefresh();
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    };

    /**
     * Listens only through LocalBroadcastManager, so only broadcasts sent inside this app arrive.
     * onDestroy unregisters the same receiver.
     */
    private void receiveStoreChange() {
        try {
            broadcastManager = LocalBroadcastManager.getInstance(getMainActivity());
            IntentFilter devFilter = new IntentFilter();
            devFilter.addAction("store_change");
            devFilter.addAction("login_success");
            devFilter.addAction("chou_jiang");//抽奖
            broadcastManager.registerReceiver(mStoreChangeReceiver, devFilter);
        } catch (Exception e) {
            KLog.eLog(e);

        }
    }


}
