/*
 * Binds the fragment_city_list layout: a list, a text view, an edit field and a side bar under a
 * LinearLayout root. inflate builds the layout and hands its root to bind. bind finds the four
 * children by ID in declaration order and throws on the first one missing, so a returned instance
 * has every field set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.provinceselector.SideBar;
import com.calrorix.liqws.widget.ClearEditText;

public final class FragmentCityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the IDs, e.g. country_lvcountry gives countryLvcountry and sidrbar stays
   * sidrbar, so renaming an ID in the layout changes the field name callers use.
   */
  @NonNull
  public final ListView countryLvcountry;

  @NonNull
  public final MaterialTextView dialog;

  @NonNull
  public final ClearEditText filterEdit;

  @NonNull
  public final SideBar sidrbar;

  private FragmentCityListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView countryLvcountry, @NonNull MaterialTextView dialog,
      @NonNull ClearEditText filterEdit, @NonNull SideBar sidrbar) {
    this.rootView = rootView;
    this.countryLvcountry = countryLvcountry;
    this.dialog = dialog;
    this.filterEdit = filterEdit;
    this.sidrbar = sidrbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when a parent is given, so the binding's root is always the layout
    // itself, never parent.
    View root = inflater.inflate(R.layout.fragment_city_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCityListBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID for the error below.
    int id;
    // On the first null lookup id keeps that view's ID; e.g. a layout without filter_edit breaks
    // on the third lookup after two successes, and sidrbar is never searched.
    missingId: {
      id = R.id.country_lvcountry;
      ListView countryLvcountry = ViewBindings.findChildViewById(rootView, id);
      if (countryLvcountry == null) {
        break missingId;
      }

      id = R.id.dialog;
      MaterialTextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      ClearEditText filterEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      return new FragmentCityListBinding((LinearLayout) rootView, countryLvcountry, dialog,
          filterEdit, sidrbar);
    }
    // The ID is turned into its resource name only on this failure path, so a successful bind
    // never pays for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
