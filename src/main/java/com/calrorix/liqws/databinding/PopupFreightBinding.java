/*
 * Binds the popup_freight layout: a root LinearLayout and three text views. inflate creates the
 * tree and calls bind. bind takes the root itself as pwHpLl and then resolves the three text views
 * in order, throwing with the missing view's resource name if one is absent. The result holds only
 * final view references.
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

/** A {@link ViewBinding} implementation for {@code R.layout.popup_freight}. */
public final class PopupFreightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, so it is the same view that getRoot returns.
   */
  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvCall;

  @NonNull
  public final MaterialTextView tvContent;

  @NonNull
  public final MaterialTextView tvTitle;

  private PopupFreightBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pwHpLl,
      @NonNull MaterialTextView tvCall, @NonNull MaterialTextView tvContent,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.pwHpLl = pwHpLl;
    this.tvCall = tvCall;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFreightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFreightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is added to it below, and only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_freight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFreightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Taken straight from the root by a cast instead of a lookup, so it can never be reported
      // missing. A root that is not a LinearLayout throws ClassCastException here, before any
      // child is searched.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.tv_call;
      MaterialTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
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

      // rootView and pwHpLl are passed as the same object cast to the same type.
      return new PopupFreightBinding((LinearLayout) rootView, pwHpLl, tvCall, tvContent, tvTitle);
    }
    // id holds the resource of the first failed lookup, so a missing tv_content is reported by its
    // id/tv_content name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
