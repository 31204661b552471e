/*
 * Lets the user pick a delivery address on a map: typed text drives suggestion and in-city POI
 * searches, and moving the map or choosing a result reverse-geocodes a point into a list of nearby
 * places. Text changes go to SuggestionSearch, whose uids feed a PoiSearch detail query; the
 * detail results fill the search list and place markers. Each reverse-geocode result refills the
 * nearby list and, if a search-list tap set backArea, reports the area code through
 * ItemClick.LocationResult and closes the fragment. A location fix at startup sets the city,
 * centres the map and starts the first reverse-geocode. The showSearch and backArea flags carry
 * state between these asynchronous callbacks, so they must be set before the request whose answer
 * reads them.
 */
package com.calrorix.liqws.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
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
import com.baidu.mapapi.map.MapStatusUpdate;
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
 * 收货地址
 */
public class AddressSearchFragment extends BaseFragment implements View.OnClickListener {
    private TextView tv_city;
    private TextView tv_close;
    private EditText et_address;
    private ListView listview_search;
    private ListView listview_nearby;
    private RelativeLayout rl_content;
    private RelativeLayout.LayoutParams rl;
    /**
     * Its lifecycle calls are forwarded by onResume, onPause and onDestroyView.
     */
    private MapView mMapView;
    private BaiduMap mBaiduMap;        //百度地图
    private SuggestionSearch mSuggestionSearch; //联想搜索
    private PoiSearch mPoiSearch;        //兴趣搜索
    private PoiDetailSearchOption poiDetailSearchOption; //兴趣搜索详情
    private AddressSearchAdatper adapterSearch;
    private AddressSearchAdatper adapterNearBy;
    /**
     * Host callback; when null, nearby taps do nothing and search taps skip reporting and list
     * clearing.
     */
    private ItemClick itemClick;
    private GeoCoder mSearch;                        //反编码地址
    private ReverseGeoCodeOption reverseGeoCodeOption;  //经纬度反编码地址
    private GeoCodeOption geoCodeOption;                //编码地址
    /**
     * Shared by the POI detail callback, where each result overwrites its target before an
     * animation is built from it.
     */
    private MapStatus.Builder builder;
    /**
     * Makes only the first location fix move and zoom the map.
     */
    private boolean isFirstLoc = true;
    private LocationClient mLocClient; //定位
    private LocationClientOption option;
    /**
     * Given to the city list screen so a picked city updates both the label and the search city.
     */
    private CityListFragment.OnSuccess phoneFragmentN;
    private BitmapDescriptor bitmap;
    /**
     * City used to limit suggestion and POI searches; overwritten by each location fix, by the
     * "city" argument on resume and by the city list callback.
     */
    private String city = "";
    private List<AddressModel> listSearch = new ArrayList<>();
    private List<AddressModel> listNearBy = new ArrayList<>();
    OverlayOptions option1;
    /**
     * True means POI detail results fill the search list; false, set by a search-list tap, means
     * the tapped place's detail result is reverse-geocoded instead. The detail callback resets it
     * to true.
     */
    private boolean showSearch = true;
    /**
     * Set by a search-list tap so the next reverse-geocode result with a POI list reports the area
     * code and closes the fragment; cleared when used or when a result has no POI list.
     */
    private boolean backArea = false;

    /**
     * Must be set before the user taps a list entry, because both adapter click handlers check it
     * at tap time.
     */
    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so a "city" argument replaces the city taken from the location fix
        // each time the fragment comes back.
        if (getArguments() != null && getArguments().getString("city") != null) {
            city = getArguments().getString("city");
            tv_city.setText(city);
        }
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected int initLayoutResources() {
        return R.layout.o2o_fragment_address_search;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(View view) {
        // Each adapter wraps one list field; later code clears and refills that same list, then
        // calls setData and notifyDataSetChanged.
        adapterSearch = new AddressSearchAdatper(mActivity, listSearch);
        adapterNearBy = new AddressSearchAdatper(mActivity, listNearBy);
        builder = new MapStatus.Builder();
        et_address = (EditText) view.findViewById(R.id.et_address);
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        tv_city = (TextView) view.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(this);
        tv_close = (TextView) view.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        et_address.addTextChangedListener(textWatcher);

        mMapView = (MapView) view.findViewById(R.id.bmapView);
        rl = (RelativeLayout.LayoutParams) mMapView.getLayoutParams();
        rl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Map height is two fifths of the device height using integer division, e.g. deviceHeight
        // 1999 gives 1999 / 5 = 399, then 399 * 2 = 798 pixels.
        rl.height = Utils.deviceHeight / 5 * 2;
        mMapView.setLayoutParams(rl);
        listview_search = (ListView) view.findViewById(R.id.listview_search);
        listview_search.setAdapter(adapterSearch);
        listview_nearby = (ListView) view.findViewById(R.id.listview_nearby);
        listview_nearby.setAdapter(adapterNearBy);

        // The search objects and the location client created here are released in onDestroyView.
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
        // GPS is off and coordinates come as bd09ll; a scan span of 0 asks for a single fix rather
        // than periodic updates.
        option.setOpenGps(false);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        // Address, description and POI data are requested with the fix, and the location listener
        // reads the city from it.
        option.setIsNeedLocationPoiList(true);
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        mLocClient.setLocOption(option);
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        // Only the finish event is handled: each finished pan or zoom reverse-geocodes the new map
        // centre and redraws the marker through removeCenter.
        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                removeCenter(mapStatus.target);
            }
        });

        //添加绑定事件
        //定位事件监听处理
        mSuggestionSearch.setOnGetSuggestionResultListener(onSearchListener);
        // All listeners are registered before mLocClient.start() at the end of initView, so the
        // first fix and its follow-up searches have handlers.
        mPoiSearch.setOnGetPoiSearchResultListener(onGetPoiSearch);
        mLocClient.registerLocationListener(locationListener);
        mSearch.setOnGetGeoCodeResultListener(onNearBy);
        phoneFragmentN = new CityListFragment.OnSuccess() {

            @Override
            public void onBack(String cityName) {
                tv_city.setText(cityName);
                city = cityName;

            }
        };
        // Search-list tap: backArea and showSearch are set before removeCenter and the detail
        // search run. The resulting reverse-geocode callback then reports the area code and
        // closes, and the detail callback geocodes rather than refilling the list.
        adapterSearch.setItemClick(new AddressSearchAdatper.ItemClick() {
            @Override
            public void onClick(String id, String address, String addressDetail, LatLng latLng) {
                backArea = true;
                removeCenter(latLng);
                showSearch = false;
                Utils.hideInputMethod(mActivity, et_address);
                // Looks up the tapped uid again; with showSearch false, its detail result only
                // issues another reverse-geocode.
                mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(id + ""));
                if (itemClick != null) {
                    // The host receives an empty id for search-list picks.
                    itemClick.Click("", address, addressDetail, latLng);
                    // Passing false keeps the typed text, because onGetPoiDetailResult ignores
                    // results while the box is empty and that callback must still run for the
                    // picked place.
                    clearSearch(false);
                }
            }
        });
        // Nearby-list tap: forwards the entry to the host, leaves the fragment, then empties both
        // the text box and the search list.
        adapterNearBy.setItemClick(new AddressSearchAdatper.ItemClick() {
            @Override
            public void onClick(String id, String address, String addressDetail, LatLng latLng) {
                if (itemClick != null) {
                    itemClick.Click(id, address, addressDetail, latLng);
                    mActivity.backFragment();
                    clearSearch(true);
                }
            }
        });
        // Starts locating; the fix arrives later in locationListener.
        mLocClient.start();
    }

    @Override
    protected void initBroadcast() {
    }

    @Override
    protected void loginRefresh() {

    }

    @Override
    protected void setTitle(TextView view) {
        view.setText("选择收货地址");
    }

    @Override
    protected void setBack(TextView view) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    protected void getData() {

    }

    @Override
    public void onPause() {
        // Forwards the pause to the map view so it can suspend rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops location updates and destroys the three search objects and the map view created in
        // initView, so no callbacks reach this fragment after its view is gone.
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
        // The city label opens the city list with phoneFragmentN as its result callback; the close
        // label only hides itself.
        if (view == tv_city) {
            mActivity.getMainRouter().openCityList(phoneFragmentN);
        } else if (view == tv_close) {
            tv_close.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // Clears any restored text and results; emptying the box also fires textWatcher, which
        // hides the search list. The null check skips this before initView has found the field.
        if (et_address != null) clearSearch(true);
        super.onViewStateRestored(savedInstanceState);
    }

    /**
     * Polygon options kept after addCover so removeCenter and the detail callback can redraw the
     * area after mBaiduMap.clear().
     */
    private PolygonOptions mPolygonOptions;
    private Overlay overlay;
    private Stroke stroke;
    private int color;
    /**
     * Semicolon-separated "first,second" number pairs, which addCover passes as latitude and
     * longitude to Utils.map_tx2bd.
     */
    private String locab = "36.0436599202182,120.28484344482422;36.052691706551215,120.28931066393852;36.06036945507313,120.29068797826767;36.062610351221515,120.29267013072968;36.07194835749899,120.30401587486267;36.082291068045166,120.3075510263443;36.099945972380425,120.31292349100113;36.1074197452666,120.31777694821358;36.112119270914306,120.3223729133606;36.11672155397192,120.32994747161865;36.133511965776734,120.33448576927185;36.14697203188626,120.34331560134888;36.18206044575458,120.37075996398926;36.19223496583722,120.36870002746582;36.21085740711567,120.3636360168457;36.21098671413469,120.35628139972687;36.21776394233507,120.36197304725647;36.22106929846001,120.3531002998352;36.2249272189562,120.36533787846565;36.22691554178019,120.3654733300209;36.22812260203782,120.36952078342438;36.23344447974715,120.36868929862976;36.23709531961465,120.37312030792236;36.23812942282682,120.37934303283691;36.23943609435229,120.38723945617676;36.23048149505568,120.3961805999279;36.22849637313707,120.41146583855152;36.22796519572915,120.4159364104271;36.225319532318544,120.41734021157026;36.22115044292598,120.42003147304058;36.21810909079765,120.4249419271946;36.21091854393368,120.42545523494482;36.20767498042417,120.42631186544895;36.2071322993735,120.43201792985201;36.20658961455989,120.43317496776581;36.190195838146714,120.43796807527542;36.185576216609924,120.45799612998962;36.19113964482478,120.47008484601974;36.204182927089995,120.4761654138565;36.21281376160131,120.49519300460815;36.211047850851614,120.50916194915771;36.20665021364892,120.51348567008972;36.198373675131705,120.51626443862915;36.19781956598666,120.52413940429688;36.16735484686544,120.52373170852661;36.15793938982525,120.53275465965271;36.14935448727208,120.5293321609497;36.14433825153401,120.52728027105331;36.13835127053354,120.52625834941864;36.13656635132491,120.52927851676941;36.12866369695253,120.53377389907837;36.12675073637603,120.53497686982155;36.12511504228452,120.53669482469559;36.122224871662794,120.54111778736115;36.11776158057552,120.55022120475769;36.11669555313037,120.55134236812592;36.11562951121283,120.55143356323242;36.111963256592794,120.54495871067047;36.09810274780679,120.55264592170715;36.09469142213649,120.54930120706558;36.09530261081402,120.53874671459198;36.08917317017253,120.4999566078186;36.089901445569055,120.47474384307861;36.051814000520814,120.43221473693848;36.05563051385962,120.41477769613266;36.05014855488514,120.39596736431122;36.05207422321828,120.38591846823692;36.057191761429785,120.38016110658646;36.05253394788126,120.3738921135664;36.044267168069695,120.36762312054634;36.041196180888775,120.36160826683044;36.04369462022164,120.34158289432526;36.051883393324275,120.3229308128357;36.05798972044913,120.32076358795166;36.057998393872275,120.31384080648422;36.052937289006245,120.31321182847023;36.050374086044464,120.30966460704803;36.05177930409617,120.29461741447449;36.04376402018252,120.29718160629272";

    /**
     * Builds the polygon only once, using a null stroke as the "not built yet" flag; later calls
     * only make the existing overlay visible. An entry is used only if it contains a comma and
     * splits into exactly two parts, e.g. "1,2" is kept and "1,2,3" is skipped. A part that is not
     * a number makes Double.valueOf throw NumberFormatException.
     */
    private void addCover() {
        if (stroke == null) {
            stroke = new Stroke(5, 0xAA00FF00);
            color = Color.parseColor("#263eca84");
            List<LatLng> pts = new ArrayList<>();
            String[] arrays = locab.split(";");
            for (int i = 0; i < arrays.length; i++) {
                if (arrays[i].contains(",")) {
                    if (arrays[i].split(",").length == 2) {
                        String laa = arrays[i].split(",")[0];
                        String lgg = arrays[i].split(",")[1];
                        // Each pair is converted by Utils.map_tx2bd before use, and index 0 and 1
                        // of its result become latitude and longitude.
                        double[] latlng = Utils.map_tx2bd(Double.valueOf(laa), Double.valueOf(lgg));
                        pts.add(new LatLng(latlng[0], latlng[1]));
                    }
                }

            }
            // 构建多边形对象的配置类
            mPolygonOptions = new PolygonOptions()
                    .points(pts)
                    .fillColor(color).stroke(stroke);
            // 在地图上添加多边形Option，用于显示
            overlay = mBaiduMap.addOverlay(mPolygonOptions);
        }
        // Reached on every call, including the first, which has just assigned overlay above.
        overlay.setVisible(true);
    }

    /**
     * 定位
     */
    BDAbstractLocationListener locationListener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Ignores empty fixes and fixes that arrive before the map view exists.
            if (bdLocation == null || mMapView == null) {
                return;
            }
            // A fix overwrites any city chosen earlier, so searches then use the located city.
            city = bdLocation.getCity();
            reverseGeoCodeOption.location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
            // A 1000 m radius around the fix; the answer goes to onNearBy and fills the nearby
            // list.
            reverseGeoCodeOption.radius(1000);
            mSearch.reverseGeoCode(reverseGeoCodeOption);

            bdLocation.getBuildingID();
            // Accuracy comes from the fix radius, while direction is a fixed 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(bdLocation.getRadius())
                    .direction(100)
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // After the first fix the map is not moved again, so later fixes only update the
            // location dot.
            if (isFirstLoc) {
                //地图第一次显示周边点位
                isFirstLoc = false;
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
    };

    /**
     * Host callback shared by both lists: Click gets the picked entry, and LocationResult gets the
     * area code after a search-list pick.
     */
    public interface ItemClick {

        void Click(String id, String address, String addressDetail, LatLng latLng);

        void LocationResult(String id);

    }


    /**
     * 联想搜索结果
     */
    OnGetSuggestionResultListener onSearchListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            // A null suggestion list leaves the current results unchanged.
            List<SuggestionResult.SuggestionInfo> list = suggestionResult.getAllSuggestions();
            if (list == null) {
                return;
            }
            // Joins every suggestion uid with a trailing comma, e.g. uids A and B give "A,B,", and
            // sends one detail query for all of them.
            String uidList = "";
            for (SuggestionResult.SuggestionInfo info : list) {
                uidList += info.getUid() + ",";
            }
            //PoiIdList是poi id，多个之间用逗号隔开。
            mPoiSearch.searchPoiDetail(new PoiDetailSearchOption().poiUids(uidList));
        }
    };


    //region 百度地理信息搜索  兴趣点搜索
    OnGetPoiSearchResultListener onGetPoiSearch = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            List<PoiDetailInfo> list = poiDetailSearchResult.getPoiDetailInfoList();

            // Results that arrive after the box was emptied are dropped, and showSearch is reset
            // so the next query fills the list again.
            if (list == null || TextUtils.isEmpty(et_address.getText().toString())) {
                showSearch = true;
                return;
            }
            // Clearing the map removes the polygon and older markers, so the polygon is added
            // again inside the loop.
            mBaiduMap.clear();
            listSearch.clear();
            for (PoiDetailInfo info : list) {

                LatLng location;
                // After a search-list tap, each returned place is reverse-geocoded, so its answer
                // can consume backArea.
                if (!showSearch) {
                    reverseGeoCodeOption.location(new LatLng(info.getLocation().latitude, info.getLocation().longitude));
                    reverseGeoCodeOption.radius(1000);
                    mSearch.reverseGeoCode(reverseGeoCodeOption);
                }

                AddressModel address = new AddressModel();
                address.setAddress(info.getName() + "");
                address.setAddressDetail(info.getAddress() + "");
                address.setID(info.getUid() + "");
                address.setLatLng(new LatLngModel(info.getLocation().latitude, info.getLocation().longitude));
                // The list is capped at five entries while every result still gets a marker, e.g.
                // 8 results give 5 list rows and 8 markers.
                if (showSearch && listSearch.size() < 5) {
                    listSearch.add(address);
                }
                //在地图上标记对应的点
                location = info.getLocation();
                OverlayOptions option = new MarkerOptions().position(location).icon(bitmap);
                mBaiduMap.addOverlay(option);
                if (mPolygonOptions != null) {
                    mBaiduMap.addOverlay(mPolygonOptions);
                }

                // Each pass animates to its own result, so the camera finishes on the last one.
                builder.target(location).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
            adapterSearch.setData(listSearch);
            adapterSearch.notifyDataSetChanged();
            // Reset so that later typing fills the list again.
            showSearch = true;
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };

    //endregion

    //region 移动中心 地址反编码
    OnGetGeoCoderResultListener onNearBy = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            // Answers reverse-geocodes from the location fix, removeCenter and the detail
            // callback.
            List<PoiInfo> list = reverseGeoCodeResult.getPoiList();
            // With no POI list the previous nearby entries stay, and any pending return is
            // cancelled by clearing backArea.
            if (list == null) {
                backArea = false;
                return;
            }

            listNearBy.clear();

            // Unlike search entries, nearby entries get no uid, but each carries the result's area
            // code as its receive area ID.
            for (PoiInfo info : list) {
                AddressModel address = new AddressModel();
                address.setAddress(info.getName() + "");
                address.setAddressDetail(info.getAddress() + "");
                address.setLatLng(new LatLngModel(info.getLocation().latitude, info.getLocation().longitude));
                address.setReceiveAreaID(reverseGeoCodeResult.getAdcode() + "");
                listNearBy.add(address);
            }

            adapterNearBy.setData(listNearBy);
            adapterNearBy.notifyDataSetChanged();
            // Only a search-list pick sets backArea, so map panning and the startup fix refresh
            // the list without closing the fragment.
            if (itemClick != null && backArea) {
                backArea = false;
                itemClick.LocationResult(reverseGeoCodeResult.getAdcode() + "");
                mActivity.backFragment();
            }

        }
    };

    /**
     * With del true the text box is emptied too, which through textWatcher hides the search list
     * and sends an empty-keyword search.
     */
    private void clearSearch(boolean del) {
        if (del) {
            et_address.setText("");
        }
        listSearch.clear();
        adapterSearch.setData(listSearch);
        adapterSearch.notifyDataSetChanged();
    }

    /**
     * Reverse-geocodes the point within 1000 m to refresh the nearby list, then redraws the map
     * with one marker there plus the polygon if addCover has built it.
     */
    private void removeCenter(LatLng labtLng) {
        MapStatus.Builder builder = new MapStatus.Builder();
        reverseGeoCodeOption.location(labtLng);
        reverseGeoCodeOption.radius(1000);
        mSearch.reverseGeoCode(reverseGeoCodeOption);
        mBaiduMap.clear();
        option1 = new MarkerOptions().position(labtLng).icon(bitmap);
        mBaiduMap.addOverlay(option1);
        if (mPolygonOptions != null) {
            mBaiduMap.addOverlay(mPolygonOptions);
        }
        // The point is first animated to at zoom 18, then set directly as the map centre.
        builder.target(labtLng).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(labtLng);
        mBaiduMap.setMapStatus(mapStatusUpdate);


    }

    //endregion
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The search list is hidden while the box is empty and shown once it has text.
            listview_search.setVisibility(editable.length() < 1 ? View.GONE : View.VISIBLE);
            // Every edit sends both a suggestion request and an in-city POI search limited to the
            // current city; only the suggestion path leads to the detail results shown in the
            // list.
            mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).city(city + "").keyword(editable + ""));
            mPoiSearch.searchInCity((new PoiCitySearchOption())
                    .city(city + "")
                    .keyword(editable + "")
                    .pageNum(20)
                    .scope(2)
                    .cityLimit(true));
        }
    };

}
