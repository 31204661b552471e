/*
 * Gives typed access to the three views of the VIP card layout: the view held as btnOk, the etCard
 * entry field and the included title header. inflate builds the tree from
 * R.layout.fragment_bind_vip_card and passes it to bind. bind looks up btn_ok, et_card and include
 * in that order and throws a NullPointerException naming the first one absent. Success needs a
 * RelativeLayout root, which getRoot then returns without a cast.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.calrorix.liqws.R;

public final class FragmentBindVipCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialTextView btnOk;

  @NonNull
  public final AppCompatEditText etCard;

  @NonNull
  public final IncludeTitleBinding include;

  private FragmentBindVipCardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView btnOk, @NonNull AppCompatEditText etCard,
      @NonNull IncludeTitleBinding include) {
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
  public static FragmentBindVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBindVipCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root even when parent is given; parent only
    // decides the type of its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_bind_vip_card, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBindVipCardBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_card;
      AppCompatEditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The header binding is complete before the constructor runs, so no instance exists with
      // include unset.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      return new FragmentBindVipCardBinding((RelativeLayout) rootView, btnOk, etCard, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
