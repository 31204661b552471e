/*
 * Holds the views of the holder_shopping_top layout: a RelativeLayout root with five required
 * children, a search area with its TextView, and three other TextViews. bind finds the children in
 * a fixed order and fills rlContent by casting the root, so rlContent and getRoot return one
 * object. The first child not found stops the search, and its id is named in a
 * NullPointerException. inflate builds the tree and hands it to bind.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class HolderShoppingTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed as a TextView, so the iv_top_back view in the layout must be a TextView,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final TextView ivTopBack;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTopLeft;

  @NonNull
  public final TextView tvTopRight;

  private HolderShoppingTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivTopBack,
      @NonNull RelativeLayout rlContent, @NonNull RelativeLayout rlSearch,
      @NonNull TextView tvSearch, @NonNull TextView tvTopLeft, @NonNull TextView tvTopRight) {
    this.rootView = rootView;
    this.ivTopBack = ivTopBack;
    this.rlContent = rlContent;
    this.rlSearch = rlSearch;
    this.tvSearch = tvSearch;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderShoppingTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is never attached by the inflater. It is added here only when attachToParent is true,
   * which requires a non-null parent.
   */
  @NonNull
  public static HolderShoppingTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_shopping_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderShoppingTopBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_top_back;
      TextView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the root is the content layout. A root of another
      // type fails here, after iv_top_back was found but before rl_search is searched.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      // Suppose iv_top_back is present and rl_search is missing. The break leaves id at
      // R.id.rl_search, so the message names rl_search even if the three TextViews after it are
      // absent too.
      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      TextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      TextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      return new HolderShoppingTopBinding((RelativeLayout) rootView, ivTopBack, rlContent, rlSearch,
          tvSearch, tvTopLeft, tvTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
