/*
 * Binds fourteen views of fragment_mine to typed fields under a ConstraintLayout root. They are
 * four image views, two LinearLayout rows, four RecyclerViews, three text views and a plain View.
 * Both inflate overloads finish by calling bind, and bind can also be called directly on a root
 * inflated elsewhere. bind checks the views one at a time in a fixed order and stops at the first
 * one it cannot find, reporting that id in a NullPointerException. Only when all fourteen are
 * found does it hand them to the private constructor.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Root of the tree, exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivContactUs;

  /**
   * Typed as the app's own RoundImageView widget, so the view with id iv_icon must be of that
   * class or a subclass.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivSetting;

  @NonNull
  public final ShapeableImageView ivTop;

  @NonNull
  public final LinearLayout llOrder;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final RecyclerView recyclerViewJs;

  @NonNull
  public final RecyclerView recyclerViewMineOrder;

  @NonNull
  public final RecyclerView recyclerViewMineService;

  @NonNull
  public final RecyclerView recyclerViewNum;

  @NonNull
  public final MaterialTextView tvCompany;

  @NonNull
  public final MaterialTextView tvContact;

  @NonNull
  public final MaterialTextView tvMyMessage;

  /**
   * Typed as plain View, so a view of any class with id view_status_bar satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Reached only from bind, after all fourteen lookups have returned non-null views.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivContactUs, @NonNull RoundImageView ivIcon,
      @NonNull ShapeableImageView ivSetting, @NonNull ShapeableImageView ivTop,
      @NonNull LinearLayout llOrder, @NonNull LinearLayout llService,
      @NonNull RecyclerView recyclerViewJs, @NonNull RecyclerView recyclerViewMineOrder,
      @NonNull RecyclerView recyclerViewMineService, @NonNull RecyclerView recyclerViewNum,
      @NonNull MaterialTextView tvCompany, @NonNull MaterialTextView tvContact,
      @NonNull MaterialTextView tvMyMessage, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivContactUs = ivContactUs;
    this.ivIcon = ivIcon;
    this.ivSetting = ivSetting;
    this.ivTop = ivTop;
    this.llOrder = llOrder;
    this.llService = llService;
    this.recyclerViewJs = recyclerViewJs;
    this.recyclerViewMineOrder = recyclerViewMineOrder;
    this.recyclerViewMineService = recyclerViewMineService;
    this.recyclerViewNum = recyclerViewNum;
    this.tvCompany = tvCompany;
    this.tvContact = tvContact;
    this.tvMyMessage = tvMyMessage;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when a parent is given; the parent only shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    // Passing attachToParent as true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_contact_us;
      // The order of these checks decides which id is reported. If both iv_setting and tv_company
      // were missing, only iv_setting would appear in the message.
      ShapeableImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // findChildViewById is generic, so the cast to RoundImageView happens at this assignment. A
      // view with this id of another class throws ClassCastException here instead of the
      // missing-view error.
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ShapeableImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ShapeableImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_order;
      LinearLayout llOrder = ViewBindings.findChildViewById(rootView, id);
      if (llOrder == null) {
        break missingId;
      }

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.recycler_view_js;
      RecyclerView recyclerViewJs = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewJs == null) {
        break missingId;
      }

      id = R.id.recycler_view_mine_order;
      RecyclerView recyclerViewMineOrder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMineOrder == null) {
        break missingId;
      }

      id = R.id.recycler_view_mine_service;
      RecyclerView recyclerViewMineService = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMineService == null) {
        break missingId;
      }

      id = R.id.recycler_view_num;
      RecyclerView recyclerViewNum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNum == null) {
        break missingId;
      }

      id = R.id.tv_company;
      MaterialTextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_my_message;
      MaterialTextView tvMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMessage == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      // The last check. Passing it means every field has a non-null view.
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new FragmentMineBinding((ConstraintLayout) rootView, ivContactUs, ivIcon, ivSetting,
          ivTop, llOrder, llService, recyclerViewJs, recyclerViewMineOrder, recyclerViewMineService,
          recyclerViewNum, tvCompany, tvContact, tvMyMessage, viewStatusBar);
    }
    // Reached only through a break, so id still holds the lookup that failed. getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
