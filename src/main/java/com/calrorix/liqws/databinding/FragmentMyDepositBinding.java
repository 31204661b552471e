/*
 * Holds typed references to the views of fragment_my_deposit, whose root is a ConstraintLayout.
 * The views are two image views, a title section wrapped in IncludeTitleBinding, a RecyclerView
 * and two text views. Each inflate overload builds the tree and forwards it to bind. bind checks
 * ids in a fixed order, turns the layout_title view into its own binding as soon as it is found,
 * and then either builds the holder or throws, naming the first id it could not find.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentMyDepositBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCount;

  @NonNull
  public final ShapeableImageView ivTotal;

  /**
   * Nested binding for the layout_title view, not the bare view itself.
   */
  @NonNull
  public final IncludeTitleBinding layoutTitle;

  @NonNull
  public final RecyclerView rvDeposit;

  @NonNull
  public final MaterialTextView tvCount;

  @NonNull
  public final MaterialTextView tvDepositTotal;

  private FragmentMyDepositBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCount, @NonNull ShapeableImageView ivTotal,
      @NonNull IncludeTitleBinding layoutTitle, @NonNull RecyclerView rvDeposit,
      @NonNull MaterialTextView tvCount, @NonNull MaterialTextView tvDepositTotal) {
    this.rootView = rootView;
    this.ivCount = ivCount;
    this.ivTotal = ivTotal;
    this.layoutTitle = layoutTitle;
    this.rvDeposit = rvDeposit;
    this.tvCount = tvCount;
    this.tvDepositTotal = tvDepositTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params; attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_my_deposit, parent, false);
    // attachToParent as true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDepositBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_count;
      ShapeableImageView ivCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCount == null) {
        break missingId;
      }

      id = R.id.iv_total;
      ShapeableImageView ivTotal = ViewBindings.findChildViewById(rootView, id);
      if (ivTotal == null) {
        break missingId;
      }

      id = R.id.layout_title;
      // Fetched as a plain View because it is only handed to IncludeTitleBinding.bind. That call
      // runs before the remaining ids are checked, so it happens even when a later id such as
      // rv_deposit turns out to be missing.
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_layoutTitle = IncludeTitleBinding.bind(layoutTitle);

      id = R.id.rv_deposit;
      RecyclerView rvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (rvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_count;
      MaterialTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_deposit_total;
      MaterialTextView tvDepositTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositTotal == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a layout with another root class throws
      // ClassCastException.
      return new FragmentMyDepositBinding((ConstraintLayout) rootView, ivCount, ivTotal,
          binding_layoutTitle, rvDeposit, tvCount, tvDepositTotal);
    }
    // id still names the lookup that failed, since each check assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
