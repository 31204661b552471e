/*
 * Maps R.layout.fragment_touch_image onto typed fields: a ShapeableImageView, a MaterialTextView,
 * a ViewPager2 and a plain View under a ConstraintLayout root. Either inflate method builds the
 * tree and calls bind. bind resolves all four views or throws, and only then constructs the
 * binding, whose getRoot returns that ConstraintLayout.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentTouchImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivBack;

  @NonNull
  public final MaterialTextView tvPhotoNum;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final View viewStatusBar;

  private FragmentTouchImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivBack, @NonNull MaterialTextView tvPhotoNum,
      @NonNull ViewPager2 viewPager, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvPhotoNum = tvPhotoNum;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTouchImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTouchImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which bind needs.
    // Attaching, if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_touch_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTouchImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four ids are tried in the order iv_back, tv_photo_num, viewPager, view_status_bar, and a
    // break leaves id at the one not found.
    missingId: {
      id = R.id.iv_back;
      ShapeableImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_photo_num;
      MaterialTextView tvPhotoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and any other view type throws ClassCastException.
      return new FragmentTouchImageBinding((ConstraintLayout) rootView, ivBack, tvPhotoNum,
          viewPager, viewStatusBar);
    }
    // Reports the first missing view by resource name. For example, a layout that lacks
    // view_status_bar but has the other three fails with a message naming view_status_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
