/*
 * Binds the share layout, a ScrollView root holding four buttons and one EditText, to typed fields
 * so callers need no findViewById calls. Both inflate overloads end in bind. bind resolves all
 * five children in ID-name order and constructs the binding only once every lookup has succeeded;
 * otherwise it throws an exception that names the first absent ID.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ShareBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button shareAppButton;

  @NonNull
  public final Button shareBookmarkButton;

  @NonNull
  public final Button shareClipboardButton;

  @NonNull
  public final Button shareContactButton;

  /**
   * An EditText despite the name; bind requires the view under share_text_view to be one.
   */
  @NonNull
  public final EditText shareTextView;

  private ShareBinding(@NonNull ScrollView rootView, @NonNull Button shareAppButton,
      @NonNull Button shareBookmarkButton, @NonNull Button shareClipboardButton,
      @NonNull Button shareContactButton, @NonNull EditText shareTextView) {
    this.rootView = rootView;
    this.shareAppButton = shareAppButton;
    this.shareBookmarkButton = shareBookmarkButton;
    this.shareClipboardButton = shareClipboardButton;
    this.shareContactButton = shareContactButton;
    this.shareTextView = shareTextView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by hand below, so
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.share_app_button;
      // findChildViewById is generic, so a view of the wrong widget type under this ID surfaces as
      // a ClassCastException here rather than as a missing view.
      Button shareAppButton = ViewBindings.findChildViewById(rootView, id);
      if (shareAppButton == null) {
        break missingId;
      }

      id = R.id.share_bookmark_button;
      Button shareBookmarkButton = ViewBindings.findChildViewById(rootView, id);
      if (shareBookmarkButton == null) {
        break missingId;
      }

      id = R.id.share_clipboard_button;
      Button shareClipboardButton = ViewBindings.findChildViewById(rootView, id);
      if (shareClipboardButton == null) {
        break missingId;
      }

      id = R.id.share_contact_button;
      Button shareContactButton = ViewBindings.findChildViewById(rootView, id);
      if (shareContactButton == null) {
        break missingId;
      }

      id = R.id.share_text_view;
      EditText shareTextView = ViewBindings.findChildViewById(rootView, id);
      if (shareTextView == null) {
        break missingId;
      }

      return new ShareBinding((ScrollView) rootView, shareAppButton, shareBookmarkButton,
          shareClipboardButton, shareContactButton, shareTextView);
    }
    // Reached only through a break, while id still holds the ID that failed. For example, if
    // share_clipboard_button and share_contact_button are both absent, the message names
    // share_clipboard_button because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
