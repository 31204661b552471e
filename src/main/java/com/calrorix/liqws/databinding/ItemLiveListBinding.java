/*
 * Binds the item_live_list layout, a ConstraintLayout root with ten required children: a
 * background and a status image, two LinearLayout containers and six text views. inflate builds
 * the tree and optionally attaches it, and bind resolves every child by ID before the private
 * constructor stores them in final fields. Lookup order in bind fixes which ID is reported when
 * several are missing, because only the first failure is named.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemLiveListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed RoundImageView, a widget class of this app, so the view with iv_bg must be that class or
   * a subclass.
   */
  @NonNull
  public final RoundImageView ivBg;

  @NonNull
  public final ShapeableImageView ivStatus;

  /**
   * Both containers are exposed as LinearLayouts, so their IDs in the layout must resolve to
   * LinearLayout instances.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvPrimaryAction;

  @NonNull
  public final MaterialTextView tvShareFriend;

  @NonNull
  public final MaterialTextView tvStatus;

  @NonNull
  public final MaterialTextView tvSubtitle;

  @NonNull
  public final MaterialTextView tvTime;

  private ItemLiveListBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView ivBg,
      @NonNull ShapeableImageView ivStatus, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llStatus, @NonNull MaterialTextView tvName,
      @NonNull MaterialTextView tvPrimaryAction, @NonNull MaterialTextView tvShareFriend,
      @NonNull MaterialTextView tvStatus, @NonNull MaterialTextView tvSubtitle,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivStatus = ivStatus;
    this.llActions = llActions;
    this.llStatus = llStatus;
    this.tvName = tvName;
    this.tvPrimaryAction = tvPrimaryAction;
    this.tvShareFriend = tvShareFriend;
    this.tvStatus = tvStatus;
    this.tvSubtitle = tvSubtitle;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater apply the root's layout attributes
    // against it. The actual addView below needs parent to be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_live_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each break leaves id at the lookup that failed. For example, if iv_bg, iv_status and
    // ll_actions are found but ll_status is not, the exception names ll_status. Views later in the
    // list, such as tv_time, are not checked in that case.
    missingId: {
      id = R.id.iv_bg;
      RoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ShapeableImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ll_actions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_primary_action;
      MaterialTextView tvPrimaryAction = ViewBindings.findChildViewById(rootView, id);
      if (tvPrimaryAction == null) {
        break missingId;
      }

      id = R.id.tv_share_friend;
      MaterialTextView tvShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriend == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MaterialTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      MaterialTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the root cast throws ClassCastException
      // unless the layout root is a ConstraintLayout.
      return new ItemLiveListBinding((ConstraintLayout) rootView, ivBg, ivStatus, llActions,
          llStatus, tvName, tvPrimaryAction, tvShareFriend, tvStatus, tvSubtitle, tvTime);
    }
    // The error message carries the resource entry name rather than the bare integer, so a failure
    // points at the layout ID directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
