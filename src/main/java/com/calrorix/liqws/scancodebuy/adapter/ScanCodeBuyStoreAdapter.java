/*
 * Binds one store row: the name, the address (hidden when empty), the distance when present, and a
 * check icon driven by the store's checked flag.
 */
package com.calrorix.liqws.scancodebuy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyStore;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonViewHolder;

import java.math.BigDecimal;
import java.util.List;

/**
 * 扫码购门店列表的一行：门店名、地址，有距离时显示距离（公里），选中的门店带勾。
 * isScan 同查询参数的同名字段（1：扫码端的门店），各端的行一样。
 */
public class ScanCodeBuyStoreAdapter extends CommonAdapter<ScanCodeBuyStore> {

    public ScanCodeBuyStoreAdapter(Context context, int isScan, List<ScanCodeBuyStore> stores) {
        super(context, R.layout.item_scan_code_buy_store, stores);
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ScanCodeBuyStore store, int position) {
        holder.setText(R.id.storeNameTV, store.storeName);
        holder.setText(R.id.storeAddressTV, store.address);
        holder.setVisible(R.id.storeAddressTV, !TextUtils.isEmpty(store.address));
        // Distance is rounded half-up to one decimal, so 2.35 becomes "2.4" and 0.04 becomes
        // "0.0". toPlainString keeps the text free of exponent notation.
        if (store.distance != null) {
            holder.setText(R.id.storeDistanceTV, context.getString(R.string.barcode_buy_store_distance_format,
                    store.distance.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()));
        }
        // Visibility is set on every bind, so a recycled row with a null distance hides any stale
        // text left in the view.
        holder.setVisible(R.id.storeDistanceTV, store.distance != null);
        holder.setVisible(R.id.storeCheckedIV, store.checked);
    }
}
