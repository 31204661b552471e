/*
 * Screen that fills its layout container with a FakeCartViewNew created in onCreate, then forwards
 * resume and pause to that view.
 */
package com.calrorix.liqws.template.cart;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.cart.fragment.FakeCartViewNew;

public class CartActivity extends ApActivity {

    private RelativeLayout       cartContainer;
    private FakeCartViewNew cartView;



    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        setContentView ( R.layout.activity_cart );
        cartContainer = (RelativeLayout) findViewById ( R.id.activity_cart );
        // The view is built in code and added to fill the container, so it exists before onResume
        // forwards to it.
        cartView = new FakeCartViewNew ( activity );
        cartContainer.addView ( cartView, new RelativeLayout.LayoutParams ( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT ) );
    }



    @Override
    protected void onResume ( ) {
        // cartView is notified before super.onResume, matching onPause, which also calls the view
        // first.
        cartView.onResume ( );
        super.onResume ( );
    }



    @Override
    protected void onPause ( ) {
        cartView.onPause ( );
        super.onPause ( );
    }
}
