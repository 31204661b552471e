/*
 * Binds layout_merchant_response, whose root is a ChatBubbleView containing one text view. inflate
 * builds the tree and hands the root to bind. bind casts the root, finds tv_merchant_response
 * under it, and returns the binding or throws naming that id.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.ChatBubbleView;

public final class LayoutMerchantResponseBinding implements ViewBinding {
  @NonNull
  private final ChatBubbleView rootView;

  @NonNull
  public final ChatBubbleView cbvMerchantResponse;

  @NonNull
  public final TextView tvMerchantResponse;

  private LayoutMerchantResponseBinding(@NonNull ChatBubbleView rootView,
      @NonNull ChatBubbleView cbvMerchantResponse, @NonNull TextView tvMerchantResponse) {
    this.rootView = rootView;
    this.cbvMerchantResponse = cbvMerchantResponse;
    this.tvMerchantResponse = tvMerchantResponse;
  }

  @Override
  @NonNull
  public ChatBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMerchantResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMerchantResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new ChatBubbleView root comes back for bind. Adding to parent
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_merchant_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMerchantResponseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // cbvMerchantResponse and the root are the same object. A root of another class throws
      // ClassCastException before any id lookup, so that failure is not reported as a missing
      // view.
      ChatBubbleView cbvMerchantResponse = (ChatBubbleView) rootView;

      id = R.id.tv_merchant_response;
      TextView tvMerchantResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantResponse == null) {
        break missingId;
      }

      return new LayoutMerchantResponseBinding((ChatBubbleView) rootView, cbvMerchantResponse,
          tvMerchantResponse);
    }
    // Only tv_merchant_response can reach this point, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
