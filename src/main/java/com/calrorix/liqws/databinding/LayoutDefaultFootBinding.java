/*
 * Binds the layout_default_foot layout, a ConstraintLayout root holding a title text view and two
 * plain views, to typed fields. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id and builds the binding only when all are found;
 * otherwise it throws, naming the first missing id.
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

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class LayoutDefaultFootBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutDefaultFoot;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  private LayoutDefaultFootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutDefaultFoot, @NonNull MaterialTextView tvTitle,
      @NonNull View viewLine1, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.layoutDefaultFoot = layoutDefaultFoot;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, which bind needs. When
    // attachToParent is true the view is added by hand, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_default_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultFootBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the resource id that was not found. Lookups run in field order, so if both tv_title
    // and view_line_1 are absent, only tv_title is reported.
    missingId: {
      // The root doubles as layoutDefaultFoot, so no lookup is needed for it. A root of another
      // type fails here with ClassCastException rather than with the missing-view message.
      ConstraintLayout layoutDefaultFoot = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      return new LayoutDefaultFootBinding((ConstraintLayout) rootView, layoutDefaultFoot, tvTitle,
          viewLine1, viewLine2);
    }
    // getResourceName turns the integer id into its full resource name in package:type/entry form.
    // For example, a missing view_line_2 yields a message ending in id/view_line_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
