/*
 * Binds a layout whose root is itself a MaterialCheckBox, so there are no children to look up.
 * bind casts the root and stores it twice, once as the private root and once as the public
 * cbPickTime field. The two inflate overloads delegate to bind as in the other bindings.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.calrorix.liqws.R;

public final class ItemPickTimeBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  /**
   * Refers to the same object as rootView, so changes made through cbPickTime and through
   * getRoot() act on one checkbox.
   */
  @NonNull
  public final MaterialCheckBox cbPickTime;

  private ItemPickTimeBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox cbPickTime) {
    this.rootView = rootView;
    this.cbPickTime = cbPickTime;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_pick_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickTimeBinding bind(@NonNull View rootView) {
    // An explicit null check, used because no ID lookup runs here that would otherwise reject a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a MaterialCheckBox; it is the only
    // check that the layout has the expected shape.
    MaterialCheckBox cbPickTime = (MaterialCheckBox) rootView;

    return new ItemPickTimeBinding((MaterialCheckBox) rootView, cbPickTime);
  }
}
