/*
 * Looks up the order page's views under the source root and stores them in the activity's fields.
 * Only the back view also gets a click listener, which forwards to the activity's onClick. unbind
 * clears the fields and that listener, and may run only once.
 */
package com.calrorix.liqws.template.orderdetails.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;

/**
 * Wires the views and the back click into a MyOrderActivity, as ButterKnife generates it for its
 * @BindView and @OnClick.
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind. Null means the bindings are gone.
   */
  private MyOrderActivity target;

  private View backView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The root is the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // The only lookup that binds both a field and a click. The other lookups only fill fields, and
    // each throws if its id is missing or has another type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.iv_back, "field 'back'", ImageView.class);
    // Kept so unbind can detach the listener without knowing the activity.
    backView = view;
    // Debounced, so a rapid double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'title'", TextView.class);
    target.onlineOrder = Utils.findRequiredViewAsType(source, R.id.rb_online_order, "field 'onlineOrder'", RadioButton.class);
    target.scanBuy = Utils.findRequiredViewAsType(source, R.id.rb_scan_buy, "field 'scanBuy'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'radioGroup'", RadioGroup.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.onlineOrder = null;
    target.scanBuy = null;
    target.radioGroup = null;
    target.flContent = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
