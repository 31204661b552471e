/*
 * Lets the user pick a delivery address in three ways: typing a keyword and choosing a suggestion,
 * choosing a nearby place, or letting the map settle on a point. The choice is reported through
 * the ItemClick callback. Typed text sends a suggestion request, and its uids feed a POI detail
 * request whose answer fills the search list (at most five) and drops markers on the map. The
 * device fix and any picked or settled point are reverse-geocoded, and that answer fills the
 * nearby list and the current-address label. The showSearch and backArea flags are shared between
 * the click handlers and the asynchronous listeners. They decide whether a detail answer refills
 * the list or starts reverse geocoding, and whether a reverse-geocode answer reports the area code
 * and leaves the fragment.
 */
package com.calrorix.liqws.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.calrorix.liqws.R;
import com.calrorix.liqws.adapter.AddressSearchAdatper;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.model.LatLngModel;
import com.calrorix.liqws.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker fragment that drives the map SDK's location, geocoder, suggestion and POI
 * searches from one screen and hands the picked address to an ItemClick listener.
 */
public class AddressSearchNoMapFragment extends BaseFragment implements View.OnClickListener {
    private MapView mMapView;
    private EditText et_address;
    private LocationClientOption option;
    private GeoCoder mSearch;
    private SuggestionSearch mSuggestionSearch;
    private PoiSearch mPoiSearch;
    private LocationClient mLocClient;
    private TextView tv_city, tv_near_by, tv_close, tv_address_now;
    /**
     * Only the first location fix moves the camera; later fixes only update the location dot.
     */
    private boolean isFirstLoc = true;
    private PolygonOptions mPolygonOptions;
    private Stroke stroke;
    private int color;
    private Overlay overlay;
    private ReverseGeoCodeOption reverseGeoCodeOption;
    private GeoCodeOption geoCodeOption;
    private BitmapDescriptor bitmap;
    private ListView listview_search, listview_nearby;
    private AddressSearchAdatper adapterSearch, adapterNearBy;
    /**
     * City for every suggestion and POI search; set from the arguments, a location fix or the city
     * picker, whichever ran last.
     */
    private String city = "";
    private PoiDetailSearchOption poiDetailSearchOption;
    /**
     * These two lists are the same instances the adapters hold, so listeners clear and refill them
     * in place.
     */
    private List<AddressModel> listSearch = new ArrayList<>();
    private List<AddressModel> listNearBy = new ArrayList<>();
    private BaiduMap mBaiduMap;
    private RelativeLayout rl_content;
    private RelativeLayout.LayoutParams rl;
    private MapStatus.Builder builder;
    OverlayOptions option1;
    /**
     * True by default; a search-item pick sets it false so that the next detail answer starts
     * reverse geocoding instead of refilling the list, and every detail answer resets it to true.
     */
    private boolean showSearch = true;
    /**
     * Set by a search-item pick; the next reverse-geocode answer that has a POI list reports the
     * area code and pops the fragment, then clears it.
     */
    private boolean backArea = false;
    private CityListFragment.OnSuccess phoneFragmentN;
    /**
     * When null, nearby picks do nothing and search picks only move the map without clearing the
     * list.
     */
    private ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    protected void getData() {
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_address_search_no_map;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a city argument overwrites any city set by the picker or by a
        // location fix.
        if (getArguments() != null) {
            if (getArguments().getString("city") != null) {
                city = getArguments().getString("city");
                tv_city.setText(city);
            }
        }
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void initView(View inflate) {
        adapterSearch = new AddressSearchAdatper(mActivity, listSearch);
        adapterNearBy = new AddressSearchAdatper(mActivity, listNearBy);
        builder = new MapStatus.Builder();
        et_address = (EditText) inflate.findViewById(R.id.et_address);
        rl_content = (RelativeLayout) inflate.findViewById(R.id.rl_content);
        tv_address_now = (TextView) inflate.findViewById(R.id.tv_address_now);
        tv_near_by = (TextView) inflate.findViewById(R.id.tv_near_by);
        // The nearby list is still empty here, so its header stays hidden until a reverse-geocode
        // answer arrives.
        tv_near_by.setVisibility(listNearBy.size() > 0 ? View.VISIBLE : View.GONE);
        tv_city = (TextView) inflate.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        tv_close = (TextView) inflate.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        et_address.addTextChangedListener(textWatcher);
        mMapView = (MapView) inflate.findViewById(R.id.bmapView);
        rl = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
        rl.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Integer division happens first: a height of 1920 gives 1920 / 5 = 384, then 768; 1921
        // also gives 768 because the remainder is dropped.
        rl.height = Utils.deviceHeight / 5 * 2;
        mMapView.setLayoutParams(rl);
        listview_search = (ListView) inflate.findViewById(R.id.listview_search);
        listview_search.setAdapter(adapterSearch);
        listview_nearby = (ListView) inflate.findViewById(R.id.listview_nearby);
        listview_nearby.setAdapter(adapterNearBy);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mPoiSearch = PoiSearch.newInstance();
        mLocClient = new LocationClient(mActivity);
        poiDetailSearchOption = new PoiDetailSearchOption();
        mSearch = GeoCoder.newInstance();
        reverseGeoCodeOption = new ReverseGeoCodeOption();
        geoCodeOption = new GeoCodeOption();
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        option = new LocationClientOption();
        option.setOpenGps(false);
        option.setCoorType("bd09ll"); //设置返回的定位结果坐标系
        option.setScanSpan(0);
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        // One marker icon shared by removeCenter and the detail-result handler.
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Fires whenever the map stops moving, including moves this class starts itself,
                // so each settled center is re-marked and reverse-geocoded.
                removeCenter(mapStatus.target);
            }
        });
        mSuggestionSearch.setOnGetSuggestionResultListener(onSearchListener);
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearch);
        mLocClient.registerLocationListener(locationListener);
        mSearch.setOnGetGeoCodeResultListener(onNearBy);
        // The city picker's callback updates both the label and the search city.
        phoneFragmentN = new CityListFragment.OnSuccess() {
            @Override
            public void onBack(String cityName) {
                tv_city.setText(cityName);
                city = cityName;
            }
        };
        adapterSearch.setItemClick(new AddressSearchAdatper.ItemClick() {
            @Override
            public void onClick(String ID, String address, String addressDetail, LatLng point) {
                // backArea must be set before removeCenter, because removeCenter starts the
                // reverse geocode whose answer checks the flag.
                backArea = true;
                removeCenter(point);
                // With showSearch false, the detail answer for this single uid reverse-geocodes
                // the POI instead of rebuilding the list.
                showSearch = false;
                Utils.hideInputMethod(mActivity, et_address);
                mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids("" + ID));
                if (itemClick != null) {
                    itemClick.Click("", address, addressDetail, point);
                    // The typed text is kept on purpose, since the detail handler ignores answers
                    // when the address box is empty.
                    clearSearch(false);
                }
            }
        });
        adapterNearBy.setItemClick(new AddressSearchAdatper.ItemClick() {
            @Override
            public void onClick(String ID, String address, String addressDetail, LatLng point) {
                // A nearby pick returns straight away: it pops the fragment and clears both the
                // text and the search list.
                if (itemClick != null) {
                    itemClick.Click(ID, address, addressDetail, point);
                    mActivity.backFragment();
                    clearSearch(true);
                }
            }
        });
        // Started after the listener is registered, so the first fix reaches locationListener.
        mLocClient.start();
        // Shows the stored address until a reverse-geocode answer replaces the label with the
        // first nearby POI.
        if (TextUtils.isEmpty(spUtils.getStringData("sp_longitude"))) {
            tv_address_now.setText("当前未获取到定位");
        } else {
            tv_address_now.setText("当前位置:" + spUtils.getStringData("sp_address"));
        }
    }

    @Override
    protected void initData() {
        // tv_back may be absent for this layout, hence the null check.
        if (tv_back != null) tv_back.setOnClickListener(this);
    }

    @Override
    protected void setTitle(TextView tv_title) {
        tv_title.setText("选择收货地址");
    }

    @Override
    protected void setBack(TextView tv_back) {
        tv_back.setVisibility(View.VISIBLE);
    }

    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that arrive after the map view is gone, or null fixes, are dropped.
            if (location == null || mMapView == null) {
                return;
            }
            // Overwrites the search city with the fix's city, but tv_city is not updated here.
            city = location.getCity();
            // reverseGeoCodeOption is one shared object; each caller resets location and radius
            // right before sending it.
            reverseGeoCodeOption.location(new LatLng(location.getLatitude(), location.getLongitude()));
            reverseGeoCodeOption.radius(1000);
            mSearch.reverseGeoCode(reverseGeoCodeOption);
            location.getBuildingID();
            // The direction is fixed at 100 rather than taken from the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered before the client stops, so no late fix reaches a torn-down
        // view. The searchers and the map view are then released.
        super.onDestroyView();
        Utils.hideInputMethod(mActivity, et_address);
        mLocClient.unRegisterLocationListener(locationListener);
        mLocClient.stop();
        mSearch.destroy();
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each branch is chosen by view identity; closing only hides the tag, while back also
        // hides the back button before popping.
        if (view == tv_city) {//城市
            mActivity.getMainRouter().openCityList(phoneFragmentN);

        } else if (view == tv_close) {//搜索小标签关闭
            tv_close.setVisibility(View.GONE);
        } else if (view == tv_back) {//返回按键
            tv_back.setVisibility(View.GONE);
            mActivity.backFragment();
        }
    }

    /**
     * 地址搜索建议监听，按建议结果的uid检索POI详情
     */
    OnGetSuggestionResultListener onSearchListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            //获取在线建议检索结果
            List<SuggestionResult.SuggestionInfo> allSuggestions = suggestionResult.getAllSuggestions();
            // A null suggestion list sends nothing; an empty one still sends a detail request with
            // an empty uid string.
            if (allSuggestions == null) {
                return;
            }
            String uids = "";
            for (SuggestionResult.SuggestionInfo info : allSuggestions) {
                // The uids are joined with a trailing comma, so "a" and "b" give "a,b,".
                uids += info.getUid() + ",";
            }
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(uids));
        }
    };
    /**
     * POI详情检索监听，刷新搜索列表和地图标记
     */
    OnGetPoiSearchResultListener onGetPoiSearch = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
            List<PoiDetailInfo> poiDetailInfoList = poiDetailSearchResult.getPoiDetailInfoList();
            // Resetting here means a failed lookup after a pick does not leave the next answer in
            // reverse-geocode mode.
            if (poiDetailInfoList == null) {
                showSearch = true;
                return;
            }
            // With an empty box the map and list stay as they were, but showSearch is still reset
            // below.
            if (!TextUtils.isEmpty(et_address.getText().toString())) {
                mBaiduMap.clear();
                listSearch.clear();
                for (PoiDetailInfo info : poiDetailInfoList) {
                    // After a pick, each POI in the answer is reverse-geocoded; with one uid that
                    // is exactly one request.
                    if (!showSearch) {
                        reverseGeoCodeOption.location(new LatLng(info.getLocation().latitude, info.getLocation().longitude));
                        reverseGeoCodeOption.radius(1000);
                        mSearch.reverseGeoCode(reverseGeoCodeOption);
                    }
                    AddressModel addressModel = new AddressModel();
                    addressModel.setAddress("" + info.getName());
                    addressModel.setAddressDetail("" + info.getAddress());
                    addressModel.setID("" + info.getUid());
                    addressModel.setLatLng(new LatLngModel(info.getLocation().latitude, info.getLocation().longitude));
                    if (showSearch) {
                        // The list is capped at five entries, but a marker is still added for
                        // every POI.
                        if (listSearch.size() < 5) {
                            listSearch.add(addressModel);
                        }
                    }
                    LatLng latLng = info.getLocation();
                    MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmap);
                    mBaiduMap.addOverlay(markerOptions);
                    if (mPolygonOptions != null) {
                        mBaiduMap.addOverlay(mPolygonOptions);
                    }
                    // The camera is animated once per POI, so it ends centered on the last one.
                    builder.target(latLng).zoom(18.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                }
                adapterSearch.setData(listSearch);
                adapterSearch.notifyDataSetChanged();
            }
            showSearch = true;
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
    /**
     * 逆地理编码结果，刷新附近地址列表
     */
    OnGetGeoCoderResultListener onNearBy = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // A null POI list clears backArea, so a later, unrelated answer cannot pop the
            // fragment.
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            if (poiList == null) {
                backArea = false;
                return;
            }
            listNearBy.clear();
            for (PoiInfo info : poiList) {
                AddressModel model = new AddressModel();
                model.setAddress("" + info.getName());
                model.setAddressDetail("" + info.getAddress());
                model.setLatLng(new LatLngModel(info.getLocation().latitude, info.getLocation().longitude));
                // Every nearby entry gets the same area code, taken from the whole answer.
                model.setReceiveAreaID("" + reverseGeoCodeResult.getAdcode());
                listNearBy.add(model);
            }
            if (listNearBy.size() > 0) {
                tv_address_now.setText("当前位置:" + listNearBy.get(0).getAddressDetail());
            }
            adapterNearBy.setData(listNearBy);
            adapterNearBy.notifyDataSetChanged();
            tv_near_by.setVisibility(listNearBy.size() > 0 ? View.VISIBLE : View.GONE);
            // backArea is only consumed here, and only when a listener is set.
            if (itemClick != null && backArea) {
                backArea = false;
                itemClick.LocationResult(reverseGeoCodeResult.getAdcode() + "");
                mActivity.backFragment();
            }
        }
    };
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // An empty box hides the list, but the two requests below are still sent with an empty
            // keyword.
            listview_search.setVisibility(editable.length() < 1 ? View.GONE : View.VISIBLE);
            mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().city("" + city).keyword("" + editable));
            // Its answers go to onGetPoiResult, which does nothing, so only the suggestion path
            // fills the list.
            mPoiSearch.searchInCity(new PoiCitySearchOption().city("" + city).keyword("" + editable).pageNum(20).scope(2).cityLimit(true));
        }
    };

    /**
     * Click receives a picked address; LocationResult receives the area code after a search pick
     * resolves.
     */
    public interface ItemClick {
        void Click(String ID, String address, String addressDetail, LatLng point);

        /**
         * 返回所选地址的行政区划代码
         *
         * @param areaCode
         */
        void LocationResult(String areaCode);
    }

    /**
     * Lets a host show the back button again after a back press has hidden it.
     */
    public void setBackVisible() {
        if (tv_back != null) tv_back.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Clears the text and the search list whenever a view state is restored after initView has
        // bound et_address.
        if (et_address != null) {
            clearSearch(true);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * The list is always emptied; emptying the text also fires the text watcher, which hides the
     * list and sends requests with an empty keyword.
     */
    private void clearSearch(boolean clearSearch) {
        if (clearSearch) {
            et_address.setText("");
        }
        listSearch.clear();
        adapterSearch.setData(listSearch);
        adapterSearch.notifyDataSetChanged();
    }

    /**
     * Reverse-geocodes the point, wipes every overlay, places one marker (plus the polygon if
     * set), and animates to zoom 18 before also setting the center at once.
     */
    private void removeCenter(LatLng point) {
        // This local builder hides the field of the same name, so the detail handler's builder is
        // left untouched.
        MapStatus.Builder builder = new MapStatus.Builder();
        reverseGeoCodeOption.location(point);
        reverseGeoCodeOption.radius(1000);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
        mBaiduMap.clear();
        option1 = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(option1);
        if (mPolygonOptions != null) {
            mBaiduMap.addOverlay(mPolygonOptions);
        }
        builder.target(point).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }
}
