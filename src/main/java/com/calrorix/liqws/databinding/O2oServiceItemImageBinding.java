/*
 * Binds a layout whose root is a single ImageView, exposing it both as getRoot() and as icon. bind
 * needs no lookups, only a null check and a cast.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class O2oServiceItemImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView icon;

  private O2oServiceItemImageBinding(@NonNull ImageView rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oServiceItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oServiceItemImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.o2o_service_item_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oServiceItemImageBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing id to report, so a null root gets its own
    // exception instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // icon and rootView are the same ImageView; a root of another type throws ClassCastException.
    ImageView icon = (ImageView) rootView;

    return new O2oServiceItemImageBinding((ImageView) rootView, icon);
  }
}
