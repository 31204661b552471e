/*
 * Gives typed access to the o2o_fragment_message layout: a RelativeLayout root holding an included
 * title block and six TextViews, named in pairs such as tvCapital and tvCapitalNum. The inflate
 * overloads build the tree and delegate to bind, which looks up each id in turn, wraps the
 * included block in an IncludeTitleBinding and returns the binding only when every view is
 * present; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oFragmentMessageBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the view with id include; the title block's children are reached through
   * it.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final TextView tvCapital;

  @NonNull
  public final TextView tvCapitalNum;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvLogisticsNum;

  @NonNull
  public final TextView tvNotifications;

  @NonNull
  public final TextView tvNotificationsNum;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private O2oFragmentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull TextView tvCapital,
      @NonNull TextView tvCapitalNum, @NonNull TextView tvLogistics,
      @NonNull TextView tvLogisticsNum, @NonNull TextView tvNotifications,
      @NonNull TextView tvNotificationsNum) {
    this.rootView = rootView;
    this.include = include;
    this.tvCapital = tvCapital;
    this.tvCapitalNum = tvCapitalNum;
    this.tvLogistics = tvLogistics;
    this.tvLogisticsNum = tvLogisticsNum;
    this.tvNotifications = tvNotifications;
    this.tvNotificationsNum = tvNotificationsNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root is left detached and has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means the root is attached at most once; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.o2o_fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentMessageBinding bind(@NonNull View rootView) {
    // The first missing view ends the lookups; its id is reported below.
    int id;
    // id is assigned before each lookup, in the order include, tv_capital, tv_capital_num,
    // tv_logistics, tv_logistics_num, tv_notifications, tv_notifications_num; if tv_capital_num
    // and tv_logistics were both absent, tv_capital_num would be named.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.tv_capital;
      TextView tvCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvCapital == null) {
        break missingId;
      }

      id = R.id.tv_capital_num;
      TextView tvCapitalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalNum == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_logistics_num;
      TextView tvLogisticsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsNum == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      TextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notifications_num;
      TextView tvNotificationsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsNum == null) {
        break missingId;
      }

      return new O2oFragmentMessageBinding((RelativeLayout) rootView, binding_include, tvCapital,
          tvCapitalNum, tvLogistics, tvLogisticsNum, tvNotifications, tvNotificationsNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
