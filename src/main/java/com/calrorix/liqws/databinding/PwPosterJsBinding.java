/*
 * Typed access to the views of the pw_poster_js layout. The inflate methods build the view tree
 * and hand it to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, throwing a NullPointerException that names that resource. The root
 * itself fills both rootView and pwHpLl, so the root must be a LinearLayout. All fields are final
 * and set only by the private constructor, so instances come only from bind.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

@SuppressWarnings("all")
public final class PwPosterJsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlImgBg;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvShareQuan;

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance passes through the checks in bind; it stores the given views as
   * they are.
   */
  private PwPosterJsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCode,
      @NonNull ImageView ivInfo, @NonNull ImageView ivProduct, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout pwHpLl, @NonNull RelativeLayout rlBottom,
      @NonNull RelativeLayout rlImgBg, @NonNull RelativeLayout rlShare, @NonNull TextView tvCall,
      @NonNull TextView tvCancel, @NonNull TextView tvShareFriend, @NonNull TextView tvShareQuan,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.ivInfo = ivInfo;
    this.ivProduct = ivProduct;
    this.llBottom = llBottom;
    this.pwHpLl = pwHpLl;
    this.rlBottom = rlBottom;
    this.rlImgBg = rlImgBg;
    this.rlShare = rlShare;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvShareFriend = tvShareFriend;
    this.tvShareQuan = tvShareQuan;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwPosterJsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwPosterJsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand below, so bind always
    // gets the layout's own root rather than the parent. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.pw_poster_js, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwPosterJsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first missing view.
    // The order of the steps decides which id is reported when several views are absent.
    missingId: {
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_product;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Not looked up: it is the root view itself, and the cast throws ClassCastException if the
      // root is not a LinearLayout.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_img_bg;
      RelativeLayout rlImgBg = ViewBindings.findChildViewById(rootView, id);
      if (rlImgBg == null) {
        break missingId;
      }

      id = R.id.rl_share;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_share_friend;
      TextView tvShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvShareFriend == null) {
        break missingId;
      }

      id = R.id.tv_share_quan;
      TextView tvShareQuan = ViewBindings.findChildViewById(rootView, id);
      if (tvShareQuan == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new PwPosterJsBinding((LinearLayout) rootView, ivCode, ivInfo, ivProduct, llBottom,
          pwHpLl, rlBottom, rlImgBg, rlShare, tvCall, tvCancel, tvShareFriend, tvShareQuan,
          viewLine);
    }
    // getResourceName gives the full package:type/entry name, so the message names the exact
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
