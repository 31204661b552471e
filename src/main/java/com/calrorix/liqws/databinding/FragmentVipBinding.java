/*
 * Binds R.layout.fragment_vip, a RelativeLayout root with fifteen views below it, to typed fields:
 * four image views (one of them the app's own RoundImageView), two RelativeLayouts, seven
 * MaterialTextViews and two plain Views. Both inflate methods inflate the layout and delegate to
 * bind. bind locates each view by id in a fixed order, throws on the first one missing, and only
 * when all fifteen are found calls the private constructor. Every field is therefore non-null on a
 * returned instance, and getRoot gives back the RelativeLayout at the top.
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
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class FragmentVipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with its RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final ShapeableImageView ivBarCode;

  @NonNull
  public final RoundImageView ivIcon;

  @NonNull
  public final ShapeableImageView ivRqCode;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final MaterialTextView tvBarCode;

  @NonNull
  public final MaterialTextView tvBinding;

  @NonNull
  public final MaterialTextView tvCard;

  @NonNull
  public final MaterialTextView tvContact;

  @NonNull
  public final MaterialTextView tvRefresh;

  @NonNull
  public final MaterialTextView tvScore;

  @NonNull
  public final MaterialTextView tvScorePrompt;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewStatusBar;

  private FragmentVipBinding(@NonNull RelativeLayout rootView, @NonNull ShapeableImageView ivBack,
      @NonNull ShapeableImageView ivBarCode, @NonNull RoundImageView ivIcon,
      @NonNull ShapeableImageView ivRqCode, @NonNull RelativeLayout rlTitle,
      @NonNull RelativeLayout rlTop, @NonNull MaterialTextView tvBarCode,
      @NonNull MaterialTextView tvBinding, @NonNull MaterialTextView tvCard,
      @NonNull MaterialTextView tvContact, @NonNull MaterialTextView tvRefresh,
      @NonNull MaterialTextView tvScore, @NonNull MaterialTextView tvScorePrompt,
      @NonNull View viewLine, @NonNull View viewStatusBar) {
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
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value at the layout root. The parent, when not null,
    // still lends layout parameters, and a true attachToParent requires it to be non-null because
    // the root is added to it next.
    View root = inflater.inflate(R.layout.fragment_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the next id into id and searches for it. The first lookup that returns null
    // breaks out with id still naming that view.
    missingId: {
      id = R.id.iv_back;
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bar_code;
      ShapeableImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // A view found under iv_icon that is not a RoundImageView fails here with ClassCastException
      // rather than with the missing-view error.
      RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_rq_code;
      ShapeableImageView ivRqCode = ViewBindings.findChildViewById(rootView, id);
      if (ivRqCode == null) {
        break missingId;
      }

      // rl_title and rl_top are bound as RelativeLayout, so the layout must use that class, or a
      // subclass of it, for both.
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
      MaterialTextView tvBarCode = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCode == null) {
        break missingId;
      }

      id = R.id.tv_binding;
      MaterialTextView tvBinding = ViewBindings.findChildViewById(rootView, id);
      if (tvBinding == null) {
        break missingId;
      }

      // Order decides the report. If both tv_card and view_line are absent, the break happens here
      // at tv_card, and view_line is never searched.
      id = R.id.tv_card;
      MaterialTextView tvCard = ViewBindings.findChildViewById(rootView, id);
      if (tvCard == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      MaterialTextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      MaterialTextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      id = R.id.tv_score;
      MaterialTextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_score_prompt;
      MaterialTextView tvScorePrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvScorePrompt == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout, and any other type throws ClassCastException.
      return new FragmentVipBinding((RelativeLayout) rootView, ivBack, ivBarCode, ivIcon, ivRqCode,
          rlTitle, rlTop, tvBarCode, tvBinding, tvCard, tvContact, tvRefresh, tvScore,
          tvScorePrompt, viewLine, viewStatusBar);
    }
    // Looks up the resource name for the id that failed and throws it in the message. For example,
    // the name ends in id/view_status_bar when only the last lookup misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
