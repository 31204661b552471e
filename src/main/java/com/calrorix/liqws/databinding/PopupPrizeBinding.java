/*
 * Holds typed references to the views of the popup_prize layout, so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind. bind looks
 * up each required child by id and creates the instance only when every one is found. Otherwise it
 * throws NullPointerException naming the first id it could not find. The root RelativeLayout also
 * fills pwHpLl, so that field and getRoot return the same view.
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
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class PopupPrizeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundImageView ivPrize;

  @NonNull
  public final ShapeableImageView ivPrizeBottom;

  @NonNull
  public final ShapeableImageView ivPrizeMiddle;

  @NonNull
  public final ShapeableImageView ivPrizeTop;

  /**
   * Same object as rootView: bind casts the root itself to fill this field instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout pwHpLl;

  @NonNull
  public final RelativeLayout rlBg;

  private PopupPrizeBinding(@NonNull RelativeLayout rootView, @NonNull RoundImageView ivPrize,
      @NonNull ShapeableImageView ivPrizeBottom, @NonNull ShapeableImageView ivPrizeMiddle,
      @NonNull ShapeableImageView ivPrizeTop, @NonNull RelativeLayout pwHpLl,
      @NonNull RelativeLayout rlBg) {
    this.rootView = rootView;
    this.ivPrize = ivPrize;
    this.ivPrizeBottom = ivPrizeBottom;
    this.ivPrizeMiddle = ivPrizeMiddle;
    this.ivPrizeTop = ivPrizeTop;
    this.pwHpLl = pwHpLl;
    this.rlBg = rlBg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params come only from the XML and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without adding the view, so inflate
    // returns the layout's own root rather than the parent. Attaching is done separately below.
    View root = inflater.inflate(R.layout.popup_prize, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupPrizeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.iv_prize;
      // A null result breaks out of the labelled block to the throw at its end, and every later
      // lookup is skipped.
      RoundImageView ivPrize = ViewBindings.findChildViewById(rootView, id);
      if (ivPrize == null) {
        break missingId;
      }

      id = R.id.iv_prize_bottom;
      ShapeableImageView ivPrizeBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeBottom == null) {
        break missingId;
      }

      id = R.id.iv_prize_middle;
      ShapeableImageView ivPrizeMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeMiddle == null) {
        break missingId;
      }

      id = R.id.iv_prize_top;
      ShapeableImageView ivPrizeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivPrizeTop == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the previous value. A root that is not a
      // RelativeLayout fails with ClassCastException, not with the missing-view error.
      RelativeLayout pwHpLl = (RelativeLayout) rootView;

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      return new PopupPrizeBinding((RelativeLayout) rootView, ivPrize, ivPrizeBottom, ivPrizeMiddle,
          ivPrizeTop, pwHpLl, rlBg);
    }
    // Reached only through a break, with id left at the lookup that failed. For example, if
    // ivPrizeTop is absent, the message carries the resource name of R.id.iv_prize_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
