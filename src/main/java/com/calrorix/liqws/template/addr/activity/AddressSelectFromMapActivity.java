/*
 * A map screen where the user picks an address. It centres a Tencent map on coordinates passed in
 * the intent or, failing that, on a location fix obtained after the fine-location permission is
 * granted. Each time the camera settles, it reverse-geocodes the centre and lists nearby points of
 * interest. Tapping an entry returns it as the RESULT_OK result. Unless the intent carries
 * "ADDRESS_FROM", it queries stores and draws their areas as polygons when a BeanStore event
 * arrives over EventBus, which is registered only between onResume and onPause. The city and
 * keyword search screens feed new centres back through onActivityResult.
 */
package com.calrorix.liqws.template.addr.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.map.LocationHelper;
import com.dranerel.lib.map.MapHelper;
import com.dranerel.lib.net.api.address.AddressApi;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.adapter.PoiAddressAdapter;
import com.calrorix.liqws.template.bean.addr.BeanCityItem;
import com.calrorix.liqws.template.bean.addr.BeanPoiAddress;
import com.calrorix.liqws.template.bean.addr.BeanSearchAddress;
import com.calrorix.liqws.template.bean.addr.BeanStore;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectFromMapActivity extends ApActivity implements LocationHelper.OnLocationListener, PoiAddressAdapter.PoiSelectListener {
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.img_biaoji)
    ImageView img_biaoji;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_common_name)
    TextView tv_common_name;
    @BindView(R.id.re_search_view)
    RelativeLayout re_search_view;
    @BindView(R.id.tv_location_city)
    TextView tv_location_city;
    @BindView(R.id.re_location_scope)
    RelativeLayout re_location_scope;

    private LocationHelper locationManager;
    private MapHelper mapManager;
    /**
     * Raw vertex arrays, one per store with a non-empty listXy, whose objects hold "X" and "Y" as
     * strings.
     */
    private List<JSONArray> xyLists;
    /**
     * Converted vertex lists, kept so that a later drawPolygons call with null input can redraw
     * them.
     */
    private List<List<LatLng>> polygonPoints;
    /**
     * Latest location fix or settled camera centre; reverseGeocode reads these, and the search
     * listener falls back on them.
     */
    private double currentLatitude;
    private double currentLongitude;
    /**
     * Coordinates from the intent, as strings; when both are non-empty the map centres on them and
     * no location request is made.
     */
    private String longitude;
    private String latitude;
    private PoiAddressAdapter adapter;
    /**
     * City name from the intent, a location fix or the city screen; while it is empty, keyword
     * search is refused.
     */
    private String city;
    TencentSearch tencentSearch;
    private HttpResponseListener searchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select_from_map);
        // Binding must run before initRecycler and initMap, because both use the bound views.
        ButterKnife.bind(this);
        initRecycler();
        initMap();
        initSearchListener();

    }

    private void initRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
    }

    /**
     * Sets up search, location and the map, then chooses the starting centre and hooks camera
     * events to reverse geocoding.
     */
    private void initMap() {
        tencentSearch = new TencentSearch(context);
        locationManager = LocationHelper.getInstance(context);
        locationManager.setLocationListener(this);
        mapManager = MapHelper.getInstance();
        mapManager.init(mapView);
        // All three extras must be present; if any one is missing, none are read and the location
        // path below is taken.
        if(getIntent().hasExtra("longitude") && getIntent().hasExtra("latitude") && getIntent().hasExtra("city")){
            longitude = getIntent().getStringExtra("longitude");
            latitude = getIntent().getStringExtra("latitude");
            city = getIntent().getStringExtra("city");
            tv_location_city.setText(city);
            img_biaoji.setVisibility(View.VISIBLE);
        }
        // Double.parseDouble in the else branch throws NumberFormatException if an intent
        // coordinate is not numeric.
        if(TextUtils.isEmpty(longitude) || TextUtils.isEmpty(latitude)) {
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(aBoolean -> onPermissionResult(aBoolean));
        }
          else mapManager.setCenter(Double.parseDouble(latitude),Double.parseDouble(longitude));
        mapManager.setOnMapClickListener(latLng -> onMapTapped(latLng));
        mapManager.setOnCameraChangeListener(new MapHelper.OnCameraChangeListener() {
            @Override
            public void onCameraChange(LatLng latLng) {
            }

            // Only the finished callback updates the coordinates, so one reverse-geocode request
            // goes out per camera settle rather than per movement frame.
            @Override
            public void onCameraChangeFinished(LatLng latLng) {
                currentLatitude =latLng.getLatitude();
                currentLongitude = latLng.getLongitude() ;
                reverseGeocode();
            }
        });
        tv_common_name.setText(getResources().getString(R.string.module_addr_tv_select_address));
        // The adapter starts empty and is filled by the search listener after each reverse
        // geocode.
        adapter = new PoiAddressAdapter(context, new ArrayList<>());
        adapter.setPoiSelectListener(this);
        recycleView.setAdapter(adapter);
        // With "ADDRESS_FROM" present, the scope banner is hidden and no store query is made, so
        // no polygons are drawn.
        if(getIntent().hasExtra("ADDRESS_FROM")){
            re_location_scope.setVisibility(View.GONE);
        }else {
            AddressApi.getInstance().queryStores(UserPrefs.getStoreQueryParam());
        }
    }

    /**
     * On denial nothing happens: no fix arrives, and city stays as set by the intent or the city
     * screen.
     */
    private void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            startLocating();
        }
    }

    private static void onMapTapped(LatLng latLng) {

    }

    private void startLocating() {
        locationManager.startLocation();
    }

    private void stopLocating() {
        if (locationManager != null) {
            locationManager.stopLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // BeanStore events posted while the activity is paused are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        // Location updates stop on pause and are restarted only by a new permission result.
        if (locationManager != null) {
            locationManager.stopLocation();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.destroy();
        }
    }

    @OnClick({R.id.tv_location_city, R.id.re_search_view, R.id.re_location_scope, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_search_view:
                // The keyword search screen receives the city as its "city" extra, so an empty
                // city shows a toast instead of opening it.
                if(TextUtils.isEmpty(city)){
                    ToastUtil.show(context,"请选择城市");
                }
                else openAddressSearch();
                break;
            case R.id.tv_location_city:
                openLocateFailure();
                break;
            case R.id.re_location_scope:
                // Tapping the scope banner only hides it.
                re_location_scope.setVisibility(View.GONE);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void openLocateFailure() {
        Intent intent = new Intent(this,LocateFailureActivity.class);
        startActivityForResult(intent,1000);
    }

    private void openAddressSearch() {
        Intent intent = new Intent(context, AddressSearchActivity.class);
        intent.putExtra("city",city);
        startActivityForResult(intent,1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 1000:
                if(data!= null){
                    // Request 1000 is the city screen: a city without both coordinates shows a
                    // toast and leaves city and map unchanged.
                    BeanCityItem beanCityItem = data.getParcelableExtra("data");
                    if(TextUtils.isEmpty(beanCityItem.getLatitude()) || TextUtils.isEmpty(beanCityItem.getLongitude()))ToastUtil.show(context,"所在城市没有此服务");
                    else{
                        city = beanCityItem.getCityName();
                        tv_location_city.setText(city);
                        moveMapTo(Double.parseDouble(beanCityItem.getLatitude()), Double.parseDouble(beanCityItem.getLongitude()));
                    }
                }
                break;
            case 1001:
                if(data!= null){
                   // Request 1001 is the keyword search: its numeric latitude and longitude move
                   // the map directly.
                   BeanSearchAddress beanSearchAddress = (BeanSearchAddress) data.getParcelableExtra("data");
                    moveMapTo(beanSearchAddress.latitude, beanSearchAddress.longitude);
                }
                break;
        }

    }

    /**
     * EventBus delivers the store query's BeanStore here by parameter type; stores with null or
     * empty listXy are skipped.
     */
    public void onEvent(BeanStore bean) {
        if (bean != null) {
            if (bean.isSuccessCode()) {
                if (bean.data != null && bean.data.size() > 0) {
                    xyLists = new ArrayList<>();
                    for (int i = 0; i < bean.data.size(); i++) {
                        if(bean.data.get(i).listXy != null && bean.data.get(i).listXy.size() > 0)
                            xyLists.add(bean.data.get(i).listXy);
                    }
                }
                // If data is empty, xyLists is not reset, so drawPolygons gets the previous list,
                // or null if none was built.
                drawPolygons(xyLists);
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(bean));
            }
        }
    }

    /**
     * A successful fix centres the map, shows the marker and sets the city, then stops locating,
     * so only the first fix is used.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        switch (error) {
            case TencentLocation.ERROR_OK:
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                mapManager.setCenter(currentLatitude, currentLongitude);
                img_biaoji.setVisibility(View.VISIBLE);
                city = location.getCity();
                tv_location_city.setText(city);
                stopLocating();
                break;

            // The listed error codes show a failure toast; all other errors are ignored.
            case TencentLocation.ERROR_BAD_JSON:
            case TencentLocation.ERROR_NETWORK:
            case 4:
            case 404:
                ToastUtil.show(context, "获取地址失败");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStateUpdate(String name, int state, String desc) {

    }

    private void reverseGeocode() {
        // Narrowing to float loses precision: near longitude 116, one float step is 2^-17, about
        // 7.6e-6 degrees, under a metre.
        float lat = (float) currentLatitude;
        float lng = (float) currentLongitude;
        Geo2AddressParam param = new Geo2AddressParam().location(new com.tencent.lbssearch.object.Location(lat,lng));
        // Asks for nearby POIs, which buildPoiList reads from result.pois.
        param.get_poi(true);
        tencentSearch.geo2address(param,searchListener);
    }
    private void initSearchListener() {
        searchListener = new HttpResponseListener() {

            @Override
            public void onSuccess(int status, BaseObject obj) {
                // Null or non-OK responses are dropped, leaving the current list on screen.
                if (obj == null || !obj.isStatusOk()) {
                    return;
                }

                // The cast holds because this listener is only passed to geo2address.
                Geo2AddressResultObject geo = (Geo2AddressResultObject) obj;

                if (geo.result == null) {
                    return;
                }

                // Defaults are the camera centre and empty region names. When ad_info and its
                // location exist, they replace all five, and that location becomes the fallback
                // for POIs without coordinates.
                double longitude = currentLongitude;
                double latitude = currentLatitude;
                String province = "";
                String district = "";
                String city = "";

                Geo2AddressResultObject.ReverseAddressResult result = geo.result;

                if (result.ad_info != null && result.ad_info.location != null) {
                    province = result.ad_info.province;
                    district = result.ad_info.district;
                    city = result.ad_info.city;
                    latitude = result.ad_info.location.lat;
                    longitude = result.ad_info.location.lng;
                }

                List<BeanPoiAddress> list = buildPoiList(result.pois, latitude, longitude, province,
                        city, district);
                // The whole list is replaced on each successful response.
                adapter.setData(list);
            }

            @Override
            public void onFailure(int status, String message, Throwable throwable) {
            }
        };
    };

    /**
     * Each vertex maps "Y" to latitude and "X" to longitude, so {"X":"116.39","Y":"39.90"} becomes
     * LatLng(39.90, 116.39); a non-numeric string throws NumberFormatException.
     */
    private void drawPolygons(List<JSONArray> beanXYItemList) {
        if (beanXYItemList != null) {
            polygonPoints = new ArrayList<>();
            for (int i = 0; i < beanXYItemList.size(); i++) {
                List<LatLng> beanXYList = new ArrayList<>();
                for (int j = 0; j < beanXYItemList.get(i).size(); j++)
                    beanXYList.add(new LatLng(Double.parseDouble(beanXYItemList.get(i).getJSONObject(j).getString("Y")), Double.parseDouble(beanXYItemList.get(i).getJSONObject(j).getString("X"))));
                polygonPoints.add(beanXYList);
            }
        }

        // With null input, the polygons from the previous call are drawn again; on the very first
        // call this returns without drawing.
        if (polygonPoints == null) {
            return;
        }
        for (int i = 0; i < polygonPoints.size(); i++) {
            LatLng[] trigon = polygonPoints.get(i).toArray(new LatLng[polygonPoints.get(i).size()]);
            // Polygons are only added, never removed. The fill's alpha byte 0x66 is about 40%
            // opacity, and the stroke is fully opaque.
            mapManager.getMap().addPolygon(
                    new PolygonOptions().fillColor(0x66FFD3DF).add(trigon).strokeColor(0xFFEC688D).strokeWidth(1)
            );
        }
    }

    @Override
    public void onPoiSelected(BeanPoiAddress beanPoiAddress) {
        // The POI travels as the "data" extra; finishing here returns it to the caller.
        Intent intent = new Intent();
        intent.putExtra("data",beanPoiAddress);
        setResult(RESULT_OK,intent);
        finish();

    }

    /**
     * Builds list entries that share one set of region names. POIs that are null or have an empty
     * address are skipped, and a POI without a location takes the given coordinates. Null or empty
     * input gives an empty list.
     */
    private List<BeanPoiAddress> buildPoiList(List<Geo2AddressResultObject.ReverseAddressResult.Poi> pois,
                                              double currLatitude, double currLongitude, String province,
                                              String city, String district) {
        List<BeanPoiAddress> poiAddressList = new ArrayList<>();
        if (pois != null && !pois.isEmpty()) {
            for (Geo2AddressResultObject.ReverseAddressResult.Poi poi : pois) {
                if (poi == null || TextUtils.isEmpty(poi.address))
                    continue;

                BeanPoiAddress poiAddress = new BeanPoiAddress(province, city, district,
                        poi.address, poi.title, poi.location != null ? poi.location.lat
                        : currLatitude, poi.location != null ? poi.location.lng : currLongitude);
                poiAddressList.add(poiAddress);
            }
        }

        return poiAddressList;
    }

    private void moveMapTo(double currLatitude, double currLongitude) {
        // Sets the centre and then animates the camera to the same point.
        mapManager.setCenter(currLatitude, currLongitude);
        mapManager.animateTo(currLatitude, currLongitude);
    }

}
