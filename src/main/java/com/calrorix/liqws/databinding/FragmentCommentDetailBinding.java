/*
 * Wraps the fragment_comment_detail layout in an object whose final fields hold the views the code
 * looks up in it, so callers reach them without repeated lookups. inflate builds the view tree
 * from the layout resource and hands its root to bind, and bind can also be called directly on a
 * tree built elsewhere. bind looks up each view by ID in a fixed order and wraps the two included
 * layouts in their own binding objects. It then either passes everything to the private
 * constructor or throws on the first view it cannot find. Every field is set once and never
 * changes.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.rating.AndRatingBar;

public final class FragmentCommentDetailBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed through getRoot; typed as RelativeLayout because
   * bind casts the root to that type before constructing.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a view but the binding of the included merchant-response layout, built by
   * ViewMerchantResponseBinding.bind on the child found under cbv_merchant_response.
   */
  @NonNull
  public final ViewMerchantResponseBinding cbvMerchantResponse;

  @NonNull
  public final AppCompatEditText etRemarkOrder;

  @NonNull
  public final FlexboxLayout flexboxGoodsPackage;

  @NonNull
  public final FlexboxLayout flexboxGoodsService;

  @NonNull
  public final FlexboxLayout flexboxGoodsSpeed;

  /**
   * Same pattern as cbvMerchantResponse: the binding of the included title layout found under
   * R.id.include, not the included view itself.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivPen;

  @NonNull
  public final LinearLayout llPackage;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final LinearLayout llSpeed;

  /**
   * The three rating bars are of type AndRatingBar from the app's widget.rating package rather
   * than the platform RatingBar.
   */
  @NonNull
  public final AndRatingBar ratingBarPackage;

  @NonNull
  public final AndRatingBar ratingBarService;

  @NonNull
  public final AndRatingBar ratingBarSpeed;

  @NonNull
  public final RecyclerView recyclerViewProduct;

  /**
   * Despite the tv prefix this holds a MaterialButton, and bind assigns the lookup result to that
   * type, so a view of another type under tv_commit would fail at the assignment with a
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton tvCommit;

  @NonNull
  public final MaterialTextView tvFuWuTaiDu;

  @NonNull
  public final MaterialTextView tvKuaiDiBaoZhuang;

  @NonNull
  public final MaterialTextView tvLogisticsTitle;

  @NonNull
  public final MaterialTextView tvLogisticsTitleInfo;

  @NonNull
  public final MaterialTextView tvRatingPackage;

  @NonNull
  public final MaterialTextView tvRatingService;

  @NonNull
  public final MaterialTextView tvRatingSpeed;

  @NonNull
  public final MaterialTextView tvSongHuoSuDu;

  @NonNull
  public final MaterialTextView tvWordsNumOrder;

  /**
   * Typed as plain View, so callers get only View methods on whatever element carries view_my2.
   */
  @NonNull
  public final View viewMy2;

  /**
   * Private so instances come only from bind, which has already checked that every argument was
   * found before it gets here.
   */
  private FragmentCommentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewMerchantResponseBinding cbvMerchantResponse,
      @NonNull AppCompatEditText etRemarkOrder, @NonNull FlexboxLayout flexboxGoodsPackage,
      @NonNull FlexboxLayout flexboxGoodsService, @NonNull FlexboxLayout flexboxGoodsSpeed,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivPen,
      @NonNull LinearLayout llPackage, @NonNull LinearLayout llService,
      @NonNull LinearLayout llSpeed, @NonNull AndRatingBar ratingBarPackage,
      @NonNull AndRatingBar ratingBarService, @NonNull AndRatingBar ratingBarSpeed,
      @NonNull RecyclerView recyclerViewProduct, @NonNull MaterialButton tvCommit,
      @NonNull MaterialTextView tvFuWuTaiDu, @NonNull MaterialTextView tvKuaiDiBaoZhuang,
      @NonNull MaterialTextView tvLogisticsTitle, @NonNull MaterialTextView tvLogisticsTitleInfo,
      @NonNull MaterialTextView tvRatingPackage, @NonNull MaterialTextView tvRatingService,
      @NonNull MaterialTextView tvRatingSpeed, @NonNull MaterialTextView tvSongHuoSuDu,
      @NonNull MaterialTextView tvWordsNumOrder, @NonNull View viewMy2) {
    // Plain field copies with no checks of their own; the non-null guarantee comes entirely from
    // bind.
    this.rootView = rootView;
    this.cbvMerchantResponse = cbvMerchantResponse;
    this.etRemarkOrder = etRemarkOrder;
    this.flexboxGoodsPackage = flexboxGoodsPackage;
    this.flexboxGoodsService = flexboxGoodsService;
    this.flexboxGoodsSpeed = flexboxGoodsSpeed;
    this.include = include;
    this.ivPen = ivPen;
    this.llPackage = llPackage;
    this.llService = llService;
    this.llSpeed = llSpeed;
    this.ratingBarPackage = ratingBarPackage;
    this.ratingBarService = ratingBarService;
    this.ratingBarSpeed = ratingBarSpeed;
    this.recyclerViewProduct = recyclerViewProduct;
    this.tvCommit = tvCommit;
    this.tvFuWuTaiDu = tvFuWuTaiDu;
    this.tvKuaiDiBaoZhuang = tvKuaiDiBaoZhuang;
    this.tvLogisticsTitle = tvLogisticsTitle;
    this.tvLogisticsTitleInfo = tvLogisticsTitleInfo;
    this.tvRatingPackage = tvRatingPackage;
    this.tvRatingService = tvRatingService;
    this.tvRatingSpeed = tvRatingSpeed;
    this.tvSongHuoSuDu = tvSongHuoSuDu;
    this.tvWordsNumOrder = tvWordsNumOrder;
    this.viewMy2 = viewMy2;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a parent and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is then called on it;
   * with attachToParent false, parent may be null.
   */
  @NonNull
  public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it, so the returned value is the layout's own top view rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after root has already been added
    // to parent.
    return bind(root);
  }

  /**
   * rootView must be the RelativeLayout at the top of this layout: the lookups search below it,
   * and the final constructor call casts it, failing with ClassCastException for any other type.
   */
  @NonNull
  public static FragmentCommentDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    // Each lookup writes its ID into id before searching, so when a break leaves this block id
    // names exactly the view not found, and views later in the order are never searched.
    missingId: {
      id = R.id.cbv_merchant_response;
      View cbvMerchantResponse = ViewBindings.findChildViewById(rootView, id);
      if (cbvMerchantResponse == null) {
        break missingId;
      }
      // Only the include's root is checked here; the views inside it are handled by
      // ViewMerchantResponseBinding.bind, not by the checks in this method.
      ViewMerchantResponseBinding binding_cbvMerchantResponse = ViewMerchantResponseBinding.bind(cbvMerchantResponse);

      id = R.id.et_remark_order;
      AppCompatEditText etRemarkOrder = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkOrder == null) {
        break missingId;
      }

      id = R.id.flexbox_goods_package;
      FlexboxLayout flexboxGoodsPackage = ViewBindings.findChildViewById(rootView, id);
      if (flexboxGoodsPackage == null) {
        break missingId;
      }

      id = R.id.flexbox_goods_service;
      FlexboxLayout flexboxGoodsService = ViewBindings.findChildViewById(rootView, id);
      if (flexboxGoodsService == null) {
        break missingId;
      }

      id = R.id.flexbox_goods_speed;
      FlexboxLayout flexboxGoodsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (flexboxGoodsSpeed == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // As with the merchant-response include, this wraps the title include's root; its inner
      // views are left to IncludeTitleBinding.bind.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_pen;
      ShapeableImageView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ll_package;
      LinearLayout llPackage = ViewBindings.findChildViewById(rootView, id);
      if (llPackage == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.rating_bar_package;
      AndRatingBar ratingBarPackage = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarPackage == null) {
        break missingId;
      }

      id = R.id.rating_bar_service;
      AndRatingBar ratingBarService = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarService == null) {
        break missingId;
      }

      id = R.id.rating_bar_speed;
      AndRatingBar ratingBarSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarSpeed == null) {
        break missingId;
      }

      id = R.id.recycler_view_product;
      RecyclerView recyclerViewProduct = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProduct == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      MaterialButton tvCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_fu_wu_tai_du;
      MaterialTextView tvFuWuTaiDu = ViewBindings.findChildViewById(rootView, id);
      if (tvFuWuTaiDu == null) {
        break missingId;
      }

      id = R.id.tv_kuai_di_bao_zhuang;
      MaterialTextView tvKuaiDiBaoZhuang = ViewBindings.findChildViewById(rootView, id);
      if (tvKuaiDiBaoZhuang == null) {
        break missingId;
      }

      id = R.id.tv_logistics_title;
      MaterialTextView tvLogisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsTitle == null) {
        break missingId;
      }

      id = R.id.tv_logistics_title_info;
      MaterialTextView tvLogisticsTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsTitleInfo == null) {
        break missingId;
      }

      id = R.id.tv_rating_package;
      MaterialTextView tvRatingPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingPackage == null) {
        break missingId;
      }

      id = R.id.tv_rating_service;
      MaterialTextView tvRatingService = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingService == null) {
        break missingId;
      }

      id = R.id.tv_rating_speed;
      MaterialTextView tvRatingSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingSpeed == null) {
        break missingId;
      }

      id = R.id.tv_song_huo_su_du;
      MaterialTextView tvSongHuoSuDu = ViewBindings.findChildViewById(rootView, id);
      if (tvSongHuoSuDu == null) {
        break missingId;
      }

      id = R.id.tv_words_num_order;
      MaterialTextView tvWordsNumOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNumOrder == null) {
        break missingId;
      }

      id = R.id.view_my2;
      View viewMy2 = ViewBindings.findChildViewById(rootView, id);
      if (viewMy2 == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed; the cast to RelativeLayout comes after them, so
      // a root of the wrong type fails only at this point.
      return new FragmentCommentDetailBinding((RelativeLayout) rootView,
          binding_cbvMerchantResponse, etRemarkOrder, flexboxGoodsPackage, flexboxGoodsService,
          flexboxGoodsSpeed, binding_include, ivPen, llPackage, llService, llSpeed,
          ratingBarPackage, ratingBarService, ratingBarSpeed, recyclerViewProduct, tvCommit,
          tvFuWuTaiDu, tvKuaiDiBaoZhuang, tvLogisticsTitle, tvLogisticsTitleInfo, tvRatingPackage,
          tvRatingService, tvRatingSpeed, tvSongHuoSuDu, tvWordsNumOrder, viewMy2);
    }
    // Reached only through a break. getResourceName turns the int ID into package:type/name form,
    // e.g. com.calrorix.liqws:id/tv_commit, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException rather than as a null field, so any
    // returned binding has every field set; a caller that wants to recover from a layout mismatch
    // must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
