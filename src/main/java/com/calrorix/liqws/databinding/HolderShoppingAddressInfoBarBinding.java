/*
 * Binds the holder_shopping_address_info_bar layout: a ConstraintLayout root with two
 * MaterialTextViews and a plain View. clContent is not a child: bind takes it from the root
 * itself, so clContent and getRoot return the same object. inflate creates the tree, and bind
 * looks up the remaining three views by id before building the binding.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class HolderShoppingAddressInfoBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvNearByStore;

  @NonNull
  public final View viewStatusBar;

  private HolderShoppingAddressInfoBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvNearByStore, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.tvAddress = tvAddress;
    this.tvNearByStore = tvNearByStore;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderShoppingAddressInfoBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderShoppingAddressInfoBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView afterwards adds the root only when attachToParent is true and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.holder_shopping_address_info_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderShoppingAddressInfoBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // clContent needs no lookup and cannot trigger the break because it is the root cast. A root
      // that is not a ConstraintLayout throws ClassCastException before any id is searched.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      // From here id is set before each of the lookups for tv_address, tv_near_by_store and
      // view_status_bar in turn. The first one that comes back null is the id reported below.
      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_near_by_store;
      MaterialTextView tvNearByStore = ViewBindings.findChildViewById(rootView, id);
      if (tvNearByStore == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The first two arguments are the same root view: this cast and the earlier one for
      // clContent refer to one object.
      return new HolderShoppingAddressInfoBarBinding((ConstraintLayout) rootView, clContent,
          tvAddress, tvNearByStore, viewStatusBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
