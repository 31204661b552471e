/*
 * Binds the include_comment layout: a LinearLayout root with one MaterialTextView, tvCommentCheck.
 * inflate builds the tree and hands it to bind. bind finds the text view by id and returns a
 * binding only if it exists; otherwise it throws with the missing resource name.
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

public final class IncludeCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView tvCommentCheck;

  private IncludeCommentBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView tvCommentCheck) {
    this.rootView = rootView;
    this.tvCommentCheck = tvCommentCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; attaching is a separate addView call, and it needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the id left at a break is always tv_comment_check, so that name is the
    // one reported.
    missingId: {
      id = R.id.tv_comment_check;
      MaterialTextView tvCommentCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCheck == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new IncludeCommentBinding((LinearLayout) rootView, tvCommentCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
