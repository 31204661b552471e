/*
 * Drives a store category screen made of four parts: a horizontal row of top-level categories, a
 * vertical list of second-level groups, a tab strip of third-level classes, and a goods list that
 * has one section per third-level class. One request fetches the whole category tree, and
 * initAdapter fills the row, the left list and the tabs from it. Products are then fetched one
 * third-level class at a time through getProduct. The shared state is cIDI1 (the chosen index in
 * listTopC), cIDI2 (the chosen left index), classID3 (the current class id) and isBusy, which the
 * product callback sets in onStart and clears on success or failure. Calls that arrive while
 * isBusy is set wait in listQueue. Scrolling the goods list selects the matching tab and left
 * entry and prefetches nearby sections, and an empty result moves loading on to the next class or
 * the next top category.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import com.calrorix.liqws.adapter.CategoryNewAdapter;
import com.calrorix.liqws.adapter.HomeCategoryAdapter;
import com.bumptech.glide.Glide;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.CategoryANewProtocol;
import com.calrorix.liqws.net.pro.ProductListProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.HandlerUtils;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.StatusBarUtils;
import com.calrorix.liqws.utils.ThreadPoolManager;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.view.PWCategoryTab;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

/**
 * Acts as its own swipe-refresh and click listener. onClick tells the sort bar, search box and
 * more-tabs button apart by comparing view references.
 */
public class CategoryNewFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Cached pool that topItemClick uses to flag every class for re-notification off the main
     * thread. onDestroy shuts it down.
     */
    private final ExecutorService executorService = ThreadPoolManager.getInstance().createCachedThreadPool("category_thread");
    private LinearLayout ll_sales, ll_youhui, ll_price;
    private EditText et_search;
    private TextView tv_youhui, tv_search, tv_sales, tv_price, tv_msg_count;
    private RecyclerView recycler_view_left, recycler_view_top, recycler_view_goods;
    private RelativeLayout rl_search;
    private TabLayout tabs_container;
    private PWCategoryTab pwCategoryTab;
    private ImageView iv_tab_more, iv_add_car;
    private PWAddCarAnimation addCarAnimation;
    private View view_product1, view_search;

    /**
     * Created in initData. Fetches the category tree for the current store, and its results go to
     * cbCategoryAll.
     */
    private CategoryANewProtocol proCategoryAll;
    private IResponseCB<DSModel<CategoryModel>> cbCategoryAll;
    /**
     * Created in initData. Fetches one page of products for one class id, and its results go to
     * cbProduct.
     */
    private ProductListProtocol proProduct;
    private IResponseCB<DSModel<ProductModel>> cbProduct;
    /**
     * Rebound by scrollGoodsEnd to the current top category's third-level list, so it always means
     * the sections visible in the goods list.
     */
    private List<CategoryModel> list = new ArrayList<>();
    /**
     * Items of the top row, taken from the response's obj. They are read with the same index cIDI1
     * as listTopC, so both lists are expected to line up entry for entry.
     */
    private final List<JsPageContentDetailBean> listTopH = new ArrayList<>();
    /**
     * Category tree. For each top category, getListCategory gives the second-level groups shown on
     * the left, and getListCategory3 gives the flat list of third-level classes rendered as goods
     * sections.
     */
    private final List<CategoryModel> listTopC = new ArrayList<>();
    /**
     * Third-level classes of the selected left entry, one per tab and in tab order. Tab index i
     * maps to element i.
     */
    private final List<CategoryModel> listTabCurrent = new ArrayList<>();
    /**
     * Empty list given to the adapters at creation, until setData supplies real data.
     */
    private final List<CategoryModel> listNull = new ArrayList<>();
    /**
     * Class ids waiting because a product request was in flight. getProduct checks contains before
     * adding, so ids stay unique.
     */
    private final List<String> listQueue = new ArrayList<>();
    /**
     * Rebuilt from listTabCurrent each time the more-tabs popup opens.
     */
    private final List<FilterChildModel> listChildModel = new ArrayList<>();
    private CategoryNewAdapter adapterCategoryNew;
    private HomeCategoryAdapter adapterTop;
    private CategoryTabAdapter adapterLeft;
    private LinearLayoutManager layoutManagerGoods;

    /**
     * classID3 starts empty, but initView replaces it with the argument value when a bundle
     * exists, and Bundle.getString gives null for a missing key. Later code therefore guards it
     * with KUtils.isNull or emptyStringIfNull.
     */
    private String classID1, classID2, classID3 = "";
    /**
     * orderKey and orderBy are sent with every product request and default to sales, descending.
     * loadingClassID3 is the id of the last request sent.
     */
    private String loadingClassID3, orderKey = "SALETOTAL", orderBy = "DESC";
    /**
     * netRequestType 1 marks an add-to-cart that loginRefresh should repeat, and -1 means nothing
     * is pending. loadTimes counts non-empty product responses since the last top-category switch.
     */
    private int netRequestType = -1, cIDI1 = 0, cIDI2 = 0, loadTimes;
    /**
     * scrollGoods means a jump of the goods list to classID3 is pending. isScrolling is set while
     * the list is dragging or settling. isFristLoad suppresses one programmatic tab selection.
     */
    private boolean isBusy = false, isScrolling = false, isRefresh = false, scrollGoods = false, isFristLoad = true;
    private Drawable draPriceUp, draPriceDown, draDefault;

    /**
     * Last add-to-cart target and quantity, kept so loginRefresh can replay the call after a login
     * broadcast.
     */
    private String productId = "";
    private String changeNum = "1";
    private ProductModel productCurrent;

    @Override
    public void onClick(View v) {
        // Repeated taps caught by AntiShake are dropped before any state changes.
        if (AntiShake.check(v)) {
            return;
        }
        // Opens search with an empty query and returns before the sort-bar lists are computed.
        if (v == rl_search) {
            mActivity.getMainRouter().openSearch("");
            return;
        }
        // Third-level classes of the current top category. If cIDI1 is out of range the list stays
        // empty, so the sort loops below find nothing and no local sort runs.
        List<CategoryModel> listChild = new ArrayList<>();
        if (cIDI1 < listTopC.size()) {
            listChild = listTopC.get(cIDI1).getListCategory3();
        }
        // Sales sort sets orderKey and orderBy for later requests. It then sorts locally, mode 1,
        // the section whose id equals classID3; other sections keep their order.
        if (v == ll_sales || v == tv_sales) {
            orderKey = "SALETOTAL";
            orderBy = "DESC";
            tv_youhui.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            tv_sales.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            for (int i = 0; i < listChild.size(); i++) {
                CategoryModel model = listChild.get(i);
                if (model.getID().equals(classID3)) {
                    int k = i;
                    HandlerUtils.runOnUiThread(() -> adapterCategoryNew.sort(k, 1));
                    break;
                }
            }
        } else if (v == ll_youhui) {
            tv_youhui.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            tv_sales.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            for (int i = 0; i < listChild.size(); i++) {
                CategoryModel model = listChild.get(i);
                if (model.getID().equals(classID3)) {
                    int k = i;
                    HandlerUtils.runOnUiThread(() -> adapterCategoryNew.sort(k, 2));
                    break;
                }
            }
        } else if (v == tv_price || v == ll_price) {
            // Price toggles direction on each tap. Starting from the default "DESC", the first tap
            // gives "ASC" with mode 3 and the ascending icon (draPriceDown). The next tap gives
            // "DESC" with mode 4 and draPriceUp. An empty orderBy counts as "DESC", so it also
            // switches to "ASC".
            initTvSelect(tv_price);
            int sort = 3;
            orderKey = "MEMBERPRICE";
            if (KUtils.isNull(orderBy) || orderBy.equals("DESC")) {
                orderBy = "ASC";
                sort = 3;
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceDown, null);
            } else {
                orderBy = "DESC";
                sort = 4;
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceUp, null);
            }
            tv_youhui.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            tv_price.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
            tv_sales.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            for (int i = 0; i < listChild.size(); i++) {
                CategoryModel model = listChild.get(i);
                if (model.getID().equals(classID3)) {
                    int k = i;
                    int sortAr = sort;
                    HandlerUtils.runOnUiThread(() -> adapterCategoryNew.sort(k, sortAr));
                    break;
                }
            }
        } else if (v == tv_search) {

        } else if (v == et_search || v == view_search) {
            // Opens search prefilled with the text of the non-focusable search box.
            changeFra();
        } else if (v == iv_tab_more) {
            // Gives the popup a fresh name-and-id copy of each current tab. The chosen id comes
            // back through the setOnSuccess callback set in initView.
            listChildModel.clear();
            for (CategoryModel childModel : listTabCurrent) {
                FilterChildModel f = new FilterChildModel();
                f.setClassName(childModel.getClassName());
                f.setID(childModel.getID());
                listChildModel.add(f);
            }
            pwCategoryTab.showPopAwindow(listChildModel);
        }
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_good_list_new;
    }

    @Override
    protected void setTitle(TextView tv_title) {
    }

    @Override
    protected void setBack(TextView tv_back) {
    }

    @Override
    protected void loginRefresh() {
        // Acts only when this fragment is the one shown, because the broadcast receiver calls this
        // whether or not the fragment is visible.
        if (this.getClass().getSimpleName().equals(mActivity.getShowFragment())) {
            //网络请求类型
            if (netRequestType == 1) {
                // The flag is cleared before the replay, so a second login broadcast does not add
                // the same product again. When no product was remembered, the promotion, SPU and
                // supplier arguments fall back to "".
                netRequestType = -1;
                if (addCarAnimation == null) {
                    addCarAnimation = new PWAddCarAnimation(mActivity, mActivity.getViewEnd());
                }
                // Passes the image view only when it is a ShapeableImageView, and null otherwise.
                mActivity.addCar(productId, "", changeNum, productCurrent != null ? productCurrent.getPromotionID() : "", (MaterialTextView) tv_msg_count, addCarAnimation, iv_add_car instanceof ShapeableImageView ? (ShapeableImageView) iv_add_car : null, true, "", productCurrent != null ? productCurrent.isSPU() : "", productCurrent != null ? productCurrent.getMainSupplierID() : "", false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bottom bar is shown only when the content fragment the activity resolves is this
        // class, compared by simple name.
        Fragment frg = mActivity.resolveCurrentContentFragment();
        if (frg != null && "CategoryNewFragment".equals(frg.getClass().getSimpleName())) {
            mActivity.controlBottom(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Glide's memory cache is cleared with the view, because the goods list holds many product
        // images.
        Glide.get(mActivity).clearMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver and the executor belong to the fragment rather than its view, so they are
        // released in onDestroy and not in onDestroyView.
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mStoreChangeReceiver);
        }
        ThreadPoolManager.getInstance().shutdown(executorService);
    }

    public void clearView() {
        // Runs only after initView has created the views and the goods adapter. Any failure while
        // tearing down is logged rather than thrown.
        if (recycler_view_left != null && adapterCategoryNew != null) {
            try {
                recycler_view_left.removeAllViews();
                recycler_view_goods.removeAllViews();
                recycler_view_top.removeAllViews();
                if (adapterCategoryNew.getItemCount() > 0) {
                    // Removal notifications use each adapter's current count and are skipped when
                    // the count is zero.
                    adapterCategoryNew.notifyItemRangeRemoved(0, adapterCategoryNew.getItemCount());
                }
                if (adapterTop.getItemCount() > 0) {
                    adapterTop.notifyItemRangeRemoved(0, adapterTop.getItemCount());
                }
                unbindDrawables(mFragmentView);
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    }

    @Override
    protected void initView(View root_view) {
        StatusBarUtils.initStatusBar(mActivity, true, true);
        // The three ids preselect the top category, the left entry and the tab when the tree
        // arrives, through initTop, initLeft and initTab(false).
        Bundle b = getArguments();
        if (b != null) {
            classID1 = b.getString("categoryid");
            classID2 = b.getString("categoryid2");
            classID3 = b.getString("categoryid3");
        }

        // draPriceUp is the descending icon and draPriceDown the ascending one. The price branch
        // of onClick shows draPriceDown when it switches to "ASC".
        draPriceUp = KUtils.getResDrawable(R.drawable.ic_filter_sort_desc);
        draPriceDown = KUtils.getResDrawable(R.drawable.ic_filter_sort_asc);
        draDefault = KUtils.getResDrawable(R.drawable.ic_filter_sort_default);

        tv_price = root_view.findViewById(R.id.tv_price);
        tv_price.setOnClickListener(this);
        ll_price = root_view.findViewById(R.id.ll_price);
        ll_price.setOnClickListener(this);
        ll_youhui = root_view.findViewById(R.id.ll_youhui);
        ll_youhui.setOnClickListener(this);
        tv_youhui = root_view.findViewById(R.id.tv_youhui);
        rl_search = root_view.findViewById(R.id.rl_search);
        tv_search = root_view.findViewById(R.id.tv_search);
        tv_search.setText("");
        tv_msg_count = root_view.findViewById(R.id.tv_msg_count);
        ImageView iv_clear = root_view.findViewById(R.id.iv_clear);
        iv_clear.setVisibility(View.GONE);


        ll_sales = root_view.findViewById(R.id.ll_sales);
        ll_sales.setOnClickListener(this);
        tv_sales = root_view.findViewById(R.id.tv_sales);
        tv_sales.setOnClickListener(this);
        view_search = root_view.findViewById(R.id.view_search);
        view_search.setOnClickListener(this);

        // Sales starts highlighted and is recorded as tvLast, matching the default orderKey.
        initTvSelect(tv_sales);
        recycler_view_left = root_view.findViewById(R.id.recycler_view_left);
        recycler_view_top = root_view.findViewById(R.id.recycler_view_top);
        recycler_view_goods = root_view.findViewById(R.id.recycler_view_goods);
        recycler_view_goods.setItemViewCacheSize(20);
        recycler_view_goods.setHasFixedSize(true);
        recycler_view_goods.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        tabs_container = root_view.findViewById(R.id.tabs_container);
        iv_tab_more = root_view.findViewById(R.id.iv_tab_more);
        iv_tab_more.setOnClickListener(this);

        // A grid with one column, so the left list scrolls vertically one entry per row.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false);
        recycler_view_left.setLayoutManager(gridLayoutManager2);
        // setItemBg(-1) is used before any left entry has been chosen; topItemClick later passes 0
        // and leftItemClick the clicked index.
        adapterLeft = new CategoryTabAdapter(mActivity, listNull);
        adapterLeft.setItemBg(-1);
        recycler_view_left.setAdapter(adapterLeft);


        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
        recycler_view_top.setLayoutManager(layoutManager);
        adapterTop = new HomeCategoryAdapter(mActivity, new ArrayList<>(), 9);
        recycler_view_top.setAdapter(adapterTop);

        try {
            // swipe_container comes from the base fragment and may be absent, so its setup is
            // guarded and any failure is only logged.
            if (swipe_container != null) {
                swipe_container.setProgressViewOffset(true, 100, 600);
                swipe_container.setOnRefreshListener(this);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
        et_search = root_view.findViewById(R.id.et_search);
        et_search.setOnClickListener(this);
        tv_nodata = root_view.findViewById(R.id.tv_nodata);
        view_product1 = root_view.findViewById(R.id.view_product1);

        // The box cannot take focus or show a cursor, so tapping it acts as a button that opens
        // search.
        et_search.setCursorVisible(false);
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(this);

        adapterCategoryNew = new CategoryNewAdapter(mActivity, listNull);
        recycler_view_goods.setAdapter(adapterCategoryNew);
        layoutManagerGoods = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        recycler_view_goods.setLayoutManager(layoutManagerGoods);

        pwCategoryTab = new PWCategoryTab(mActivity, recycler_view_top);
        // The lambda parameter shadows the field classID3. It finds the chosen id among the
        // current tabs and sets scrollGoods, so that onTabSelected then scrolls the goods list. If
        // the id is not among the current tabs, nothing happens.
        pwCategoryTab.setOnSuccess(classID3 -> {
            for (int i = 0; i < listTabCurrent.size(); i++) {
                CategoryModel model = listTabCurrent.get(i);
                if (model.getID().equals(classID3)) {
                    scrollGoods = true;
                    int k = i;
                    TabLayout.Tab tab = tabs_container.getTabAt(k);
                    if (tab != null) {
                        tab.select();
                    }
                    break;
                }
            }
        });

        // Adds quantity "1" at once. It then records the product, view and quantity and sets
        // netRequestType to 1, so loginRefresh can repeat the same call after a login broadcast.
        adapterCategoryNew.setAddCarClick((v, position, id, item) -> {
            productCurrent = item;
            if (addCarAnimation == null) {
                addCarAnimation = new PWAddCarAnimation(mActivity, mActivity.getViewEnd());
            }
            mActivity.addCar(id, "", "1", item != null ? item.getPromotionID() : "", (MaterialTextView) tv_msg_count, addCarAnimation, v instanceof ShapeableImageView ? (ShapeableImageView) v : null, true, "", item != null ? item.isSPU() : "", item != null ? item.getMainSupplierID() : "", false);
            productId = id;
            changeNum = "1";
            netRequestType = 1;
            iv_add_car = v;
        });

        // Any exception thrown while switching top categories is logged, so a bad row item cannot
        // crash the screen.
        adapterTop.setItemClick((position, item) -> {
            try {
                topItemClick(item.getID(), position);
            } catch (Exception e) {
                KLog.eLog(e);
            }
        });
        // Raising scrollGoods before leftItemClick makes the tab selection that follows jump the
        // goods list to the new class.
        adapterLeft.setOnItemClick((pos1, position, item) -> {
            scrollGoods = true;
            leftItemClick(position, item);
        });
        tabs_container.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //在Fragment 回来的时候, 居然触发了一次这个切换.
                if (isFristLoad && !KUtils.isNull(classID3)) {
                    // addTab selects the first tab added to an empty layout, and initTab(false)
                    // sets isFristLoad just before it selects the preset tab. While classID3 is
                    // not empty, one such selection returns early here, so it neither replaces
                    // classID3 nor starts a fetch. The fetch is left to the delayed getProduct at
                    // the end of initTab.
                    isFristLoad = false;
                    return;
                }
                isFristLoad = false;

                // The tag is the CategoryModel that initTab attached, so classID3 follows the
                // selected tab.
                CategoryModel m = (CategoryModel) tab.getTag();
                if (m != null) {
                    classID3 = m.getID();
                }
                // A fetch starts only when the selected class has not been loaded yet. It is
                // delayed 100 ms, and getProduct queues it if another request is still running.
                if (cIDI1 < listTopC.size()) {
                    List<CategoryModel> list = listTopC.get(cIDI1).getListCategory3();
                    for (CategoryModel model : list) {
                        if (model.getID().equals(classID3) && !model.isLoad()) {
                            HandlerUtils.runOnUiThreadDelayed(() -> getProduct(classID3), 100);
                            break;
                        }
                    }
                }

                // Jumps to the selected class only when a user action asked for it, through the
                // left list, the popup or a tab tap.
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

        recycler_view_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The state is handled 50 ms later on the UI thread. Dragging or settling marks
                // isScrolling, and the idle state then lets scrollGoodsEnd sync the tabs and
                // prefetch. An idle with no movement before it does nothing.
                HandlerUtils.runOnUiThreadDelayed(() -> {
                    try {
                        super.onScrollStateChanged(recyclerView, newState);
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                            isScrolling = true;
                        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            scrollGoodsEnd(recyclerView);
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }, 50);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Registered last, after all views exist, because loginRefresh and the store-change reload
        // both touch them.
        receiveStoreChange();
    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    protected void initData() {
        proProduct = new ProductListProtocol();
        cbProduct = new IResponseCB<DSModel<ProductModel>>() {
            @Override
            public void onSuccess(DSModel<ProductModel> model) {
                // isBusy is cleared first, so any getProduct call made below sends a request
                // instead of queueing.
                isBusy = false;
                // An empty or missing page means the current class is done, and loading moves on
                // to the next class.
                if (model == null || model.list == null || model.list.isEmpty()) {
                    swipe_container.setRefreshing(false);
                    try {
                        checkAndLoadNextCategory();
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                } else {
                    if (isRefresh) {
                        loadTimes = 0;
                        isRefresh = false;
                        try {
                            layoutManagerGoods.scrollToPositionWithOffset(0, 0);
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    }
                    if (!model.list.isEmpty()) {
                        // Counts non-empty pages. The jump below waits until more than one has
                        // arrived since topItemClick reset the counter.
                        loadTimes++;
                        // tabLoadChange runs on the UI thread, where the adapter reads the lists,
                        // after this callback returns. It takes the class id from the first
                        // product, so all products in one response are treated as belonging to
                        // that class. The adapter is rebound and notified afterwards.
                        HandlerUtils.runOnUiThreadDelayed(() -> {
                            try {
                                String classId = model.list.get(0).getClassID();
                                tabLoadChange(classId, model.list);
                            } catch (Exception e) {
                                KLog.eLog(e);
                            }
                            HandlerUtils.runOnUiThread(() -> {
                                try {
                                    if (cIDI1 < listTopC.size()) {
                                        // The adapter is rebound to the current top category's
                                        // sections, so products appended by tabLoadChange show
                                        // after the notify.
                                        adapterCategoryNew.setData(listTopC.get(cIDI1).getListCategory3());
                                    }
                                    adapterCategoryNew.notifyDataSetChanged();
                                    // The jump runs only when more than one page has loaded since
                                    // the last reset. If no section holds a product of classID3
                                    // yet, scrollGoods stays set and a later page retries.
                                    if (scrollGoods && loadTimes > 1) {
                                        triggerScrollGoods();
                                    }
                                    swipe_container.setRefreshing(false);
                                    // Once the adapter has been updated, any queued id whose class
                                    // now has products is dropped.
                                    clearUnnecessaryRequests();
                                } catch (Exception e) {
                                    KLog.eLog(e);
                                }
                            });
                        }, 0);
                    } else {
                        try {
                            checkAndLoadNextCategory();
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    }
                    // The id just requested is removed from the queue. loadingClassID3 is the id
                    // that was sent, not the class read from the products.
                    for (Iterator<String> iterator = listQueue.iterator(); iterator.hasNext(); ) {
                        try {
                            String ID = iterator.next();
                            if (ID.equals(loadingClassID3)) {
                                iterator.remove();
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    }
                    // Starts at most one queued request per response, using the first id left. For
                    // example, with the queue [A, B, C] and A just loaded, A is removed above and
                    // B is fetched if it still needs data; C stays queued.
                    if (!listQueue.isEmpty()) {
                        int k;
                        int size = listQueue.size();
                        for (k = 0; k < size; k++) {
                            try {
                                String ID = listQueue.get(k);
                                if (!ID.equals(loadingClassID3)) {
                                    if (shouldLoadCategoryData(ID)) {
                                        getProduct(ID);
                                    }
                                    break;
                                }
                            } catch (Exception e) {
                                KLog.eLog(e);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel error) {
                // Failure clears the busy, refresh and scroll flags and still advances to the next
                // class, so one failing class does not stop the chain.
                swipe_container.setRefreshing(false);
                isBusy = false;
                isRefresh = false;
                scrollGoods = false;
                checkAndLoadNextCategory();
            }

            @Override
            public void onStart() {
                // Set before the request runs. Any getProduct call made until the response arrives
                // only queues its id.
                isBusy = true;
            }

            // Moves loading forward. Given the classes [A, B, C] and classID3 B, it fetches C. At
            // C, or when classID3 is not found, it moves to the next top category, picks its first
            // left entry and fetches its first tab. After the last top category it stops.
            private void checkAndLoadNextCategory() {
                if (cIDI1 >= listTopC.size()) {
                    return;
                }
                List<CategoryModel> list = listTopC.get(cIDI1).getListCategory3();
                if (list == null || list.isEmpty()) {
                    return;
                }
                boolean isFirst = false;
                for (int i = 0, size = list.size(); i < size; i++) {
                    CategoryModel model = list.get(i);
                    if (model.getID().equals(classID3)) {
                        if (i + 1 < list.size()) {
                            classID3 = list.get(i + 1).getID();
                            isFirst = true;
                        }
                        break;
                    }
                }
                if (isFirst) {
                    getProduct(classID3);
                } else {
                    if ((cIDI1 + 1) < listTopC.size()) {
                        cIDI1++;
                        HandlerUtils.runOnUiThread(() -> {
                            // Only the adapter update is posted to the UI thread; cIDI1 has
                            // already advanced, and the next lines read it directly.
                            adapterLeft.setData(listTopC.get(cIDI1).getListCategory());
                            adapterLeft.notifyDataSetChanged();
                        });
                        if (!listTopC.get(cIDI1).getListCategory().isEmpty()) {
                            // leftItemClick refills listTabCurrent before returning, so its first
                            // entry below is already a class of the new top category.
                            leftItemClick(0, listTopC.get(cIDI1).getListCategory().get(0));
                            if (!listTabCurrent.isEmpty()) {
                                classID3 = listTabCurrent.get(0).getID();
                                getProduct(classID3);
                            }
                        }
                    }

                }

            }
        };
        proCategoryAll = new CategoryANewProtocol(mActivity);
        cbCategoryAll = new IResponseCB<DSModel<CategoryModel>>() {
            @Override
            public void onSuccess(DSModel<CategoryModel> model) {
                // The spinner stops in every outcome. An empty tree leaves the current screen
                // untouched, and any other tree rebuilds everything through initAdapter.
                swipe_container.setRefreshing(false);
                if (model == null || model.list == null || model.list.isEmpty()) {
                    return;
                }
                initAdapter(model);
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
    }

    @Override
    protected void getData() {
        // No category reload is started while a product request is in flight.
        if (isBusy) {
            return;
        }
        getCategoryDataAll();
    }

    @Override
    public void onRefresh() {
        // Stops the spinner without reloading. While a product request is in flight the spinner is
        // left for the product callback to stop.
        if (isBusy) {
            return;
        }
        swipe_container.setRefreshing(false);
    }

    private void getProduct(String classID3) {
        // While busy, the id is queued once and the call returns; the success callback later picks
        // it up.
        if (isBusy) {
            if (!listQueue.contains(classID3)) {
                listQueue.add(classID3);
            }
            return;
        }
        //如果现在商品数据已经存在,不再加载
        if (cIDI1 < listTopC.size()) {
            List<CategoryModel> list = listTopC.get(cIDI1).getListCategory3();
            for (int i = 0; i < list.size(); i++) {
                CategoryModel model = list.get(i);
                if (KUtils.emptyStringIfNull(classID3).equals(model.getID())) {
                    if (model.isLoad()) {
                        adapterCategoryNew.setData(list);
                        if (model.isNotify()) {
                            model.setNotify(false);
                            HandlerUtils.runOnUiThread(() -> adapterCategoryNew.notifyDataSetChanged());
                        }
                        //如果队列里面有,从队列里面移除
                        listQueue.remove(classID3);
                        //如果队列不为空,去加载队列中的第一个分类数据
                        if (!listQueue.isEmpty() && model.getListProduct().isEmpty()) {
                            // Recurses while isBusy is still clear. For example, with the queue
                            // [X, Y] and X loaded but empty, X is removed and Y is requested.
                            getProduct(listQueue.get(0));
                        }
                        return;
                    } else {
                        //已有商品数据时,清除队列中其他分类的请求
                        if (!model.getListProduct().isEmpty()) {
                            for (Iterator<String> iterator = listQueue.iterator(); iterator.hasNext(); ) {
                                String ID = iterator.next();
                                if (!ID.equals(classID3)) {
                                    iterator.remove();
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Recorded before the request, so the success callback can remove this id from listQueue.
        loadingClassID3 = classID3;
        Map<String, String> map = new HashMap<>();
        if (!KUtils.isNull(orderKey)) {
            map.put("OrderKey", orderKey);
        }
        if (!KUtils.isNull(orderBy)) {
            map.put("OrderBy", orderBy);
        }
        map.put("ClassID", classID3);
        // The store id becomes "" when it is null, and getCategoryDataAll uses the same rule.
        map.put("MainSupplierID", KUtils.emptyStringIfNull(MyApplication.getStore().getID()));
        proProduct.getData(classID3, 0, MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearchByClassID"), map, cbProduct);
    }

    /**
     * The sort label highlighted last, so initTvSelect can turn it back to black.
     */
    private TextView tvLast = null;

    private void initTvSelect(TextView tv) {
        if (tvLast != null) {
            tvLast.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        }
        tv.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
        tvLast = tv;
    }

    //获取分类所有数据
    private void getCategoryDataAll() {
        // Keyed by the current store. The store_change broadcast calls this again, and
        // cbCategoryAll rebuilds the screen.
        Map<String, String> map = new HashMap<>();
        map.put("MainSupplierID", KUtils.emptyStringIfNull(MyApplication.getStore().getID()));
        proCategoryAll.getData(MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierClassShowListGet"), map, cbCategoryAll);
    }

    private void changeFra() {
        String title = et_search.getText().toString();
        mActivity.getMainRouter().openSearch(title);
    }

    private void initAdapter(DSModel<CategoryModel> categoryModel) {
        // The order matters: initTop sets cIDI1, which initLeft reads, and initLeft fills
        // listTabCurrent before initTab(false) builds the tabs.
        initTop(categoryModel);
        initLeft();
        initTab(false);
        view_product1.setVisibility(View.GONE);
        orderKey = "SALETOTAL";
        orderBy = "DESC";
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
        tv_price.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        tv_youhui.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
        tv_sales.setTextColor(ContextCompat.getColor(mActivity, R.color.red));
        // With no categories the empty view is shown and the sort values are blanked, so
        // getProduct would leave OrderKey and OrderBy out of its map.
        if (listTopC.isEmpty()) {
            view_product1.setVisibility(View.VISIBLE);
            orderKey = "";
            orderBy = "";
        }
    }

    private void initTop(DSModel<CategoryModel> categoryModel) {
        if (categoryModel != null) {
            listTopH.clear();
            listTopC.clear();
            // The response's obj is cast to a raw List to hold the top-row items. A null list
            // keeps listTopC empty.
            listTopH.addAll((List) categoryModel.obj);
            if (categoryModel.list != null) {
                listTopC.addAll(categoryModel.list);
            }
        }
        listTabCurrent.clear();
        cIDI1 = 0;
        // If classID1 is found, cIDI1 is set to its index; otherwise it stays 0. cIDI2 takes the
        // last matching index of classID2 in that category, and keeps its previous value when
        // classID2 is absent or unmatched.
        if (!KUtils.isNull(classID1)) {
            outerLoop:
            for (int i = 0; i < listTopC.size(); i++) {
                CategoryModel model = listTopC.get(i);
                if (model.getID().equals(classID1)) {
                    cIDI1 = i;
                    if (!KUtils.isNull(classID2)) {
                        List<CategoryModel> list = model.getListCategory();
                        for (int j = 0; j < list.size(); j++) {
                            CategoryModel m = list.get(j);
                            if (m.getID().equals(classID2)) {
                                cIDI2 = j;
                            }
                        }
                    }
                    break outerLoop;
                }
            }
        }
        // Checked against listTopH separately, because it is filled from a different part of the
        // response than listTopC.
        if (listTopH.size() > cIDI1) {
            listTopH.get(cIDI1).setChecked(true);
        }
        HandlerUtils.runOnUiThread(() -> {
            adapterTop.setData(listTopH);
            adapterTop.notifyDataSetChanged();
        });
        // The goods list starts with the chosen category's sections, which have no products until
        // getProduct fills them.
        if (cIDI1 < listTopC.size()) {
            HandlerUtils.runOnUiThread(() -> {
                adapterCategoryNew.setData(listTopC.get(cIDI1).getListCategory3());
                adapterCategoryNew.notifyDataSetChanged();
            });
        }

    }

    private void initLeft() {
        //左边分类显示当前一级分类的数据
        HandlerUtils.runOnUiThread(() -> {
            if (cIDI1 < listTopC.size()) {
                CategoryModel model = listTopC.get(cIDI1);
                adapterLeft.setData(model.getListCategory());
            }
            adapterLeft.notifyDataSetChanged();
        });
        //左边分类加载tab数据
        listTabCurrent.clear();
        if (cIDI1 < listTopC.size()) {
            List<CategoryModel> list = listTopC.get(cIDI1).getListCategory();
            // Falls back to the first entry when cIDI2 is out of range. For example, cIDI2 3 with
            // two entries picks entry 0. The chosen entry is marked checked.
            if (list.size() > cIDI2) {
                CategoryModel model = list.get(cIDI2);
                listTabCurrent.addAll(model.getListCategory());
                model.setChecked(true);
            } else if (!list.isEmpty()) {
                CategoryModel model = list.get(0);
                listTabCurrent.addAll(model.getListCategory());
                model.setChecked(true);
            }
        }
    }

    private void topItemClick(String classID1, int position) {
        //由于顶部状态改变,所以商品要向最上滑动load第一个产品数据
        scrollGoods = true;
        // position is only a first guess; the loop below sets cIDI1 to the index whose id matches
        // classID1.
        this.cIDI1 = position;
        //清空加载次数
        loadTimes = 0;
        //清空队列
        listQueue.clear();
        //取消当前商品请求
        proProduct.cancel();
        // Flags every class in every top category for notification off the main thread. The next
        // getProduct of a loaded class then redraws the goods list. Afterwards the top row is
        // refreshed on the UI thread.
        ThreadPoolManager.getInstance().execute(executorService, () -> {
            for (int i = 0; i < listTopC.size(); i++) {
                List<CategoryModel> listChild3 = listTopC.get(i).getListCategory3();
                for (int j = 0; j < listChild3.size(); j++) {
                    CategoryModel m = listChild3.get(j);
                    m.setNotify(true);
                }
            }
            HandlerUtils.runOnUiThread(() -> {
                try {
                    adapterTop.setData(listTopH);
                    adapterTop.notifyDataSetChanged();
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            });
        });
        //改变所有数据的状态,只保留点击的那个
        for (int i = 0; i < listTopC.size(); i++) {
            try {
                CategoryModel model = listTopC.get(i);
                // The matching category resets cIDI2 to 0 and selects its first left entry, so
                // classID3 becomes its first tab. Every other top-row item is unchecked.
                if (KUtils.emptyStringIfNull(classID1).equals(model.getID())) {
                    this.cIDI1 = i;
                    CategoryModel modeSecond = listTopC.get(i);
                    HandlerUtils.runOnUiThread(() -> {
                        adapterLeft.setData(modeSecond.getListCategory());
                        adapterLeft.setItemBg(0);
                    });
                    this.cIDI2 = 0;
                    if (!modeSecond.getListCategory().isEmpty()) {
                        CategoryModel leftFirst = modeSecond.getListCategory().get(0);
                        leftItemClick(0, leftFirst);
                        if (!listTabCurrent.isEmpty()) {
                            classID3 = listTabCurrent.get(0).getID();
                        }
                    }
                } else {
                    if (i < listTopH.size()) {
                        listTopH.get(i).setChecked(false);
                    }
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    }

    private void leftItemClick(int position, CategoryModel item) {
        // Replaces the tabs with the entry's children and rebuilds them with isLeftClick true.
        // That makes classID3 the first tab and fetches it.
        listTabCurrent.clear();
        listTabCurrent.addAll(item.getListCategory());
        this.cIDI2 = position;
        adapterLeft.setItemBg(position);
        initTab(true);
    }

    private void initTab(boolean isLeftClick) {
        // Runs on the UI thread and removes all tabs first. An empty class list returns before the
        // fetch at the end, so no request is made.
        HandlerUtils.runOnUiThread(() -> {
            tabs_container.removeAllTabs();
            if (listTabCurrent.isEmpty()) {
                return;
            }
            for (int i = 0; i < listTabCurrent.size(); i++) {
                TabLayout.Tab t = tabs_container.newTab();
                CategoryModel model = listTabCurrent.get(i);
                t.setText(model.getClassName());
                t.setTag(model);
                tabs_container.addTab(t);
                if (i == 0 && isLeftClick) {
                    classID3 = listTabCurrent.get(0).getID();
                }
                // Reads the tab's private view field by reflection to attach a tap listener. The
                // listener only raises scrollGoods, so a user tap makes the selection jump the
                // goods list. A failed lookup is logged; a null view ends the loop, and the
                // remaining classes get no tab.
                Class<?> tabClass = t.getClass();
                try {
                    Field viewField = tabClass.getDeclaredField("view");
                    viewField.setAccessible(true);
                    View tabView = (View) viewField.get(t);
                    if (tabView != null) {
                        tabView.setTag(model);
                        tabView.setOnClickListener(v -> {
                            if (AntiShake.check(v))
                                return;
                            scrollGoods = true;
                        });
                    } else {
                        break;
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }
                // When building from data, the tab matching the preset classID3 is selected.
                // isFristLoad is raised first so that onTabSelected skips this selection.
                if (!isLeftClick) {
                    if (!KUtils.isNull(classID3)) {
                        if (model.getID().equals(classID3)) {
                            isFristLoad = true;
                            try {
                                t.select();
                            } catch (Exception e) {
                                KLog.eLog(e);
                            }
                        }
                    }
                }
            }
            // Fetches classID3 50 ms after the tabs are built. getProduct serves a class that is
            // already loaded from memory.
            HandlerUtils.runOnUiThreadDelayed(() -> getProduct(classID3), 50);
        });
    }

    private void selectCategory(String classID3) {
        //找到现在加载完这个数据,改变左边分类的背景色
        String parentID = "";
        CategoryModel model = listTopC.get(cIDI1);
        List<CategoryModel> list = model.getListCategory3();
        for (int i = 0; i < list.size(); i++) {
            CategoryModel m = list.get(i);
            if (classID3.equals(m.getID())) {
                parentID = m.getParentID();
                break;
            }
        }
        if (!KUtils.isNull(parentID)) {
            List<CategoryModel> listCategory = model.getListCategory();
            for (int i = 0; i < listCategory.size(); i++) {
                CategoryModel m = listCategory.get(i);
                if (parentID.equals(m.getID())) {
                    // Acts only when the left entry changes, which avoids rebuilding the tabs on
                    // every idle scroll within one group.
                    if (cIDI2 != i) {
                        cIDI2 = i;
                        int k = i;
                        HandlerUtils.runOnUiThread(() -> {
                            adapterLeft.setItemBg(k);
                            leftItemClick(k, m);
                        });
                    }
                    break;
                }
            }
        }
        HandlerUtils.runOnUiThread(() -> {
            for (int i = 0; i < listTabCurrent.size(); i++) {
                CategoryModel m = listTabCurrent.get(i);
                if (m.getID().equals(classID3)) {
                    // Selects a tab only when its index exists in the tab layout.
                    if (i < tabs_container.getTabCount()) {
                        int k = i;
                        TabLayout.Tab tab = tabs_container.getTabAt(k);
                        if (tab != null) {
                            tab.select();
                        }
                        break;
                    }
                }
            }
        });
    }

    //当点击分类的时候执行
    private void triggerScrollGoods() {
        // Scrolls to the first section that holds a product of classID3; sections without products
        // cannot match. If none matches, scrollGoods stays set for a later retry.
        HandlerUtils.runOnUiThread(() -> {
            List<CategoryModel> list = listTopC.get(cIDI1).getListCategory3();
            for (int i = 0; i < list.size(); i++) {
                List<ProductModel> listProduct = list.get(i).getListProduct();
                for (int j = 0; j < listProduct.size(); j++) {
                    ProductModel m = listProduct.get(j);
                    String ls3 = KUtils.emptyStringIfNull(classID3);
                    if (ls3.equals(m.getClassID())) {
                        try {
                            layoutManagerGoods.scrollToPositionWithOffset(i, 0);
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                        scrollGoods = false;
                        return;
                    }
                }
            }
        });
    }

    private void scrollGoodsEnd(RecyclerView recyclerView) {
        // Acts only after real movement, a valid top index and no request in flight. isScrolling
        // is reset at the end either way.
        if (isScrolling && cIDI1 < listTopC.size()) {
            if (!isBusy) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int firstItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (cIDI1 < listTopC.size()) {
                        list = listTopC.get(cIDI1).getListCategory3();
                    }
                    // Tabs and left list are synced to the first visible section only when no
                    // programmatic jump is pending, so a jump is not undone mid-way.
                    if (firstItem >= 0 && firstItem < list.size() && !scrollGoods) {
                        if (!list.get(firstItem).getListProduct().isEmpty()) {
                            String classID3 = list.get(firstItem).getListProduct().get(0).getClassID();
                            HandlerUtils.runOnUiThread(() -> selectCategory(classID3));
                        }
                    }
                    // Prefetches up to two sections above and two below that are unloaded or
                    // empty. For example, with firstItem 5 and 7 sections, it checks sections 4, 3
                    // and 6. The calls made after the first may be queued by getProduct, and the
                    // visible section itself is not fetched here.
                    HandlerUtils.runOnUiThread(() -> {
                        if (firstItem > 0) {
                            if (list.size() > firstItem - 1) {
                                CategoryModel model = list.get(firstItem - 1);
                                if (!model.isLoad() || model.getListProduct().isEmpty()) {
                                    getProduct(model.getID());
                                }
                            }
                        }
                        if (firstItem > 1) {
                            if (list.size() > firstItem - 2) {
                                CategoryModel model = list.get(firstItem - 2);
                                if (!model.isLoad() || model.getListProduct().isEmpty()) {
                                    getProduct(model.getID());
                                }
                            }
                        }
                        // 检查下一个分类
                        if (firstItem + 1 < list.size()) {
                            CategoryModel model = list.get(firstItem + 1);
                            if (!model.isLoad() || model.getListProduct().isEmpty()) {
                                getProduct(model.getID());
                            }
                        }
                        if (firstItem + 2 < list.size()) {
                            CategoryModel model = list.get(firstItem + 2);
                            if (!model.isLoad() || model.getListProduct().isEmpty()) {
                                getProduct(model.getID());
                            }
                        }
                    });
                }
            }
        }
        isScrolling = false;
    }

    /**
     * Appends the page to the first section whose id equals classId and marks it loaded. Tabs at
     * the same indices with that id are marked loaded too, and the scan stops at the section
     * count.
     */
    private void tabLoadChange(String classId, List<ProductModel> list) {
        //当前的加载分类下所有tab
        List<CategoryModel> tabModelList = listTopC.get(cIDI1).getListCategory3();
        //改变所有加载完的数据的状态
        boolean isSuccess = false;
        for (int i = 0; i < tabModelList.size(); i++) {
            try {
                CategoryModel model = tabModelList.get(i);
                if (model.getID().equals(classId)) {
                    //改变现在加载分类的状态
                    if (!isSuccess) {
                        model.setLoad(true);
                        model.getListProduct().addAll(list);
                        isSuccess = true;
                    }
                }
                if (i < listTabCurrent.size()) {
                    CategoryModel tabModel2 = listTabCurrent.get(i);
                    if (tabModel2.getID().equals(classId)) {
                        tabModel2.setLoad(true);
                    }
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    }

    /**
     * Returns false only for a class in the current top category that is loaded and has products.
     * Unknown ids return true.
     */
    private boolean shouldLoadCategoryData(String ID) {
        if (cIDI1 < listTopC.size()) {
            List<CategoryModel> list = listTopC.get(cIDI1).getListCategory3();
            for (CategoryModel m : list) {
                if (m.getID().equals(ID)) {
                    //如果商品已经有数据, 不在加载
                    return !m.isLoad() || m.getListProduct().isEmpty();
                }
            }
        }
        return true;
    }

    /**
     * Drops queued ids whose class in the current top category is loaded and has products. Ids
     * that match no class stay queued.
     */
    private void clearUnnecessaryRequests() {
        for (Iterator<String> iterator = listQueue.iterator(); iterator.hasNext(); ) {
            String s = iterator.next();
            if (cIDI1 < listTopC.size()) {
                List<CategoryModel> list = listTopC.get(cIDI1).getListCategory3();
                for (CategoryModel model : list) {
                    if (model.getID().equals(s)) {
                        if (model.isLoad() && !model.getListProduct().isEmpty()) {
                            iterator.remove();
                        }
                        break;
                    }
                }
            }
        }
    }

    private LocalBroadcastManager broadcastManager;

    /**
     * Listens through the local broadcast manager for a store change and for the two login
     * broadcasts.
     */
    private void receiveStoreChange() {
        broadcastManager = LocalBroadcastManager.getInstance(mActivity);
        IntentFilter intent = new IntentFilter();
        intent.addAction("store_change");
        intent.addAction("login_success");
        intent.addAction("login_success_no_auto");
        broadcastManager.registerReceiver(mStoreChangeReceiver, intent);
    }

    /**
     * A store change whose extra equals "store_change" discards the cart animation and reloads the
     * tree for the new store. Both login actions replay a pending add-to-cart, and
     * login_success_no_auto also reloads unless a product request is in flight.
     */
    private final BroadcastReceiver mStoreChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "store_change":
                        String status = intent.getStringExtra("store_change");
                        if ("store_change".equals(status)) {
                            addCarAnimation = null;
                            getCategoryDataAll();
                        }
                        break;
                    case "login_success":
                        loginRefresh();
                        break;
                    case "login_success_no_auto":
                        loginRefresh();
                        getData();
                        break;
                    default:
                        break;
                }
            }
        }
    };

}
