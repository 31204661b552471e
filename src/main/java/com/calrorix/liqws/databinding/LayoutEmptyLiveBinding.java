/*
 * Binds layout_empty_live, which is inflated straight into a caller-supplied parent, so that
 * parent becomes the binding's root. inflate always attaches and then binds the parent. bind
 * checks for the image and the three text views in turn and throws, naming the first one it cannot
 * find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class LayoutEmptyLiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvNullData;

  @NonNull
  public final TextView tvNullData1;

  @NonNull
  public final TextView tvYuYue;

  private LayoutEmptyLiveBinding(@NonNull View rootView, @NonNull ImageView ivImg,
      @NonNull TextView tvNullData, @NonNull TextView tvNullData1, @NonNull TextView tvYuYue) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvNullData = tvNullData;
    this.tvNullData1 = tvNullData1;
    this.tvYuYue = tvYuYue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyLiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory, and there is no overload without one. This explicit check fails fast
    // with the name parent instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent. Its return value is ignored, and
    // bind searches parent instead, so each call adds the views to parent again.
    inflater.inflate(R.layout.layout_empty_live, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEmptyLiveBinding bind(@NonNull View rootView) {
    int id;
    // The root is not cast here. rootView may be any View that contains the four ids, which is why
    // the root field is typed as a plain View.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_null_data;
      TextView tvNullData = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData == null) {
        break missingId;
      }

      id = R.id.tv_null_data1;
      TextView tvNullData1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNullData1 == null) {
        break missingId;
      }

      id = R.id.tv_yu_yue;
      TextView tvYuYue = ViewBindings.findChildViewById(rootView, id);
      if (tvYuYue == null) {
        break missingId;
      }

      return new LayoutEmptyLiveBinding(rootView, ivImg, tvNullData, tvNullData1, tvYuYue);
    }
    // id holds the last id assigned before the break. If tv_null_data1 is missing, for instance,
    // the message names tv_null_data1, and tv_yu_yue is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
