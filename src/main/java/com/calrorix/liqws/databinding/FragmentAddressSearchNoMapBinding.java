/*
 * Gives typed access to the fragment_address_search_no_map layout: an editable field, two lists,
 * five text views and the shared title header. inflate creates the tree, and bind resolves each
 * child by id in a set order, building the object only when all nine are present. The root is cast
 * to RelativeLayout, so the layout's top element must be one.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentAddressSearchNoMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final IncludeTitleBinding include;

  /**
   * This list and the next one are separate views under separate ids. No adapter is set here, so
   * each list shows nothing until a caller attaches one.
   */
  @NonNull
  public final RecyclerView recyclerviewNearby;

  @NonNull
  public final RecyclerView recyclerviewSearch;

  @NonNull
  public final MaterialTextView tvAddressNow;

  @NonNull
  public final MaterialTextView tvCity;

  @NonNull
  public final MaterialTextView tvClose;

  @NonNull
  public final MaterialTextView tvNearBy;

  @NonNull
  public final MaterialTextView tvSearch1;

  private FragmentAddressSearchNoMapBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etAddress, @NonNull IncludeTitleBinding include,
      @NonNull RecyclerView recyclerviewNearby, @NonNull RecyclerView recyclerviewSearch,
      @NonNull MaterialTextView tvAddressNow, @NonNull MaterialTextView tvCity,
      @NonNull MaterialTextView tvClose, @NonNull MaterialTextView tvNearBy,
      @NonNull MaterialTextView tvSearch1) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.include = include;
    this.recyclerviewNearby = recyclerviewNearby;
    this.recyclerviewSearch = recyclerviewSearch;
    this.tvAddressNow = tvAddressNow;
    this.tvCity = tvCity;
    this.tvClose = tvClose;
    this.tvNearBy = tvNearBy;
    this.tvSearch1 = tvSearch1;
  }

  /**
   * Returns the exact view given to bind, cast to RelativeLayout, so adding it to a container adds
   * the whole bound tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSearchNoMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSearchNoMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_address_search_no_map, parent, false);
    // With attachToParent true, the root is appended to the parent's children before any lookup
    // runs, so a missing id still leaves the root attached when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSearchNoMapBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_address;
      // findChildViewById searches below rootView by id and returns null when nothing matches,
      // which is the case that sends control to the throw.
      AppCompatEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.recyclerview_nearby;
      RecyclerView recyclerviewNearby = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewNearby == null) {
        break missingId;
      }

      id = R.id.recyclerview_search;
      RecyclerView recyclerviewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewSearch == null) {
        break missingId;
      }

      id = R.id.tv_address_now;
      MaterialTextView tvAddressNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNow == null) {
        break missingId;
      }

      id = R.id.tv_city;
      MaterialTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_close;
      MaterialTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      MaterialTextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.tv_search1;
      MaterialTextView tvSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch1 == null) {
        break missingId;
      }

      return new FragmentAddressSearchNoMapBinding((RelativeLayout) rootView, etAddress,
          binding_include, recyclerviewNearby, recyclerviewSearch, tvAddressNow, tvCity, tvClose,
          tvNearBy, tvSearch1);
    }
    // If only tv_close is absent, the six lookups before it succeed and id holds R.id.tv_close
    // when the block is left, so the message ends in "com.calrorix.liqws:id/tv_close". The last
    // two ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
