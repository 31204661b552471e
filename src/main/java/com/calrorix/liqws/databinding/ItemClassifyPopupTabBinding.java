/*
 * Binds the item_classify_popup_tab layout, whose only view is a MaterialTextView root, so bind
 * needs no ID lookups. Both inflate overloads pass their result to bind, and attaching to the
 * parent is done by a separate addView call.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemClassifyPopupTabBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvClassifyTab;

  private ItemClassifyPopupTabBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView tvClassifyTab) {
    this.rootView = rootView;
    this.tvClassifyTab = tvClassifyTab;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyPopupTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyPopupTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_popup_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyPopupTabBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what keeps a null root from producing
    // a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    MaterialTextView tvClassifyTab = (MaterialTextView) rootView;

    // Both fields receive the same view.
    return new ItemClassifyPopupTabBinding(tvClassifyTab, tvClassifyTab);
  }
}
