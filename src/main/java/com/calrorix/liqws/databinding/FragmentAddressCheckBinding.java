/*
 * Wraps the fragment_address_check layout in a holder that exposes its title header, a list, a
 * linear row, a button and four text views. Callers get it through inflate, which creates the tree
 * under an optional parent, or through bind on a tree that already exists; both paths end in the
 * same lookup sequence. bind checks ids one at a time and builds the object only after all eight
 * children are found.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentAddressCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView listviewNearby;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final MaterialButton tvAdd;

  @NonNull
  public final MaterialTextView tvAddressNow;

  @NonNull
  public final MaterialTextView tvAddressNowName;

  @NonNull
  public final MaterialTextView tvAddressNowTitle;

  @NonNull
  public final MaterialTextView tvNearBy;

  private FragmentAddressCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView listviewNearby,
      @NonNull LinearLayout llName, @NonNull MaterialButton tvAdd,
      @NonNull MaterialTextView tvAddressNow, @NonNull MaterialTextView tvAddressNowName,
      @NonNull MaterialTextView tvAddressNowTitle, @NonNull MaterialTextView tvNearBy) {
    this.rootView = rootView;
    this.include = include;
    this.listviewNearby = listviewNearby;
    this.llName = llName;
    this.tvAdd = tvAdd;
    this.tvAddressNow = tvAddressNow;
    this.tvAddressNowName = tvAddressNowName;
    this.tvAddressNowTitle = tvAddressNowTitle;
    this.tvNearBy = tvNearBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false even when attachToParent is true. Passing the parent still
    // applies its layout params to the root, and the add happens in the next step.
    View root = inflater.inflate(R.layout.fragment_address_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of the id names. When two views are absent, only the
      // first one in this order is reported.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.listview_nearby;
      RecyclerView listviewNearby = ViewBindings.findChildViewById(rootView, id);
      if (listviewNearby == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tv_add;
      MaterialButton tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_address_now;
      MaterialTextView tvAddressNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNow == null) {
        break missingId;
      }

      id = R.id.tv_address_now_name;
      MaterialTextView tvAddressNowName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNowName == null) {
        break missingId;
      }

      id = R.id.tv_address_now_title;
      MaterialTextView tvAddressNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNowTitle == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      MaterialTextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast. A layout whose top element is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new FragmentAddressCheckBinding((RelativeLayout) rootView, binding_include,
          listviewNearby, llName, tvAdd, tvAddressNow, tvAddressNowName, tvAddressNowTitle,
          tvNearBy);
    }
    // If ll_name is absent, id was set to R.id.ll_name just before the failed check, so
    // getResourceName yields "com.calrorix.liqws:id/ll_name" and the exception carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
