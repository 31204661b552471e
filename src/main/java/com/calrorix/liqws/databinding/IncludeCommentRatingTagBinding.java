/*
 * Binds the include_comment_rating_tag layout: a LinearLayout root holding an AndRatingBar and a
 * MaterialTextView. inflate creates the tree and passes it to bind. bind resolves both by id and
 * builds the binding only when both are present, so ratingBarProduct and tvCommentCheck are never
 * null on an instance.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.rating.AndRatingBar;

public final class IncludeCommentRatingTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AndRatingBar ratingBarProduct;

  @NonNull
  public final MaterialTextView tvCommentCheck;

  private IncludeCommentRatingTagBinding(@NonNull LinearLayout rootView,
      @NonNull AndRatingBar ratingBarProduct, @NonNull MaterialTextView tvCommentCheck) {
    this.rootView = rootView;
    this.ratingBarProduct = ratingBarProduct;
    this.tvCommentCheck = tvCommentCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommentRatingTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommentRatingTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false; the root is added to parent afterwards only when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.include_comment_rating_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommentRatingTagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // rating_bar_product is searched before tv_comment_check, with id reassigned before each
    // search. When both are missing, the exception names rating_bar_product, because the break
    // happens at the first null.
    missingId: {
      id = R.id.rating_bar_product;
      AndRatingBar ratingBarProduct = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarProduct == null) {
        break missingId;
      }

      id = R.id.tv_comment_check;
      MaterialTextView tvCommentCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCheck == null) {
        break missingId;
      }

      // Both views were found by this point; the cast to LinearLayout throws ClassCastException if
      // the root is of another type.
      return new IncludeCommentRatingTagBinding((LinearLayout) rootView, ratingBarProduct,
          tvCommentCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
