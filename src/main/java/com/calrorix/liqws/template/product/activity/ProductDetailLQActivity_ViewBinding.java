/*
 * Binds the product-detail screen's views to fields on ProductDetailLQActivity and routes their
 * clicks, using ButterKnife's helpers. The constructor looks up each view by id, casts it into the
 * matching activity field, and, for clickable views, keeps its own reference and attaches a
 * debounced listener that forwards to the activity's single onClick. unbind reverses this: it
 * clears the activity's fields and detaches every listener, and it may run only once per binding.
 */
package com.calrorix.liqws.template.product.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dranerel.commonbusinesslib.widget.nextlayout.PullToNextLayout;
import com.calrorix.liqws.R;

/**
 * Holds the activity and the clickable views so unbind can reach them after the constructor has
 * returned.
 */
public class ProductDetailLQActivity_ViewBinding implements Unbinder {
  private ProductDetailLQActivity target;
  private View imageBackView;
  private View imageShareView;
  private View imageBack1View;
  private View imageShare1View;
  private View favoriteView;
  private View addCartView;
  private View buyView;
  private View cartView;

  @UiThread
  public ProductDetailLQActivity_ViewBinding(ProductDetailLQActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailLQActivity_ViewBinding(ProductDetailLQActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and puts
    // the quoted description into the error message.
    target.text_cart_num = Utils.findRequiredViewAsType(source, R.id.text_cart_num, "field 'text_cart_num'", TextView.class);
    target.nextLayout = Utils.findRequiredViewAsType(source, R.id.nextLayout, "field 'nextLayout'", PullToNextLayout.class);
    // The same view is both stored in a field and given a listener, so it is fetched once untyped
    // and then cast separately below.
    View view = Utils.findRequiredView(source, R.id.image_back, "field 'image_back' and method 'onClick'");
    target.image_back = Utils.castView(view, R.id.image_back, "field 'image_back'", ImageView.class);
    // Kept so unbind can remove the listener later, since the activity's field is cleared first.
    imageBackView = view;
    // Debouncing filters out rapid repeated taps. The listener captures target, so it holds the
    // activity until unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All clickable views share this one handler, so the activity's onClick has to tell them
        // apart, for example by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share, "field 'image_share' and method 'onClick'");
    target.image_share = Utils.castView(view, R.id.image_share, "field 'image_share'", ImageView.class);
    imageShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_product_name = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tv_product_name'", TextView.class);
    target.re_head = Utils.findRequiredViewAsType(source, R.id.re_head, "field 're_head'", RelativeLayout.class);
    target.image_collect = Utils.findRequiredViewAsType(source, R.id.image_collect, "field 'image_collect'", ImageView.class);
    target.re_head1 = Utils.findRequiredViewAsType(source, R.id.re_head1, "field 're_head1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image_back1, "field 'image_back1' and method 'onClick'");
    target.image_back1 = Utils.castView(view, R.id.image_back1, "field 'image_back1'", ImageView.class);
    imageBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_share1, "field 'image_share1' and method 'onClick'");
    target.image_share1 = Utils.castView(view, R.id.image_share1, "field 'image_share1'", ImageView.class);
    imageShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartAddTV = Utils.findRequiredViewAsType(source, R.id.cartAddTV, "field 'cartAddTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_favorite, "field 'll_favorite' and method 'onClick'");
    target.ll_favorite = Utils.castView(view, R.id.ll_favorite, "field 'll_favorite'", LinearLayout.class);
    favoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_buy_or_add_cart = Utils.findRequiredViewAsType(source, R.id.ll_buy_or_add_cart, "field 'll_buy_or_add_cart'", LinearLayout.class);
    target.tv_sale_state = Utils.findRequiredViewAsType(source, R.id.tv_sale_state, "field 'tv_sale_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_product_add_car, "field 'bt_product_add_car' and method 'onClick'");
    target.bt_product_add_car = Utils.castView(view, R.id.bt_product_add_car, "field 'bt_product_add_car'", Button.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_product_buy, "field 'bt_product_buy' and method 'onClick'");
    target.bt_product_buy = Utils.castView(view, R.id.bt_product_buy, "field 'bt_product_buy'", Button.class);
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // re_cart only gets a listener and fills no activity field, which is why the description names
    // just the method.
    view = Utils.findRequiredView(source, R.id.re_cart, "method 'onClick'");
    cartView = view;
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
    // Copying target to a local and nulling the field first means a second call finds null and
    // fails, instead of clearing twice.
    ProductDetailLQActivity target = this.target;
    // unbind is meant to run once per binding, and a repeated call raises this error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the views be collected along with the activity after it is
    // destroyed.
    target.text_cart_num = null;
    target.nextLayout = null;
    target.image_back = null;
    target.image_share = null;
    target.tv_product_name = null;
    target.re_head = null;
    target.image_collect = null;
    target.re_head1 = null;
    target.image_back1 = null;
    target.image_share1 = null;
    target.cartAddTV = null;
    target.ll_favorite = null;
    target.ll_buy_or_add_cart = null;
    target.tv_sale_state = null;
    target.bt_product_add_car = null;
    target.bt_product_buy = null;

    // Detaching each listener drops the captured reference to the activity, and nulling the stored
    // view releases it from this binding.
    imageBackView.setOnClickListener(null);
    imageBackView = null;
    imageShareView.setOnClickListener(null);
    imageShareView = null;
    imageBack1View.setOnClickListener(null);
    imageBack1View = null;
    imageShare1View.setOnClickListener(null);
    imageShare1View = null;
    favoriteView.setOnClickListener(null);
    favoriteView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    cartView.setOnClickListener(null);
    cartView = null;
  }
}
