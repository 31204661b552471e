/*
 * Binds the fragment_goods_detail_new layout to typed, final fields so callers can reach its views
 * without calling findViewById themselves. inflate builds the view tree from the layout resource,
 * optionally adds it to a parent, and then hands the layout root to bind. bind looks up each
 * required child by its resource ID, stops at the first one that is absent, and either builds the
 * binding through the private constructor or throws an exception that names the missing ID. The
 * resulting object holds references to those views and to the root, which getRoot returns and
 * which rlContent also points to. Instances can only be obtained through inflate or bind.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.view.GoodsDetailImageDescView;
import com.calrorix.liqws.widget.BounceScrollView;
import com.calrorix.liqws.widget.RoundImageView;
import com.calrorix.liqws.widget.banner.Banner;

/**
 * Implementing ViewBinding lets generic fragment or activity code get the root through getRoot
 * without knowing this class. An instance cannot change after construction, because every field is
 * final.
 */
public final class FragmentGoodsDetailNewBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed ConstraintLayout because bind casts
   * the root to that class before building the instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and is set once, by the constructor, to a view that bind
   * found under the root. The binding never looks views up again, so if other code later replaces
   * a view in the tree, the field keeps pointing at the old instance.
   */
  @NonNull
  public final ConstraintLayout clAfterSales;

  @NonNull
  public final ConstraintLayout clTop;

  /**
   * The FlexboxLayout fields come from the flexbox library. Each must be a FlexboxLayout, or a
   * subclass of it, in the layout, or bind fails with a ClassCastException when it assigns that
   * lookup's result.
   */
  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final FlexboxLayout flexboxLayoutComment;

  @NonNull
  public final FlexboxLayout flexboxLayoutMaidian;

  @NonNull
  public final FlexboxLayout flexboxLayoutPromotion;

  /**
   * Typed as the project's own GoodsDetailImageDescView, so callers get that class's methods
   * without a cast. The view with ID goods_bottom_view in the layout must be of that class.
   */
  @NonNull
  public final GoodsDetailImageDescView goodsBottomView;

  @NonNull
  public final ImageView ivAfterSales;

  @NonNull
  public final ImageView ivBack;

  /**
   * This is the only comment image typed as RoundImageView, while the other image fields are plain
   * ImageView. The layout must therefore declare a RoundImageView, or a subclass, at
   * iv_comment_img1.
   */
  @NonNull
  public final RoundImageView ivCommentImg1;

  @NonNull
  public final ImageView ivCommentZan;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStoreImg;

  /**
   * Typed as plain View, so any view class at this ID satisfies bind. Only View methods are
   * available without a cast.
   */
  @NonNull
  public final View line;

  /**
   * The LinearLayout fields below are resolved by IDs with the ll_ prefix. Field names follow
   * those IDs, turning snake_case into camelCase.
   */
  @NonNull
  public final LinearLayout llCheck;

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
   * The field name says nested scroll view, but the code types it as BounceScrollView, and that is
   * the class the layout entry must have for bind to succeed.
   */
  @NonNull
  public final BounceScrollView nestedScrollview;

  /**
   * Both RecyclerView fields are plain RecyclerView references. Whatever adapter and layout
   * manager they use is set outside this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewJs;

  /**
   * Despite the rl_ prefix, not every field in this group is a RelativeLayout: rlContent is a
   * ConstraintLayout. Go by each declared type, not by the prefix.
   */
  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlCommentBottom;

  /**
   * Refers to the same object as rootView and getRoot. bind takes it by casting the root, not by
   * an ID lookup, so this field never triggers the missing-view error.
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
   * Typed as the project's CountDownView. bind requires the view with ID timer_view to be that
   * class or a subclass of it.
   */
  @NonNull
  public final CountDownView timerView;

  /**
   * Every field from here down to tvUnitTimer is a TextView. The lookup's type check also accepts
   * TextView subclasses, such as Button or EditText, placed at those IDs.
   */
  @NonNull
  public final TextView tvAddCar;

  @NonNull
  public final TextView tvAfterSale;

  @NonNull
  public final TextView tvAfterSaleTime;

  @NonNull
  public final TextView tvBrand;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvCar;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCollection;

  @NonNull
  public final TextView tvCommenImgNum;

  @NonNull
  public final TextView tvCommenUser;

  @NonNull
  public final TextView tvCommenUserRating;

  @NonNull
  public final TextView tvCommenUserRatingContent;

  @NonNull
  public final TextView tvCommenUserRatingTime;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvCommentNumRight;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDollar;

  @NonNull
  public final TextView tvDollarTimer;

  @NonNull
  public final TextView tvGoodLife;

  @NonNull
  public final TextView tvGoodReputation;

  @NonNull
  public final TextView tvHou;

  @NonNull
  public final TextView tvMerchant;

  @NonNull
  public final TextView tvMoreSpec;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPlace;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceOld;

  @NonNull
  public final TextView tvPriceOldTimer;

  @NonNull
  public final TextView tvPriceTimer;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final TextView tvSalesTimer;

  @NonNull
  public final TextView tvScroll;

  @NonNull
  public final TextView tvSendFree;

  @NonNull
  public final TextView tvShou;

  @NonNull
  public final TextView tvSpec;

  @NonNull
  public final TextView tvSpec1;

  @NonNull
  public final TextView tvSpec2;

  @NonNull
  public final TextView tvSpecCheck;

  @NonNull
  public final TextView tvSpecifications;

  @NonNull
  public final TextView tvStore;

  @NonNull
  public final TextView tvStoreBottom;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleInfo;

  @NonNull
  public final TextView tvTopClass;

  @NonNull
  public final TextView tvTopClassNumber;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvUnitTimer;

  /**
   * Like line, this is a plain View, so any view class is accepted at view_line.
   */
  @NonNull
  public final View viewLine;

  /**
   * The name says view pager, but the field is typed as the project's Banner widget. That is the
   * class the view_pager1 entry must be.
   */
  @NonNull
  public final Banner viewPager1;

  private FragmentGoodsDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAfterSales, @NonNull ConstraintLayout clTop,
      @NonNull FlexboxLayout flexboxLayout, @NonNull FlexboxLayout flexboxLayoutComment,
      @NonNull FlexboxLayout flexboxLayoutMaidian, @NonNull FlexboxLayout flexboxLayoutPromotion,
      @NonNull GoodsDetailImageDescView goodsBottomView, @NonNull ImageView ivAfterSales,
      @NonNull ImageView ivBack, @NonNull RoundImageView ivCommentImg1,
      @NonNull ImageView ivCommentZan, @NonNull ImageView ivShare, @NonNull ImageView ivStoreImg,
      @NonNull View line, @NonNull LinearLayout llCheck, @NonNull LinearLayout llCode,
      @NonNull LinearLayout llGoodReputation, @NonNull LinearLayout llLingquan,
      @NonNull LinearLayout llPlace, @NonNull LinearLayout llPrice,
      @NonNull LinearLayout llSpecifications, @NonNull LinearLayout llTop,
      @NonNull LinearLayout llTopClass, @NonNull BounceScrollView nestedScrollview,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewJs,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlComment,
      @NonNull RelativeLayout rlCommentBottom, @NonNull ConstraintLayout rlContent,
      @NonNull RelativeLayout rlCoupon, @NonNull RelativeLayout rlSpec,
      @NonNull RelativeLayout rlTime, @NonNull CountDownView timerView, @NonNull TextView tvAddCar,
      @NonNull TextView tvAfterSale, @NonNull TextView tvAfterSaleTime, @NonNull TextView tvBrand,
      @NonNull TextView tvBuy, @NonNull TextView tvCar, @NonNull TextView tvCode,
      @NonNull TextView tvCollection, @NonNull TextView tvCommenImgNum,
      @NonNull TextView tvCommenUser, @NonNull TextView tvCommenUserRating,
      @NonNull TextView tvCommenUserRatingContent, @NonNull TextView tvCommenUserRatingTime,
      @NonNull TextView tvCommentNum, @NonNull TextView tvCommentNumRight,
      @NonNull TextView tvDelivery, @NonNull TextView tvDollar, @NonNull TextView tvDollarTimer,
      @NonNull TextView tvGoodLife, @NonNull TextView tvGoodReputation, @NonNull TextView tvHou,
      @NonNull TextView tvMerchant, @NonNull TextView tvMoreSpec, @NonNull TextView tvMsgCount,
      @NonNull TextView tvName, @NonNull TextView tvPlace, @NonNull TextView tvPrice,
      @NonNull TextView tvPriceOld, @NonNull TextView tvPriceOldTimer,
      @NonNull TextView tvPriceTimer, @NonNull TextView tvRecommend, @NonNull TextView tvSales,
      @NonNull TextView tvSalesTimer, @NonNull TextView tvScroll, @NonNull TextView tvSendFree,
      @NonNull TextView tvShou, @NonNull TextView tvSpec, @NonNull TextView tvSpec1,
      @NonNull TextView tvSpec2, @NonNull TextView tvSpecCheck,
      @NonNull TextView tvSpecifications, @NonNull TextView tvStore,
      @NonNull TextView tvStoreBottom, @NonNull TextView tvTimer, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleInfo, @NonNull TextView tvTopClass,
      @NonNull TextView tvTopClassNumber, @NonNull TextView tvUnit, @NonNull TextView tvUnitTimer,
      @NonNull View viewLine, @NonNull Banner viewPager1) {
    // Plain assignments with no checks. The androidx @NonNull annotations are not enforced at
    // runtime, so the constructor relies entirely on bind having filtered out nulls.
    this.rootView = rootView;
    this.clAfterSales = clAfterSales;
    this.clTop = clTop;
    this.flexboxLayout = flexboxLayout;
    this.flexboxLayoutComment = flexboxLayoutComment;
    this.flexboxLayoutMaidian = flexboxLayoutMaidian;
    this.flexboxLayoutPromotion = flexboxLayoutPromotion;
    this.goodsBottomView = goodsBottomView;
    this.ivAfterSales = ivAfterSales;
    this.ivBack = ivBack;
    this.ivCommentImg1 = ivCommentImg1;
    this.ivCommentZan = ivCommentZan;
    this.ivShare = ivShare;
    this.ivStoreImg = ivStoreImg;
    this.line = line;
    this.llCheck = llCheck;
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
    this.tvGoodLife = tvGoodLife;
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
    this.tvSpecCheck = tvSpecCheck;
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
    this.viewLine = viewLine;
    this.viewPager1 = viewPager1;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout through a covariant override, so
   * callers can use ConstraintLayout methods directly. It returns the same object as rlContent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater creates no LayoutParams for the layout's root element, so the
   * root's size attributes take effect only when the caller adds getRoot somewhere that supplies
   * params. The returned tree is not attached to anything.
   */
  @NonNull
  public static FragmentGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it directly. When it is false, parent may be null and is used only to build
   * layout params.
   */
  @NonNull
  public static FragmentGoodsDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false here. With true, LayoutInflater returns the parent
    // instead of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_goods_detail_new, parent, false);
    // Attaching by hand after inflating keeps root pointing at the layout's own top view, while
    // still giving the parent the child it asked for. addView uses the LayoutParams the inflater
    // built from parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so every binding, however it was created, goes through the
    // same lookups and checks.
    return bind(root);
  }

  /**
   * Also usable on a view that was inflated elsewhere, for example one passed to onViewCreated.
   * rootView must be a ConstraintLayout, and every required ID must exist beneath it with a
   * compatible class. Otherwise this throws NullPointerException for an absent ID, or
   * ClassCastException for a wrong class.
   */
  @NonNull
  public static FragmentGoodsDetailNewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break, where it supplies
    // the ID for the error message.
    int id;
    // A labeled block used as a forward jump: break missingId skips the return and goes straight
    // to the error path. The block can only finish by returning, so reaching the code after it
    // always means a lookup failed. Labels and variables have separate names in Java, so the local
    // variable below can share this name.
    missingId: {
      // The ID is stored before each lookup, so a failed lookup leaves id naming exactly that
      // view. For example, if cl_after_sales exists but cl_top does not, the break happens at the
      // cl_top check with id equal to R.id.cl_top, and the message names cl_top.
      id = R.id.cl_after_sales;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. Its generic return type is inferred from this local, so a view of the wrong class
      // throws ClassCastException on this assignment instead of reaching the missing-ID path.
      ConstraintLayout clAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (clAfterSales == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_comment;
      FlexboxLayout flexboxLayoutComment = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutComment == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_maidian;
      FlexboxLayout flexboxLayoutMaidian = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutMaidian == null) {
        break missingId;
      }

      id = R.id.flexbox_layout_promotion;
      FlexboxLayout flexboxLayoutPromotion = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutPromotion == null) {
        break missingId;
      }

      id = R.id.goods_bottom_view;
      GoodsDetailImageDescView goodsBottomView = ViewBindings.findChildViewById(rootView, id);
      if (goodsBottomView == null) {
        break missingId;
      }

      id = R.id.iv_after_sales;
      ImageView ivAfterSales = ViewBindings.findChildViewById(rootView, id);
      if (ivAfterSales == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_comment_img1;
      RoundImageView ivCommentImg1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentImg1 == null) {
        break missingId;
      }

      id = R.id.iv_comment_zan;
      ImageView ivCommentZan = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentZan == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_store_img;
      ImageView ivStoreImg = ViewBindings.findChildViewById(rootView, id);
      if (ivStoreImg == null) {
        break missingId;
      }

      // Because the local is a plain View, this lookup can fail only on an absent ID, never on the
      // view's class.
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_check;
      LinearLayout llCheck = ViewBindings.findChildViewById(rootView, id);
      if (llCheck == null) {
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

      // The class check uses the local's declared type, BounceScrollView here. A plain ScrollView
      // at this ID would be found but would fail the implicit cast.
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

      // The root is cast instead of looked up, since the child search never returns rootView
      // itself. If the root is not a ConstraintLayout, ClassCastException is thrown here, partway
      // through the lookups and outside the missingId path.
      ConstraintLayout rlContent = (ConstraintLayout) rootView;

      // The lookups resume after the cast, with the same store-ID, find, break-on-null pattern.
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

      // Requires the project's CountDownView, or a subclass of it, at timer_view.
      id = R.id.timer_view;
      CountDownView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_add_car;
      TextView tvAddCar = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCar == null) {
        break missingId;
      }

      id = R.id.tv_after_sale;
      TextView tvAfterSale = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSale == null) {
        break missingId;
      }

      id = R.id.tv_after_sale_time;
      TextView tvAfterSaleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleTime == null) {
        break missingId;
      }

      id = R.id.tv_brand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_car;
      TextView tvCar = ViewBindings.findChildViewById(rootView, id);
      if (tvCar == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_collection;
      TextView tvCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvCollection == null) {
        break missingId;
      }

      id = R.id.tv_commen_img_num;
      TextView tvCommenImgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenImgNum == null) {
        break missingId;
      }

      id = R.id.tv_commen_user;
      TextView tvCommenUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUser == null) {
        break missingId;
      }

      id = R.id.tv_commen_user_rating;
      TextView tvCommenUserRating = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUserRating == null) {
        break missingId;
      }

      id = R.id.tv_commen_user_rating_content;
      TextView tvCommenUserRatingContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUserRatingContent == null) {
        break missingId;
      }

      id = R.id.tv_commen_user_rating_time;
      TextView tvCommenUserRatingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommenUserRatingTime == null) {
        break missingId;
      }

      id = R.id.tv_comment_num;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_comment_num_right;
      TextView tvCommentNumRight = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumRight == null) {
        break missingId;
      }

      id = R.id.tv_delivery;
      TextView tvDelivery = ViewBindings.findChildViewById(rootView, id);
      if (tvDelivery == null) {
        break missingId;
      }

      id = R.id.tv_dollar;
      TextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tv_dollar_timer;
      TextView tvDollarTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDollarTimer == null) {
        break missingId;
      }

      id = R.id.tv_good_life;
      TextView tvGoodLife = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodLife == null) {
        break missingId;
      }

      id = R.id.tv_good_reputation;
      TextView tvGoodReputation = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodReputation == null) {
        break missingId;
      }

      id = R.id.tv_hou;
      TextView tvHou = ViewBindings.findChildViewById(rootView, id);
      if (tvHou == null) {
        break missingId;
      }

      id = R.id.tv_merchant;
      TextView tvMerchant = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchant == null) {
        break missingId;
      }

      id = R.id.tv_more_spec;
      TextView tvMoreSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSpec == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_place;
      TextView tvPlace = ViewBindings.findChildViewById(rootView, id);
      if (tvPlace == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_old;
      TextView tvPriceOld = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOld == null) {
        break missingId;
      }

      id = R.id.tv_price_old_timer;
      TextView tvPriceOldTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOldTimer == null) {
        break missingId;
      }

      id = R.id.tv_price_timer;
      TextView tvPriceTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTimer == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommend == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.tv_sales_timer;
      TextView tvSalesTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTimer == null) {
        break missingId;
      }

      id = R.id.tv_scroll;
      TextView tvScroll = ViewBindings.findChildViewById(rootView, id);
      if (tvScroll == null) {
        break missingId;
      }

      id = R.id.tv_send_free;
      TextView tvSendFree = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFree == null) {
        break missingId;
      }

      id = R.id.tv_shou;
      TextView tvShou = ViewBindings.findChildViewById(rootView, id);
      if (tvShou == null) {
        break missingId;
      }

      id = R.id.tv_spec;
      TextView tvSpec = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec == null) {
        break missingId;
      }

      id = R.id.tv_spec1;
      TextView tvSpec1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec1 == null) {
        break missingId;
      }

      id = R.id.tv_spec2;
      TextView tvSpec2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpec2 == null) {
        break missingId;
      }

      id = R.id.tv_spec_check;
      TextView tvSpecCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecCheck == null) {
        break missingId;
      }

      id = R.id.tv_specifications;
      TextView tvSpecifications = ViewBindings.findChildViewById(rootView, id);
      if (tvSpecifications == null) {
        break missingId;
      }

      id = R.id.tv_store;
      TextView tvStore = ViewBindings.findChildViewById(rootView, id);
      if (tvStore == null) {
        break missingId;
      }

      id = R.id.tv_store_bottom;
      TextView tvStoreBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreBottom == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_info;
      TextView tvTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_top_class;
      TextView tvTopClass = ViewBindings.findChildViewById(rootView, id);
      if (tvTopClass == null) {
        break missingId;
      }

      id = R.id.tv_top_class_number;
      TextView tvTopClassNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTopClassNumber == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_unit_timer;
      TextView tvUnitTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTimer == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This is the last required lookup. Passing this check means every ID in the sequence
      // resolved to a view of the right class.
      id = R.id.view_pager1;
      Banner viewPager1 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager1 == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order exactly. Many
      // neighbors share the TextView type, so swapping two of them still compiles but wires each
      // field to the other's view. The first argument casts the same root again, so it is the same
      // object as rlContent.
      return new FragmentGoodsDetailNewBinding((ConstraintLayout) rootView, clAfterSales, clTop,
          flexboxLayout, flexboxLayoutComment, flexboxLayoutMaidian, flexboxLayoutPromotion,
          goodsBottomView, ivAfterSales, ivBack, ivCommentImg1, ivCommentZan, ivShare, ivStoreImg,
          line, llCheck, llCode, llGoodReputation, llLingquan, llPlace, llPrice, llSpecifications,
          llTop, llTopClass, nestedScrollview, recyclerView, recyclerViewJs, rlBottom, rlComment,
          rlCommentBottom, rlContent, rlCoupon, rlSpec, rlTime, timerView, tvAddCar, tvAfterSale,
          tvAfterSaleTime, tvBrand, tvBuy, tvCar, tvCode, tvCollection, tvCommenImgNum,
          tvCommenUser, tvCommenUserRating, tvCommenUserRatingContent, tvCommenUserRatingTime,
          tvCommentNum, tvCommentNumRight, tvDelivery, tvDollar, tvDollarTimer, tvGoodLife,
          tvGoodReputation, tvHou, tvMerchant, tvMoreSpec, tvMsgCount, tvName, tvPlace, tvPrice,
          tvPriceOld, tvPriceOldTimer, tvPriceTimer, tvRecommend, tvSales, tvSalesTimer, tvScroll,
          tvSendFree, tvShou, tvSpec, tvSpec1, tvSpec2, tvSpecCheck, tvSpecifications, tvStore,
          tvStoreBottom, tvTimer, tvTitle, tvTitleInfo, tvTopClass, tvTopClassNumber, tvUnit,
          tvUnitTimer, viewLine, viewPager1);
    }
    // By now id holds the first ID whose lookup returned null. getResourceName turns it into the
    // full "package:id/name" form, for example "com.calrorix.liqws:id/cl_top". That makes the failure
    // readable without looking up the integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // concat joins the fixed prefix with the resolved name. The exception type is
    // NullPointerException, so callers catching by type must catch that class, not a custom error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
