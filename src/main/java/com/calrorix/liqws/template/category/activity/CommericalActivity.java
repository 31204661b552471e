/*
 * Shows one merchant's store page: the store header, a follow button, a promotions bar with a
 * coupon popup, a notice line, banners, a paged product grid, a cart badge and a checkout bar.
 * onCreate reads the intent, builds the popup and sends service requests. Each reply comes back
 * through EventBus to the onEvent method for its bean type. A ConfigBean reply decides the layout:
 * a category list beside a grid when categories exist, or a single grid when they don't. The
 * paging and sort fields are shared by refresh, load-more, sort callbacks and category clicks, and
 * the goods handler reads and updates them.
 */
package com.calrorix.liqws.template.category.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.wrapper.LoadMoreWrapper;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeader;
import com.dranerel.commonbusinesslib.widget.ptr_handler.PtrHeaderFactory;
import com.dranerel.commonbusinesslib.widget.view.HorizontalScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.IndicatorView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.service.impl.AdService;
import com.dranerel.lib.net.service.impl.CartService;
import com.dranerel.lib.net.service.impl.MerchantService;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.util.CacheManager;
import com.calrorix.liqws.template.bean.advertisement.AdvertistAppBean;
import com.calrorix.liqws.template.bean.advertisement.NoticeAppBean;
import com.calrorix.liqws.template.bean.commercial.CommerialGoodsBean;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.commercial.ConfigBean;
import com.calrorix.liqws.template.bean.commercial.MerActivityBean;
import com.calrorix.liqws.template.bean.commercial.MerDetailsBean;
import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductDetail;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductItem;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductItemList;
import com.calrorix.liqws.template.bean.fakecart.FakeCartProductList;
import com.calrorix.liqws.template.bean.fakecart.ProductSelectBean;
import com.calrorix.liqws.template.cart.CartActivity;
import com.calrorix.liqws.template.category.adapter.CategoryAdapter2;
import com.calrorix.liqws.template.category.adapter.CouponAdapter;
import com.calrorix.liqws.template.category.adapter.ProductAdapter;
import com.calrorix.liqws.template.category.helper.BannerHelper;
import com.calrorix.liqws.template.category.helper.FilterSortHelper;
import com.calrorix.liqws.template.category.helper.SortHelper;
import com.calrorix.liqws.template.orderdetails.activity.OrderSettlementPageActivity;
import com.calrorix.liqws.template.product.activity.ProductDetailActivity;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-商家页（无或有营销配置时）
 */
public class CommericalActivity extends ApActivity {


    /**
     * Read from the "merchantCode" extra and written to UserPrefs while the page lives; onDestroy
     * clears it with an empty string.
     */
    private String mercantCode;
    /**
     * Taken from the intent only when a "from" extra is present; otherwise read from UserPrefs.
     */
    private String storeCode;
    /**
     * Category filter used by the config layout's requests; set from the first ConfigBean entry,
     * then by category clicks.
     */
    private String titleType;
    private String titleCode;

    /**
     * Replaced by whichever init*Layout method runs; the goods handler dereferences it, so a
     * layout must be built before a product list reply is handled.
     */
    private ProductAdapter mProductAdapter;
    private CategoryAdapter2 mCategoryAdapter;
    /**
     * Only one banner helper is built for the chosen layout; the advert handler tries this one
     * first.
     */
    private BannerHelper business_configbanner;
    private BannerHelper business_noconfigbanner;
    /**
     * Wraps the product adapter with a load-more footer; the goods handler enables the footer only
     * after a full page.
     */
    private LoadMoreWrapper headerFooterAdapter;

    /**
     * sortHelper drives the single-grid layout with empty category codes, and filterSortHelper
     * drives the category layout with the current titleCode and titleType.
     */
    private SortHelper sortHelper;
    private FilterSortHelper filterSortHelper;

    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.recycleView_left)
    RecyclerView recycleView_left;
    @BindView(R.id.recycleView_right)
    RecyclerView recycleView_right;
    @BindView(R.id.ptrFrameView_config)
    PtrClassicFrameLayout ptrFrameView_config;
    @BindView(R.id.ptrFrameView_not_config)
    PtrClassicFrameLayout ptrFrameView_not_config;
    @BindView(R.id.productRV)
    RecyclerView productRV;
    @BindView(R.id.tv_notice)
    TextView tv_notice;
    @BindView(R.id.tv_store_location)
    TextView tv_store_location;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.im_store)
    SimpleDraweeView im_store;
    @BindView(R.id.re_no_product_data_config)
    RelativeLayout re_no_product_data_config;
    @BindView(R.id.re_no_product_data_not_config)
    RelativeLayout re_no_product_data_not_config;

    @BindView(R.id.cartAddTV)
    TextView cartAddTV;
    @BindView(R.id.ll_has_config)
    LinearLayout ll_has_config;
    @BindView(R.id.ll_not_config)
    LinearLayout ll_not_config;
    @BindView(R.id.frameLL)
    FrameLayout frameLL;
    @BindView(R.id.horizontalScrollViewPager)
    HorizontalScrollViewPager horizontalScrollViewPager;
    @BindView(R.id.indicatorView)
    IndicatorView indicatorView;
    @BindView(R.id.frameLL1)
    FrameLayout frameLL1;
    @BindView(R.id.horizontalScrollViewPager1)
    HorizontalScrollViewPager horizontalScrollViewPager1;
    @BindView(R.id.indicatorView1)
    IndicatorView indicatorView1;

    /**
     * Offset sent with each goods request. Zero means first page, and the handler then clears the
     * list before adding; after each successful page it takes the server's startNum.
     */
    private int pageStart = 0;
    private int pageSize = 10;
    /**
     * Default ordering, kept across refresh and load-more until a sort helper changes it.
     */
    private String sortType = "DOWN";
    private String sortField = "putawayTime";

    /**
     * Built once in onCreate and reused; it holds the coupon list and a copy of the notice text.
     */
    private PopupWindow popup;
    private RecyclerView popup_recycler;
    private TextView popup_notice;
    private CouponAdapter couponAdapter;
    @BindView(R.id.tv_follow)
    TextView tv_follow;


    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_subtraction)
    TextView tv_subtraction;
    @BindView(R.id.re_activity)
    RelativeLayout re_activity;
    @BindView(R.id.searchKeywordET)
    TextView searchKeywordET;
    @BindView(R.id.searchCleanIV)
    ImageView searchCleanIV;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.text_cart_num)
    TextView text_cart_num;


    //是否已关注
    private int isFavorite;

    /**
     * Rebuilt from every cart list reply and passed to settlement; an empty list blocks checkout.
     */
    private ArrayList<ProductSelectBean> selectedProducts;

    //门店是否已配置
    private boolean hasConfig;

    /**
     * Views are bound before anything touches them. The subscriber is registered before any
     * request goes out, so no reply is missed. The intent data and popup are ready first, because
     * the requests use storeCode and mercantCode and the notice and activity handlers write into
     * the popup. The loading indicator started here is hidden by the goods handler or by a failed
     * config reply.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commerical_layout);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initIntentData();
        initActivityPopup();
        showLoading();
        requestStoreDetails();
        requestStoreActivity();
        requestFavoriteStatus();

        // Both calls use the page key "merchantHome": the first requests the notice, the second
        // the banner adverts.
        reportPageLeave();
        reportPageView();
    }

    /**
     * @title 设置无商品配置的布局显示
     * @return void
     */
    private void initNoConfigLayout() {
        mProductAdapter = new ProductAdapter(this, new ArrayList<FakeCartProductItem>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        productRV.setLayoutManager(gridLayoutManager);
        headerFooterAdapter = new LoadMoreWrapper<>(mProductAdapter);
        headerFooterAdapter.initLoadMoreView(mContext);
        headerFooterAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageStart != 0) {
                    requestGoods("", "", sortType, sortField);
                }

            }
        });
        productRV.setAdapter(headerFooterAdapter);
        mProductAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, Object data, int position) {
                // The product is looked up by adapter position, not through the data argument.
                openProductDetail(mProductAdapter.getData().get(position).itemCode);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder vh, Object data, int position) {
                return false;
            }
        });

        business_noconfigbanner = new BannerHelper(this, horizontalScrollViewPager1, indicatorView1);

        // Wires pull-to-refresh for this layout only; the config layout wires its own frame.
        initNoConfigRefresh();

    }

    /**
     * @title 设置有商品配置的布局显示
     * @return void
     */
    private void initConfigLayout() {
        mProductAdapter = new ProductAdapter(this, new ArrayList<FakeCartProductItem>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recycleView_right.setLayoutManager(gridLayoutManager);
        headerFooterAdapter = new LoadMoreWrapper<>(
                mProductAdapter);
        headerFooterAdapter.initLoadMoreView(mContext);
        headerFooterAdapter.setOnLoadMoreListener(new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (pageStart != 0) {
                    requestGoods(titleCode, titleType, sortType, sortField);
                }

            }
        });
        recycleView_right.setAdapter(headerFooterAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleView_left.setLayoutManager(linearLayoutManager);
        mCategoryAdapter = new CategoryAdapter2(this, new ArrayList<ConfigBean.Data>());
        recycleView_left.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, Object data, int position) {
                // A category click restarts paging at 0, stores the category in the shared fields
                // so later load-more, refresh and filter sorts use it, highlights the row and
                // resets the filter helper before fetching.
                showLoading();
                pageStart = 0;
                titleCode = mCategoryAdapter.getData().get(position).titleCode;
                titleType = mCategoryAdapter.getData().get(position).titleType;
                mCategoryAdapter.setSelectPosition(position);
                filterSortHelper.reset();
                requestGoods(titleCode, titleType, sortType, sortField);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder vh, Object data, int position) {
                return false;
            }
        });
        mProductAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder vh, Object data, int position) {
                openProductDetail(mProductAdapter.getData().get(position).itemCode);
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder vh, Object data, int position) {
                return false;
            }
        });

        business_configbanner = new BannerHelper(this, horizontalScrollViewPager, indicatorView);

        initConfigRefresh();
    }

    /**
     * Refresh resets pageStart to 0, so the reply replaces the list instead of appending.
     */
    private void initConfigRefresh(){
        PtrHeader header = PtrHeaderFactory.create(
                mContext, ptrFrameView_config);
        ptrFrameView_config.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageStart = 0;
                requestGoods(titleCode,titleType,sortType,sortField);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests the product grid rather than the content argument, so a pull starts only
                // when that grid is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recycleView_right, header);
            }
        });
        // Horizontal swipes, such as on the banner pager, don't start a refresh.
        ptrFrameView_config.disableWhenHorizontalMove(true);
        ptrFrameView_config.setHeaderView(header.getView());
        ptrFrameView_config.addPtrUIHandler(header.getPtrUIHandler());
        // Refresh fires on release rather than as soon as the pull reaches the threshold; the
        // header stays until the goods handler calls refreshComplete.
        ptrFrameView_config.setPullToRefresh(false);
        ptrFrameView_config.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Mirrors initConfigRefresh for the single-grid layout, checking productRV and always fetching
     * with empty category codes.
     */
    private void initNoConfigRefresh(){
        PtrHeader header = PtrHeaderFactory.create(
                mContext, ptrFrameView_not_config);
        ptrFrameView_not_config.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageStart = 0;
                requestGoods("", "", sortType, sortField);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, productRV, header);
            }
        });
        ptrFrameView_not_config.disableWhenHorizontalMove(true);
        ptrFrameView_not_config.setHeaderView(header.getView());
        ptrFrameView_not_config.addPtrUIHandler(header.getPtrUIHandler());
        ptrFrameView_not_config.setPullToRefresh(false);
        ptrFrameView_not_config.setKeepHeaderWhenRefresh(true);
    }


    /**
     * @title 传入参数
     * @return void
     */
    private void initIntentData() {
        selectedProducts = new ArrayList<>();
        mercantCode = getIntent().getStringExtra("merchantCode");
        UserPrefs.setMerchantCode(mercantCode);
        if (getIntent().hasExtra("from")) {
            storeCode = getIntent().getStringExtra("storeCode");
        } else {
            storeCode = UserPrefs.getStoreCode();
        }

        sortHelper = new SortHelper(this);
        sortHelper.setOnSortListener(new SortHelper.OnSortListener() {
            @Override
            public void onSort(String sortFieldS, String sortTypeS) {
                pageStart = 0;
                // The first callback argument is stored in sortType and the second in sortField.
                sortType = sortFieldS;
                sortField = sortTypeS;
                requestGoods("", "", sortType, sortField);
            }
        });

        filterSortHelper = new FilterSortHelper(this);
        filterSortHelper.setOnSortListener(new FilterSortHelper.OnSortListener() {
            @Override
            public void onSort(String sortFieldS, String sortTypeS) {
                pageStart = 0;
                sortType = sortFieldS;
                sortField = sortTypeS;
                requestGoods(titleCode, titleType, sortType, sortField);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        updatePayVisibility();
    }

    /**
     * When logged in, shows the pay bar and requests the cart count and cart list, whose replies
     * fill the badge, prices and selection; when logged out the bar is hidden.
     */
    private void updatePayVisibility() {
        if(UserPrefs.isLogin()) {
            ll_pay.setVisibility(View.VISIBLE);
            CartService.getInstance().getCartNum();
            CartService.getInstance().getCartList("");
        } else {
            ll_pay.setVisibility(View.GONE);
        }
    }

    private void reportPageView() {
        AdService.getInstance().getBanner("merchantHome", storeCode, mercantCode);
    }

    private void reportPageLeave() {
        AdService.getInstance().getNotice("merchantHome", storeCode, mercantCode);
    }

    /**
     * Requests send storeCode and mercantCode and return nothing; results arrive later as events.
     */
    private void requestStoreDetails() {
        MerchantService.getInstance().getStoreDetails(storeCode, mercantCode);
    }

    /**
     * Paging comes from the shared pageStart and pageSize fields, so callers set pageStart first.
     * getGoods receives sortField before sortType.
     */
    private void requestGoods(String titleCode, String titleType, String sortType, String sortField) {
        MerchantService.getInstance().getGoods(titleCode, titleType, sortField, sortType, pageStart, pageSize, storeCode, mercantCode);
    }
    private void requestStoreActivity() {
        MerchantService.getInstance().getStoreActivity(storeCode, mercantCode);
    }

    private void requestFavoriteStatus() {
        MerchantService.getInstance().getFavoriteStatus(storeCode, mercantCode);
    }

    /**
     * The popup is dismissed before the window goes away, then the subscriber is removed and the
     * merchant code stored in initIntentData is cleared.
     */
    @Override
    protected void onDestroy() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserPrefs.setMerchantCode("");
    }


    /**
     * Views whose ids are listed in the annotation route here; the switch acts on six ids and
     * ignores any other.
     */
    @OnClick({2131689739, 2131689740, 2131689746, 2131689798, 2131689792, 2131689748, 2131689687, 2131689791})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchKeywordET:
                Intent intent = new Intent(this,CommericalSearchActivity.class);
                intent.putExtra("merchantCode",mercantCode);
                startActivity(intent);
                break;
            case R.id.backView:
                finish();
                break;
            case R.id.tv_follow:
                if(UserPrefs.isLogin()) {
                    if (isFavorite == 1) {
                        showLoading();
                        // The last argument is a tag ("cancle" or "collect") that the BaseResponse
                        // handler checks to recognise the reply.
                        MerchantService.getInstance().cancelCollect("Marwood", storeCode, mercantCode,"cancle");
                    } else {
                        showLoading();
                        MerchantService.getInstance().collect("Marwood", storeCode, mercantCode,"collect");
                    }
                } else {
                    // Logged-out users are sent to login with request code 1000.
                    CacheManager.startLogin(this, 1000);
                }
                break;
            case R.id.re_activity:
                // Toggles the coupon popup. Opening hides the type and description text and swaps
                // the arrow icon; closing restores both.
                if(popup != null) {
                     if(popup.isShowing()) {
                         tv_type.setVisibility(View.VISIBLE);
                         tv_desc.setVisibility(View.VISIBLE);
                         tv_coupon.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.dizhi_icon_xiala,0);
                         popup.dismiss();
                     } else {
                         tv_type.setVisibility(View.GONE);
                         tv_desc.setVisibility(View.GONE);
                         tv_coupon.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.shop_icon_shouqi,0);
                         showActivityPopup();
                     }
                }
                break;
            case R.id.iv_product_car:
                startActivity(new Intent(this, CartActivity.class));
                break;
            case R.id.btn_pay:
                goToSettlement();
                break;
            default:
                break;
        }
    }

    /**
     * With a non-empty list, an "全部商品" (all products) entry is put at index 0 and its codes become
     * the current filter. For example, three categories from the server give four rows. The
     * category layout is then built and its first page requested. A null or empty list builds the
     * single-grid layout instead. A failed reply hides loading and shows the error, and no layout
     * is built.
     */
    public void onEvent(ConfigBean event) {
        if (event != null) {
            if (event.isSuccessCode()) {
                if(event.data != null && event.data.size() > 0) {
                    hasConfig = true;
                    List<ConfigBean.Data>  mData = new ArrayList<>();
                    mData.add(new ConfigBean.Data("", "全部商品", ""));
                    mData.addAll(event.data);
                    titleCode = mData.get(0).titleCode;
                    titleType = mData.get(0).titleType;
                    ll_has_config.setVisibility(View.VISIBLE);
                    ll_not_config.setVisibility(View.GONE);
                    // The layout is built before addData, because initConfigLayout creates
                    // mCategoryAdapter.
                    initConfigLayout();
                    mCategoryAdapter.addData(mData);
                    requestGoods(titleCode, titleType, sortType, sortField);
                } else {
                    hasConfig = false;
                    ll_not_config.setVisibility(View.VISIBLE);
                    ll_has_config.setVisibility(View.GONE);
                    initNoConfigLayout();
                    requestGoods("", "", sortType, sortField);
                }

            } else {
                hideLoading();
                ToastUtil.show(mContext, ResponseErrorUtil.getErrorMsg(event));
            }
        }
    }

    /**
     * Both refresh frames are bound, so both are completed whichever one started the refresh. On
     * success, a pageStart of 0 clears the list first, the page is appended, and load-more stays
     * on only for a full page. With pageSize 10, a reply of 10 items enables the footer and one of
     * 7 disables it. pageStart then takes the server's startNum.
     */
    public void onEvent(CommerialGoodsBean event) {
        hideLoading();
        if (event != null) {
            if (event.isSuccessCode()) {
                if (ptrFrameView_config != null) {
                    ptrFrameView_config.refreshComplete();
                }
                if (ptrFrameView_not_config != null) {
                    ptrFrameView_not_config.refreshComplete();
                }
                if (event.data != null) {
                    if (pageStart == 0) {
                        mProductAdapter.clearData();
                    }
                    mProductAdapter.addData(event.data.list);
                    headerFooterAdapter.notifyDataSetChanged();

                    if (event.data.list != null && event.data.list.size() >= pageSize) {
                        headerFooterAdapter.setLoadMoreEnable(true);
                    } else {
                        headerFooterAdapter.setLoadMoreEnable(false);
                    }
                    pageStart = event.data.startNum;
                }
                // Counts every loaded item, not just this page, so the empty view shows only when
                // nothing at all is listed.
                if (mProductAdapter.getItemCount() == 0) {
                    if(hasConfig) {
                        re_no_product_data_config.setVisibility(View.VISIBLE);
                    } else {
                        re_no_product_data_not_config.setVisibility(View.VISIBLE);
                    }

                } else {
                    if(hasConfig) {
                        re_no_product_data_config.setVisibility(View.GONE);
                    } else {
                        re_no_product_data_not_config.setVisibility(View.GONE);
                    }
                }
            } else {
                ToastUtil.show(mContext, ResponseErrorUtil.getErrorMsg(event));
                if (ptrFrameView_config != null) {
                    ptrFrameView_config.refreshComplete();
                }
                if (ptrFrameView_not_config != null) {
                    ptrFrameView_not_config.refreshComplete();
                }
                // A failed page also stops further load-more attempts.
                headerFooterAdapter.setLoadMoreEnable(false);
            }
        }
    }

    /**
     * Fills the promotions bar. With N activities the coupon label reads "N个优惠" (N offers), for
     * example "3个优惠", and the entries are appended to the popup list. Missing data or an empty
     * list hides the whole bar. A failed reply changes nothing.
     */
    public void onEvent(MerActivityBean event) {
        if (event != null && event.isSuccessCode()) {
             if(event.data != null) {
                 tv_type.setText(event.data.activityType);
                 tv_desc.setText(event.data.activityTitle);
                 if(event.data.activityList != null && event.data.activityList.size() > 0) {
                     tv_coupon.setVisibility(View.VISIBLE);
                     tv_coupon.setText(event.data.activityList.size()+"个优惠");
                     couponAdapter.addData(event.data.activityList);
                 } else {
                     re_activity.setVisibility(View.GONE);
                 }
             } else {
                 re_activity.setVisibility(View.GONE);
             }
        }
    }

    /**
     * Fills the store header and saves isFavorite. A value of 1 shows "取消关注" (unfollow); any other
     * value shows "关注" (follow).
     */
    public void onEvent(MerDetailsBean event) {
        if (event != null && event.isSuccessCode()) {
            if(event.data != null) {
                im_store.setImageURI(event.data.merchantImg);
                tv_store_name.setText(event.data.merchantName);
                tv_store_location.setText(event.data.detailAddress);
                isFavorite = event.data.isFavorite;
                if(isFavorite == 1) {
                    tv_follow.setText("取消关注");
                } else {
                    tv_follow.setText("关注");
                }
            }

        }
    }

    /**
     * Handles only replies tagged "cancle", "collect" or "ADD_CART"; any other BaseResponse is
     * ignored and does not hide loading.
     */
    public void onEvent(BaseResponse event) {
        if (event != null) {
            if(event.isEquals("cancle") ||  event.isEquals("collect")||event.isEquals("ADD_CART")) {
                hideLoading();
                if (event.isSuccessCode()) {
                    if(event.isEquals("cancle")) {
                        ToastUtil.show(mContext, "取消关注成功");
                        // Tells other subscribers that follow state changed, then re-requests the
                        // favorite status so isFavorite and the button text update from a fresh
                        // reply.
                        EventBus.getDefault().post(new CommonMessage("commercial_collect_update"));
                        requestFavoriteStatus();
                    } else if(event.isEquals("collect")) {
                        ToastUtil.show(mContext, "关注成功");
                        EventBus.getDefault().post(new CommonMessage("commercial_collect_update"));
                        requestFavoriteStatus();
                    } else if(event.isEquals("ADD_CART")) {
                        // Plays the add-to-cart hint, hides it when the animation ends and then
                        // refreshes the pay bar and cart figures.
                        cartAddTV.setVisibility(View.VISIBLE);
                        final Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
                        cartAddTV.startAnimation(mAnimation);
                        mAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {}
                            @Override
                            public void onAnimationRepeat(Animation animation) {}
                            @Override
                            public void onAnimationEnd(Animation animation) {
                                cartAddTV.setVisibility(View.GONE);
                                updatePayVisibility();
                            }
                        });
                    }
                } else {
                    ToastUtil.show(mContext, ResponseErrorUtil.getErrorMsg(event));
                }
            }
        }
    }

    /**
     * Prefers the category layout's banner when it exists, else the single-grid one. An empty list
     * hides that banner frame. If no layout has been built yet when this arrives, nothing is
     * shown.
     */
    public void onEvent(AdvertistAppBean event) {
        if(event != null && event.isSuccessCode()) {
             if(event.data != null) {
                 if(business_configbanner != null) {
                     if(event.data.size() == 0) {
                         frameLL.setVisibility(View.GONE);
                     } else {
                         frameLL.setVisibility(View.VISIBLE);
                         business_configbanner.setData(event);
                     }

                 } else if(business_noconfigbanner != null) {
                     if(event.data.size() == 0) {
                         frameLL1.setVisibility(View.GONE);
                     } else {
                         frameLL1.setVisibility(View.VISIBLE);
                         business_noconfigbanner.setData(event);
                     }
                 }

             }
        }
    }

    /**
     * Formats "title: content" into both the bar and the popup, which relies on initActivityPopup
     * having set popup_notice. Null data hides the bar.
     */
    public void onEvent(NoticeAppBean event) {
        if(event != null && event.isSuccessCode()) {
             if(event.data != null) {
                 StringBuilder stringBuilder = new StringBuilder();
                 stringBuilder.append(event.data.title).append(": ").append(event.data.content);
                 tv_notice.setText(stringBuilder.toString());
                 popup_notice.setText(stringBuilder.toString());
             } else {
                 tv_notice.setVisibility(View.GONE);
             }
        }
    }

    /**
     * A success shows the count in the badge and then asks for the cart list; a failure hides the
     * badge.
     */
    public void onEvent(FakeCartNum event) {
        if (event != null) {
            if (event.isSuccessCode()) {
                text_cart_num.setVisibility(View.VISIBLE);
                text_cart_num.setText(""+event.data);
                CartService.getInstance().getCartList("");
            } else {
                text_cart_num.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The selection is cleared before the success check, so a failed reply leaves it empty and
     * checkout is refused. Every item with selectFlag 1, in every store group, is kept as its
     * quantity and item code. For example, groups holding flags 1,0 and 1 give two selected
     * products. The three price lines use one format string resource.
     */
    @SuppressLint("StringFormatMatches")
    public void onEvent(FakeCartProductList event) {
        if (event != null) {
            selectedProducts.clear();
            if (event.isSuccessCode() && event.data != null) {
                List<FakeCartProductDetail> cartlist = event.data.carList;
                for (int i = 0;i< cartlist.size();i++) {
                    for(int j = 0;j< cartlist.get(i).itemList.size();j++) {
                        FakeCartProductItemList  fakeCartProductItemList =  cartlist.get(i).itemList.get(j);
                        if(fakeCartProductItemList.selectFlag == 1) {
                            selectedProducts.add(new ProductSelectBean(fakeCartProductItemList.num,fakeCartProductItemList.itemCode));
                        }
                    }

                }
                tv_all_price.setText(mContext.getString(R.string.groupon_pay_price_group,event.data.feeMap.needPay));
                tv_total_money.setText(mContext.getString(R.string.groupon_pay_price_group,event.data.feeMap.totalPrice));
                tv_subtraction.setText(mContext.getString(R.string.groupon_pay_price_group,event.data.feeMap.discountPrice));

            }

        }
    }

    /**
     * Inflates the popup once: full width and height, not focusable, with a vertical coupon list
     * backed by couponAdapter.
     */
    private void initActivityPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.module_activity_popwindow, null );
        popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,false);
        popup_recycler = (RecyclerView)view.findViewById(R.id.recycleView);
        popup_notice = (TextView)view.findViewById(R.id.tv_notice);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        popup_recycler.setLayoutManager(linearLayoutManager);
        couponAdapter = new CouponAdapter(this,new ArrayList<>());
        popup_recycler.setAdapter(couponAdapter);
       }

    /**
     * Anchors the popup under the promotions bar with no offset.
     */
    private void showActivityPopup(){
        if(popup != null) {
            showPopupBelowAnchor(popup,re_activity,0,0);
        }
    }

    private void openProductDetail(String itemCode) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("EXTRA_ITEM_CODE",itemCode);
        startActivity(intent);
    }

    /**
     * Only passes the result up; the login request code 1000 is not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // From API 24 on, showAsDropDown no longer limits a full-height popup to the space below the anchor
    private void showPopupBelowAnchor(PopupWindow pw, View anchor,int xoff ,int yoff) {
        // The popup height is the screen height minus the anchor's bottom edge. For example, a
        // 1920 px screen with the anchor ending at 400 gives 1520 px. Older versions keep the
        // MATCH_PARENT height.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else {
            pw.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * With nothing selected, shows "请选择商品" (please select products). Otherwise the selected items
     * go to settlement as a parcelable list under "order".
     */
    private void goToSettlement() {
        if(selectedProducts.size() == 0) {
            ToastUtil.show(mContext,"请选择商品");
        } else {

            Intent intent = new Intent(mContext, OrderSettlementPageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("order",selectedProducts);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }

    }


}
