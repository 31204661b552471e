/*
 * Binds o2o_fragment_address_check, a RelativeLayout root holding an included title section, a
 * nearby ListView, a LinearLayout and five text views. inflate creates the tree and passes it to
 * bind, which resolves each child by id in field order. The included section is found as a plain
 * View and then wrapped in its own IncludeTitleBinding, and the root itself is reused as
 * rlContent. Any missing id ends the lookup and throws with that id's resource name, so a returned
 * binding has every field set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oFragmentAddressCheckBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ListView listviewNearby;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvAddressNow;

  @NonNull
  public final TextView tvAddressNowName;

  @NonNull
  public final TextView tvAddressNowTitle;

  @NonNull
  public final TextView tvNearBy;

  private O2oFragmentAddressCheckBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ListView listviewNearby,
      @NonNull LinearLayout llName, @NonNull RelativeLayout rlContent, @NonNull TextView tvAdd,
      @NonNull TextView tvAddressNow, @NonNull TextView tvAddressNowName,
      @NonNull TextView tvAddressNowTitle, @NonNull TextView tvNearBy) {
    this.rootView = rootView;
    this.include = include;
    this.listviewNearby = listviewNearby;
    this.llName = llName;
    this.rlContent = rlContent;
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
  public static O2oFragmentAddressCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentAddressCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the inflated root is returned for bind. With
    // attachToParent true the view is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.o2o_fragment_address_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentAddressCheckBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      // The include id names the included layout's root. Finding it here first means a missing
      // include is reported under the include id, rather than surfacing from the nested bind.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The raw View is handed to IncludeTitleBinding.bind, and callers reach the title section
      // only through the include field. Any exception from that call propagates out of this method
      // before the later lookups run.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.listview_nearby;
      ListView listviewNearby = ViewBindings.findChildViewById(rootView, id);
      if (listviewNearby == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      // rlContent is the root itself, not a separate child. The cast cannot leave id stale,
      // because id is not touched and later lookups reassign it.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_address_now;
      TextView tvAddressNow = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNow == null) {
        break missingId;
      }

      id = R.id.tv_address_now_name;
      TextView tvAddressNowName = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNowName == null) {
        break missingId;
      }

      id = R.id.tv_address_now_title;
      TextView tvAddressNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNowTitle == null) {
        break missingId;
      }

      id = R.id.tv_near_by;
      TextView tvNearBy = ViewBindings.findChildViewById(rootView, id);
      if (tvNearBy == null) {
        break missingId;
      }

      return new O2oFragmentAddressCheckBinding((RelativeLayout) rootView, binding_include,
          listviewNearby, llName, rlContent, tvAdd, tvAddressNow, tvAddressNowName,
          tvAddressNowTitle, tvNearBy);
    }
    // If tv_address_now_name is absent, for instance, id still holds R.id.tv_address_now_name here
    // and the message names it. tv_address_now_title and tv_near_by are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
