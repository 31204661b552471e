/*
 * Product detail screen that keeps all behaviour of ProductDetailLQActivity and adds each instance
 * to the ActivityObserverManager entry keyed by this class's name on create, removing it on
 * destroy.
 */
package com.calrorix.liqws.template.product.activity;

import android.os.Bundle;

import com.calrorix.liqws.template.product.manager.ActivityObserverManager;

public class ProductDetailActivity extends ProductDetailLQActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityObserverManager.get(ProductDetailActivity.class.getName()).register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityObserverManager.get(ProductDetailActivity.class.getName()).unregister(this);
	}
}
