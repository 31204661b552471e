/*
 * Binds the pw_poster_home layout, a LinearLayout root with three images, a bottom row, three
 * RelativeLayout sections, four text views and a line view. Both inflate overloads end in bind,
 * which looks up twelve children by id in field order and throws on the first one absent. pwHpLl
 * is filled from the root itself, so it and getRoot return the same view.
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

public final class PwPosterHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivInfo;

  /**
   * Because this is typed as a plain ImageView, any ImageView subclass with id iv_product passes
   * the lookup.
   */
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

  /**
   * Because this is declared as View, the view_line lookup accepts any view class.
   */
  @NonNull
  public final View viewLine;

  private PwPosterHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCode,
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
  public static PwPosterHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form, which leaves the root detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwPosterHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false and the addView below does the attaching, so
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.pw_poster_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwPosterHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_info;
      // The generic result is cast to ImageView at this assignment, so a view with this id but of
      // another class throws ClassCastException instead of the missing-id message.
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

      // There is no lookup here, so id keeps R.id.ll_bottom. A root that is not a LinearLayout
      // throws ClassCastException here before rl_bottom is checked.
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

      // This runs only when every lookup succeeded, so no field of the binding is null.
      return new PwPosterHomeBinding((LinearLayout) rootView, ivCode, ivInfo, ivProduct, llBottom,
          pwHpLl, rlBottom, rlImgBg, rlShare, tvCall, tvCancel, tvShareFriend, tvShareQuan,
          viewLine);
    }
    // For example, if the three images are found but ll_bottom is absent, id is R.id.ll_bottom and
    // the message names that resource. In that case the eight later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
