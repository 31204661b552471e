/*
 * Turns the fragment_gift_card_detail layout into an object with twenty typed, non-null child view
 * fields under a RelativeLayout root. inflate creates the tree and delegates to bind. bind finds
 * each child by ID in a fixed order, stops at the first absent one and throws a
 * NullPointerException naming it, and otherwise passes all twenty to the private constructor.
 * Every field here is a plain view, so there is no nested binding to build. Callers that already
 * have the inflated tree can call bind directly and skip inflate.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

/**
 * Created only through bind, because the constructor is private; after that the object only hands
 * out the views it was given and keeps no other state.
 */
public final class FragmentGiftCardDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivBarCode;

  @NonNull
  public final ShapeableImageView ivRqCode;

  @NonNull
  public final LinearLayout llCode;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MaterialTextView tvBalance;

  @NonNull
  public final MaterialTextView tvBarCode;

  @NonNull
  public final MaterialTextView tvDate;

  @NonNull
  public final MaterialTextView tvEndTime;

  @NonNull
  public final MaterialTextView tvPrompt1;

  @NonNull
  public final MaterialTextView tvPrompt2;

  @NonNull
  public final MaterialTextView tvPrompt3;

  @NonNull
  public final MaterialTextView tvPrompt4;

  @NonNull
  public final MaterialTextView tvPrompt5;

  @NonNull
  public final MaterialTextView tvRecord;

  @NonNull
  public final MaterialTextView tvRefresh;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTotal;

  /**
   * Declared as plain View, so the lookup accepts any view class with this ID and no type cast can
   * fail for it.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * Arguments arrive in the same order bind looks them up; bind has already null-checked each one,
   * which is what backs the NonNull marks on the fields.
   */
  private FragmentGiftCardDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivBack, @NonNull ShapeableImageView ivBarCode,
      @NonNull ShapeableImageView ivRqCode, @NonNull LinearLayout llCode,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTop,
      @NonNull MaterialTextView tvBalance, @NonNull MaterialTextView tvBarCode,
      @NonNull MaterialTextView tvDate, @NonNull MaterialTextView tvEndTime,
      @NonNull MaterialTextView tvPrompt1, @NonNull MaterialTextView tvPrompt2,
      @NonNull MaterialTextView tvPrompt3, @NonNull MaterialTextView tvPrompt4,
      @NonNull MaterialTextView tvPrompt5, @NonNull MaterialTextView tvRecord,
      @NonNull MaterialTextView tvRefresh, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTotal, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBarCode = ivBarCode;
    this.ivRqCode = ivRqCode;
    this.llCode = llCode;
    this.rlTitle = rlTitle;
    this.rlTop = rlTop;
    this.tvBalance = tvBalance;
    this.tvBarCode = tvBarCode;
    this.tvDate = tvDate;
    this.tvEndTime = tvEndTime;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
    this.tvPrompt3 = tvPrompt3;
    this.tvPrompt4 = tvPrompt4;
    this.tvPrompt5 = tvPrompt5;
    this.tvRecord = tvRecord;
    this.tvRefresh = tvRefresh;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's getRoot to RelativeLayout, matching the cast made when the instance
    // was built.
    return rootView;
  }

  @NonNull
  public static FragmentGiftCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout params are left for whoever adds it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so parent only shapes layout params here;
    // the explicit addView below then needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_gift_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception comes after the tree is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGiftCardDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so the failure below can name the missing view.
    int id;
    // Breaking out skips the constructor call at the end of the block; the twenty checks run top
    // to bottom, so a layout lacking both tv_date and tv_title reports tv_date.
    missingId: {
      id = R.id.iv_back;
      // Assigning the generic result casts it, so a view with this ID but a different class throws
      // ClassCastException before the null check.
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bar_code;
      ShapeableImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.iv_rq_code;
      ShapeableImageView ivRqCode = ViewBindings.findChildViewById(rootView, id);
      if (ivRqCode == null) {
        break missingId;
      }

      id = R.id.ll_code;
      LinearLayout llCode = ViewBindings.findChildViewById(rootView, id);
      if (llCode == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      MaterialTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_bar_code;
      MaterialTextView tvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_date;
      MaterialTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      MaterialTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      MaterialTextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt2;
      MaterialTextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      id = R.id.tv_prompt3;
      MaterialTextView tvPrompt3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt3 == null) {
        break missingId;
      }

      id = R.id.tv_prompt4;
      MaterialTextView tvPrompt4 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt4 == null) {
        break missingId;
      }

      id = R.id.tv_prompt5;
      MaterialTextView tvPrompt5 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt5 == null) {
        break missingId;
      }

      id = R.id.tv_record;
      MaterialTextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      MaterialTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root itself is cast to RelativeLayout
      // here, so a root of another class throws ClassCastException.
      return new FragmentGiftCardDetailBinding((RelativeLayout) rootView, ivBack, ivBarCode,
          ivRqCode, llCode, rlTitle, rlTop, tvBalance, tvBarCode, tvDate, tvEndTime, tvPrompt1,
          tvPrompt2, tvPrompt3, tvPrompt4, tvPrompt5, tvRecord, tvRefresh, tvTitle, tvTotal,
          viewStatusBar);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.calrorix.liqws:id/tv_prompt3" when that prompt is absent. An ID unknown to these resources
    // would throw NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resource name, so logs show which entry the
    // layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
