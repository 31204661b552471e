/*
 * Binds each payment type row and keeps a single selection with two fields. picked records whether
 * the user has tapped a row. selectedIndex is the row to check once picked, or when no row is a
 * server default. Every bind asks checkedIndex for the checked row. A tap sets both fields,
 * informs the listener and rebinds the whole list so the old check disappears.
 */
package com.calrorix.liqws.template.pay;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.pay.PayTypeList;

import java.util.List;

/**
 * 支付方式列表（一行：图标、名称、提示、勾选），单选。未点过时勾服务器标为默认（isDefault 为 "Y"）的
 * 最后一项，没有则勾 selectedIndex；点一行勾上它并把位置与支付方式交给 PayTypeListener。
 */
public class PayTypeAdapter extends CommonAdapter<PayTypeList.PayTypeBean> {

    public interface PayTypeListener {
        void onPayTypeSelected(int position, String payType);
    }

    /**
     * Caller-supplied initial row, replaced by the tapped position. It is not checked against the
     * list size, so an out-of-range value leaves no row checked.
     */
    private int selectedIndex;
    /**
     * Once true, server defaults are ignored and selectedIndex alone decides.
     */
    private boolean picked;
    private PayTypeListener payTypeListener;

    public PayTypeAdapter(Context context, List<PayTypeList.PayTypeBean> datas, int selectedIndex) {
        super(context, R.layout.affo_order_pay_type_item, datas);
        this.selectedIndex = selectedIndex;
    }

    public void setPayTypeListener(PayTypeListener listener) {
        this.payTypeListener = listener;
    }

    /**
     * Scans from the end so the last default wins. With isDefault N, Y, N, Y the checked row is 3
     * until a tap; after tapping row 1 it is 1.
     */
    private int checkedIndex() {
        if (!picked) {
            for (int i = datas.size() - 1; i >= 0; i--) {
                if ("Y".equals(datas.get(i).isDefault)) {
                    return i;
                }
            }
        }
        return selectedIndex;
    }

    @Override
    protected void convert(ViewHolder holder, final PayTypeList.PayTypeBean item, final int position) {
        holder.setText(R.id.payItemTV, item.payTypeName == null ? "" : item.payTypeName);
        ImageLoader.displayImage((SimpleDraweeView) holder.getView(R.id.payLogo), item.payTypeLogo);
        ((ImageView) holder.getView(R.id.selectIV)).setImageResource(
                position == checkedIndex() ? R.mipmap.bt_checkbox1_selected : R.mipmap.bt_checkbox1_default);
        // The tip is shown only when non-empty and hidden otherwise, so a recycled row does not
        // keep a previous tip.
        if (!TextUtils.isEmpty(item.payTagTips)) {
            holder.setText(R.id.moneyTV, item.payTagTips);
            holder.setVisible(R.id.moneyTV, true);
        } else {
            holder.setVisible(R.id.moneyTV, false);
        }
        holder.getView(R.id.payItemRL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // picked is set before the refresh, so the rebind after this tap no longer falls
                // back to server defaults.
                picked = true;
                selectedIndex = position;
                if (payTypeListener != null) {
                    payTypeListener.onPayTypeSelected(position, item.payType);
                }
                // A full refresh rebinds every row, moving the check from the old row to the new
                // one.
                notifyDataSetChanged();
            }
        });
    }
}
