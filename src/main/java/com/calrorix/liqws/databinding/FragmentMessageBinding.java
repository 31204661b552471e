/*
 * Gives typed access to the views of the fragment_message layout: a RelativeLayout root that holds
 * a title section and three pairs of text views. Callers can inflate the layout through either
 * inflate overload, or pass an already inflated root to bind. Both paths end in bind, which looks
 * up each view by id, wraps the title section in IncludeTitleBinding, and builds the holder
 * through the private constructor. The fields are final and point only at views inside the tree
 * returned by getRoot.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentMessageBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which narrows
   * the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the view with id include. It is built by IncludeTitleBinding.bind rather
   * than stored as a bare View.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final MaterialTextView tvCapital;

  @NonNull
  public final MaterialTextView tvCapitalNum;

  @NonNull
  public final MaterialTextView tvLogistics;

  @NonNull
  public final MaterialTextView tvLogisticsNum;

  @NonNull
  public final MaterialTextView tvNotifications;

  @NonNull
  public final MaterialTextView tvNotificationsNum;

  /**
   * Private, so every instance comes from bind, which has already confirmed that each argument was
   * found.
   */
  private FragmentMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull MaterialTextView tvCapital,
      @NonNull MaterialTextView tvCapitalNum, @NonNull MaterialTextView tvLogistics,
      @NonNull MaterialTextView tvLogisticsNum, @NonNull MaterialTextView tvNotifications,
      @NonNull MaterialTextView tvNotificationsNum) {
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
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params for the root, and
    // attaching is done by hand below. If attachToParent is true, parent must not be null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include;
      // Searches the views under rootView. The lookups run in field order, so if tv_capital and
      // tv_logistics were both absent, the error would name only tv_capital.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.tv_capital;
      MaterialTextView tvCapital = ViewBindings.findChildViewById(rootView, id);
      if (tvCapital == null) {
        break missingId;
      }

      id = R.id.tv_capital_num;
      MaterialTextView tvCapitalNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCapitalNum == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      MaterialTextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_logistics_num;
      MaterialTextView tvLogisticsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLogisticsNum == null) {
        break missingId;
      }

      id = R.id.tv_notifications;
      MaterialTextView tvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (tvNotifications == null) {
        break missingId;
      }

      id = R.id.tv_notifications_num;
      MaterialTextView tvNotificationsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotificationsNum == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; a root of any other type
      // throws ClassCastException here.
      return new FragmentMessageBinding((RelativeLayout) rootView, binding_include, tvCapital,
          tvCapitalNum, tvLogistics, tvLogisticsNum, tvNotifications, tvNotificationsNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
