/*
 * Binds the holder_header_store_selection_message_search_bar layout, a ConstraintLayout root with
 * four MaterialTextViews and a plain View under view_status_bar. inflate creates the tree, and
 * bind looks up the five children in a fixed order. It returns a binding with final references to
 * each, or throws at the first one missing. getRoot returns the ConstraintLayout itself for the
 * caller to display or attach.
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

public final class HolderHeaderStoreSelectionMessageSearchBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView ivTopBack;

  @NonNull
  public final MaterialTextView tvSearch;

  @NonNull
  public final MaterialTextView tvTopLeft;

  @NonNull
  public final MaterialTextView tvTopRight;

  /**
   * Held as a plain View, so a view of any class under view_status_bar satisfies the lookup; only
   * its presence is required.
   */
  @NonNull
  public final View viewStatusBar;

  private HolderHeaderStoreSelectionMessageSearchBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView ivTopBack, @NonNull MaterialTextView tvSearch,
      @NonNull MaterialTextView tvTopLeft, @NonNull MaterialTextView tvTopRight,
      @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.ivTopBack = ivTopBack;
    this.tvSearch = tvSearch;
    this.tvTopLeft = tvTopLeft;
    this.tvTopRight = tvTopRight;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderHeaderStoreSelectionMessageSearchBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderHeaderStoreSelectionMessageSearchBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated root, not parent; when attachToParent is true the
    // next line adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.holder_header_store_selection_message_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderHeaderStoreSelectionMessageSearchBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id changes before each lookup, so a break leaves it at the missing child; a layout lacking
    // tv_top_left reports that id, and tv_top_right and view_status_bar are not searched.
    missingId: {
      id = R.id.iv_top_back;
      MaterialTextView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      MaterialTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_top_left;
      MaterialTextView tvTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLeft == null) {
        break missingId;
      }

      id = R.id.tv_top_right;
      MaterialTextView tvTopRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopRight == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      return new HolderHeaderStoreSelectionMessageSearchBarBinding((ConstraintLayout) rootView,
          ivTopBack, tvSearch, tvTopLeft, tvTopRight, viewStatusBar);
    }
    // getResourceName expands the numeric id into a full resource name, so the
    // NullPointerException message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
