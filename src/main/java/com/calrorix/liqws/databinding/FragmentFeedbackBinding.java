/*
 * Inflates fragment_feedback, or binds an existing root, and exposes eleven of its descendants as
 * final fields. They are two MaterialButtons, an AppCompatEditText, a BounceScrollView, a
 * RadioGroup, a RelativeLayout, a RecyclerView and four MaterialTextViews. The root is a
 * LinearLayout, and bind casts it to one. Both inflate overloads end in bind, which resolves the
 * ids in field order and throws a NullPointerException naming the first one absent. Nothing else
 * is stored, so the binding is a set of fixed references into one view tree.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.BounceScrollView;

public final class FragmentFeedbackBinding implements ViewBinding {
  /**
   * Typed LinearLayout, so getRoot returns that type directly and callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnCommit;

  @NonNull
  public final AppCompatEditText etContent;

  /**
   * Typed as the app's BounceScrollView. The generic lookup in bind casts the found view to this
   * type, so a different class under nested_scrollview throws ClassCastException there.
   */
  @NonNull
  public final BounceScrollView nestedScrollview;

  @NonNull
  public final RadioGroup rgContent;

  @NonNull
  public final RelativeLayout rlSuccess;

  @NonNull
  public final RecyclerView rvUploadImages;

  @NonNull
  public final MaterialTextView tv01;

  @NonNull
  public final MaterialTextView tv02;

  @NonNull
  public final MaterialTextView tvList;

  @NonNull
  public final MaterialTextView tvSuccess;

  /**
   * Private; bind is the only caller, and it passes each view only after a non-null check.
   */
  private FragmentFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnCommit,
      @NonNull AppCompatEditText etContent, @NonNull BounceScrollView nestedScrollview,
      @NonNull RadioGroup rgContent, @NonNull RelativeLayout rlSuccess,
      @NonNull RecyclerView rvUploadImages, @NonNull MaterialTextView tv01,
      @NonNull MaterialTextView tv02, @NonNull MaterialTextView tvList,
      @NonNull MaterialTextView tvSuccess) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCommit = btnCommit;
    this.etContent = etContent;
    this.nestedScrollview = nestedScrollview;
    this.rgContent = rgContent;
    this.rlSuccess = rlSuccess;
    this.rvUploadImages = rvUploadImages;
    this.tv01 = tv01;
    this.tv02 = tv02;
    this.tvList = tvList;
    this.tvSuccess = tvSuccess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to inflate only for layout params and is never attached by the inflater.
   * addView does the attaching and throws if attachToParent is true with a null parent.
   */
  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups share this block, and each writes id before searching. If tv_02 is missing
    // while every view before it exists, the break leaves id as tv_02, and tv_list and tv_success
    // are never searched.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_commit;
      MaterialButton btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      BounceScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.rg_content;
      RadioGroup rgContent = ViewBindings.findChildViewById(rootView, id);
      if (rgContent == null) {
        break missingId;
      }

      id = R.id.rl_success;
      RelativeLayout rlSuccess = ViewBindings.findChildViewById(rootView, id);
      if (rlSuccess == null) {
        break missingId;
      }

      id = R.id.rv_upload_images;
      RecyclerView rvUploadImages = ViewBindings.findChildViewById(rootView, id);
      if (rvUploadImages == null) {
        break missingId;
      }

      id = R.id.tv_01;
      MaterialTextView tv01 = ViewBindings.findChildViewById(rootView, id);
      if (tv01 == null) {
        break missingId;
      }

      id = R.id.tv_02;
      MaterialTextView tv02 = ViewBindings.findChildViewById(rootView, id);
      if (tv02 == null) {
        break missingId;
      }

      id = R.id.tv_list;
      MaterialTextView tvList = ViewBindings.findChildViewById(rootView, id);
      if (tvList == null) {
        break missingId;
      }

      id = R.id.tv_success;
      MaterialTextView tvSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccess == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the cast fails with ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentFeedbackBinding((LinearLayout) rootView, btnBack, btnCommit, etContent,
          nestedScrollview, rgContent, rlSuccess, rvUploadImages, tv01, tv02, tvList, tvSuccess);
    }
    // Resolves the saved id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
