/*
 * Wires views found by id under a root view into fields of PersonalInformationActivity, and sends
 * clicks on seven of them to its single onClick(View). The constructor assigns each view to its
 * activity field and keeps its own reference to every clickable view. unbind() later nulls those
 * fields and removes those listeners. The constructor must run after the activity's layout is set,
 * and unbind() may run only once per binding.
 */
package com.calrorix.liqws.template.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  private PersonalInformationActivity target;
  /**
   * These references exist only so unbind() can detach the click listeners, since the matching
   * activity fields are nulled there and rl_photo has no field at all.
   */
  private View backBtnView;
  private View userBirthdayView;
  private View saveBtnView;
  private View userBirthdayRLView;
  private View sexRLView;
  private View rlPhoneView;
  private View rlPhotoView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, with the field and method names in its
    // message, when the id is missing. castView throws when the view has another type. Either way
    // a layout mismatch fails at bind time, not later as a null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.iv_back, "field 'backBtn'", ImageView.class);
    backBtnView = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once. Every clickable view forwards to the same onClick,
    // which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userEmailET = Utils.findRequiredViewAsType(source, R.id.userEmailET, "field 'userEmailET'", EditText.class);
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
    // The userPhoneET field is looked up under inputPhoneET and typed as TextView, so the field's
    // declared type must accept a TextView.
    target.userPhoneET = Utils.findRequiredViewAsType(source, R.id.inputPhoneET, "field 'userPhoneET'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userBirthday, "field 'userBirthday' and method 'onClick'");
    target.userBirthday = Utils.castView(view, R.id.userBirthday, "field 'userBirthday'", EditText.class);
    userBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveBtn, "field 'saveBtn' and method 'onClick'");
    target.saveBtn = Utils.castView(view, R.id.saveBtn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userBirthdayRL, "field 'userBirthdayRL' and method 'onClick'");
    target.userBirthdayRL = Utils.castView(view, R.id.userBirthdayRL, "field 'userBirthdayRL'", RelativeLayout.class);
    userBirthdayRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avatorIV = Utils.findRequiredViewAsType(source, R.id.avatorIV, "field 'avatorIV'", SimpleDraweeView.class);
    target.hide_input = Utils.findRequiredViewAsType(source, R.id.hide_input, "field 'hide_input'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.sexRL, "field 'sexRL' and method 'onClick'");
    target.sexRL = Utils.castView(view, R.id.sexRL, "field 'sexRL'", RelativeLayout.class);
    sexRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_set_sex, "field 'tvSex'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rl_phone' and method 'onClick'");
    target.rl_phone = Utils.castView(view, R.id.rl_phone, "field 'rl_phone'", RelativeLayout.class);
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_photo is bound only for clicks, so unbind() clears its listener but nulls no activity
    // field for it.
    view = Utils.findRequiredView(source, R.id.rl_photo, "method 'onClick'");
    rlPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before anything else makes a second unbind() hit the exception instead
    // of clearing again.
    PersonalInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.userEmailET = null;
    target.userNameET = null;
    target.userPhoneET = null;
    target.userBirthday = null;
    target.saveBtn = null;
    target.userBirthdayRL = null;
    target.avatorIV = null;
    target.hide_input = null;
    target.sexRL = null;
    target.tvSex = null;
    target.title = null;
    target.rl_phone = null;

    // Removing each listener drops the anonymous class that captures the activity, so the views
    // stop referring to it once unbound.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    userBirthdayView.setOnClickListener(null);
    userBirthdayView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    userBirthdayRLView.setOnClickListener(null);
    userBirthdayRLView = null;
    sexRLView.setOnClickListener(null);
    sexRLView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
  }
}
