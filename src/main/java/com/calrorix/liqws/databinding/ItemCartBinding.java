/*
 * Binds the cart item layout, a ConstraintLayout holding a check box, two list views and four text
 * views, so callers get them as final fields. The inflate overloads inflate item_cart and pass the
 * root to bind, which looks up the seven children in turn. It builds the binding only after every
 * lookup succeeds, and otherwise throws naming the first absent ID. Because the fields are final
 * and set only in the private constructor, each binding keeps exactly the views found at bind
 * time.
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

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.SlideRecyclerView;

public final class ItemCartBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout to match the cast in bind; getRoot returns this reference
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbTop;

  /**
   * One list is declared as SlideRecyclerView and the other as a plain RecyclerView, so each view
   * found under these IDs must be an instance of its declared class, or the typed assignment in
   * bind throws.
   */
  @NonNull
  public final SlideRecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewPromotion;

  @NonNull
  public final MaterialTextView tvDisparity;

  @NonNull
  public final MaterialTextView tvSelfSupport;

  @NonNull
  public final MaterialTextView tvSelfSupportN;

  @NonNull
  public final MaterialTextView tvSelfSupportNTips;

  private ItemCartBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox cbTop,
      @NonNull SlideRecyclerView recyclerView, @NonNull RecyclerView recyclerViewPromotion,
      @NonNull MaterialTextView tvDisparity, @NonNull MaterialTextView tvSelfSupport,
      @NonNull MaterialTextView tvSelfSupportN, @NonNull MaterialTextView tvSelfSupportNTips) {
    this.rootView = rootView;
    this.cbTop = cbTop;
    this.recyclerView = recyclerView;
    this.recyclerViewPromotion = recyclerViewPromotion;
    this.tvDisparity = tvDisparity;
    this.tvSelfSupport = tvSelfSupport;
    this.tvSelfSupportN = tvSelfSupportN;
    this.tvSelfSupportNTips = tvSelfSupportNTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so this form never attaches the root anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent; when
    // attachToParent is true, addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Example: with cb_top and recycler_view present but recycler_view_promotion absent, the third
    // check breaks with id equal to R.id.recycler_view_promotion, and the four text views are
    // never looked up.
    missingId: {
      id = R.id.cb_top;
      MaterialCheckBox cbTop = ViewBindings.findChildViewById(rootView, id);
      if (cbTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_promotion;
      RecyclerView recyclerViewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPromotion == null) {
        break missingId;
      }

      id = R.id.tv_disparity;
      MaterialTextView tvDisparity = ViewBindings.findChildViewById(rootView, id);
      if (tvDisparity == null) {
        break missingId;
      }

      id = R.id.tv_self_support;
      MaterialTextView tvSelfSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSupport == null) {
        break missingId;
      }

      id = R.id.tv_self_support_n;
      MaterialTextView tvSelfSupportN = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSupportN == null) {
        break missingId;
      }

      id = R.id.tv_self_support_n_tips;
      MaterialTextView tvSelfSupportNTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSupportNTips == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout fails
      // this cast.
      return new ItemCartBinding((ConstraintLayout) rootView, cbTop, recyclerView,
          recyclerViewPromotion, tvDisparity, tvSelfSupport, tvSelfSupportN, tvSelfSupportNTips);
    }
    // id is the identifier whose lookup broke out of the block, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
