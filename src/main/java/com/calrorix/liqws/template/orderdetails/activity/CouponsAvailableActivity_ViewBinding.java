/*
 * Binds CouponsAvailableActivity's views through ButterKnife. The constructor looks up each view
 * by id in the source view, assigns it to the activity's field, and routes clicks on the back
 * button and the right title to the activity's onClick. unbind clears those fields and removes the
 * two click listeners, and it can run only once.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.view.HackyViewPager;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.order.widget.CustomTabLayout;

public class CouponsAvailableActivity_ViewBinding implements Unbinder {
  private CouponsAvailableActivity target;

  /**
   * Kept so unbind can remove the click listeners from these views.
   */
  private View backView;

  private View rightTitleView;

  @UiThread
  public CouponsAvailableActivity_ViewBinding(CouponsAvailableActivity target) {
    // Uses the window's decor view as the source, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsAvailableActivity_ViewBinding(final CouponsAvailableActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the message names the field and
    // method that need it.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.iv_back, "field 'backBtn'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_right_title, "field 'tv_common_right_title' and method 'onClick'");
    target.tv_common_right_title = Utils.castView(view, R.id.tv_common_right_title, "field 'tv_common_right_title'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mCustomTabLayout'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponsAvailableActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.viewPager = null;
    target.title = null;
    target.tv_common_right_title = null;
    target.mCustomTabLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
  }
}
