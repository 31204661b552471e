/*
 * Wraps the merchant reply layout, whose root is a chat bubble widget holding one text view. bind
 * uses the root itself for the bubble field and searches the children only for the text view, so
 * rootView and cbvMerchantResponse are always the same object. Both inflate methods end in bind,
 * so callers get either a complete holder or an exception.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.widget.ChatBubbleView;

public final class ViewMerchantResponseBinding implements ViewBinding {
  @NonNull
  private final ChatBubbleView rootView;

  @NonNull
  public final ChatBubbleView cbvMerchantResponse;

  @NonNull
  public final MaterialTextView tvMerchantResponse;

  private ViewMerchantResponseBinding(@NonNull ChatBubbleView rootView,
      @NonNull ChatBubbleView cbvMerchantResponse, @NonNull MaterialTextView tvMerchantResponse) {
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
  public static ViewMerchantResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMerchantResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root happens next and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_merchant_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMerchantResponseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The bubble is the root, which the child search cannot match, hence the cast. It comes
      // before the only break, so a root of another type throws ClassCastException rather than the
      // missing-view error.
      ChatBubbleView cbvMerchantResponse = (ChatBubbleView) rootView;

      // id is set here, before the only break, so the throw below always has a defined id to name.
      id = R.id.tv_merchant_response;
      MaterialTextView tvMerchantResponse = ViewBindings.findChildViewById(rootView, id);
      if (tvMerchantResponse == null) {
        break missingId;
      }

      return new ViewMerchantResponseBinding((ChatBubbleView) rootView, cbvMerchantResponse,
          tvMerchantResponse);
    }
    // The message gives the full resource name, ending in ":id/tv_merchant_response".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
