/*
 * Shows a pull-to-refresh, load-more grid of products chosen by ids passed in the launching
 * Intent, and opens a detail screen when an item is tapped. onCreate reads the ids and builds the
 * views, and a delayed auto refresh calls requestProductList, which resets the paging offset and
 * asks one of two singleton managers for the first page. Results arrive later as EventBus events,
 * received only while registered between onResume and onPause. Each handler clears or appends
 * adapter data, updates the load-more footer and stores the next offset in startNum, which the
 * load-more handler reuses for the following pages.
 */
package com.calrorix.liqws.template.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.loadmore.GridViewWithHeaderAndFooter;
import com.dranerel.commonbusinesslib.widget.loadmore.LoadMoreContainer;
import com.dranerel.commonbusinesslib.widget.loadmore.LoadMoreGridViewContainer;
import com.dranerel.commonbusinesslib.widget.loadmore.LoadMoreHandler;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.core.business.manager.ProductRequestManager;
import com.dranerel.lib.core.business.manager.ProductSearchManager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BeanProductList;
import com.calrorix.liqws.template.bean.BeanProductSearchItemList;
import com.calrorix.liqws.template.service.view.adapter.ProductGridAdapter;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ProductActivity extends ApActivity implements AdapterView.OnItemClickListener {

    public static final String ENTER_FROM_HOME = "ENTER_FORM_HOME";
    public static final String ENTER_FROM_AD = "ENTER_FORM_AD";

    /**
     * Intent extra keys; actId wins over funcId when the first page is requested, and cateId only
     * narrows a funcId search, so cateId alone loads nothing.
     */
    public static final String EXTRA_ACT_ID_KEY = "EXTRA_ACT_ID";
    public static final String EXTRA_FUN_ID_KEY = "EXTRA_FUN_ID";
    public static final String EXTRA_CATE_ID_KEY = "EXTRA_CATE_ID";
    public static final String EXTRA_CATE_NAME_KEY = "EXTRA_CATE_NAME";

    /**
     * Both values go as the first two arguments of every searchProducts call.
     */
    public static final String DATE_TYPE = "DATE";//日期模式
    public static final String ALL_TYPE = "ALL";

    /**
     * Tag sent with requestActivityProducts; onEvent(BeanProductList) handles only events whose
     * extra equals this value and ignores the rest.
     */
    public static final int PRODUCT_LIST_TYPE = 1;

    /**
     * Requested page length for both managers and for first and later pages alike.
     */
    private static final int PAGE_SIZE = 10;

    private TextView titleView;
    private PtrClassicFrameLayout ptrFrameLayout;
    private LoadMoreGridViewContainer loadMoreContainer;
    private GridViewWithHeaderAndFooter productGridView;
    private ProductGridAdapter productAdapter;

    private String actId = "";
    private String funcId = "";
    private String cateId = "";

    /**
     * Offset of the next page; 0 means the next successful response replaces the grid contents
     * instead of appending, and each successful response overwrites it with the startNum the
     * server returns.
     */
    private int startNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null for a missing key, replacing the "" defaults;
        // TextUtils.isEmpty treats null and "" alike, so every later check handles both.
        actId = getIntent().getStringExtra(EXTRA_ACT_ID_KEY);
        funcId = getIntent().getStringExtra(EXTRA_FUN_ID_KEY);
        cateId = getIntent().getStringExtra(EXTRA_CATE_ID_KEY);

        if (!TextUtils.isEmpty(actId)) {
            LogUtil.d("mActId");
        } else if (!TextUtils.isEmpty(funcId)) {
            LogUtil.d("mFuncId");
        } else if (!TextUtils.isEmpty(cateId)) {
            LogUtil.d("mCateId");
        }

        // Must come before initViews, whose findViewById lookups need the inflated layout.
        setContentView(R.layout.product_activity);

        initViews();

        findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.titleTV);
        // A missing category name gives an empty title rather than null text.
        titleView.setText(getIntent().getStringExtra(EXTRA_CATE_NAME_KEY) == null ? ""
                : getIntent().getStringExtra(EXTRA_CATE_NAME_KEY));
        initPtrRefresh();
        initGridView();
    }

    /**
     * A refresh always restarts at offset 0 so the response clears old rows. With neither actId
     * nor funcId set no request is sent and no event will come back, so refreshComplete is called
     * here to close the pull header.
     */
    private void requestProductList() {
        startNum = 0;

        if (!TextUtils.isEmpty(actId)) {
            ProductRequestManager.getInstance().requestActivityProducts(actId, startNum, PAGE_SIZE, PRODUCT_LIST_TYPE);
        } else if (!TextUtils.isEmpty(funcId)) {
            ProductSearchManager.getInstance().searchProducts(DATE_TYPE, ALL_TYPE, startNum, PAGE_SIZE, cateId, funcId);
        } else {
            ptrFrameLayout.refreshComplete();
        }
    }

    private void initPtrRefresh() {
        ptrFrameLayout = (PtrClassicFrameLayout) findViewById(R.id.ptrFrameView);

        final PtrHeader header = PtrHeaderFactory.create(context, ptrFrameLayout);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestProductList();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the grid itself rather than the content view passed in, so a pull starts
                // only when the grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productGridView, header);
            }
        });
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setHeaderView(header.getView());
        ptrFrameLayout.addPtrUIHandler(header.getPtrUIHandler());
        // With pull-to-refresh off the refresh fires on release rather than as soon as the pull is
        // far enough, and the header stays visible while loading.
        ptrFrameLayout.setPullToRefresh(false);
        ptrFrameLayout.setKeepHeaderWhenRefresh(true);
        // Runs 100 ms later, after layout; autoRefresh calls onRefreshBegin, so the first page
        // loads through the same path as a manual pull.
        ptrFrameLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                ptrFrameLayout.autoRefresh();
            }
        }, 100);
    }

    private void initGridView() {
        productGridView = (GridViewWithHeaderAndFooter) findViewById(R.id.productGV);
        productAdapter = new ProductGridAdapter(context);
        // 设置Footer
        loadMoreContainer = (LoadMoreGridViewContainer) findViewById(R.id.loadmoreContainer);
        loadMoreContainer.useDefaultFooter();
        // The first page is already shown by the pull header, so the footer stays hidden for it.
        loadMoreContainer.setShowLoadingForFirstPage(false);

        // Uses whatever startNum the last successful response stored; for example, if the first
        // response reported 10, the next page is requested from offset 10.
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Search lists page through the search manager; an actId-only list pages through
                // the activity manager its first page came from.
                if (!TextUtils.isEmpty(funcId)) {
                    ProductSearchManager.getInstance().searchProducts(DATE_TYPE, ALL_TYPE, startNum, PAGE_SIZE, cateId, funcId);
                } else if (!TextUtils.isEmpty(actId)) {
                    ProductRequestManager.getInstance().requestActivityProducts(actId, startNum, PAGE_SIZE, PRODUCT_LIST_TYPE);
                }
            }
        });
        productGridView.setAdapter(productAdapter);
        productGridView.setOnItemClickListener(this);
    }

    /**
     * bean.extra must be an Integer; any other value, including null which fails when unboxed,
     * throws inside the try, leaves type at -1 and the event is dropped.
     */
    public void onEvent(BeanProductList bean) {
        int type = -1;
        try {
            type = (Integer) bean.extra;//取得请求类型
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (type == PRODUCT_LIST_TYPE) {
            // Ends the pull header for both refresh and load-more responses, success or failure.
            if (ptrFrameLayout != null) {
                ptrFrameLayout.refreshComplete();
            }

            if (bean.isSuccessCode()) {
                if (bean.data != null) {
                    // startNum is still 0 only for a first page, so only a refresh clears rows;
                    // later pages are appended.
                    if (startNum == 0) {
                        productAdapter.clearData();
                    }
                    productAdapter.addData(bean.data.list);
                    // The second flag is true only when this page had items, so an empty page
                    // signals that no more pages follow.
                    if (bean.data.list != null && bean.data.list.size() > 0) {
                        loadMoreContainer.loadMoreFinish(false, true);
                    } else {
                        loadMoreContainer.loadMoreFinish(false, false);
                    }
                    startNum = bean.data.startNum;
                }
            } else {
                // On failure startNum is left unchanged, so a later load-more asks for the same
                // page again.
                ToastUtil.show(context, getString(R.string.text_network_error));
            }
            hideLoading();
        }
    }

    /**
     * Same flow as the activity-list handler but with no type check, so any
     * BeanProductSearchItemList posted while registered updates this grid.
     */
    public void onEvent(BeanProductSearchItemList bean) {
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }

        if (bean.isSuccessCode()) {
            if (bean.data != null) {
                if (startNum == 0) {
                    productAdapter.clearData();
                }
                productAdapter.addData(bean.data.list);
                if (bean.data.list != null && bean.data.list.size() > 0) {
                    loadMoreContainer.loadMoreFinish(false, true);
                } else {
                    loadMoreContainer.loadMoreFinish(false, false);
                }
                startNum = bean.data.startNum;
            }
        } else {
            ToastUtil.show(context, getString(R.string.text_network_error));
        }
        hideLoading();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // context is a field of the base activity; without it or the adapter there is nothing to
        // open.
        if (context == null || productAdapter == null) {
            return;
        }
        // Positions at or past the adapter's count hold no product and are ignored; any exception
        // while reading the item or starting the screen is printed and the tap does nothing.
        if (position < productAdapter.getCount()) {
            try {
                Intent intent = new Intent();
                // The detail screen receives only the tapped item's code under this key.
                intent.putExtra("EXTRA_ITEM_CODE", productAdapter.getItem(position).getItemCode());
                intent.setClass(context, ProductDetailActivity.class);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /* 生命周期相关 start */
    @Override
    protected void onResume() {
        super.onResume();
        // Registration spans only the visible period, so responses posted while paused are not
        // delivered to this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
    /* 生命周期相关 end */
}
