/*
 * Connects the o2o_item_logistics_helper layout to typed fields: a RelativeLayout root, which also
 * serves as rlContent, and five TextViews. inflate builds the tree and passes it to bind. bind
 * first casts the root, then resolves tv_content, tv_detail, tv_order_number, tv_prompt and
 * tv_time in that order. The first one missing ends the search and raises an exception with its
 * resource name, so any binding that is returned has every field set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oItemLogisticsHelperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same view as rootView. bind takes it from the root cast, not from a lookup by id.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvTime;

  private O2oItemLogisticsHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvContent, @NonNull TextView tvDetail,
      @NonNull TextView tvOrderNumber, @NonNull TextView tvPrompt, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvDetail = tvDetail;
    this.tvOrderNumber = tvOrderNumber;
    this.tvPrompt = tvPrompt;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oItemLogisticsHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oItemLogisticsHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.o2o_item_logistics_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oItemLogisticsHelperBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The root cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing-id check. id is still unassigned here, but every
      // break comes after an assignment to id.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      // For example, if tv_content and tv_detail are found but tv_order_number is not, the
      // exception names tv_order_number and the last two ids are not checked.
      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only once all five TextViews were found. rootView and rlContent are passed as the
      // same object.
      return new O2oItemLogisticsHelperBinding((RelativeLayout) rootView, rlContent, tvContent,
          tvDetail, tvOrderNumber, tvPrompt, tvTime);
    }
    // Only reached by a break; id then holds the first of the five text ids that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
