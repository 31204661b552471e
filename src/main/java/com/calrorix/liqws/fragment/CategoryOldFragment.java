/*
 * Shows a three-level category browser beside a product list: a horizontal top row, a left column
 * of second-level categories and a tab strip of third-level categories, all filled from one
 * category request started by getData. Products are fetched for one third-level id at a time. Each
 * page is appended to the product list owned by the selected top category and sorted into tab
 * order, and each success starts the next queued or not-yet-loaded id, so a left category's tabs
 * fill in one after another. Top clicks, left clicks, tab taps and filter picks set scrollGoods so
 * the list jumps to the chosen tab's products; a settled user scroll works the other way, moving
 * the selections to match the first visible product and loading the next or previous category at
 * the ends. isBusy, listQueue and loadingClassID3 are shared by getProduct and the product
 * callbacks, and getProduct queues any id asked for while isBusy is set instead of sending a
 * second request.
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
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.view.PWCategoryTab;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 分类
 */

public class CategoryOldFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private EditText et_search;
    private TextView tv_youhui, tv_search, tv_nodata;

    /**
     * Selected ids at the top, left and tab levels; classID3 is the id reloaded by onRefresh and
     * the group that triggerScrollGoods scrolls to.
     */
    private String classID1 = "";
    private String classID2 = "";
    private String classID3 = "";
    /**
     * Sent as OrderKey and OrderBy with each product request; an empty value is left out of the
     * request, as happens after initAdapter finds no top categories.
     */
    private String orderKey = "SALETOTAL";
    private String orderBy = "DESC";

    /**
     * Second-level categories of the current top category, shown in the left column and also
     * handed to the product adapter together with classIDIndex2.
     */
    private List<CategoryModel> listLeft = new ArrayList<>();
    /**
     * Headers for the top row; their checked flags are what selectCategory reads and rewrites to
     * mark the current top category.
     */
    private List<JsPageContentDetailBean> listTopH = new ArrayList<>();
    /**
     * Each entry owns the product list that every page loaded under it is appended to;
     * classIDIndex1 picks the entry that is shown.
     */
    private List<CategoryModel> listTopC = new ArrayList<>();//分类的子分类
    private List<CategoryModel> listTabCurrent = new ArrayList<>();//分类的子分类的子分类
    /**
     * Replaced as a whole by the category response; its isLoad flags decide whether getProduct
     * sends a request, and its positions give the order in which products are sorted.
     */
    private List<CategoryModel> listTabAll = new ArrayList<>();//所有tab，主要是所有之前没加载过的tab
    /**
     * Filled by getProduct while a request is in flight, so the same id can appear more than once;
     * each success removes every copy of the id just loaded.
     */
    private List<String> listQueue = new ArrayList<>();//待加载的tab
    private ImageView iv_clear, iv_tab_more;

    private RecyclerView recycler_view_left, recycler_view_goods, recycler_view_top;
    public HomeCategoryAdapter adapterTop;
    private GoodsListAdatper adapterProduct;
    private CategoryTabAdapter adapterLeft;
    private ProductListProtocol proProduct;
    private IResponseCB<DSModel<ProductModel>> cbProduct;
    private CategoryANewProtocol proCategoryAll;
    private IResponseCB<DSModel<CategoryModel>> cbCategoryAll;
    private View view_product1;
    private View view_search;


    private LinearLayoutManager layoutManager;
    /**
     * Set to 1 by a cart button press so loginRefresh can repeat that add after a login; -1 means
     * nothing is waiting.
     */
    private int netRequestType = -1;
    private Drawable draPriceUp, draPriceDown, draDefault, draCar;

    /**
     * classIDIndex1 indexes listTopC and classIDIndex2 indexes listLeft; classIDIndex3 holds the
     * tab model's getIndex value, not its position in the tab strip.
     */
    private int classIDIndex1 = 0;
    private int classIDIndex2 = 0;
    private int classIDIndex3 = 0;

    private TextView tv_msg_count;

    private CarFragment carFragment;

    private TabLayout tabs_container;
    private TextView tv_price;

    private TextView tv_sales;

    private LinearLayout ll_youhui, ll_sales, ll_price;
    private RelativeLayout rl_search;
    private ImageView iv_add_car;
    private PWCategoryTab pwCategoryTab;
    private PWAddCarAnimation addCarAnimation;
    /**
     * dy of the most recent onScrolled call; its sign decides at idle whether the next or the
     * previous category is loaded.
     */
    private int scrollDy = 0;
    /**
     * Set by the product callback's onStart and cleared on success or failure; while it is set,
     * getData and onRefresh return at once, scrollGoodsEnd does nothing and getProduct queues ids.
     */
    private boolean isBusy = false;
    private boolean isScrolling = false;//是否滚动
    private boolean isRefresh = false;//是否是刷新
    private boolean isChangePosition = true;//点击价格、销量、优惠 是否重置查询位置
    /**
     * Set by user-driven selections so the list is scrolled to the chosen tab's products; cleared
     * once triggerScrollGoods finds them, on failure or on an upward step, and while set
     * scrollGoodsEnd does not move the selections.
     */
    private boolean scrollGoods = false;
    private boolean selectCategory1 = false;
    private boolean selectCategory2 = false;
    private boolean selectCategory3 = false;
    /**
     * Arguments of the last cart press, kept so loginRefresh can send the same add again.
     */
    private String productId = "";
    private String changeNum = "1";
    private ProductModel productCurrent;//添加购物车的商品信息

    /**
     * Number of non-empty pages received since the last top click or refresh; above 1 the adapter
     * is told about a range insert instead of a full rebind.
     */
    private int loadTimes;
    /**
     * loadingClassID3 is the id of the last request getProduct sent; on success it marks an empty
     * page as loaded, locates where the new rows start and is removed from the queue.
     */
    private String loadingClassID1, loadingClassID2, loadingClassID3, priorLoadClassID, nextLoadClassID; //正在加载的id

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_good_list_new;
    }

    @Override
    protected void setBack(TextView tv_back) {
        tv_back.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setTitle(TextView tv_title) {

    }

    @Override
    public void onClick(View v) {
        if (v == rl_search) {
            mActivity.getMainRouter().openSearch("");
        } else if (v == ll_sales || v == tv_sales) {// 销量
            // Sorting is applied locally by adapterProduct.sort; orderKey and orderBy only change
            // the product requests sent afterwards.
            orderKey = "SALETOTAL";
            orderBy = "DESC";
            isChangePosition = false;
            tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_sales.setTextColor(mActivity.getResources().getColor(R.color.red));

            adapterProduct.sort(1);
        } else if (v == tv_price || v == ll_price) {// 价格
            initTvSelect(tv_price);
            orderKey = "MEMBERPRICE";
            // Toggles the direction: empty or DESC becomes ASC with the ascending icon, anything
            // else becomes DESC, so the first price tap after sales sorts ascending.
            if (TextUtils.isEmpty(orderBy) || orderBy.equals("DESC")) {
                orderBy = "ASC";
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceDown, null);
            } else {
                orderBy = "DESC";
                tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draPriceUp, null);
            }

            tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_price.setTextColor(mActivity.getResources().getColor(R.color.red));
            tv_sales.setTextColor(mActivity.getResources().getColor(R.color.black));
            isChangePosition = false;
            adapterProduct.sort(3);
        } else if (v == ll_youhui) {//优惠
            tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.red));
            tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
            tv_price.setTextColor(mActivity.getResources().getColor(R.color.black));
            tv_sales.setTextColor(mActivity.getResources().getColor(R.color.black));
            adapterProduct.sort(2);
        } else if (v == tv_search) {
            mActivity.changeFragment(carFragment);
        } else if (v == et_search || v == view_search) {
            changeFra();
        } else if (v == iv_tab_more) {//筛选
            listChildModel.clear();
            for (CategoryModel model : listTabCurrent) {
                FilterChildModel model1 = new FilterChildModel();
                model1.setClassName(model.getClassName());
                model1.setID(model.getID());
                listChildModel.add(model1);
            }
            pwCategoryTab.showPopAwindow(listChildModel);
        }
    }

    @Override
    protected void initBroadcast() {
    }

    /**
     * Runs only when this fragment is the one shown and the last cart press left netRequestType at
     * 1, replaying the add with the product, id, quantity and button view saved by the cart click.
     */
    @Override
    protected void loginRefresh() {
        //登录之后重新调用添加购物车接口
        if (getClass().getSimpleName().equals(mActivity.getShowFragment()) && netRequestType == 1) {
            // Reset before the call so a single cart press is replayed at most once.
            netRequestType = -1;
            mActivity.addCar(productId, "", changeNum,
                    productCurrent != null ? productCurrent.getPromotionID() : "", (MaterialTextView) tv_msg_count, addCarAnimation, iv_add_car instanceof ShapeableImageView ? (ShapeableImageView) iv_add_car : null, true, "", productCurrent != null ? productCurrent.isSPU() : "", productCurrent != null ? productCurrent.getMainSupplierID() : "", false);
        }
    }

    @Override
    protected void initView(View view) {
        getArguments();

        // draPriceDown holds the ascending icon and is shown with orderBy ASC; draPriceUp holds
        // the descending one.
        draPriceUp = getResources().getDrawable(R.drawable.ic_filter_sort_desc);
        draPriceDown = getResources().getDrawable(R.drawable.ic_filter_sort_asc);
        draDefault = getResources().getDrawable(R.drawable.ic_filter_sort_default);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        tv_price = view.findViewById(R.id.tv_price);
        tv_price.setOnClickListener(this);
        ll_price = view.findViewById(R.id.ll_price);
        ll_price.setOnClickListener(this);
        ll_youhui = view.findViewById(R.id.ll_youhui);
        ll_youhui.setOnClickListener(this);
        tv_youhui = view.findViewById(R.id.tv_youhui);
        rl_search = view.findViewById(R.id.rl_search);

        tv_search = view.findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);
        tv_search.setText("");
        tv_msg_count = view.findViewById(R.id.tv_msg_count);
        iv_clear = view.findViewById(R.id.iv_clear);
        iv_clear.setVisibility(View.GONE);
        ll_sales = view.findViewById(R.id.ll_sales);
        ll_sales.setOnClickListener(this);
        tv_sales = view.findViewById(R.id.tv_sales);
        tv_sales.setOnClickListener(this);
        view_search = view.findViewById(R.id.view_search);
        view_search.setOnClickListener(this);

        // Sales starts highlighted, matching the default order of SALETOTAL DESC.
        initTvSelect(tv_sales);

        recycler_view_left = view.findViewById(R.id.recycler_view_left);
        recycler_view_goods = view.findViewById(R.id.recycler_view_goods);
        recycler_view_top = view.findViewById(R.id.recycler_view_top);
        tabs_container = view.findViewById(R.id.tabs_container);

        iv_tab_more = view.findViewById(R.id.iv_tab_more);
        iv_tab_more.setOnClickListener(this);

        recycler_view_goods.setLayoutManager(layoutManager);
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false);
        recycler_view_left.setLayoutManager(linearLayoutManager2);
        adapterLeft = new CategoryTabAdapter(mActivity, listLeft);
        adapterLeft.setItemBg(-1);
        recycler_view_left.setAdapter(adapterLeft);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_top.setLayoutManager(linearLayoutManager3);
        // Starts empty; initTop supplies the headers once the category response arrives.
        adapterTop = new HomeCategoryAdapter(mActivity, new ArrayList<>(), 9);
        recycler_view_top.setAdapter(adapterTop);

        swipe_container.setProgressViewOffset(true, 100, 600);
        // Starts empty and is rebound to the selected top category's product list on each load or
        // top click.
        adapterProduct = new GoodsListAdatper(mActivity, new ArrayList<>(), 1, listLeft, 0);
        recycler_view_goods.setAdapter(adapterProduct);
        swipe_container.setOnRefreshListener(this);

        et_search = view.findViewById(R.id.et_search);
        et_search.setOnClickListener(this);

        tv_nodata = view.findViewById(R.id.tv_nodata);
        draCar = mActivity.getResources().getDrawable(R.drawable.car_white);
        view_product1 = view.findViewById(R.id.view_product1);

        // The search box cannot be edited here; taps open the search screen with its current text
        // through changeFra.
        et_search.setCursorVisible(false);
        et_search.setFocusable(false);
        et_search.setFocusableInTouchMode(false);
        et_search.setOnClickListener(this);

        pwCategoryTab = new PWCategoryTab(mActivity, recycler_view_top);
        // Selects the tab whose id matches the picked filter, with scrollGoods set so
        // onTabSelected loads it when needed and scrolls to it; an id with no matching tab does
        // nothing.
        pwCategoryTab.setOnSuccess(s -> {
            for (int i = 0; i < listTabCurrent.size(); i++) {
                if (listTabCurrent.get(i).getID().equals(s)) {
                    scrollGoods = true;
                    tabs_container.getTabAt(i).select();
                    break;
                }
            }
        });

        addCarAnimation = new PWAddCarAnimation(mActivity, tv_search);
        // Saves the product, id, quantity 1 and button view and sets netRequestType to 1, so
        // loginRefresh can replay this add if a login comes first.
        adapterProduct.setOnCarClick((v, position, productId, productModel) -> {
            productCurrent = productModel;
            mActivity.addCar(productId, "", "1",
                    productModel != null ? productModel.getPromotionID() : "", (MaterialTextView) tv_msg_count, addCarAnimation, v instanceof ShapeableImageView ? (ShapeableImageView) v : null, true, "", productModel != null ? productModel.isSPU() : "", productModel != null ? productModel.getMainSupplierID() : "", false);
            this.productId = productId;
            changeNum = "1";
            netRequestType = 1;
            iv_add_car = v;
        });

        // Resets loadTimes and empties the queue and calls proProduct.cancle before switching, so
        // ids queued for the previous top category are not requested afterwards.
        adapterTop.setItemClick((position, model) -> {
            scrollGoods = true;
            classIDIndex1 = position;
            loadTimes = 0;
            listQueue.clear();
            proProduct.cancle();
            topItemClick(model.getID(), true);
        });

        // Rebuilds the tabs for the clicked category with isLeft false, so selectCategory only
        // highlights the left item instead of rebuilding the tabs a second time.
        adapterLeft.setOnItemClick((v, position, model) -> {
            scrollGoods = true;

            leftItemClick(position, model, true, false, true);
        });

        tabs_container.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tag is the CategoryModel set by initTab. The tab is loaded only if
                // listTabAll says it is not, and getProduct queues it while busy; if its products
                // are not there yet, triggerScrollGoods leaves scrollGoods set and onSuccess tries
                // again.
                classID3 = ((CategoryModel) tab.getTag()).getID();
                classIDIndex3 = ((CategoryModel) tab.getTag()).getIndex();

                for (CategoryModel model : listTabAll) {
                    if (model.getID().equals(classID3) && !model.isLoad()) {
                        //没加载过的那个tab，加载一下
                        getProduct(classID3);
                    }
                }

                if (scrollGoods) {
                    triggerScrollGoods();
                    return;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Dragging and flinging set isScrolling, so only scrolls the user starts reach the
        // selection and paging logic in scrollGoodsEnd on idle.
        recycler_view_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE: //当屏幕停止滚动时
                        scrollGoodsEnd(recyclerView);
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING: //当屏幕正在被拖动时
                        isScrolling = true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING://由于用户的操作，屏幕产生惯性滑动时
                        isScrolling = true;
                        break;
                }
            }

            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDy = dy;
            }
        });
        // Built once with show_bottom false and shown when tv_search is clicked.
        carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bottom", false);
        carFragment.setArguments(bundle);

        receiveCarChange();
    }

    @Override
    protected void initData() {
        proProduct = new ProductListProtocol(mActivity, true, null);
        cbProduct = new IResponseCB<DSModel<ProductModel>>() {
            @Override
            public void onSuccess(DSModel<ProductModel> response) {
                // A null response or list only stops the refresh spinner; the queue and sweep
                // below are not reached, so the chain of loads stops here.
                isBusy = false;
                if (response == null || response.list == null) {
                    swipe_container.setRefreshing(false);
                    return;
                }

                int size = 0;
                int start = 0;

                // On refresh the old products are cleared only when the first answer arrives, so
                // they stay visible until then, and the list returns to the top.
                if (isRefresh) {
                    loadTimes = 0;
                    listTopC.get(classIDIndex1).getListProduct().clear();
                    isRefresh = false;
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }

                if (response.list != null) {//有数据的话就再加载这个id的数据
                    if (response.list.size() > 0) {
                        loadTimes++;
                        // Every product in the page gets the listTabAll position of the first
                        // product's class. For example, if that class sits at position 5, all rows
                        // get 5 and sort after rows from positions 0 to 4.
                        int order = tabLoadChange(response.list.get(0).getClassID());
                        for (int i = 0; i < response.list.size(); i++) {
                            response.list.get(i).setClassIdIndex(order);
                        }
                    } else {//这是该分类下无数据的情况，直接改为加载过
                        // An empty page still marks the requested id as loaded, so the sweep below
                        // will not request it again.
                        tabLoadChange(loadingClassID3);
                    }

                    // Pages go to the top category selected when the answer arrives; the sort that
                    // follows is stable, so rows of one tab keep the server's order.
                    listTopC.get(classIDIndex1).getListProduct().addAll(response.list);

                    //从小到大排序
                    Collections.sort(listTopC.get(classIDIndex1).getListProduct(), (o1, o2) -> o1.getClassIdIndex() - o2.getClassIdIndex());

                    //第多少个位置添加
                    for (int i = 0; i < listTopC.get(classIDIndex1).getListProduct().size(); i++) {
                        // Finds the first row of the loaded id after sorting. For example, with 10
                        // rows from position 2 and a new page of 4 rows from position 5, start is
                        // 10 and size is 4.
                        if (listTopC.get(classIDIndex1).getListProduct().get(i).getClassID().equals(loadingClassID3)) {
                            start = i;
                            break;
                        }
                    }
                    size = response.list.size();//添加数量
                }

                adapterProduct.setData(listTopC.get(classIDIndex1).getListProduct());
                if (listLeft != null) {
                    adapterProduct.setCategoryData(listLeft, classIDIndex2);
                }

                // The first page rebinds everything; later pages report only the inserted range,
                // for example rows 10 to 13 in the case above.
                if (loadTimes > 1) {
                    adapterProduct.notifyItemRangeInserted(start, size);
                } else {
                    adapterProduct.notifyDataSetChanged();
                }
                // Retries a pending tab scroll now that more rows exist; the first page is covered
                // by the full rebind instead.
                if (scrollGoods && loadTimes > 1) {
                    triggerScrollGoods();
                }
                swipe_container.setRefreshing(false);

                //队列里就不继续请求了
                for (Iterator<String> it = listQueue.iterator(); it.hasNext(); ) {
                    // Every copy of the id just loaded is removed, since getProduct can queue the
                    // same id several times while busy.
                    String id = it.next();
                    if (id.equals(loadingClassID3)) {
                        it.remove();
                    }
                }

                // Queued ids go first; after the removal above no entry equals loadingClassID3, so
                // the first entry is requested, and the return skips the sweep below.
                if (listQueue.size() > 0) {
                    for (int i = 0; i < listQueue.size(); i++) {
                        if (!listQueue.get(i).equals(loadingClassID3)) {
                            getProduct(listQueue.get(i));
                            break;
                        }
                    }
                    return;
                }

                //未加载的id地加载一下
                for (int i = 0; i < listTabCurrent.size(); i++) {
                    // With the queue empty, the first tab of the current left category not marked
                    // as loaded is requested, so tabs load in strip order.
                    if (!listTabCurrent.get(i).isLoad()) {
                        getProduct(listTabCurrent.get(i).getID());
                        break;
                    }
                }
            }

            @Override
            public void onFailure(ErrorModel error) {
                // A failed refresh empties the list; the no-data text shows whenever the current
                // list is empty, and a pending tab scroll is dropped.
                swipe_container.setRefreshing(false);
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

            @Override
            public void onStart() {
                isBusy = true;
            }
        };

        proCategoryAll = new CategoryANewProtocol(mActivity, null);
        cbCategoryAll = new IResponseCB<DSModel<CategoryModel>>() {

            @Override
            public void onSuccess(DSModel<CategoryModel> response) {
                // listTabAll must be replaced before initAdapter, because initTab, getProduct and
                // selectCategory all look ids up in it.
                swipe_container.setRefreshing(false);
                listTabAll = response.listTwo;

                initAdapter(response);
            }

            @Override
            public void onFailure(ErrorModel error) {
                swipe_container.setRefreshing(false);
            }

            @Override
            public void onStart() {
                // The spinner is shown for the category request and hidden on either outcome.
                swipe_container.setRefreshing(true);
            }
        };
    }


    @Override
    protected void getData() {
        // Skipped while a product request is in flight.
        if (isBusy) return;
        getCategoryDataAll();
    }

    @Override
    public void onRefresh() {
        if (isBusy)
            return;

        // Clearing every load flag lets getProduct send classID3 again and lets the sweep after
        // the first page reload the other tabs of the left category.
        for (int i = 0; i < listTabAll.size(); i++) {
            listTabAll.get(i).setLoad(false);
        }

        isRefresh = true;
        listQueue.clear();
        getProduct(classID3);
    }

    /**
     * Queues the id while busy; otherwise returns without a request if listTabAll marks it as
     * loaded, and else sends it with the current order settings and remembers it in
     * loadingClassID3.
     */
    private void getProduct(String classID3) {
        if (isBusy) {
            listQueue.add(classID3);
            return;
        }

        for (int i = 0; i < listTabAll.size(); i++) {
            // Prefixing with "" turns a null id into the text "null", so the comparison cannot
            // throw.
            if (("" + classID3).equals(listTabAll.get(i).getID()) && listTabAll.get(i).isLoad()) {//这一项加载过，就不请求数据了
                return;
            }
        }

        this.loadingClassID3 = classID3;
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderKey)) {
            params.put("OrderKey", orderKey);
        }
        if (!TextUtils.isEmpty(orderBy)) {
            params.put("OrderBy", orderBy);
        }
        params.put("ClassID", classID3);
        params.put("MainSupplierID", MyApplication.getStore().getID() + "");
        proProduct.getData(classID3, 0, MyApplication.myConfig.urlAPIFormat("api/Product/ProductSearchByClassID"), params, cbProduct);
    }

    /**
     * Clears all four lists before refilling them; the first header is checked and the left column
     * takes the children of the first listTopC entry, staying empty when there is none.
     */
    private void initTop(DSModel<CategoryModel> response) {
        listTopH.clear();
        listTopC.clear();
        listLeft.clear();
        listTabCurrent.clear();
        // Unchecked cast: response.obj must hold JsPageContentDetailBean items.
        listTopH.addAll((List<JsPageContentDetailBean>) response.obj);
        listTopC.addAll(response.list);
        if (listTopH.size() > 0) {
            listTopH.get(0).setChecked(true);
        }
        adapterTop.setData(listTopH);
        adapterTop.notifyDataSetChanged();
        if (listTopC.size() > 0) {
            listLeft.addAll(listTopC.get(0).getListCategory());
        }
    }

    /**
     * Checks the first left item and shows its children as the current tabs; an empty left column
     * leaves no tabs.
     */
    private void initLeft() {
        adapterLeft.setData(listLeft);
        adapterLeft.notifyDataSetChanged();
        listTabCurrent.clear();
        if (listLeft.size() > 0) {
            listTabCurrent.addAll(listLeft.get(0).getListCategory());
        }
        if (listLeft.size() > 0) {
            listLeft.get(0).setChecked(true);
        }
    }

    /**
     * initTab at the end of this chain selects the first tab and requests its products, so the top
     * row, left column and tabs must already be filled.
     */
    private void initAdapter(DSModel<CategoryModel> response) {
        initTop(response);
        initLeft();
        initTab(true, true, true);
        view_product1.setVisibility(View.GONE);
        orderKey = "SALETOTAL";
        orderBy = "DESC";
        tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, draDefault, null);
        tv_price.setTextColor(mActivity.getResources().getColor(R.color.black));
        tv_youhui.setTextColor(mActivity.getResources().getColor(R.color.black));
        tv_sales.setTextColor(mActivity.getResources().getColor(R.color.red));

        // Without top categories the placeholder view is shown and the order parameters are
        // cleared, so later requests leave them out.
        if (listTopC.size() == 0) {
            view_product1.setVisibility(View.VISIBLE);
            orderKey = "";
            orderBy = "";
        }
    }

    /**
     * Looks the top category up by id; when none matches, the left column stays empty and
     * classIDIndex1 keeps the value set before the call.
     */
    private void topItemClick(String classID1, boolean isSelect2) {
        this.selectCategory2 = isSelect2;
        this.classID1 = classID1;
        listLeft.clear();
        for (int i = 0; i < listTopC.size(); i++) {
            if (("" + classID1).equals(listTopC.get(i).getID())) {
                classIDIndex1 = i;
                listLeft.addAll(listTopC.get(i).getListCategory());
                adapterLeft.setItemBg(0);
                selectCategory2 = false;
                if (listLeft.size() > 0) {
                    // isTop false leaves the top row highlighting as the click set it, while the
                    // first left category's tabs are built.
                    leftItemClick(0, listLeft.get(0), false, true, true);
                }
                break;
            }
        }
        // Shows the products already cached for this top category, so pages loaded on an earlier
        // visit appear at once.
        adapterProduct.setData(listTopC.get(classIDIndex1).getListProduct());
        adapterProduct.notifyDataSetChanged();
    }

    /**
     * Replaces the tabs with the children of the given left category and passes the three flags
     * through to initTab and then selectCategory.
     */
    private void leftItemClick(int position, CategoryModel model, boolean isTop, boolean isLeft, boolean isTab) {
        listTabCurrent.clear();
        listTabCurrent.addAll(model.getListCategory());
        classID2 = model.getID();
        initTab(isTop, isLeft, isTab);
    }

    private TextView tvLast = null;

    /**
     * tvLast remembers which label was last turned red so it can be reset to black on the next
     * call.
     */
    private void initTvSelect(TextView v) {
        if (tvLast != null) {
            tvLast.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
        v.setTextColor(mActivity.getResources().getColor(R.color.red));
        tvLast = v;
    }

    /**
     * Asks for the whole category tree of the current store; the answer goes to cbCategoryAll.
     */
    private void getCategoryDataAll() {
        Map<String, String> params = new HashMap<>();
        params.put("MainSupplierID", MyApplication.getStore().getID() + "");
        proCategoryAll.getData(MyApplication.myConfig.urlAPIFormat("api/Supplier/SupplierClassShowListGet"), params, cbCategoryAll);
    }

    private void changeFra() {
        mActivity.getMainRouter().openSearch(et_search.getText().toString());
    }

    private List<FilterChildModel> listChildModel = new ArrayList<>();

    BroadcastReceiver mCarChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Updates the cart badge only when the intent carries the matching extra and
            // Utils.carQty is not empty.
            if ("car_num_change".equals(intent.getStringExtra("car_num_change")) && !TextUtils.isEmpty(Utils.carQty)) {
                tv_msg_count.setText(Utils.carQty);

            }
        }

    };

    /*
     * 接收购物车数量变化通知
     */
    LocalBroadcastManager broadcastManager;

    /**
     * Registered in initView and unregistered in onDestroyView, so the receiver lives as long as
     * the view.
     */
    private void receiveCarChange() {
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("car_num_change");
        broadcastManager.registerReceiver(mCarChangeReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mCarChangeReceiver);
        }
        super.onDestroyView();
    }

    /**
     * 设置分类
     */
    private void initTab(boolean isTop, boolean isLeft, boolean isTab) {
        // TabLayout selects the first tab added to an empty layout, so onTabSelected runs for it
        // during this loop.
        tabs_container.removeAllTabs();
        for (int i = 0; i < listTabCurrent.size(); i++) {
            TabLayout.Tab newTab = tabs_container.newTab();

            newTab.setText(listTabCurrent.get(i).getClassName());
            newTab.setTag(listTabCurrent.get(i));
            tabs_container.addTab(newTab);
            // The first tab becomes the current third-level id and the one requested after the
            // loop.
            if (i == 0) {//主动请求第一个tab的数据
                classID3 = listTabCurrent.get(0).getID();
                classIDIndex3 = listTabCurrent.get(0).getIndex();
            }
            try {
                //给每个tab添加点击事件
                Class c = newTab.getClass();
                Field f = c.getDeclaredField("view");
                f.setAccessible(true);// 设置些属性是可以访问的

                View v = (View) f.get(newTab);// 得到此属性的值
                if (v == null) {
                    return;
                }

                v.setTag(listTabCurrent.get(i));
                v.setOnClickListener(v1 -> {
                    scrollGoods = true;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Products are only requested when top categories exist, since the results are stored in
        // listTopC.
        if (listTopC.size() > 0) {
            getProduct(classID3);
        }

        // Called with isLeft false from leftItemClick, so a selectCategory that rebuilds the tabs
        // ends after one nested round instead of recursing again.
        selectCategory(classID3, isTop, isLeft, isTab);
    }

    /**
     * 根据分类id选中对应的左侧分类、tab和顶部分类
     *
     * @param classId
     */
    private void selectCategory(String classId, boolean isTop, boolean isLeft, boolean isTab) {
        // Walks upward: the tab id's parent comes from listTabAll and matches a left item, whose
        // parent in turn matches a top header.
        String parentID = "";
        String classID = "" + classId;
        for (int i = 0; i < listTabAll.size(); i++) {
            if (classID.equals(listTabAll.get(i).getID())) {
                parentID = listTabAll.get(i).getParentID();
                break;
            }
        }

        //选择Left
        String parent2ID = "";
        if (!TextUtils.isEmpty(parentID)) {
            for (int i = 0; i < listLeft.size(); i++) {
                if (parentID.equals(listLeft.get(i).getID())) {
                    parent2ID = listLeft.get(i).getParentID();
                    classIDIndex2 = i;
                    classID2 = parentID;
                    adapterLeft.setItemBg(i);
                    // Rebuilding the tabs here passes isLeft false through leftItemClick and
                    // initTab, which stops the next selectCategory from doing it again.
                    if (isLeft) {
                        leftItemClick(i, listLeft.get(i), true, false, true);
                    }
                    break;
                }
            }
        }

        //选择Tab
        for (int i = 0; i < listTabCurrent.size(); i++) {
            if (listTabCurrent.get(i).getID().equals(classID)) {
                // Guards against tabs that are not in the strip, since listTabCurrent can be
                // changed without rebuilding the tabs.
                if (i < tabs_container.getTabCount()) {
                    if (isTab) {
                        tabs_container.getTabAt(i).select();
                    }
                }
                break;
            }
        }

        //选择Top
        if (!TextUtils.isEmpty(parent2ID)) {
            for (int i = 0; i < listTopH.size(); i++) {
                if (parent2ID.equals(listTopH.get(i).getID())) {
                    // The matching header is checked and scrolled into view only if it was not
                    // checked already; every other header is unchecked, and nothing changes when
                    // no left parent was found.
                    if (!listTopH.get(i).isChecked() && isTop) {
                        this.classID1 = parent2ID;
                        listTopH.get(i).setChecked(true);
                        adapterTop.setItemBg(i);
                        //当前top选中的item滚动到指定位置
                        recycler_view_top.scrollToPosition(i);
                    }
                } else {
                    listTopH.get(i).setChecked(false);
                }
            }
        }
    }

    private void triggerScrollGoods() {
        // Scrolls to the first row of classID3 found past index 0, or three rows beyond it when
        // that stays inside the list. With 20 rows and a match at 10 the target is 13; a match at
        // 18 scrolls to 18. A match only at 0 leaves scrollGoods set.
        for (int i = 0; i < listTopC.get(classIDIndex1).getListProduct().size(); i++) {
            if (("" + classID3).equals(listTopC.get(classIDIndex1).getListProduct().get(i).getClassID())
                    && i < listTopC.get(classIDIndex1).getListProduct().size() && i > 0) {
                // 能往后多滚3项时滚到后面，否则滚到该分类第一个商品
                int target = i + 3;
                if (target < listTopC.get(classIDIndex1).getListProduct().size()) {
                    recycler_view_goods.scrollToPosition(target);
                } else {
                    recycler_view_goods.scrollToPosition(i);
                }
                scrollGoods = false;
                break;
            }
        }
    }

    /**
     * Acts only after a user scroll while no request is running; isScrolling is cleared at the end
     * in every case.
     */
    private void scrollGoodsEnd(RecyclerView recyclerView) {
        if (isScrolling && (!isBusy)) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                int tabPosition = tabs_container.getSelectedTabPosition();


                // Unless a tab scroll is pending, the selections follow the category of the first
                // visible row, skipping row 0.
                if (firstVisibleItem > 0 && firstVisibleItem < listTopC.get(classIDIndex1).getListProduct().size() && !scrollGoods) {
                    String id = listTopC.get(classIDIndex1).getListProduct().get(firstVisibleItem).getClassID();
                    selectCategory(id, true, true, true);
                }

                // Reaching the last row while moving down selects and loads the next tab, or past
                // the last tab moves to the next left category and rebuilds its tabs.
                if (scrollDy >= 0) {
                    if (lastVisibleItem == totalItemCount - 1) {
                        if ((tabPosition + 1) < tabs_container.getTabCount()) {
                            tabs_container.getTabAt(tabPosition + 1).select();
                            classID3 = ((CategoryModel) tabs_container.getTabAt(tabPosition + 1).getTag()).getID();
                            classIDIndex3 = ((CategoryModel) tabs_container.getTabAt(tabPosition + 1).getTag()).getIndex();

                            isRefresh = false;
                            getProduct(classID3);
                        } else {
                            if ((classIDIndex2 + 1) < listLeft.size()) {
                                classIDIndex2++;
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
                    // After an upward scroll, the previous left category becomes current and its
                    // last tab is requested, if it has any.
                    if (classIDIndex2 > 0) {
                        classIDIndex2--;
                        scrollGoods = false;
                        List<CategoryModel> listCategory = listLeft.get(classIDIndex2).getListCategory();
                        if (listCategory.size() > 0)
                            getProduct(listCategory.get(listCategory.size() - 1).getID());
                    }
                }

            }
        }
        isScrolling = false;
    }

    /**
     * Marks the id as loaded in listTabAll and, at the same position, in listTabCurrent, and
     * returns the last matching listTabAll position, or 0 when none matches.
     */
    private int tabLoadChange(String id) {
        int order = 0;
        for (int i = 0; i < listTabAll.size(); i++) {
            if (listTabAll.get(i).getID().equals(id)) {
                listTabAll.get(i).setLoad(true);
                order = i;
            }
            if (i < listTabCurrent.size() && listTabCurrent.get(i).getID().equals(id)) {
                listTabCurrent.get(i).setLoad(true);
            }
        }
        return order;
    }

}
