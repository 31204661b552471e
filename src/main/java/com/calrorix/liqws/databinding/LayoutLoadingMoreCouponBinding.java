/*
 * Binds layout_loading_more_coupon, a RelativeLayout root with nested RelativeLayouts and several
 * text views, to typed fields. Both inflate overloads create the tree from the layout resource and
 * pass the new root to bind. bind collects the eight required children by id, reuses the root
 * itself as rlContent, and either returns a complete binding or throws naming the first id it
 * could not find. No field is null on a returned binding.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class LayoutLoadingMoreCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadFull;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLoad;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPromptRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUse;

  private LayoutLoadingMoreCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView loadFull, @NonNull RelativeLayout rlBg, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLoad, @NonNull TextView tvContent, @NonNull TextView tvPrompt,
      @NonNull TextView tvPromptRule, @NonNull TextView tvTitle, @NonNull TextView tvUse) {
    this.rootView = rootView;
    this.loadFull = loadFull;
    this.rlBg = rlBg;
    this.rlContent = rlContent;
    this.rlLoad = rlLoad;
    this.tvContent = tvContent;
    this.tvPrompt = tvPrompt;
    this.tvPromptRule = tvPromptRule;
    this.tvTitle = tvTitle;
    this.tvUse = tvUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingMoreCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingMoreCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because attachToRoot is false. Attaching
    // happens in the next step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_loading_more_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingMoreCouponBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break always leaves the failing id in it. For
    // example, if load_full and rl_bg exist but rl_load does not, the error names rl_load, and the
    // five text views after it are never searched.
    missingId: {
      id = R.id.load_full;
      TextView loadFull = ViewBindings.findChildViewById(rootView, id);
      if (loadFull == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      // rlContent is the root cast rather than a lookup, so it is the same object getRoot returns.
      // Because this step cannot fail by returning null, it does not touch id. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_load;
      RelativeLayout rlLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlLoad == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt_rule;
      TextView tvPromptRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptRule == null) {
        break missingId;
      }

      // tv_title is searched only under this root, so a view with the same id elsewhere in the
      // window is not picked up.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      TextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      return new LayoutLoadingMoreCouponBinding((RelativeLayout) rootView, loadFull, rlBg,
          rlContent, rlLoad, tvContent, tvPrompt, tvPromptRule, tvTitle, tvUse);
    }
    // This line is reached only through a break, which turns the numeric id into a readable
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
