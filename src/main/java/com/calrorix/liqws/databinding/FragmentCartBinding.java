/*
 * Wraps the view tree of R.layout.fragment_cart in an object that has one final, typed field for
 * each of 27 required child views. Callers either give an inflater to inflate, which builds the
 * tree and hands its root to bind, or give an existing root straight to bind. bind looks up each
 * child id under that root in a fixed order and throws a NullPointerException naming the first id
 * it cannot find. Only when every lookup succeeds does it call the private constructor. The
 * resulting object is read-only: getRoot returns the root ConstraintLayout, and the public fields
 * give the children.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implementing ViewBinding lets code that holds any binding reach the root view through getRoot
 * without knowing this class.
 */
public final class FragmentCartBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to ConstraintLayout. It stays private and is
   * reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox cbAll;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * This field is a plain ConstraintLayout found by id, not a nested binding, so none of its own
   * children are exposed as fields here.
   */
  @NonNull
  public final ConstraintLayout include;

  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final ShapeableImageView ivRight;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewLike;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final MaterialTextView tvBack;

  @NonNull
  public final MaterialTextView tvDeposit;

  @NonNull
  public final MaterialTextView tvNum;

  /**
   * The field is typed as a MaterialButton, so the lookup for this id in bind must find a
   * MaterialButton (or a subclass) to succeed.
   */
  @NonNull
  public final MaterialButton tvPay;

  @NonNull
  public final MaterialTextView tvPrompt;

  @NonNull
  public final MaterialTextView tvPrompt1;

  @NonNull
  public final MaterialTextView tvRight;

  @NonNull
  public final MaterialTextView tvShopping;

  @NonNull
  public final MaterialTextView tvTag1;

  @NonNull
  public final MaterialTextView tvTag2;

  @NonNull
  public final MaterialTextView tvTag3;

  @NonNull
  public final MaterialTextView tvTitle;

  @NonNull
  public final MaterialTextView tvTotal;

  @NonNull
  public final MaterialTextView tvTotalAll;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewStatusBar;

  private FragmentCartBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox cbAll,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout include,
      @NonNull ShapeableImageView ivImg, @NonNull ShapeableImageView ivRight,
      @NonNull LinearLayout llLike, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView recyclerViewLike, @NonNull RelativeLayout rlTop,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull MaterialTextView tvBack, @NonNull MaterialTextView tvDeposit,
      @NonNull MaterialTextView tvNum, @NonNull MaterialButton tvPay,
      @NonNull MaterialTextView tvPrompt, @NonNull MaterialTextView tvPrompt1,
      @NonNull MaterialTextView tvRight, @NonNull MaterialTextView tvShopping,
      @NonNull MaterialTextView tvTag1, @NonNull MaterialTextView tvTag2,
      @NonNull MaterialTextView tvTag3, @NonNull MaterialTextView tvTitle,
      @NonNull MaterialTextView tvTotal, @NonNull MaterialTextView tvTotalAll,
      @NonNull View viewLine, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.cbAll = cbAll;
    this.clBottom = clBottom;
    this.include = include;
    this.ivImg = ivImg;
    this.ivRight = ivRight;
    this.llLike = llLike;
    this.recyclerView = recyclerView;
    this.recyclerViewLike = recyclerViewLike;
    this.rlTop = rlTop;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBack = tvBack;
    this.tvDeposit = tvDeposit;
    this.tvNum = tvNum;
    this.tvPay = tvPay;
    this.tvPrompt = tvPrompt;
    this.tvPrompt1 = tvPrompt1;
    this.tvRight = tvRight;
    this.tvShopping = tvShopping;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.tvTitle = tvTitle;
    this.tvTotal = tvTotal;
    this.tvTotalAll = tvTotalAll;
    this.viewLine = viewLine;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; the root is never replaced after construction.
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is left
    // unattached. The caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. With attach true,
    // LayoutInflater returns the parent rather than the layout root, and bind needs the layout
    // root. Passing parent still lets the inflater build matching layout params for the root.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs. If a child is missing, the exception is thrown
    // after the root is already attached.
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is reported.
    // For example, if cb_all exists but both cl_bottom and include are missing, id is left at
    // R.id.cl_bottom and the error names only that one.
    missingId: {
      id = R.id.cb_all;
      // findChildViewById searches the views under rootView and returns them through an unchecked
      // generic cast. A view of the wrong class under this id therefore fails with a
      // ClassCastException at the assignment, not with the missing-view error below.
      MaterialCheckBox cbAll = ViewBindings.findChildViewById(rootView, id);
      if (cbAll == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.include;
      ConstraintLayout include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ShapeableImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_like;
      RecyclerView recyclerViewLike = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLike == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smart_refresh_layout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_back;
      MaterialTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      MaterialTextView tvDeposit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_num;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      MaterialButton tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      MaterialTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      MaterialTextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_right;
      MaterialTextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_shopping;
      MaterialTextView tvShopping = ViewBindings.findChildViewById(rootView, id);
      if (tvShopping == null) {
        break missingId;
      }

      id = R.id.tv_tag1;
      MaterialTextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = R.id.tv_tag2;
      MaterialTextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = R.id.tv_tag3;
      MaterialTextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total;
      MaterialTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_total_all;
      MaterialTextView tvTotalAll = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAll == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast runs only after every child was found. A root that is not a ConstraintLayout
      // fails here with a ClassCastException.
      return new FragmentCartBinding((ConstraintLayout) rootView, cbAll, clBottom, include, ivImg,
          ivRight, llLike, recyclerView, recyclerViewLike, rlTop, scrollView, smartRefreshLayout,
          tvBack, tvDeposit, tvNum, tvPay, tvPrompt, tvPrompt1, tvRight, tvShopping, tvTag1, tvTag2,
          tvTag3, tvTitle, tvTotal, tvTotalAll, viewLine, viewStatusBar);
    }
    // getResourceName turns the numeric id into its full package:type/name resource string so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, ending with something like
    // the entry name cl_bottom.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
