/*
 * Binds the item_sort_list_view layout, a LinearLayout root holding two MaterialTextViews, a
 * MaterialCheckBox and a RelativeLayout. Inflation goes through bind, which resolves the four
 * children by id in a fixed order and throws on the first missing one, so a returned binding has
 * every field non-null.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemSortListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView catalog;

  @NonNull
  public final MaterialCheckBox checkbox;

  @NonNull
  public final RelativeLayout relativelayout;

  @NonNull
  public final MaterialTextView title;

  private ItemSortListViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView catalog, @NonNull MaterialCheckBox checkbox,
      @NonNull RelativeLayout relativelayout, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.catalog = catalog;
    this.checkbox = checkbox;
    this.relativelayout = relativelayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSortListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSortListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the root itself; addView then attaches it by hand,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_sort_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSortListViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run catalog, checkbox, relativelayout, title; a break leaves id on the failing one,
    // so a missing checkbox gives R.id.checkbox in the message while relativelayout and title are
    // never searched.
    missingId: {
      id = R.id.catalog;
      MaterialTextView catalog = ViewBindings.findChildViewById(rootView, id);
      if (catalog == null) {
        break missingId;
      }

      id = R.id.checkbox;
      // A view with id checkbox but of another class throws ClassCastException at this assignment
      // instead of the missing-view error.
      MaterialCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.relativelayout;
      RelativeLayout relativelayout = ViewBindings.findChildViewById(rootView, id);
      if (relativelayout == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws.
      return new ItemSortListViewBinding((LinearLayout) rootView, catalog, checkbox, relativelayout,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
