/*
 * Holds direct references to the views of the item_order_detail layout, so callers can read and
 * update them without repeated id lookups. Either inflate overload loads the layout and hands its
 * root to bind, while bind on its own can wrap a view tree that already exists. bind resolves
 * every child by id and stops with the name of the first id it cannot find. Only after every
 * lookup succeeds does it run the private constructor. An instance keeps no state beyond these
 * view references.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class ItemOrderDetailBinding implements ViewBinding {
  /**
   * Root of the wrapped tree. bind casts the view it receives to LinearLayout before storing it
   * here, and getRoot hands it back unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every public field below are set once in the constructor and are never null, because
   * bind returns an instance only after all its lookups succeed.
   */
  @NonNull
  public final LinearLayout llDeposit;

  @NonNull
  public final LinearLayout llFreight;

  @NonNull
  public final LinearLayout llPackFee;

  @NonNull
  public final LinearLayout llPredictSendTime;

  @NonNull
  public final LinearLayout llProductPrice;

  @NonNull
  public final LinearLayout llPromotion;

  @NonNull
  public final LinearLayout llRedeemCardPrice;

  @NonNull
  public final LinearLayout llStoreType;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlManjian;

  @NonNull
  public final MaterialTextView tvActiveName;

  @NonNull
  public final MaterialTextView tvDepositPrice;

  @NonNull
  public final MaterialTextView tvFreight;

  @NonNull
  public final MaterialTextView tvFreightPrompt;

  @NonNull
  public final MaterialTextView tvFreightPromptExplain;

  @NonNull
  public final MaterialTextView tvNum;

  @NonNull
  public final MaterialTextView tvPackFee;

  @NonNull
  public final MaterialTextView tvPackFeePrice;

  @NonNull
  public final MaterialTextView tvParcelIndex;

  @NonNull
  public final MaterialTextView tvPredictSendTime;

  @NonNull
  public final MaterialTextView tvProductPrice;

  @NonNull
  public final MaterialTextView tvPromotion;

  @NonNull
  public final MaterialTextView tvRedeemCardPrice;

  @NonNull
  public final MaterialTextView tvSelfSupport;

  @NonNull
  public final MaterialTextView tvStoreTips;

  @NonNull
  public final MaterialTextView tvSubtotal;

  @NonNull
  public final MaterialTextView tvTop;

  /**
   * Typed as plain View, so bind accepts any view class under view_line and callers get only View
   * methods on it.
   */
  @NonNull
  public final View viewLine;

  private ItemOrderDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDeposit,
      @NonNull LinearLayout llFreight, @NonNull LinearLayout llPackFee,
      @NonNull LinearLayout llPredictSendTime, @NonNull LinearLayout llProductPrice,
      @NonNull LinearLayout llPromotion, @NonNull LinearLayout llRedeemCardPrice,
      @NonNull LinearLayout llStoreType, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlManjian, @NonNull MaterialTextView tvActiveName,
      @NonNull MaterialTextView tvDepositPrice, @NonNull MaterialTextView tvFreight,
      @NonNull MaterialTextView tvFreightPrompt, @NonNull MaterialTextView tvFreightPromptExplain,
      @NonNull MaterialTextView tvNum, @NonNull MaterialTextView tvPackFee,
      @NonNull MaterialTextView tvPackFeePrice, @NonNull MaterialTextView tvParcelIndex,
      @NonNull MaterialTextView tvPredictSendTime, @NonNull MaterialTextView tvProductPrice,
      @NonNull MaterialTextView tvPromotion, @NonNull MaterialTextView tvRedeemCardPrice,
      @NonNull MaterialTextView tvSelfSupport, @NonNull MaterialTextView tvStoreTips,
      @NonNull MaterialTextView tvSubtotal, @NonNull MaterialTextView tvTop, @NonNull View viewLine) {
    this.rootView = rootView;
    this.llDeposit = llDeposit;
    this.llFreight = llFreight;
    this.llPackFee = llPackFee;
    this.llPredictSendTime = llPredictSendTime;
    this.llProductPrice = llProductPrice;
    this.llPromotion = llPromotion;
    this.llRedeemCardPrice = llRedeemCardPrice;
    this.llStoreType = llStoreType;
    this.recyclerView = recyclerView;
    this.rlManjian = rlManjian;
    this.tvActiveName = tvActiveName;
    this.tvDepositPrice = tvDepositPrice;
    this.tvFreight = tvFreight;
    this.tvFreightPrompt = tvFreightPrompt;
    this.tvFreightPromptExplain = tvFreightPromptExplain;
    this.tvNum = tvNum;
    this.tvPackFee = tvPackFee;
    this.tvPackFeePrice = tvPackFeePrice;
    this.tvParcelIndex = tvParcelIndex;
    this.tvPredictSendTime = tvPredictSendTime;
    this.tvProductPrice = tvProductPrice;
    this.tvPromotion = tvPromotion;
    this.tvRedeemCardPrice = tvRedeemCardPrice;
    this.tvSelfSupport = tvSelfSupport;
    this.tvStoreTips = tvStoreTips;
    this.tvSubtotal = tvSubtotal;
    this.tvTop = tvTop;
    this.viewLine = viewLine;
  }

  /**
   * Narrows the View return of ViewBinding.getRoot to LinearLayout, the type bind cast the root
   * to, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_ attributes are dropped until something adds it to a parent.
   */
  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attach is false because
    // attaching here would make inflate return the parent rather than the layout root, and bind
    // needs the layout root.
    View root = inflater.inflate(R.layout.item_order_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. Attaching happens after inflation, so bind still receives the layout
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still readable after a break; it
    // always holds the id being looked up at the moment a lookup fails.
    int id;
    // Each lookup that returns null breaks out of this block, and the success path returns from
    // inside it, so the lines after the block run only when some view is missing.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so only one missing id is ever
      // reported. For example, if ll_deposit and ll_freight are found but ll_pack_fee is not, id
      // still equals R.id.ll_pack_fee when the break leaves the block.
      id = R.id.ll_deposit;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches.
      LinearLayout llDeposit = ViewBindings.findChildViewById(rootView, id);
      if (llDeposit == null) {
        break missingId;
      }

      id = R.id.ll_freight;
      LinearLayout llFreight = ViewBindings.findChildViewById(rootView, id);
      if (llFreight == null) {
        break missingId;
      }

      id = R.id.ll_pack_fee;
      LinearLayout llPackFee = ViewBindings.findChildViewById(rootView, id);
      if (llPackFee == null) {
        break missingId;
      }

      id = R.id.ll_predict_send_time;
      LinearLayout llPredictSendTime = ViewBindings.findChildViewById(rootView, id);
      if (llPredictSendTime == null) {
        break missingId;
      }

      id = R.id.ll_product_price;
      LinearLayout llProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (llProductPrice == null) {
        break missingId;
      }

      id = R.id.ll_promotion;
      LinearLayout llPromotion = ViewBindings.findChildViewById(rootView, id);
      if (llPromotion == null) {
        break missingId;
      }

      id = R.id.ll_redeem_card_price;
      LinearLayout llRedeemCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (llRedeemCardPrice == null) {
        break missingId;
      }

      id = R.id.ll_store_type;
      LinearLayout llStoreType = ViewBindings.findChildViewById(rootView, id);
      if (llStoreType == null) {
        break missingId;
      }

      // findChildViewById is generic, so the target type comes from this variable; a view with
      // this id that is not a RecyclerView fails here with a ClassCastException rather than a null
      // result.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_manjian;
      RelativeLayout rlManjian = ViewBindings.findChildViewById(rootView, id);
      if (rlManjian == null) {
        break missingId;
      }

      id = R.id.tv_active_name;
      MaterialTextView tvActiveName = ViewBindings.findChildViewById(rootView, id);
      if (tvActiveName == null) {
        break missingId;
      }

      id = R.id.tv_deposit_price;
      MaterialTextView tvDepositPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositPrice == null) {
        break missingId;
      }

      id = R.id.tv_freight;
      MaterialTextView tvFreight = ViewBindings.findChildViewById(rootView, id);
      if (tvFreight == null) {
        break missingId;
      }

      id = R.id.tv_freight_prompt;
      MaterialTextView tvFreightPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightPrompt == null) {
        break missingId;
      }

      id = R.id.tv_freight_prompt_explain;
      MaterialTextView tvFreightPromptExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvFreightPromptExplain == null) {
        break missingId;
      }

      id = R.id.tv_num;
      MaterialTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_pack_fee;
      MaterialTextView tvPackFee = ViewBindings.findChildViewById(rootView, id);
      if (tvPackFee == null) {
        break missingId;
      }

      id = R.id.tv_pack_fee_price;
      MaterialTextView tvPackFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_parcel_index;
      MaterialTextView tvParcelIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvParcelIndex == null) {
        break missingId;
      }

      id = R.id.tv_predict_send_time;
      MaterialTextView tvPredictSendTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPredictSendTime == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      MaterialTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_promotion;
      MaterialTextView tvPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotion == null) {
        break missingId;
      }

      id = R.id.tv_redeem_card_price;
      MaterialTextView tvRedeemCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRedeemCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_self_support;
      MaterialTextView tvSelfSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfSupport == null) {
        break missingId;
      }

      id = R.id.tv_store_tips;
      MaterialTextView tvStoreTips = ViewBindings.findChildViewById(rootView, id);
      if (tvStoreTips == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      MaterialTextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_top;
      MaterialTextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // The last lookup, so a missing view_line is reported only when all 27 views before it were
      // found.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Casts the root itself to LinearLayout, so bind on a tree whose root is some other class
      // throws ClassCastException even when every child is found.
      return new ItemOrderDetailBinding((LinearLayout) rootView, llDeposit, llFreight, llPackFee,
          llPredictSendTime, llProductPrice, llPromotion, llRedeemCardPrice, llStoreType,
          recyclerView, rlManjian, tvActiveName, tvDepositPrice, tvFreight, tvFreightPrompt,
          tvFreightPromptExplain, tvNum, tvPackFee, tvPackFeePrice, tvParcelIndex,
          tvPredictSendTime, tvProductPrice, tvPromotion, tvRedeemCardPrice, tvSelfSupport,
          tvStoreTips, tvSubtotal, tvTop, viewLine);
    }
    // Turns the numeric id left by the failed lookup into its resource name, in package:type/entry
    // form, so the message names the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absence as a NullPointerException; in the ll_pack_fee example the message is
    // "Missing required view with ID: " followed by the name ending in id/ll_pack_fee.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
