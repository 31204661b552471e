/*
 * Holds the views of the fragment_mime layout: a ConstraintLayout root with thirteen required
 * children, each kept in a public final field. The children are four image views (one of them a
 * RoundImageView), two LinearLayouts, four RecyclerViews and three TextViews. inflate builds the
 * view tree and passes it to bind, which finds the children one by one in a fixed order and then
 * casts the root. The first child not found stops the search, and its id goes into a
 * NullPointerException. Callers reach the root through getRoot and the children through the
 * fields.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class FragmentMimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivContactUs;

  /**
   * bind assigns the iv_icon lookup result to this type, so that view must be a RoundImageView or
   * the assignment throws a ClassCastException.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivTop;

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
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvMyMessage;

  /**
   * Only bind calls this private constructor, and only after every lookup has returned a view, so
   * none of these fields ends up null.
   */
  private FragmentMimeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivContactUs,
      @NonNull RoundImageView ivIcon, @NonNull ImageView ivSetting, @NonNull ImageView ivTop,
      @NonNull LinearLayout llOrder, @NonNull LinearLayout llService,
      @NonNull RecyclerView recyclerViewJs, @NonNull RecyclerView recyclerViewMineOrder,
      @NonNull RecyclerView recyclerViewMineService, @NonNull RecyclerView recyclerViewNum,
      @NonNull TextView tvCompany, @NonNull TextView tvContact, @NonNull TextView tvMyMessage) {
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
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout parameters from a parent and stays detached until the
   * caller places it.
   */
  @NonNull
  public static FragmentMimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself. When attachToParent is true, this method adds the
   * root to the parent, so the parent must not be null in that case.
   */
  @NonNull
  public static FragmentMimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout. With any other root type, the cast before construction
   * throws a ClassCastException, and it does so only after all thirteen lookups have succeeded.
   */
  @NonNull
  public static FragmentMimeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.iv_contact_us;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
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

      // Lookup order decides which id is reported. If both iv_top and recycler_view_js are absent,
      // iv_top is reached first and named in the message, and recycler_view_js is never searched.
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
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_my_message;
      TextView tvMyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMyMessage == null) {
        break missingId;
      }

      // Execution reaches this line only when all thirteen lookups found a view. The root is cast
      // rather than looked up because it is the inflated view itself.
      return new FragmentMimeBinding((ConstraintLayout) rootView, ivContactUs, ivIcon, ivSetting,
          ivTop, llOrder, llService, recyclerViewJs, recyclerViewMineOrder, recyclerViewMineService,
          recyclerViewNum, tvCompany, tvContact, tvMyMessage);
    }
    // getResourceName yields the full "package:type/entry" form, e.g.
    // "com.calrorix.liqws:id/tv_my_message", which follows the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
