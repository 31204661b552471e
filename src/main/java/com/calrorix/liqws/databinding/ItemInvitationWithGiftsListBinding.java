/*
 * Holds typed references to the eight required children of the item_invitation_with_gifts_list
 * layout, whose root is a RelativeLayout. Either inflate overload builds the view tree and hands
 * it to bind, which finds each child by ID and gives up at the first one that is missing. The
 * fields are final and set once in the private constructor, so a binding always points at the
 * views of the single tree it was bound to.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class ItemInvitationWithGiftsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final MaterialTextView tvOrder;

  @NonNull
  public final MaterialTextView tvRegister;

  @NonNull
  public final MaterialTextView tvTime;

  @NonNull
  public final MaterialTextView tvZhuli;

  @NonNull
  public final MaterialTextView tvZhuliName;

  /**
   * The view found under view_line must be a ShapeableImageView, because the typed assignment in
   * bind casts it.
   */
  @NonNull
  public final ShapeableImageView viewLine;

  /**
   * Typed as plain View, so any view type with the ID view_linebottom satisfies the lookup.
   */
  @NonNull
  public final View viewLinebottom;

  private ItemInvitationWithGiftsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundImageView ivIcon, @NonNull MaterialTextView tvOrder,
      @NonNull MaterialTextView tvRegister, @NonNull MaterialTextView tvTime,
      @NonNull MaterialTextView tvZhuli, @NonNull MaterialTextView tvZhuliName,
      @NonNull ShapeableImageView viewLine, @NonNull View viewLinebottom) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvOrder = tvOrder;
    this.tvRegister = tvRegister;
    this.tvTime = tvTime;
    this.tvZhuli = tvZhuli;
    this.tvZhuliName = tvZhuliName;
    this.viewLine = viewLine;
    this.viewLinebottom = viewLinebottom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationWithGiftsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationWithGiftsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create the root's layout params. Attaching
    // happens below and only on request, so parent must be non-null whenever attachToParent is
    // true, or addView throws.
    View root = inflater.inflate(R.layout.item_invitation_with_gifts_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationWithGiftsListBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Any break skips the constructor and falls through to the error path, with id still holding
    // the ID that failed. For example, if iv_icon and tv_order are found but tv_register is not,
    // id equals R.id.tv_register when the message is built.
    missingId: {
      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_order;
      MaterialTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_register;
      MaterialTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_zhuli;
      MaterialTextView tvZhuli = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuli == null) {
        break missingId;
      }

      id = R.id.tv_zhuli_name;
      MaterialTextView tvZhuliName = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuliName == null) {
        break missingId;
      }

      id = R.id.view_line;
      ShapeableImageView viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_linebottom;
      View viewLinebottom = ViewBindings.findChildViewById(rootView, id);
      if (viewLinebottom == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new ItemInvitationWithGiftsListBinding((RelativeLayout) rootView, ivIcon, tvOrder,
          tvRegister, tvTime, tvZhuli, tvZhuliName, viewLine, viewLinebottom);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
