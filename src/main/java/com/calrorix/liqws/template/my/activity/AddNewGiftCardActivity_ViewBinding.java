/*
 * Connects AddNewGiftCardActivity's annotated fields to views in its layout and sends clicks on
 * the back and commit views to the activity's onClick. Each lookup throws if the id is missing or
 * the view has the wrong type. The two clickable views are kept so that unbind can detach their
 * listeners. unbind then clears every field and may be called only once.
 */
package com.calrorix.liqws.template.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

public class AddNewGiftCardActivity_ViewBinding implements Unbinder {
  private AddNewGiftCardActivity target;

  private View viewBack;

  private View viewCommit;

  @UiThread
  public AddNewGiftCardActivity_ViewBinding(AddNewGiftCardActivity target) {
    // The decor view is the lookup root, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNewGiftCardActivity_ViewBinding(final AddNewGiftCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    viewBack = view;
    // Repeat clicks are debounced before reaching onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gift_card_commit, "field 'commit' and method 'onClick'");
    target.commit = Utils.castView(view, R.id.tv_gift_card_commit, "field 'commit'", Button.class);
    viewCommit = view;
    // Commit clicks go to the same onClick, which calls submit for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pwd = Utils.findRequiredViewAsType(source, R.id.et_add_card_password, "field 'pwd'", EditText.class);
    // The two EditTexts are looked up only by type because they carry no click handler.
    target.number = Utils.findRequiredViewAsType(source, R.id.et_add_card_number, "field 'number'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewGiftCardActivity target = this.target;
    // this.target is cleared right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.commit = null;
    target.pwd = null;
    target.number = null;

    // Detaching the listeners from the kept views drops their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
  }
}
