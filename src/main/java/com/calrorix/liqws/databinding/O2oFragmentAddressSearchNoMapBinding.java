/*
 * Binds o2o_fragment_address_search_no_map, a RelativeLayout root with an address EditText, an
 * included title section, two ListViews and five text views. inflate builds the tree and passes it
 * to bind, which resolves every child by id in field order, wraps the included section in
 * IncludeTitleBinding, and reuses the root as rlContent. A missing id aborts the sequence and
 * throws with that id's resource name, so callers get either a fully populated binding or an
 * exception.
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

public final class O2oFragmentAddressSearchNoMapBinding implements ViewBinding {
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

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAddressNow;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvNearBy;

  @NonNull
  public final TextView tvSearch1;

  private O2oFragmentAddressSearchNoMapBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etAddress, @NonNull IncludeTitleBinding include,
      @NonNull ListView listviewNearby, @NonNull ListView listviewSearch,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvAddressNow,
      @NonNull TextView tvCity, @NonNull TextView tvClose, @NonNull TextView tvNearBy,
      @NonNull TextView tvSearch1) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.include = include;
    this.listviewNearby = listviewNearby;
    this.listviewSearch = listviewSearch;
    this.rlContent = rlContent;
    this.tvAddressNow = tvAddressNow;
    this.tvCity = tvCity;
    this.tvClose = tvClose;
    this.tvNearBy = tvNearBy;
    this.tvSearch1 = tvSearch1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentAddressSearchNoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentAddressSearchNoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params because attachToRoot is false, so the returned
    // view is the layout's own root. A true attachToParent then adds it manually and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.o2o_fragment_address_search_no_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentAddressSearchNoMapBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it always holds the id that failed. With
    // et_address present and include absent, the message names include, and nothing after it is
    // searched.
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
      // The included section is bound as its own binding object. An exception thrown by
      // IncludeTitleBinding.bind propagates from here, ahead of the remaining lookups.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.listview_nearby;
      ListView listviewNearby = ViewBindings.findChildViewById(rootView, id);
      if (listviewNearby == null) {
        break missingId;
      }

      id = R.id.listview_search;
      // listview_search and listview_nearby are separate ids, each resolved independently, and
      // both must exist for a binding to be returned.
      ListView listviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (listviewSearch == null) {
        break missingId;
      }

      // The root is reused as rlContent, so rlContent and getRoot refer to the same
      // RelativeLayout. A root of another type fails here with ClassCastException.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_address_now;
      TextView tvAddressNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNow == null) {
        break missingId;
      }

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

      id = R.id.tv_near_by;
      TextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.tv_search1;
      TextView tvSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch1 == null) {
        break missingId;
      }

      return new O2oFragmentAddressSearchNoMapBinding((RelativeLayout) rootView, etAddress,
          binding_include, listviewNearby, listviewSearch, rlContent, tvAddressNow, tvCity,
          tvClose, tvNearBy, tvSearch1);
    }
    // Only reached through a break. The resource name of the failed id, such as the one for
    // tv_search1 when it alone is missing, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
