/*
 * Binds a province row: a RelativeLayout root holding a single text view, tvName. The inflate
 * overloads read the layout and pass its root to bind. bind finds tvName below the root and builds
 * the binding only if it is present, and otherwise throws with the missing view's resource name.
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

public final class ItemStoreProvinceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvName;

  private ItemStoreProvinceBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoreProvinceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false creates the row detached, with no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoreProvinceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent still supplies layout params here, and addView runs only under the flag, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_store_province, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoreProvinceBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.tv_name;
      // The search covers the root's descendants but skips the root, so a root carrying tv_name
      // would not match.
      MaterialTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root of any other type fails this cast with ClassCastException.
      return new ItemStoreProvinceBinding((RelativeLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
