/*
 * Lets the user pick a store, saves its code and name to UserPrefs, then leaves in a way set by
 * the "from" extra. On create it registers on EventBus and binds views. It then either starts
 * location behind a fine-location permission check or, when opened from SplashActivity, goes
 * straight to the no-location path, which asks for provinces and nearby stores with empty
 * coordinates. Network replies come back as EventBus onEvent calls keyed by bean type, and a
 * province reply in turn requests stores for its first province. A three-second timer races the
 * location fix, and the fields city, longitude, latitude and storeName are shared by the requests
 * and by returnToCaller.
 */
package com.calrorix.liqws.template.addr.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.dranerel.commonbusinesslib.widget.dialog.CommonDialog;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.location.LocationHelper;
import com.dranerel.lib.net.api.manager.AddressApi;
import com.dranerel.lib.net.api.manager.UserApi;
import com.dranerel.lib.net.util.ResponseErrorUtil;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.addr.adapter.NearStoreAdapter;
import com.calrorix.liqws.template.addr.adapter.ProvinceAdapter;
import com.calrorix.liqws.template.addr.adapter.StoreAdapter;
import com.calrorix.liqws.template.addr.popup.CityPopupWindow;
import com.calrorix.liqws.template.addr.widget.PinyinComparator;
import com.calrorix.liqws.template.bean.addr.BeanCity;
import com.calrorix.liqws.template.bean.addr.BeanCityItem;
import com.calrorix.liqws.template.bean.addr.BeanProvince;
import com.calrorix.liqws.template.bean.addr.BeanSearchAddress;
import com.calrorix.liqws.template.bean.addr.StoreAllListBean;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.home.SelectNearStoresBean;
import com.calrorix.liqws.template.order.widget.FillRecyclerView;
import com.tencent.map.geolocation.TencentLocation;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Pairs the four location-permission methods below with
 * ShopSelectStoreActivityPermissionsDispatcher, which startLocating and onRequestPermissionsResult
 * call into.
 */
@RuntimePermissions
public class ShopSelectStoreActivity extends ApActivity implements LocationHelper.OnLocationListener {

    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.tv_common_name) TextView tv_common_name;
    @BindView(R.id.tv_city) TextView tv_city;
    @BindView(R.id.et_search) TextView et_search;
    @BindView(R.id.ll_location_failture) LinearLayout ll_location_failture;
    @BindView(R.id.tv_retry_location) TextView tv_retry_location;
    @BindView(R.id.tv_near_title) TextView tv_near_title;
    @BindView(R.id.scroll_view) ScrollView scroll_view;
    @BindView(R.id.fill_recycleView) FillRecyclerView fill_recycleView;//附近门店
    @BindView(R.id.fill_recycleView_province) FillRecyclerView fill_recycleView_province;//省份
    @BindView(R.id.fill_recycleView_store_all) FillRecyclerView fill_recycleView_store_all;//所有门店

    @BindView(R.id.ll_top_search) LinearLayout ll_top_search;//最顶部搜索栏

    /**
     * Helper from LocationHelper.getInstance with this activity as its listener; onLocationChanged
     * stops it after every callback.
     */
    private LocationHelper locationHelper;
    private NearStoreAdapter nearStoreAdapter;//附近门店
    private StoreAdapter storeAdapter;//所有门店
    private ProvinceAdapter provinceAdapter;//省份
    private List<BeanCityItem> cityList;//城市列表
    private CityPopupWindow cityPopup;//城市popupWindow
    private String fromPage;
    private String storeName;//门店名称
    /**
     * City shown in tv_city. It is set from the intent extra, a location fix, the city popup or a
     * search result, and address search opens only while it is non-empty.
     */
    private String city;
    /**
     * Coordinates are kept as strings and stay empty until a fix or a search result arrives; while
     * longitude is empty, store requests send "0" for both.
     */
    private String longitude;
    private String latitude;
    /**
     * Fallback timeout: if no successful fix cancels it within 3000 ms, onFinish shows the failure
     * banner and loads lists without coordinates.
     */
    private CountDownTimer locationTimer;
    /**
     * Set when the dialog sends the user to system settings; onResume then retries location once
     * and clears it.
     */
    private boolean needRefreshLocation = false;
    private CommonDialog locationDialog;
    /**
     * True only after a successful fix; while false, the first nearby store in a reply is saved as
     * the default selection.
     */
    private boolean locationFound = false;
    /**
     * Stops the never-ask-again path from reopening the settings dialog until one of its buttons
     * resets this flag.
     */
    private boolean rationaleDialogShown = false;


    /**
     * Order matters. Registering on EventBus comes before any request so replies reach onEvent.
     * Binding comes before the init methods because they touch bound views. initLocationService
     * must run before initStoreList, which may call startLocating and so needs locationHelper set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_select_store_layout);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);

        initLocationService();
        initStoreList();
        initProvinceAndStoreLists();
        loadInitialData();
    }

    private void initStoreList() {
        // Ticks every second, but only onFinish acts, so this is a single 3 s timeout.
        locationTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Same fallback as the SplashActivity branch below: mark no fix, show the retry
                // banner, and request provinces and nearby stores with empty coordinates.
                locationFound = false;
                ll_location_failture.setVisibility(View.VISIBLE);
                AddressApi.getInstance().requestProvinces();
                UserApi.getInstance().requestNearStores("", "");
            }
        };

        // fromPage decides how returnToCaller, the back key and the back icon leave the screen.
        fromPage = getIntent().getStringExtra("from");
        if (getIntent().hasExtra("city")) {
            city = getIntent().getStringExtra("city");
            tv_city.setText(city);
        }
        tv_common_name.setText(getResources().getString(R.string.module_addr_tv_select_address));
        cityList = new ArrayList<>();

        nearStoreAdapter = new NearStoreAdapter(this, new ArrayList<SelectNearStoresBean.DataBean>());
        LinearLayoutManager fillLinearLayoouManager = new LinearLayoutManager(this);
        fillLinearLayoouManager.setOrientation(LinearLayoutManager.VERTICAL);
        fill_recycleView.setLayoutManager(fillLinearLayoouManager);
        fill_recycleView.setAdapter(nearStoreAdapter);

        // From SplashActivity, location is not attempted on entry and the default lists load
        // instead; tapping retry still starts locating.
        if ("SplashActivity".equals(fromPage)) {
            locationFound = false;
            ll_location_failture.setVisibility(View.VISIBLE);
            AddressApi.getInstance().requestProvinces();
            UserApi.getInstance().requestNearStores("", "");
        } else {
            startLocating();
        }

        nearStoreAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                // The tapped store becomes the current store in UserPrefs before the screen exits.
                storeName = nearStoreAdapter.getDataList().get(position).getStoreName();//门店名称
                //保存门店code和门店名字
                UserPrefs.setStoreCode(nearStoreAdapter.getDataList().get(position).getStoreCode());
                UserPrefs.setStoreName(storeName);
                returnToCaller();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                return false;
            }
        });

        // The popup is anchored to the top search bar. A chosen city only updates the label and
        // the city field; it does not reload any store list.
        cityPopup = new CityPopupWindow(this, ll_top_search);
        cityPopup.setOnCitySelectedListener(beanCityItem -> selectCity(beanCityItem));
    }

    /**
     * 选择城市
     */
    private void selectCity(BeanCityItem beanCityItem) {
        // Clears the searched address text, since a new city has been chosen.
        et_search.setText("");
        city = beanCityItem.getCityName();
        tv_city.setText(beanCityItem.getCityName());
        // Restores the closed-popup look of the label, matching what the tv_city click sets when
        // it dismisses the popup.
        tv_city.setTextColor(getResources().getColor(R.color.dranerel_a3));
        tv_city.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dizhi_icon_xiala, 0);
    }

    private void initProvinceAndStoreLists() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fill_recycleView_province.setLayoutManager(linearLayoutManager);

        // All stores are shown in a two-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);//两列数据
        fill_recycleView_store_all.setLayoutManager(gridLayoutManager);

        storeAdapter = new StoreAdapter(this, new ArrayList<StoreAllListBean.DataBean>());
        provinceAdapter = new ProvinceAdapter(this, new ArrayList<BeanProvince.Data>());
        fill_recycleView_store_all.setAdapter(storeAdapter);
        fill_recycleView_province.setAdapter(provinceAdapter);

        provinceAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                // Requests that province's stores with the known longitude and latitude, or "0"
                // and "0" when no location is known. Example: before any fix, a tap on row 2 sends
                // requestStores(id of row 2, "0", "0").
                if (provinceAdapter.getDataList().get(position) != null) {
                    if (TextUtils.isEmpty(longitude)) {
                        AddressApi.getInstance().requestStores(provinceAdapter.getDataList().get(position).provinceId, "0", "0");
                    } else {
                        AddressApi.getInstance().requestStores(provinceAdapter.getDataList().get(position).provinceId, longitude, latitude);
                    }
                }
                // The highlight moves even when the row's item is null and no request is sent.
                provinceAdapter.setSelectedPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                return false;
            }
        });

        storeAdapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                // Same save-and-exit as a tap on a nearby store.
                storeName = storeAdapter.getDataList().get(position).getStoreName();//门店名称
                //保存门店code和门店名字
                UserPrefs.setStoreCode(storeAdapter.getDataList().get(position).getStoreCode());
                UserPrefs.setStoreName(storeName);

                returnToCaller();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object data, int position) {
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Retries location once after the user comes back from the settings screen opened by the
        // dialog's right button.
        if (needRefreshLocation) {
            needRefreshLocation = false;
            startLocating();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so events stop reaching this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    private void initLocationService() {
        locationHelper = LocationHelper.getInstance(this);
        locationHelper.setLocationListener(this);
    }

    /**
     * If the permission is held, the dispatcher calls startLocationUpdates at once. Otherwise it
     * asks the system, and the answer comes back through onRequestPermissionsResult.
     */
    private void startLocating() {
        ShopSelectStoreActivityPermissionsDispatcher.startLocationUpdatesWithCheck(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For MainActivity or Activity callers, back only finishes and consumes the key. For other
        // callers, returnToCaller saves the result or starts MainActivity first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("MainActivity".equals(fromPage) || "Activity".equals(fromPage)) {
                finish();
                return false;
            } else {
                returnToCaller();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Example: from SplashActivity with storeName "A", it starts MainActivity with extra storeName
     * "A" and finishes; with no store chosen, it only finishes.
     */
    private void returnToCaller() {
        Intent intent = new Intent(this, MainActivity.class);
        if ("SplashActivity".equals(fromPage)) {
            if (TextUtils.isEmpty(storeName)) {
                finish();
                return;
            } else {
                intent.putExtra("storeName", storeName);
                startActivity(intent);
            }
        } else if ("Activity".equals(fromPage)) {
            // An "Activity" caller gets no intent back; it is told through an update_shop EventBus
            // message.
            EventBus.getDefault().post(new CommonMessage("update_shop"));
        } else {
            // Any other caller receives RESULT_OK with the chosen store name.
            intent.putExtra("storeName", storeName);
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    /**
     * Only ERROR_OK counts as a fix. A fix cancels the timeout so its fallback does not also run,
     * stores the coordinates and city, and reloads the lists through updateLocation. On any other
     * error the timer keeps running, and its onFinish supplies the fallback.
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        dismissLoading();
        if (error == TencentLocation.ERROR_OK) {
            if (locationTimer != null) {
                locationTimer.cancel();
            }
            locationFound = true;
            latitude = String.valueOf(location.getLatitude());
            longitude = String.valueOf(location.getLongitude());
            city = location.getCity();
            tv_city.setText(city);
            updateLocation(latitude, longitude);
        }
        // Stops after every callback, successful or not, so each startLocating gives a single
        // attempt.
        locationHelper.stopLocation();
    }

    @Override
    public void onStateUpdate(String provider, int status, String desc) {
    }

    @OnClick({R.id.tv_city, R.id.et_search, R.id.tv_retry_location, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city://选择城市
                // The city label toggles the popup and swaps its color and arrow icon to match the
                // open or closed state.
                if (cityPopup.isPopupShowing()) {
                    cityPopup.dismissPopup();
                    tv_city.setTextColor(getResources().getColor(R.color.dranerel_a3));
                    tv_city.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dizhi_icon_xiala, 0);
                } else {
                    tv_city.setTextColor(getResources().getColor(R.color.module_coupon_btn_color));
                    tv_city.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.shop_icon_shouqi, 0);
                    // Sorts cityList in place with PinyinComparator each time the popup opens,
                    // since onEvent(BeanCity) fills it group by group.
                    Collections.sort(cityList, new PinyinComparator());
                    cityPopup.showCityList(cityList);
                }
                break;
            case R.id.et_search:
                // Address search is scoped to one city. It opens only once city is known, and its
                // result comes back to onActivityResult under request code 1000.
                if (TextUtils.isEmpty(city)) {
                    ToastUtil.show(context, "");
                } else {
                    Intent intent = new Intent(ShopSelectStoreActivity.this, AddressSearchActivity.class);
                    intent.putExtra("city", city);
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.tv_retry_location:
                startLocating();
                break;
            case R.id.iv_back:
                // Same exit rule as the back key in onKeyDown.
                if ("MainActivity".equals(fromPage) || "Activity".equals(fromPage)) {
                    finish();
                } else {
                    returnToCaller();
                }
                break;
        }
    }

    /**
     * AC启动需要接口请求的数据
     */
    private void loadInitialData() {
        // The reply arrives as onEvent(BeanCity) and fills cityList for the city popup.
        AddressApi.getInstance().requestCityList();//城市列表
    }

    /**
     * 更新定位城市信息
     */
    private void updateLocation(String latitude, String longitude) {
        // Used both for a location fix and for a searched address. It hides the failure banner,
        // saves the coordinates and city in UserPrefs, then requests nearby stores and provinces;
        // the province reply then requests stores for the first province.
        tv_near_title.setText("");
        scroll_view.setVisibility(View.VISIBLE);
        tv_near_title.setVisibility(View.VISIBLE);
        ll_location_failture.setVisibility(View.GONE);
        UserPrefs.setLatitude(latitude);//经纬度
        UserPrefs.setLongitude(longitude);
        UserPrefs.setCity(city);

        // requestNearStores takes longitude first, the reverse of this method's parameter order.
        UserApi.getInstance().requestNearStores(longitude, latitude);//查附近门店
        AddressApi.getInstance().requestProvinces();
    }

    //城市列表
    public void onEvent(BeanCity beanNetResult) {
        if (beanNetResult != null) {
            if (beanNetResult.isSuccessCode()) {
                // Cleared only on a success code, so a failed reply keeps the previous list.
                cityList.clear();
                if (beanNetResult.data != null) {
                    // data is re-parsed as a map from group key to city lists and flattened into
                    // cityList; the popup sorts it when it opens.
                    Map<String, List<BeanCityItem>> map = JSONObject.parseObject(beanNetResult.data.toJSONString(), new TypeReference<Map<String, List<BeanCityItem>>>() {
                    });
                    if (map != null) {
                        for (String key : map.keySet()) {
                            for (int i = 0; i < map.get(key).size(); i++) {
                                cityList.add(map.get(key).get(i));
                            }
                        }
                    }
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(beanNetResult));
            }
        }
    }

    //附近门店
    public void onEvent(SelectNearStoresBean beanNetResult) {
        if (beanNetResult != null) {
            if (beanNetResult.isSuccessCode()) {
                // A null or empty list leaves the current items on screen.
                if (beanNetResult.getData() != null && beanNetResult.getData().size() > 0) {
                    nearStoreAdapter.setDataList(beanNetResult.getData());//更新附近门店数据
                    //默认选取第一个
                    if (!locationFound) {
                        storeName = beanNetResult.getData().get(0).getStoreName();
                        UserPrefs.setStoreName(storeName);
                        UserPrefs.setStoreCode(beanNetResult.getData().get(0).getStoreCode());
                    }
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(beanNetResult));
            }
        }
    }

    //所有门店
    public void onEvent(StoreAllListBean beanNetResult) {
        if (beanNetResult != null) {
            if (beanNetResult.isSuccessCode()) {
                // A null or empty list leaves the grid unchanged.
                if (beanNetResult.getData() != null && beanNetResult.getData().size() > 0) {
                    storeAdapter.setDataList(beanNetResult.getData());
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(beanNetResult));
            }
        }
    }

    //省份列表
    public void onEvent(BeanProvince beanNetResult) {
        if (beanNetResult != null) {
            if (beanNetResult.isSuccessCode()) {
                provinceAdapter.setDataList(beanNetResult.data);
                // Requests stores for the first province so the grid fills without a tap, using
                // coordinates when a longitude is known and "0","0" otherwise.
                if (beanNetResult.data != null && beanNetResult.data.size() > 0) {
                    if (TextUtils.isEmpty(longitude)) {
                        AddressApi.getInstance().requestStores(beanNetResult.data.get(0).provinceId, "0", "0");
                    } else {
                        AddressApi.getInstance().requestStores(beanNetResult.data.get(0).provinceId, longitude, latitude);
                    }
                }
            } else {
                ToastUtil.show(context, ResponseErrorUtil.getErrorMessage(beanNetResult));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1000 is the address search opened from et_search.
        if (1000 == requestCode && RESULT_OK == resultCode) {
            BeanSearchAddress beanSearchAddress = data.getParcelableExtra("data");
            et_search.setText(beanSearchAddress.name);
            city = beanSearchAddress.city;
            tv_city.setText(beanSearchAddress.city);
            latitude = String.valueOf(beanSearchAddress.latitude);
            longitude = String.valueOf(beanSearchAddress.longitude);
            // The searched address goes through the same path as a fix, but locationFound is not
            // set. A later nearby-store reply therefore still saves its first store as the
            // default.
            updateLocation(latitude, longitude);
        }
    }

    /**
     *
     *
     * 定位相关
     *
     *
     */
    /**
     * 显示定位权限弹框
     */
    private void showLocationDialog() {
        // The dialog is built once and reused; show is skipped while it is already on screen, so
        // repeated denials do not stack dialogs.
        if (locationDialog == null) {
            locationDialog = new CommonDialog.Builder()
                    .setContext(context)
                    .setTitle(context.getString(R.string.app_tip))
                    .setTitleGravity(Gravity.CENTER)
                    .setMessage(context.getString(R.string.affo_home_open_location_service))
                    .setMessageGravity(Gravity.CENTER)
                    .setLeftButtonText(R.string.text_cancel_tem)
                    .setRightButtonText(R.string.text_confirm)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false)
                    .build();
            locationDialog.setOnDialogButtonClickListener((btnView, tag, dialog, which) ->
                onLocationDialogClick(tag, which, dialog));
        }
        if (locationDialog != null && !locationDialog.isShowing()) {
            locationDialog.show();
        }
    }

    /**
     * 定位权限开启弹框点击事件
     */
    private void onLocationDialogClick(int tag, int which, Dialog dlg) {
        switch (which) {
            case CommonDialog.BUTTON_RIGHT:
                // Right button: opens system settings and sets needRefreshLocation so onResume
                // retries location on return.
                needRefreshLocation = true;
                rationaleDialogShown = false;
                context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
                break;
            case CommonDialog.BUTTON_LEFT:
                // Left button gives up on location. The coordinate-less fallback runs only if no
                // longitude is known yet, so an earlier fix or searched address keeps its lists.
                dismissLoading();
                rationaleDialogShown = false;
                ll_location_failture.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(longitude)) {
                    AddressApi.getInstance().requestProvinces();
                    UserApi.getInstance().requestNearStores("", "");
                }
                break;
        }
    }

    /**
     * Runs only with the permission granted. It starts the 3 s timeout alongside the location
     * request, and a successful fix cancels that timeout.
     */
    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void startLocationUpdates() {
        locationHelper.startLocation();
        if (locationTimer != null) {
            locationTimer.start();
        }
    }

    /**
     * Shown before asking the system again: proceed re-requests the permission, and cancel leads
     * to onLocationPermissionDenied.
     */
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showLocationRationale(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage("示例商城到家业务需要使用定位功能，建议开启该权限")
                .setPositiveButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .show();
    }

    @OnPermissionDenied(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationPermissionDenied() {
        showLocationDialog();
    }

    /**
     * Reached when the system will no longer show its own prompt, so the dialog is the only route
     * to settings. rationaleDialogShown limits it to one showing until a dialog button is pressed.
     */
    @OnNeverAskAgain(Manifest.permission.ACCESS_FINE_LOCATION)
    void onLocationNeverAskAgain() {
        if (!rationaleDialogShown) {
            rationaleDialogShown = true;
            showLocationDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns the result into a call to startLocationUpdates,
        // onLocationPermissionDenied or onLocationNeverAskAgain.
        ShopSelectStoreActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
