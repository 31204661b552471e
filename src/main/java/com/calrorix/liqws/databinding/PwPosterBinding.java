/*
 * Binds the pw_poster layout, a LinearLayout root with a code image, a RoundImageView product
 * image, three RelativeLayout sections, eight text views and a line view. inflate always ends in
 * bind, which looks up fourteen children by id in field order and throws on the first one absent.
 * Because the constructor is private and called only after those checks, a constructed binding
 * never holds a null field. pwHpLl is the root itself rather than a looked-up child.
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
import com.calrorix.liqws.widget.RoundImageView;

public final class PwPosterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCode;

  /**
   * This field is typed as RoundImageView, so the view with id iv_product must be that class or
   * its assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivProduct;

  /**
   * This is the same object as rootView; bind fills it by casting the root.
   */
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
  public final TextView tvDollar;

  @NonNull
  public final TextView tvPress;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShareFriend;

  @NonNull
  public final TextView tvShareQuan;

  @NonNull
  public final TextView tvTitle;

  /**
   * Because the type is plain View, a view of any class with id view_line satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private PwPosterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCode,
      @NonNull RoundImageView ivProduct, @NonNull LinearLayout pwHpLl,
      @NonNull RelativeLayout rlBottom, @NonNull RelativeLayout rlImgBg,
      @NonNull RelativeLayout rlShare, @NonNull TextView tvCall, @NonNull TextView tvCancel,
      @NonNull TextView tvDollar, @NonNull TextView tvPress, @NonNull TextView tvPrice,
      @NonNull TextView tvShareFriend, @NonNull TextView tvShareQuan, @NonNull TextView tvTitle,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivCode = ivCode;
    this.ivProduct = ivProduct;
    this.pwHpLl = pwHpLl;
    this.rlBottom = rlBottom;
    this.rlImgBg = rlImgBg;
    this.rlShare = rlShare;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvDollar = tvDollar;
    this.tvPress = tvPress;
    this.tvPrice = tvPrice;
    this.tvShareFriend = tvShareFriend;
    this.tvShareQuan = tvShareQuan;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the parentless form, so the root comes back detached with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes layout params.
    // The addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.pw_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwPosterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break out of this block carries the id that failed to the
    // message below.
    missingId: {
      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_product;
      RoundImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      // There is no lookup here, so id still holds R.id.iv_product. The cast throws
      // ClassCastException if the layout root is not a LinearLayout, before rl_bottom is checked.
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

      id = R.id.tv_dollar;
      TextView tvDollar = ViewBindings.findChildViewById(rootView, id);
      if (tvDollar == null) {
        break missingId;
      }

      id = R.id.tv_press;
      TextView tvPress = ViewBindings.findChildViewById(rootView, id);
      if (tvPress == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups return non-null.
      return new PwPosterBinding((LinearLayout) rootView, ivCode, ivProduct, pwHpLl, rlBottom,
          rlImgBg, rlShare, tvCall, tvCancel, tvDollar, tvPress, tvPrice, tvShareFriend,
          tvShareQuan, tvTitle, viewLine);
    }
    // For example, if the first ten views are found but tv_share_friend is absent, id is
    // R.id.tv_share_friend and the message names it. In that case tv_share_quan, tv_title and
    // view_line are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
