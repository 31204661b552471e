/*
 * Shows one product's details on two stacked pages (an info page and a description page) and
 * handles favoriting, adding to the cart, buying now and sharing. Data arrives through EventBus:
 * service calls carry a string tag, and each handler acts only on responses whose tag matches.
 * Actions that need a session start the login screen with a request code, and onActivityResult
 * carries on with the action after a successful login. Add-to-cart and buy-now also require the
 * signed-in user's store code to equal the product's store code. The resumed flag makes
 * paused-time responses either be requested again or be ignored.
 */
package com.calrorix.liqws.template.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.share.activity.ShareActivity;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.nextlayout.OnItemSelectListener;
import com.dranerel.commonbusinesslib.widget.nextlayout.PullToNextLayout;
import com.dranerel.commonbusinesslib.widget.nextlayout.adapter.NextLayoutAdapter;
import com.dranerel.commonbusinesslib.widget.nextlayout.page.BasePage;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.utils.DensityUtil;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.bean.BaseResponse;
import com.dranerel.lib.net.api.impl.ProductService;
import com.dranerel.lib.net.api.impl.ShoppingService;
import com.dranerel.lib.net.error.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.router.Router;
import com.calrorix.liqws.template.bean.BeanCollectProduct;
import com.calrorix.liqws.template.bean.BeanRemoveCollectProduct;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.details.ProductArrSelect;
import com.calrorix.liqws.template.bean.details.ProductDetailsBean;
import com.calrorix.liqws.template.bean.fakecart.FakeCartNum;
import com.calrorix.liqws.template.bean.fakecart.ProductSelectBean;
import com.calrorix.liqws.template.bean.product.ProductArr;
import com.calrorix.liqws.template.bean.product.ProductArrBean;
import com.calrorix.liqws.template.cart.CartActivity;
import com.calrorix.liqws.template.category.activity.CommericalActivity;
import com.calrorix.liqws.template.orderdetails.activity.OrderSettlementPageActivity;
import com.calrorix.liqws.template.product.activity.page.ProductDescPage;
import com.calrorix.liqws.template.product.activity.page.ProductInfoPage;
import com.calrorix.liqws.template.product.dialog.ProductArrDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 商品详情
 */
public class ProductDetailLQActivity extends ApActivity implements View.OnClickListener, ProductInfoPage.Listener, ProductInfoPage.DataListener {
    /**
     * Tags sent with service requests and compared against responses with isEquals, so this screen
     * acts only on replies to its own calls.
     */
    public static final String EXTRA_ITEM_CODE = "EXTRA_ITEM_CODE";
    public static final String EXTRA_DETAILS = "EXTRA_DETALS";
    public static final String EXTRA_QUERY_CART_NUM = "EXTRA_QUERY_CART_NUM";
    public static final String EXTRA_ADD_CART = "EXTRA_ADD_CART";
    /**
     * Request codes for the login screen; onActivityResult uses them to resume the action that
     * needed a login.
     */
    public static final int REQUEST_CODE_BUY = 146;
    public static final int REQUEST_CODE_ADD_CART = 147;
    public static final int REQUEST_CODE_FAVORITE = 148;
    public static final int REQUEST_CODE_CART = 149;
    /**
     * Filled from the product's share data on a successful detail load; until then the share
     * buttons pass nulls.
     */
    public String shareTitle;
    public String shareContent;

    /**
     * Holds the two pages; pulling past the bottom of the info page moves to the description page.
     */
    @BindView(R.id.nextLayout)
    PullToNextLayout nextLayout;
    @BindView(R.id.re_head)
    RelativeLayout re_head;
    @BindView(R.id.re_head1)
    RelativeLayout re_head1;
    @BindView(R.id.image_back)
    ImageView image_back;
    @BindView(R.id.image_back1)
    ImageView image_back1;
    @BindView(R.id.image_collect)
    ImageView image_collect;
    @BindView(R.id.image_share)
    ImageView image_share;
    @BindView(R.id.image_share1)
    ImageView image_share1;
    @BindView(R.id.text_cart_num)
    TextView text_cart_num;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_sale_state)
    TextView tv_sale_state;
    @BindView(R.id.cartAddTV)
    TextView cartAddTV;
    @BindView(R.id.ll_favorite)
    LinearLayout ll_favorite;
    @BindView(R.id.bt_product_add_car)
    Button bt_product_add_car;
    @BindView(R.id.bt_product_buy)
    Button bt_product_buy;
    @BindView(R.id.ll_buy_or_add_cart)
    LinearLayout ll_buy_or_add_cart;

    private ProductInfoPage productInfoPage;
    private ProductDescPage productDescPage;
    private List<BasePage> pages;
    private NextLayoutAdapter nextLayoutAdapter;
    /**
     * Pixel size of width_55dp, handed to the pull layout as its animation offset.
     */
    private int headOffset = 0;
    /**
     * True while the first page is visible; back then closes the screen, and otherwise it returns
     * to the first page.
     */
    private boolean headShown = true;
    private int headHeight = 0;
    /**
     * Last successful detail response; showArrDialog does nothing while it is null.
     */
    private ProductDetailsBean productDetails;
    private List<ProductArr> allAttrList;
    /**
     * Quantity used by the bottom buttons; nothing in this class changes it from 1, and the
     * attribute dialog passes its own quantity instead.
     */
    private int buyNum = 1;
    /**
     * Item whose detail is shown; the attribute dialog can replace it when another variant is
     * chosen.
     */
    private String currentItemCode;
    private ProductArrDialog arrDialog;
    /**
     * While true, each new detail response is also pushed into the open attribute dialog.
     */
    private boolean arrDialogShowing = false;
    /**
     * Chooses between the remove and add favorite calls; set from isFavorite on load and updated
     * by the favorite responses.
     */
    private boolean favorited = false;
    /**
     * storeCode and storeName come from the detail response and gate cart and buy actions;
     * activityId is the promotion id attached to a direct purchase.
     */
    private String activityId, storeCode, storeName;
    private int saleStatus, putAway;
    private String categoryId3;
    private String shareTargetUrl, shareImgUrl;
    /**
     * Tracks the span between onResume and onPause; the detail and favorite handlers check it.
     */
    private boolean resumed = false;
    /**
     * Set when a detail response for this screen arrived while paused, so onResume requests it
     * again.
     */
    private boolean detailDropped = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_activity_product_details);
        // Registration comes before initData so the responses to its requests can be delivered
        // here.
        EventBusUtil.register(this);
        // Views must be bound before initPages, which uses nextLayout and the header views.
        ButterKnife.bind(this);
        initPages();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (detailDropped) {
            detailDropped = false;
            // Asks again for the detail that was dropped while paused, using the current item
            // code.
            ProductService.getInstance().queryProductDetail(currentItemCode, EXTRA_DETAILS);
            showLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering first stops events from reaching pages that are being destroyed.
        EventBusUtil.unregister(this);
        productDescPage.destroy();
        productInfoPage.destroy();
    }

    @OnClick({R.id.image_back, R.id.image_back1, R.id.re_cart, R.id.ll_favorite, R.id.bt_product_add_car, R.id.bt_product_buy, R.id.image_share, R.id.image_share1})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_back:
            case R.id.image_back1:
                // On the description page the back button returns to the info page instead of
                // closing.
                if (headShown)
                    finish();
                else
                    resetPages();
                break;
            case R.id.re_cart:
                if (UserPrefs.isLoggedIn())
                    openCart();
                else
                    requestLogin(REQUEST_CODE_CART);
                break;
            case R.id.ll_favorite:
                if (UserPrefs.isLoggedIn()) {
                    // favorited picks remove or add; the matching collect event then updates the
                    // icon and the flag.
                    if (favorited)
                        ShoppingService.getInstance().removeFavorite(currentItemCode);
                    else
                        ShoppingService.getInstance().addFavorite(currentItemCode);
                } else {
                    requestLogin(REQUEST_CODE_FAVORITE);
                }
                break;
            case R.id.bt_product_add_car:
                // Uses buyNum, which is 1 here, so the bottom button adds one unit of the current
                // item.
                addToCart(currentItemCode, buyNum);
                break;
            case R.id.bt_product_buy:
                buyNow(currentItemCode, buyNum);
                break;
            case R.id.image_share:
            case R.id.image_share1:
                // Fields are null until a detail response with share data has arrived.
                ShareActivity.getInstance(this, mContext).shareWithOptions(shareTitle, shareContent, shareImgUrl, shareTargetUrl, false, true);
                break;
        }
    }

    /**
     * 初始化展示页面
     */
    private void initPages() {
        // Page 0 is the info page and page 1 the description page; setAdapter below starts at 0.
        pages = new ArrayList<>();
        productDescPage = new ProductDescPage();
        productInfoPage = new ProductInfoPage(this);
        // The casts choose between the two setListener overloads, since this class implements both
        // listener types.
        productInfoPage.setListener((ProductInfoPage.Listener) this);
        productInfoPage.setListener((ProductInfoPage.DataListener) this);
        pages.add(productInfoPage);
        pages.add(productDescPage);

        nextLayoutAdapter = new NextLayoutAdapter(mContext, pages);
        nextLayout.setAdapter(nextLayoutAdapter, 0);
        headOffset = getResources().getDimensionPixelSize(R.dimen.width_55dp);
        nextLayout.setmAnimationOffset(headOffset);
        nextLayout.setOnItemSelectListener(new OnItemSelectListener() {
            @Override
            public void onItemSelect(int position, View view) {

            }

            @Override
            public void onPageSwitched(boolean fromBottom, int position) {
                // fromBottom means the user pulled up to the description page, so the compact
                // header replaces the main one.
                if (fromBottom) {
                    headShown = false;
                    re_head1.setVisibility(View.VISIBLE);
                    re_head.setVisibility(View.GONE);
                } else {
                    headShown = true;
                    re_head1.setVisibility(View.GONE);
                    re_head.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        headHeight = DensityUtil.dip2px(mContext, 257.f);
        //获取itemCode
        currentItemCode = getIntent().getStringExtra(EXTRA_ITEM_CODE);
        // Without a session the badge is hidden and no count is requested; a later login triggers
        // queryCartNum.
        if (UserPrefs.isLoggedIn())
            queryCartNum();//获取购物车数量
        else
            text_cart_num.setVisibility(View.GONE);
        //加载详情
        ProductService.getInstance().queryProductDetail(currentItemCode, EXTRA_DETAILS);
        showLoading();
    }

    /**
     * The result comes back as a FakeCartNum tagged EXTRA_QUERY_CART_NUM.
     */
    private void queryCartNum() {
        ShoppingService.getInstance().queryCartNum(EXTRA_QUERY_CART_NUM);
    }

    /**
     * Logged out, this opens login with REQUEST_CODE_ADD_CART. Logged in, it does nothing until a
     * detail has set storeCode; when the codes match it sends addCart tagged EXTRA_ADD_CART, and
     * when they differ it shows the store mismatch notice.
     */
    private void addToCart(String itemCode, int buyNum) {
        if (UserPrefs.isLoggedIn()) {
            if (!TextUtils.isEmpty(storeCode)) {
                if (UserPrefs.getStoreCode().equals(storeCode))
                    ShoppingService.getInstance().addCart(itemCode, buyNum, EXTRA_ADD_CART);
                else
                    Router.showStoreMismatch(this, storeName);
            }
        } else
            requestLogin(REQUEST_CODE_ADD_CART);
    }

    /**
     * Every subscriber gets each detail response, so the EXTRA_DETAILS tag picks out the ones for
     * this screen. The loading dialog closes before the resumed check, so it never stays up. A
     * response that arrives while paused is dropped, and onResume requests it again.
     */
    public void onEventMainThread(ProductDetailsBean productDetailsBean) {
        //销毁弹窗
        dismissLoading();
        if (!resumed) {
            if (productDetailsBean.isEquals(EXTRA_DETAILS))
                detailDropped = true;
            return;
        }
        // Responses with other tags fall through with no effect.
        if (productDetailsBean.isEquals(EXTRA_DETAILS)) {
            if (productDetailsBean.isSuccessCode()) {
                // Both pages get the same bean; the fields below are read from it for the dialog,
                // the cart and buy checks, and sharing.
                productDetails = productDetailsBean;
                productInfoPage.setData(productDetailsBean);
                productDescPage.setData(productDetailsBean);

                allAttrList = productDetailsBean.getData().getAllAttrList();
                storeCode = productDetailsBean.getData().getStoreCode();
                storeName = productDetailsBean.getData().getStoreName();
                // An isFavorite value of 1 means favorited; any other value shows the plain icon.
                if (productDetailsBean.getData().getIsFavorite() == 1) {
                    image_collect.setBackgroundResource(R.mipmap.product_detail_collected);
                    favorited = true;
                } else {
                    image_collect.setBackgroundResource(R.mipmap.module_product_favorite);
                    favorited = false;
                }

                //配置弹窗数据
                if (productDetails.getData().getPromotionList() != null)
                    activityId = productDetails.getData().getPromotionList().getActivityId();
                //如果弹窗在显示就要实时刷新数据
                if (arrDialogShowing)
                    arrDialog.setData(productDetails);

                //更新商品销售状态
                saleStatus = productDetailsBean.getData().getSaleStatu();
                putAway = productDetailsBean.getData().getPutaway();
                // Delisting wins over stock: putAway 1 disables buying even when saleStatus is
                // non-zero. With putAway 0 and saleStatus 0 the sold-out text shows instead. Both
                // cases dim the button bar to 0.4 alpha and disable both buttons.
                if (1 == putAway) {
                    tv_sale_state.setVisibility(View.VISIBLE);
                    tv_sale_state.setText("商品已经下架啦~");
                    ll_buy_or_add_cart.setAlpha(0.4f);
                    bt_product_add_car.setEnabled(false);
                    bt_product_buy.setEnabled(false);
                } else {
                    // Any non-zero saleStatus restores full opacity and enables both buttons,
                    // which also undoes an earlier disabled state after a variant change.
                    if (saleStatus == 0) {
                        tv_sale_state.setVisibility(View.VISIBLE);
                        tv_sale_state.setText("商品已经售罄啦~");
                        ll_buy_or_add_cart.setAlpha(0.4f);
                        bt_product_add_car.setEnabled(false);
                        bt_product_buy.setEnabled(false);
                    } else {
                        tv_sale_state.setVisibility(View.GONE);
                        ll_buy_or_add_cart.setAlpha(1);
                        bt_product_add_car.setEnabled(true);
                        bt_product_buy.setEnabled(true);
                    }
                }

                //记录3级类目id，用于跳转
                categoryId3 = productDetailsBean.getData().getCategory_id3();

                //记录分享内容
                if (productDetailsBean.getData().getShareJson() != null) {
                    // Without share data the previous share values are left in place.
                    shareContent = productDetailsBean.getData().getShareJson().getShareContent();
                    shareImgUrl = productDetailsBean.getData().getShareJson().getShareImgUrl();
                    shareTargetUrl = productDetailsBean.getData().getShareJson().getShareTargetUrl();
                    shareTitle = productDetailsBean.getData().getShareJson().getShareTitle();
                }

            } else
                ToastUtil.showError(this, productDetailsBean.desc);
        }
    }

    /**
     * Unlike the detail handler, this one acts on a count whether or not the screen is resumed.
     */
    public void onEvent(FakeCartNum cartNum) {
        if (cartNum != null && cartNum.isEquals(EXTRA_QUERY_CART_NUM)) {
            if (cartNum.isSuccessCode()) {
                // A count of 0 hides the badge, though its text is still set to "0".
                if (cartNum.data == 0)
                    text_cart_num.setVisibility(View.GONE);
                else
                    text_cart_num.setVisibility(View.VISIBLE);
                text_cart_num.setText(cartNum.data + "");
            }
        }
    }

    public void onEvent(BaseResponse addCart) {
        // BaseResponse responses tagged for other requests are ignored.
        if (addCart == null || !addCart.isEquals(EXTRA_ADD_CART))
            return;
        // Success plays the cart animation; the count is refreshed only when the animation ends.
        if (addCart.isSuccessCode()) {
            //加入购物车成功，刷新购物车数量
            cartAddTV.setVisibility(View.VISIBLE);
            final Animation mAnimation = AnimationUtils.loadAnimation(this, R.anim.cart_anim);
            cartAddTV.startAnimation(mAnimation);
            mAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The badge refresh goes through the same EXTRA_QUERY_CART_NUM tag as the
                    // initial count.
                    cartAddTV.setVisibility(View.GONE);
                    ShoppingService.getInstance().queryCartNum(EXTRA_QUERY_CART_NUM);
                }
            });
        } else {
            ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(addCart));
        }
    }

    /**
     * Reacts only while resumed; there is no tag check, so any remove-favorite response received
     * then is treated as this screen's.
     */
    public void onEvent(BeanRemoveCollectProduct removeCollectProduct) {
        if (!resumed)
            return;
        if (removeCollectProduct == null)
            return;
        if (removeCollectProduct.isSuccessCode()) {
            // A success code with data false leaves the icon and flag unchanged and shows nothing.
            if (removeCollectProduct.data) {
                image_collect.setBackgroundResource(R.mipmap.module_product_favorite);
                ToastUtil.show(mContext, "移除收藏成功");
                favorited = false;
                // Lets other screens refresh their favorites; this class's own CommonMessage
                // handler ignores this message.
                EventBus.getDefault().post(new CommonMessage("collect_update"));
            }
        } else {
            ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(removeCollectProduct));
        }
    }

    /**
     * Mirrors the remove handler: only while resumed, and only success with data true marks the
     * item favorited.
     */
    public void onEvent(BeanCollectProduct collectProduct) {
        if (!resumed)
            return;
        if (collectProduct == null)
            return;
        if (collectProduct.isSuccessCode()) {
            if (collectProduct.data) {
                image_collect.setBackgroundResource(R.mipmap.product_detail_collected);
                ToastUtil.show(mContext, "添加收藏成功");
                favorited = true;
                EventBus.getDefault().post(new CommonMessage("collect_update"));
            }
        } else {
            ToastUtil.show(mContext, ResponseErrorUtil.getErrorMessage(collectProduct));
        }
    }

    /**
     * Reached from the cart click when logged in, and from onActivityResult after a login started
     * for the cart.
     */
    private void openCart() {
        Intent intent = new Intent(mContext, CartActivity.class);
        mContext.startActivity(intent);
    }

    /**
     * The result returns to onActivityResult with the given request code.
     */
    private void requestLogin(int requestCode) {
        Router.startLoginForResult(this, "ENTER_FROM_RESULT", requestCode);
    }

    /**
     * Checked in the same order as addToCart: session, known store code, matching store. On
     * success it starts settlement with a one-entry list holding quantity, item code and the
     * promotion activityId.
     */
    private void buyNow(String itemCode, int buyNum) {
        if (UserPrefs.isLoggedIn()) {//登陆了
            if (!TextUtils.isEmpty(storeCode)) {
                if (UserPrefs.getStoreCode().equals(storeCode)) {
                    //下单
                    ArrayList<ProductSelectBean> buyList = new ArrayList<ProductSelectBean>();
                    // activityId may be null when the loaded detail had no promotion list.
                    buyList.add(new ProductSelectBean(buyNum, itemCode, activityId));
                    Intent intent = new Intent(mContext, OrderSettlementPageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("order", buyList);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else
                    Router.showStoreMismatch(this, storeName);
            }
        } else
            requestLogin(REQUEST_CODE_BUY);
    }

    //请求登录的返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login (any result other than RESULT_OK) drops the pending action.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_BUY:
                    //继续购买流程
                    buyNow(currentItemCode, 1);
                    break;
                case REQUEST_CODE_FAVORITE:
                    //加入收藏
                    if (favorited)
                        ShoppingService.getInstance().removeFavorite(currentItemCode);
                    else
                        ShoppingService.getInstance().addFavorite(currentItemCode);
                    // The badge was hidden while logged out, so the count is fetched now that a
                    // session exists.
                    queryCartNum();
                    break;
                case REQUEST_CODE_ADD_CART:
                    //继续加入购物车
                    queryCartNum();
                    // addToCart repeats the store check, so a mismatch still shows the notice
                    // after login.
                    addToCart(currentItemCode, 1);
                    break;
                case REQUEST_CODE_CART:
                    openCart();
                    break;
            }
        }
    }

    /**
     * Called by the info page; it moves to the description page and swaps the headers directly.
     */
    @Override
    public void showDetailHead() {
        nextLayout.goNext();
        re_head1.setVisibility(View.VISIBLE);
        re_head.setVisibility(View.GONE);
    }

    @Override
    public void showArrDialog() {
        if (productDetails != null) {//显示商品属性搭配
            // Set before the dialog opens so that detail responses triggered from inside it are
            // forwarded to it.
            arrDialogShowing = true;
            //点击已选商品属性
            List<String> selectArrList = new ArrayList<String>();
            // The current variant's attribute value ids become the dialog's preselected values;
            // with no attrList the list stays empty.
            if (productDetails.getData().getAttrList() != null) {
                for (int i = 0; i < productDetails.getData().getAttrList().size(); i++) {
                    selectArrList.add(productDetails.getData().getAttrList().get(i).getAttrValueId());
                }
            }

            // Summary shown at the top of the dialog, copied from the currently loaded detail.
            ProductArrBean productArrBean = new ProductArrBean();
            productArrBean.itemCode = productDetails.getData().getItemCode();
            productArrBean.itemTitle = productDetails.getData().getItemTitle();
            productArrBean.mainIcon = productDetails.getData().getMainIcon();
            productArrBean.marketPrice = productDetails.getData().getMarketPrice();
            productArrBean.salePrice = productDetails.getData().getSalePrice();
            productArrBean.saleStatus = productDetails.getData().getSaleStatu();
            productArrBean.putAway = productDetails.getData().getPutaway();

            // spuItems is converted into ProductArrSelect pairs by parseSpuItems before being
            // handed over.
            arrDialog = ProductArrDialog.newInstance((ArrayList<ProductArr>) allAttrList, productArrBean, parseSpuItems(productDetails.getData().getSpuItems()), selectArrList);
            arrDialog.show(getSupportFragmentManager(), "ProductArrDialog");
            //监听商品属性数据的变化
            arrDialog.setListener(new ProductArrDialog.Listener() {
                @Override
                public void onAddCart(String itemCode, int buyNum) {//添加购物车
                    addToCart(itemCode, buyNum);
                }

                @Override
                public void onBuy(String itemCode, int buyNum) {//直接购买
                    buyNow(itemCode, buyNum);
                }

                @Override
                public void onItemChanged(String itemCode) {//刷新界面
                    // Switching variants changes the item that later cart, buy and favorite
                    // actions use; the reply updates the pages and, while the dialog is open, the
                    // dialog too.
                    currentItemCode = itemCode;
                    //加载详情
                    ProductService.getInstance().queryProductDetail(currentItemCode, EXTRA_DETAILS);
                    showLoading();
                }

                @Override
                public void onDismiss() {
                    // Stops further detail responses from being forwarded to a closed dialog.
                    arrDialogShowing = false;
                }

                @Override
                public void onShowCategory() {
                    Intent intent = new Intent(mContext, ProductSearchResultActivity.class);
                    intent.putExtra("CATEGORY_IDTHIRD", categoryId3);
                    startActivity(intent);
                    // The detail screen closes after the category search opens.
                    finish();
                }
            });
        }
    }

    /**
     * Required by ProductInfoPage.Listener; scrolling has no effect here.
     */
    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
    }

    @Override
    public void openMerchant(String merchCode) {
        //打开商户
        Intent intent = new Intent(mContext, CommericalActivity.class);
        intent.putExtra("merchantCode", merchCode);
        mContext.startActivity(intent);
        // Opening the merchant replaces this screen.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the description page returns to the info page and consumes the key; in every
        // other case the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && headShown == false) {
            resetPages();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shared by the back button and the back key; it restores the first page, the main header and
     * the headShown flag together.
     */
    private void resetPages() {
        headShown = true;
        nextLayout.goPrevious();
        re_head1.setVisibility(View.GONE);
        re_head.setVisibility(View.VISIBLE);
    }

    /**
     * 解析spuItems
     */
    private ArrayList<ProductArrSelect> parseSpuItems(JSONObject jObj) {
        // A null input or a failed parse gives an empty list, not null.
        ArrayList<ProductArrSelect> result = new ArrayList<ProductArrSelect>();
        if (jObj != null) {
            // Round-trips through a JSON string to read the object as string-to-string pairs, e.g.
            // {"a":"1","b":"2"} gives two entries.
            Map<String, String> pMap = JSONObject.parseObject(jObj.toJSONString(), new TypeReference<Map<String, String>>() {
            });
            if (pMap != null) {
                // Entry order follows the map's key iteration order, not necessarily the JSON
                // order.
                for (String key : pMap.keySet()) {
                    result.add(new ProductArrSelect(key, pMap.get(key)));
                }
            }
        }
        return result;
    }

    /**
     * Other screens post "update_cart_num" to make this one refresh its cart badge.
     */
    public void onEvent(CommonMessage bean) {
        if (bean != null && "update_cart_num".equals(bean.message))
            ShoppingService.getInstance().queryCartNum(EXTRA_QUERY_CART_NUM);
    }
}
