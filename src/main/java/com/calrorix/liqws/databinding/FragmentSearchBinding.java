/*
 * Wraps a view tree inflated from R.layout.fragment_search and keeps typed references to six of
 * its views, one of which is an IncludeTitleSearchBinding over the view with id include. The
 * inflate methods build the tree and then call bind, and bind can also take a tree inflated
 * elsewhere. bind finds every view before the private constructor runs, so an instance always has
 * all of its fields set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final IncludeTitleSearchBinding include;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final MaterialTextView tvDelete;

  @NonNull
  public final MaterialTextView tvHot;

  @NonNull
  public final View viewBellow;

  private FragmentSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull IncludeTitleSearchBinding include,
      @NonNull RecyclerView recyclerViewHistory, @NonNull MaterialTextView tvDelete,
      @NonNull MaterialTextView tvHot, @NonNull View viewBellow) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.include = include;
    this.recyclerViewHistory = recyclerViewHistory;
    this.tvDelete = tvDelete;
    this.tvHot = tvHot;
    this.viewBellow = viewBellow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout root rather than the
    // parent. When attachToParent is true the root is added on the next lines, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was not
    // found.
    missingId: {
      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The nested binding is built as soon as include is found, before the remaining lookups run.
      IncludeTitleSearchBinding binding_include = IncludeTitleSearchBinding.bind(include);

      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      MaterialTextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      id = R.id.view_bellow;
      View viewBellow = ViewBindings.findChildViewById(rootView, id);
      if (viewBellow == null) {
        break missingId;
      }

      // Throws ClassCastException unless rootView is a RelativeLayout.
      return new FragmentSearchBinding((RelativeLayout) rootView, flexboxLayout, binding_include,
          recyclerViewHistory, tvDelete, tvHot, viewBellow);
    }
    // Resolves the failing id to a name of the form package:id/tv_delete when tv_delete is the
    // first missing view, and puts that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
