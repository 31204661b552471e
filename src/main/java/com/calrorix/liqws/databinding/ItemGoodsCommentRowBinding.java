/*
 * Binds the item_goods_comment_row layout, a RelativeLayout root with fifteen named parts. One of
 * these is an included layout, exposed as its own ViewMerchantResponseBinding rather than as a
 * view. inflate creates the tree and passes it to bind, which checks the ids in a fixed order. It
 * binds the included layout as soon as that view is found, then continues with the editor,
 * flexbox, images, rating views, photo list and text views. The first absent id ends the search
 * and is reported by name in a NullPointerException. Only when all are present is the private
 * constructor called.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;
import com.calrorix.liqws.widget.rating.AndRatingBar;

public final class ItemGoodsCommentRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding for the included merchant-response layout, not a view. Its root is the view
   * found under the cbv_merchant_response id.
   */
  @NonNull
  public final ViewMerchantResponseBinding cbvMerchantResponse;

  @NonNull
  public final AppCompatEditText etRemarkProduct;

  @NonNull
  public final FlexboxLayout flexboxProduct;

  @NonNull
  public final ShapeableImageView ivPen;

  @NonNull
  public final RoundImageView ivTop;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final AndRatingBar ratingBarProduct;

  @NonNull
  public final RecyclerView recyclerPhotos;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * Here rlTop is a separate child found by id, not the root itself.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MaterialTextView tvCamera;

  @NonNull
  public final MaterialTextView tvComment;

  @NonNull
  public final MaterialTextView tvRating;

  @NonNull
  public final MaterialTextView tvSeeDetail;

  @NonNull
  public final MaterialTextView tvTitle;

  private ItemGoodsCommentRowBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewMerchantResponseBinding cbvMerchantResponse,
      @NonNull AppCompatEditText etRemarkProduct, @NonNull FlexboxLayout flexboxProduct,
      @NonNull ShapeableImageView ivPen, @NonNull RoundImageView ivTop,
      @NonNull LinearLayout llRating, @NonNull AndRatingBar ratingBarProduct,
      @NonNull RecyclerView recyclerPhotos, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlTop, @NonNull MaterialTextView tvCamera,
      @NonNull MaterialTextView tvComment, @NonNull MaterialTextView tvRating,
      @NonNull MaterialTextView tvSeeDetail, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.cbvMerchantResponse = cbvMerchantResponse;
    this.etRemarkProduct = etRemarkProduct;
    this.flexboxProduct = flexboxProduct;
    this.ivPen = ivPen;
    this.ivTop = ivTop;
    this.llRating = llRating;
    this.ratingBarProduct = ratingBarProduct;
    this.recyclerPhotos = recyclerPhotos;
    this.rlImg = rlImg;
    this.rlTop = rlTop;
    this.tvCamera = tvCamera;
    this.tvComment = tvComment;
    this.tvRating = tvRating;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodsCommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. A true attachToParent adds the view
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_goods_comment_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCommentRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds whatever was last assigned, so after a break it names the first missing view. For
    // example, if iv_pen is absent, cbv_merchant_response, et_remark_product and flexbox_product
    // were already found, the included layout was already bound, and the exception names iv_pen.
    missingId: {
      id = R.id.cbv_merchant_response;
      // Typed as plain View because this included root is handed to its own binding instead of
      // being stored directly.
      View cbvMerchantResponse = ViewBindings.findChildViewById(rootView, id);
      if (cbvMerchantResponse == null) {
        break missingId;
      }
      // Bound immediately, before the remaining lookups, so this nested binding is built even when
      // a later id is missing and the whole call throws. Anything the nested bind throws
      // propagates out of this method before et_remark_product is checked.
      ViewMerchantResponseBinding binding_cbvMerchantResponse = ViewMerchantResponseBinding.bind(cbvMerchantResponse);

      id = R.id.et_remark_product;
      AppCompatEditText etRemarkProduct = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkProduct == null) {
        break missingId;
      }

      id = R.id.flexbox_product;
      FlexboxLayout flexboxProduct = ViewBindings.findChildViewById(rootView, id);
      if (flexboxProduct == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      ShapeableImageView ivPen = ViewBindings.findChildViewById(rootView, id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.iv_top;
      RoundImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.rating_bar_product;
      AndRatingBar ratingBarProduct = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarProduct == null) {
        break missingId;
      }

      id = R.id.recycler_photos;
      // The RecyclerView is only located here. This binding sets no adapter or layout manager on
      // it.
      RecyclerView recyclerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhotos == null) {
        break missingId;
      }

      id = R.id.rl_img;
      RelativeLayout rlImg = ViewBindings.findChildViewById(rootView, id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_camera;
      MaterialTextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      MaterialTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      MaterialTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      MaterialTextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. The nested binding, not the raw
      // included view, is passed for cbvMerchantResponse.
      return new ItemGoodsCommentRowBinding((RelativeLayout) rootView, binding_cbvMerchantResponse,
          etRemarkProduct, flexboxProduct, ivPen, ivTop, llRating, ratingBarProduct, recyclerPhotos,
          rlImg, rlTop, tvCamera, tvComment, tvRating, tvSeeDetail, tvTitle);
    }
    // Reached only via break. The resource name replaces the bare integer id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
