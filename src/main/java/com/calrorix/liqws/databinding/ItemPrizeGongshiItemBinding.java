/*
 * Binds item_prize_gongshi_item, a RelativeLayout root holding two TextViews, tvLeft and tvRight.
 * inflate builds the layout and passes it to bind, which looks up the two text views in order and
 * throws on the first one missing, so a layout lacking both reports only tv_left.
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

public final class ItemPrizeGongshiItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  private ItemPrizeGongshiItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlContent, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPrizeGongshiItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPrizeGongshiItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_prize_gongshi_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrizeGongshiItemBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a RelativeLayout, before any child lookup
    // runs.
    RelativeLayout ll_content = (RelativeLayout) rootView;

    int id = R.id.tv_left;
    TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
    if (tvLeft == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // id is reused so that the error below names tv_right rather than tv_left.
    id = R.id.tv_right;
    TextView tvRight = ViewBindings.findChildViewById(rootView, id);
    if (tvRight == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, once as rootView and once as rlContent.
    return new ItemPrizeGongshiItemBinding((RelativeLayout) rootView, ll_content, tvLeft, tvRight);
  }
}
