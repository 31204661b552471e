/*
 * Binds the popup_share layout under a RelativeLayout root. It exposes three MaterialTextView
 * fields (ivHaoyou, ivPoster, ivQuan), a cancel text, a content container and a top View. Both
 * inflate overloads build the view tree and pass it to bind. bind finds the six children by id in
 * a fixed order and returns a holder only when all are present. A missing child stops the search
 * and raises NullPointerException with that child's resource name.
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

public final class PopupShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed MaterialTextView, so the view under iv_haoyou must be an instance of it, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialTextView ivHaoyou;

  @NonNull
  public final MaterialTextView ivPoster;

  @NonNull
  public final MaterialTextView ivQuan;

  @NonNull
  public final RelativeLayout rlContent1;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final View viewTop;

  private PopupShareBinding(@NonNull RelativeLayout rootView, @NonNull MaterialTextView ivHaoyou,
      @NonNull MaterialTextView ivPoster, @NonNull MaterialTextView ivQuan,
      @NonNull RelativeLayout rlContent1, @NonNull MaterialTextView tvCancel,
      @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivHaoyou = ivHaoyou;
    this.ivPoster = ivPoster;
    this.ivQuan = ivQuan;
    this.rlContent1 = rlContent1;
    this.tvCancel = tvCancel;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. Returning the layout root depends on
    // this false.
    View root = inflater.inflate(R.layout.popup_share, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would fail on this call, so callers pair true
      // with a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.iv_haoyou;
      // The first failed lookup breaks out. For example, if iv_haoyou is present but iv_poster is
      // not, id ends at R.id.iv_poster.
      MaterialTextView ivHaoyou = ViewBindings.findChildViewById(rootView, id);
      if (ivHaoyou == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      MaterialTextView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_quan;
      MaterialTextView ivQuan = ViewBindings.findChildViewById(rootView, id);
      if (ivQuan == null) {
        break missingId;
      }

      id = R.id.rl_content1;
      RelativeLayout rlContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rlContent1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // All six children were found. The root cast requires a RelativeLayout and throws
      // ClassCastException for any other type.
      return new PopupShareBinding((RelativeLayout) rootView, ivHaoyou, ivPoster, ivQuan,
          rlContent1, tvCancel, viewTop);
    }
    // id holds the lookup that failed, and its resource name becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
