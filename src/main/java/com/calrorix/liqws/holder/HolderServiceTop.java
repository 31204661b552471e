/*
 * Shows the selected store's name, address and distance at the top of the service page, with
 * search and member buttons. Tapping the name, address or distance opens the store list with
 * storeCheckChanged. When a store is picked there, the callback refreshes the texts, makes it the
 * application's current store and notifies onCheckChange. setData can also replace the four icons
 * and the name colour from page configuration.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.callback.StoreCheckChanged;
import com.calrorix.liqws.fragment.StoreListFragment;
import com.calrorix.liqws.fragment.VipFragment;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class HolderServiceTop extends RecyclerView.ViewHolder implements View.OnClickListener, LQConstants {
    public ImageView iv_coupon, iv_search, iv_location, iv_arrow_down;
    RelativeLayout rl_content;
    TextView tv_address, tv_distance, tv_store_name;
    /**
     * Passed to the store-list page each time it opens, so a pick there updates this header and
     * the application's store.
     */
    private StoreCheckChanged storeCheckChanged;
    private VipFragment fragmentVip;
    private MainActivity mActivity;
    private OnCheckChange onCheckChange;
    public void setOnCheckChange(OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }
    public HolderServiceTop(MainActivity mActivity, View view, StoreModel storeModel) {
        super(view);
        this.mActivity = mActivity;
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        iv_coupon = (ImageView) view.findViewById(R.id.iv_coupon);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);
        iv_location = (ImageView) view.findViewById(R.id.iv_location);
        iv_arrow_down = (ImageView) view.findViewById(R.id.iv_arrow_down);

        tv_address.setOnClickListener(this);
        iv_coupon.setOnClickListener(this);
        tv_distance.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_store_name.setOnClickListener(this);

        // Created once per holder and reused on every member-button tap.
        fragmentVip = new VipFragment();
        storeCheckChanged = new StoreCheckChanged() {
            @Override
            public void onChanged(StoreModel storeModel) {
                tv_address.setText("" + storeModel.getSupplierAddr());
                tv_store_name.setText("" + storeModel.getSupplierDisplayName());
                // The distance is shown as-is followed by "km", e.g. 1.5 becomes "1.5km".
                tv_distance.setText(storeModel.getDisTance() + "km");
                MyApplication.setStore(storeModel);
                // The listener gets an empty keyword; without a listener only the header and the
                // stored store change.
                if (onCheckChange != null)
                    onCheckChange.onChange("");
            }
        };
        // A null store leaves the layout's default texts.
        setData(storeModel);
    }

    @Override
    public void onClick(View v) {
        if (v == tv_address) {
            mActivity.getMainRouter().openStoreList(storeCheckChanged);
        } else if (v == iv_coupon) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(fragmentVip);
            }
        } else if (v == tv_distance) {
            mActivity.getMainRouter().openStoreList(storeCheckChanged);
        } else if (v == iv_search) {
            mActivity.getMainRouter().openSearch("");
        } else if (v == tv_store_name) {
            mActivity.getMainRouter().openStoreList(storeCheckChanged);
        }
    }

    public void setData(StoreModel storeModel) {
        if (storeModel != null) {
            tv_store_name.setText("" + storeModel.getSupplierDisplayName());
            tv_address.setText("" + storeModel.getSupplierAddr());
            tv_distance.setText(storeModel.getDisTance() + "km");
        }
    }

    /**
     * The icons change only when exactly four items arrive, in the order location, arrow, search,
     * member. The first item's background colour becomes the store-name colour.
     */
    public void setData(List<HomeBaseModel> listData) {
        if (listData != null && listData.size() == 4) {
            UtilsGlide.load(mActivity, listData.get(0).getBackgroundImageURL(), iv_location);
            UtilsGlide.load(mActivity, listData.get(1).getBackgroundImageURL(), iv_arrow_down);
            UtilsGlide.load(mActivity, listData.get(2).getBackgroundImageURL(), iv_search);
            UtilsGlide.load(mActivity, listData.get(3).getBackgroundImageURL(), iv_coupon);
            setTextColor(listData.get(0).getBackgroundColor());
        }
    }

    public void setBackground(String strBg) {
        if (strBg != null) {
            // Only a 7-character value containing '#' is tried as a colour, and parse errors are
            // swallowed.
            if (strBg.contains("#") && strBg.length() == 7) {
                try {
                    rl_content.setBackgroundColor(Color.parseColor(strBg));
                } catch (Exception e) {
                }
            } else if (strBg.contains("http")) {
                try {
                    rl_content.setBackgroundColor(Color.parseColor(strBg));
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Only the store name is recoloured, and only by a 7-character '#' value; anything else keeps
     * the current colour.
     */
    public void setTextColor(String strColor) {
        if (strColor != null && strColor.contains("#") && strColor.length() == 7) {
            try {
                tv_store_name.setTextColor(Color.parseColor(strColor));
            } catch (Exception e) {
            }
        }
    }

    public interface OnCheckChange {
        void onChange(String strKeyWord);
    }
}
