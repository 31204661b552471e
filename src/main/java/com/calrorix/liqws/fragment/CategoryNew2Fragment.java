/*
 * Runs a category browsing screen with a row of first-level categories on top, a column of
 * second-level categories on the left, a tab strip of third-level classes, and one vertical
 * product list in which the products of many third-level classes are stacked in tab order. The
 * whole category tree is fetched once, and products are then fetched one third-level class at a
 * time through a single protocol. While a request is in flight (isBusy), further class IDs wait in
 * listQueue. The success callback drains that queue one entry at a time, and once it is empty it
 * fetches the first unloaded tab of the current group. Load flags on listTabAll stop a class from
 * being fetched twice. Scrolling the product list drives the selection back up, so the class of
 * the first visible product reselects the tab, left and top entries, and reaching the end moves on
 * to the next tab or the next second-level category.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.adapter.CategoryTabAdapter;
import com.calrorix.liqws.adapter.GoodsListAdatper;
import com.calrorix.liqws.adapter.HomeCategoryAdapter;
import com.calrorix.liqws.http.CategoryANewProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.http.ProductListProtocol;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsLog;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.view.PWCategoryTab;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CategoryNew2Fragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    private CategoryTabAdapter adapterLeft;
    public HomeCategoryAdapter adapterTop;
    private GoodsListAdatper adapterProduct;
    private RecyclerView recycler_view_left;
    private RecyclerView recycler_view_goods;
    private RecyclerView recycler_view_top;
    private EditText et_search;
    private RelativeLayout rl_search;
    private TextView tv_search;
    private TextView tv_nodata;
    LocalBroadcastManager broadcastManager;
    private TextView tv_msg_count;
    private TextView tv_price;
    private TextView tv_youhui;
    private LinearLayout ll_youhui;
    private LinearLayout ll_price;
    private Drawable draCar;
    private ImageView iv_clear;
    private LinearLayout ll_sales;
    private TextView tv_sales;
    private View view_product1;
    private PWAddCarAnimation addCarAnimation;
    private View view_search;
    private TextView tvLast;
    private TabLayout tabs_container;
    private PWCategoryTab pwCategoryTab;
    private ImageView iv_tab_more;
    private CarFragment carFragment;
    private Drawable draPriceUp, draPriceDown, draDefault;

    /**
     * IDs of the currently selected first-, second- and third-level categories; classID3 is also
     * the class that refresh and triggerScrollGoods work on.
     */
    private String classID1 = "";
    private String classID2 = "";
    private String classID3 = "";
    /**
     * Sort key and direction sent with every product request; both default to sales descending,
     * and they are cleared to empty (and so left out of the request map) when the tree has no top
     * categories.
     */
    private String orderKey = "SALETOTAL";
    private LinearLayoutManager layoutManager;
    private String orderBy = "DESC";
    private IResponseCB<DSModel<ProductModel>> cbProduct;
    private ProductListProtocol proProduct;
    private CategoryANewProtocol proCategoryAll;
    private IResponseCB<DSModel<CategoryModel>> cbCategoryAll;
    /**
     * Second-level entries of the selected top category. The same list instance is handed to
     * adapterLeft and adapterProduct in initView, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private List<CategoryModel> listLeft = new ArrayList<>();
    /**
     * Header beans for the top row, parallel to listTopC; selectCategory matches a grandparent ID
     * against these IDs to check or uncheck entries.
     */
    private List<JsPageContentDetailBean> listTopH = new ArrayList<>();
    /**
     * Top-level category models indexed by classIDIndex1; each one keeps its own growing product
     * list, which is what adapterProduct displays.
     */
    private List<CategoryModel> listTopC = new ArrayList<>();
    /**
     * Third-level children of the selected left entry, one tab per entry and in the same order as
     * the tabs.
     */
    private List<CategoryModel> listTabCurrent = new ArrayList<>();//三级分类
    /**
     * Flat list of every third-level class, replaced from model.listTwo on each category load; its
     * load flags decide whether getProduct skips a class.
     */
    private List<CategoryModel> listTabAll = new ArrayList<>();//三级分类
    /**
     * May hold duplicates because getProduct appends without checking; a successful response
     * removes every copy of the ID it just loaded.
     */
    private List<String> listQueue = new ArrayList<>();//需要请求的三级队列
    /**
     * Set to 1 after a cart add so that loginRefresh can replay that add, and reset to -1 when the
     * replay runs.
     */
    private int netRequestType = -1;
    private int classIDIndex1 = 0;//某个1级分类的index
    private int classIDIndex2 = 0;//某个2级分类的index
    private int classIDIndex3 = 0;//某个3级分类的index
    private String priorLoadClassID, nextLoadClassID;//之前已加载数据的最新一组数据的三级ID,下一个已加载数据的一组数据的三级ID
    /**
     * loadingClassID3 is written by getProduct before each request and read by the success
     * callback to find the inserted range and to prune the queue.
     */
    private String loadingClassID3, loadingClassID2, loadingClassID1;//正在加载的classID
    /**
     * Only the sign is used: zero or positive means the last scroll went down, negative means it
     * went up.
     */
    private int scrollDy = 0;//列表滑动时Y轴偏移量
    /**
     * Set in onStart and cleared in onSuccess and onFailure; while it is true, getData and
     * onRefresh return early, getProduct queues instead of requesting, and scrollGoodsEnd does
     * nothing.
     */
    private boolean isBusy = false;//是否正在加载某一组数据(正在加载<一级-二级>所有三级数据)
    private boolean isScrolling = false;//是否滑动中
    private boolean isRefresh = false;//是否刷新列表
    private boolean isChangePosition = true;//是否要改变联动标记(点了一级二级条目,ture-需要联动下面数据,false-不需要联动)
    /**
     * Counts non-empty product responses since the last top click or refresh; above 1, the list is
     * notified with a range insert and may scroll, otherwise it gets a full rebind.
     */
    private int loadTimes;
    /**
     * Set by user taps on top items, left items, tab views or the popup; it is cleared once
     * triggerScrollGoods has scrolled (or on a failed request) and, while true, it stops
     * scroll-driven reselection in scrollGoodsEnd.
     */
    private boolean scrollGoods = false;//是否点击上方标签导致下方滚动
    private boolean selectCategory1 = false;
    private boolean selectCategory2 = false;
    private boolean selectCategory3 = false;
    private SearchFragment sf;
    /**
     * Updates the cart badge from Utils.carQty, but only when the intent's "car_num_change" extra
     * carries that same string and the quantity is non-empty.
     */
    BroadcastReceiver mCarChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("car_num_change");
            if ("car_num_change".equals(action)) {
                if (!TextUtils.isEmpty(Utils.carQty)) {
                    tv_msg_count.setText(Utils.carQty);
                }
            }
        }
    };

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_good_list_new;
    }

    @Override
    protected void setTitle(TextView tvTitle) {

    }

    /**
     * Hides the back control but keeps its layout space, since INVISIBLE is used rather than GONE.
     */
    @Override
    protected void setBack(TextView tvBack) {
        tvBack.setVisibility(View.INVISIBLE);
    }

    /**
     * Product, quantity, model and image of the last cart add, kept so that loginRefresh can
     * repeat it.
     */
    private String productId = "";
    private String changeNum = "1";
    private ProductModel productCurrent;
    private ImageView iv_add_car;

    @Override
    protected void initBroadcast() {
    }

    /**
     * Acts only when the activity reports this fragment as the shown one and the last action was a
     * cart add. The flag is reset before the call so the replay happens once, and promotion, SPU
     * and supplier fall back to "" when no product model was kept.
     */
    @Override
    protected void loginRefresh() {
        if (getClass().getSimpleName().equals(mActivity.getShowFragment())) {
            if (netRequestType == 1) {
                netRequestType = -1;
                mActivity.addCar(productId, "", changeNum, productCurrent != null ? productCurrent.getPromotionID() : "", (MaterialTextView) tv_msg_count, addCarAnimation, iv_add_car instanceof ShapeableImageView ? (ShapeableImageView) iv_add_car : null, true, "", productCurrent != null ? productCurrent.isSPU() : "", productCurrent != null ? productCurrent.getMainSupplierID() : "", false);
            }
        }
    }

    @Override
    protected void initView(View view) {
        getArguments();
        // Three indicator icons for the price header: ascending, descending and the neutral
        // default.
        draPriceUp = getResources().getDrawable(R.drawable.ic_filter_sort_desc);
        draPriceDown = getResources().getDrawable(R.drawable.ic_filter_sort_asc);
        draDefault = getResources().getDrawable(R.drawable.ic_filter_sort_default);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayout.VERTICAL, false);
        tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setOnClickListener(this);
        ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
        ll_price.setOnClickListener(this);
        ll_youhui = (LinearLayout) view.findViewById(R.id.ll_youhui);
        ll_youhui.setOnClickListener(this);
        tv_youhui = (TextView) view.findViewById(R.id.tv_youhui);
        rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_search.setText("");
        tv_msg_count = (TextView) view.findViewById(R.id.tv_msg_count);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_clear.setVisibility(View.GONE);
        ll_sales = (LinearLayout) view.findViewById(R.id.ll_sales);
        ll_sales.setOnClickListener(this);
        tv_sales = (TextView) view.findViewById(R.id.tv_sales);
        tv_sales.setOnClickListener(this);
        view_search = view.findViewById(R.id.view_search);
        view_search.setOnClickListener(this);
        initTvSelect(tv_sales);
        recycler_view_left = (RecyclerView) view.findViewById(R.id.recycler_view_left);
        recycler_view_goods = (RecyclerView) view.findViewById(R.id.recycler_view_goods);
        recycler_view_top = (RecyclerView) view.findViewById(R.id.recycler_view_top);
        tabs_container = (TabLayout) view.findViewById(R.id.tabs_container);
        iv_tab_more = (ImageView) view.findViewById(R.id.iv_tab_more);
        iv_tab_more.setOnClickListener(this);
        recycler_view_goods.setLayoutManager(layoutManager);
        // A one-column grid, so the left categories form a single vertical list.
        GridLayoutManager gridManager = new GridLayoutManager(mActivity, 1, LinearLayout.VERTICAL, false);
        recycler_view_left.setLayoutManager(gridManager);
        adapterLeft = new CategoryTabAdapter(mActivity, listLeft);
        // Passes -1 before any data is loaded; later calls pass real indexes from topItemClick and
        // selectCategory.
        adapterLeft.setItemBg(-1);
        recycler_view_left.setAdapter(adapterLeft);
        LinearLayoutManager layoutManagerTop = new LinearLayoutManager(mActivity, LinearLayout.HORIZONTAL, false);
        recycler_view_top.setLayoutManager(layoutManagerTop);
        adapterTop = new HomeCategoryAdapter(mActivity, new ArrayList<JsPageContentDetailBean>(), 9);
        recycler_view_top.setAdapter(adapterTop);
        swipe_container.setProgressViewOffset(true, 100, 600);
        // Receives listLeft itself, so setCategoryData and setCategoryPosition later refer to the
        // same second-level list.
        adapterProduct = new GoodsListAdatper(mActivity, new ArrayList<ProductModel>(), 1, listLeft, 0);
        recycler_view_goods.setAdapter(adapterProduct);
        swipe_container.setOnRefreshListener(this);
        et_search = (EditText) view.findViewById(R.id.et_search);
        et_search.setOnClickListener(this);
        tv_nodata = (TextView) view.findViewById(R.id.tv_nodata);
        draCar = mActivity.getResources().getDrawable(R.drawable.car_white);
        view_product1 = view.findViewById(R.id.view_product1);
        // The search field never takes focus or shows a cursor; tapping it runs changeFra, which
        // opens the search screen instead.
        et_search.setCursorVisible(false);
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(this);
        // The popup is anchored to the top row; a chosen class ID selects the first tab with that
        // ID and sets scrollGoods so that the list jumps to that class.
        pwCategoryTab = new PWCategoryTab(mActivity, recycler_view_top);
        pwCategoryTab.setOnSuccess(new PWCategoryTab.OnSuccess() {
            @Override
            public void onClick(String classID) {
                for (int i = 0; i < listTabCurrent.size(); i++) {
                    if (listTabCurrent.get(i).getID().equals(classID)) {
                        scrollGoods = true;
                        tabs_container.getTabAt(i).select();
                        break;
                    }
                }
            }
        });
        addCarAnimation = new PWAddCarAnimation(mActivity, tv_search);
        // Adds one unit right away and remembers the product, quantity and image with
        // netRequestType 1, so that loginRefresh can resend the same add after a login.
        adapterProduct.setOnCarClick((iv, position, id, productModel) -> {
            productCurrent = productModel;
            mActivity.addCar(id, "", "1", productModel != null ? productModel.getPromotionID() : "", (MaterialTextView) tv_msg_count, addCarAnimation, iv instanceof ShapeableImageView ? (ShapeableImageView) iv : null, true, "", productModel != null ? productModel.isSPU() : "", productModel != null ? productModel.getMainSupplierID() : "", false);
            productId = id;
            changeNum = "1";
            netRequestType = 1;
            iv_add_car = iv;
        });

        // Resets the load counter and queue and cancels the in-flight product request before
        // switching top category, so that late results for the old group are not chained on.
        adapterTop.setItemClick((position, model) -> {
            scrollGoods = true;
            classIDIndex1 = position;
            loadTimes = 0;
            listQueue.clear();
            proProduct.cancle();
            topItemClick(model.getID(), true);
        });
        // The left entry is opened with header, left and tab updates all enabled, which goes
        // through initTab and then selectCategory.
        adapterLeft.setOnItemClick((string, position, model) -> {
            scrollGoods = true;
            leftItemClick(position, model, true, false, true);
        });
        // Runs for user taps and for programmatic select calls (initTab, selectCategory,
        // scrollGoodsEnd, the popup). The class is read from the tab's CategoryModel tag and
        // fetched only if listTabAll shows it as unloaded, and the list scrolls only when a user
        // action set scrollGoods.
        tabs_container.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                classID3 = ((CategoryModel) tab.getTag()).getID();
                classIDIndex3 = ((CategoryModel) tab.getTag()).getIndex();
                for (CategoryModel categoryModel : listTabAll) {
                    if (categoryModel.getID().equals(classID3)) {
                        if (!categoryModel.isLoad()) {
                            getProduct(classID3);
                        }
                    }
                }
                if (scrollGoods) {
                    triggerScrollGoods();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // isScrolling is set only by the drag and settle states, so scrollGoodsEnd acts at the end
        // of a real scroll or fling.
        recycler_view_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrollGoodsEnd(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling = true;
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });
        // Created once with the bottom bar turned off and reused each time the cart is opened from
        // tv_search.
        carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bottom", false);
        carFragment.setArguments(bundle);
        // Registered here and unregistered in onDestroyView, so the pair follows the view
        // lifecycle.
        receiveCarChange();
    }

    @Override
    protected void initData() {
        proProduct = new ProductListProtocol(mActivity, true, null);
        cbProduct = new IResponseCB<DSModel<ProductModel>>() {

            @Override
            public void onStart() {
                isBusy = true;
            }

            @Override
            public void onSuccess(DSModel<ProductModel> model) {
                isBusy = false;
                // A null model or list only stops the refresh spinner; isBusy is already cleared,
                // but the queue is not drained, so no further class is requested from here.
                if (model == null || model.list == null) {
                    swipe_container.setRefreshing(false);
                    return;
                }
                // On a refresh, the first response replaces the current top category's products,
                // so the list is cleared and jumped to the top before the new items are added.
                if (isRefresh) {
                    loadTimes = 0;
                    listTopC.get(classIDIndex1).getListProduct().clear();
                    isRefresh = false;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
                int tabIndex = 0;
                int count = 0;
                if (model.list != null) {
                    if (model.list.size() > 0) {
                        loadTimes++;
                        // tabLoadChange marks the class of the first product as loaded and returns
                        // its index in listTabAll. Every product in the response is tagged with
                        // that index, so a class at index 5 lands after index 3 and before index 7
                        // once sorted.
                        tabIndex = tabLoadChange(model.list.get(0).getClassID());
                        for (int i = 0; i < model.list.size(); i++) {
                            model.list.get(i).setClassIdIndex(tabIndex);
                        }
                    } else {
                        // An empty response still marks loadingClassID3, the class just requested,
                        // as loaded, so it is not requested again.
                        tabLoadChange(loadingClassID3);
                    }
                    listTopC.get(classIDIndex1).getListProduct().addAll(model.list);
                    // Collections.sort is stable, so products of one class keep the order in which
                    // the server returned them.
                    Collections.sort(listTopC.get(classIDIndex1).getListProduct(), (o1, o2) -> o1.getClassIdIndex() - o2.getClassIdIndex());
                    // Recomputed as the position of the first product of loadingClassID3 in the
                    // sorted list; this is where the range insert below starts, and it stays 0
                    // when no such product exists.
                    tabIndex = 0;
                    for (int j = 0; j < listTopC.get(classIDIndex1).getListProduct().size(); j++) {
                        if (listTopC.get(classIDIndex1).getListProduct().get(j).getClassID().equals(loadingClassID3)) {
                            tabIndex = j;
                            break;
                        }
                    }
                    count = model.list.size();
                }
                adapterProduct.setData(listTopC.get(classIDIndex1).getListProduct());
                if (listLeft != null) {
                    adapterProduct.setCategoryData(listLeft, classIDIndex2);
                }
                // Example: tabs A and B load in turn; A's response is the first load and rebinds
                // everything, while B's 8 products at position 12 give notifyItemRangeInserted(12,
                // 8).
                if (loadTimes > 1) {
                    adapterProduct.notifyItemRangeInserted(tabIndex, count);
                } else {
                    adapterProduct.notifyDataSetChanged();
                }
                if (scrollGoods) {
                    if (loadTimes > 1) {
                        triggerScrollGoods();
                    }
                }
                swipe_container.setRefreshing(false);
                // Removes every queued copy of the class that just loaded, so a duplicate queued
                // while busy does not cause a second request.
                Iterator<String> it = listQueue.iterator();
                while (it.hasNext()) {
                    if (it.next().equals(loadingClassID3)) {
                        it.remove();
                    }
                }
                // Takes the next queued ID, or else the first unloaded tab of the current group,
                // so tabs A, B and C load one after another until all are marked. If the chosen ID
                // is already loaded, getProduct returns without a request and the chain stops
                // there.
                if (listQueue.size() > 0) {
                    for (int i = 0; i < listQueue.size(); i++) {
                        if (!listQueue.get(i).equals(loadingClassID3)) {
                            getProduct(listQueue.get(i));
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < listTabCurrent.size(); i++) {
                        if (!listTabCurrent.get(i).isLoad()) {
                            getProduct(listTabCurrent.get(i).getID());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel errModel) {
                swipe_container.setRefreshing(false);
                // A failed refresh leaves the current top category empty rather than showing the
                // stale products, and the no-data text appears whenever that list is empty.
                if (isRefresh) {
                    listTopC.get(classIDIndex1).getListProduct().clear();
                    adapterProduct.setData(listTopC.get(classIDIndex1).getListProduct());
                    adapterProduct.notifyDataSetChanged();
                }
                isBusy = false;
                isRefresh = false;
                tv_nodata.setVisibility(listTopC.get(classIDIndex1).getListProduct().size() == 0 ? View.VISIBLE : View.GONE);
                scrollGoods = false;
            }
        };
        proCategoryAll = new CategoryANewProtocol(mActivity, null);
        cbCategoryAll = new IResponseCB<DSModel<CategoryModel>>() {

            @Override
            public void onStart() {
                swipe_container.setRefreshing(true);
            }

            @Override
            public void onSuccess(DSModel<CategoryModel> model) {
                swipe_container.setRefreshing(false);
                // The flat third-level list must be replaced before initAdapter, because initTab
                // and selectCategory look up parents and load flags in it.
                listTabAll = model.listTwo;
                initAdapter(model);
            }

            @Override
            public void onFailure(ErrorModel errModel) {
                swipe_container.setRefreshing(false);
            }
        };
    }

    @Override
    protected void getData() {
        // Skipped while a product request is running, so the tree is not rebuilt under an
        // in-flight response.
        if (isBusy) {
            return;
        }
        getCategoryDataAll();
    }

    @Override
    public void onRefresh() {
        if (isBusy) {
            return;
        }
        // Clearing every load flag lets the whole chain refetch; the first response then clears
        // the list because isRefresh is set.
        for (int i = 0; i < listTabAll.size(); i++) {
            listTabAll.get(i).setLoad(false);
        }
        isRefresh = true;
        listQueue.clear();
        getProduct(classID3);
    }

    private void getProduct(String classID) {
        // While busy, the ID is queued, duplicates included, and the success callback requests it
        // later.
        if (isBusy) {
            listQueue.add(classID);
            return;
        }
        for (int i = 0; i < listTabAll.size(); i++) {
            // Prefixing "" turns a null ID into the text "null", so equals does not throw; a class
            // already marked loaded is never requested again until a refresh.
            if (("" + classID).equals(listTabAll.get(i).getID())) {
                if (listTabAll.get(i).isLoad()) {
                    return;
                }
            }
        }
        // Must be set before the request, because the success callback uses it to locate the
        // inserted range and to prune the queue.
        loadingClassID3 = classID;
        Map<String, String> map = new HashMap<>();
        // Empty sort values are left out of the request entirely instead of being sent as blanks.
        if (!TextUtils.isEmpty(orderKey)) {
            map.put("OrderKey", orderKey);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            map.put("OrderBy", orderBy);
        }
        map.put("ClassID", classID);
        map.put("MainSupplierID", MyApplication.getStore().getID() + "");
        proProduct.getData(classID, 0, MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearchByClassID"), map, cbProduct);
    }

    private void initTop(DSModel<CategoryModel> model) {
        listTopH.clear();
        listTopC.clear();
        listLeft.clear();
        listTabCurrent.clear();
        // model.obj is expected to hold the header beans for the top row; the first one starts
        // checked, and the left column is filled from the first top category.
        listTopH.addAll((List<JsPageContentDetailBean>) model.obj);
        listTopC.addAll(model.list);
        if (listTopH.size() > 0) {
            listTopH.get(0).setChecked(true);
        }
        adapterTop.setData(listTopH);
        adapterTop.notifyDataSetChanged();
        if (listTopC.size() > 0) {
            listLeft.addAll(listTopC.get(0).getListCategory());
        }
    }

    private void initLeft() {
        adapterLeft.setData(listLeft);
        adapterLeft.notifyDataSetChanged();
        listTabCurrent.clear();
        if (listLeft.size() > 0) {
            // The first left entry is checked and its third-level children become the tab source
            // for initTab.
            listTabCurrent.addAll(listLeft.get(0).getListCategory());
            listLeft.get(0).setChecked(true);
        }
    }


    /**
     * 初始化适配器数据
     *
     * @param model 分类数据
     */
    private void initAdapter(DSModel<CategoryModel> model) {
        // Order matters: top and left lists must be filled before initTab, because building the
        // tabs requests products and selectCategory searches listLeft and listTopH.
        initTop(model);
        initLeft();
        initTab(true, true, true);
        view_product1.setVisibility(View.GONE);
        // Sorting returns to sales descending with the sales header highlighted, as after a fresh
        // load.
        orderKey = "SALETOTAL";
        orderBy = "DESC";
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
        tv_price.setTextColor(mActivity.getResources().getColor(R.color.black));
        tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.black));
        tv_sales.setTextColor(mActivity.getResources().getColor(R.color.red));
        // With no top categories, the empty-state view is shown and the sort parameters are
        // cleared.
        if (listTopC.size() == 0) {
            view_product1.setVisibility(View.VISIBLE);
            orderKey = "";
            orderBy = "";
        }
    }

    /**
     * 点击上方导航条目
     *
     * @param classID
     * @param selectCategory
     */
    private void topItemClick(String classID, boolean selectCategory) {
        selectCategory2 = selectCategory;
        classID1 = classID;
        listLeft.clear();
        // If no top category matches the ID, classIDIndex1 keeps its old value and listLeft stays
        // empty, so no tabs change.
        for (int i = 0; i < listTopC.size(); i++) {
            if (("" + classID).equals(listTopC.get(i).getID())) {
                classIDIndex1 = i;
                listLeft.addAll(listTopC.get(i).getListCategory());
                adapterLeft.setItemBg(0);
                selectCategory2 = false;
                // Passing updateLeftStore true makes selectCategory re-run leftItemClick once for
                // the matched second-level entry.
                if (listLeft.size() > 0) {
                    // The header is not updated here because the top row already reflects the
                    // tapped item.
                    leftItemClick(0, listLeft.get(0), false, true, true);
                }
                break;
            }
        }
        // The list shows whatever products this top category has gathered so far; new classes are
        // appended by the load chain.
        adapterProduct.setData(listTopC.get(classIDIndex1).getListProduct());
        adapterProduct.notifyDataSetChanged();
    }

    /**
     * 点击左边导航条目
     *
     * @param position
     * @param model
     * @param updateHStore    是否要更新头部Store
     * @param updateLeftStore
     * @param updateTabStore
     */
    private void leftItemClick(int position, CategoryModel model, boolean updateHStore, boolean updateLeftStore, boolean updateTabStore) {
        // The tabs are replaced with the tapped entry's children and classID2 is updated before
        // initTab rebuilds the tab strip.
        listTabCurrent.clear();
        listTabCurrent.addAll(model.getListCategory());
        classID2 = model.getID();
        initTab(updateHStore, updateLeftStore, updateTabStore);
    }

    /**
     * Highlights the given header in red and turns the previously highlighted one black.
     */
    private void initTvSelect(TextView tv) {
        if (tvLast != null) {
            tvLast.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
        tv.setTextColor(mActivity.getResources().getColor(R.color.red));
        tvLast = tv;
    }

    private void getCategoryDataAll() {
        Map<String, String> map = new HashMap<>();
        map.put("MainSupplierID", MyApplication.getStore().getID() + "");
        proCategoryAll.getData(MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierClassShowListGet"), map, cbCategoryAll);
    }

    @Override
    public void onClick(View v) {
        if (v == rl_search) {
            mActivity.changeFragment(new SearchFragment());
        } else if (v == ll_sales || v == tv_sales) {
            // Resets to sales descending for later requests and sorts the products already loaded
            // in the adapter, without a new request.
            orderKey = "SALETOTAL";
            orderBy = "DESC";
            isChangePosition = false;
            tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_sales.setTextColor(mActivity.getResources().getColor(R.color.red));
            adapterProduct.sort(1);
        } else if (v == tv_price || v == ll_price) {
            initTvSelect(tv_price);
            orderKey = "MEMBERPRICE";
            // Toggles direction: any non-empty value other than DESC becomes DESC, while DESC or
            // empty becomes ASC. Example: starting from DESC, one tap gives ASC and a second gives
            // DESC.
            if (!TextUtils.isEmpty(orderBy) && !orderBy.equals("DESC")) {
                orderBy = "DESC";
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceUp, null);
            } else {
                orderBy = "ASC";
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceDown, null);
            }
            tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_price.setTextColor(mActivity.getResources().getColor(R.color.red));
            tv_sales.setTextColor(mActivity.getResources().getColor(R.color.black));
            isChangePosition = false;
            adapterProduct.sort(3);
        } else if (v == ll_youhui) {
            tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.red));
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_sales.setTextColor(mActivity.getResources().getColor(R.color.black));
            adapterProduct.sort(2);
        } else if (v == tv_search) {
            mActivity.changeFragment(carFragment);
        } else if (v == et_search || v == view_search) {
            changeFra();
        } else if (v == iv_tab_more) {
            // Rebuilds the popup entries from the current tabs, carrying each class's name and ID.
            listChildModel.clear();
            for (CategoryModel categoryModel : listTabCurrent) {
                FilterChildModel filterChildModel = new FilterChildModel();
                filterChildModel.setClassName(categoryModel.getClassName());
                filterChildModel.setID(categoryModel.getID());
                listChildModel.add(filterChildModel);
            }
            pwCategoryTab.showPopAwindow(listChildModel);
        }
    }

    private List<FilterChildModel> listChildModel = new ArrayList<>();

    private void changeFra() {
        // One SearchFragment is reused; each call gives it a fresh argument Bundle with the
        // current text of the search field.
        if (sf == null) {
            sf = new SearchFragment();
        }
        Bundle bd = new Bundle();
        bd.putString("keyword", "" + et_search.getText().toString());
        sf.setArguments(bd);
        mActivity.changeFragment(sf, true);
    }

    private void initTab(boolean updateHStore, boolean updateLeftStore, boolean updateTabStore) {
        // Removes and re-adds one tab per third-level entry, each tagged with its CategoryModel.
        // Adding the first tab to an empty TabLayout selects it, which already fires onTabSelected
        // for that class.
        tabs_container.removeAllTabs();
        for (int i = 0; i < listTabCurrent.size(); i++) {
            TabLayout.Tab tab = tabs_container.newTab();
            tab.setText(listTabCurrent.get(i).getClassName());
            tab.setTag(listTabCurrent.get(i));
            tabs_container.addTab(tab);
            if (i == 0) {
                classID3 = listTabCurrent.get(0).getID();
                classIDIndex3 = listTabCurrent.get(0).getIndex();
            }
            // Reads the tab's private "view" field so that a tap on the tab view sets scrollGoods,
            // which lets user taps be told apart from programmatic selection.
            Class clazz = tab.getClass();
            try {
                // 通过反射取得标签的视图，点击标签时标记需要滚动商品列表
                Field field = clazz.getDeclaredField("view");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                // A null view returns from the whole method, so no product request is made and
                // selectCategory is not run.
                if (view == null) {
                    return;
                }
                view.setTag(listTabCurrent.get(i));
                view.setOnClickListener(v -> {
                    scrollGoods = true;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Products are requested only when the tree has top categories; after that, the parents of
        // the first tab are highlighted.
        if (listTopC.size() > 0) {
            getProduct(classID3);
        }
        selectCategory(classID3, updateHStore, updateLeftStore, updateTabStore);
    }

    /**
     * 根据三级ID查询父级所对应的ID，进行关联选中
     *
     * @param classID
     */
    private void selectCategory(String classID, boolean updateHStore, boolean updateLeftStore, boolean updateTabStore) {
        // Walks up from a third-level ID: its parent is looked up in listTabAll, that parent is
        // found in listLeft (updating classIDIndex2 and classID2), and the parent's own parent is
        // then matched against the top headers.
        classID = "" + classID;
        String parentID = "";
        for (int i = 0; i < listTabAll.size(); i++) {
            if (classID.equals(listTabAll.get(i).getID())) {
                parentID = listTabAll.get(i).getParentID();
                break;
            }
        }
        String parentID2 = "";
        if (!TextUtils.isEmpty(parentID)) {
            for (int i = 0; i < listLeft.size(); i++) {
                if (parentID.equals(listLeft.get(i).getID())) {
                    parentID2 = listLeft.get(i).getParentID();
                    classIDIndex2 = i;
                    classID2 = parentID;
                    adapterLeft.setItemBg(i);
                    // The nested call passes updateLeftStore false, so the recursion stops after
                    // one extra level; a top click therefore rebuilds the tabs twice.
                    if (updateLeftStore) {
                        leftItemClick(i, listLeft.get(i), true, false, true);
                    }
                    break;
                }
            }
        }
        for (int i = 0; i < listTabCurrent.size(); i++) {
            if (listTabCurrent.get(i).getID().equals(classID)) {
                // The tab is selected only when its index is within the current tab count and tab
                // updates are requested.
                if (i < tabs_container.getTabCount()) {
                    if (updateTabStore) {
                        tabs_container.getTabAt(i).select();
                    }
                    break;
                }
            }
        }
        if (!TextUtils.isEmpty(parentID2)) {
            for (int i = 0; i < listTopH.size(); i++) {
                if (parentID2.equals(listTopH.get(i).getID())) {
                    // Only the matching header is checked, highlighted and scrolled into view, and
                    // only if it was unchecked and header updates are allowed; every other header
                    // is unchecked regardless.
                    if (!listTopH.get(i).isChecked()) {
                        if (updateHStore) {
                            classID1 = parentID2;
                            listTopH.get(i).setChecked(true);
                            adapterTop.setItemBg(i);
                            recycler_view_top.scrollToPosition(i);
                        }
                    }
                } else {
                    listTopH.get(i).setChecked(false);
                }
            }
        }
    }

    /**
     * 将商品列表滚动到当前三级分类的商品位置
     */
    private void triggerScrollGoods() {
        // Finds the first product of classID3 and scrolls only when that index is above 0. If the
        // class is at the top or not loaded yet, scrollGoods stays set, so a later response with
        // loadTimes above 1 tries again.
        for (int i = 0; i < listTopC.get(classIDIndex1).getListProduct().size(); i++) {
            if (("" + classID3).equals(listTopC.get(classIDIndex1).getListProduct().get(i).getClassID())) {
                if (i < listTopC.get(classIDIndex1).getListProduct().size()) {
                    if (i > 0) {
                        // scrollToPosition only brings the target into view, so when moving down
                        // it sits at the bottom edge; aiming 3 items further places the class's
                        // first product higher on screen. Example: with the class at 10 in a list
                        // of 20, the target is 13.
                        if ((i + 3) < listTopC.get(classIDIndex1).getListProduct().size()) {
                            recycler_view_goods.scrollToPosition(i + 3);
                        } else {
                            recycler_view_goods.scrollToPosition(i);
                        }
                        scrollGoods = false;
                        return;
                    }
                }
            }
        }
    }

    /**
     * 滑动至顶部和底部
     *
     * @param recyclerView
     */
    private void scrollGoodsEnd(RecyclerView recyclerView) {
        // Acts only when a drag or fling has ended and no request is running; isScrolling is
        // cleared at the end in every case.
        if (isScrolling && !isBusy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int selectedTabPosition = tabs_container.getSelectedTabPosition();
                // The class of the first visible product reselects its tab, left entry and header,
                // unless a tap-driven scroll is still pending.
                if (firstVisibleItem > 0 && firstVisibleItem < listTopC.get(classIDIndex1).getListProduct().size()) {
                    if (!scrollGoods) {
                        selectCategory(listTopC.get(classIDIndex1).getListProduct().get(firstVisibleItem).getClassID(), true, true, true);
                    }
                }
                // When the last item is visible after a downward scroll, the next tab is selected
                // and its class requested. Past the last tab, the next left category is opened
                // instead: its tabs are rebuilt (which requests the first class), and the extra
                // getProduct returns or queues if that class is already loaded or in flight.
                if (scrollDy >= 0) {
                    if (lastVisibleItem == totalItemCount - 1) {
                        selectedTabPosition++;
                        if (selectedTabPosition < tabs_container.getTabCount()) {
                            tabs_container.getTabAt(selectedTabPosition).select();
                            classID3 = ((CategoryModel) tabs_container.getTabAt(selectedTabPosition).getTag()).getID();
                            classIDIndex3 = ((CategoryModel) tabs_container.getTabAt(selectedTabPosition).getTag()).getIndex();
                            isRefresh = false;
                            getProduct(classID3);
                        } else {
                            UtilsLog.d("classid==" + classIDIndex2);
                            if (classIDIndex2 + 1 < listLeft.size()) {
                                classIDIndex2 = classIDIndex2 + 1;
                                adapterProduct.setCategoryPosition(classIDIndex2);
                                for (int i = 0; i < listLeft.size(); i++) {
                                    listLeft.get(i).setChecked(false);
                                }
                                listLeft.get(classIDIndex2).setChecked(true);
                                listTabCurrent.clear();
                                listTabCurrent.addAll(listLeft.get(classIDIndex2).getListCategory());
                                initTab(true, true, true);
                                getProduct(classID3);
                            }
                        }
                    }
                } else {
                    // Any upward scroll that ends while idle steps classIDIndex2 back by one and
                    // requests the last third-level class of that previous left entry. Example: at
                    // left index 2, it requests the last child of entry 1.
                    UtilsLog.d("classidindex2 scrollup==" + classIDIndex2);
                    if (classIDIndex2 > 0) {
                        classIDIndex2 = classIDIndex2 - 1;
                        scrollGoods = false;
                        List<CategoryModel> categoryModelList = listLeft.get(classIDIndex2).getListCategory();
                        if (categoryModelList.size() > 0) {
                            getProduct(categoryModelList.get(categoryModelList.size() - 1).getID());
                        }
                    }
                }
            }
        }
        isScrolling = false;
    }

    /**
     * Marks every listTabAll entry with the given ID as loaded and returns the index of the last
     * match, or 0 when none match. listTabCurrent is checked only at positions below the size of
     * listTabAll.
     */
    private int tabLoadChange(String classID) {
        int index = 0;
        for (int i = 0; i < listTabAll.size(); i++) {
            if (listTabAll.get(i).getID().equals(classID)) {
                listTabAll.get(i).setLoad(true);
                index = i;
            }
            if (i < listTabCurrent.size()) {
                if (listTabCurrent.get(i).getID().equals(classID)) {
                    listTabCurrent.get(i).setLoad(true);
                }
            }
        }
        return index;
    }

    /**
     * 注册购物车数量变化广播
     */
    private void receiveCarChange() {
        // Uses the activity's local broadcast manager, so only in-app broadcasts with the
        // "car_num_change" action reach the receiver.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("car_num_change");
        broadcastManager.registerReceiver(mCarChangeReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // The receiver is registered in initView; the null check covers a view destroyed before
        // registration.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mCarChangeReceiver);
        }
        super.onDestroyView();
    }
}
