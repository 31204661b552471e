/*
 * Binds ShopSelectStoreActivity's annotated view fields to views found under a root view. It
 * routes clicks on the back, city, search and retry views to the activity's onClick. A missing id
 * or a view of the wrong type makes the lookup throw with a message naming the field. The four
 * clickable views are kept so unbind can detach their listeners, null every field, and refuse a
 * second call.
 */
package com.calrorix.liqws.template.addr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.order.widget.FillRecyclerView;

public class ShopSelectStoreActivity_ViewBinding implements Unbinder {

  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ShopSelectStoreActivity target;
  /**
   * The four stored views serve only so unbind can remove their click listeners.
   */
  private View backView;
  private View cityView;
  private View searchView;
  private View retryView;

  @UiThread public ShopSelectStoreActivity_ViewBinding(ShopSelectStoreActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopSelectStoreActivity_ViewBinding(final ShopSelectStoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then forwards to
    // the activity's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click binding are found and cast in one step.
    target.tv_common_name =
        Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'tv_common_name'",
            TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_location_failture =
        Utils.findRequiredViewAsType(source, R.id.ll_location_failture, "field 'll_location_failture'",
            LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry_location, "field 'tv_retry_location' and method 'onClick'");
    target.tv_retry_location = Utils.castView(view, R.id.tv_retry_location, "field 'tv_retry_location'", TextView.class);
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_near_title =
        Utils.findRequiredViewAsType(source, R.id.tv_near_title, "field 'tv_near_title'",
            TextView.class);
    target.scroll_view =
        Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'",
            ScrollView.class);
    target.fill_recycleView =
        Utils.findRequiredViewAsType(source, R.id.fill_recycleView, "field 'fill_recycleView'",
            FillRecyclerView.class);
    target.fill_recycleView_province =
        Utils.findRequiredViewAsType(source, R.id.fill_recycleView_province,
            "field 'fill_recycleView_province'", FillRecyclerView.class);
    target.fill_recycleView_store_all =
        Utils.findRequiredViewAsType(source, R.id.fill_recycleView_store_all,
            "field 'fill_recycleView_store_all'", FillRecyclerView.class);
    target.ll_top_search =
        Utils.findRequiredViewAsType(source, R.id.ll_top_search, "field 'll_top_search'",
            LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException. After the first call the activity's view fields
   * are null, so activity code that touches them must not run after unbind.
   */
  @Override @CallSuper public void unbind() {
    ShopSelectStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_common_name = null;
    target.tv_city = null;
    target.et_search = null;
    target.ll_location_failture = null;
    target.tv_retry_location = null;
    target.tv_near_title = null;
    target.scroll_view = null;
    target.fill_recycleView = null;
    target.fill_recycleView_province = null;
    target.fill_recycleView_store_all = null;
    target.ll_top_search = null;

    // Listeners are removed so these views no longer reach back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
