/*
 * Binds the holder_header_store_info layout: a RelativeLayout root with two ShapeableImageViews
 * and two MaterialTextViews. Both inflate overloads build the tree from that resource and call
 * bind. bind finds img_bg, iv_store, tv_address and tv_store_name in that order and returns a
 * binding holding them and the root, or throws naming the first one it could not find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class HolderHeaderStoreInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView imgBg;

  @NonNull
  public final ShapeableImageView ivStore;

  @NonNull
  public final MaterialTextView tvAddress;

  @NonNull
  public final MaterialTextView tvStoreName;

  private HolderHeaderStoreInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView imgBg, @NonNull ShapeableImageView ivStore,
      @NonNull MaterialTextView tvAddress, @NonNull MaterialTextView tvStoreName) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.ivStore = ivStore;
    this.tvAddress = tvAddress;
    this.tvStoreName = tvStoreName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHeaderStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHeaderStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but passing false keeps the returned view the layout root that bind
    // expects, while still applying parent's layout params; attaching is a separate step.
    View root = inflater.inflate(R.layout.holder_header_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHeaderStoreInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block gives one shared exit for every failed lookup, with id left at the failed
    // id; if img_bg is found but iv_store is not, tv_address and tv_store_name are never looked
    // up.
    missingId: {
      id = R.id.img_bg;
      ShapeableImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_store;
      ShapeableImageView ivStore = ViewBindings.findChildViewById(rootView, id);
      if (ivStore == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_store_name;
      MaterialTextView tvStoreName = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreName == null) {
        break missingId;
      }

      // The cast happens only after all four children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new HolderHeaderStoreInfoBinding((RelativeLayout) rootView, imgBg, ivStore, tvAddress,
          tvStoreName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
