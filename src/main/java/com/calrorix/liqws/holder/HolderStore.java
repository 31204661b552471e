/*
 * Binds a store header row: the store name with a down arrow, the address, the store image, and a
 * background image or color. Tapping the name, address or image opens the store list with a
 * callback. When a store is picked, that callback updates both texts, makes the store current in
 * MyApplication and notifies the listener set through setOnCheckChange, if one is set. The
 * constructor fills the row from the given store through setData.
 */
package com.calrorix.liqws.holder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.UtilsGlide;

public class HolderStore extends RecyclerView.ViewHolder implements View.OnClickListener{
    MainActivity mActivity;
    public ImageView iv_store;
    private ImageView img_bg;
    private TextView tv_store_name,tv_address;
    private Drawable drawable;
    private RelativeLayout rl_content;
    private StoreCheckChanged storeCheckChanged;
    /**
     * Typed as HolderServiceTopNew.OnCheckChange, not the interface declared at the bottom of this
     * class. It is called with an empty string after each store change.
     */
    private HolderServiceTopNew.OnCheckChange onCheckChange;

    public void setOnCheckChange(HolderServiceTopNew.OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    public HolderStore(MainActivity activity, View rootView, StoreModel store) {
        super(rootView);
        mActivity = activity;
        iv_store = (ImageView) rootView.findViewById(R.id.iv_store);
        tv_store_name = (TextView) rootView.findViewById(R.id.tv_store_name);
        tv_address = (TextView) rootView.findViewById(R.id.tv_address);
        img_bg = (ImageView) rootView.findViewById(R.id.img_bg);
        rl_content = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        // The arrow is attached to the right of the name once, in the constructor, and setData
        // keeps it because it only changes the text.
        drawable = mActivity.getResources().getDrawable(R.drawable.arrow_down_black);
        tv_store_name.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        iv_store.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        tv_store_name.setOnClickListener(this);
        storeCheckChanged = new StoreCheckChanged() {
            @Override
            public void onChanged(StoreModel model) {
                tv_store_name.setText("" + model.getSupplierDisplayName());
                tv_address.setText("" + model.getSupplierAddr());
                MyApplication.setStore(model);
                // The listener is optional and may be set after construction, so it is checked at
                // the moment of the change.
                if (onCheckChange != null) {
                    onCheckChange.onChange("");
                }
            }
        };
        setData(store);
    }

    /**
     * Loads only when the string is non-empty and contains "http". Otherwise the current
     * background stays as it is.
     */
    public void setBackgroundImg(String image) {
        if (!TextUtils.isEmpty(image) && image.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, image, rl_content);
        }
    }

    /**
     * Loads the URL as the background of iv_store, under the same "http" check as
     * setBackgroundImg.
     */
    public void setStoreImg(String path) {
        if (!TextUtils.isEmpty(path) && path.contains("http")) {
            UtilsGlide.loadViewBG(mActivity, path, iv_store);
        }
    }

    /**
     * Accepts only 7-character values containing "#", such as "#1A2B3C". Other lengths are
     * ignored, and parse errors are swallowed.
     */
    public void setBackgroundColor(String color) {
        if (color != null && color.contains("#") && color.length() == 7) {
            try {
                img_bg.setBackgroundColor(Color.parseColor(color));
            } catch (Exception e) {
            }
        }
    }

    /**
     * A null model leaves all views unchanged. The image is reloaded only when the URL contains
     * "http", so a store without one keeps the previous image.
     */
    public void setData(StoreModel model) {
        if (model != null) {
            tv_store_name.setText("" + model.getSupplierDisplayName());
            tv_address.setText("" + model.getSupplierAddr());
            if (!TextUtils.isEmpty(model.getSupplierImageURL()) && model.getSupplierImageURL().contains("http")) {
                UtilsGlide.load(mActivity, model.getSupplierImageURL(), iv_store);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tv_store_name || v == tv_address || v == iv_store) {
            mActivity.getMainRouter().openStoreList(storeCheckChanged);
        }
    }

    /**
     * Callback with a single string argument.
     */
    public interface OnCheckChange {
        void onChange(String scanResult);
    }
}
