/*
 * Drives the address and store header row of a RecyclerView list. The constructor restores the
 * last saved address text, builds two callbacks (one for a picked address, one for a picked store)
 * and wires the address label and the store label to open the matching screens through the
 * activity's router. Each callback saves the choice to preferences or to the application, then
 * tells the listener given to setOnCheckChange, passing a tag that names what changed. The store
 * label's text, icon and action are chosen once, in the constructor, from the current store's ID.
 */
package com.calrorix.liqws.holder;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.StoreCheckChanged;
import com.calrorix.liqws.fragment.AddressSearchNoMapTencentFragment;
import com.calrorix.liqws.fragment.StoreListFragment;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.UtilsSP;
import com.calrorix.liqws.model.LatLngModel;

public class HolderAddress extends RecyclerView.ViewHolder implements LQConstants {//地址定位，配送，自取
    private MainActivity mActivity;
    private TextView tv_address;
    private TextView tv_near_by_store;

    private AddressSearchNoMapTencentFragment addressSearchFragment;
    private AddressSearchNoMapTencentFragment.ItemClick addressItemClick;
    private StoreCheckChanged storeCheckChanged;
    private Drawable draArrowDown, draBack;
    private RelativeLayout rl_content;
    private UtilsSP utilsSP;

    /**
     * No listener is known yet here. The callbacks read the onCheckChange field only when they
     * fire, so a listener set after construction still gets every later change.
     */
    public HolderAddress(MainActivity mActivity, View view) {
        super(view);
        this.mActivity = mActivity;
        utilsSP = UtilsSP.getInstance();
        tv_address = view.findViewById(R.id.tv_address);
        tv_near_by_store = view.findViewById(R.id.tv_near_by_store);
        rl_content = view.findViewById(R.id.rl_content);

        draArrowDown = mActivity.getResources().getDrawable(R.drawable.ic_baseline_expand_more_24);
        draBack = mActivity.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp);

        // The listener only runs on click, after the constructor has created addressItemClick
        // below.
        tv_address.setOnClickListener(v -> {
            mActivity.getMainRouter().openAddressSearchNoMap(addressItemClick);
        });
        // Restores the address saved by an earlier pick. With nothing stored, the label keeps the
        // text from its layout.
        if (!TextUtils.isEmpty(utilsSP.getStringData("sp_address"))) {
            tv_address.setText(utilsSP.getStringData("sp_address"));
        }
        if (addressSearchFragment == null) {
            addressSearchFragment = new AddressSearchNoMapTencentFragment();
        }
        addressItemClick = new AddressSearchNoMapTencentFragment.ItemClick() {
            @Override
            public void click(String uid, String name, String address, LatLngModel lng) {
                // The picked location is written to preferences under four keys and to the static
                // Utils coordinates, so code that reads either one sees the same place.
                // Coordinates are stored as strings: 120.38 becomes "120.38".
                utilsSP.setStringData("sp_address_title", name);
                utilsSP.setStringData("sp_address", address);
                utilsSP.setStringData("sp_longitude", "" + lng.getLongitude());
                utilsSP.setStringData("sp_latitude", "" + lng.getLatitude());
                Utils.latitude = lng.getLatitude();
                Utils.longitude = lng.getLongitude();
                tv_address.setText("" + address);
                // The null check lets a pick arrive before any listener is set. The tag passed is
                // "HolderAddress".
                if (onCheckChange != null) {
                    onCheckChange.onChange("HolderAddress");
                }
            }

            @Override
            public void locationResult(String str) {

            }
        };

        // Runs when a store is chosen from the store list. The chosen model becomes the
        // application's current store, then the listener gets the tag "NearBy".
        storeCheckChanged = model -> {
            MyApplication.setStore(model);  //设置当前组件要使用首页分类的门店数据源

            if (onCheckChange != null) {
                onCheckChange.onChange("NearBy");
            }
        };

        // A non-empty current store ID other than the fixed ID that changeHome assigns gives the
        // label a left back icon, and a tap calls changeHome. Any other ID gives it a right arrow,
        // and a tap opens the store list. This branch does not run again when the store changes
        // later.
        if (!TextUtils.isEmpty(MyApplication.getStore().getID()) && !MyApplication.getStore().getID().contains("SU200108000001")) { //公用当前门店
            tv_near_by_store.setText("利群仓配");
            tv_near_by_store.setCompoundDrawablesWithIntrinsicBounds(draBack, null, null, null);
            tv_near_by_store.setOnClickListener(v -> changeHome());
        } else {
            tv_near_by_store.setText("附近门店");
            tv_near_by_store.setCompoundDrawablesWithIntrinsicBounds(null, null, draArrowDown, null);

            tv_near_by_store.setOnClickListener(v -> {
                mActivity.getMainRouter().openStoreList(storeCheckChanged);//配送 自提 切换门店
            });
        }
    }

    private OnCheckChange onCheckChange;

    public void setOnCheckChange(OnCheckChange mOnCheckChange) {
        this.onCheckChange = mOnCheckChange;
    }

    public interface OnCheckChange {
        void onChange(String type);//配送 自提 切换
    }

    /**
     * Overwrites the ID of the application's WS store and makes that store current. It then sends
     * a local broadcast whose action and extra are both "store_change", so receivers registered in
     * this process can react.
     */
    public void changeHome() { //切换回首页仓配（当前店铺设置为首页仓配）
        MyApplication.getStoreWS().setID("SU200108000001");
        MyApplication.setStore(MyApplication.getStoreWS());
        Intent intent = new Intent("store_change");
        intent.putExtra("store_change", "store_change");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    /**
     * A value containing "http" is loaded as an image. Otherwise a seven-character value
     * containing "#", such as "#FF8800", is parsed as a color. Anything else, including null,
     * leaves the background as it was.
     */
    public void setBackground(String bg) {
        if (bg != null && bg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, bg, rl_content);
        } else if (bg != null && bg.contains("#") && bg.length() == 7) {
            // A string that passes the length check but cannot be parsed is dropped here and does
            // not throw.
            try {
                rl_content.setBackgroundColor(Color.parseColor(bg));
            } catch (Exception e) {
            }
        }
    }
}
