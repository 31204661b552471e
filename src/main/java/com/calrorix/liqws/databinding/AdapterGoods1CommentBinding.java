/*
 * Turns the inflated adapter_goods_1_comment layout into one object that holds a typed reference
 * to each of its views, so callers read fields instead of searching the tree again. The inflate
 * methods build the view tree and hand its root to bind. bind finds every required view by id,
 * wraps the merchant-response container in its own nested binding, and throws if any view is
 * absent. The resulting object is immutable, and each view it references lives in the tree under
 * the root.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;
import com.calrorix.liqws.widget.rating.AndRatingBar;

/**
 * Every field is final and set once by the private constructor, so instances can only come from
 * inflate or bind.
 */
public final class AdapterGoods1CommentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to RelativeLayout without a type check.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of a nested layout rather than a plain view, so the views inside that
   * sub-layout are reached through this object.
   */
  @NonNull
  public final LayoutMerchantResponseBinding cbvMerchantResponse;

  @NonNull
  public final EditText etRemarkProduct;

  @NonNull
  public final FlexboxLayout flexboxProduct;

  @NonNull
  public final ImageView ivPen;

  @NonNull
  public final RoundImageView ivTop;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final AndRatingBar ratingBarProduct;

  @NonNull
  public final RecyclerView recyclerPhotos;

  /**
   * Points at the same object as the root, not at a looked-up child, so anything done through
   * rlContent acts on the whole item.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvCamera;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind after every lookup has succeeded, which is what keeps the NonNull
   * annotations true.
   */
  private AdapterGoods1CommentBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMerchantResponseBinding cbvMerchantResponse,
      @NonNull EditText etRemarkProduct, @NonNull FlexboxLayout flexboxProduct,
      @NonNull ImageView ivPen, @NonNull RoundImageView ivTop, @NonNull LinearLayout llRating,
      @NonNull AndRatingBar ratingBarProduct, @NonNull RecyclerView recyclerPhotos,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlImg,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvCamera, @NonNull TextView tvComment,
      @NonNull TextView tvRating, @NonNull TextView tvSeeDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbvMerchantResponse = cbvMerchantResponse;
    this.etRemarkProduct = etRemarkProduct;
    this.flexboxProduct = flexboxProduct;
    this.ivPen = ivPen;
    this.ivTop = ivTop;
    this.llRating = llRating;
    this.ratingBarProduct = ratingBarProduct;
    this.recyclerPhotos = recyclerPhotos;
    this.rlContent = rlContent;
    this.rlImg = rlImg;
    this.rlTop = rlTop;
    this.tvCamera = tvCamera;
    this.tvComment = tvComment;
    this.tvRating = tvRating;
    this.tvSeeDetail = tvSeeDetail;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the top of the inflated tree, the same view that rlContent refers to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static AdapterGoods1CommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach set to false lets the inflater give the root layout params suited
   * to that parent; the view is then added by hand only when asked. Asking to attach with a null
   * parent fails with a NullPointerException at addView.
   */
  @NonNull
  public static AdapterGoods1CommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_goods_1_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already-inflated tree and looks views up in a fixed order, so only the first
   * missing one is reported. For example, if et_remark_product is absent, id still holds
   * R.id.et_remark_product when the block is left, and the message names that resource.
   */
  @NonNull
  public static AdapterGoods1CommentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // The labelled block sends every failed lookup to the one shared error path below with a
    // single break.
    missingId: {
      id = R.id.cbv_merchant_response;
      View cbvMerchantResponse = ViewBindings.findChildViewById(rootView, id);
      if (cbvMerchantResponse == null) {
        break missingId;
      }
      // The container found above is handed to the nested layout's binding, and the field stores
      // that binding rather than the raw view.
      LayoutMerchantResponseBinding binding_cbvMerchantResponse = LayoutMerchantResponseBinding.bind(cbvMerchantResponse);

      id = R.id.et_remark_product;
      EditText etRemarkProduct = ViewBindings.findChildViewById(rootView, id);
      if (etRemarkProduct == null) {
        break missingId;
      }

      id = R.id.flexbox_product;
      FlexboxLayout flexboxProduct = ViewBindings.findChildViewById(rootView, id);
      if (flexboxProduct == null) {
        break missingId;
      }

      id = R.id.iv_pen;
      ImageView ivPen = ViewBindings.findChildViewById(rootView, id);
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
      RecyclerView recyclerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPhotos == null) {
        break missingId;
      }

      // No lookup and no null check happen here; a root that is not a RelativeLayout throws a
      // ClassCastException instead of the missing-view error.
      RelativeLayout rlContent = (RelativeLayout) rootView;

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
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again for the field that getRoot
      // returns.
      return new AdapterGoods1CommentBinding((RelativeLayout) rootView, binding_cbvMerchantResponse,
          etRemarkProduct, flexboxProduct, ivPen, ivTop, llRating, ratingBarProduct, recyclerPhotos,
          rlContent, rlImg, rlTop, tvCamera, tvComment, tvRating, tvSeeDetail, tvTitle);
    }
    // id still holds the id that failed, and getResourceName turns it into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Because this is an unchecked exception, a layout that lacks a required view fails at bind
    // time and names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
