/*
 * Binds the o2o_fragment_integral_record layout, whose only required child is an included title
 * bar exposed through its own binding. inflate creates the view tree and hands it to bind. bind
 * finds the include by id and wraps it. If the include is missing, bind throws a
 * NullPointerException that names its id.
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

import com.calrorix.liqws.R;

public final class O2oFragmentIntegralRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IncludeTitleBinding include;

  private O2oFragmentIntegralRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull IncludeTitleBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static O2oFragmentIntegralRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static O2oFragmentIntegralRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. Attaching happens by hand when
    // attachToParent is true, so a parent must be given in that case.
    View root = inflater.inflate(R.layout.o2o_fragment_integral_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static O2oFragmentIntegralRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing include leaves id at R.id.include, and the code breaks straight to the throw.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // The included view is turned into an IncludeTitleBinding so callers reach the title bar's
      // own children through binding.include.
      IncludeTitleBinding binding_include = IncludeTitleBinding.bind(include);

      // The cast requires a RelativeLayout root.
      return new O2oFragmentIntegralRecordBinding((RelativeLayout) rootView, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
