/*
 * Binds the popup_gold_card_help layout, whose root LinearLayout is exposed both as the root and
 * as pwHpLl, along with two text views. inflate creates the tree and passes the root to bind. bind
 * casts the root and then finds tv_call and tv_title in that order, throwing with the name of the
 * first one it cannot find.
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

/** A {@link ViewBinding} implementation for {@code R.layout.popup_gold_card_help}. */
public final class PopupGoldCardHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; no separate lookup fills it.
   */
  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvCall;

  @NonNull
  public final MaterialTextView tvTitle;

  /**
   * Private, so every instance comes out of bind with all views present.
   */
  private PopupGoldCardHelpBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pwHpLl,
      @NonNull MaterialTextView tvCall, @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.pwHpLl = pwHpLl;
    this.tvCall = tvCall;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupGoldCardHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupGoldCardHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies only layout parameters here; attaching happens below on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_gold_card_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupGoldCardHelpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // A cast instead of a lookup, so a root of the wrong type throws ClassCastException before
      // either text view is searched.
      LinearLayout pwHpLl = (LinearLayout) rootView;

      id = R.id.tv_call;
      MaterialTextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      // Reached only when tv_call was found, so a binding missing both views reports tv_call.
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopupGoldCardHelpBinding((LinearLayout) rootView, pwHpLl, tvCall, tvTitle);
    }
    // id still names the lookup that failed, and getResourceName turns it into the name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
