/*
 * Gives typed, non-null access to the o2o_fragment_gift_card layout: a code field with a scan
 * image and an exchange button, a total area with its texts, a prompt text, a recycler list in a
 * swipe-refresh container, and an included title bar. The inflate overloads build the tree and
 * pass the root to bind. bind looks up the eleven children in field order and wraps the include
 * view in an IncludeTitleBinding. If any child is missing, it throws instead of returning a partly
 * filled binding. The root must be a RelativeLayout.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oFragmentGiftCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnExchange;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivScan;

  /**
   * Typed as a RelativeLayout, so the ll_total view in the layout must be one, or the lookup's
   * result will not fit this type.
   */
  @NonNull
  public final RelativeLayout llTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlExchange;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvPrompt1;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrompt;

  private O2oFragmentGiftCardBinding(@NonNull RelativeLayout rootView, @NonNull Button btnExchange,
      @NonNull EditText etCode, @NonNull IncludeTitleBinding include, @NonNull ImageView ivScan,
      @NonNull RelativeLayout llTotal, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlExchange, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvPrompt1, @NonNull TextView tvTotal, @NonNull TextView tvTotalPrompt) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.etCode = etCode;
    this.include = include;
    this.ivScan = ivScan;
    this.llTotal = llTotal;
    this.recyclerView = recyclerView;
    this.rlExchange = rlExchange;
    this.swipeContainer = swipeContainer;
    this.tvPrompt1 = tvPrompt1;
    this.tvTotal = tvTotal;
    this.tvTotalPrompt = tvTotalPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return this layout's root, which bind needs. The view is
    // attached only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.o2o_fragment_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentGiftCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being looked up, so the first failed lookup decides which name is
    // reported. For example, if et_code and tv_total are both missing, the message names et_code,
    // because it is checked first and the later lookups never run.
    missingId: {
      id = R.id.btn_exchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view has been found, and stores a nested binding for the title
      // bar instead of the raw view.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_total;
      RelativeLayout llTotal = ViewBindings.findChildViewById(rootView, id);
      if (llTotal == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_exchange;
      RelativeLayout rlExchange = ViewBindings.findChildViewById(rootView, id);
      if (rlExchange == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      TextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_prompt;
      TextView tvTotalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrompt == null) {
        break missingId;
      }

      // The binding is built only after all eleven lookups have returned non-null views.
      return new O2oFragmentGiftCardBinding((RelativeLayout) rootView, btnExchange, etCode,
          binding_include, ivScan, llTotal, recyclerView, rlExchange, swipeContainer, tvPrompt1,
          tvTotal, tvTotalPrompt);
    }
    // Reached only by a break. getResourceName returns the package-qualified name, such as
    // com.calrorix.liqws:id/et_code, and the caller sees a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
