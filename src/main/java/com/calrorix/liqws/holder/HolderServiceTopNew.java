/*
 * Shows a store header with the store name and image, plus search and member buttons. Tapping the
 * name switches straight to a store-list fragment with no selection callback. The member button
 * requires login first, and the background can be an image URL or a '#RRGGBB' colour.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.StoreListFragment;
import com.calrorix.liqws.fragment.VipFragment;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

public class HolderServiceTopNew extends RecyclerView.ViewHolder implements View.OnClickListener, LQConstants {
    public ImageView iv_top;
    ImageView iv_coupon, iv_search;
    RelativeLayout rl_content;
    TextView tv_store_name;
    private StoreListFragment fragment;
    private VipFragment fragmentVip;
    private MainActivity mActivity;
    private OnCheckChange onCheckChange;
    public void setOnCheckChange(OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }
    public HolderServiceTopNew(MainActivity mActivity, View view, StoreModel storeModel) {
        super(view);
        this.mActivity = mActivity;
        rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
        iv_coupon = (ImageView) view.findViewById(R.id.iv_coupon);
        iv_search = (ImageView) view.findViewById(R.id.iv_search);
        tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
        iv_top = (ImageView) view.findViewById(R.id.iv_top);

        iv_coupon.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        tv_store_name.setOnClickListener(this);

        // Both fragments are created once per holder and reused on every tap.
        fragment = new StoreListFragment();
        fragmentVip = new VipFragment();
        setData(storeModel);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_coupon) {
            if (!mActivity.pwLoginShow()) {
                mActivity.changeFragment(fragmentVip);
            }
        } else if (v == iv_search) {
            mActivity.getMainRouter().openSearch("");
        } else if (v == tv_store_name) {
            mActivity.changeFragment(fragment);
        }
    }

    public void setData(StoreModel storeModel) {
        if (storeModel != null) {
            tv_store_name.setText("" + storeModel.getSupplierDisplayName());

            // The store image is loaded only for a non-empty URL containing "http"; otherwise
            // iv_top keeps whatever it showed before.
            if (!TextUtils.isEmpty(storeModel.getSupplierImageURL())
                    && storeModel.getSupplierImageURL().contains("http")) {
                UtilsGlide.load(mActivity, storeModel.getSupplierImageURL(), iv_top);
            }
        }
    }

    public void setBackground(String strBg) {
        // A URL loads as a background image; otherwise a 7-character '#' value is parsed as a
        // colour, and parse errors leave the background unchanged.
        if (strBg != null&&strBg.contains("http")) {
            UtilsGlide.loadViewBG(mActivity,strBg,rl_content);
        } else if (strBg != null && strBg.contains("#") && strBg.length() == 7) {
            try {
                rl_content.setBackgroundColor(Color.parseColor(strBg));
            } catch (Exception e) {

            }
        }

    }

    public interface OnCheckChange {
        void onChange(String strKeyWord);
    }
}
