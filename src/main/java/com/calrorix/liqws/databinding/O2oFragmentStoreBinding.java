/*
 * Binds the views of the o2o_fragment_store layout to typed final fields, so callers reach them
 * without their own id lookups. Either inflate overload inflates that layout and hands the new
 * root to bind. bind looks up each required child by id in a fixed order and builds the object
 * only when every one is present. The first absent id stops the search and is reported by resource
 * name. The included title section is held as its own IncludeTitleBinding.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oFragmentStoreBinding implements ViewBinding {
  /**
   * Private root, exposed only through getRoot, which returns it typed as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCity;

  /**
   * A nested binding rather than a plain view: bind builds it with IncludeTitleBinding.bind from
   * the view found under the include id.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerViewNearby;

  @NonNull
  public final RecyclerView recyclerViewProvince;

  @NonNull
  public final RecyclerView recyclerViewStore;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvNearBy;

  @NonNull
  public final View viewLine;

  private O2oFragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCity, @NonNull IncludeTitleBinding include,
      @NonNull RecyclerView recyclerViewNearby, @NonNull RecyclerView recyclerViewProvince,
      @NonNull RecyclerView recyclerViewStore, @NonNull TextView tvAddress, @NonNull TextView tvCity,
      @NonNull TextView tvNearBy, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clCity = clCity;
    this.include = include;
    this.recyclerViewNearby = recyclerViewNearby;
    this.recyclerViewProvince = recyclerViewProvince;
    this.recyclerViewStore = recyclerViewStore;
    this.tvAddress = tvAddress;
    this.tvCity = tvCity;
    this.tvNearBy = tvNearBy;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.o2o_fragment_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the view that was not
    // found.
    missingId: {
      id = R.id.cl_city;
      ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View first, so a missing include breaks out before
      // IncludeTitleBinding.bind is called.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.recycler_view_nearby;
      RecyclerView recyclerViewNearby = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewNearby == null) {
        break missingId;
      }

      id = R.id.recycler_view_province;
      RecyclerView recyclerViewProvince = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewProvince == null) {
        break missingId;
      }

      id = R.id.recycler_view_store;
      RecyclerView recyclerViewStore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewStore == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      TextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // A root of another class makes this cast throw ClassCastException instead of the
      // missing-view error.
      return new O2oFragmentStoreBinding((ConstraintLayout) rootView, clCity, binding_include,
          recyclerViewNearby, recyclerViewProvince, recyclerViewStore, tvAddress, tvCity, tvNearBy,
          viewLine);
    }
    // Reached only through a break. For example, if tv_city is absent, the six lookups before it
    // have passed and id holds R.id.tv_city, whose full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
