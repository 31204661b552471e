/*
 * Binds an address row whose root is a LinearLayout, holding a title text view, a content text
 * view and a line view. The inflate overloads read the layout and pass its root to bind. bind
 * finds tvContent, tvTitle and viewLine in that order and constructs the binding only after all
 * three resolve. Otherwise it throws a NullPointerException that names the first missing id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemTencentMapAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewLine;

  private ItemTencentMapAddressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTencentMapAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and false, the row is created detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTencentMapAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the layout params. It is added to only if attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_tencent_map_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTencentMapAddressBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view, leaving its id in id.
    int id;
    missingId: {
      id = R.id.tv_content;
      // Lookups skip the root itself and search only its descendants.
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as a plain View, so any view class with this id satisfies the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root is of another
      // type.
      return new ItemTencentMapAddressBinding((LinearLayout) rootView, tvContent, tvTitle,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
