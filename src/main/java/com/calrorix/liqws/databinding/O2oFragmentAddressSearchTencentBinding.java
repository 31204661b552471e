/*
 * Gives typed, non-null access to the views of the o2o_fragment_address_search_tencent layout.
 * Either inflate overload builds the view tree and passes its root to bind. bind looks up each
 * required child by ID, hands the included title view to IncludeTitleBinding.bind, and builds the
 * binding from the results. If any child is missing, bind throws a NullPointerException naming
 * that ID, so a returned binding has every field filled. The root must be a RelativeLayout,
 * because bind casts it.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class O2oFragmentAddressSearchTencentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ListView listviewNearby;

  @NonNull
  public final ListView listviewSearch;

  /**
   * Map view from the Tencent map SDK; this class only stores the reference and makes no calls on
   * it.
   */
  @NonNull
  public final MapView mapTencent;

  /**
   * Holds the same object as rootView: bind fills it by casting the root instead of looking up a
   * child, so rlContent and getRoot() return one view.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSearch1;

  private O2oFragmentAddressSearchTencentBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAddress, @NonNull IncludeTitleBinding include,
      @NonNull ListView listviewNearby, @NonNull ListView listviewSearch,
      @NonNull MapView mapTencent, @NonNull RelativeLayout rlContent, @NonNull TextView tvCity,
      @NonNull TextView tvClose, @NonNull TextView tvSearch1) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.include = include;
    this.listviewNearby = listviewNearby;
    this.listviewSearch = listviewSearch;
    this.mapTencent = mapTencent;
    this.rlContent = rlContent;
    this.tvCity = tvCity;
    this.tvClose = tvClose;
    this.tvSearch1 = tvSearch1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentAddressSearchTencentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentAddressSearchTencentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself, and parent only supplies layout
    // parameters. Adding the view by hand afterwards keeps that root for bind, and it means parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.o2o_fragment_address_search_tencent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentAddressSearchTencentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last ID tried, so a break leaves it naming the first missing view.
    // Checks run in field order: with et_address found but include absent, the error names
    // include, and the later views are not searched.
    missingId: {
      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.listview_nearby;
      ListView listviewNearby = ViewBindings.findChildViewById(rootView, id);
      if (listviewNearby == null) {
        break missingId;
      }

      id = R.id.listview_search;
      ListView listviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (listviewSearch == null) {
        break missingId;
      }

      id = R.id.map_tencent;
      MapView mapTencent = ViewBindings.findChildViewById(rootView, id);
      if (mapTencent == null) {
        break missingId;
      }

      // This step can't break out because nothing is looked up, but the cast throws
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_search1;
      TextView tvSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch1 == null) {
        break missingId;
      }

      return new O2oFragmentAddressSearchTencentBinding((RelativeLayout) rootView, etAddress,
          binding_include, listviewNearby, listviewSearch, mapTencent, rlContent, tvCity, tvClose,
          tvSearch1);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
