/*
 * Binds the pay-result layout: a root RelativeLayout, an included title wrapped in
 * IncludeTitleBinding, an image view, a list and two text views. The inflate overloads and a
 * direct call to bind all reach the private constructor through bind. bind returns an instance
 * only when all five lookups succeed, and throws naming the first missing id otherwise.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentPayResultBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout, which holds because bind casts the root to that
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding of the included title, not the view found under the id include.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialTextView tvIcon;

  @NonNull
  public final MaterialTextView tvOrder;

  private FragmentPayResultBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include, @NonNull ShapeableImageView ivIcon,
      @NonNull RecyclerView recyclerView, @NonNull MaterialTextView tvIcon,
      @NonNull MaterialTextView tvOrder) {
    this.rootView = rootView;
    this.include = include;
    this.ivIcon = ivIcon;
    this.recyclerView = recyclerView;
    this.tvIcon = tvIcon;
    this.tvOrder = tvOrder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens only through addView when
    // attachToParent is true, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the id of the first missing view.
    int id;
    // The lookup order is include, iv_icon, recycler_view, tv_icon, tv_order. If both iv_icon and
    // tv_order are absent, the message names iv_icon, because it is checked first.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped immediately, so the title binding exists before the remaining lookups run.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_icon;
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_icon;
      MaterialTextView tvIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvIcon == null) {
        break missingId;
      }

      id = R.id.tv_order;
      MaterialTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      // Reached only when all five lookups are non-null. The root must be a RelativeLayout or the
      // cast throws.
      return new FragmentPayResultBinding((RelativeLayout) rootView, binding_include, ivIcon,
          recyclerView, tvIcon, tvOrder);
    }
    // Converts the last id tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
