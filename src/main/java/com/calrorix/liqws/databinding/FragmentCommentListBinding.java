/*
 * Binds the fragment_comment_list layout. inflate builds the tree and passes its root to bind,
 * which looks up eleven children by ID in a fixed order and wraps the included title layout in an
 * IncludeTitleBinding. It then hands all of them, with the root cast to RelativeLayout, to the
 * private constructor. The first lookup that finds nothing ends the search and throws, so any
 * returned binding has every field set.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentCommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxProduct;

  /**
   * Holds the binding of the included title layout, not the view found under include_title.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ShapeableImageView ivFold;

  /**
   * Despite the ll prefix this is a RelativeLayout, and bind assigns the lookup result to that
   * type, so the ll_flexbox element must be one or the assignment throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llFlexbox;

  @NonNull
  public final LinearLayout llTabsContainer;

  @NonNull
  public final LinearLayout llTop;

  /**
   * A ViewPager2 sitting beside the tabsContainer TabLayout; this class only exposes both and does
   * not link them to each other.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabsContainer;

  @NonNull
  public final MaterialTextView tvAll;

  @NonNull
  public final MaterialTextView tvNew;

  @NonNull
  public final MaterialTextView tvPhoto;

  /**
   * Private so instances come only from bind, after all eleven lookups have returned non-null
   * views.
   */
  private FragmentCommentListBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout flexboxProduct, @NonNull IncludeTitleBinding includeTitle,
      @NonNull ShapeableImageView ivFold, @NonNull RelativeLayout llFlexbox,
      @NonNull LinearLayout llTabsContainer, @NonNull LinearLayout llTop, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabsContainer, @NonNull MaterialTextView tvAll,
      @NonNull MaterialTextView tvNew, @NonNull MaterialTextView tvPhoto) {
    this.rootView = rootView;
    this.flexboxProduct = flexboxProduct;
    this.includeTitle = includeTitle;
    this.ivFold = ivFold;
    this.llFlexbox = llFlexbox;
    this.llTabsContainer = llTabsContainer;
    this.llTop = llTop;
    this.pager = pager;
    this.tabsContainer = tabsContainer;
    this.tvAll = tvAll;
    this.tvNew = tvNew;
    this.tvPhoto = tvPhoto;
  }

  /**
   * Narrows ViewBinding.getRoot to RelativeLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static FragmentCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it; attaching happens through
    // addView below, before bind runs, so a missing view throws after the root is already in
    // parent.
    View root = inflater.inflate(R.layout.fragment_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentListBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its resource name.
    int id;
    missingId: {
      id = R.id.flexbox_product;
      FlexboxLayout flexboxProduct = ViewBindings.findChildViewById(rootView, id);
      if (flexboxProduct == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built right after the include's root is found; the title's inner views are handled by
      // IncludeTitleBinding.bind, not by the checks here.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_fold;
      ShapeableImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.ll_flexbox;
      RelativeLayout llFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (llFlexbox == null) {
        break missingId;
      }

      id = R.id.ll_tabs_container;
      LinearLayout llTabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabsContainer == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs_container;
      TabLayout tabsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsContainer == null) {
        break missingId;
      }

      id = R.id.tv_all;
      MaterialTextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_new;
      MaterialTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_photo;
      MaterialTextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed.
      return new FragmentCommentListBinding((RelativeLayout) rootView, flexboxProduct,
          binding_includeTitle, ivFold, llFlexbox, llTabsContainer, llTop, pager, tabsContainer,
          tvAll, tvNew, tvPhoto);
    }
    // Reached only through a break; the message shows the name in package:type/name form, e.g.
    // com.calrorix.liqws:id/pager.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException even though nothing was dereferenced, so a caller recovering
    // from a layout mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
