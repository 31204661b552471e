/*
 * Wraps the web page screen. inflate creates activity_webview, then bind resolves the included
 * title bar, the progress bar and the web view in that order, and fails on the first one missing.
 * The included layout gets its own nested binding, so callers reach its views through include.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

/**
 * Binding for activity_webview: the included title bar, a progress bar and the web view.
 */
public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding built from the include's root view, rather than the raw view itself.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ProgressBar progressbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.include = include;
    this.progressbar = progressbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup reassigns id before searching, so after a break id names the view that failed.
    // If the progress bar were missing, the message would end in id/progressbar.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the progress bar and web view lookups, so any exception from the nested bind
      // surfaces before those views are checked.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException.
      return new ActivityWebviewBinding((RelativeLayout) rootView, binding_include, progressbar,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
