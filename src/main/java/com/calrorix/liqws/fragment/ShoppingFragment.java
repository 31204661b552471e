/*
 * Builds a store's home page from a server-described list of sections. getData requests the page
 * description for the current store and the hot-search keywords in parallel. When the page
 * arrives, cbService replaces listData and rebuilds the adapter, then requests real-time product
 * data and coupons. cbProductRealTime merges fresh prices, stock and promotion products into those
 * same JSModel objects and pushes them back into the adapter. initData must run before getData,
 * because it creates every protocol and callback and registers the store-change receiver.
 * Pull-to-refresh and the store-change broadcast both reload through onRefresh.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.DynamicAdapterNew;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.http.HotSearchProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.ProductListRealTimeProtocol;
import com.calrorix.liqws.http.ServiceProtocol;
import com.calrorix.liqws.http.ShoppingCouponProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.JSModel;
import com.calrorix.liqws.model.KeywordModel;
import com.calrorix.liqws.model.PriceModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.utils.UtilsStatusBar;
import com.calrorix.liqws.view.PWJS;
import com.calrorix.liqws.view.ToastCustom;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * mItem is overwritten with the section count of each successful page response.
     */
    private int listCount = 31, mItem = 7;
    private DynamicAdapterNew adapter;
    private GridLayoutManager layoutManager;
    private int spanCount;
    private Drawable draRPress, draRDefault, draBgDefault, draBgScroll;

    private RecyclerView recycler_view;
    /**
     * isBusy is set in cbService.onStart and cleared on success or failure, so getData ignores
     * calls while a page request is in flight. While isRefresh is true, getData does not clear
     * listData; it is reset when the page request finishes.
     */
    private boolean isScrolling = false, isRefresh = false, isBusy = false;
    /**
     * promotionIDs comes from the page response's message field and is forwarded to the product
     * request only when non-empty.
     */
    private String searchContent = "搜索", ids = "", promotionIDs = "";

    private List<JSModel> listData = new ArrayList<>(), listDataShow = new ArrayList<>();
    private List<DiscountCouponModel> listDiscountCoupon = new ArrayList<>();
    private List<PromotionModel> listPromotionCoupon = new ArrayList<>();
    private List<PriceModel> listPrice = new ArrayList<>();
    private List<ProductModel> listProduct = new ArrayList<>();
    private List<PromotionModel> listPromotion = new ArrayList<>();

    private ServiceProtocol proService;
    private IResponseCB<DSModel<JSModel>> cbService;
    private ProductListRealTimeProtocol proProductRealTime;
    private IResponseCB<DSModel<ProductModel>> cbProductRealTime;
    private HotSearchProtocol proHot;
    private IResponseCB<DSModel<KeywordModel>> cbHot;
    private ShoppingCouponProtocol proCoupon;
    private IResponseCB<DSModel<DiscountCouponModel>> cbCoupon;

    private PWJS pwjs;
    private HomeBaseModel userModel, noticeModel;
    LocalBroadcastManager broadcastManager;
    @Override
    protected int initLayoutResources() {
        mActivity.controlBottom(true);
        return R.layout.o2o_fragment_shopping;
    }

    @Override
    protected void setTitle(TextView tvTitle) {

    }

    @Override
    protected void setBack(TextView tvBack) {
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {
        // Reloads after login only when the stored "IsNewMember" flag is true; the default is true
        // if the flag was never stored.
        if (spUtils.getBooleanData("IsNewMember", true)) {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty listData means nothing has loaded yet or a store change cleared it, so a fetch
        // starts; otherwise the existing rows are just rebound.
        if (listData.size() == 0) {
            getData();
        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // broadcastManager is assigned in receiveStoreChange, called from initData; this
        // unregisters the receiver registered there.
        broadcastManager.unregisterReceiver(mStoreChangeReceiver);
    }

    @Override
    protected void initView(View view) {
        draRDefault = mActivity.getResources().getDrawable(R.mipmap.module_message_gray);
        draRPress = mActivity.getResources().getDrawable(R.mipmap.module_message_bg);
        draBgDefault = mActivity.getResources().getDrawable(R.drawable.bg_frame_white_center_white_100);
        draBgScroll = mActivity.getResources().getDrawable(R.drawable.bg_frame_gray_center_gray_bg_color_100);

        // The grid's column count comes from resources; the span size lookup installed in
        // refreshAdapter decides how many columns each item takes.
        spanCount = mActivity.getResources().getInteger(R.integer.grid_span_count);
        swipe_container.setOnRefreshListener(this);
        recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);

        layoutManager = new GridLayoutManager(mActivity, spanCount);
        recycler_view.setLayoutManager(layoutManager);
        // With a view cache of size 0, off-screen rows go straight to the recycled pool and are
        // rebound by the adapter when they return.
        recycler_view.setItemViewCacheSize(0);

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        // Glide image requests pause while the list is dragged or settling and
                        // resume on idle only if a pause actually happened.
                        Glide.with(mActivity).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (isScrolling) {
                            Glide.with(mActivity).resumeRequests();
                        }
                        isScrolling = false;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll progress is offset / device height × 3. For example, with a 2000px device
                // height, an offset of 100 gives 0.05 × 3 = 0.15 > 0.1, so the status bar switches
                // to (false, false). Back near the top, the (true, true) style is restored only
                // while a scroll is in progress.
                float verticalOffset = (float) recyclerView.computeVerticalScrollOffset();
                float i = verticalOffset / Utils.deviceHeight;
                float alpha = i * 3;
                if (alpha > 0.1) {
                    UtilsStatusBar.initStatusBar(mActivity, false, false);
                } else {
                    if (isScrolling) {
                        UtilsStatusBar.initStatusBar(mActivity, true, true);
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        proService = new ServiceProtocol(mActivity, null);
        cbService = new IResponseCB<DSModel<JSModel>>() {
            @Override
            public void onSuccess(DSModel<JSModel> obj) {
                isBusy = false;
                // A null or empty response shows the no-data text and stops the spinner, leaving
                // listData and the adapter as they were.
                if (obj == null || obj.list == null || obj.list.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    swipe_container.setRefreshing(false);
                    isRefresh = false;
                    return;
                } else {
                    // The store's supplier display name is taken from the response's code field.
                    MyApplication.getStore().setSupplierDisplayName(obj.code + "");
                    mItem = obj.list.size();
                    promotionIDs = obj.message;
                    if (isRefresh) {
                        listData.clear();
                    }
                    // The response list itself becomes listData, so the later product and
                    // promotion callbacks edit these JSModel objects in place.
                    listData = obj.list;
                    if (listData.size() > 0) {
                        // refreshAdapter creates a new adapter each time and carries over the last
                        // coupon and promotion lists kept in fields.
                        refreshAdapter();
                        recycler_view.setVisibility(View.VISIBLE);
                        tv_nodata.setVisibility(View.GONE);
                    } else {
                        refreshAdapter();
                    }
                    //调用商品数据
                    if (obj.info != null) {
                        getProduct(obj.info);
                    }
                    getCoupon();
                    try{
                        // Only seven-character values containing '#', such as "#F5F5F5", are
                        // applied. A parse exception is swallowed, and the background keeps its
                        // previous color.
                        if (obj.backgroundColor != null && obj.backgroundColor.contains("#") && obj.backgroundColor.length() == 7) {
                            recycler_view.setBackgroundColor(Color.parseColor(obj.backgroundColor));
                        }
                    }catch (Exception e){

                    }
                    swipe_container.setRefreshing(false);
                    isRefresh = false;

                }

            }

            @Override
            public void onFailure(ErrorModel error) {
                swipe_container.setRefreshing(false);
                isBusy = false;
                isRefresh = false;
                // On failure, anything already loaded stays visible; the empty state appears only
                // when listData has nothing.
                if (listData.size() == 0) {
                    tv_nodata.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                } else {
                    tv_nodata.setVisibility(View.GONE);
                    recycler_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
                isBusy = true;
            }
        };
        //商品实时数据
        proProductRealTime = new ProductListRealTimeProtocol(mActivity, null);
        cbProductRealTime = new IResponseCB<DSModel<ProductModel>>() {
            @Override
            public void onSuccess(DSModel<ProductModel> obj) {
                // A null list ends the callback without touching listData or the adapter.
                if (obj.list == null) {
                    swipe_container.setRefreshing(false);
                    return;
                }
                listProduct = obj.list;
                // This takes at most the first 10 products.
                MyApplication.getListGuessLike().clear();
                MyApplication.getListGuessLike().addAll(listProduct.size() > 10 ? listProduct.subList(0, 10) : listProduct);
                // obj.obj is cast to a promotion list without a check; it may be null, which the
                // block below guards against.
                listPromotion = (List<PromotionModel>) obj.obj;
                // Each returned product updates every section row whose productID equals the
                // product's ID, so the cost is products × all rows. Every section that gets a
                // match has its load flag cleared.
                for (ProductModel productModel : listProduct) {
                    for (int i = 0; i < listData.size(); i++) {
                        for (int j = 0; j < listData.get(i).getListProduct().size(); j++) {
                            if (productModel.getID().equals(listData.get(i).getListProduct().get(j).getProductID())) {
                                listData.get(i).getListProduct().get(j).setMemberPrice(productModel.getMemberPrice());
                                listData.get(i).getListProduct().get(j).setPromotionPrice(productModel.getPromotionPrice());
                                // Image URLs are replaced only when the new one is non-empty; the
                                // other fields are always overwritten.
                                if (!TextUtils.isEmpty(productModel.getHeadImageURL())) {
                                    listData.get(i).getListProduct().get(j).setProductImageURL(productModel.getHeadImageURL());
                                    listData.get(i).getListProduct().get(j).setHeadImageURL(productModel.getHeadImageURL());
                                }
                                listData.get(i).getListProduct().get(j).setDisplayName(productModel.getDisplayName());
                                listData.get(i).getListProduct().get(j).setPromotionImageURL(productModel.getPromotionImageURL());
                                listData.get(i).getListProduct().get(j).setStock(productModel.getStock());
                                listData.get(i).getListProduct().get(j).setSell(productModel.isSell());
                                listData.get(i).getListProduct().get(j).setPromotionID(productModel.getPromotionID());
                                listData.get(i).getListProduct().get(j).setWeight500Price(productModel.getWeight500Price());
                                listData.get(i).setLoad(false);
                                listData.get(i).getListProduct().get(j).setSPU(productModel.isSPU());

                            }
                        }
                    }
                }

                // For each promotion, in each section, the first row whose promotion ID matches
                // gets that promotion's products appended. The break stops after one append per
                // section, so several matching rows do not add the products several times.
                if (listPromotion != null) {
                    for (PromotionModel promotionModel : listPromotion) {
                        for (int i = 0; i < listData.size(); i++) {
                            for (int j = 0; j < listData.get(i).getListProduct().size(); j++) {
                                String strID = listData.get(i).getListProduct().get(j).getPromotionID();
                                if (strID != null && strID.equals(promotionModel.getID())) {
                                    listData.get(i).getListProduct().addAll(promotionModel.getProductList());
                                    break;
                                }
                            }
                            // Rows with both productID and ID empty are then dropped; removing
                            // through the iterator avoids a ConcurrentModificationException during
                            // the scan.
                            for (Iterator<ProductModel> it = listData.get(i).getListProduct().iterator(); it.hasNext(); ) {
                                ProductModel model = it.next();
                                if (TextUtils.isEmpty(model.getProductID()) && TextUtils.isEmpty(model.getID())) {
                                    it.remove();
                                }
                            }
                        }
                    }
                }
                // The adapter exists here because cbService builds it through refreshAdapter
                // before it calls getProduct.
                adapter.setData(JSModel.toPageContentBeans(listData));
                adapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }

            @Override
            public void onFailure(ErrorModel error) {
                swipe_container.setRefreshing(false);
            }

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
            }
        };
        //热门搜索
        proHot = new HotSearchProtocol(mActivity, null);
        cbHot = new IResponseCB<DSModel<KeywordModel>>() {
            @Override
            public void onSuccess(DSModel<KeywordModel> obj) {
                // The shared keyword store's hot list and everyone list are replaced with the two
                // lists from the response.
                MyApplication.getHotKeywordStore().replaceHot(obj.list);
                MyApplication.getHotKeywordStore().replaceEveryone(obj.listTwo);

            }

            @Override
            public void onFailure(ErrorModel error) {
            }

            @Override
            public void onStart() {
            }
        };
        //优惠活动
        proCoupon = new ShoppingCouponProtocol(mActivity, null);
        cbCoupon = new IResponseCB<DSModel<DiscountCouponModel>>() {
            @Override
            public void onSuccess(DSModel<DiscountCouponModel> obj) {
                // The coupon and promotion lists are pushed into the current adapter and also kept
                // in fields, so the next refreshAdapter applies them to the new adapter.
                if (adapter != null) {
                    adapter.setDataCoupon(obj.list);
                    adapter.setDataPromotion((ArrayList<PromotionModel>) obj.obj);
                    adapter.notifyDataSetChanged();
                }
                listPromotionCoupon = (ArrayList<PromotionModel>) obj.obj;
                listDiscountCoupon = obj.list;
            }

            @Override
            public void onFailure(ErrorModel error) {

            }

            @Override
            public void onStart() {

            }
        };
        receiveStoreChange();
    }

    @Override
    protected void getData() {
        // Nothing happens without a store ID or while a page request is running. On a normal load
        // listData is cleared first; on pull-to-refresh the old rows stay until the response
        // replaces them.
        if (MyApplication.getStore().getID() != null && !isBusy) {
            if (!isRefresh) {
                listData.clear();
            }
            // The page URL is the formatted page path followed by the store ID and ".js", so each
            // store gets its own page description.
            String strURLService = MyApplication.myConfig.urlJsFormat("pagejs/1908050002") + MyApplication.getStore().getID() + ".js";
            proService.getData(strURLService, cbService);
            Map<String, String> mapHot = new HashMap<>();
            mapHot.put("MainSupplierID", MyApplication.getStore().getID() + "");
            // Hot keywords are requested at the same time as the page; products and coupons wait
            // for the page's success callback.
            proHot.getData(MyApplication.myConfig.urlAPIFormat("api/Product/ProductHotSearch"), mapHot, cbHot);
        }
    }

    private void getProduct(String productIDs) {
        Map<String, String> map = new HashMap<>();
        map.put("ProductIDs", productIDs);
        // PromotionIDs is sent only when the page response supplied a non-empty value.
        if (!TextUtils.isEmpty(promotionIDs)) {
            map.put("PromotionIDs", promotionIDs);
        }
        map.put("MainSupplierID", MyApplication.getStore().getID() + "");

        proProductRealTime.getData(MyApplication.myConfig.urlAPIFormat("api/Product/ProductInfoListGetFromIDs"), map, cbProductRealTime);
    }

    private void getCoupon() {
        Map<String, String> map = new HashMap<>();
        map.put("MainSupplierID", MyApplication.getStore().getID() + "");
        // Coupon and promotion data are requested per store using the current store ID.
        proCoupon.getData(MyApplication.myConfig.urlAPIFormat("api/Promotion/PromotionSupplierPageInfoGet"), map, cbCoupon);
    }

    @Override
    public void onRefresh() {
        // isRefresh must be set before getData so the visible rows are not cleared while the
        // reload runs.
        isRefresh = true;
        getData();
    }

    //刷新主页面适配器数据
    private void refreshAdapter() {
        // Each call builds a new adapter from listData and installs its span size lookup, because
        // items can span different column counts.
        adapter = new DynamicAdapterNew(mActivity, JSModel.toPageContentBeans(listData));
        adapter.setDataCoupon(listDiscountCoupon);
        adapter.setDataPromotion(listPromotionCoupon);
        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recycler_view.setAdapter(adapter);
        recycler_view.setVisibility(View.VISIBLE);

        // The popup shows at most once per getDay value; the stored default of 100 makes the first
        // check pass. The first section whose content type equals entry 22 of content_type_string
        // supplies the popup content. The day is stored only when such a section exists, so
        // without one the check repeats on every rebuild.
        if (UtilsDate.getDay() != spUtils.getLong("ShoppingFragmentPW", 100l)) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getContentTypeID().equals(mActivity.getResources().getStringArray
                        (R.array.content_type_string)[22])) {
                    // The popup window is created on first need and reused for later shows.
                    if (pwjs == null) {
                        pwjs = new PWJS(mActivity, recycler_view);
                    }
                    pwjs.setContent(listData.get(i).getListData());
                    pwjs.shoPopWindow();
                    spUtils.setLong("ShoppingFragmentPW", (long) UtilsDate.getDay());
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    private void changeStore() {
        // Scans the whole store list and selects the store with the fixed ID; if several match,
        // the last wins. If none matches, the current store stays, but the reload and toast still
        // happen.
        for (int i = 0; i < MyApplication.getListStore().size(); i++) {
            if (MyApplication.getListStore().get(i).getID().equals("SU190701000042")) {
                MyApplication.setStore(MyApplication.getListStore().get(i));
            }
        }
        onRefresh();
        ToastCustom.showToast("未找到当前店铺商品，已为您切换到其他店铺", Toast.LENGTH_LONG);
    }

    //接收切换店铺广播
    BroadcastReceiver mStoreChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered for the "store_change" action but acts only when the
            // intent's "store_change" string extra also equals "store_change".
            String action = intent.getStringExtra("store_change");
            if ("store_change".equals(action)) {
                // listData and the guess-like list are cleared before the reload so the new
                // store's page starts empty. Afterwards the host's cart count is re-queried.
                listData.clear();
                MyApplication.getListGuessLike().clear();
                onRefresh();
                mActivity.getViewModel().getCarNum();
            }
        }
    };

    //注册广播
    private void receiveStoreChange() {
        // Registration happens from initData, using the host activity's LocalBroadcastManager.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intent = new IntentFilter();
        intent.addAction("store_change");
        broadcastManager.registerReceiver(mStoreChangeReceiver, intent);
    }

}
