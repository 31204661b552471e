/*
 * Holds typed references to the views of the javascript fragment layout, including a nested
 * binding for its included title layout. inflate builds the layout and passes its root to bind.
 * bind searches for each id under the root in order and throws, naming the first one absent.
 * clContentOut is never looked up: it is the root itself cast to ConstraintLayout, so it and
 * getRoot give the same object.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.TouchInterceptRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentJavascriptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clContentOut;

  /**
   * A binding object rather than a view. The views inside the included layout are reached through
   * its own fields.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final LinearLayout llBottomProduct;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as TouchInterceptRecyclerView, so the view at recycler_view must be that class or a
   * subclass.
   */
  @NonNull
  public final TouchInterceptRecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabsContainer;

  /**
   * Shares its type with tabsContainer, so their constructor positions must stay in step or the
   * two fields swap silently.
   */
  @NonNull
  public final TabLayout tabsContainerS;

  @NonNull
  public final MaterialTextView tvNodata;

  private FragmentJavascriptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clContentOut,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivBg,
      @NonNull LinearLayout llBottomProduct, @NonNull NestedScrollView nestedScrollView,
      @NonNull TouchInterceptRecyclerView recyclerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TabLayout tabsContainer,
      @NonNull TabLayout tabsContainerS, @NonNull MaterialTextView tvNodata) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clContentOut = clContentOut;
    this.include = include;
    this.ivBg = ivBg;
    this.llBottomProduct = llBottomProduct;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabsContainer = tabsContainer;
    this.tabsContainerS = tabsContainerS;
    this.tvNodata = tvNodata;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJavascriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJavascriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's own root rather than the parent. The
    // parent only supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_javascript, parent, false);
    // A true flag with a null parent throws in addView before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJavascriptBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id still in "id" for the error message.
    int id;
    // The first id that is not found breaks out. Every lookup after it is skipped, and id keeps
    // that value for the error message.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // No lookup happens for this field; the root view is used directly. The cast runs here,
      // before the remaining lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException even when views are also missing.
      ConstraintLayout clContentOut = (ConstraintLayout) rootView;

      id = R.id.include;
      // Found as a plain View, since only its presence is checked here.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Called immediately, so whatever this nested bind throws surfaces before iv_bg and the
      // later ids are searched.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom_product;
      LinearLayout llBottomProduct = ViewBindings.findChildViewById(rootView, id);
      if (llBottomProduct == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      TouchInterceptRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tabs_container_s;
      TabLayout tabsContainerS = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainerS == null) {
        break missingId;
      }

      id = R.id.tv_nodata;
      MaterialTextView tvNodata = ViewBindings.findChildViewById(rootView, id);
      if (tvNodata == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once as clContentOut.
      return new FragmentJavascriptBinding((ConstraintLayout) rootView, clContent, clContentOut,
          binding_include, ivBg, llBottomProduct, nestedScrollView, recyclerView, smartRefreshLayout,
          tabsContainer, tabsContainerS, tvNodata);
    }
    // Converts the int id into its full resource name so the exception identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
