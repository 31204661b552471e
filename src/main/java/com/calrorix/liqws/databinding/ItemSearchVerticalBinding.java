/*
 * Binds the item_search_vertical layout, a LinearLayout root with one MaterialTextView. Both
 * inflate overloads end in bind, which checks that single child directly and throws if it is
 * missing.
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

public final class ItemSearchVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvContent;

  private ItemSearchVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvContent) {
    this.rootView = rootView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the result is the root itself; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_search_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchVerticalBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
    // When tv_content is absent the exception carries its full resource name, so the message shows
    // which id was not found.
    if (tvContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or the cast throws.
    return new ItemSearchVerticalBinding((LinearLayout) rootView, tvContent);
  }
}
