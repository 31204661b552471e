/*
 * Holds the views of the include_comment2 layout: a LinearLayout root with one required TextView,
 * tv_comment_check. inflate builds the tree and passes it to bind. bind looks up that single child
 * and casts the root; if the child is absent, its id is named in a NullPointerException.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class IncludeComment2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCommentCheck;

  private IncludeComment2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCommentCheck) {
    this.rootView = rootView;
    this.tvCommentCheck = tvCommentCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeComment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets the parent only for layout parameters and never attaches the root. When
   * attachToParent is true, this method adds the root itself, so the parent must not be null.
   */
  @NonNull
  public static IncludeComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_comment2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeComment2Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.tv_comment_check;
      TextView tvCommentCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCheck == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing child is reported before a
      // wrong root type would be.
      return new IncludeComment2Binding((LinearLayout) rootView, tvCommentCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
