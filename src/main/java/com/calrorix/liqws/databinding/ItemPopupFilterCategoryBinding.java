/*
 * Binds a layout with a LinearLayout root holding one MaterialTextView with the ID tv_content.
 * inflate delegates to bind, which finds that child, throws with its resource name if it is
 * absent, and then wraps the root and child in a binding. Unlike the ConstraintLayout-based
 * bindings, bind casts the root to LinearLayout.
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

public final class ItemPopupFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a descendant of the root, not the root itself, because the lookup in bind skips the
   * view it is given.
   */
  @NonNull
  public final MaterialTextView tvContent;

  private ItemPopupFilterCategoryBinding(@NonNull LinearLayout rootView,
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
  public static ItemPopupFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPopupFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popup_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopupFilterCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A break here leaves id equal to R.id.tv_content, the only ID this binding checks.
    missingId: {
      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the layout root is of another class.
      return new ItemPopupFilterCategoryBinding((LinearLayout) rootView, tvContent);
    }
    // Produces the full resource name of the missing ID for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
