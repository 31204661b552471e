/*
 * Gives typed access to the fragment_invitation_with_gifts layout: four numbered image views, a
 * record image, a RecyclerView and a nested IncludeTitleBinding for the included title section.
 * Both inflate overloads end in bind, which finds each view by id in declaration order. The
 * include's root view is found like the others and handed on to IncludeTitleBinding.bind. The
 * private constructor then stores the results with the RelativeLayout root.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;

public final class FragmentInvitationWithGiftsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeableImageView image1;

  @NonNull
  public final ShapeableImageView image2;

  @NonNull
  public final ShapeableImageView image3;

  @NonNull
  public final ShapeableImageView image4;

  /**
   * Holds a whole nested binding rather than a View, so the title's own children are reached
   * through includeTitle's fields.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ShapeableImageView ivRecord;

  @NonNull
  public final RecyclerView recyclerViewRecord;

  private FragmentInvitationWithGiftsBinding(@NonNull RelativeLayout rootView,
      @NonNull ShapeableImageView image1, @NonNull ShapeableImageView image2,
      @NonNull ShapeableImageView image3, @NonNull ShapeableImageView image4,
      @NonNull IncludeTitleBinding includeTitle, @NonNull ShapeableImageView ivRecord,
      @NonNull RecyclerView recyclerViewRecord) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.includeTitle = includeTitle;
    this.ivRecord = ivRecord;
    this.recyclerViewRecord = recyclerViewRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvitationWithGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvitationWithGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater itself never attaches, so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_invitation_with_gifts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvitationWithGiftsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The break sends control to the code after the block with id still set to the lookup that
    // failed, which becomes the reported name.
    missingId: {
      id = R.id.image1;
      ShapeableImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      ShapeableImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      ShapeableImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      ShapeableImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.include_title;
      // Found as a plain View because it is only handed on to the nested binding's bind, not
      // stored.
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Runs before iv_record and recycler_view_record are searched, so any exception thrown
      // inside IncludeTitleBinding.bind propagates first and the remaining lookups never happen.
      IncludeTitleBinding binding_includeTitle = IncludeTitleBinding.bind(includeTitle);

      id = R.id.iv_record;
      ShapeableImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.recycler_view_record;
      RecyclerView recyclerViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRecord == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout's top view is of another
      // class.
      return new FragmentInvitationWithGiftsBinding((RelativeLayout) rootView, image1, image2,
          image3, image4, binding_includeTitle, ivRecord, recyclerViewRecord);
    }
    // Example: with all four images and the include found but iv_record absent, id is
    // R.id.iv_record and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
