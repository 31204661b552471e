/*
 * Loads and shows a configurable service page in a grid, with pull-to-refresh. getData first makes
 * sure a store list exists. If there is none, getStore queries stores near the current or default
 * coordinates; on success it makes the first store current, then loads the page script and a
 * store-specific shopping script. Otherwise getData loads both scripts directly. The page items
 * feed the grid adapter and may open a once-a-day popup. The shopping script yields product ids,
 * which are fetched and cached as at most ten guess-like products. A store_change local broadcast
 * clears that cache, refreshes the cart count and rebuilds the grid from the current items.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.DynamicAdapterNew;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.http.GetPriceByIdProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.ProductListRealTimeProtocol;
import com.calrorix.liqws.http.ServiceProtocol;
import com.calrorix.liqws.http.StoreListProtocol;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.JSModel;
import com.calrorix.liqws.model.PriceModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.utils.UtilsStatusBar;
import com.calrorix.liqws.view.PWJS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务Fragment
 */
public class ServiceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private RecyclerView recycler_view;

    /**
     * Set while the list is dragged or settling; image loading is paused during that time and
     * resumed only on the idle state that ends such a scroll.
     */
    private boolean isScrolling = false;//是否在滚动

    private int spanCount;

    private GridLayoutManager layoutManager;
    private DynamicAdapterNew adapter;
    private VIPFragment ovipFragment;

    private ServiceProtocol proService, proShopping;
    private IResponseCB<DSModel<JSModel>> cbService, cbShopping;

    /**
     * Set by pull-to-refresh so that the next page result empties the old item list before
     * replacing it.
     */
    private boolean isRefresh = false;
    /**
     * Stops getData from starting a load while a store or page request is running; onStart sets
     * it, and both the success and failure paths of those two callbacks clear it.
     */
    private boolean isBusy = false;

    private String searchContent = "搜索";
    private PWJS pwjs;
    private String ids = "";
    private String backgroundColor = "";

    private GetPriceByIdProtocol proGetPrice;
    private IResponseCB<DSModel<PriceModel>> cbGetPrice;


    private HomeBaseModel userModel, noticeModel;

    private ProductListRealTimeProtocol proProductRealTime;

    private IResponseCB<DSModel<ProductModel>> cbProductRealTime;
    private int mItem = 7;


    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_service;
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {
        // After login the page is reloaded only when the IsNewMember preference is true, which is
        // also the default when nothing is stored.
        if (spUtils.getBooleanData("IsNewMember", true)) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(mStoreChangeReceiver);
    }

    @Override
    protected void initView(View view) {
        // The column count comes from an integer resource; the adapter's span lookup, set after
        // the first load, lets items cover several columns.
        spanCount = getResources().getInteger(R.integer.grid_span_count);
        recycler_view = view.findViewById(R.id.recycler_view);
        layoutManager = new GridLayoutManager(mActivity, spanCount);
        ovipFragment = new VIPFragment();
        swipe_container.setOnRefreshListener(this);
        recycler_view.setLayoutManager(layoutManager);
        // With no off-screen view cache, the adapter rebinds every item that scrolls back into
        // view.
        recycler_view.setItemViewCacheSize(0);
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING://滑动
                    case RecyclerView.SCROLL_STATE_SETTLING://快速滑动
                        isScrolling = true;
                        Glide.with(mActivity).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE://停止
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

                // The offset is divided by a third of the screen height, so the first style
                // applies once the list has scrolled past a thirtieth of the height. With
                // deviceHeight 2000, an offset of 100 gives 0.15 and takes the first branch; an
                // offset of 50 gives 0.075.
                float scrollY = recyclerView.computeVerticalScrollOffset() / (float) Utils.deviceHeight * 3;
                if (scrollY > 0.1) {
                    UtilsStatusBar.initStatusBar(mActivity, false, false);
                } else {
                    // Near the top the other style is applied only while isScrolling is set, so
                    // scroll callbacks outside a drag or fling leave the status bar as it is.
                    if (isScrolling) {
                        UtilsStatusBar.initStatusBar(mActivity, true, false);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initData() {
        proService = new ServiceProtocol(mActivity, null);
        cbService = new IResponseCB<DSModel<JSModel>>() {

            @Override
            public void onStart() {
                isBusy = true;
                swipe_container.setRefreshing(true);
            }

            @Override
            public void onSuccess(DSModel<JSModel> response) {
                mItem = response.list.size();
                if (isRefresh) {
                    isRefresh = false;
                    listData.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                listData = response.list;
                if (listData.size() > 0) {
                    // The adapter is built once. The first non-empty result also sets the
                    // background color and span lookup; later results only swap the adapter's data
                    // and leave the background as first set.
                    if (adapter == null) {
                        adapter = new DynamicAdapterNew(mActivity, JSModel.toPageContentBeans(listData));
                        // Toggling a check in the grid calls the activity's navigationClick with
                        // index 0.
                        adapter.setOnCheckChanged(checked -> mActivity.navigationClick(0));
                        backgroundColor = response.backgroundColor;
                        try {
                            // Only a seven-character value containing '#', such as #1A2B3C, is
                            // parsed. A value that passes the check but fails to parse throws, the
                            // exception is ignored, and the default background stays.
                            if (backgroundColor != null && backgroundColor.contains("#") && backgroundColor.length() == 7)
                                recycler_view.setBackgroundColor(Color.parseColor(backgroundColor));
                        } catch (Exception e) {
                        }
                        layoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
                        recycler_view.setAdapter(adapter);
                    } else {
                        adapter.setData(JSModel.toPageContentBeans(listData));
                        adapter.notifyDataSetChanged();
                    }
                    recycler_view.setVisibility(View.VISIBLE);
                    //每天只弹一次弹窗
                    if (UtilsDate.getDay() != spUtils.getLong("ServiceFragmentPW", 100L)) {
                        for (int i = 0; i < listData.size(); i++) {
                            if (listData.get(i).getContentTypeID().equals(mActivity.getResources().getStringArray(R.array.content_type_string)[22])) {
                                if (pwjs == null) {
                                    pwjs = new PWJS(mActivity, recycler_view);
                                }
                                pwjs.setContent(listData.get(i).getListData());
                                pwjs.shoPopWindow();
                                spUtils.setLong("ServiceFragmentPW", (long) UtilsDate.getDay());
                                break;
                            }
                        }
                    }
                }

                swipe_container.setRefreshing(false);
                isBusy = false;
                // tv_nodata is shown whenever the current item list is empty, after success and
                // failure alike.
                tv_nodata.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                swipe_container.setRefreshing(false);
                tv_nodata.setVisibility(listData.size() == 0 ? View.VISIBLE : View.GONE);
            }
        };

        proShopping = new ServiceProtocol(mActivity, null);
        cbShopping = new IResponseCB<DSModel<JSModel>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DSModel<JSModel> response) {
                Map<String, String> map = new HashMap<>();
                // The shopping script's info field is sent as the product id list, together with
                // the current store id.
                map.put("ProductIDs", response.info);
                map.put("MainSupplierID", "" + MyApplication.getStore().getID());
                proProductRealTime.getData(MyApplication.myConfig.urlAPIFormat("api/Product/ProductInfoListGetFromIDs"), map, cbProductRealTime);
            }

            @Override
            public void onFailure(ErrorModel error) {

            }
        };

        proProductRealTime = new ProductListRealTimeProtocol(mActivity, null);
        cbProductRealTime = new IResponseCB<DSModel<ProductModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DSModel<ProductModel> response) {
                try {
                    if (response.list != null) {
                        // Keep at most the first 10 products.
                        MyApplication.getListGuessLike().clear();
                        // For example, 25 returned products leave the first 10 cached, and 4 leave
                        // all 4; a null list keeps the cache as it was.
                        MyApplication.getListGuessLike().addAll(response.list.size() > 10 ? response.list.subList(0, 10) : response.list);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(ErrorModel error) {

            }
        };
        proStoreList = new StoreListProtocol(mActivity, null);
        cbStoreList = new IResponseCB<DSModel<StoreModel>>() {

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
                isBusy = true;
            }

            @Override
            public void onSuccess(DSModel<StoreModel> response) {
                isBusy = false;
                listStore = response.list;
                if (response.list != null && response.list.size() > 0) {
                    // The first store returned becomes the current store, and the whole list
                    // replaces the session's available stores. The shopping request and the
                    // cart-count refresh below then use that store.
                    MyApplication.setStore(response.list.get(0));
                    MyApplication.getStoreSession().replaceAvailableStores((ArrayList<StoreModel>) response.list);
                }
                swipe_container.setRefreshing(false);
                proService.getData(MyApplication.myConfig.urlJsFormat("pagejs/1908050001.js"), cbService);
                proShopping.getData(MyApplication.myConfig.urlJsFormat("pagejs/1908050002") + MyApplication.getStore().getID() + ".js", cbShopping);
                mActivity.getViewModel().getCarNum();
            }

            @Override
            public void onFailure(ErrorModel error) {
                isBusy = false;
                swipe_container.setRefreshing(false);
                // On failure only the page script is requested; the shopping request and the
                // cart-count refresh are skipped.
                proService.getData(MyApplication.myConfig.urlJsFormat("pagejs/1908050001.js"), cbService);
            }
        };
        receiveStoreChange();
    }

    @Override
    protected void getData() {
        // A call made while a load is running is dropped. A pull-to-refresh at that moment only
        // sets isRefresh, which the running or the next page result then uses.
        if (isBusy) return;
        // An empty global store list means stores must be fetched first, and the store callback
        // then starts the page loads.
        if (MyApplication.getListStore().size() == 0) {
            getStore();
        } else {
            proService.getData(MyApplication.myConfig.urlJsFormat("pagejs/1908050001.js"), cbService);
            proShopping.getData(MyApplication.myConfig.urlJsFormat("pagejs/1908050002") + MyApplication.getStore().getID() + ".js", cbShopping);
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        getData();
    }

    private IResponseCB<DSModel<StoreModel>> cbStoreList;
    private StoreListProtocol proStoreList;
    public List<StoreModel> listStore = new ArrayList<>();//商户

    public void getStore() {
        // Returns without doing anything when called before initData has created the protocol and
        // callback.
        if (proStoreList == null || cbStoreList == null) {
            return;
        }
        //未取得定位时使用默认坐标
        double longitude = Utils.longitude < 3 ? 120.469431 : Utils.longitude;
        double latitude = Utils.latitude < 3 ? 36.099607 : Utils.latitude;
        Map<String, String> map = new HashMap<>();
        map.put("Longitude", longitude + "");
        map.put("Latitude", latitude + "");
        map.put("Count", "-1");
        proStoreList.getData(MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierGetFromCoOrdinate"), map, cbStoreList);
    }

    private List<JSModel> listData = new ArrayList<>();

    @Override
    public void onClick(View view) {

    }

    LocalBroadcastManager broadcastManager;

    private void receiveStoreChange() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("store_change");
        broadcastManager.registerReceiver(mStoreChangeReceiver, intentFilter);
    }

    BroadcastReceiver mStoreChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Besides the action filter, the intent must carry a store_change extra equal to that
            // same string.
            String action = intent.getStringExtra("store_change");
            if ("store_change".equals(action)) {
                MyApplication.getListGuessLike().clear();
                mActivity.getViewModel().getCarNum();
                // The grid rebuild is posted to the handler below as message 100 instead of being
                // done inside onReceive.
                handler.sendEmptyMessage(100);
            }
        }
    };
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                // Rebuilds the adapter data from the last loaded items without a new request; this
                // is skipped until the first page load has created the adapter.
                if (listData != null && adapter != null) {
                    adapter.setData(JSModel.toPageContentBeans(listData));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    @Override
    protected void setTitle(TextView tvTitle) {
    }

    @Override
    protected void setBack(TextView tvBack) {
    }

}
