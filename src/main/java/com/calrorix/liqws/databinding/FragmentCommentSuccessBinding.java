/*
 * Binds the fragment_comment_success layout. inflate builds the tree and passes its root to bind,
 * which looks up seven children by ID in a fixed order and passes them, with the root cast to
 * RelativeLayout, to the private constructor. The first child not found stops the lookups and
 * leads to a NullPointerException naming it, so every field of a returned binding is set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentCommentSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivTop;

  /**
   * A FragmentContainerView, so the layout holds a slot for a nested fragment; this binding only
   * exposes the container and adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView orderPageContainer;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final MaterialTextView tvHome;

  @NonNull
  public final MaterialTextView tvInfo;

  @NonNull
  public final MaterialTextView tvSee;

  @NonNull
  public final MaterialTextView tvTop;

  /**
   * Private so instances come only from bind, after all seven lookups have returned non-null
   * views.
   */
  private FragmentCommentSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivTop, @NonNull FragmentContainerView orderPageContainer,
      @NonNull MaterialTextView tvBack, @NonNull MaterialTextView tvHome,
      @NonNull MaterialTextView tvInfo, @NonNull MaterialTextView tvSee,
      @NonNull MaterialTextView tvTop) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.orderPageContainer = orderPageContainer;
    this.tvBack = tvBack;
    this.tvHome = tvHome;
    this.tvInfo = tvInfo;
    this.tvSee = tvSee;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static FragmentCommentSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView after inflation and bind runs afterwards, so a missing
    // view throws with the root already added to parent.
    View root = inflater.inflate(R.layout.fragment_comment_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      // Lookups run in alphabetical order of ID name, so when several views are missing the error
      // names the first of them in that order, e.g. iv_top before tv_top.
      id = R.id.iv_top;
      ShapeableImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.order_page_container;
      FragmentContainerView orderPageContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderPageContainer == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_home;
      MaterialTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_info;
      MaterialTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_see;
      MaterialTextView tvSee = ViewBindings.findChildViewById(rootView, id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new FragmentCommentSuccessBinding((RelativeLayout) rootView, ivTop, orderPageContainer,
          tvBack, tvHome, tvInfo, tvSee, tvTop);
    }
    // Reached only through a break; the message gives the name, e.g. com.calrorix.liqws:id/tv_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
