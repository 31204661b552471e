/*
 * Binds the views of the goods detail fragment layout to typed, final fields, so screen code can
 * reach them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate factories or hands an already inflated root to bind. Both paths end in bind, which looks
 * up every required child by id and builds the binding only when all of them are found. The first
 * absent id stops the lookup and is reported by resource name in a NullPointerException, so a
 * layout that drops or renames a view fails when the binding is created rather than at first use.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.view.GoodsDetailImageDescView;
import com.calrorix.liqws.widget.BounceScrollView;
import com.calrorix.liqws.widget.RoundImageView;
import com.calrorix.liqws.widget.banner.Banner;

/**
 * The constructor is private, so instances come only from the static factories; once built, every
 * field points at a view inside the tree returned by getRoot, and none can be reassigned.
 */
public final class FragmentGoodsDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot as the ViewBinding
   * interface requires; bind stores the same object in rlContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and non-null once bind returns, and each holds the view found under
   * the matching snake_case id, for example banner from R.id.banner and tvCommenImgNum from
   * R.id.tv_commen_img_num.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ConstraintLayout clAfterSales;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FlexboxLayout flexboxLayoutComment;

  @NonNull
  public final FlexboxLayout flexboxLayoutPromotion;

  @NonNull
  public final FlexboxLayout flexboxLayoutSellingPoints;

  @NonNull
  public final GoodsDetailImageDescView goodsBottomView;

  @NonNull
  public final ShapeableImageView ivAfterSales;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final RoundImageView ivCommentImg1;

  @NonNull
  public final ShapeableImageView ivCommentZan;

  @NonNull
  public final RoundImageView ivGoodLife;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final ShapeableImageView ivStoreImg;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final LinearLayout llGoodReputation;

  @NonNull
  public final LinearLayout llLingquan;

  @NonNull
  public final LinearLayout llPlace;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final LinearLayout llSpecifications;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final LinearLayout llTopClass;

  /**
   * Typed as the app's BounceScrollView although its id is nested_scrollview; code using this
   * field gets that class's API, and bind fails if the layout declares another class for the id.
   */
  @NonNull
  public final BounceScrollView nestedScrollview;

  /**
   * recyclerView and recyclerViewJs share a type but come from the distinct ids recycler_view and
   * recycler_view_js, so code setting adapters must choose by field, since a swap would compile
   * without complaint.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewJs;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlCommentBottom;

  /**
   * Not found by an id lookup: bind fills it with the root view itself, so it is the same object
   * that getRoot returns, and any change made through one shows through the other.
   */
  @NonNull
  public final ConstraintLayout rlContent;

  @NonNull
  public final RelativeLayout rlCoupon;

  @NonNull
  public final RelativeLayout rlSpec;

  @NonNull
  public final RelativeLayout rlTime;

  /**
   * timerView is a CountDownView from the id timer_view, while tvTimer is a text view from
   * tv_timer; the two are separate views.
   */
  @NonNull
  public final CountDownView timerView;

  @NonNull
  public final MaterialTextView tvAddCar;

  @NonNull
  public final MaterialTextView tvAfterSale;

  @NonNull
  public final MaterialTextView tvAfterSaleTime;

  @NonNull
  public final MaterialTextView tvBrand;

  @NonNull
  public final MaterialTextView tvBuy;

  @NonNull
  public final MaterialTextView tvCar;

  @NonNull
  public final MaterialTextView tvCode;

  @NonNull
  public final MaterialTextView tvCollection;

  @NonNull
  public final MaterialTextView tvCommenImgNum;

  @NonNull
  public final MaterialTextView tvCommenUser;

  @NonNull
  public final MaterialTextView tvCommenUserRating;

  @NonNull
  public final MaterialTextView tvCommenUserRatingContent;

  @NonNull
  public final MaterialTextView tvCommenUserRatingTime;

  @NonNull
  public final MaterialTextView tvCommentNum;

  @NonNull
  public final MaterialTextView tvCommentNumRight;

  @NonNull
  public final MaterialTextView tvDelivery;

  @NonNull
  public final MaterialTextView tvDollar;

  @NonNull
  public final MaterialTextView tvDollarTimer;

  @NonNull
  public final MaterialTextView tvGoodReputation;

  @NonNull
  public final MaterialTextView tvHou;

  @NonNull
  public final MaterialTextView tvMerchant;

  @NonNull
  public final MaterialTextView tvMoreSpec;

  @NonNull
  public final MaterialTextView tvMsgCount;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPlace;

  @NonNull
  public final MaterialTextView tvPrice;

  @NonNull
  public final MaterialTextView tvPriceOld;

  @NonNull
  public final MaterialTextView tvPriceOldTimer;

  @NonNull
  public final MaterialTextView tvPriceTimer;

  @NonNull
  public final MaterialTextView tvRecommend;

  @NonNull
  public final MaterialTextView tvSales;

  @NonNull
  public final MaterialTextView tvSalesTimer;

  @NonNull
  public final MaterialTextView tvScroll;

  @NonNull
  public final MaterialTextView tvSendFree;

  @NonNull
  public final MaterialTextView tvShou;

  @NonNull
  public final MaterialTextView tvSpec;

  @NonNull
  public final MaterialTextView tvSpec1;

  @NonNull
  public final MaterialTextView tvSpec2;

  @NonNull
  public final MaterialTextView tvSpecifications;

  @NonNull
  public final MaterialTextView tvStore;

  @NonNull
  public final MaterialTextView tvStoreBottom;

  @NonNull
  public final MaterialTextView tvTimer;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTitleInfo;

  @NonNull
  public final MaterialTextView tvTopClass;

  @NonNull
  public final MaterialTextView tvTopClassNumber;

  @NonNull
  public final MaterialTextView tvUnit;

  @NonNull
  public final MaterialTextView tvUnitTimer;

  /**
   * Declared as a plain View, so the lookup in bind accepts any view class that carries this id.
   */
  @NonNull
  public final View viewStatusBar;

  private FragmentGoodsDetailBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ConstraintLayout clAfterSales, @NonNull ConstraintLayout clTop,
      @NonNull FlexboxLayout flexboxLayoutComment, @NonNull FlexboxLayout flexboxLayoutPromotion,
      @NonNull FlexboxLayout flexboxLayoutSellingPoints,
      @NonNull GoodsDetailImageDescView goodsBottomView, @NonNull ShapeableImageView ivAfterSales,
      @NonNull ShapeableImageView ivBack, @NonNull RoundImageView ivCommentImg1,
      @NonNull ShapeableImageView ivCommentZan, @NonNull RoundImageView ivGoodLife,
      @NonNull ShapeableImageView ivShare, @NonNull ShapeableImageView ivStoreImg,
      @NonNull LinearLayout llCode, @NonNull LinearLayout llGoodReputation,
      @NonNull LinearLayout llLingquan, @NonNull LinearLayout llPlace, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llSpecifications, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llTopClass, @NonNull BounceScrollView nestedScrollview,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewJs,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlComment,
      @NonNull RelativeLayout rlCommentBottom, @NonNull ConstraintLayout rlContent,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlSpec,
      @NonNull RelativeLayout rlTime, @NonNull CountDownView timerView,
      @NonNull MaterialTextView tvAddCar, @NonNull MaterialTextView tvAfterSale,
      @NonNull MaterialTextView tvAfterSaleTime, @NonNull MaterialTextView tvBrand,
      @NonNull MaterialTextView tvBuy, @NonNull MaterialTextView tvCar,
      @NonNull MaterialTextView tvCode, @NonNull MaterialTextView tvCollection,
      @NonNull MaterialTextView tvCommenImgNum, @NonNull MaterialTextView tvCommenUser,
      @NonNull MaterialTextView tvCommenUserRating,
      @NonNull MaterialTextView tvCommenUserRatingContent,
      @NonNull MaterialTextView tvCommenUserRatingTime, @NonNull MaterialTextView tvCommentNum,
      @NonNull MaterialTextView tvCommentNumRight, @NonNull MaterialTextView tvDelivery,
      @NonNull MaterialTextView tvDollar, @NonNull MaterialTextView tvDollarTimer,
      @NonNull MaterialTextView tvGoodReputation, @NonNull MaterialTextView tvHou,
      @NonNull MaterialTextView tvMerchant, @NonNull MaterialTextView tvMoreSpec,
      @NonNull MaterialTextView tvMsgCount, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPlace, @NonNull MaterialTextView tvPrice,
      @NonNull MaterialTextView tvPriceOld, @NonNull MaterialTextView tvPriceOldTimer,
      @NonNull MaterialTextView tvPriceTimer, @NonNull MaterialTextView tvRecommend,
      @NonNull MaterialTextView tvSales, @NonNull MaterialTextView tvSalesTimer,
      @NonNull MaterialTextView tvScroll, @NonNull MaterialTextView tvSendFree,
      @NonNull MaterialTextView tvShou, @NonNull MaterialTextView tvSpec,
      @NonNull MaterialTextView tvSpec1, @NonNull MaterialTextView tvSpec2,
      @NonNull MaterialTextView tvSpecifications, @NonNull MaterialTextView tvStore,
      @NonNull MaterialTextView tvStoreBottom, @NonNull MaterialTextView tvTimer,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvTitleInfo,
      @NonNull MaterialTextView tvTopClass, @NonNull MaterialTextView tvTopClassNumber,
      @NonNull MaterialTextView tvUnit, @NonNull MaterialTextView tvUnitTimer,
      @NonNull View viewStatusBar) {
    // Plain assignments in declaration order; nothing here touches the views, so creating the
    // binding does not change their state.
    this.rootView = rootView;
    this.banner = banner;
    this.clAfterSales = clAfterSales;
    this.clTop = clTop;
    this.flexboxLayoutComment = flexboxLayoutComment;
    this.flexboxLayoutPromotion = flexboxLayoutPromotion;
    this.flexboxLayoutSellingPoints = flexboxLayoutSellingPoints;
    this.goodsBottomView = goodsBottomView;
    this.ivAfterSales = ivAfterSales;
    this.ivBack = ivBack;
    this.ivCommentImg1 = ivCommentImg1;
    this.ivCommentZan = ivCommentZan;
    this.ivGoodLife = ivGoodLife;
    this.ivShare = ivShare;
    this.ivStoreImg = ivStoreImg;
    this.llCode = llCode;
    this.llGoodReputation = llGoodReputation;
    this.llLingquan = llLingquan;
    this.llPlace = llPlace;
    this.llPrice = llPrice;
    this.llSpecifications = llSpecifications;
    this.llTop = llTop;
    this.llTopClass = llTopClass;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.recyclerViewJs = recyclerViewJs;
    this.rlBottom = rlBottom;
    this.rlComment = rlComment;
    this.rlCommentBottom = rlCommentBottom;
    this.rlContent = rlContent;
    this.rlCoupon = rlCoupon;
    this.rlSpec = rlSpec;
    this.rlTime = rlTime;
    this.timerView = timerView;
    this.tvAddCar = tvAddCar;
    this.tvAfterSale = tvAfterSale;
    this.tvAfterSaleTime = tvAfterSaleTime;
    this.tvBrand = tvBrand;
    this.tvBuy = tvBuy;
    this.tvCar = tvCar;
    this.tvCode = tvCode;
    this.tvCollection = tvCollection;
    this.tvCommenImgNum = tvCommenImgNum;
    this.tvCommenUser = tvCommenUser;
    this.tvCommenUserRating = tvCommenUserRating;
    this.tvCommenUserRatingContent = tvCommenUserRatingContent;
    this.tvCommenUserRatingTime = tvCommenUserRatingTime;
    this.tvCommentNum = tvCommentNum;
    this.tvCommentNumRight = tvCommentNumRight;
    this.tvDelivery = tvDelivery;
    this.tvDollar = tvDollar;
    this.tvDollarTimer = tvDollarTimer;
    this.tvGoodReputation = tvGoodReputation;
    this.tvHou = tvHou;
    this.tvMerchant = tvMerchant;
    this.tvMoreSpec = tvMoreSpec;
    this.tvMsgCount = tvMsgCount;
    this.tvName = tvName;
    this.tvPlace = tvPlace;
    this.tvPrice = tvPrice;
    this.tvPriceOld = tvPriceOld;
    this.tvPriceOldTimer = tvPriceOldTimer;
    this.tvPriceTimer = tvPriceTimer;
    this.tvRecommend = tvRecommend;
    this.tvSales = tvSales;
    this.tvSalesTimer = tvSalesTimer;
    this.tvScroll = tvScroll;
    this.tvSendFree = tvSendFree;
    this.tvShou = tvShou;
    this.tvSpec = tvSpec;
    this.tvSpec1 = tvSpec1;
    this.tvSpec2 = tvSpec2;
    this.tvSpecifications = tvSpecifications;
    this.tvStore = tvStore;
    this.tvStoreBottom = tvStoreBottom;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
    this.tvTitleInfo = tvTitleInfo;
    this.tvTopClass = tvTopClass;
    this.tvTopClassNumber = tvTopClassNumber;
    this.tvUnit = tvUnit;
    this.tvUnitTimer = tvUnitTimer;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the top-level ConstraintLayout of the tree, the view to attach or hand to the host; it
   * is the same object as rlContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; with no parent, the layout_ attributes on the
   * root element of the layout are not turned into LayoutParams, so a caller adding the root later
   * supplies its own.
   */
  @NonNull
  public static FragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent together with false is the one combination the three-argument form handles
    // without ever touching parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the goods detail layout and binds it; when attachToParent is true the root is added
   * to parent, so parent must then be non-null.
   */
  @NonNull
  public static FragmentGoodsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build LayoutParams for the root.
    // Attaching, when asked, is done separately below, so bind always receives the inflated root
    // itself rather than the parent, which the inflater would return if it attached.
    View root = inflater.inflate(R.layout.fragment_goods_detail, parent, false);
    if (attachToParent) {
      // addView appends the root after any existing children and keeps the LayoutParams the
      // inflater derived from parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required child is missing, the exception is thrown
    // only after the root is already inside parent.
    return bind(root);
  }

  /**
   * Looks up every required child under rootView in a fixed order. It returns a filled binding
   * when all are present and otherwise throws a NullPointerException naming the first absent id. A
   * root that is a ViewGroup of another type than ConstraintLayout passes the lookups up to
   * rl_comment_bottom and then fails at the root cast with a ClassCastException.
   */
  @NonNull
  public static FragmentGoodsDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up and is set before each lookup, so after a break it still names
    // the view that was not found; it is declared outside the labeled block so the code after the
    // block can read it.
    int id;
    // Labeled block used as a single failure exit: every null check breaks out to the error path
    // after the block, and only a run in which every view is found reaches the return inside it.
    missingId: {
      // Example: if banner and cl_after_sales are found but cl_top is not, id equals R.id.cl_top
      // at the break and the message names that id; views later in the order are never looked up.
      id = R.id.banner;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no view carries the id; its generic result is
      // cast to the declared type at this assignment.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.cl_after_sales;
      ConstraintLayout clAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (clAfterSales == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_comment;
      FlexboxLayout flexboxLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutComment == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_promotion;
      FlexboxLayout flexboxLayoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutPromotion == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_selling_points;
      FlexboxLayout flexboxLayoutSellingPoints = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutSellingPoints == null) {
        break missingId;
      }

      id = R.id.goods_bottom_view;
      // A layout that declares a different class for goods_bottom_view makes this assignment throw
      // a ClassCastException instead of reaching the null check, which holds for every typed
      // lookup here.
      GoodsDetailImageDescView goodsBottomView = ViewBindings.findChildViewById(rootView, id);
      if (goodsBottomView == null) {
        break missingId;
      }

      id = R.id.iv_after_sales;
      ShapeableImageView ivAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterSales == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_comment_img1;
      // RoundImageView is expected here and at iv_good_life, while the other image ids expect
      // ShapeableImageView; the layout must declare the matching class for each id.
      RoundImageView ivCommentImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImg1 == null) {
        break missingId;
      }

      id = R.id.iv_comment_zan;
      ShapeableImageView ivCommentZan = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentZan == null) {
        break missingId;
      }

      id = R.id.iv_good_life;
      RoundImageView ivGoodLife = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodLife == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ShapeableImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_store_img;
      ShapeableImageView ivStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImg == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.ll_good_reputation;
      LinearLayout llGoodReputation = ViewBindings.findChildViewById(rootView, id);
      if (llGoodReputation == null) {
        break missingId;
      }

      id = R.id.ll_lingquan;
      LinearLayout llLingquan = ViewBindings.findChildViewById(rootView, id);
      if (llLingquan == null) {
        break missingId;
      }

      id = R.id.ll_place;
      LinearLayout llPlace = ViewBindings.findChildViewById(rootView, id);
      if (llPlace == null) {
        break missingId;
      }

      id = R.id.ll_price;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_specifications;
      LinearLayout llSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (llSpecifications == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.ll_top_class;
      LinearLayout llTopClass = ViewBindings.findChildViewById(rootView, id);
      if (llTopClass == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      BounceScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_js;
      // Both RecyclerView lookups are checked separately, so a layout that keeps recycler_view but
      // drops recycler_view_js still fails, reporting recycler_view_js.
      RecyclerView recyclerViewJs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJs == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_comment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rl_comment_bottom;
      RelativeLayout rlCommentBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentBottom == null) {
        break missingId;
      }

      // The root's own id is not searched for, because the child lookup skips the root; the root
      // is taken directly as rlContent, so this step cannot break out, though it can throw
      // ClassCastException.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      // Lookups continue after the root step in the same order as the fields, so the reported id
      // is the first missing one in this sequence, not the first in layout order.
      id = R.id.rl_coupon;
      RelativeLayout rlCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlCoupon == null) {
        break missingId;
      }

      id = R.id.rl_spec;
      RelativeLayout rlSpec = ViewBindings.findChildViewById(rootView, id);
      if (rlSpec == null) {
        break missingId;
      }

      id = R.id.rl_time;
      RelativeLayout rlTime = ViewBindings.findChildViewById(rootView, id);
      if (rlTime == null) {
        break missingId;
      }

      id = R.id.timer_view;
      // CountDownView comes from the app's view package; only the id and the class decide a match,
      // so if two views share this id the binding gets whichever one the search reaches first.
      CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_add_car;
      MaterialTextView tvAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCar == null) {
        break missingId;
      }

      id = R.id.tv_after_sale;
      MaterialTextView tvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSale == null) {
        break missingId;
      }

      id = R.id.tv_after_sale_time;
      MaterialTextView tvAfterSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleTime == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      MaterialTextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      MaterialTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_car;
      MaterialTextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      MaterialTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      MaterialTextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_commen_img_num;
      MaterialTextView tvCommenImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenImgNum == null) {
        break missingId;
      }

      id = R.id.tv_commen_user;
      MaterialTextView tvCommenUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUser == null) {
        break missingId;
      }

      id = R.id.tv_commen_user_rating;
      MaterialTextView tvCommenUserRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUserRating == null) {
        break missingId;
      }

      id = R.id.tv_commen_user_rating_content;
      MaterialTextView tvCommenUserRatingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUserRatingContent == null) {
        break missingId;
      }

      id = R.id.tv_commen_user_rating_time;
      MaterialTextView tvCommenUserRatingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUserRatingTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      MaterialTextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_num_right;
      MaterialTextView tvCommentNumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumRight == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      MaterialTextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_dollar;
      MaterialTextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tv_dollar_timer;
      MaterialTextView tvDollarTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDollarTimer == null) {
        break missingId;
      }

      id = R.id.tv_good_reputation;
      MaterialTextView tvGoodReputation = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodReputation == null) {
        break missingId;
      }

      id = R.id.tv_hou;
      MaterialTextView tvHou = ViewBindings.findChildViewById(rootView, id);
      if (tvHou == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      MaterialTextView tvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tv_more_spec;
      MaterialTextView tvMoreSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSpec == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      MaterialTextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_place;
      MaterialTextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      MaterialTextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_price_old_timer;
      MaterialTextView tvPriceOldTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOldTimer == null) {
        break missingId;
      }

      id = R.id.tv_price_timer;
      MaterialTextView tvPriceTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTimer == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      MaterialTextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      MaterialTextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_sales_timer;
      MaterialTextView tvSalesTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTimer == null) {
        break missingId;
      }

      id = R.id.tv_scroll;
      MaterialTextView tvScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      id = R.id.tv_send_free;
      MaterialTextView tvSendFree = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFree == null) {
        break missingId;
      }

      id = R.id.tv_shou;
      MaterialTextView tvShou = ViewBindings.findChildViewById(rootView, id);
      if (tvShou == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      MaterialTextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_spec1;
      MaterialTextView tvSpec1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec1 == null) {
        break missingId;
      }

      id = R.id.tv_spec2;
      MaterialTextView tvSpec2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec2 == null) {
        break missingId;
      }

      id = R.id.tv_specifications;
      MaterialTextView tvSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecifications == null) {
        break missingId;
      }

      id = R.id.tv_store;
      MaterialTextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_store_bottom;
      MaterialTextView tvStoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBottom == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      MaterialTextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      MaterialTextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_top_class;
      MaterialTextView tvTopClass = ViewBindings.findChildViewById(rootView, id);
      if (tvTopClass == null) {
        break missingId;
      }

      id = R.id.tv_top_class_number;
      MaterialTextView tvTopClassNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTopClassNumber == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      MaterialTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_timer;
      MaterialTextView tvUnitTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTimer == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // Because the expected type is plain View, any class matches here, and only the absence of
      // view_status_bar makes this step fail.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the private rootView
      // field while rlContent receives the same object, and the arguments follow the constructor's
      // parameter order one to one.
      return new FragmentGoodsDetailBinding((ConstraintLayout) rootView, banner, clAfterSales,
          clTop, flexboxLayoutComment, flexboxLayoutPromotion, flexboxLayoutSellingPoints,
          goodsBottomView, ivAfterSales, ivBack, ivCommentImg1, ivCommentZan, ivGoodLife, ivShare,
          ivStoreImg, llCode, llGoodReputation, llLingquan, llPlace, llPrice, llSpecifications,
          llTop, llTopClass, nestedScrollview, recyclerView, recyclerViewJs, rlBottom, rlComment,
          rlCommentBottom, rlContent, rlCoupon, rlSpec, rlTime, timerView, tvAddCar, tvAfterSale,
          tvAfterSaleTime, tvBrand, tvBuy, tvCar, tvCode, tvCollection, tvCommenImgNum,
          tvCommenUser, tvCommenUserRating, tvCommenUserRatingContent, tvCommenUserRatingTime,
          tvCommentNum, tvCommentNumRight, tvDelivery, tvDollar, tvDollarTimer, tvGoodReputation,
          tvHou, tvMerchant, tvMoreSpec, tvMsgCount, tvName, tvPlace, tvPrice, tvPriceOld,
          tvPriceOldTimer, tvPriceTimer, tvRecommend, tvSales, tvSalesTimer, tvScroll, tvSendFree,
          tvShou, tvSpec, tvSpec1, tvSpec2, tvSpecifications, tvStore, tvStoreBottom, tvTimer,
          tvTitle, tvTitleInfo, tvTopClass, tvTopClassNumber, tvUnit, tvUnitTimer, viewStatusBar);
    }
    // After any break, id holds the missing view's id; getResourceName turns it into the
    // package:type/entry form, so for the cl_top example the name ends in id/cl_top. It throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is never created on this path, so a caller gets either a complete binding with
    // every field set or this exception, never a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
