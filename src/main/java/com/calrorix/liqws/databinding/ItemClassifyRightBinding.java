/*
 * Wraps the item_classify_right layout so callers get its root, the nested footer binding and the
 * goods list without repeated lookups. Both inflate overloads build the view tree and pass it to
 * bind, which looks up each child by id and builds the object, or throws if a child is absent.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class ItemClassifyRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutDefaultFootBinding layoutDefaultFoot;

  @NonNull
  public final RecyclerView rvClassifyGoods;

  private ItemClassifyRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutDefaultFootBinding layoutDefaultFoot,
      @NonNull RecyclerView rvClassifyGoods) {
    this.rootView = rootView;
    this.layoutDefaultFoot = layoutDefaultFoot;
    this.rvClassifyGoods = rvClassifyGoods;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClassifyRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClassifyRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent, if given, only supplies layout params.
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_classify_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClassifyRightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block with id still holding that lookup's id, so the
    // exception below names the first missing view. For example, a found footer but no list leaves
    // id at R.id.rv_classify_goods.
    missingId: {
      id = R.id.layout_default_foot;
      View layoutDefaultFoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefaultFoot == null) {
        break missingId;
      }
      // The footer is an included layout, so the found view is wrapped in its own binding type
      // instead of being kept as a plain View.
      LayoutDefaultFootBinding binding_layoutDefaultFoot = LayoutDefaultFootBinding.bind(layoutDefaultFoot);

      id = R.id.rv_classify_goods;
      RecyclerView rvClassifyGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvClassifyGoods == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind needs a ConstraintLayout root; any other
      // type fails here with a ClassCastException.
      return new ItemClassifyRightBinding((ConstraintLayout) rootView, binding_layoutDefaultFoot,
          rvClassifyGoods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
