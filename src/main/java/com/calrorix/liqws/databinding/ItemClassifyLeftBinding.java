/*
 * Binds the item_classify_left layout, whose root is itself a single MaterialTextView, so no child
 * lookup is needed. Inflating and passing an existing root both end in bind, which casts the root
 * and stores it twice.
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

public final class ItemClassifyLeftBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView cbClassify;

  private ItemClassifyLeftBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView cbClassify) {
    this.rootView = rootView;
    this.cbClassify = cbClassify;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_classify_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyLeftBinding bind(@NonNull View rootView) {
    // A null root would otherwise cast cleanly and produce a binding with null fields; this check
    // throws NullPointerException with the message rootView instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialTextView cbClassify = (MaterialTextView) rootView;

    // rootView and cbClassify are the same object, so getRoot() and cbClassify are
    // interchangeable.
    return new ItemClassifyLeftBinding(cbClassify, cbClassify);
  }
}
