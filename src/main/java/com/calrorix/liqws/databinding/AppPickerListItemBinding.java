/*
 * Gives typed access to the icon and label of one app_picker_list_item row. inflate inflates the
 * row unattached, adds it to the parent only when asked, and hands the root to bind, which finds
 * the two children by ID and throws naming the first one it cannot find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class AppPickerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appPickerListItemIcon;

  @NonNull
  public final TextView appPickerListItemLabel;

  private AppPickerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appPickerListItemIcon, @NonNull TextView appPickerListItemLabel) {
    this.rootView = rootView;
    this.appPickerListItemIcon = appPickerListItemIcon;
    this.appPickerListItemLabel = appPickerListItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppPickerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppPickerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row root; attaching happens afterwards, so bind
    // still receives the row and not the parent.
    View root = inflater.inflate(R.layout.app_picker_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppPickerListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The icon is checked first, so when both views are absent the message names the icon ID.
    missingId: {
      id = R.id.app_picker_list_item_icon;
      ImageView appPickerListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (appPickerListItemIcon == null) {
        break missingId;
      }

      id = R.id.app_picker_list_item_label;
      TextView appPickerListItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (appPickerListItemLabel == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AppPickerListItemBinding((LinearLayout) rootView, appPickerListItemIcon,
          appPickerListItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
