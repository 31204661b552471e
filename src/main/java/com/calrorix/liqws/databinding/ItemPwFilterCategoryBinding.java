/*
 * Binds item_pw_filter_category: a LinearLayout root, exposed both as rootView and llContent, and
 * one TextView, tvContent. inflate builds the layout and calls bind, which casts the root and then
 * requires tv_content among its descendants.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemPwFilterCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  private ItemPwFilterCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPwFilterCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPwFilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView runs on it after
    // inflation; otherwise the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_pw_filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPwFilterCategoryBinding bind(@NonNull View rootView) {
    // On any missing view, break out and report the id that was last looked up.
    int id;
    missingId: {
      // The cast precedes the lookup, so a root of the wrong type throws ClassCastException rather
      // than the missing-id error.
      LinearLayout ll_content = (LinearLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new ItemPwFilterCategoryBinding((LinearLayout) rootView, ll_content, tvContent);
    }
    // Only reached via the break, when id is R.id.tv_content, the sole lookup in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
