/*
 * Binds one store per row with name, address and phone, and makes the phone text open the dialer
 * with that number filled in.
 */
package com.calrorix.liqws.template.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.BeanStore;

import java.util.List;

/**
 * 门店电话：门店名、地址、电话；点电话打开拨号盘（不直接拨出）。
 */
public class StoresPhoneAdapter extends CommonAdapter<BeanStore.BeanStoreItem> {

    public StoresPhoneAdapter(Context context, int layoutId, List<BeanStore.BeanStoreItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final BeanStore.BeanStoreItem item, int position) {
        holder.setText(R.id.tv_store_name, item.storeName);
        holder.setText(R.id.tv_store_address, item.address);
        holder.setText(R.id.tv_store_tel, item.tel);
        // ACTION_DIAL only fills in the dialer and does not start a call, so no CALL_PHONE
        // permission is needed here.
        holder.getView(R.id.tv_store_tel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null phone makes the tap do nothing. A value such as 123 becomes the
                // URI tel:123.
                if (!TextUtils.isEmpty(item.tel)) {
                    context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.tel)));
                }
            }
        });
    }
}
