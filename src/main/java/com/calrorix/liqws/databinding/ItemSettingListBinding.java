/*
 * Binds the item_setting_list layout, a LinearLayout root holding a MaterialTextView and two plain
 * Views. Inflation passes the new tree to bind, which requires all three children by id and throws
 * on the first one absent; getRoot gives the LinearLayout to add to a screen.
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

public final class ItemSettingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvSettingItem;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewTopSpacer;

  private ItemSettingListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvSettingItem, @NonNull View viewDivider,
      @NonNull View viewTopSpacer) {
    this.rootView = rootView;
    this.tvSettingItem = tvSettingItem;
    this.viewDivider = viewDivider;
    this.viewTopSpacer = viewTopSpacer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached; it is added to the parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two plain Views are required just like the text view, so a layout lacking view_divider
    // fails with id left at R.id.view_divider, and view_top_spacer is not searched.
    missingId: {
      id = R.id.tv_setting_item;
      MaterialTextView tvSettingItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingItem == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.view_top_spacer;
      View viewTopSpacer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopSpacer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemSettingListBinding((LinearLayout) rootView, tvSettingItem, viewDivider,
          viewTopSpacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
