/*
 * Wraps the item_comment_view layout, a RelativeLayout root holding a flexbox container, a rating
 * bar, a nested RecyclerView and three text views, as immutable typed references. Both inflate
 * overloads feed their root into bind, which resolves the six children in declaration order and
 * throws a NullPointerException naming the first ID not found. Only a fully resolved set reaches
 * the private constructor, so callers can use every field without null checks.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.rating.AndRatingBar;

public final class ItemCommentViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayoutSellingPoints;

  @NonNull
  public final AndRatingBar ratingBarProduct;

  /**
   * The binding holds only the reference; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvTime;

  private ItemCommentViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout flexboxLayoutSellingPoints,
      @NonNull AndRatingBar ratingBarProduct, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.flexboxLayoutSellingPoints = flexboxLayoutSellingPoints;
    this.ratingBarProduct = ratingBarProduct;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching; attaching is the separate addView step, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.flexbox_layout_selling_points;
      // findChildViewById's result is cast to the declared type at this assignment, so a view of
      // another class under this ID throws ClassCastException rather than counting as absent.
      FlexboxLayout flexboxLayoutSellingPoints = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayoutSellingPoints == null) {
        break missingId;
      }

      id = R.id.rating_bar_product;
      AndRatingBar ratingBarProduct = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarProduct == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast. tvContent, tvName and tvTime share a
      // type, so swapping them in this call would compile yet bind the wrong views.
      return new ItemCommentViewBinding((RelativeLayout) rootView, flexboxLayoutSellingPoints,
          ratingBarProduct, recyclerView, tvContent, tvName, tvTime);
    }
    // Lookup order sets the reported ID: with both recycler_view and tv_time absent, the message
    // ends in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
