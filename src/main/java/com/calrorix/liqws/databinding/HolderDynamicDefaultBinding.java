/*
 * Wraps the holder_dynamic_default layout, whose only bound view is its RelativeLayout root, so
 * the binding exposes nothing beyond getRoot. inflate builds the tree, and bind casts and stores
 * the root without any child lookups.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class HolderDynamicDefaultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private HolderDynamicDefaultBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDynamicDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDynamicDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.holder_dynamic_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDynamicDefaultBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is rejected here with the message rootView; a
    // non-null root of another type fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HolderDynamicDefaultBinding((RelativeLayout) rootView);
  }
}
