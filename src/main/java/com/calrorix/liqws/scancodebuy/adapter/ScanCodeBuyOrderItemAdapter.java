/*
 * Binds the product rows of the order confirmation page. replaceAll swaps the adapter's whole data
 * set and redraws, and bindItem fills each row from one ScanCodeBuyOrderProduct.
 */
package com.calrorix.liqws.scancodebuy.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.calrorix.liqws.R;
import com.calrorix.liqws.scancodebuy.api.bean.data.ScanCodeBuyOrderProduct;
import com.dranerel.commonbusinesslib.utils.JsonUtils;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonViewHolder;

import java.util.List;

/**
 * 扫码购订单确认页的商品行：品名、条码、单价 × 数量、金额，有优惠时显示优惠额。
 */
public class ScanCodeBuyOrderItemAdapter extends CommonAdapter<ScanCodeBuyOrderProduct> {

    public ScanCodeBuyOrderItemAdapter(Context context, List<ScanCodeBuyOrderProduct> items) {
        super(context, R.layout.item_scan_code_buy_order_product, items);
    }

    /** 换成这些商品 */
    public void replaceAll(List<ScanCodeBuyOrderProduct> items) {
        // Clears the base adapter's datas list in place; passing null leaves the list empty.
        datas.clear();
        if (items != null) {
            datas.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(CommonViewHolder holder, ScanCodeBuyOrderProduct item, int position) {
        holder.setText(R.id.goodsNameTV, item.goodsName);
        holder.setText(R.id.upcCodeTV, JsonUtils.valueOrEmpty(item.upcCode));
        // The fallback texts "0.00" for price and "0" for quantity are handed to valueOrDefault,
        // and amount uses "0.00" the same way.
        holder.setText(R.id.priceQtyTV, context.getString(R.string.barcode_buy_price_qty_format,
                JsonUtils.valueOrDefault(item.price, "0.00"), JsonUtils.valueOrDefault(item.qty, "0")));
        holder.setText(R.id.amountTV, context.getString(R.string.barcode_buy_rmb_format, JsonUtils.valueOrDefault(item.amount, "0.00")));
        // The discount shows only when it is non-empty and not numerically zero. For example,
        // "0.00" hides it and "5.00" shows it, while unparsable text such as "abc" is shown as it
        // is because isZero returns false for it.
        boolean discounted = !TextUtils.isEmpty(item.discount) && !isZero(item.discount);
        holder.setVisible(R.id.discountTV, discounted);
        if (discounted) {
            holder.setText(R.id.discountTV, context.getString(R.string.barcode_buy_discount_format, item.discount));
        }
    }

    private static boolean isZero(String amount) {
        try {
            return Double.parseDouble(amount) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
