/*
 * Wraps a layout whose root is a single ImageView and gives typed access to it. Both inflate
 * overloads build the view from R.layout.item_view_flipper and pass it to bind, which casts the
 * root and stores it twice: as the root and as ivIcon.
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

public final class ItemViewFlipperBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView ivIcon;

  private ItemViewFlipperBinding(@NonNull ImageView rootView, @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewFlipperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewFlipperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params. With attachToRoot
    // false, the new view itself is returned rather than the parent, and any adding is done below.
    // A true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_view_flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewFlipperBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivIcon and the root are the same object. A root that is not an ImageView fails here with
    // ClassCastException.
    ImageView ivIcon = (ImageView) rootView;

    return new ItemViewFlipperBinding((ImageView) rootView, ivIcon);
  }
}
