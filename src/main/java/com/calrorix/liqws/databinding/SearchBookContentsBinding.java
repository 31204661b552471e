/*
 * Binds the search_book_contents layout: a query button, a text field for the query and a ListView
 * for results, all under a LinearLayout root. inflate creates the view tree and bind looks up the
 * three children by id. If any child is missing, bind throws a NullPointerException naming the
 * first absent id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class SearchBookContentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button queryButton;

  @NonNull
  public final EditText queryTextView;

  @NonNull
  public final ListView resultListView;

  private SearchBookContentsBinding(@NonNull LinearLayout rootView, @NonNull Button queryButton,
      @NonNull EditText queryTextView, @NonNull ListView resultListView) {
    this.rootView = rootView;
    this.queryButton = queryButton;
    this.queryTextView = queryTextView;
    this.resultListView = resultListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBookContentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBookContentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout params only. attachToParent true adds the
    // view by hand, so the parent must not be null then.
    View root = inflater.inflate(R.layout.search_book_contents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBookContentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups run in order, and the first null leaves id on that view for the error
    // below.
    missingId: {
      id = R.id.query_button;
      Button queryButton = ViewBindings.findChildViewById(rootView, id);
      if (queryButton == null) {
        break missingId;
      }

      id = R.id.query_text_view;
      // The query field is bound as an EditText, so the view with this id must be an EditText or a
      // subclass.
      EditText queryTextView = ViewBindings.findChildViewById(rootView, id);
      if (queryTextView == null) {
        break missingId;
      }

      id = R.id.result_list_view;
      ListView resultListView = ViewBindings.findChildViewById(rootView, id);
      if (resultListView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new SearchBookContentsBinding((LinearLayout) rootView, queryButton, queryTextView,
          resultListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
