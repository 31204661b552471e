/*
 * Holds typed references into R.layout.fragment_store: a ConstraintLayout root, a nested
 * ConstraintLayout, three RecyclerViews, three MaterialTextViews, a plain View and an
 * IncludeTitleBinding built over the include view. inflate creates the tree and passes it to bind,
 * and bind may also be called on a tree inflated elsewhere. bind checks the nine ids in a fixed
 * order and throws on the first one not found, so a constructed instance never holds a missing
 * view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCity;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerViewNearby;

  @NonNull
  public final RecyclerView recyclerViewProvince;

  @NonNull
  public final RecyclerView recyclerViewStore;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvCity;

  @NonNull
  public final MaterialTextView tvNearBy;

  @NonNull
  public final View viewLine;

  private FragmentStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCity, @NonNull IncludeTitleBinding include,
      @NonNull RecyclerView recyclerViewNearby, @NonNull RecyclerView recyclerViewProvince,
      @NonNull RecyclerView recyclerViewStore, @NonNull MaterialTextView tvAddress,
      @NonNull MaterialTextView tvCity, @NonNull MaterialTextView tvNearBy, @NonNull View viewLine) {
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
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view at the layout root. The parent,
    // if not null, only lends its layout parameters.
    View root = inflater.inflate(R.layout.fragment_store, parent, false);
    // A true attachToParent requires a non-null parent, because the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label lets any failed lookup jump straight to the error path below, with id still
    // holding the id that was being searched.
    missingId: {
      id = R.id.cl_city;
      ConstraintLayout clCity = ViewBindings.findChildViewById(rootView, id);
      if (clCity == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is handed to IncludeTitleBinding.bind, and anything that method throws
      // propagates out of this one unchanged.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      // The three RecyclerViews are looked up in the order nearby, province, store. When more than
      // one is missing, the earliest in that order is the one reported.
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
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_city;
      MaterialTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      MaterialTextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless rootView is a ConstraintLayout.
      return new FragmentStoreBinding((ConstraintLayout) rootView, clCity, binding_include,
          recyclerViewNearby, recyclerViewProvince, recyclerViewStore, tvAddress, tvCity, tvNearBy,
          viewLine);
    }
    // getResourceName turns the integer id back into a readable name, such as one ending in
    // id/tv_city, so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
