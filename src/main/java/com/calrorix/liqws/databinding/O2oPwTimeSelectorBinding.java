/*
 * Binds the time selector popup layout: two ListViews, cancel and OK TextViews, a top view and a
 * content container. Here rl_content is a real child found by id, not the root. bind checks the
 * six ids in order and throws with the resource name of the first one missing.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oPwTimeSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView lvLeft;

  @NonNull
  public final ListView lvRight;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View viewTop;

  private O2oPwTimeSelectorBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvLeft,
      @NonNull ListView lvRight, @NonNull RelativeLayout rlContent, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull View viewTop) {
    this.rootView = rootView;
    this.lvLeft = lvLeft;
    this.lvRight = lvRight;
    this.rlContent = rlContent;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oPwTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oPwTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached by the inflater; addView attaches it only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.o2o_pw_time_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oPwTimeSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a check breaks out, the name resolved after the
    // block is the one just tried; for example, it is lv_right if only that view is absent.
    missingId: {
      id = R.id.lv_left;
      ListView lvLeft = ViewBindings.findChildViewById(rootView, id);
      if (lvLeft == null) {
        break missingId;
      }

      id = R.id.lv_right;
      ListView lvRight = ViewBindings.findChildViewById(rootView, id);
      if (lvRight == null) {
        break missingId;
      }

      id = R.id.rl_content;
      // Because rlContent is looked up by id, it is a child distinct from getRoot(), unlike the
      // item bindings whose rlContent is the root.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new O2oPwTimeSelectorBinding((RelativeLayout) rootView, lvLeft, lvRight, rlContent,
          tvCancel, tvOk, viewTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
