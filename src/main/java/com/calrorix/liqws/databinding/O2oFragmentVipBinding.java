/*
 * Binds the views of the o2o_fragment_vip layout to public final fields under a RelativeLayout
 * root. The inflate overloads produce the root and pass it to bind. bind resolves fourteen
 * required children one after another and constructs the object only once all of them are found.
 * The first missing id ends the search with a NullPointerException naming it, and later ids are
 * never searched.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class O2oFragmentVipBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBarCode;

  /**
   * Typed as the project's RoundImageView, so the assignment in bind casts to it. A view of
   * another class under iv_icon fails there with ClassCastException.
   */
  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ImageView ivRqCode;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBarCode;

  @NonNull
  public final TextView tvBinding;

  @NonNull
  public final TextView tvCard;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvRefresh;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvScorePrompt;

  @NonNull
  public final View viewLine;

  private O2oFragmentVipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBarCode, @NonNull RoundImageView ivIcon, @NonNull ImageView ivRqCode,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTop, @NonNull TextView tvBarCode,
      @NonNull TextView tvBinding, @NonNull TextView tvCard, @NonNull TextView tvContact,
      @NonNull TextView tvRefresh, @NonNull TextView tvScore, @NonNull TextView tvScorePrompt,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBarCode = ivBarCode;
    this.ivIcon = ivIcon;
    this.ivRqCode = ivRqCode;
    this.rlTitle = rlTitle;
    this.rlTop = rlTop;
    this.tvBarCode = tvBarCode;
    this.tvBinding = tvBinding;
    this.tvCard = tvCard;
    this.tvContact = tvContact;
    this.tvRefresh = tvRefresh;
    this.tvScore = tvScore;
    this.tvScorePrompt = tvScorePrompt;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is built without parent layout params and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach, so inflate returns the layout's own root
    // and not the parent. addView below attaches it afterwards.
    View root = inflater.inflate(R.layout.o2o_fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentVipBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each step sets id before its lookup, so a break leaves id on the view that
    // was not found. The code after the block turns that id into the error.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bar_code;
      ImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_rq_code;
      ImageView ivRqCode = ViewBindings.findChildViewById(rootView, id);
      if (ivRqCode == null) {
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

      id = R.id.tv_bar_code;
      TextView tvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_binding;
      TextView tvBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvBinding == null) {
        break missingId;
      }

      id = R.id.tv_card;
      TextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_prompt;
      TextView tvScorePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePrompt == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout. A layout whose top view is of another class throws
      // ClassCastException here rather than reaching the missing-view message.
      return new O2oFragmentVipBinding((RelativeLayout) rootView, ivBack, ivBarCode, ivIcon,
          ivRqCode, rlTitle, rlTop, tvBarCode, tvBinding, tvCard, tvContact, tvRefresh, tvScore,
          tvScorePrompt, viewLine);
    }
    // Reached only via break. For example, if tv_refresh is absent, the ten lookups before it have
    // passed and id holds R.id.tv_refresh. getResourceName turns it into the package-qualified
    // name that the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
