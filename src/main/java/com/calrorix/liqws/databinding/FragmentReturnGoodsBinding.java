/*
 * Binds the views of the fragment_return_goods layout to typed final fields. The layout holds a
 * submit button, a RadioGroup and two RadioButtons, a title bound through IncludeTitleBinding, a
 * RecyclerView, an order-number row, quantity controls and an editable message field. The inflate
 * overloads produce the root and delegate to bind. bind looks up all twenty-two required children
 * by ID in a fixed order and constructs the binding only when every one is present. Otherwise it
 * throws a NullPointerException naming the first missing ID. Unlike the other bindings here, the
 * root is a LinearLayout, which getRoot returns.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class FragmentReturnGoodsBinding implements ViewBinding {
  /**
   * Available only via getRoot. bind casts its argument to LinearLayout, so a root of another type
   * fails with a ClassCastException once the lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCommit;

  /**
   * cbExpress and cbStore are bound separately from rgReturnGoodsType. Each is a field of its own,
   * whatever their nesting in the layout.
   */
  @NonNull
  public final RadioButton cbExpress;

  @NonNull
  public final RadioButton cbStore;

  /**
   * A nested binding for the title layout rather than a raw view; its inner widgets are reached
   * through it.
   */
  @NonNull
  public final IncludeTitleBinding include;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgReturnGoodsType;

  @NonNull
  public final RelativeLayout rlOrderNumber;

  @NonNull
  public final TextView tvAdd;

  /**
   * Typed as EditText despite the tv prefix, so callers can read and change its editable text
   * directly.
   */
  @NonNull
  public final EditText tvMessageBusiness;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNums;

  @NonNull
  public final TextView tvOrderNumber;

  @NonNull
  public final TextView tvOrderTime;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final TextView tvStoreAddress;

  @NonNull
  public final TextView tvWordsNumBusiness;

  private FragmentReturnGoodsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCommit,
      @NonNull RadioButton cbExpress, @NonNull RadioButton cbStore,
      @NonNull IncludeTitleBinding include, @NonNull ImageView ivIcon1, @NonNull ImageView ivIcon2,
      @NonNull ImageView ivIcon3, @NonNull LinearLayout llNum, @NonNull RecyclerView recyclerView,
      @NonNull RadioGroup rgReturnGoodsType, @NonNull RelativeLayout rlOrderNumber,
      @NonNull TextView tvAdd, @NonNull EditText tvMessageBusiness, @NonNull TextView tvMinus,
      @NonNull TextView tvNum, @NonNull TextView tvNums, @NonNull TextView tvOrderNumber,
      @NonNull TextView tvOrderTime, @NonNull TextView tvReason, @NonNull TextView tvSelect,
      @NonNull TextView tvStoreAddress, @NonNull TextView tvWordsNumBusiness) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.cbExpress = cbExpress;
    this.cbStore = cbStore;
    this.include = include;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.llNum = llNum;
    this.recyclerView = recyclerView;
    this.rgReturnGoodsType = rgReturnGoodsType;
    this.rlOrderNumber = rlOrderNumber;
    this.tvAdd = tvAdd;
    this.tvMessageBusiness = tvMessageBusiness;
    this.tvMinus = tvMinus;
    this.tvNum = tvNum;
    this.tvNums = tvNums;
    this.tvOrderNumber = tvOrderNumber;
    this.tvOrderTime = tvOrderTime;
    this.tvReason = tvReason;
    this.tvSelect = tvSelect;
    this.tvStoreAddress = tvStoreAddress;
    this.tvWordsNumBusiness = tvWordsNumBusiness;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReturnGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's layout_ attributes are not
    // applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReturnGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because attaching would make it return the parent
    // rather than the layout root. When attachToParent is true the root is added explicitly, so
    // bind always receives the root itself.
    View root = inflater.inflate(R.layout.fragment_return_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReturnGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its ID in id before the lookup, so a break leaves id holding exactly the
    // ID that failed. The labeled block funnels all twenty-two failure paths to one throw.
    missingId: {
      id = R.id.btn_commit;
      Button btnCommit = ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.cb_express;
      RadioButton cbExpress = ViewBindings.findChildViewById(rootView, id);
      if (cbExpress == null) {
        break missingId;
      }

      id = R.id.cb_store;
      RadioButton cbStore = ViewBindings.findChildViewById(rootView, id);
      if (cbStore == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Wrapped as soon as it is found and before the icon lookups. bind checks only that the
      // include view exists.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      id = R.id.iv_icon1;
      ImageView ivIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.iv_icon2;
      ImageView ivIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.iv_icon3;
      ImageView ivIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rg_return_goods_type;
      RadioGroup rgReturnGoodsType = ViewBindings.findChildViewById(rootView, id);
      if (rgReturnGoodsType == null) {
        break missingId;
      }

      id = R.id.rl_order_number;
      RelativeLayout rlOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_message_business;
      // The generic return type of findChildViewById gives the EditText type here without a
      // runtime class check.
      EditText tvMessageBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageBusiness == null) {
        break missingId;
      }

      id = R.id.tv_minus;
      TextView tvMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvMinus == null) {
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

      id = R.id.tv_order_number;
      TextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_order_time;
      TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderTime == null) {
        break missingId;
      }

      id = R.id.tv_reason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.tv_store_address;
      TextView tvStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreAddress == null) {
        break missingId;
      }

      id = R.id.tv_words_num_business;
      TextView tvWordsNumBusiness = ViewBindings.findChildViewById(rootView, id);
      if (tvWordsNumBusiness == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view. The LinearLayout cast is the
      // single point where the root's type is checked.
      return new FragmentReturnGoodsBinding((LinearLayout) rootView, btnCommit, cbExpress, cbStore,
          binding_include, ivIcon1, ivIcon2, ivIcon3, llNum, recyclerView, rgReturnGoodsType,
          rlOrderNumber, tvAdd, tvMessageBusiness, tvMinus, tvNum, tvNums, tvOrderNumber,
          tvOrderTime, tvReason, tvSelect, tvStoreAddress, tvWordsNumBusiness);
    }
    // Maps the int ID of the failed lookup back to its resource name. A missing tv_reason, for
    // example, gives "Missing required view with ID: " plus a name of the form
    // package:id/tv_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
