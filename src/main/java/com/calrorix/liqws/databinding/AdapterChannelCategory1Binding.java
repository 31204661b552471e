/*
 * Binds the adapter_channel_category1 layout, whose root is itself the only view, an ImageView, so
 * getRoot and ivIcon return the same object. inflate always inflates without attaching, adds the
 * root to the parent when asked, and then calls bind. bind rejects null and casts the root.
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

public final class AdapterChannelCategory1Binding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivIcon;

  private AdapterChannelCategory1Binding(@NonNull ImageView rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterChannelCategory1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterChannelCategory1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_channel_category1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterChannelCategory1Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the icon; a root that is not an ImageView fails this cast with
    // ClassCastException.
    ImageView iv_icon = (ImageView) rootView;

    return new AdapterChannelCategory1Binding((ImageView) rootView, iv_icon);
  }
}
