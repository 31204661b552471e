/*
 * Wraps the marker layout's view tree and exposes its icon image and text view as typed fields.
 * Callers either inflate the layout or pass an already inflated view, and both paths end in bind.
 * bind looks up each child by id and either builds the holder or throws, naming the first id it
 * could not find. The holder only keeps references into the one view tree it was built from.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class TencentMapMarkerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView ivIcon;

  @NonNull
  public final MaterialTextView tvContent;

  /**
   * This is the same object as rootView: the root itself carries this id, so bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final RelativeLayout widgetBannerContainer;

  private TencentMapMarkerBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView ivIcon, @NonNull MaterialTextView tvContent,
      @NonNull RelativeLayout widgetBannerContainer) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.widgetBannerContainer = widgetBannerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TencentMapMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TencentMapMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still lets the inflater build layout params from
    // it, and the add below happens only when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.tencent_map_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TencentMapMarkerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block to the throw below, and id still holds the id being
    // looked up, so the message names the first child not found.
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById searches the root's children and never matches the root itself, which is
      // why the root's own id is handled by a cast further down.
      ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      MaterialTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // If the root is not a RelativeLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      RelativeLayout widgetBannerContainer = (RelativeLayout) rootView;

      return new TencentMapMarkerBinding((RelativeLayout) rootView, ivIcon, tvContent,
          widgetBannerContainer);
    }
    // getResourceName returns the full package:type/entry form; when only the text view is absent,
    // for example, the name ends in ":id/tv_content".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
