/*
 * Binds the views of the fragment_deposit_detail layout to typed final fields, so callers reach
 * them without their own lookups. Both inflate overloads build the layout and pass its root to
 * bind. bind looks up each required child by ID in a fixed order and wraps the included title in
 * an IncludeTitleBinding. It builds the instance only after every lookup has found a view. If any
 * child is absent, bind throws a NullPointerException naming the first missing ID, so a partial
 * binding is never returned; getRoot hands back the RelativeLayout that bind received.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class FragmentDepositDetailBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. Its type is fixed by the cast in bind, so a layout whose root
   * is not a RelativeLayout fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * Holds a nested binding rather than a raw view; its own children are reached through it, not
   * through fields of this class.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNums;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPrompt1;

  @NonNull
  public final TextView tvPrompt2;

  private FragmentDepositDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCommit,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llNum, @NonNull RelativeLayout rlContent, @NonNull TextView tvAdd,
      @NonNull TextView tvLogistics, @NonNull TextView tvMinus, @NonNull TextView tvName,
      @NonNull TextView tvNum, @NonNull TextView tvNums, @NonNull TextView tvPrice,
      @NonNull TextView tvPrompt, @NonNull TextView tvPrompt1, @NonNull TextView tvPrompt2) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.include = include;
    this.ivIcon = ivIcon;
    this.llNum = llNum;
    this.rlContent = rlContent;
    this.tvAdd = tvAdd;
    this.tvLogistics = tvLogistics;
    this.tvMinus = tvMinus;
    this.tvName = tvName;
    this.tvNum = tvNum;
    this.tvNums = tvNums;
    this.tvPrice = tvPrice;
    this.tvPrompt = tvPrompt;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: nothing is attached, and LayoutInflater does not apply the
   * root's XML layout_ attributes against any container.
   */
  @NonNull
  public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepositDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never lets the inflater attach, because with attach set to true it would return
    // the parent instead of the layout root. The root is added by hand when asked, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_deposit_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDepositDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so after a break id still names the lookup
    // that failed. The labeled block sends every failure to the single throw below.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The include view is wrapped as soon as it is found, before the later lookups run. Only its
      // presence is checked here.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_logistics;
      TextView tvLogistics = ViewBindings.findChildViewById(rootView, id);
      if (tvLogistics == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_nums;
      TextView tvNums = ViewBindings.findChildViewById(rootView, id);
      if (tvNums == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      TextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      id = R.id.tv_prompt2;
      TextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view. The cast is the single place where the
      // root's type is checked.
      return new FragmentDepositDetailBinding((RelativeLayout) rootView, btnCommit, binding_include,
          ivIcon, llNum, rlContent, tvAdd, tvLogistics, tvMinus, tvName, tvNum, tvNums, tvPrice,
          tvPrompt, tvPrompt1, tvPrompt2);
    }
    // Turns the int ID that failed into its resource name, so a missing tv_price is reported as a
    // string of the form package:id/tv_price rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
