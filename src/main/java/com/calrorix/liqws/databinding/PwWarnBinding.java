/*
 * Wraps the pw_warn layout, whose ConstraintLayout root contains an included layout with id
 * layout_warn_dialog. bind finds that included view and passes it to DialogWarnBinding.bind. The
 * public field is therefore a nested binding rather than a View, and the included layout's
 * children are reached through it.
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

import com.calrorix.liqws.R;

public final class PwWarnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DialogWarnBinding layoutWarnDialog;

  private PwWarnBinding(@NonNull ConstraintLayout rootView,
      @NonNull DialogWarnBinding layoutWarnDialog) {
    this.rootView = rootView;
    this.layoutWarnDialog = layoutWarnDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwWarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwWarnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pw_warn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwWarnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.layout_warn_dialog;
      // Fetched as a plain View because only the presence of the id is checked here; the nested
      // bind below maps its children.
      View layoutWarnDialog = ViewBindings.findChildViewById(rootView, id);
      if (layoutWarnDialog == null) {
        break missingId;
      }
      // Runs only after the null check, so DialogWarnBinding.bind never receives null from this
      // path.
      DialogWarnBinding binding_layoutWarnDialog = DialogWarnBinding.bind(layoutWarnDialog);

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new PwWarnBinding((ConstraintLayout) rootView, binding_layoutWarnDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
