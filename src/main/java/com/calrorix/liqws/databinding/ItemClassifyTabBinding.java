/*
 * Binds the item_classify_tab layout, a lone MaterialTextView root exposed both through getRoot()
 * and through tvClassifyTab. The two inflate overloads differ only in whether a parent lends
 * layout params and receives the view; either way, bind performs the null check and the cast.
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

public final class ItemClassifyTabBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView tvClassifyTab;

  private ItemClassifyTabBinding(@NonNull MaterialTextView rootView,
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
  public static ItemClassifyTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the addView below is called on
    // it.
    View root = inflater.inflate(R.layout.item_classify_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyTabBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findChildViewById call is made because the root is the text view, and a root of a
    // different class fails this cast.
    MaterialTextView tvClassifyTab = (MaterialTextView) rootView;

    return new ItemClassifyTabBinding(tvClassifyTab, tvClassifyTab);
  }
}
