/*
 * Binds the map screen's views to its fields and sends clicks on the back icon, the search bar,
 * the city label and the scope banner to the activity's one onClick handler, following
 * ButterKnife's Unbinder contract. The constructor finds each required view under the source,
 * casts it to its widget type and keeps the four clickable views. unbind then clears the
 * activity's fields and detaches those listeners. A second unbind call throws
 * IllegalStateException.
 */
package com.calrorix.liqws.template.addr.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrorix.liqws.R;
import com.tencent.tencentmap.mapsdk.map.MapView;

public class AddressSelectFromMapActivity_ViewBinding implements Unbinder {
  private AddressSelectFromMapActivity target;

  private View ivBackView;

  private View reSearchView;

  private View tvLocationCityView;

  private View reLocationScopeView;

  @UiThread
  public AddressSelectFromMapActivity_ViewBinding(AddressSelectFromMapActivity target) {
    // Searches from the decor view, so setContentView must have run, as it does in onCreate before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectFromMapActivity_ViewBinding(final AddressSelectFromMapActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener collapses very rapid repeated taps before they reach onClick, where
    // the view id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title view has no click handler, so it is assigned without keeping a view reference.
    target.tv_common_name = Utils.findRequiredViewAsType(source, R.id.tv_common_name, "field 'tv_common_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.re_search_view, "field 're_search_view' and method 'onClick'");
    target.re_search_view = Utils.castView(view, R.id.re_search_view, "field 're_search_view'", RelativeLayout.class);
    reSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tv_location_city' and method 'onClick'");
    target.tv_location_city = Utils.castView(view, R.id.tv_location_city, "field 'tv_location_city'", TextView.class);
    tvLocationCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map, list and marker views are only assigned; each lookup throws if its id is missing
    // from the layout.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.img_biaoji = Utils.findRequiredViewAsType(source, R.id.img_biaoji, "field 'img_biaoji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_location_scope, "field 're_location_scope' and method 'onClick'");
    target.re_location_scope = Utils.castView(view, R.id.re_location_scope, "field 're_location_scope'", RelativeLayout.class);
    reLocationScopeView = view;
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
    AddressSelectFromMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the guard above fail on any later call.
    this.target = null;

    // Nulling the activity's fields releases the views.
    target.iv_back = null;
    target.tv_common_name = null;
    target.re_search_view = null;
    target.tv_location_city = null;
    target.mapView = null;
    target.recycleView = null;
    target.img_biaoji = null;
    target.re_location_scope = null;

    // Each kept view drops its listener, so it no longer holds the anonymous listener, which
    // references the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    reSearchView.setOnClickListener(null);
    reSearchView = null;
    tvLocationCityView.setOnClickListener(null);
    tvLocationCityView = null;
    reLocationScopeView.setOnClickListener(null);
    reLocationScopeView = null;
  }
}
