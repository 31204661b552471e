/*
 * Binds the views of a CommericalActivity layout to the activity's fields and wires up its click
 * handling, and can later undo both. The constructor looks up each view under a root view, which
 * by default is the window's decor view, casts it to the field's type and stores it on the target.
 * Eight of the views also get a debouncing click listener that forwards the clicked view to the
 * target's onClick, so that one method tells the clicks apart by view id. This class keeps those
 * eight views in its own fields so that unbind can detach their listeners. unbind may run only
 * once: it clears the target's fields, then removes and drops the listeners.
 */
package com.calrorix.liqws.template.category.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.view.HorizontalScrollViewPager;
import com.dranerel.commonbusinesslib.widget.view.IndicatorView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CommericalActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and reset to null by unbind, which uses that
   * null to detect a second call.
   */
  private CommericalActivity target;

  /**
   * Views with a click listener are held here, apart from the target's fields, so unbind can still
   * detach the listener. Four of the eight (back, right, pay button, product car) are never stored
   * on the target at all.
   */
  private View viewSearchKeywordET;

  private View viewTvFollow;

  private View viewLlPay;

  private View viewReActivity;

  private View viewBackView;

  private View viewRightView;

  private View viewBtnPay;

  private View viewIvProductCar;

  @UiThread
  public CommericalActivity_ViewBinding(CommericalActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. The activity's content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommericalActivity_ViewBinding(final CommericalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout and puts the quoted description
    // in its message. The castView that follows throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.searchKeywordET, "field 'searchKeywordET' and method 'onClick'");
    target.searchKeywordET = Utils.castView(view, R.id.searchKeywordET, "field 'searchKeywordET'", TextView.class);
    viewSearchKeywordET = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the main thread
    // re-enables clicking after the first one. doClick only forwards the view, so onClick can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // cast in one step and throws in the same way on a missing id or a wrong type.
    target.searchCleanIV = Utils.findRequiredViewAsType(source, R.id.searchCleanIV, "field 'searchCleanIV'", ImageView.class);
    target.im_store = Utils.findRequiredViewAsType(source, R.id.im_store, "field 'im_store'", SimpleDraweeView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.tv_store_location = Utils.findRequiredViewAsType(source, R.id.tv_store_location, "field 'tv_store_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Two parallel sets of views follow: lists, empty-data panels and pull-to-refresh frames, one
    // set with the config suffix and one with not_config. All of them are bound, whichever one the
    // activity shows.
    target.ll_has_config = Utils.findRequiredViewAsType(source, R.id.ll_has_config, "field 'll_has_config'", LinearLayout.class);
    target.recycleView_left = Utils.findRequiredViewAsType(source, R.id.recycleView_left, "field 'recycleView_left'", RecyclerView.class);
    target.recycleView_right = Utils.findRequiredViewAsType(source, R.id.recycleView_right, "field 'recycleView_right'", RecyclerView.class);
    target.ll_not_config = Utils.findRequiredViewAsType(source, R.id.ll_not_config, "field 'll_not_config'", LinearLayout.class);
    target.productRV = Utils.findRequiredViewAsType(source, R.id.productRV, "field 'productRV'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.cartAddTV = Utils.findRequiredViewAsType(source, R.id.cartAddTV, "field 'cartAddTV'", TextView.class);
    target.text_cart_num = Utils.findRequiredViewAsType(source, R.id.text_cart_num, "field 'text_cart_num'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_subtraction = Utils.findRequiredViewAsType(source, R.id.tv_subtraction, "field 'tv_subtraction'", TextView.class);
    // ll_pay and btn_pay both route to the same onClick, and the target tells them apart only by
    // view id.
    view = Utils.findRequiredView(source, R.id.ll_pay, "field 'll_pay' and method 'onClick'");
    target.ll_pay = Utils.castView(view, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.horizontalScrollViewPager1 = Utils.findRequiredViewAsType(source, R.id.horizontalScrollViewPager1, "field 'horizontalScrollViewPager1'", HorizontalScrollViewPager.class);
    target.indicatorView1 = Utils.findRequiredViewAsType(source, R.id.indicatorView1, "field 'indicatorView1'", IndicatorView.class);
    target.horizontalScrollViewPager = Utils.findRequiredViewAsType(source, R.id.horizontalScrollViewPager, "field 'horizontalScrollViewPager'", HorizontalScrollViewPager.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicatorView, "field 'indicatorView'", IndicatorView.class);
    view = Utils.findRequiredView(source, R.id.re_activity, "field 're_activity' and method 'onClick'");
    target.re_activity = Utils.castView(view, R.id.re_activity, "field 're_activity'", RelativeLayout.class);
    viewReActivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.re_no_product_data_not_config = Utils.findRequiredViewAsType(source, R.id.re_no_product_data_not_config, "field 're_no_product_data_not_config'", RelativeLayout.class);
    target.re_no_product_data_config = Utils.findRequiredViewAsType(source, R.id.re_no_product_data_config, "field 're_no_product_data_config'", RelativeLayout.class);
    target.frameLL = Utils.findRequiredViewAsType(source, R.id.frameLL, "field 'frameLL'", FrameLayout.class);
    target.frameLL1 = Utils.findRequiredViewAsType(source, R.id.frameLL1, "field 'frameLL1'", FrameLayout.class);
    target.ptrFrameView_not_config = Utils.findRequiredViewAsType(source, R.id.ptrFrameView_not_config, "field 'ptrFrameView_not_config'", PtrClassicFrameLayout.class);
    target.ptrFrameView_config = Utils.findRequiredViewAsType(source, R.id.ptrFrameView_config, "field 'ptrFrameView_config'", PtrClassicFrameLayout.class);
    // From here on the description names only the method, because these four views are needed only
    // for their clicks and no field on the target receives them.
    view = Utils.findRequiredView(source, R.id.backView, "method 'onClick'");
    viewBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rightView, "method 'onClick'");
    viewRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_product_car, "method 'onClick'");
    viewIvProductCar = view;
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
    // Reads the target into a local so the field can be nulled before any clearing starts. A
    // second call then sees null and throws instead of touching views that were already released.
    CommericalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds its views after unbinding.
    target.searchKeywordET = null;
    target.searchCleanIV = null;
    target.im_store = null;
    target.tv_store_name = null;
    target.tv_store_location = null;
    target.tv_follow = null;
    target.ll_has_config = null;
    target.recycleView_left = null;
    target.recycleView_right = null;
    target.ll_not_config = null;
    target.productRV = null;
    target.tv_type = null;
    target.tv_desc = null;
    target.tv_coupon = null;
    target.tv_notice = null;
    target.cartAddTV = null;
    target.text_cart_num = null;
    target.tv_all_price = null;
    target.tv_total_money = null;
    target.tv_subtraction = null;
    target.ll_pay = null;
    target.horizontalScrollViewPager1 = null;
    target.indicatorView1 = null;
    target.horizontalScrollViewPager = null;
    target.indicatorView = null;
    target.re_activity = null;
    target.re_no_product_data_not_config = null;
    target.re_no_product_data_config = null;
    target.frameLL = null;
    target.frameLL1 = null;
    target.ptrFrameView_not_config = null;
    target.ptrFrameView_config = null;

    // Listeners are removed through the views kept in this class, which also covers the four
    // click-only views the target never held. Each reference is dropped right after its listener
    // is removed.
    viewSearchKeywordET.setOnClickListener(null);
    viewSearchKeywordET = null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewReActivity.setOnClickListener(null);
    viewReActivity = null;
    viewBackView.setOnClickListener(null);
    viewBackView = null;
    viewRightView.setOnClickListener(null);
    viewRightView = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
    viewIvProductCar.setOnClickListener(null);
    viewIvProductCar = null;
  }
}
