/*
 * Shows the one or two stores nearest the user and lets the user pick one as the current store.
 * Binding uses the latitude and longitude cached in UserPrefs when a latitude is present;
 * otherwise it starts a location request whose callback caches the new position. Either path calls
 * getNearStores, and the reply arrives at onEvent through the EventBus. onEvent fills the first
 * store row, and the second row when there are at least two stores, and wires each row's click to
 * save that store in UserPrefs, show page 1 of the MainActivity pager and post an update_shop
 * message.
 */
package com.calrorix.liqws.template.service.view.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.main_moudle.base.BaseModuleView;
import com.dranerel.lib.location.LocationHelper;
import com.dranerel.lib.base.bus.BusUtil;
import com.dranerel.lib.core.business.api.UserApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.MainActivity;
import com.calrorix.liqws.template.addr.activity.ShopSelectStoreActivity;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.home.SelectNearStoresBean;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.tencent.map.geolocation.TencentLocation;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.List;

public class ViewTypestore_groom extends BaseModuleView<ServiceMainBodyBean> implements LocationHelper.LocationListener {

    private String address;
    private double distance;
    private Context context;
    private LinearLayout ll_show_near_store;
    private RelativeLayout rl_go_home;
    private TextView tv_store_name_first,tv_store_distance_first,tv_show_address;
    private TextView tv_store_name_second,tv_store_distance_second,tv_show_neader_address;
    private RelativeLayout rl_store_second;
    private LinearLayout ll_near_store_two;
    private TextView tv_distance_title_first,tv_distance_title_second;
    /*定位模块*/
    private LocationHelper lbsLocationProcessor;


    public ViewTypestore_groom(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_recycle_item_near_store;
    }

    @Override
    protected void onCreateView(View view) {
        // 注册
        EventBus.getDefault().register(this);
        ll_show_near_store= (LinearLayout) view.findViewById(R.id.ll_show_near_store);
        rl_go_home = (RelativeLayout) view.findViewById(R.id.rl_go_home);
        tv_store_name_first = (TextView) view.findViewById(R.id.tv_store_name_first);
        tv_store_distance_first = (TextView) view.findViewById(R.id.tv_store_distance_first);
        tv_show_address = (TextView) view.findViewById(R.id.tv_show_address);

        tv_store_name_second = (TextView) view.findViewById(R.id.tv_store_name_second);
        tv_store_distance_second = (TextView) view.findViewById(R.id.tv_store_distance_second);
        tv_show_neader_address = (TextView) view.findViewById(R.id.tv_show_neader_address);
        rl_store_second = (RelativeLayout) view.findViewById(R.id.rl_store_second);
        ll_near_store_two = (LinearLayout) view.findViewById(R.id.ll_near_store_two);
        tv_distance_title_first = (TextView) view.findViewById(R.id.tv_distance_title_first);
        tv_distance_title_second = (TextView) view.findViewById(R.id.tv_distance_title_second);
        // The store block is made visible each time the view is created; hideItem collapses it
        // again.
        ll_show_near_store.setVisibility(View.VISIBLE);


        // Opens the store picker and passes the cached city when one is known. The cast needs the
        // context to be an Activity, and the result for request code 10000 goes to that Activity's
        // onActivityResult, not to this view.
        view.findViewById(R.id.re_near_store).setOnClickListener(v -> {
            Intent intent = new Intent(context,
                    ShopSelectStoreActivity.class);
            intent.putExtra("from","MainActivity");
            if(!TextUtils.isEmpty(UserPrefs.getCity())){
                intent.putExtra("city", UserPrefs.getCity());
            }
            ((Activity)context).startActivityForResult(intent, 10000);
        });
    }

    @Override
    protected void onBindingView(ServiceMainBodyBean data) {
        // Only the latitude is checked. When it is set, the cached longitude is sent with it; when
        // it is empty, a fresh location fix is requested instead.
        if(!TextUtils.isEmpty(UserPrefs.getLatitude())){
            getNearStore(UserPrefs.getLongitude(),UserPrefs.getLatitude());
        }else {
            initLocation();
        }
    }

    //查询附近门店的接口

    private void getNearStore(String lng,String lat) {
        // The empty extra is the tag onEvent compares against, so only replies to this request are
        // handled there.
        UserApi.getInstance().getNearStores(lng, lat, "");
    }


    private void initLocation() {
        // The listener is set before start so that the first fix reaches onLocationChanged.
        lbsLocationProcessor = LocationHelper.getInstance(context);
        lbsLocationProcessor.setListener(this);
        lbsLocationProcessor.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusUtil.unregister(this);
    }

    /* 查询附近门店的接口返回 */
    public void onEvent(SelectNearStoresBean bean) {
        // Skips replies whose extra is not the empty tag sent by getNearStore, that is, near-store
        // queries made elsewhere with their own tag.
        if (!"".equals(bean.extra)) {
            return;
        }
        if (bean.isSuccessCode()) {
            List<SelectNearStoresBean.DataBean> data = bean.getData();

            if (data != null && data.size() > 0) {
                // With exactly one store the second row is set INVISIBLE rather than GONE, so it
                // still takes its space in the layout.
                if (data.size() == 1){
                    if(hasItem(data,0)) {
                        tv_store_name_first.setText(data.get(0).getStoreName());
                        tv_show_address.setText(data.get(0).getAddress());
                        // A distance of 0 or less counts as unknown, so both the label and the
                        // value are hidden instead of showing 0.
                        if (data.get(0).getDistance() > 0) {
                            tv_distance_title_first.setVisibility(View.VISIBLE);
                            tv_store_distance_first.setVisibility(View.VISIBLE);
                            tv_store_distance_first.setText(getDistance(data.get(0).getDistance()));
                        }else {
                            tv_distance_title_first.setVisibility(View.GONE);
                            tv_store_distance_first.setVisibility(View.GONE);
                        }
                        // Code and name are captured as locals, so the click saves the store from
                        // this reply even after a later reply rebinds the text.
                        String storeCode = data.get(0).getStoreCode();
                        String storeName = data.get(0).getStoreName();
                        rl_go_home.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The store is saved before the page switch. The cast needs the
                                // context to be MainActivity; page 1 of its pager is shown without
                                // animation, and update_shop is then posted for other subscribers.
                                UserPrefs.setStoreCode(storeCode);
                                UserPrefs.setStoreName(storeName);
                                ((MainActivity) context).getViewPager().setCurrentItem(1,false);
                                EventBus.getDefault().post(new CommonMessage("update_shop"));
                            }
                        });
                        ll_near_store_two.setVisibility(View.INVISIBLE);

                    }
                }else if (data.size() >= 2) {
                    // With two or more stores, only entries 0 and 1 are shown and any further
                    // entries are ignored.
                    ll_near_store_two.setVisibility(View.VISIBLE);
                    tv_store_name_first.setText(data.get(0).getStoreName());
                    tv_show_address.setText(data.get(0).getAddress());
                    if (data.get(0).getDistance() > 0) {
                        tv_distance_title_first.setVisibility(View.VISIBLE);
                        tv_store_distance_first.setVisibility(View.VISIBLE);
                        tv_store_distance_first.setText(getDistance(data.get(0).getDistance()));
                    }else {
                        tv_distance_title_first.setVisibility(View.GONE);
                        tv_store_distance_first.setVisibility(View.GONE);
                    }

                    String storeCode = data.get(0).getStoreCode();
                    String storeName = data.get(0).getStoreName();
                    rl_go_home.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UserPrefs.setStoreCode(storeCode);
                            UserPrefs.setStoreName(storeName);
                            ((MainActivity) context).getViewPager().setCurrentItem(1,false);
                            EventBus.getDefault().post(new CommonMessage("update_shop"));
                        }
                    });

                    if (hasItem(data,1)) {
                        tv_store_name_second.setText(data.get(1).getStoreName());
                        tv_show_neader_address.setText(data.get(1).getAddress());
                        if (data.get(1).getDistance() > 0) {
                            tv_distance_title_second.setVisibility(View.VISIBLE);
                            tv_store_distance_second.setVisibility(View.VISIBLE);
                            tv_store_distance_second.setText(getDistance(data.get(1).getDistance()));
                        }else {
                            tv_distance_title_second.setVisibility(View.GONE);
                            tv_store_distance_second.setVisibility(View.GONE);
                        }
                        String storeCode2 = data.get(1).getStoreCode();
                        String storeName2 = data.get(1).getStoreName();
                        // The second row gets its own listener with its own captured code and
                        // name, so each row selects the store it displays.
                        rl_store_second.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserPrefs.setStoreCode(storeCode2);
                                UserPrefs.setStoreName(storeName2);
                                ((MainActivity) context).getViewPager().setCurrentItem(1,false);
                                EventBus.getDefault().post(new CommonMessage("update_shop"));
                            }
                        });
                    }
                }

            }
        }
    }


    /**
     * Formats a distance in metres. Below 1000 the raw double is appended, so 850 becomes "850.0".
     * From 1000 up it is divided by 1000 and given one decimal, so 1530 becomes "1.5". No unit is
     * added here; the separate label views carry the surrounding text.
     */
    private String getDistance(double distance) {
        StringBuilder destance = new StringBuilder();
        if (distance < 1000) {
            destance.append(distance).append("");
            return destance.toString();
        } else if (distance >= 1000) {
            destance.append(getTwoDecimal(distance / 1000)).append("");
            return destance.toString();
        }
        return destance.toString();

    }

    /**
     * double类型保留一位小数
     */
    public String getTwoDecimal(double num) {
        // "#.0" always prints one decimal and rounds half-even, the DecimalFormat default, so 1.25
        // becomes "1.2" and 2 becomes "2.0".
        DecimalFormat df = new DecimalFormat("#.0");
        return df.format(num);
    }

    /**
     * Null-safe index check; for example, a list of size 1 gives true for position 0 and false for
     * position 1.
     */
    private boolean hasItem(List<SelectNearStoresBean.DataBean> data, int position) {
        return data != null && data.size() > position;
    }

    /**
     * Collapses the whole store block from outside this class by hiding it and setting its layout
     * height to 0.
     */
    public void hideItem(){
        ll_show_near_store.setVisibility(View.GONE);
        ll_show_near_store.invalidate();
        ll_show_near_store.getLayoutParams().height=0;


    }

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // A good fix is cached in UserPrefs, so later bindings skip location. On an error, the
        // last cached coordinates (possibly empty) are sent instead.
        if (error == TencentLocation.ERROR_OK) {
            String lat = String.valueOf(location.getLatitude());
            String lng =  String.valueOf(location.getLongitude());//经度
            //缓存定位信息
            UserPrefs.setLatitude(lat);
            UserPrefs.setLongitude(lng);
            getNearStore(lng,lat);

        } else {
            getNearStore(UserPrefs.getLongitude(),UserPrefs.getLatitude());
        }
        // The location updates are stopped after the first callback whether it succeeded or not,
        // so each binding without a cached position asks for only one fix.
        lbsLocationProcessor.stop();
    }

    @Override
    public void onStateUpdate(String name, int status, String desc) {

    }
}
