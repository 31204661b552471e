/*
 * Binds a popup layout whose LinearLayout root doubles as the pwHpLl field, with one child text
 * view, tvTitle. The inflate overloads read the layout and pass its root to bind. bind casts the
 * root before any lookup, then finds tvTitle and builds the binding. If tvTitle is missing, bind
 * throws a NullPointerException naming it.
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

public final class PopupAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pwHpLl;

  @NonNull
  public final MaterialTextView tvTitle;

  private PopupAccountBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout pwHpLl,
      @NonNull MaterialTextView tvTitle) {
    this.rootView = rootView;
    this.pwHpLl = pwHpLl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent and false creates the popup content detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params unless attachToParent is true, in which case it must be
    // non-null.
    View root = inflater.inflate(R.layout.popup_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupAccountBinding bind(@NonNull View rootView) {
    // The root view itself is pwHpLl; breaks out on a missing view, leaving its id in id.
    LinearLayout pwHpLl = (LinearLayout) rootView;

    // The cast comes before this block, so a root of the wrong type fails with ClassCastException
    // before tvTitle is searched for.
    int id;
    missingId: {
      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView and pwHpLl are the same object, so getRoot and pwHpLl return the same view.
      return new PopupAccountBinding((LinearLayout) rootView, pwHpLl, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
