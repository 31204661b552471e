/*
 * Binds the dialog_share layout, the largest set here, with nineteen child views and the root.
 * inflate creates the tree and bind resolves each required child by ID in declaration order,
 * aborting at the first absent one with a NullPointerException that names it. clShareDialogRoot is
 * taken from the root itself rather than searched for, so the binding exposes the root twice:
 * privately as rootView and publicly under that name. Buttons, nested ConstraintLayouts, image
 * views and text views are then available as final fields.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.RoundImageView;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btCancel;

  @NonNull
  public final MaterialButton btShareFriend;

  @NonNull
  public final MaterialButton btShareQuan;

  @NonNull
  public final MaterialButton btShareSave;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clShareDialogRoot;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ShapeableImageView ivInfo;

  @NonNull
  public final ShapeableImageView ivQrCode;

  @NonNull
  public final ShapeableImageView ivQrCodeGoods;

  @NonNull
  public final ShapeableImageView ivShare;

  @NonNull
  public final ShapeableImageView ivShareBg;

  @NonNull
  public final RoundImageView ivShareImg;

  @NonNull
  public final ShapeableImageView ivShareImgGoods;

  @NonNull
  public final MaterialTextView tvGoodsName;

  @NonNull
  public final MaterialTextView tvGoodsPrice;

  @NonNull
  public final MaterialTextView tvQrCodeInfo;

  @NonNull
  public final MaterialTextView tvShareInfo;

  @NonNull
  public final View v;

  private DialogShareBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btCancel,
      @NonNull MaterialButton btShareFriend, @NonNull MaterialButton btShareQuan,
      @NonNull MaterialButton btShareSave, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clShareDialogRoot, @NonNull ConstraintLayout clTop,
      @NonNull ShapeableImageView ivInfo, @NonNull ShapeableImageView ivQrCode,
      @NonNull ShapeableImageView ivQrCodeGoods, @NonNull ShapeableImageView ivShare,
      @NonNull ShapeableImageView ivShareBg, @NonNull RoundImageView ivShareImg,
      @NonNull ShapeableImageView ivShareImgGoods, @NonNull MaterialTextView tvGoodsName,
      @NonNull MaterialTextView tvGoodsPrice, @NonNull MaterialTextView tvQrCodeInfo,
      @NonNull MaterialTextView tvShareInfo, @NonNull View v) {
    this.rootView = rootView;
    this.btCancel = btCancel;
    this.btShareFriend = btShareFriend;
    this.btShareQuan = btShareQuan;
    this.btShareSave = btShareSave;
    this.clBottom = clBottom;
    this.clShareDialogRoot = clShareDialogRoot;
    this.clTop = clTop;
    this.ivInfo = ivInfo;
    this.ivQrCode = ivQrCode;
    this.ivQrCodeGoods = ivQrCodeGoods;
    this.ivShare = ivShare;
    this.ivShareBg = ivShareBg;
    this.ivShareImg = ivShareImg;
    this.ivShareImgGoods = ivShareImgGoods;
    this.tvGoodsName = tvGoodsName;
    this.tvGoodsPrice = tvGoodsPrice;
    this.tvQrCodeInfo = tvQrCodeInfo;
    this.tvShareInfo = tvShareInfo;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out so its ID can be reported.
    int id;
    // Before each lookup, id is set to the ID being searched for. A break therefore leaves id
    // pointing at the first failure in the order bt_cancel, bt_share_friend, bt_share_quan,
    // bt_share_save, cl_bottom, cl_top, then the image, text and v IDs.
    missingId: {
      id = R.id.bt_cancel;
      MaterialButton btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_share_friend;
      MaterialButton btShareFriend = ViewBindings.findChildViewById(rootView, id);
      if (btShareFriend == null) {
        break missingId;
      }

      id = R.id.bt_share_quan;
      MaterialButton btShareQuan = ViewBindings.findChildViewById(rootView, id);
      if (btShareQuan == null) {
        break missingId;
      }

      id = R.id.bt_share_save;
      MaterialButton btShareSave = ViewBindings.findChildViewById(rootView, id);
      if (btShareSave == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      // No null check is needed because the root is cast, not found. A non-ConstraintLayout root
      // throws ClassCastException here, but only after bt_cancel through cl_bottom were found; a
      // missing view earlier in the order is reported instead.
      ConstraintLayout clShareDialogRoot = (ConstraintLayout) rootView;

      id = R.id.cl_top;
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ShapeableImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ShapeableImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code_goods;
      ShapeableImageView ivQrCodeGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeGoods == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ShapeableImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_share_bg;
      ShapeableImageView ivShareBg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareBg == null) {
        break missingId;
      }

      id = R.id.iv_share_img;
      // The generic lookup casts to the declared type at assignment, so a view with this ID of an
      // incompatible class throws ClassCastException here rather than breaking out.
      RoundImageView ivShareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImg == null) {
        break missingId;
      }

      id = R.id.iv_share_img_goods;
      ShapeableImageView ivShareImgGoods = ViewBindings.findChildViewById(rootView, id);
      if (ivShareImgGoods == null) {
        break missingId;
      }

      id = R.id.tv_goods_name;
      MaterialTextView tvGoodsName = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsName == null) {
        break missingId;
      }

      id = R.id.tv_goods_price;
      MaterialTextView tvGoodsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsPrice == null) {
        break missingId;
      }

      id = R.id.tv_qr_code_info;
      MaterialTextView tvQrCodeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvQrCodeInfo == null) {
        break missingId;
      }

      id = R.id.tv_share_info;
      MaterialTextView tvShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvShareInfo == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; rootView and clShareDialogRoot receive
      // the same instance.
      return new DialogShareBinding((ConstraintLayout) rootView, btCancel, btShareFriend,
          btShareQuan, btShareSave, clBottom, clShareDialogRoot, clTop, ivInfo, ivQrCode,
          ivQrCodeGoods, ivShare, ivShareBg, ivShareImg, ivShareImgGoods, tvGoodsName, tvGoodsPrice,
          tvQrCodeInfo, tvShareInfo, v);
    }
    // For example, a missing tv_goods_price gives a name of the form package:id/tv_goods_price in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
