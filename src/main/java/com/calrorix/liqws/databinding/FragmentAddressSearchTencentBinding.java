/*
 * Binds the Tencent-map address search layout to typed view references. inflate builds the view
 * tree from the layout resource and passes it to bind, which looks up each required child by id
 * and only then calls the private constructor, so a returned instance has every field set. The
 * included title layout is wrapped in its own IncludeTitleBinding rather than kept as a plain
 * View.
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
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class FragmentAddressSearchTencentBinding implements ViewBinding {
  /**
   * Root of the layout, private and reachable only through getRoot; it is typed RelativeLayout
   * because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etAddress;

  /**
   * Holds the nested binding for the included title layout, built from the include view, not the
   * include view itself.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final MapView mapTencent;

  @NonNull
  public final RecyclerView recyclerviewNearby;

  @NonNull
  public final RecyclerView recyclerviewSearch;

  @NonNull
  public final MaterialTextView tvCity;

  @NonNull
  public final MaterialTextView tvClose;

  @NonNull
  public final MaterialTextView tvSearch1;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private FragmentAddressSearchTencentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etAddress, @NonNull IncludeTitleBinding include,
      @NonNull MapView mapTencent, @NonNull RecyclerView recyclerviewNearby,
      @NonNull RecyclerView recyclerviewSearch, @NonNull MaterialTextView tvCity,
      @NonNull MaterialTextView tvClose, @NonNull MaterialTextView tvSearch1) {
    this.rootView = rootView;
    this.etAddress = etAddress;
    this.include = include;
    this.mapTencent = mapTencent;
    this.recyclerviewNearby = recyclerviewNearby;
    this.recyclerviewSearch = recyclerviewSearch;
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
  public static FragmentAddressSearchTencentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSearchTencentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and the
    // explicit addView below does any attaching; passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_address_search_tencent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSearchTencentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this labelled block leaves id holding the
    // first view that was not found; the lookups run in a fixed order and only that first missing
    // view is reported.
    missingId: {
      id = R.id.et_address;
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

      id = R.id.map_tencent;
      MapView mapTencent = ViewBindings.findChildViewById(rootView, id);
      if (mapTencent == null) {
        break missingId;
      }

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

      id = R.id.tv_search1;
      MaterialTextView tvSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentAddressSearchTencentBinding((RelativeLayout) rootView, etAddress,
          binding_include, mapTencent, recyclerviewNearby, recyclerviewSearch, tvCity, tvClose,
          tvSearch1);
    }
    // getResourceName turns the numeric id into its full name, for example package:id/tv_city when
    // tv_city is missing, so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
