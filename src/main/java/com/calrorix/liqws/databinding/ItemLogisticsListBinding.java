/*
 * Gives typed access to the views of the item_logistics_list layout: two ShapeableImageViews, a
 * LinearLayout and three MaterialTextViews below a RelativeLayout root. The root is held twice, as
 * the private rootView and as the public rlRight. inflate creates the tree and passes it to bind.
 * bind finds each child in field order and builds the holder, or throws with the name of the first
 * absent child. Every field is final and non-null once the constructor returns.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemLogisticsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivCall;

  @NonNull
  public final ShapeableImageView ivCircle;

  @NonNull
  public final LinearLayout llPoint;

  /**
   * Refers to the same object as rootView; bind does not look it up as a separate child.
   */
  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final MaterialTextView tvOperator;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Reachable only through bind, which supplies the root twice: once as rootView and once as
   * rlRight.
   */
  private ItemLogisticsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivCall, @NonNull ShapeableImageView ivCircle,
      @NonNull LinearLayout llPoint, @NonNull RelativeLayout rlRight,
      @NonNull MaterialTextView tvOperator, @NonNull MaterialTextView tvTime,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivCircle = ivCircle;
    this.llPoint = llPoint;
    this.rlRight = rlRight;
    this.tvOperator = tvOperator;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params.
    // addView then runs only on request, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_logistics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsListBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Only the first missing child, in this order, is reported; the children after it are not
    // searched.
    missingId: {
      id = R.id.iv_call;
      ShapeableImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_circle;
      ShapeableImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      // rlRight is simply the root cast to RelativeLayout, with no lookup and no null check. A
      // root of any other type throws ClassCastException here, before the text views are searched.
      RelativeLayout rlRight = (RelativeLayout) rootView;

      id = R.id.tv_operator;
      MaterialTextView tvOperator = ViewBindings.findChildViewById(rootView, id);
      if (tvOperator == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemLogisticsListBinding((RelativeLayout) rootView, ivCall, ivCircle, llPoint,
          rlRight, tvOperator, tvTime, tvTitle);
    }
    // The message carries the resource name of whichever id broke the block, for example
    // com.calrorix.liqws:id/tv_operator if that was the first lookup to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
