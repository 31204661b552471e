/*
 * Shows one product's detail page as a fragment. getData posts the variant id and supplier id to
 * the product endpoint, and the detail callback stores the returned ProductModel and hands the
 * whole response to refreshData. refreshData fills prices, coupons, promotions and sale state, and
 * builds the spec lists for the add-to-car popup. It then posts message 100, so the Handler binds
 * the banner, recommendations, countdown, comments and spec chips 200 ms later. Spec chips and the
 * popup switch variants by copying one variant's id, unit, stock and prices into the shared
 * productModel and calling refreshData(null). Clicks go through onClick, and operationType and
 * nums keep a pending action that loginRefresh replays when a login broadcast arrives.
 */
package com.calrorix.liqws.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.calrorix.liqws.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.adapter.DynamicAdapterNew;
import com.calrorix.liqws.adapter.GoodsAdapter;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.callback.CountDownViewShoutDownListener;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.dialog.BottomContentDialog;
import com.calrorix.liqws.dialog.ShareData;
import com.calrorix.liqws.dialog.ShareDialog;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.AttributesBean;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.model.JsPageContentBean;
import com.calrorix.liqws.model.JsResponse;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromoModel;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.SpecificationModel;
import com.calrorix.liqws.model.StockGoodsBean;
import com.calrorix.liqws.model.StockGoodsInfoBean;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.AddCollectionProtocol;
import com.calrorix.liqws.net.pro.ProductDetailCacheProtocol;
import com.calrorix.liqws.net.pro.ServiceProtocol;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.popupwindow.PWAddGoodsToCarNew;
import com.calrorix.liqws.popupwindow.PWGoodsDetailCoupon;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.VerticalImageSpan;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.view.GoodsDetailImageDescView;
import com.calrorix.liqws.widget.banner.Banner;
import com.calrorix.liqws.widget.banner.transformer.Transformer;
import com.calrorix.liqws.widget.rating.AndRatingBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener: initView registers this fragment on every tappable view, and
 * onClick tells the views apart by reference, not by id.
 */
public class GoodsDetailNewFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Variant stock entries for the add-to-car popup. Being final, the same list instance goes to
     * every showPopAwindow call, while initProduct clears and refills it. Only variants with a
     * stock of at least 1 are added.
     */
    private final List<StockGoodsBean> listGS = new ArrayList<>();
    /**
     * One AttributesBean per property type with its spec names, rebuilt by initProduct. The
     * popup's success callback also reads its tab names by position to build the chosen-spec
     * label.
     */
    private final List<AttributesBean> listGA = new ArrayList<>();
    /**
     * Always 0, so the popup's success callback sets the product image to the first banner URL
     * whenever the banner list is not empty.
     */
    private final int imgIndex = 0;
    private ImageView iv_back;
    private Banner<String> banner;
    private PWAddCarAnimation addCarAnimation;
    private ImageView iv_share;
    /**
     * Whether the product is followed. checkCollection sets it from the detail's collection flag,
     * and the add and remove callbacks flip it. The collection click reads it to choose which
     * endpoint to call.
     */
    private boolean isCollection = false;
    private CarFragment carFragment;
    private TextView tv_msg_count;
    /**
     * Taken from the openpw argument. While it is true, the next refreshData clicks the add-to-car
     * button for the user.
     */
    private boolean openpw = false;
    private boolean isLoadImg = false;
    /**
     * 1 while the add-to-car popup is in use, 0 for buy-now. The cart broadcast receiver opens the
     * cart only while it is 0, then resets it to 1.
     */
    private int mType = 1;
    /**
     * Quantity last confirmed in the popup. loginRefresh reuses it when it replays an add-to-car.
     */
    private float nums = 1;
    /**
     * Id of the variant on screen. It starts from the id argument and is replaced whenever a spec
     * chip or the popup picks another variant.
     */
    private String productId = "";
    private TextView tv_collection;
    private TextView tv_car;
    private TextView tv_add_car;
    private TextView tv_buy;
    /**
     * Captured in initView before any sold-out state is applied, so initOnSale can restore the
     * original button labels.
     */
    private CharSequence addCarText, buyText;
    /**
     * Original add-to-car background, captured in the same place and for the same reason as the
     * labels above.
     */
    private Drawable addCarBackground;
    private Drawable drawableCollection, drawableUnCollection, draPS, draZT;
    private PWAddGoodsToCarNew pwAddGoodsToCar;
    private TextView tv_title_info, tv_name, tv_price, tv_code, tv_brand, tv_spec, tv_delivery, tv_sales_timer, tv_price_timer, tv_unit_timer, tv_price_old_timer, tv_unit;
    private TextView tv_place, tv_sales, tv_store, tv_price_old, tv_dollar, tv_after_sale_time, tv_after_sale, tv_send_free, tv_store_bottom, tv_top_class, tv_top_class_number;
    private LinearLayout ll_place, ll_price, ll_specifications, ll_good_reputation;
    private LinearLayout ll_top_class;
    private CountDownView timer_view;
    private RecyclerView recycler_view, recycler_view_js;
    private List<JsPageContentBean> listData = new ArrayList<>();
    private ConstraintLayout cl_after_sales;
    private ImageView iv_after_sales;
    private GoodsAdapter goodsAdapter;
    private RelativeLayout rl_coupon;
    private RelativeLayout rl_time;
    private ConstraintLayout rl_content;
    private RelativeLayout rl_spec;
    private NestedScrollView nested_scrollview;
    private FlexboxLayout flexbox_layout_promotion, flexbox_layout, flexbox_layout_comment, flexbox_layout_maidian;
    private LinearLayout ll_lingquan;
    private GoodsDetailImageDescView goods_bottom_view;
    /**
     * 3 dp in pixels, used as the left and right padding of each selling-point chip built in the
     * Handler.
     */
    private int dp3;
    private ServiceProtocol proService;
    private ProductDetailCacheProtocol proDetailCache;
    /**
     * Receives the full detail response. It replaces productModel and hands the response to
     * refreshData, so the side lists (recommendations, coupons, specs, comments) are refreshed
     * together.
     */
    private IResponseCB<DSModel<ProductModel>> cbDetailCache;
    private PWGoodsDetailCoupon pwGoodsDetailCoupon;
    // fragment_goods_detail_new has no swipe_container, so this stays null
    private SwipeRefreshLayout swipe_container;
    private AddCollectionProtocol proCollection, proRemoveCollection;
    private IResponseCB<DSModel<String>> cbCollection, cbRemoveCollection;
    private LocalBroadcastManager broadcastManager;
    private IResponseCB<DSModel<JsResponse>> cbService;
    private TextView tv_recommend;
    private ProductModel productModel;
    private RelativeLayout rl_comment;

    private TextView tv_good_life;
    private TextView tv_merchant;
    private ImageView iv_store_img;

    private RelativeLayout rl_comment_bottom;
    private TextView tv_comment_num_right;
    private TextView tv_commen_img_num;
    private TextView tv_commen_user;
    private TextView tv_commen_user_rating_time;
    private TextView tv_commen_user_rating_content;
    private ImageView iv_comment_img1;

    private TextView tv_comment_num;
    private TextView tv_good_reputation;
    private ImageView iv_comment_zan;

    private TextView tv_specifications;
    private TextView tv_spec1;
    private TextView tv_spec2;
    private TextView tv_more_spec;
    private TextView tv_spec_check;
    /**
     * Variant products from the detail response (obj3). A spec switch searches it for a variant
     * with exactly one property whose detail id matches the chosen spec id.
     */
    private List<ProductModel> listSpecProductModel = new ArrayList<>();
    /**
     * Property types with their spec lists (obj2). The first entry feeds the two spec chips, and a
     * size above 1 sends the add-to-car click to the popup instead of adding directly.
     */
    private List<PropertyInfoModel> listPropertyInfo = new ArrayList<>();
    /**
     * Spec id of the checked chip. It is passed to the popup so the popup opens on the same spec,
     * and compared with the chip tags when the Handler redraws the chips.
     */
    private String specCheckID = "";
    /**
     * Supplier id from the arguments, overwritten by the product's MainSupplierID in every
     * refreshData. When it is empty, the current store's id stands in for it in getData and in the
     * page-js URL.
     */
    private String storeId = "";
    /**
     * Pending action for loginRefresh: 0 or 1 replays the collection click, 2 or 3 replays
     * add-to-car, and -1 means nothing is pending. Most click branches reset it to -1.
     */
    private int operationType = -1;

    /**
     * Comment summary and highlighted good review (obj4 and obj5) from the last full response. The
     * Handler casts both to CommentModel when it renders them.
     */
    private Object commentData, goodReputationData;

    public GoodsDetailNewFragment() {
        // Required empty public constructor
    }

    /**
     * Copies the cart count held by MyApplication into the badge. A null or empty count leaves the
     * badge as it was, and a failing setText is only logged.
     */
    private void updateCarNum() {
        String carNum = MyApplication.getCartQty();
        if (!KUtils.isNull(carNum)) {
            try {
                tv_msg_count.setText(carNum);
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.fragment_goods_detail_new;
    }

    /**
     * Runs after a login broadcast. It acts only when the main activity reports this fragment's
     * simple class name as the shown fragment, so a copy further back in the stack replays
     * nothing.
     */
    @Override
    protected void loginRefresh() {
        if (!getClass().getSimpleName().equals(getMainActivity().getShowFragment())) return;
        // 0 or 1 means the collection click was waiting for login. Clicking again now passes the
        // login check, so the add or remove request is sent.
        if (operationType == 0 || operationType == 1) {
            tv_collection.performClick();
        } else if (operationType == 2 || operationType == 3) {
            if (addCarAnimation == null) {
                addCarAnimation = new PWAddCarAnimation(getMainActivity(), tv_car);
            }
            // Replays add-to-car with the last popup quantity nums, an empty store id string and
            // no animated image view. productModel must already be loaded here.
            getMainActivity().addCar(productModel.getID(), "", String.valueOf(nums), productModel.getPromotionID(), (MaterialTextView) tv_msg_count, addCarAnimation, null, true, "", productModel.isSPU(), productModel.getMainSupplierID(), false);
        }
    }

    @Override
    protected void setTitle(TextView title) {

    }

    @Override
    protected void setBack(TextView back) {

    }

    @Override
    protected void initBroadcast() {

    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {//防抖处理
            return;
        }
        // Each branch is matched by view identity. An exception in any branch is caught and logged
        // at the end, so a failing click stops at the step that failed.
        try {
            if (v == tv_collection) {
                if (productModel == null) return;
                // Records the pending action first, so it is replayed after login.
                operationType = isCollection ? 1 : 0;
                // True means the login popup is now showing. Returning here keeps the
                // operationType just set, so loginRefresh can replay the click.
                if (getMainActivity().pwLoginShow()) return;
                operationType = -1;
                // isCollection picks the endpoint: remove when the product is already followed,
                // add otherwise, and only the add request also sends MainSupplierID. The button
                // drawable and local db change only in the matching callback.
                if (isCollection) {
                    Map<String, String> map = new HashMap<>();
                    map.put("ProductID", String.valueOf(productId));
                    String url = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductDelete");
                    proRemoveCollection.getData(url, map, cbRemoveCollection);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("ProductID", String.valueOf(productId));
                    map.put("MainSupplierID", productModel.getMainSupplierID());
                    String url = MyApplication.myConfig.urlAPIFormat("api/member/MemberFollowProductAdd");
                    proCollection.getData(url, map, cbCollection);
                }
            } else if (v == tv_car) {
                // Opens the single CarFragment built in initView rather than a new instance.
                operationType = -1;
                getMainActivity().changeFragment(carFragment);
            } else if (v == tv_more_spec) {
                if (productModel == null) return;
                // The more-spec button always opens the popup in add-to-car mode, with the current
                // spec lists and the checked spec id.
                mType = 1;
                pwAddGoodsToCar.showPopAwindow(productModel, 1, 1, listGA, listGS, listSpecProductModel, specCheckID);
            } else if (v == tv_add_car) {//1加入购物车
                if (productModel == null) return;
                try {
                    // More than one property type needs the popup to pick a combination. With one
                    // or none, the current variant goes straight to the cart with quantity 1,
                    // storeId as the store and the promotion id or an empty string.
                    if (listPropertyInfo != null && listPropertyInfo.size() > 1) {
                        mType = 1;
                        pwAddGoodsToCar.showPopAwindow(productModel, 1, 1, listGA, listGS, listSpecProductModel, specCheckID);
                    } else {
                        String promoId = KUtils.isNull(productModel.getPromotionID()) ? "" : productModel.getPromotionID();
                        if (addCarAnimation == null) {
                            addCarAnimation = new PWAddCarAnimation(getMainActivity(), tv_car);
                        }
                        getMainActivity().addCar(productModel.getID(), KUtils.emptyStringIfNull(storeId), "1",
                                promoId, (MaterialTextView) tv_msg_count, addCarAnimation, null, true, "", productModel.isSPU(), productModel.getMainSupplierID(), false);
                        // After the add, the main activity switches its current store to this
                        // product's supplier.
                        getMainActivity().storeChange(storeId);
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            } else if (v == iv_back) {
                operationType = -1;
                getMainActivity().backFragment();
            } else if (v == iv_share) {
                if (productModel == null) return;
                operationType = -1;
                try {
                    ShareData data = new ShareData();
                    // MemberID from shared preferences, read with an empty default. The share link
                    // gets a ShareMemberID parameter only when this id is present.
                    String uid = spUtils.getStringData("MemberID", "");
                    data.setMemberId(uid);
                    data.setShareProductId(productId);
                    data.setShareGoodsName(productModel.getDisplayName());
                    // Shared price is the member price when positive, replaced by the promotion
                    // price when that is positive and lower. For example, member 20 and promotion
                    // 15 share 15, while promotion 0 or 25 shares 20. When neither price applies,
                    // "0.0" is shared.
                    String shareAmount = "0.0";
                    if (productModel.getMemberPrice() > 0) {
                        shareAmount = KUtils.emptyStringIfNull(productModel.getMemberPrice());
                    }
                    if (productModel.getPromotionPrice() > 0 && productModel.getPromotionPrice() < productModel.getMemberPrice()) {
                        shareAmount = KUtils.emptyStringIfNull(productModel.getPromotionPrice());
                    }
                    data.setShareGoodsPrice(shareAmount);
                    // A product without images throws on get(0). This inner catch lets the share
                    // go on without an image.
                    try {
                        data.setShareImgUrl(productModel.getListImg().get(0).getImageURL());
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    data.setShareTitle(productModel.getDisplayName());
                    // The supplier line falls back from MainSupplierName to SupplierName. It is
                    // followed by a newline and the title info, with a null title giving an empty
                    // string.
                    String shareSupplierName = productModel.getMainSupplierName();
                    if (KUtils.isNull(shareSupplierName)) {
                        shareSupplierName = productModel.getSupplierName();
                    }
                    data.setShareContent(shareSupplierName + "\n" + KUtils.emptyStringIfNull(productModel.getTitleInfo()));
                    // For productId P1, storeId S2 and member M3, this builds
                    // /pages/Product/Product?productid=P1&supplierid=S2&ShareMemberID=M3. Without
                    // a member id, the last parameter is left off.
                    String shareUrl = "/pages/Product/Product?productid=" + productId + "&supplierid=" + storeId;
                    if (!KUtils.isNull(uid)) {
                        shareUrl += ("&ShareMemberID=" + uid);
                    }
                    data.setShareUrl(shareUrl);
                    new ShareDialog(getMainActivity(), 3, data).show();
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            } else if (v == tv_buy) {//2立即购买
                if (productModel == null) return;
                // Buy-now needs login but, unlike the collection click, keeps no pending action.
                // Setting mType to 0 makes the next car_num_change broadcast open the cart.
                operationType = -1;
                if (getMainActivity().pwLoginShow()) return;
                mType = 0;
                pwAddGoodsToCar.showPopAwindow(productModel, 1, 0, listGA, listGS, listSpecProductModel, specCheckID);
            } else if (v == tv_delivery || v == rl_coupon || v == ll_lingquan) {//领劵
                if (productModel == null) return;
                operationType = -1;
                // Shows the coupon groups from the last full response. refreshData registers
                // rl_coupon for clicks only when that list is not empty.
                pwGoodsDetailCoupon.showPopAwindow(listCoupon);
            } else if (v == tv_store_bottom) {//店铺首页
                operationType = -1;
                try {
                    // Switches the current store to this supplier before selecting the first
                    // navigation tab. A failing store switch is logged and the tab still changes.
                    getMainActivity().storeChange(storeId);
                } catch (Exception e) {
                    KLog.eLog(e);
                }
                getMainActivity().navigationClick(0);
            } else if (v == iv_store_img) {//品牌图片
                if (productModel == null) return;
                // Opens the product image link in the activity's web view, with null turned into
                // an empty string.
                getMainActivity().changeWebView("", KUtils.emptyStringIfNull(productModel.getProductImageLink()), 0, "");
            } else if (v == ll_top_class) {
                if (productModel == null) return;
                // Opens the hot-sale list for this product's first and second class ids, with null
                // ids passed as empty strings.
                HotSaleFragment fragment = new HotSaleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ClassID1", KUtils.emptyStringIfNull(productModel.getFirstClassID()));
                bundle.putString("ClassID2", KUtils.emptyStringIfNull(productModel.getSecondClassID()));
                fragment.setArguments(bundle);
                getMainActivity().changeFragment(fragment);
            } else if (v == tv_comment_num_right || v == rl_comment) { //评论列表
                // Opens the comment list for the current variant id.
                CommentListFragment fragment = new CommentListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ID", productId);
                fragment.setArguments(bundle);
                getMainActivity().changeFragment(fragment);
            } else if (v == iv_comment_img1) {
                TouchImageFragment fragment = new TouchImageFragment();
                Bundle bundle = new Bundle();
                // listCommentImg is replaced from the comment model in the Handler. The cast
                // succeeds only when that list is an ArrayList, and any failure is caught by the
                // outer catch.
                bundle.putStringArrayList("urls", (ArrayList<String>) listCommentImg);
                bundle.putInt("position", 0);
                fragment.setArguments(bundle);
                getMainActivity().changeFragment(fragment);
            } else if (v == tv_spec1) {//选择规格一
                try {
                    if (v != null) {
                        // The tag holds the spec's ID, set when the Handler drew the chips. A chip
                        // without a tag throws here, and the click is then only logged.
                        specCheckID = v.getTag(R.string.product_tag).toString();
                    }
                    if (tv_spec1 != null) {
                        // Marks this chip checked and the other unchecked before the lookup, so
                        // the highlight changes even when no variant matches.
                        tv_spec1.setBackground(KUtils.getResDrawable(R.drawable.flexbox_bg_detail_check_spec));
                        tv_spec1.setTextColor(KUtils.getResColor(R.color.colorPrimary));
                    }
                    tv_spec2.setBackground(KUtils.getResDrawable(R.drawable.ripple_flexbox_spec));
                    tv_spec2.setTextColor(KUtils.getResColor(R.color.color_6E6E6E));
                    if (productModel == null) return;
                    // Looks for a single-property variant whose detail id, as text, equals the
                    // chip's spec id; a tag of 12 matches a variant whose only property has detail
                    // id 12. Its id, unit, stock and both prices are copied into the shared
                    // productModel. refreshData(null) then redraws the page without replacing the
                    // lists or posting the Handler message.
                    for (int i = 0; i < listSpecProductModel.size(); i++) {
                        ProductModel specModel = listSpecProductModel.get(i);
                        if (specModel.getListProperty().size() == 1) {
                            if (specCheckID.equals(String.valueOf(specModel.getListProperty().get(0).getPropertyTypeDetailID()))) {
                                productId = specModel.getID();
                                productModel.setID(productId);
                                productModel.setUnitName(specModel.getUnitName());
                                productModel.setStock(specModel.getStock());
                                productModel.setMemberPrice(specModel.getMemberPrice());
                                productModel.setPromotionPrice(specModel.getPromotionPrice());
                                //切换商品
                                refreshData(null);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            } else if (v == tv_spec2) {//选择规格二
                try {
                    if (v != null) {
                        // Same lookup as for the first chip, with the roles of the two chips
                        // swapped.
                        specCheckID = v.getTag(R.string.product_tag).toString();
                    }
                    if (tv_spec2 != null) {
                        tv_spec2.setBackground(KUtils.getResDrawable(R.drawable.flexbox_bg_detail_check_spec));
                        tv_spec2.setTextColor(KUtils.getResColor(R.color.colorPrimary));
                    }
                    tv_spec1.setBackground(KUtils.getResDrawable(R.drawable.ripple_flexbox_spec));
                    tv_spec1.setTextColor(KUtils.getResColor(R.color.color_6E6E6E));
                    if (productModel == null) return;
                    for (int i = 0; i < listSpecProductModel.size(); i++) {
                        ProductModel specModel = listSpecProductModel.get(i);
                        if (specModel.getListProperty().size() == 1) {
                            if (specCheckID.equals(String.valueOf(specModel.getListProperty().get(0).getPropertyTypeDetailID()))) {
                                productId = specModel.getID();
                                productModel.setID(productId);
                                productModel.setUnitName(specModel.getUnitName());
                                productModel.setStock(specModel.getStock());
                                productModel.setMemberPrice(specModel.getMemberPrice());
                                productModel.setPromotionPrice(specModel.getPromotionPrice());
                                //切换商品
                                refreshData(null);
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            } else if (v == cl_after_sales) {
                // The after-sales row opens only when there is back content to show in the bottom
                // dialog.
                if (productModel == null || KUtils.isNull(productModel.getBackContent()))
                    return;
                new BottomContentDialog(getMainActivity(), "售后", productModel.getBackContent()).show();
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    protected void initView(View view) {
        // Vertical divider for the recommendation grid. The default drawable is kept when the
        // resource cannot be loaded.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getMainActivity(), DividerItemDecoration.VERTICAL);
        Drawable divide = KUtils.getResDrawable(R.drawable.item_decoration_vertical_10);
        if (divide != null) itemDecoration.setDrawable(divide);
        dp3 = UtilsDensity.dip2px(3);
        drawableCollection = KUtils.getResDrawable(R.drawable.ripple_detail_fav_press);
        drawableUnCollection = KUtils.getResDrawable(R.drawable.ripple_detail_fav_normal);
        draPS = KUtils.getResDrawable(R.drawable.limit_ps);
        draZT = KUtils.getResDrawable(R.drawable.limit_zt);
        // A missing id or storeId key yields null here. getData turns null into an empty string
        // and uses the current store when storeId is empty.
        if (getArguments() != null) {
            productId = getArguments().getString("id");
            storeId = getArguments().getString("storeId");
            openpw = getArguments().getBoolean("openpw");
        }
        // One cart fragment with its bottom bar hidden, reused by the car button and by the
        // buy-now broadcast path.
        carFragment = new CarFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_bottom", false);
        carFragment.setArguments(bundle);
        rl_time = view.findViewById(R.id.rl_time);
        timer_view = view.findViewById(R.id.timer_view);
        rl_content = view.findViewById(R.id.rl_content);
        goods_bottom_view = view.findViewById(R.id.goods_bottom_view);
        view.findViewById(R.id.ll_check).setVisibility(View.GONE);
        tv_name = view.findViewById(R.id.tv_name);
        tv_price = view.findViewById(R.id.tv_price);
        tv_code = view.findViewById(R.id.tv_code);
        tv_brand = view.findViewById(R.id.tv_brand);
        tv_spec = view.findViewById(R.id.tv_spec);
        tv_delivery = view.findViewById(R.id.tv_delivery);
        ll_lingquan = view.findViewById(R.id.ll_lingquan);
        ll_good_reputation = view.findViewById(R.id.ll_good_reputation);
        ll_lingquan.setOnClickListener(this);
        tv_delivery.setOnClickListener(this);
        tv_msg_count = view.findViewById(R.id.tv_msg_count);
        tv_collection = view.findViewById(R.id.tv_collection);
        tv_collection.setOnClickListener(this);
        tv_car = view.findViewById(R.id.tv_car);
        tv_car.setOnClickListener(this);
        tv_add_car = view.findViewById(R.id.tv_add_car);
        tv_add_car.setOnClickListener(this);
        tv_buy = view.findViewById(R.id.tv_buy);
        tv_buy.setOnClickListener(this);
        // Saved before any sold-out state can change the buttons, so initOnSale has the original
        // values to restore.
        addCarText = tv_add_car.getText();
        buyText = tv_buy.getText();
        addCarBackground = tv_add_car.getBackground();
        tv_title_info = view.findViewById(R.id.tv_title_info);
        recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view_js = view.findViewById(R.id.recycler_view_js);

        iv_back = view.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        iv_share = view.findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);

        ll_place = view.findViewById(R.id.ll_place);
        tv_place = view.findViewById(R.id.tv_place);
        tv_send_free = view.findViewById(R.id.tv_send_free);
        tv_after_sale = view.findViewById(R.id.tv_after_sale);
        tv_after_sale_time = view.findViewById(R.id.tv_after_sale_time);
        cl_after_sales = view.findViewById(R.id.cl_after_sales);
        cl_after_sales.setOnClickListener(this);
        iv_after_sales = view.findViewById(R.id.iv_after_sales);
        rl_coupon = view.findViewById(R.id.rl_coupon);
        tv_sales_timer = view.findViewById(R.id.tv_sales_timer);
        tv_unit = view.findViewById(R.id.tv_unit);
        tv_recommend = view.findViewById(R.id.tv_recommend);
        tv_spec_check = view.findViewById(R.id.tv_spec_check);
        flexbox_layout = view.findViewById(R.id.flexbox_layout);
        flexbox_layout_maidian = view.findViewById(R.id.flexbox_layout_maidian);
        tv_price_timer = view.findViewById(R.id.tv_price_timer);
        tv_unit_timer = view.findViewById(R.id.tv_unit_timer);
        tv_price_old_timer = view.findViewById(R.id.tv_price_old_timer);
        ll_price = view.findViewById(R.id.ll_price);
        nested_scrollview = view.findViewById(R.id.nested_scrollview);
        flexbox_layout_promotion = view.findViewById(R.id.flexbox_layout_promotion);
        rl_spec = view.findViewById(R.id.rl_spec);
        tv_good_life = view.findViewById(R.id.tv_good_life);
        tv_merchant = view.findViewById(R.id.tv_merchant);
        iv_store_img = view.findViewById(R.id.iv_store_img);
        iv_store_img.setOnClickListener(this);
        banner = view.findViewById(R.id.view_pager1);
        tv_sales = view.findViewById(R.id.tv_sales);
        tv_store = view.findViewById(R.id.tv_store);
        tv_price_old = view.findViewById(R.id.tv_price_old);
        tv_dollar = view.findViewById(R.id.tv_dollar);
        tv_store_bottom = view.findViewById(R.id.tv_store_bottom);
        tv_store_bottom.setOnClickListener(this);
        tv_top_class = view.findViewById(R.id.tv_top_class);
        tv_top_class_number = view.findViewById(R.id.tv_top_class_number);
        ll_top_class = view.findViewById(R.id.ll_top_class);
        ll_top_class.setOnClickListener(this);
        flexbox_layout_comment = view.findViewById(R.id.flexbox_layout_comment);
        tv_comment_num_right = view.findViewById(R.id.tv_comment_num_right);
        tv_comment_num_right.setOnClickListener(this);
        iv_comment_img1 = view.findViewById(R.id.iv_comment_img1);
        iv_comment_img1.setOnClickListener(this);
        tv_commen_img_num = view.findViewById(R.id.tv_commen_img_num);
        tv_commen_user = view.findViewById(R.id.tv_commen_user);
        tv_commen_user_rating_time = view.findViewById(R.id.tv_commen_user_rating_time);
        tv_commen_user_rating_content = view.findViewById(R.id.tv_commen_user_rating_content);
        tv_comment_num = view.findViewById(R.id.tv_comment_num);
        tv_good_reputation = view.findViewById(R.id.tv_good_reputation);
        iv_comment_zan = view.findViewById(R.id.iv_comment_zan);

        rl_comment = view.findViewById(R.id.rl_comment);
        rl_comment.setOnClickListener(this);

        rl_comment_bottom = view.findViewById(R.id.rl_comment_bottom);

        tv_more_spec = view.findViewById(R.id.tv_more_spec);
        tv_spec1 = view.findViewById(R.id.tv_spec1);
        tv_spec2 = view.findViewById(R.id.tv_spec2);
        tv_specifications = view.findViewById(R.id.tv_specifications);
        ll_specifications = view.findViewById(R.id.ll_specifications);

        // Each spec chip is capped at half the device width minus 60 dp. For example, a 1080 px
        // width with dip2px(60) returning 180 caps each chip at 360 px, so two chips and the more
        // button fit on one row.
        int maxWidth = MyApplication.deviceWidth / 2 - UtilsDensity.dip2px(60);
        tv_spec1.setMaxWidth(maxWidth);
        tv_spec2.setMaxWidth(maxWidth);
        tv_spec1.setOnClickListener(this);
        tv_spec2.setOnClickListener(this);
        tv_more_spec.setOnClickListener(this);
        updateCarNum();
        // Recommendations show in a 3-column grid, so the at most six items the Handler keeps fill
        // two rows.
        GridLayoutManager glm = new GridLayoutManager(getMainActivity(), 3, GridLayoutManager.VERTICAL, false);
        recycler_view.setLayoutManager(glm);
        goodsAdapter = new GoodsAdapter(getMainActivity(), GoodsAdapter.TYPE_THREE_GOODS_DETAIL);
        goodsAdapter.setViewEnd(tv_car);//处理添加购物车动画
        recycler_view.setHasFixedSize(true);
        recycler_view.setAdapter(goodsAdapter);
        recycler_view.addItemDecoration(itemDecoration);
        // Created once and reused for add-to-car, buy-now and more-spec. Both callbacks below are
        // registered before any click can open it.
        pwAddGoodsToCar = new PWAddGoodsToCarNew(getMainActivity());
        // Runs when the popup confirms. A non-empty id replaces the current variant id in both
        // productId and productModel, and the chosen spec chips are copied into flexbox_layout.
        pwAddGoodsToCar.setSuccessClick((animFlag, num, view1, id, flexbox) -> {
            try {
                if (!KUtils.isNull(id)) {
                    productId = id;
                    productModel.setID(id);
                }
                //选择的属性
                StringBuilder str = new StringBuilder();
                flexbox_layout.removeAllViews();
                for (int i = 0; i < flexbox.size(); i++) {
                    TextView textView = (TextView) flexbox.get(i);
                    View viewItem = LayoutInflater.from(getMainActivity()).inflate(R.layout.include_spec, null);
                    TextView tv = viewItem.findViewById(R.id.tv_content);
                    tv.setText(KUtils.emptyStringIfNull(textView.getText()));
                    flexbox_layout.addView(viewItem);
                    // The label joins attribute tab names by position, not the chosen values. Two
                    // chips with listGA names Color and Size give Color/Size, and a chip beyond
                    // listGA adds an empty name.
                    str.append(i < listGA.size() ? KUtils.emptyStringIfNull(listGA.get(i).getTabName()) : "").append(i == flexbox.size() - 1 ? "" : "/");
                }
                tv_spec_check.setText(str.toString());
            } catch (Exception e) {
                KLog.eLog(e);
            }
            // Stored so that loginRefresh can replay the add with the same quantity.
            nums = num;
            if (addCarAnimation == null) {
                addCarAnimation = new PWAddCarAnimation(getMainActivity(), tv_car);
            }
            // The cart entry takes the first banner image when the banner list has any images.
            if (!listImg.isEmpty()) {
                productModel.setProductImageURL(listImg.get(imgIndex));
            }
            String promoId = KUtils.isNull(productModel.getPromotionID()) ? "" : productModel.getPromotionID();
            getMainActivity().addCar(productModel.getID(), String.valueOf(storeId), String.valueOf(num), KUtils.emptyStringIfNull(promoId),
                    (MaterialTextView) tv_msg_count, addCarAnimation, animFlag == 0f || !(view1 instanceof ShapeableImageView) ? null : (ShapeableImageView) view1, true, "", productModel.isSPU(), productModel.getMainSupplierID(), false);
            getMainActivity().storeChange(storeId);
        });
        // Runs when the popup changes spec. Both chips are reset, and the one whose text equals
        // the chosen item text is checked and clicked, which runs that chip's own variant switch
        // in onClick.
        pwAddGoodsToCar.setOkClick((tag, itemString, id) -> {//规格更新
            try {
                specCheckID = KUtils.emptyStringIfNull(id);
                tv_spec1.setBackground(KUtils.getResDrawable(R.drawable.ripple_flexbox_spec));
                tv_spec1.setTextColor(KUtils.getResColor(R.color.color_6E6E6E));
                tv_spec2.setBackground(KUtils.getResDrawable(R.drawable.ripple_flexbox_spec));
                tv_spec2.setTextColor(KUtils.getResColor(R.color.color_6E6E6E));
                if (KUtils.emptyStringIfNull(itemString).contentEquals(tv_spec1.getText())) {
                    specCheckID = tv_spec1.getTag(R.string.product_tag).toString();
                    tv_spec1.setBackground(KUtils.getResDrawable(R.drawable.flexbox_bg_detail_check_spec));
                    tv_spec1.setTextColor(KUtils.getResColor(R.color.colorPrimary));
                    tv_spec1.performClick();
                } else if (KUtils.emptyStringIfNull(itemString).contentEquals(tv_spec2.getText())) {
                    specCheckID = tv_spec2.getTag(R.string.product_tag).toString();
                    tv_spec2.setBackground(KUtils.getResDrawable(R.drawable.flexbox_bg_detail_check_spec));
                    tv_spec2.setTextColor(KUtils.getResColor(R.color.colorPrimary));
                    tv_spec2.performClick();
                } else {
                    for (int i = 0; i < listSpecProductModel.size(); i++) {
                        ProductModel specModel = listSpecProductModel.get(i);
                        if (specModel.getListProperty().size() == 1) {
                            if (specCheckID.equals(KUtils.emptyStringIfNull(specModel.getListProperty().get(0).getPropertyTypeDetailID()))) {
                                productId = specModel.getID();
                                productModel.setID(productId);
                                productModel.setUnitName(specModel.getUnitName());
                                productModel.setStock(specModel.getStock());
                                productModel.setMemberPrice(specModel.getMemberPrice());
                                productModel.setPromotionPrice(specModel.getPromotionPrice());
                                //切换商品
                                refreshData(null);
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        });
        // Coupon popup, filled from listCoupon at each click.
        pwGoodsDetailCoupon = new PWGoodsDetailCoupon(getMainActivity());
    }

    @Override
    public void onDestroyView() {
        // Releases the view tree while the fragment object may live on. Fields set to null here
        // are null-checked by the Handler timer code and by the page-js path.
        super.onDestroyView();
        try {
            if (listCoupon != null) {
                listCoupon.clear();
            }

            if (recycler_view != null) {
                recycler_view.removeAllViews();
            }

            if (recycler_view_js != null) {
                recycler_view_js.removeAllViews();
            }

            // Stops the countdown before dropping the view, so its end listener cannot call
            // getData after the views are gone.
            if (timer_view != null) {
                timer_view.clearTimer();
                timer_view.removeAllViews();
                timer_view = null;
            }

            if (banner != null) {
                try {
                    banner.stopAutoPlay();
                    banner.removeAllViews();
                } catch (Exception e) {
                    KLog.eLog(e);
                }
            }

            rl_content.removeAllViews();
            // Drops any pending message 100, so the Handler does not bind views that were just
            // cleared.
            handler.removeCallbacksAndMessages(null);
            recycler_view = null;
            recycler_view_js = null;
            rl_content = null;
            goodsAdapter = null;
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that receiveCarChange registered, if the Handler ever ran.
        // listImg is set to null here, and the Handler recreates it when needed.
        super.onDestroy();
        if (broadcastManager != null) {
            broadcastManager.unregisterReceiver(mCarChangeReceiver);
        }

        if (listImg != null) {
            listImg.clear();
        }
        listImg = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCarNum();
    }

    @Override
    public void onStop() {
        super.onStop();
        updateCarNum();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateCarNum();
    }

    @Override
    protected void initData() {
        proDetailCache = new ProductDetailCacheProtocol();
        cbDetailCache = new IResponseCB<DSModel<ProductModel>>() {
            @Override
            public void onSuccess(DSModel<ProductModel> ds) {
                // ds.temp must be non-null. Its HTML and content images go to the bottom view
                // after a delay, and the whole response goes to refreshData so the side lists are
                // taken from it.
                showProgressDialog();
                productModel = ds.temp;
                setProductDetail(productModel.getContentHtml(), productModel.getContentImg());
                refreshData(ds);
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(ErrorModel error) {
                dismissProgressDialog();
            }
        };
        proCollection = new AddCollectionProtocol();
        cbCollection = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> ds) {
                // Only on success does the button switch to the followed drawable, with the
                // product added to the local collection db.
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableCollection, null, null);
                isCollection = true;
                db.addCollection(productModel);
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(ErrorModel error) {
                dismissProgressDialog();
                // A failure whose code equals the string form of -999 closes the dialog silently.
                // Any other failure shows the server's message.
                if (!error.getErrorCode().equals(KUtils.emptyStringIfNull(-999))) {
                    ToastCustom.showToast(error.getErrorMessage());
                }
            }
        };

        proRemoveCollection = new AddCollectionProtocol();
        cbRemoveCollection = new IResponseCB<DSModel<String>>() {
            @Override
            public void onSuccess(DSModel<String> ds) {
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableUnCollection, null, null);
                isCollection = false;
                // Removes the current variant id from the local collection db, matching what the
                // remove request sent.
                db.deleteCollectionById(productId);
                dismissProgressDialog();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFailure(ErrorModel error) {
                dismissProgressDialog();
                if (!error.getErrorCode().equals(KUtils.emptyStringIfNull(-999))) {
                    ToastCustom.showToast(error.getErrorMessage());
                }
            }
        };

        proService = new ServiceProtocol(true);
        cbService = new IResponseCB<DSModel<JsResponse>>() {
            @Override
            public void onSuccess(DSModel<JsResponse> ds) {
                // A null response or an empty list keeps the previous listData and adapter.
                // Otherwise the page-js list replaces listData and the grid adapter is rebuilt.
                if (ds != null && ds.temp != null && !ds.temp.getList().isEmpty()) {
                    try {
                        listData = ds.temp.getList();
                        initAdapter();
                        if (recycler_view_js != null) recycler_view_js.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(ErrorModel error) {
            }
        };
    }

    @Override
    protected void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("ID", KUtils.emptyStringIfNull(productId));
        params.put("MainSupplierID", KUtils.emptyStringIfNull(KUtils.isNull(storeId) ? MyApplication.getStore().getID() : storeId));
        String url = MyApplication.myConfig.urlAPIFormat("api/Product/ProductIndexGet");
        proDetailCache.getData(url, params, cbDetailCache);
    }

    private void setProductDetail(String html, List<ImageModel> imgList) {
        // Deferred 200 ms through the view's own queue, so the bottom view receives the HTML and
        // images after the rest of the detail is drawn.
        goods_bottom_view.postDelayed(() -> {
            goods_bottom_view.setData(html);
            goods_bottom_view.setDataList(imgList);
        }, 200);
    }

    private void initShouQing() {
        // Disables both bottom buttons, gives them the same label and grays the add-to-car
        // background. initOnSale undoes this with the values saved in initView.
        tv_add_car.setEnabled(false);
        tv_buy.setEnabled(false);
        tv_add_car.setText("已售罄");
        tv_buy.setText("已售罄");
        tv_add_car.setBackgroundResource(R.drawable.bg_frame_gray_center_gray_50);
    }

    private void initOnSale() {
        tv_add_car.setEnabled(true);
        tv_buy.setEnabled(true);
        tv_add_car.setText(addCarText);
        tv_buy.setText(buyText);
        tv_add_car.setBackground(addCarBackground);
    }

    private void checkCollection() {
        // Called from the Handler after each full load. A collection flag of "Y" marks the product
        // followed; any other value, null included, marks it not followed.
        if (productModel == null) return;
        if ("Y".equals(productModel.isCollection())) {
            isCollection = true;
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableCollection, null, null);
        } else {
            isCollection = false;
            tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, drawableUnCollection, null, null);
        }

        try {
            // For "Y" or "R", the name gets a leading space whose first character is replaced by
            // the matching icon, sized to its minimum bounds. Any other value keeps the plain name
            // set by refreshData.
            if ("Y".equals(KUtils.emptyStringIfNull(productModel.getIsMustSelfReceiver()))) {
                SpannableString spannableString = new SpannableString(" " + productModel.getDisplayName());
                if (draZT != null) {
                    draZT.setBounds(0, 0, draZT.getMinimumWidth(), draZT.getMinimumHeight());
                    spannableString.setSpan(new VerticalImageSpan(draZT), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_name.setText(spannableString);
            } else if ("R".equals(KUtils.emptyStringIfNull(productModel.getIsMustSelfReceiver()))) {
                SpannableString spannableString = new SpannableString(" " + productModel.getDisplayName());
                if (draPS != null) {
                    draPS.setBounds(0, 0, draPS.getMinimumWidth(), draPS.getMinimumHeight());
                    spannableString.setSpan(new VerticalImageSpan(draPS), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_name.setText(spannableString);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Recommended products from the last full response, cut to six by the Handler.
     */
    private List<ProductModel> listRecommend = new ArrayList<>();
    /**
     * Coupon groups from the last full response (obj). A spec switch keeps the previous groups.
     */
    private List<DiscountCouponModel> listCoupon = new ArrayList<>();

    private void refreshData(DSModel<ProductModel> info) {
        // Shared by the full-load path (info set) and the spec-switch path (info null). Only the
        // full-load path replaces the side lists and posts the Handler message.
        if (productModel == null) return;
        // Keeps the model's product id equal to the variant currently shown.
        productModel.setProductID(productId);//设置产品ID
        if (info != null) {
            listRecommend = info.list;
            listCoupon = (List<DiscountCouponModel>) info.obj;
        }
        // storeId follows the product's MainSupplierID from now on. The page-js URL is the
        // formatted base plus that id, or the current store id when it is empty, plus .js.
        storeId = productModel.getMainSupplierID();
        String url = MyApplication.myConfig.urlJsFormat("pagejs/1908050008");
        url += (KUtils.isNull(storeId) ? MyApplication.getStore().getID() : storeId) + ".js";
        // setFlags replaces all paint flags with strike-through and anti-aliasing, so both
        // old-price labels draw crossed out.
        tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_price_old_timer.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv_name.setText(productModel.getDisplayName());

        // Member price shows only when positive. A zero price clears both price labels before the
        // promotion check below.
        if (productModel.getMemberPrice() > 0) {
            tv_price.setText(KUtils.formatDecimalAndCurrencySpan(KUtils.emptyStringIfNull(KUtils.formatIntegerIfZeroDecimal(productModel.getMemberPrice()))));
            tv_price_timer.setText(KUtils.formatDecimalAndCurrencySpan(KUtils.emptyStringIfNull(KUtils.formatIntegerIfZeroDecimal(productModel.getMemberPrice()))));
        } else {
            tv_price.setText("");
            tv_price_timer.setText("");
        }
        // The merchant label is hidden when getSupplierType yields an empty text for this supplier
        // type.
        tv_merchant.setText(KUtils.getSupplierType(productModel.getSupplierType()));
        tv_merchant.setVisibility(KUtils.isNull(KUtils.getSupplierType(productModel.getSupplierType())) ? View.GONE : View.VISIBLE);
        tv_dollar.setVisibility(View.VISIBLE);
        tv_code.setText(productModel.getID());
        tv_brand.setText(productModel.getBrandName());
        tv_store.setText(productModel.getSupplierName());

        if (!KUtils.isNull(productModel.getPackDescription())) {//规格信息
            ll_specifications.setVisibility(View.VISIBLE);
            tv_specifications.setText(KUtils.emptyStringIfNull(productModel.getPackDescription()));
        } else {
            ll_specifications.setVisibility(View.GONE);
        }

        // Service info is trimmed. When it is empty, the label keeps its current text.
        if (!KUtils.isNull(productModel.getPSInfo())) {//服务承诺
            tv_send_free.setText(productModel.getPSInfo().trim());
        }

        // A fixed default line stands in when the product has no after-sale info.
        if (!KUtils.isNull(productModel.getAfterSaleInfo())) {//售后
            tv_after_sale.setText(productModel.getAfterSaleInfo());
        } else {
            tv_after_sale.setText("新老包装随机发货，以收货包装为准");
        }

        //售后信息
        String backTitle = productModel.getBackTitle();
        // A back title shows the after-sales row. The arrow appears only when there is back
        // content to open, which matches the click check in onClick.
        if (!KUtils.isNull(backTitle)) {
            tv_after_sale_time.setText(backTitle);
            cl_after_sales.setVisibility(View.VISIBLE);
            iv_after_sales.setVisibility(KUtils.isNull(productModel.getBackContent()) ? View.GONE : View.VISIBLE);
        } else {
            cl_after_sales.setVisibility(View.GONE);
        }

        if (KUtils.isNull(productModel.getPlace())) {
            ll_place.setVisibility(View.GONE);
        } else {
            tv_place.setText(productModel.getPlace());
        }

        if (!KUtils.isNull(productModel.getTitleInfo())) {
            tv_title_info.setText(productModel.getTitleInfo());
        } else {
            tv_title_info.setVisibility(View.GONE);
        }

        // A Weight500Price of 8.5 displays as ￥8.5/500g. When the value is empty, the row is
        // hidden.
        if (!KUtils.isNull(productModel.getWeight500Price())) {
            tv_spec.setText(("￥" + productModel.getWeight500Price()) + "/500g");
        } else {
            tv_spec.setVisibility(View.GONE);
        }

        //判断是否售完
        if (productModel.getStock() < 1 || !"Y".equals(productModel.isSale())) {
            initShouQing();
        } else {
            initOnSale();
        }
        // Old-price labels are cleared first, so a variant without a lower promotion shows no
        // struck price.
        tv_price_old.setText("");
        tv_price_old_timer.setText("");

        //计算有没有优惠
        if (productModel.getPromotionPrice() > 0 && productModel.getPromotionPrice() < productModel.getMemberPrice()) {
            tv_price.setText(KUtils.formatDecimalAndCurrencySpan(
                    KUtils.emptyStringIfNull(KUtils.formatIntegerIfZeroDecimal(productModel.getPromotionPrice()))));

            tv_price_timer.setText(KUtils.formatDecimalAndCurrencySpan(
                    KUtils.emptyStringIfNull(KUtils.formatIntegerIfZeroDecimal(productModel.getPromotionPrice()))));

            tv_price_old.setText("￥" + KUtils.formatIntegerIfZeroDecimal(productModel.getMemberPrice()));
            tv_price_old_timer.setText("￥" + KUtils.formatIntegerIfZeroDecimal(productModel.getMemberPrice()));
        }

        if (!KUtils.isNull(productModel.getUnitName())) {
            tv_unit.setText(String.format(getMainActivity().getResources().getString(R.string.goods_detail_unit_name_d), productModel.getUnitName()));
            tv_unit_timer.setText(String.format(getMainActivity().getResources().getString(R.string.goods_detail_unit_name_d), productModel.getUnitName()));
        }

        // Rank shows only when both rank and class are present. For example, a bsr of 3 gives
        // TOP.3 beside the class name and a fixed suffix.
        if (!KUtils.isNull(productModel.getBsr()) && !KUtils.isNull(productModel.getBsrClass())) {
            tv_top_class_number.setText("TOP." + productModel.getBsr());
            tv_top_class.setText(productModel.getBsrClass() + "热卖榜");
            ll_top_class.setVisibility(View.VISIBLE);
        } else {
            ll_top_class.setVisibility(View.GONE);
        }

        //优惠券
        flexbox_layout_promotion.removeAllViews();
        // rl_coupon stays visible in both branches. Only with coupons is it clickable and shown
        // with the coupon chips and the claim link.
        if (listCoupon != null && !listCoupon.isEmpty()) {
            rl_coupon.setOnClickListener(this);
            rl_coupon.setVisibility(View.VISIBLE);
            tv_delivery.setVisibility(View.VISIBLE);
            ll_lingquan.setVisibility(View.VISIBLE);
            flexbox_layout_promotion.setMaxLine(3);
            try {
                for (int i = 0; i < listCoupon.size(); i++) {
                    DiscountCouponModel couponModel = listCoupon.get(i);
                    List<CouponModel> coupons = couponModel.getDetailList();
                    // Duplicates are dropped within one coupon group. Each label is compared with
                    // the labels already added from that group, so two coupons with the same use
                    // amount and amount add one chip. Groups are not compared with each other.
                    String[] couponStr = new String[coupons.size()];
                    for (int j = 0; j < coupons.size(); j++) {
                        boolean add = true;
                        View viewItem = LayoutInflater.from(getMainActivity()).inflate(R.layout.include_spec_coupon, null);
                        TextView tag = viewItem.findViewById(R.id.tv_tag);
                        CouponModel model = coupons.get(j);
                        String useAmount = KUtils.emptyStringIfNull(model.getUseAmount());
                        tag.setText(Utils.formatMoney(useAmount, 1) + "减" + Utils.formatMoney(KUtils.formatIntegerIfZeroDecimal(model.getAmount()), 1));
                        for (int k = 0; k < couponStr.length; k++) {
                            if (KUtils.emptyStringIfNull(couponStr[k]).equals(tag.getText().toString())) {
                                add = false;
                            }
                        }
                        if (add) {
                            couponStr[j] = tag.getText().toString();
                            flexbox_layout_promotion.addView(viewItem);
                        }
                    }
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
            flexbox_layout_promotion.setVisibility(View.VISIBLE);
        } else {
            rl_coupon.setVisibility(View.VISIBLE);
            flexbox_layout_promotion.setVisibility(View.GONE);
            ll_lingquan.setVisibility(View.GONE);
            rl_coupon.setOnClickListener(null);
        }

        //new促销活动
        try {
            // Promotion chips are appended after the coupon chips in the same flexbox. The box is
            // shown if there are any promotions, even with no coupons.
            List<PromoModel> promos = productModel.getListPromotionNew();
            for (int i = 0; i < promos.size(); i++) {
                View viewItem = LayoutInflater.from(getMainActivity()).inflate(R.layout.include_spec_coupon, null);
                TextView tag_tag = viewItem.findViewById(R.id.tv_tag_tag);
                TextView tag = viewItem.findViewById(R.id.tv_tag);
                PromoModel model = promos.get(i);
                tag.setText(model.getPromoName());
                tag_tag.setText(KUtils.getPromoTitleName(model.getPromoType()));
                flexbox_layout_promotion.addView(viewItem);
            }
            if (!promos.isEmpty()) {
                flexbox_layout_promotion.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            KLog.eLog(e);
        }

        if (info != null) {
            commentData = info.obj4;
            goodReputationData = info.obj5;
            try {
                // Unchecked casts only check that each object is a List. A non-list value throws,
                // is logged, and leaves the previous spec lists in place.
                listPropertyInfo = (List<PropertyInfoModel>) info.obj2;
                listSpecProductModel = (List<ProductModel>) info.obj3;
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }

        // initProduct runs only when there are variants. It rebuilds the popup's attribute and
        // stock lists and may mark the product sold out.
        if (listSpecProductModel != null && !listSpecProductModel.isEmpty()) {//生成规格
            initProduct();
        }

        // The Handler binding runs only after a full load and waits 200 ms. A spec switch
        // therefore leaves the banner, comments and chips as they were.
        if (info != null) {
            handler.sendEmptyMessageDelayed(100, 200);
        }

        // openpw is cleared once used, so only the first refresh opens the add-to-car flow.
        if (openpw) {
            openpw = false;
            tv_add_car.performClick();
        }

        // Page-js is reloaded on every refresh, spec switches included. cbService replaces the
        // grid only when the new list is not empty.
        proService.getData(url, cbService);
    }

    /**
     * Comment image URLs from the last comment model. The comment image click passes it on as the
     * viewer's list.
     */
    private List<String> listCommentImg = new ArrayList<>();

    /**
     * Runs on the main looper, so message 100 binds views on the UI thread even if refreshData was
     * called from a network callback.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    // The banner is made square, device width by device width.
                    LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(MyApplication.deviceWidth, MyApplication.deviceWidth);
                    banner.setLayoutParams(param);
                    banner.setBannerAnimation(Transformer.Default);
                    // Opens the image viewer at the tapped position. The bound check skips taps
                    // for positions outside the current listImg.
                    banner.setOnBannerListener(position -> {
                        if (position < listImg.size()) {
                            TouchImageFragment fragment = new TouchImageFragment();
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("urls", listImg);
                            bundle.putInt("position", position);
                            fragment.setArguments(bundle);
                            getMainActivity().changeFragment(fragment);
                        }
                    });//添加图片点击放大事件

                    // Re-registers the cart and login receiver on each full load. receiveCarChange
                    // unregisters first, so repeated loads do not stack receivers.
                    receiveCarChange();//接收购物车数量变更

                    nested_scrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                        // Bottom is reached when scrollY equals the content height minus the
                        // viewport height. For example, with 3000 px of content in an 1800 px
                        // viewport, that is scrollY 1200.
                        if (v.getChildCount() > 0) {
                            if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {//滑动到底部
                                if (!isLoadImg) {
                                    isLoadImg = true;
                                }
                            }
                        }
                    });

                    try {
                        // listImg is null after onDestroy, so it is recreated before being cleared
                        // and refilled with the product's image URLs.
                        if (listImg == null) listImg = new ArrayList<>();
                        listImg.clear();
                        for (ImageModel model : productModel.getListImg()) {
                            listImg.add(model.getImageURL());
                        }
                        banner.setTagUrl(productModel.getTagImageUrl());//更新大图标签
                        banner.setImages(listImg);
                        banner.start(false, false);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                    try {
                        if (listRecommend != null && !listRecommend.isEmpty()) {
                            try {
                                // subList keeps the first six items as a view of the response
                                // list. For example, nine recommendations show as two rows of
                                // three.
                                if (listRecommend.size() > 6) {
                                    listRecommend = listRecommend.subList(0, 6);
                                }
                                if (goodsAdapter != null) {
                                    goodsAdapter.setData(listRecommend);
                                    goodsAdapter.setStoreType(KUtils.getSupplierType(productModel.getSupplierType()));
                                    goodsAdapter.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                KLog.eLog(e);
                            }
                        } else {
                            tv_recommend.setVisibility(View.GONE);
                            recycler_view.setVisibility(View.GONE);
                            if (swipe_container != null) {
                                swipe_container.setEnabled(false);
                            }
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                    checkCollection();

                    try {
                        //判断是否有倒时间
                        if (productModel.getPromotionExpirationtime() > 0) {
                            rl_time.setVisibility(View.VISIBLE);
                            ll_price.setVisibility(View.GONE);
                            UtilsGlide.INSTANCE.loadViewBG("https://images.shop.example/O2O/Static/Product/PromotionTime1.png", rl_time, R.drawable.transparent);
                            if (timer_view != null) {
                                timer_view.setDayVisible(true);
                                timer_view.setTextViewDrawable(R.drawable.bg_frame_black_center_black_3);
                                timer_view.setTextViewMargin(3, 0, 3, 0);
                                timer_view.setTextViewColor1(KUtils.getResColor(R.color.white));
                                timer_view.setStopTime(new Date().getTime() + (Math.round(productModel.getPromotionExpirationtime()) * 1000L));
                                timer_view.setShoutDown(new CountDownViewShoutDownListener() {
                                    @Override
                                    public void end(int index) {
                                        rl_time.setVisibility(View.GONE);
                                        ll_price.setVisibility(View.VISIBLE);
                                        // When the countdown ends, the price row returns and the
                                        // whole detail is reloaded, which runs refreshData and
                                        // this Handler again with fresh prices.
                                        getData();
                                    }

                                    @Override
                                    public void ok(int index) {
                                    }
                                }, 0);
                            }
                        } else {
                            // Without a promotion time, any running countdown from an earlier load
                            // is cleared.
                            if (timer_view != null) timer_view.clearTimer();
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                    //功能列表
                    if (!KUtils.isNull(productModel.getMaiDian())) {
                        // Selling points are split on a literal bar. Empty parts are skipped, so
                        // A||B gives two chips, A and B. The box is cleared first, so reloads do
                        // not duplicate chips.
                        String[] maiDian = productModel.getMaiDian().split("\\|");
                        flexbox_layout_maidian.removeAllViews();
                        for (String dian : maiDian) {
                            if (!KUtils.isNull(dian)) {
                                try {
                                    View viewItem = LayoutInflater.from(getMainActivity()).inflate(R.layout.include_spec, null);
                                    TextView tag = viewItem.findViewById(R.id.tv_content);
                                    tag.setBackground(KUtils.getResDrawable(R.drawable.bg_frame_yellow_center_white_3));
                                    tag.setPadding(dp3, 0, dp3, 0);
                                    tag.setTextColor(KUtils.getResColor(R.color.yellow_maidian));
                                    tag.setText(dian);
                                    flexbox_layout_maidian.addView(viewItem);
                                } catch (Exception e) {
                                    KLog.eLog(e);
                                }
                            }
                        }
                    }


                    //品牌功能
                    try {
                        // The brand image is shown only when the product has an image URL. The
                        // product's class id is then recorded in the local db.
                        if (!KUtils.isNull(productModel.getProductImageURL())) {
                            iv_store_img.setVisibility(View.VISIBLE);
                            UtilsGlide.loadViewHeight(productModel.getProductImageURL(), (ShapeableImageView) iv_store_img);
                        }
                        UtilsGlide.loadViewHeightBg("https://images.shop.example/O2O/Static/Product/tag1.png", tv_good_life);

                        db.addLikeClass(productModel.getClassID());
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                    try {//评论
                        // With a comment total above zero, the summary, tag chips and the first
                        // review show; with zero, only the header row stays. Without comment data,
                        // both rows keep their current visibility.
                        if (commentData != null) {
                            CommentModel model = (CommentModel) commentData;
                            listCommentImg = model.getListImg();
                            if (model.getTotalCount() > 0) {
                                rl_comment.setVisibility(View.VISIBLE);
                                rl_comment_bottom.setVisibility(View.VISIBLE);
                                flexbox_layout_comment.removeAllViews();
                                // One chip per tag name, each with a read-only rating bar whose
                                // star count is the model's star number cast to int.
                                for (int i = 0; i < model.getTagName().size(); i++) {
                                    getTextView(flexbox_layout_comment, model.getTagName().get(i), (int) model.getStarNum());
                                }

                                try {
                                    if (!model.getListImg().isEmpty()) {
                                        UtilsGlide.load(model.getListImg().get(0), iv_comment_img1);
                                        iv_comment_img1.setVisibility(View.VISIBLE);
                                    } else {
                                        iv_comment_img1.setVisibility(View.INVISIBLE);
                                    }
                                } catch (Exception e) {
                                    KLog.eLog(e);
                                }
                                // With four images, the counter reads +3. With one image or none,
                                // the counter keeps its text.
                                if (model.getListImg().size() > 1) {
                                    tv_commen_img_num.setText("+" + (model.getListImg().size() - 1));
                                }
                                tv_commen_user.setText(model.getMemberMobile());
                                model.getCreateTime();
                                // Only the first 10 characters of the create time are kept and
                                // shown.
                                if (model.getCreateTime().length() > 10)
                                    model.setCreateTime(model.getCreateTime().substring(0, 10));
                                tv_commen_user_rating_time.setText(model.getCreateTime());
                                String pingStr = KUtils.emptyStringIfNull(model.getTotalCount());
                                // Totals above 10,000 and above 100,000 get shortened labels;
                                // anything else shows the number. Exactly 100,000 falls in the
                                // lower band, and 25,000 also does.
                                if (model.getTotalCount() > 100_000) {
                                    pingStr = "10万+";
                                } else if (model.getTotalCount() > 10_000) {
                                    pingStr = "1万+";
                                }
                                tv_comment_num.setText("评价(" + pingStr + ")");
                                tv_comment_num_right.setText("好评率" + model.getHaoPingRate());
                                // The star number is clamped to 1 to 5, so 7 becomes 5 and 0
                                // becomes 1.
                                if (model.getStarNum() > 5) {
                                    model.setStarNum(5);
                                }
                                if (model.getStarNum() < 1) {
                                    model.setStarNum(1);
                                }

                                tv_commen_user_rating_content.setText(KUtils.emptyStringIfNull(model.getTxtContent()));
                            } else {
                                rl_comment.setVisibility(View.VISIBLE);
                                rl_comment_bottom.setVisibility(View.GONE);
                            }
                        }

                        if (goodReputationData != null) {
                            CommentModel model = (CommentModel) goodReputationData;
                            // The good-review line shows only when both the review text and the
                            // member mobile are present.
                            if (!KUtils.isNull(model.getTxtContent()) && !KUtils.isNull(model.getMemberMobile())) {
                                ll_good_reputation.setVisibility(View.VISIBLE);
                                tv_good_reputation.setText(model.getMemberMobile() + "：" + model.getTxtContent());
                                UtilsGlide.load("https://images.shop.example/O2O/Static/Page/Evaluation/Good.png", iv_comment_zan, R.drawable.comment_zan_p);
                            } else {
                                ll_good_reputation.setVisibility(View.GONE);
                            }
                        } else {
                            ll_good_reputation.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                    try {//规格
                        // The chips come from the first property type's specs. No property types,
                        // or no specs in the first one, hides the whole spec row.
                        if (listPropertyInfo == null || listPropertyInfo.isEmpty()) {
                            rl_spec.setVisibility(View.GONE);
                        } else {
                            List<SpecificationModel> specs = listPropertyInfo.get(0).getListSpec();
                            int specSize = specs.size();
                            if (specSize == 0) {
                                rl_spec.setVisibility(View.GONE);
                            } else {//规格数量
                                rl_spec.setVisibility(View.VISIBLE);
                                tv_spec1.setVisibility(View.VISIBLE);
                                SpecificationModel model = specs.get(0);
                                tv_spec1.setText(KUtils.emptyStringIfNull(model.getPropertyTypeDetailName()));
                                tv_spec1.setTag(R.string.product_tag, model.getID());
                                // The second chip is filled and tagged only when there are at
                                // least two specs. The more button appears when there are more
                                // than two specs or more than one property type; for example,
                                // three specs show it.
                                if (specSize >= 2) {
                                    tv_spec2.setVisibility(View.VISIBLE);
                                    tv_spec2.setText(KUtils.emptyStringIfNull(specs.get(1).getPropertyTypeDetailName()));
                                    tv_spec2.setTag(R.string.product_tag, specs.get(1).getID());
                                }
                                //判断是否需要显示更多规格按钮
                                tv_more_spec.setVisibility((specSize > 2 || listPropertyInfo.size() > 1) ? View.VISIBLE : View.GONE);

                                // The first chip is checked when no spec is chosen yet or the
                                // chosen id is its own. It is then clicked, so the first load
                                // switches to that spec's variant through onClick.
                                if (!String.valueOf(model.getID()).equals(specCheckID) && !KUtils.isNull(specCheckID)) {
                                    tv_spec1.setBackgroundResource(R.drawable.ripple_flexbox_spec);
                                    tv_spec1.setTextColor(KUtils.getResColor(R.color.color_6E6E6E));
                                } else {
                                    tv_spec1.setBackgroundResource(R.drawable.flexbox_bg_detail_check_spec);
                                    tv_spec1.setTextColor(KUtils.getResColor(R.color.colorPrimary));
                                    specCheckID = KUtils.emptyStringIfNull(model.getID());
                                    tv_spec1.performClick();
                                }

                                // The second chip is compared by its spec ID; when it matches, the
                                // checked id is kept as that ID's text.
                                if (String.valueOf(specs.get(1).getID()).equals(specCheckID)) {
                                    tv_spec2.setBackgroundResource(R.drawable.flexbox_bg_detail_check_spec);
                                    tv_spec2.setTextColor(KUtils.getResColor(R.color.colorPrimary));
                                    specCheckID = String.valueOf(specs.get(1).getID());
                                } else {
                                    tv_spec2.setBackgroundResource(R.drawable.ripple_flexbox_spec);
                                    tv_spec2.setTextColor(KUtils.getResColor(R.color.color_6E6E6E));
                                }
                            }
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                    try {
                        // Monthly buyer count is shown on both price rows when present. Otherwise
                        // the timer-row label is made invisible and the plain one is removed.
                        if (!KUtils.isNull(productModel.getSellMemberCount())) {
                            tv_sales_timer.setText("月" + productModel.getSellMemberCount() + "+人已下单");
                            tv_sales.setText("月" + productModel.getSellMemberCount() + "+人已下单");
                        } else {
                            tv_sales_timer.setVisibility(View.INVISIBLE);
                            tv_sales.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 购物车数量发生变化-进行修改
     */
    private void receiveCarChange() {
        // Unregistering first is harmless when nothing is registered, and keeps one registration
        // per fragment even though each full load calls this.
        broadcastManager = LocalBroadcastManager.getInstance(getMainActivity());
        broadcastManager.unregisterReceiver(mCarChangeReceiver);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("car_num_change");
        intentFilter.addAction("login_success");
        broadcastManager.registerReceiver(mCarChangeReceiver, intentFilter);
    }

    /**
     * Both actions require an extra with the same key and value as the action name. Intents
     * without that extra are ignored.
     */
    private final BroadcastReceiver mCarChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("car_num_change".equals(action)) {
                String refresh = intent.getStringExtra("car_num_change");
                if ("car_num_change".equals(refresh)) {
                    updateCarNum();
                    // After a buy-now, the first cart change opens the cart and returns the mode
                    // to add-to-car.
                    if (mType == 0) {
                        mType = 1;
                        getMainActivity().changeFragment(carFragment);
                    }
                }
            } else if ("login_success".equals(action)) {
                if ("login_success".equals(intent.getStringExtra("login_success"))) {
                    loginRefresh();
                }
            }
        }
    };

    /**
     * Banner image URLs, rebuilt by the Handler from the product's image list and passed to the
     * image viewer.
     */
    private ArrayList<String> listImg = new ArrayList<>();

    /**
     * Rebuilds the popup's attribute list and in-stock variant list from the spec response. It may
     * also mark the product sold out, overriding what refreshData set.
     */
    private void initProduct() {
        listGA.clear();
        listGS.clear();
        //计算库存
        float stock = 0;
        double maxPrice = 0, minPrice = 0;
        if (listSpecProductModel.isEmpty()) {
            stock = productModel.getStock();
        }
        // Stock ends as the last positive variant stock seen, not a sum. Stocks 5, 0 and 3 give 3,
        // and all zeros give 0, which marks the product sold out below.
        for (int i = 0; i < listSpecProductModel.size(); i++) {
            try {
                ProductModel model = listSpecProductModel.get(i);
                //计算库存
                if (model.getStock() > 0) {
                    stock = model.getStock();
                }

                double memberPrice = model.getMemberPrice(), promotionPrice = model.getPromotionPrice();

                if (i == 0) {
                    maxPrice = promotionPrice > 0 && promotionPrice < memberPrice ? promotionPrice : memberPrice;
                    minPrice = promotionPrice > 0 && promotionPrice < memberPrice ? promotionPrice : memberPrice;
                }

                //计算价格
                double nowPrice = promotionPrice > 0 && promotionPrice < memberPrice ? promotionPrice : memberPrice;
                if (nowPrice > maxPrice) {
                    maxPrice = promotionPrice > 0 && promotionPrice < memberPrice ? promotionPrice : memberPrice;
                }

                if (nowPrice < minPrice) {
                    minPrice = promotionPrice > 0 && promotionPrice < memberPrice ? promotionPrice : memberPrice;
                }

                // One entry per variant, listing each of its properties as tab id, tab name and
                // chosen value.
                StockGoodsBean goodsBean = new StockGoodsBean();
                goodsBean.setGoodsID(model.getID());
                List<PropertyInfoModel> listPro = model.getListProperty();
                for (int j = 0; j < listPro.size(); j++) {
                    try {
                        StockGoodsInfoBean infoBean = new StockGoodsInfoBean();
                        PropertyInfoModel pro = listPro.get(j);
                        try {
                            infoBean.setTabID(pro.getPropertyTypeID());
                            for (int k = 0; k < listPropertyInfo.size(); k++) {
                                PropertyInfoModel infoPro = listPropertyInfo.get(k);
                                List<SpecificationModel> listSpec = infoPro.getListSpec();
                                for (int l = 0; l < listSpec.size(); l++) {
                                    SpecificationModel spec = listSpec.get(l);
                                    // The chosen value and tab name come from the spec whose ID
                                    // equals the property's detail id. With no match, the entry
                                    // keeps only its tab id.
                                    if (spec.getID() == pro.getPropertyTypeDetailID()) {
                                        infoBean.setTabValue(KUtils.emptyStringIfNull(spec.getPropertyTypeDetailName()));
                                        infoBean.setTabName(KUtils.emptyStringIfNull(infoPro.getPropertyTypeName()));
                                    }
                                }
                            }
                            goodsBean.getGoodsInfo().add(infoBean);
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }

                // Out-of-stock variants are left out, so the popup's stock list holds only
                // variants with a stock of at least 1.
                if (model.getStock() >= 1) {
                    listGS.add(goodsBean);
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }

        // One attribute per property type, carrying its spec objects and their names in the same
        // order.
        for (int i = 0; i < listPropertyInfo.size(); i++) {
            AttributesBean attributesBean = new AttributesBean();
            PropertyInfoModel model = listPropertyInfo.get(i);
            attributesBean.setTabID(model.getPropertyTypeID());
            attributesBean.setTabName(model.getPropertyTypeName());
            List<SpecificationModel> specs = model.getListSpec();
            attributesBean.setListSpec(specs);
            for (int j = 0; j < specs.size(); j++) {
                SpecificationModel spec = specs.get(j);
                attributesBean.getAttributesItem().add(spec.getPropertyTypeDetailName());
            }
            listGA.add(attributesBean);
        }

        //库存为0
        if (stock == 0 || !"Y".equals(productModel.isSale())) {
            initShouQing();
        }
    }

    /**
     * Adds one comment tag chip with a read-only rating bar showing startCount stars.
     */
    private void getTextView(FlexboxLayout flexbox_layout, String str, int startCount) {
        View viewItem = LayoutInflater.from(getMainActivity()).inflate(R.layout.include_comment3, null);
        TextView tag = viewItem.findViewById(R.id.tv_comment_check);
        AndRatingBar rating_bar_product = viewItem.findViewById(R.id.rating_bar_product);
        rating_bar_product.setNumStars(startCount);
        rating_bar_product.setIsIndicator(true);
        tag.setText(str);
        flexbox_layout.addView(viewItem);
    }

    private void initAdapter() {
        // Runs on the UI thread because cbService may call it from a network thread. The adapter
        // is rebuilt each time from the current listData.
        getMainActivity().runOnUiThread(() -> {
            try {
                DynamicAdapterNew adapter = new DynamicAdapterNew(getMainActivity(), listData);
                // The page-js grid has 10 spans per row. The adapter's span lookup decides how
                // many each item takes; if it throws, every item takes one span.
                GridLayoutManager myGridLayoutManager = new GridLayoutManager(getMainActivity(), 10);
                try {
                    myGridLayoutManager.setSpanSizeLookup(adapter.getSpanSizeLookup());
                } catch (Exception e) {
                    KLog.eLog(e);
                }
                if (recycler_view_js != null) {
                    recycler_view_js.setAdapter(adapter);
                    recycler_view_js.setLayoutManager(myGridLayoutManager);
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        });
    }
}
