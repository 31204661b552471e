/*
 * Gives typed access to the views of the item_logistics_helper layout: a RelativeLayout root
 * holding five MaterialTextView children. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child once, in field order, and hands the results to the private
 * constructor, or throws with the name of the first child it could not find. The fields are
 * assigned only in that constructor, so a holder keeps pointing at the same view tree for its
 * whole life.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemLogisticsHelperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvDetail;

  @NonNull
  public final MaterialTextView tvOrderNumber;

  @NonNull
  public final MaterialTextView tvPrompt;

  @NonNull
  public final MaterialTextView tvTime;

  /**
   * Private, so a holder can only come from bind, after every child has been found non-null.
   */
  private ItemLogisticsHelperBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView tvContent, @NonNull MaterialTextView tvDetail,
      @NonNull MaterialTextView tvOrderNumber, @NonNull MaterialTextView tvPrompt,
      @NonNull MaterialTextView tvTime) {
    this.rootView = rootView;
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
  public static ItemLogisticsHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogisticsHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. Attaching is a
    // separate step, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_logistics_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogisticsHelperBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // The lookups stop at the first null. For example, if tv_content is found but tv_detail is
    // not, id still holds R.id.tv_detail when the break leaves the block, and the later views are
    // never searched.
    missingId: {
      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      MaterialTextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_order_number;
      MaterialTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_time;
      MaterialTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout, even when
      // all five children were found.
      return new ItemLogisticsHelperBinding((RelativeLayout) rootView, tvContent, tvDetail,
          tvOrderNumber, tvPrompt, tvTime);
    }
    // Turns the numeric id into its full resource name, for example
    // com.calrorix.liqws:id/tv_detail, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
