/*
 * Binds the red search title bar's six views with IDs, which range from the search field and clear
 * icon to the message count. inflate creates the tree and calls bind, which resolves et_search,
 * iv_clear, rl_search, tv_msg_count, tv_search and view_search in that order and throws on the
 * first one missing. When the bar comes in through an include tag, a host binding can call bind on
 * the included root instead of inflating a new copy.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

/**
 * Binding for R.layout.include_title_search_red, the red search title bar included by
 * fragment_good_list_new.
 */
public final class IncludeTitleSearchRedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  /**
   * A child RelativeLayout found by ID. It is distinct from the root RelativeLayout returned by
   * getRoot, because the lookup never matches the root itself.
   */
  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvMsgCount;

  @NonNull
  public final TextView tvSearch;

  /**
   * Typed as plain View, so any view class in the XML under view_search binds without a cast
   * failure.
   */
  @NonNull
  public final View viewSearch;

  private IncludeTitleSearchRedBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearch, @NonNull ImageView ivClear, @NonNull RelativeLayout rlSearch,
      @NonNull TextView tvMsgCount, @NonNull TextView tvSearch, @NonNull View viewSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rlSearch = rlSearch;
    this.tvMsgCount = tvMsgCount;
    this.tvSearch = tvSearch;
    this.viewSearch = viewSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTitleSearchRedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTitleSearchRedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_title_search_red, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTitleSearchRedBinding bind(@NonNull View rootView) {
    int id;
    // A missing child ends the block with id set to that child. For example, without iv_clear, id
    // holds R.id.iv_clear, and the et_search view already found is discarded.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tv_msg_count;
      TextView tvMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgCount == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.view_search;
      View viewSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewSearch == null) {
        break missingId;
      }

      return new IncludeTitleSearchRedBinding((RelativeLayout) rootView, etSearch, ivClear,
          rlSearch, tvMsgCount, tvSearch, viewSearch);
    }
    // The local String can share its name with the label, because Java keeps labels in a separate
    // namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

