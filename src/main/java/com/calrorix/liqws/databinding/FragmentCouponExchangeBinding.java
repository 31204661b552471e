/*
 * Inflates the fragment_coupon_exchange layout, or wraps a root that is already inflated, and
 * exposes eight of its descendant views as final fields, one of them wrapped in an
 * IncludeTitleBinding. Both inflate overloads end in bind, which looks the ids up one by one and
 * builds an instance only when every lookup succeeds. The root has to be a RelativeLayout because
 * bind casts it. An instance keeps no other state, and getRoot returns the same view that bind
 * received.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentCouponExchangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etPic;

  /**
   * Holds a binding, not a raw view: bind finds the view under the include id and passes it to
   * IncludeTitleBinding.bind.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final ShapeableImageView ivTop;

  @NonNull
  public final RelativeLayout rlCode;

  @NonNull
  public final MaterialTextView tvExchange;

  @NonNull
  public final MaterialTextView tvPromptCoupon;

  /**
   * Private, so instances come only from bind, and only after every argument has been found
   * non-null.
   */
  private FragmentCouponExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatEditText etPic,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivPic,
      @NonNull ShapeableImageView ivTop, @NonNull RelativeLayout rlCode,
      @NonNull MaterialTextView tvExchange, @NonNull MaterialTextView tvPromptCoupon) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etPic = etPic;
    this.include = include;
    this.ivPic = ivPic;
    this.ivTop = ivTop;
    this.rlCode = rlCode;
    this.tvExchange = tvExchange;
    this.tvPromptCoupon = tvPromptCoupon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to inflate with attachToRoot false, so it only supplies layout params. addView
   * does the attaching afterwards and fails if attachToParent is true while parent is null.
   */
  @NonNull
  public static FragmentCouponExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coupon_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponExchangeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that failed.
    // Lookups run in field order, so if both et_pic and iv_top are absent, the error names et_pic
    // and iv_top is never searched.
    missingId: {
      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_pic;
      AppCompatEditText etPic = ViewBindings.findChildViewById(rootView, id);
      if (etPic == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_pic;
      ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ShapeableImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rl_code;
      RelativeLayout rlCode = ViewBindings.findChildViewById(rootView, id);
      if (rlCode == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      MaterialTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_prompt_coupon;
      MaterialTextView tvPromptCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptCoupon == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the cast throws ClassCastException if
      // the root is some other layout.
      return new FragmentCouponExchangeBinding((RelativeLayout) rootView, etContent, etPic,
          binding_include, ivPic, ivTop, rlCode, tvExchange, tvPromptCoupon);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message reads
    // like "...:id/et_pic" rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
