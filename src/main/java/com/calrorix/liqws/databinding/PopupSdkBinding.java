/*
 * Binds the popup_sdk layout, giving typed access to a bottom LinearLayout and four text views
 * under a LinearLayout root. inflate creates the tree and delegates to bind. bind finds each child
 * by id in order and builds the holder, or throws NullPointerException naming the first id it
 * could not find. pwHpLl is not looked up: bind fills it with the root view, so it and getRoot
 * return the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class PopupSdkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Alias of rootView, taken from the cast root in bind.
   */
  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvCall;

  @NonNull
  public final MaterialTextView tvCancel;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  private PopupSdkBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout pwHpLl, @NonNull MaterialTextView tvCall,
      @NonNull MaterialTextView tvCancel, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.llBottom = llBottom;
    this.pwHpLl = pwHpLl;
    this.tvCall = tvCall;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the returned view the layout root,
    // whichever way attachToParent is set.
    View root = inflater.inflate(R.layout.popup_sdk, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupSdkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error below.
    int id;
    missingId: {
      id = R.id.ll_bottom;
      // A null result here breaks straight to the throw. id then equals R.id.ll_bottom, so the
      // message names that view.
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // This step sits between lookups but leaves id unchanged, so a later missing view still
      // reports its own id. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.tv_call;
      MaterialTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      MaterialTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast root fills rootView, and pwHpLl is that same reference.
      return new PopupSdkBinding((LinearLayout) rootView, llBottom, pwHpLl, tvCall, tvCancel,
          tvContent, tvTitle);
    }
    // Runs only after a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
