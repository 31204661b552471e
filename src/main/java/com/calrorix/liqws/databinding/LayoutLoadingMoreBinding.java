/*
 * Binds the layout_loading_more layout, giving typed access to its loading and fully-loaded
 * labels, the inner load container and the comment text. The inflate overloads create the tree and
 * pass it to bind. bind looks up each named child, but takes rlContent from the root itself, so
 * that field and getRoot() both return the same view.
 */
package com.calrorix.liqws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calrorix.liqws.R;

public final class LayoutLoadingMoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView loadFull;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlLoad;

  @NonNull
  public final TextView tvLoadMoreComment;

  private LayoutLoadingMoreBinding(@NonNull RelativeLayout rootView, @NonNull TextView loadFull,
      @NonNull TextView loadMore, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlLoad, @NonNull TextView tvLoadMoreComment) {
    this.rootView = rootView;
    this.loadFull = loadFull;
    this.loadMore = loadMore;
    this.rlContent = rlContent;
    this.rlLoad = rlLoad;
    this.tvLoadMoreComment = tvLoadMoreComment;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadingMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadingMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the choice with attachToParent. When it is true, the view
    // is added to the parent by hand, so the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_loading_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadingMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup jumps past the return with id set to the id just tried. The error message
    // therefore names the first child that could not be found.
    missingId: {
      id = R.id.load_full;
      TextView loadFull = ViewBindings.findChildViewById(rootView, id);
      if (loadFull == null) {
        break missingId;
      }

      id = R.id.load_more;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      // rl_content is the root's own id, and findChildViewById searches only below the root, so
      // the root is cast directly. No id is set for this step, and it can only fail with a
      // ClassCastException.
      RelativeLayout rlContent = (RelativeLayout) rootView;

      id = R.id.rl_load;
      RelativeLayout rlLoad = ViewBindings.findChildViewById(rootView, id);
      if (rlLoad == null) {
        break missingId;
      }

      id = R.id.tv_load_more_comment;
      TextView tvLoadMoreComment = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreComment == null) {
        break missingId;
      }

      // The root appears twice here, once as rootView and once as rlContent.
      return new LayoutLoadingMoreBinding((RelativeLayout) rootView, loadFull, loadMore, rlContent,
          rlLoad, tvLoadMoreComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
