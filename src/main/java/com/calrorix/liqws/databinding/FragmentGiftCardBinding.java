/*
 * Turns the fragment_gift_card layout into an object holding each required child view as a typed,
 * non-null field. inflate builds the view tree and passes it to bind, which looks up every child
 * by ID, wraps the included block in an IncludeTitleBinding and calls the private constructor. A
 * tree missing any child ends in a NullPointerException naming that ID, so no instance ever has an
 * unset field.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind; the final public fields let callers read views directly but not
 * swap them.
 */
public final class FragmentGiftCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView btnExchange;

  @NonNull
  public final AppCompatEditText etCode;

  /**
   * Holds the binding built from the R.id.include view rather than that view, so the included
   * layout's own views are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivScan;

  @NonNull
  public final RelativeLayout llTotal;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlExchange;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvTotal;

  @NonNull
  public final MaterialTextView tvTotalPrompt;

  private FragmentGiftCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView btnExchange, @NonNull AppCompatEditText etCode,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivScan,
      @NonNull RelativeLayout llTotal, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlExchange, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialTextView tvTotal, @NonNull MaterialTextView tvTotalPrompt) {
    this.rootView = rootView;
    this.btnExchange = btnExchange;
    this.etCode = etCode;
    this.include = include;
    this.ivScan = ivScan;
    this.llTotal = llTotal;
    this.recyclerView = recyclerView;
    this.rlExchange = rlExchange;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvTotal = tvTotal;
    this.tvTotalPrompt = tvTotalPrompt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and the caller must
    // attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params;
    // attaching happens through addView, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure below can name the missing view.
    int id;
    // A null lookup breaks out of this labelled block and falls through to the throw below;
    // lookups run in field order, so when several views are absent only the first is reported.
    missingId: {
      id = R.id.btn_exchange;
      // The generic result is cast on assignment, so a view with this ID but another class throws
      // ClassCastException instead of reaching the null check.
      MaterialTextView btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      id = R.id.et_code;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Built before the remaining lookups, so this nested bind runs even when a later view is
      // missing.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_scan;
      ShapeableImageView ivScan = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_prompt;
      MaterialTextView tvTotalPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrompt == null) {
        break missingId;
      }

      // The root is cast only after all ten children were found; a root of another class fails
      // here with ClassCastException.
      return new FragmentGiftCardBinding((RelativeLayout) rootView, btnExchange, etCode,
          binding_include, ivScan, llTotal, recyclerView, rlExchange, smartRefreshLayout, tvTotal,
          tvTotalPrompt);
    }
    // getResourceName gives the package:type/entry form, for example "com.calrorix.liqws:id/tv_total"
    // when tv_total is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
