/*
 * Binds the item_loading_more_coupon layout, a RelativeLayout root with eight required children:
 * six MaterialTextViews and two nested RelativeLayouts, rl_bg and rl_load. Creation flows from
 * inflate to bind, which resolves each child by ID in a fixed order. bind throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding always has every
 * field set.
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

public final class ItemLoadingMoreCouponBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView loadFull;

  /**
   * Both rl_bg and rl_load are typed RelativeLayout, so the views with those IDs must be
   * RelativeLayouts or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final RelativeLayout rlLoad;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvPrompt;

  @NonNull
  public final MaterialTextView tvPromptRule;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvUse;

  private ItemLoadingMoreCouponBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView loadFull, @NonNull RelativeLayout rlBg,
      @NonNull RelativeLayout rlLoad, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvPrompt, @NonNull MaterialTextView tvPromptRule,
      @NonNull MaterialTextView tvTitle, @NonNull MaterialTextView tvUse) {
    this.rootView = rootView;
    this.loadFull = loadFull;
    this.rlBg = rlBg;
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
  public static ItemLoadingMoreCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingMoreCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params but never attaches. The explicit addView
    // below runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_loading_more_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingMoreCouponBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id naming the failed lookup, and later lookups are skipped. For example, if
    // load_full, rl_bg and rl_load are present but tv_content is missing, the exception names
    // tv_content whether or not tv_use exists.
    missingId: {
      id = R.id.load_full;
      MaterialTextView loadFull = ViewBindings.findChildViewById(rootView, id);
      if (loadFull == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_load;
      RelativeLayout rlLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlLoad == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt_rule;
      MaterialTextView tvPromptRule = ViewBindings.findChildViewById(rootView, id);
      if (tvPromptRule == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_use;
      MaterialTextView tvUse = ViewBindings.findChildViewById(rootView, id);
      if (tvUse == null) {
        break missingId;
      }

      // Built only after all eight children were found; the root must be a RelativeLayout for the
      // cast to succeed.
      return new ItemLoadingMoreCouponBinding((RelativeLayout) rootView, loadFull, rlBg, rlLoad,
          tvContent, tvPrompt, tvPromptRule, tvTitle, tvUse);
    }
    // Converts the failing integer ID into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
