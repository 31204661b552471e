/*
 * Binds the cart promotion list item, a RelativeLayout root holding three text views, into an
 * object with a final field per view. The inflate overloads inflate item_cart_promotion_list and
 * delegate to bind, which checks each child in turn. bind returns a binding only when all three
 * are present, and otherwise throws naming the missing ID.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemCartPromotionListBinding implements ViewBinding {
  /**
   * getRoot returns this reference; bind casts the root to RelativeLayout, so other root types
   * cannot be bound.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvName;

  @NonNull
  public final MaterialTextView tvRight;

  @NonNull
  public final MaterialTextView tvType;

  private ItemCartPromotionListBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvName, @NonNull MaterialTextView tvRight,
      @NonNull MaterialTextView tvType) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRight = tvRight;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartPromotionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartPromotionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent; attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_promotion_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartPromotionListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: if tv_name is found but tv_right is not, the break leaves id at R.id.tv_right and
    // tv_type is never looked up.
    missingId: {
      id = R.id.tv_name;
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MaterialTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_type;
      MaterialTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemCartPromotionListBinding((RelativeLayout) rootView, tvName, tvRight, tvType);
    }
    // id holds the identifier that failed, and getResourceName converts it into the readable name
    // used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
