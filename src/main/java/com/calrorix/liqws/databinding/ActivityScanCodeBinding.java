/*
 * Holds a typed reference to the scanner screen's view so callers need no findViewById. inflate
 * builds the view tree and hands it to bind, which looks up the one required child and throws if
 * it is absent.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.calrorix.liqws.R;

/**
 * Binding for activity_scan_code, whose only view is the scanner.
 */
public final class ActivityScanCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZXingView zxingView;

  private ActivityScanCodeBinding(@NonNull FrameLayout rootView, @NonNull ZXingView zxingView) {
    this.rootView = rootView;
    this.zxingView = zxingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // without adding it. When attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.activity_scan_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanCodeBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with id still set to the lookup that failed, so the
    // code after the block can report exactly which ID was absent.
    missingId: {
      id = R.id.zxing_view;
      ZXingView zxingView = ViewBindings.findChildViewById(rootView, id);
      if (zxingView == null) {
        break missingId;
      }

      return new ActivityScanCodeBinding((FrameLayout) rootView, zxingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
