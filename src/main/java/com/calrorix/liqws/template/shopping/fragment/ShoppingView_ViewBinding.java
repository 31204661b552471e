/*
 * Wires a ShoppingView's child views into its fields and sends clicks on three of them to the
 * view's onClick. The constructor looks up each view under the source root and assigns it to the
 * matching target field. For the message icon, the search row and the location text it also
 * installs a debouncing listener and keeps its own reference to that view. unbind reverses this
 * once: it nulls the target fields and then uses those stored references to detach the listeners.
 * A second call throws.
 */
package com.calrorix.liqws.template.shopping.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.main_moudle.MainViewMoudle;
import com.calrorix.liqws.R;

public class ShoppingView_ViewBinding implements Unbinder {
  private ShoppingView target;

  /**
   * Kept apart from target.message because unbind nulls the target field before it removes this
   * view's listener.
   */
  private View viewShoppingMessage;

  private View viewSearch;

  private View viewShoppingLocation;

  @UiThread
  public ShoppingView_ViewBinding(ShoppingView target) {
    // Uses the ShoppingView as its own lookup root, so every id below must be inside that view.
    this(target, target);
  }

  @UiThread
  public ShoppingView_ViewBinding(final ShoppingView target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent or has the wrong type, and the quoted
    // description names the field in that failure.
    target.moudleView = Utils.findRequiredViewAsType(source, R.id.shopping_view, "field 'moudleView'", MainViewMoudle.class);
    view = Utils.findRequiredView(source, R.id.iv_shopping_message, "field 'message' and method 'onClick'");
    target.message = Utils.castView(view, R.id.iv_shopping_message, "field 'message'", ImageView.class);
    viewShoppingMessage = view;
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // reaches target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

      // The search row and the location text below follow the same pattern: look up, cast, store
      // the view for unbind, then forward clicks to the shared target.onClick.
      view = Utils.findRequiredView(source, R.id.re_serach, "field 're_serach' and method 'onClick'");
      target.re_serach =  Utils.castView(view, R.id.re_serach, "field 're_serach'", RelativeLayout.class);
      viewSearch = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClick(p0);
          }
      });
    target.tv_service_search = Utils.findRequiredViewAsType(source, R.id.tv_service_search, "field 'tv_service_search'", TextView.class);


      view = Utils.findRequiredView(source, R.id.tv_shopping_location, "field 'tv_shopping_location' and method 'onClick'");
    target.tv_shopping_location = Utils.castView(view, R.id.tv_shopping_location, "field 'tv_shopping_location'", TextView.class);
    viewShoppingLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'tv_no_data'", RelativeLayout.class);
      // Bound as a plain View with no cast, so any view type under this id is accepted.
      target.layoutTop = Utils.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingView target = this.target;
    // Nulling this.target right after the check makes the check a once-only guard, so a repeated
    // unbind throws before touching any fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moudleView = null;
    target.message = null;
      target.re_serach = null;
      target.tv_service_search =null;
    target.tv_shopping_location = null;
    target.tv_no_data = null;
      target.layoutTop = null;
    // The listeners are removed through the stored view references because the matching target
    // fields were already nulled above.
    viewShoppingMessage.setOnClickListener(null);
    viewShoppingMessage = null;
      viewSearch.setOnClickListener(null);
      viewSearch = null;
    viewShoppingLocation.setOnClickListener(null);
    viewShoppingLocation = null;
  }
}
