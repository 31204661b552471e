/*
 * Holds typed references to the views of the pay-detail screen, so callers reach them without
 * their own id lookups. Both inflate overloads end in bind, and a caller can also pass an already
 * inflated root to bind directly. bind checks seven views under the root in a fixed order and
 * wraps the included title view in its own binding. It calls the private constructor only after
 * every lookup has succeeded, so each field of a returned instance is non-null. The references are
 * final and set once.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.TimerView;

public final class FragmentPayDetailBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it typed as LinearLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btPay;

  /**
   * Binding object for the view with id include, not the raw view, built by
   * IncludeTitleBinding.bind during bind.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TimerView timerView;

  @NonNull
  public final MaterialTextView tvOrder;

  @NonNull
  public final MaterialTextView tvPayTypeTitle;

  @NonNull
  public final MaterialTextView tvPrice;

  /**
   * Private, so instances come only from bind, which passes the constructor views it has already
   * found.
   */
  private FragmentPayDetailBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btPay,
      @NonNull IncludeTitleBinding include, @NonNull RecyclerView recyclerView,
      @NonNull TimerView timerView, @NonNull MaterialTextView tvOrder,
      @NonNull MaterialTextView tvPayTypeTitle, @NonNull MaterialTextView tvPrice) {
    this.rootView = rootView;
    this.btPay = btPay;
    this.include = include;
    this.recyclerView = recyclerView;
    this.timerView = timerView;
    this.tvOrder = tvOrder;
    this.tvPayTypeTitle = tvPayTypeTitle;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater so it can build layout params for the root while
   * attachToRoot stays false. The root is added by hand only when attachToParent is true, and that
   * case needs a non-null parent or addView throws a NullPointerException.
   */
  @NonNull
  public static FragmentPayDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bt_pay;
      // findChildViewById is generic, so the assignment casts the result: a view with this id but
      // of another class throws ClassCastException instead of taking the missing-id path.
      MaterialButton btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is wrapped as soon as its lookup succeeds, before the remaining views are
      // checked.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.timer_view;
      TimerView timerView = ViewBindings.findChildViewById(rootView, id);
      if (timerView == null) {
        break missingId;
      }

      id = R.id.tv_order;
      MaterialTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_pay_type_title;
      MaterialTextView tvPayTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTypeTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      MaterialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
      // thrown here.
      return new FragmentPayDetailBinding((LinearLayout) rootView, btPay, binding_include,
          recyclerView, timerView, tvOrder, tvPayTypeTitle, tvPrice);
    }
    // id still holds the lookup that failed, and getResourceName turns it into package:type/name
    // form, so a missing tv_price yields a message ending in id/tv_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
