/*
 * Binds the popup_time_selector layout, exposing two ListViews, a content container, cancel and OK
 * texts and a top View under a RelativeLayout root. The inflate overloads create the tree and pass
 * it to bind. bind checks the six children in a fixed order and returns the holder only when all
 * exist. If one is absent, it throws NullPointerException carrying the resource name of the first
 * id that failed.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class PopupTimeSelectorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ListView, not a RecyclerView, so callers attach a ListAdapter to it.
   */
  @NonNull
  public final ListView lvLeft;

  @NonNull
  public final ListView lvRight;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final MaterialTextView tvOk;

  @NonNull
  public final View viewTop;

  private PopupTimeSelectorBinding(@NonNull RelativeLayout rootView, @NonNull ListView lvLeft,
      @NonNull ListView lvRight, @NonNull RelativeLayout rlContent,
      @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvOk, @NonNull View viewTop) {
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
  public static PopupTimeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupTimeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. The parent, if given, only provides layout
    // params.
    View root = inflater.inflate(R.layout.popup_time_selector, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupTimeSelectorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.lv_left;
      // If this lookup returns null, control jumps to the throw with id equal to R.id.lv_left, and
      // none of the other five lookups run.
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
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      MaterialTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All lookups passed. A root of any type other than RelativeLayout raises ClassCastException
      // here.
      return new PopupTimeSelectorBinding((RelativeLayout) rootView, lvLeft, lvRight, rlContent,
          tvCancel, tvOk, viewTop);
    }
    // For example, if only tv_ok is missing, id was last set to R.id.tv_ok, and that resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
