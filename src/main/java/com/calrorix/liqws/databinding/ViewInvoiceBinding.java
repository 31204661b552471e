/*
 * Binds the view_invoice layout to typed fields for its RelativeLayout root and eleven named
 * children of mixed widget types, including a RecyclerView and a SwipeRefreshLayout. inflate
 * inflates the layout and optionally attaches it, then hands the root to bind. bind is the single
 * place that checks every child exists and has the expected type. The binding only holds
 * references and changes none of the views.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ViewInvoiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnApply;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final CheckBox cbTop;

  @NonNull
  public final ImageView ivNodata;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCb;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvBottom;

  @NonNull
  public final TextView tvNum;

  /**
   * Declared as plain View, so bind accepts any widget type under view_top; this is the only field
   * that is checked for existence and not for type.
   */
  @NonNull
  public final View viewTop;

  /**
   * Private: instances come only from bind, which makes sure every argument is non-null.
   */
  private ViewInvoiceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnApply,
      @NonNull Button btnCancel, @NonNull CheckBox cbTop, @NonNull ImageView ivNodata,
      @NonNull LinearLayout llBottom, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCb, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView tvBottom, @NonNull TextView tvNum, @NonNull View viewTop) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.cbTop = cbTop;
    this.ivNodata = ivNodata;
    this.llBottom = llBottom;
    this.recyclerView = recyclerView;
    this.rlCb = rlCb;
    this.swipeContainer = swipeContainer;
    this.tvBottom = tvBottom;
    this.tvNum = tvNum;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater; attachment happens manually below,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInvoiceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported by ID.
    int id;
    missingId: {
      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cb_top;
      CheckBox cbTop = ViewBindings.findChildViewById(rootView, id);
      if (cbTop == null) {
        break missingId;
      }

      id = R.id.iv_nodata;
      ImageView ivNodata = ViewBindings.findChildViewById(rootView, id);
      if (ivNodata == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // RecyclerView and SwipeRefreshLayout are AndroidX classes, so the layout must use those
      // classes or subclasses of them for these typed lookups to pass.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_cb;
      RelativeLayout rlCb = ViewBindings.findChildViewById(rootView, id);
      if (rlCb == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups pass. A missing child therefore is always
      // reported by ID, and a wrong root type shows up as a ClassCastException only when every
      // child is present.
      return new ViewInvoiceBinding((RelativeLayout) rootView, btnApply, btnCancel, cbTop,
          ivNodata, llBottom, recyclerView, rlCb, swipeContainer, tvBottom, tvNum, viewTop);
    }
    // id holds the last ID tried, which is the one that failed. getResourceName turns it into a
    // package:type/name string and throws Resources.NotFoundException if these resources do not
    // know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
