/*
 * Holds the views of the include_comment3 layout: a LinearLayout root with a rating bar of the
 * app's AndRatingBar type and a tv_comment_check TextView. bind looks up the rating bar first and
 * then the text. It casts the root only when both are found; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.rating.AndRatingBar;

public final class IncludeComment3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind assigns the rating_bar_product lookup to this type, so that view must be an AndRatingBar
   * or the assignment throws a ClassCastException.
   */
  @NonNull
  public final AndRatingBar ratingBarProduct;

  @NonNull
  public final TextView tvCommentCheck;

  private IncludeComment3Binding(@NonNull LinearLayout rootView,
      @NonNull AndRatingBar ratingBarProduct, @NonNull TextView tvCommentCheck) {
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
  public static IncludeComment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to the parent here, not by the inflater, and only when attachToParent is
   * true. That case needs a non-null parent.
   */
  @NonNull
  public static IncludeComment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_comment3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeComment3Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.rating_bar_product;
      AndRatingBar ratingBarProduct = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarProduct == null) {
        break missingId;
      }

      // If the rating bar is missing, the search stops before this line, and the message names
      // rating_bar_product whether or not tv_comment_check exists.
      id = R.id.tv_comment_check;
      TextView tvCommentCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCheck == null) {
        break missingId;
      }

      return new IncludeComment3Binding((LinearLayout) rootView, ratingBarProduct, tvCommentCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
