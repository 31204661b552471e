/*
 * Binds the redeem-card layout's two views: a title found under layout_title and wrapped in
 * IncludeTitleBinding, and a list found under rv_list. Both inflate overloads and direct callers
 * go through bind. bind builds the instance only when both lookups succeed, and throws naming the
 * first missing id otherwise.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class FragmentRedeemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field name follows the id layout_title. It holds that view's binding, not the view.
   */
  @NonNull
  public final IncludeTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvList;

  private FragmentRedeemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding layoutTitle, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRedeemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRedeemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, a non-null parent is required, since the root is added with
    // addView afterwards.
    View root = inflater.inflate(R.layout.fragment_redeem_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRedeemCardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      // layout_title is checked before rv_list, so when both are absent, the message names
      // layout_title.
      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_layoutTitle = IncludeTitleBinding.bind(layoutTitle);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new FragmentRedeemCardBinding((ConstraintLayout) rootView, binding_layoutTitle, rvList);
    }
    // id holds the failed lookup and is rendered as its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
