/*
 * Turns the fragment_gift_card_record layout into an object holding six required child views, one
 * of them wrapped as an IncludeTitleBinding. inflate builds the tree and hands it to bind, which
 * checks each ID in order and either constructs the binding or throws a NullPointerException
 * naming the first missing view.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Only bind creates instances; fields are final, so each view reference stays fixed for the
 * binding's life.
 */
public final class FragmentGiftCardRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding for the included layout rather than a view, giving access to that layout's own
   * children.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlNumber;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvNumber;

  @NonNull
  public final MaterialTextView tvPrompt;

  private FragmentGiftCardRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlNumber, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialTextView tvNumber, @NonNull MaterialTextView tvPrompt) {
    this.rootView = rootView;
    this.include = include;
    this.recyclerView = recyclerView;
    this.rlNumber = rlNumber;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNumber = tvNumber;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree unattached with no parent layout params; the caller adds getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so parent only provides layout params; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_gift_card_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure below can name the missing view.
    int id;
    // A failed check jumps past the constructor to the throw; with both recycler_view and
    // tv_prompt absent, recycler_view is the one reported because it is checked first.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include is bound right after it is found, before the other five lookups run.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_number;
      RelativeLayout rlNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlNumber == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_number;
      MaterialTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root happens only once all six children exist; a root of
      // another class throws ClassCastException.
      return new FragmentGiftCardRecordBinding((RelativeLayout) rootView, binding_include,
          recyclerView, rlNumber, smartRefreshLayout, tvNumber, tvPrompt);
    }
    // Gives the package:type/entry form, for example "com.calrorix.liqws:id/tv_number".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
