/*
 * Wraps the search_book_contents_list_item layout, whose root must be a
 * SearchBookContentsListItem, and exposes its page-number and snippet TextViews as fields. Both
 * inflate overloads inflate the layout and then delegate to bind, and callers may also pass an
 * already inflated view to bind directly. bind resolves both children before it constructs the
 * object, so a returned binding never holds a null view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

import zxing.client.android.book.SearchBookContentsListItem;

public final class SearchBookContentsListItemBinding implements ViewBinding {
  @NonNull
  private final SearchBookContentsListItem rootView;

  @NonNull
  public final TextView pageNumberView;

  @NonNull
  public final TextView snippetView;

  private SearchBookContentsListItemBinding(@NonNull SearchBookContentsListItem rootView,
      @NonNull TextView pageNumberView, @NonNull TextView snippetView) {
    this.rootView = rootView;
    this.pageNumberView = pageNumberView;
    this.snippetView = snippetView;
  }

  @Override
  @NonNull
  public SearchBookContentsListItem getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookContentsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBookContentsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from it. Attaching stays
    // false here and is done by hand below, so attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.search_book_contents_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBookContentsListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.page_number_view;
      TextView pageNumberView = ViewBindings.findChildViewById(rootView, id);
      if (pageNumberView == null) {
        break missingId;
      }

      id = R.id.snippet_view;
      TextView snippetView = ViewBindings.findChildViewById(rootView, id);
      if (snippetView == null) {
        break missingId;
      }

      return new SearchBookContentsListItemBinding((SearchBookContentsListItem) rootView,
          pageNumberView, snippetView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
