/*
 * Binds the fragment_logistics layout, a LinearLayout root with eleven children kept as final
 * fields: an included title block, an image view, a MapView from the Tencent map SDK, two
 * RecyclerViews, a RelativeLayout and five text views. inflate builds the tree and passes it to
 * bind, which resolves the ids in a fixed order and stops at the first absent one. The included
 * title becomes a nested IncludeTitleBinding, while every other child is stored as the view found.
 * The binding only holds the MapView and calls none of its methods.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class FragmentLogisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding, not a View; the included layout's own views are reached through this
   * object.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivNodata;

  /**
   * Only a reference is kept here; no method is called on the map view in this class.
   */
  @NonNull
  public final MapView mapTencent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewGoods;

  @NonNull
  public final RelativeLayout rlTopLogic;

  @NonNull
  public final MaterialTextView tvCopy;

  @NonNull
  public final MaterialTextView tvOrder;

  @NonNull
  public final MaterialTextView tvPrompt;

  @NonNull
  public final MaterialTextView tvSupplier;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Private; bind creates instances only after all eleven views are found, so none of the
   * arguments is null.
   */
  private FragmentLogisticsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivNodata,
      @NonNull MapView mapTencent, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewGoods, @NonNull RelativeLayout rlTopLogic,
      @NonNull MaterialTextView tvCopy, @NonNull MaterialTextView tvOrder,
      @NonNull MaterialTextView tvPrompt, @NonNull MaterialTextView tvSupplier,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
    this.include = include;
    this.ivNodata = ivNodata;
    this.mapTencent = mapTencent;
    this.recyclerView = recyclerView;
    this.recyclerViewGoods = recyclerViewGoods;
    this.rlTopLogic = rlTopLogic;
    this.tvCopy = tvCopy;
    this.tvOrder = tvOrder;
    this.tvPrompt = tvPrompt;
    this.tvSupplier = tvSupplier;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that the explicit addView below does the attaching;
    // with the flag true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogisticsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include;
      // Fetched as a plain View because it is the root of an included layout; a null result breaks
      // out with id still set to R.id.include.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so if IncludeTitleBinding.bind throws, this method
      // fails before checking iv_nodata or any later id.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_nodata;
      ShapeableImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.map_tencent;
      // The generic lookup is inferred to return MapView; the cast fails if a view with this id
      // has a different type.
      MapView mapTencent = ViewBindings.findChildViewById(rootView, id);
      if (mapTencent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_goods;
      RecyclerView recyclerViewGoods = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewGoods == null) {
        break missingId;
      }

      id = R.id.rl_top_logic;
      RelativeLayout rlTopLogic = ViewBindings.findChildViewById(rootView, id);
      if (rlTopLogic == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      MaterialTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_order;
      MaterialTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_supplier;
      MaterialTextView tvSupplier = ViewBindings.findChildViewById(rootView, id);
      if (tvSupplier == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException even after
      // every lookup has succeeded.
      return new FragmentLogisticsBinding((LinearLayout) rootView, binding_include, ivNodata,
          mapTencent, recyclerView, recyclerViewGoods, rlTopLogic, tvCopy, tvOrder, tvPrompt,
          tvSupplier, tvTime);
    }
    // id is the one assigned just before the failed lookup; for example, if tv_supplier is
    // missing, the message names tv_supplier, and tv_time is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
