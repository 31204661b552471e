/*
 * Gives typed, non-null access to the o2o_fragment_binding layout: a button, a card-entry field
 * and an included title bar. The inflate overloads build the tree and pass its root to bind. bind
 * looks up the children in a fixed order and throws on the first one it cannot find.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class O2oFragmentBindingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etCard;

  @NonNull
  public final IncludeTitleBinding include;

  private O2oFragmentBindingBinding(@NonNull RelativeLayout rootView, @NonNull Button btnOk,
      @NonNull EditText etCard, @NonNull IncludeTitleBinding include) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.etCard = etCard;
    this.include = include;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root rather than parent. The root is
    // attached afterwards only on request, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.o2o_fragment_binding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentBindingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break leaves the missing view's ID there for the
    // error message.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_card;
      EditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The title bar gets its own binding object, which is kept in the include field instead of
      // the raw view.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      // The cast requires the layout root to be a RelativeLayout.
      return new O2oFragmentBindingBinding((RelativeLayout) rootView, btnOk, etCard,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
