/*
 * Binds the search_book_contents_header layout, whose root is itself a single TextView with no
 * children to look up. inflate creates that view and bind wraps it.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calrorix.liqws.R;

public final class SearchBookContentsHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SearchBookContentsHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookContentsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBookContentsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. When attachToParent is true, addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_book_contents_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBookContentsHeaderBinding bind(@NonNull View rootView) {
    // This null check is the only validation, because there are no child ids to resolve.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView, or this cast throws a ClassCastException.
    return new SearchBookContentsHeaderBinding((TextView) rootView);
  }
}
