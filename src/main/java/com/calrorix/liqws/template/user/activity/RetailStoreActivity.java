/*
 * Shows a map and a list of nearby retail stores. The activity locates the device through
 * LocationHelper, centres the map on the fix and asks UserApi for stores around those coordinates.
 * The result is expected back as a BeanStoreList event, handled in onEvent while the activity is
 * registered with the event bus between onResume and onPause, and fills the RecyclerView through
 * PoiSearchAdapter. If locating fails, the query uses fixed default coordinates, and the
 * locationFailed flag makes onEvent centre the map on the first returned store instead. Before
 * locating, relocate checks the network and whether GPS or Wi-Fi is on, and otherwise offers a
 * dialog that opens system settings.
 */
package com.calrorix.liqws.template.user.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonRecyclerAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerViewHolder;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.lbs.AppConstants;
import com.dranerel.lib.lbs.LocationHelper;
import com.dranerel.lib.lbs.MapHelper;
import com.dranerel.lib.base.utils.EventBusUtil;
import com.dranerel.lib.base.utils.LogUtil;
import com.dranerel.lib.module.user.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.BeanStoreList;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 附近的实体店
 *
 */
public class RetailStoreActivity extends ApActivity implements View.OnClickListener, LocationHelper.LocationCallback, MapHelper.LoadMoreFooter, MapHelper.LocationListener, MapHelper.StateListener, MapHelper.MapGestureListener {

    private static final String RETAIL_TYPE = "10"; //实体店

    /**
     * Codes passed to showSettingsDialog as extra; its positive button compares extra against them
     * to pick which system settings screen to open.
     */
    public static final int ACTION_SETTINGS = 1;
    public static final int ACTION_APP_SETTINGS = 2;
    public static final int ACTION_WIRELESS_SETTINGS = 3;

    private MapView mapView;
    private LocationHelper locationHelper;
    private MapHelper mapHelper;

    /** 顶部控件 */
    private RelativeLayout backButton;

    /**
     * Sent unchanged with every store query and never reassigned in this class.
     */
    private String sourceType = "0";

    /**
     * Written only by a successful fix with a non-null location and 0 until then; onEvent declares
     * locals of the same names, so parsing store coordinates there leaves these fields untouched.
     */
    private double longitude;
    private double latitude;
    private String cityName;
    private int zoomLevel = 14;
    private ImageView relocateView;

    private RecyclerView recyclerView;
    private PoiSearchAdapter adapter;
    private TextView noDataView;

    /**
     * Set on the location error branch and never reset to false in this class, so after one failed
     * fix every later successful list also recentres the map on its first store.
     */
    private boolean locationFailed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_retail_store_activity);
        initView();
    }

    private void initView() {
        noDataView = (TextView) findViewById(R.id.noDataTV);
        noDataView.setVisibility(View.GONE);
        backButton = (RelativeLayout) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        relocateView = (ImageView) findViewById(R.id.reLocationIV);
        relocateView.setOnClickListener(this);
        mapView = (MapView) findViewById(R.id.bmapView);
        // The helper objects returned here get this activity as each of their listeners and
        // callbacks before searchNearby starts locating, so the first fix has somewhere to go.
        mapHelper = MapHelper.getInstance();
        mapHelper.setMapView(mapView);
        mapHelper.setLocationListener(this);
        mapHelper.setLoadMoreFooter(this);
        mapHelper.setStateListener(this);
        mapHelper.setMapGestureListener(this);
        locationHelper = LocationHelper.getInstance(this);
        locationHelper.setCallback(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycleView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PoiSearchAdapter(mActivity, R.layout.user_retail_store_poi_search_item, new ArrayList<BeanStoreList.StoreListInfo>());
        recyclerView.setAdapter(adapter);
        // Starts locating at once with an empty list; onResume then runs relocate as well, so on
        // first launch locating can be requested twice.
        searchNearby(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here and unregistration in onPause limit onEvent handling to the resumed
        // period.
        EventBusUtil.register(this);
        mapView.onResume();
        // Running relocate on every resume re-checks network, GPS and Wi-Fi after the user returns
        // from a settings screen opened by the dialog, and retries the search.
        relocate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusUtil.unregister(this);
        mapView.onPause();
        // Stops any pending location request while the activity is not in the foreground.
        locationHelper.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        locationHelper.release();
        mapView.onDestroy();
        mapView = null;
        super.onDestroy();
    }

    public void onMapPositionChanged(MapView mapView, double longitude, double latitude) {

    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        } else if (v == relocateView) {
            relocate();
        }
    }

    /**
     * Only a null poi starts locating; a non-null poi does nothing.
     */
    public void searchNearby(TencentPoi poi) {
        if (poi == null) {
            locationHelper.startLocation();
        }
    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        if(LogUtil.isDebug && location != null) LogUtil.debug("onLocationChanged: " + error + " lat:  " + location.getLatitude() + ", lng: " + location.getLongitude());
        // Error codes not named in the cases below skip the store query entirely and only reach
        // the stop call after the switch; codes 4 and 404 are handled like network errors.
        switch (error){
            case TencentLocation.ERROR_OK:
                // A success code with a null location still queries with the default coordinates,
                // but locationFailed stays unchanged here, so onEvent does not recentre the map
                // from the list on this path.
                if (location == null) {
                    ToastUtil.show(mActivity, getString(R.string.store_position_failure));
                    finishLocating();
                    // This longitude literal is paired with AppConstants.DEFAULT_LATITUDE here, in
                    // the error branch and in onEvent's fallback; the three pairs must change
                    // together to stay consistent.
                    UserApi.getInstance().queryStoreList(String.valueOf(117.209288), String.valueOf(AppConstants.DEFAULT_LATITUDE), sourceType, RETAIL_TYPE);
                    break;
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                // The map moves to the fix before the query is sent, so it already shows the
                // user's position while the list loads.
                if (mapHelper != null) {
                    mapHelper.setCenter(latitude, longitude);
                    mapHelper.setMarkerPosition(latitude, longitude);
                }
                finishLocating();
                UserApi.getInstance().queryStoreList(String.valueOf(longitude), String.valueOf(latitude), sourceType, RETAIL_TYPE);
                break;
            case TencentLocation.ERROR_NETWORK:
            case TencentLocation.ERROR_BAD_JSON:
            case 4:
            case 404:
                locationFailed = true;
                finishLocating();
                UserApi.getInstance().queryStoreList(String.valueOf(117.209288), String.valueOf(AppConstants.DEFAULT_LATITUDE), sourceType, RETAIL_TYPE);
                break;
        }

        // Stopping after every callback means each startLocation produces one handled update and
        // one store query.
        locationHelper.stop();
    }

    @Override
    public void onStateUpdate(String name, int status, String desc) {

    }

    @Override
    public void onMapClick(LatLng latLng) {

    }

    @Override
    public void onMapLongClick(LatLng latLng) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onMarkerInfoWindowClick(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    /**
     * Example: connected over mobile data with GPS off leaves both flags false and shows the
     * wireless settings dialog; connected over Wi-Fi, or with GPS on, goes straight to
     * searchNearby; no connection at all shows the general settings dialog.
     */
    public void relocate() {
        boolean gpsOpen = false;
        boolean wifiOpen = false;
        LocationManager locationManager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
        gpsOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isNetworkAvailable()) {
            ConnectivityManager connectivityManager = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // isNetworkAvailable already required a non-null active network, so this else branch
            // is reached only if the network state changes between the two lookups.
            if (activeNetInfo != null) {
                int type = activeNetInfo.getType();
                // Only a Wi-Fi connection sets wifiOpen; a mobile data connection counts as
                // neither Wi-Fi nor GPS.
                if (type == ConnectivityManager.TYPE_WIFI) {
                    wifiOpen = true;
                }
            } else {
                ToastUtil.show(mActivity, getString(R.string.text_network_error));
            }
            if (!gpsOpen && !wifiOpen) {
                showSettingsDialog(getString(R.string.affo_store_retail_open_setting), getString(R.string.affo_store_open_gps_or_wifi), ACTION_WIRELESS_SETTINGS);
            } else {
                searchNearby(null);
            }
        } else {
            showSettingsDialog(getString(R.string.affo_store_retail_open_setting), getString(R.string.affo_store_check_network), ACTION_SETTINGS);
        }
    }

    /**
     * 判断网络是否连接可用
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // A connection that is still being set up already counts as available.
        if(ni != null && ni.isConnectedOrConnecting()){
            return true;
        }

        return  false;
    }

    /**
     *
     * @param title 对话框标题
     * @param msg 提示信息
     * @param extra 区别按钮的事件
     */
    public void showSettingsDialog(String title, String msg, final int extra) {
        hideProgress();
        CommonDialog mDialog = new CommonDialog.Builder()
                .setContext(mActivity)
                .setTitle(title)
                .setTitleGravity(Gravity.CENTER)
                .setMessage(msg)
                .setMessageGravity(Gravity.CENTER)
                .setCancelable(true)
                .setPositiveButton(R.string.text_confirm)
                .setNegativeButton(R.string.text_cancel)
                .setCanceledOnTouchOutside(false)
                .build();

        // Only the positive button acts; negative and neutral fall through without doing anything
        // in this listener.
        mDialog.setClickListener(new CommonDialog.DialogClickListener() {
            @Override
            public void onDialogClick(int tag, int which, Dialog dialog) {
                switch (which) {
                    case Dialog.BUTTON_POSITIVE:
                        // The progress shown here stays until the next store list event reaches
                        // onEvent, or until this dialog is shown again, either of which hides it.
                        showProgress(getString(R.string.common_progress_title));
                        if(extra == ACTION_SETTINGS){
                            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                            mActivity.startActivity(intent);
                        }else if(extra == ACTION_APP_SETTINGS){
                            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
                            mActivity.startActivity(intent);
                        }
                        else if(extra == ACTION_WIRELESS_SETTINGS){
                            // Above API level 10 the general settings screen opens; on API 10 and
                            // below the wireless settings screen opens.
                            if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1 ) {
                                startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                            } else {
                                startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
                            }
                        }
                        break;

                    case Dialog.BUTTON_NEGATIVE:
                        break;

                    case Dialog.BUTTON_NEUTRAL:
                        break;
                }
            }
        });

        mDialog.show();
    }

    // 商家列表
    public void onEvent(BeanStoreList bean) {
        // Runs first for every event, successful or not, ending any progress shown by the settings
        // dialog.
        hideProgress();
        if (bean.isSuccessCode()) {
            if (bean.data != null && bean.data.list != null) {
                // Recentring happens only after a failed fix and only when the list has at least
                // one store; a null or non-numeric coordinate on that store throws, and the catch
                // falls back to the default coordinate pair.
                if (locationFailed && !bean.data.list.isEmpty() && mapHelper != null) {
                    try {
                        double latitude = Double.parseDouble(bean.data.list.get(0).latitude);
                        double longitude = Double.parseDouble(bean.data.list.get(0).longitude);
                        mapHelper.setCenter(latitude, longitude);
                        mapHelper.setMarkerPosition(latitude, longitude);
                    } catch (Exception e) {
                        mapHelper.setCenter(AppConstants.DEFAULT_LATITUDE.doubleValue(), 117.209288);
                        mapHelper.setMarkerPosition(AppConstants.DEFAULT_LATITUDE.doubleValue(), 117.209288);
                    }
                }
                if (adapter.getItemCount() > 0) {
                    adapter.clear();
                }
                // An empty list still reaches setData, and the item count checked right after
                // decides whether the no-data label shows.
                adapter.setData(bean.data.list);
                if (adapter.getItemCount() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                } else {
                    noDataView.setVisibility(View.GONE);
                }
                for (int i=0; i<bean.data.list.size(); i++) {
                    // Stores missing either coordinate are skipped by this check, so
                    // Double.parseDouble only sees non-empty strings.
                    if (!TextUtils.isEmpty(bean.data.list.get(i).longitude) && !TextUtils.isEmpty(bean.data.list.get(i).latitude)) {
                        onMapPositionChanged(mapView, Double.parseDouble(bean.data.list.get(i).longitude),  Double.parseDouble(bean.data.list.get(i).latitude));
                    }
                }

            }
        } else {
            // On failure, an error code shows a generic network message; otherwise the server's
            // desc is shown, and nothing is shown when desc is empty.
            if (bean.isErrorCode()) {
                ToastUtil.showError(mActivity, getString(R.string.text_network_error));
            } else {
                if (!TextUtils.isEmpty(bean.desc)) {
                    ToastUtil.showError(mActivity, bean.desc);
                }
            }
        }
    }

    @Override
    public void onMapLoaded() {
        if (LogUtil.isDebug) {
            LogUtil.debug("LbsMap", "onMapLoaded");
        }
        // Locating starts again each time the map finishes loading, on top of the requests from
        // initView and onResume.
        searchNearby(null);
    }

    /**
     * Binds one store per row: name, hours, address and a formatted distance, and opens
     * StoreDetailActivity when the row is tapped.
     */
    private class PoiSearchAdapter extends CommonRecyclerAdapter<BeanStoreList.StoreListInfo> {
        public PoiSearchAdapter(Context context, int itemLayoutId, List<BeanStoreList.StoreListInfo> datas) {
            super(context, itemLayoutId, datas);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, final BeanStoreList.StoreListInfo item, int position) {
            holder.setText(R.id.storeNameTV, item.shopName);
            holder.setText(R.id.storeOnLineTimeTV, item.shopHours);
            holder.setText(R.id.storeAddressTV, item.address);
            String tmp = null;
            // Distances above 1000 are divided by 1000 and rounded half-up to two decimals with a
            // km suffix; others keep the raw string with an m suffix. Example: "1234.5" becomes
            // 1.2345, then 1.23, giving "1.23km"; "2500" gives "2.5km" because the double drops
            // the trailing zero; "1000" is not above 1000 and stays "1000m".
            if (!TextUtils.isEmpty(item.distance)) {
                double dis = Double.parseDouble(item.distance);
                if (dis > 1000) {
                    dis = new BigDecimal(dis/1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    tmp = dis + "km";
                } else {
                    tmp = item.distance + "m";
                }
            }
            // tmp stays null only when distance is empty, and that case shows the placeholder
            // string instead.
            holder.setText(R.id.distanceTV, TextUtils.isEmpty(item.distance) ? getString(R.string.store_current_no_data) : tmp);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row needs both a name and an address to open the detail screen; empty
                    // coordinates do not block it.
                    if (TextUtils.isEmpty(item.shopName) || TextUtils.isEmpty(item.address)) {
                        ToastUtil.show(mContext, getString(R.string.store_address_wrong));
                        return;
                    }
                    Intent intent = new Intent(mContext, StoreDetailActivity.class);
                    intent.putExtra("shopName", item.shopName);
                    intent.putExtra("address", item.address);
                    // Coordinates are passed on as the raw strings from the list, not as parsed
                    // numbers.
                    intent.putExtra("longitude", item.longitude);
                    intent.putExtra("latitude", item.latitude);
                    mContext.startActivity(intent);
                }
            });
        }
    }
}
