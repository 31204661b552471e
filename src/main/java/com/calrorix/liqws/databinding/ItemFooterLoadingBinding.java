/*
 * Wraps the item_footer_loading layout, whose root view is itself a FooterLoading, so the binding
 * exposes that one view twice: as getRoot() and as footer. Both inflate overloads end in bind,
 * which only casts the root and looks up no children.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;
import com.calrorix.liqws.view.FooterLoading;

public final class ItemFooterLoadingBinding implements ViewBinding {
  @NonNull
  private final FooterLoading rootView;

  @NonNull
  public final FooterLoading footer;

  private ItemFooterLoadingBinding(@NonNull FooterLoading rootView, @NonNull FooterLoading footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FooterLoading getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFooterLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params. Attaching happens just
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_footer_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFooterLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the footer. A layout whose root is not a FooterLoading fails here with
    // ClassCastException.
    FooterLoading footer = (FooterLoading) rootView;

    return new ItemFooterLoadingBinding((FooterLoading) rootView, footer);
  }
}
