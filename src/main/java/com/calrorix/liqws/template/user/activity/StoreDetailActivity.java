/*
 * Shows a store's name and address from the intent extras. The name fills both the title bar and
 * the name field. When both coordinate strings parse, the map is centred on the store and a marker
 * is placed there. The map view's resume, pause and destroy calls are forwarded from the matching
 * activity callbacks.
 */
package com.calrorix.liqws.template.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.calrorix.liqws.R;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;

/**
 * 实体店详情（从附近的实体店列表进入）：店名、地址，地图以门店坐标为中心并标出门店；
 * 坐标（"longitude"、"latitude"，字符串）缺失或不是数字时地图不动。
 */
public class StoreDetailActivity extends ApActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_store_detail_activity);
        ((TextView) findViewById(R.id.tv_common_name)).setText(getIntent().getStringExtra("shopName"));
        ((TextView) findViewById(R.id.storeNameTV)).setText(getIntent().getStringExtra("shopName"));
        ((TextView) findViewById(R.id.storeAddressTV)).setText(getIntent().getStringExtra("address"));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = (MapView) findViewById(R.id.bmapView);
        String longitude = getIntent().getStringExtra("longitude");
        String latitude = getIntent().getStringExtra("latitude");
        if (!TextUtils.isEmpty(longitude) && !TextUtils.isEmpty(latitude)) {
            try {
                // LatLng takes latitude first, so extras latitude 12.5 and longitude 45.0 give
                // LatLng(12.5, 45.0).
                LatLng position = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                mapView.getMap().setCenter(position);
                mapView.getMap().addMarker(new MarkerOptions().position(position));
            } catch (NumberFormatException e) {
                // 坐标不是数字：地图保持默认位置
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view has its own lifecycle. These forwards keep it in step with the activity,
        // and onDestroy frees it before the activity goes.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
