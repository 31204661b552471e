/*
 * Wraps the pw_share layout, exposing its RelativeLayout root and seven child views as public
 * final fields. The inflate overloads create the tree from R.layout.pw_share and delegate to bind.
 * bind looks up each required id in a fixed order and throws on the first one absent. Only after
 * all seven succeed is the instance built, so no field is ever null.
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

public final class PwShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView ivHaoyou;

  @NonNull
  public final TextView ivPoster;

  @NonNull
  public final TextView ivQuan;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlContent1;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final View viewTop;

  /**
   * Kept private so every instance comes through bind, which has already checked each argument.
   */
  private PwShareBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivHaoyou,
      @NonNull TextView ivPoster, @NonNull TextView ivQuan, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlContent1, @NonNull TextView tvCancel, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivHaoyou = ivHaoyou;
    this.ivPoster = ivPoster;
    this.ivQuan = ivQuan;
    this.rlContent = rlContent;
    this.rlContent1 = rlContent1;
    this.tvCancel = tvCancel;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent still lends its layout params, and
    // the explicit addView below does the attach when requested.
    View root = inflater.inflate(R.layout.pw_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order: iv_haoyou, iv_poster, iv_quan, rl_content, rl_content1,
    // tv_cancel, view_top. If both iv_quan and tv_cancel are absent, the block exits at iv_quan
    // and the message names only that id.
    missingId: {
      id = R.id.iv_haoyou;
      TextView ivHaoyou = ViewBindings.findChildViewById(rootView, id);
      if (ivHaoyou == null) {
        break missingId;
      }

      id = R.id.iv_poster;
      TextView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.iv_quan;
      TextView ivQuan = ViewBindings.findChildViewById(rootView, id);
      if (ivQuan == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_content1;
      RelativeLayout rlContent1 = ViewBindings.findChildViewById(rootView, id);
      if (rlContent1 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.view_top;
      // viewTop is typed as plain View, so any widget carrying the view_top id satisfies this
      // lookup.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new PwShareBinding((RelativeLayout) rootView, ivHaoyou, ivPoster, ivQuan, rlContent,
          rlContent1, tvCancel, viewTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
