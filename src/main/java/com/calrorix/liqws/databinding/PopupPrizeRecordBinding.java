/*
 * Wraps the popup_prize_record layout and exposes its close image, RecyclerView and title as typed
 * fields. The inflate overloads create the tree and pass it to bind. bind resolves the three
 * children in a fixed order and either constructs the binding or throws NullPointerException
 * naming the first child it could not find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class PopupPrizeRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvTitle;

  private PopupPrizeRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout that bind received, which is the view callers display or attach.
    return rootView;
  }

  @NonNull
  public static PopupPrizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params. Attaching happens in the next step, so the
    // result is the layout root itself.
    View root = inflater.inflate(R.layout.popup_prize_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPrizeRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Each null lookup breaks to the error path, so lookups after the first missing view never
      // run.
      ShapeableImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root. Any other root type raises ClassCastException
      // here, after all three children were found.
      return new PopupPrizeRecordBinding((RelativeLayout) rootView, ivClose, recyclerView, tvTitle);
    }
    // id is the last value assigned before the break. If tvTitle is missing, it holds
    // R.id.tv_title, and that resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
