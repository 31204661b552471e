/*
 * Holds the views of the holder_item_scroll_horizontal_category layout: a RelativeLayout root with
 * an icon ImageView and a title TextView. bind looks up the icon and then the title, and reuses
 * the root itself as llContent, so llContent and getRoot return one object. The first child not
 * found stops the search, and its id is named in a NullPointerException.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class HolderItemScrollHorizontalCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout llContent;

  @NonNull
  public final TextView tvTitle;

  private HolderItemScrollHorizontalCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull RelativeLayout llContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderItemScrollHorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. When attachToParent is true, the root is added here, so
   * the parent must not be null.
   */
  @NonNull
  public static HolderItemScrollHorizontalCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_item_scroll_horizontal_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderItemScrollHorizontalCategoryBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // This step has no lookup and no break, because the root is the content layout. A root that
      // is not a RelativeLayout fails here with a ClassCastException after iv_icon was found but
      // before tv_title is searched.
      RelativeLayout llContent = (RelativeLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HolderItemScrollHorizontalCategoryBinding((RelativeLayout) rootView, ivIcon,
          llContent, tvTitle);
    }
    // A missing title, for example, reads "Missing required view with ID:
    // com.calrorix.liqws:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
