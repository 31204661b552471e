/*
 * Shows each cancel reason with a checkbox image taken from the bean's own checked flag, and makes
 * the list single-choice. The checked state lives in the data beans, not in the adapter. A row tap
 * changes the beans, redraws every row and then reports the reason text.
 */
package com.calrorix.liqws.template.orderdetails.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.orderdetails.ReasonDataBean;

import java.util.List;

/**
 * 取消订单的原因列表，单选：点一行勾上它（其余取消勾选），并把原因说明交给 OnReasonSelectListener。
 */
public class CancelReasonAdapter extends CommonAdapter<ReasonDataBean> {

    public interface OnReasonSelectListener {
        void onReasonSelected(String desc);
    }

    private OnReasonSelectListener listener;
    private int selectedPosition;

    public CancelReasonAdapter(Context context, int layoutId, List<ReasonDataBean> datas, int selectedPosition) {
        super(context, layoutId, datas);
        this.selectedPosition = selectedPosition;
    }

    public void setOnReasonSelectListener(OnReasonSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ReasonDataBean item, final int position) {
        // A null description is shown as empty text.
        holder.setText(R.id.tv_reason, item.getResonDesc() == null ? "" : item.getResonDesc());
        ((ImageView) holder.getView(R.id.iv_reason_check)).setImageResource(
                item.isChecked() ? R.mipmap.bt_checkbox1_selected : R.mipmap.bt_checkbox1_default);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one item checked. Example: with four
                // rows and row 1 checked, tapping row 3 leaves only row 3 checked.
                for (ReasonDataBean reason : datas) {
                    reason.setChecked(false);
                }
                item.setChecked(true);
                selectedPosition = position;
                // A full refresh is needed because the previously checked row must also change its
                // image, not just the tapped one.
                notifyDataSetChanged();
                if (listener != null) {
                    // The listener gets the raw description, which may be null, unlike the text
                    // shown.
                    listener.onReasonSelected(item.getResonDesc());
                }
            }
        });
    }
}
