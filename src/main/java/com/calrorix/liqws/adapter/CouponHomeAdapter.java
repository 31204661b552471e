/*
 * Shows each coupon's amount followed by "元" and sends clicks on a row's price, receive label or
 * content area to one OkClick callback. No row data travels with the click. setData only swaps the
 * list reference, so the caller must notify the adapter itself.
 */
package com.calrorix.liqws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

public class CouponHomeAdapter extends RecyclerView.Adapter<CouponHomeAdapter.ViewHolder1> {
    private List<CouponModel> listD;
    private final LayoutInflater inflater;
    private OkClick okClick;

    public CouponHomeAdapter(MainActivity mainActivity, List<CouponModel> listD) {
        this.listD = listD;
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setOkClick(OkClick okClick) {
        this.okClick = okClick;
    }

    public void setData(List<CouponModel> listD) {
        this.listD = listD;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_coupon_home_child, parent, false);
        return new ViewHolder1(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        CouponModel couponModel = listD.get(position);
        // Only the price text is bound, after the amount is converted with Float.valueOf; the
        // receive label keeps whatever text the layout gives it.
        holder.tv_price.setText(KUtils.formatIntegerIfZeroDecimal(Float.valueOf(couponModel.getAmount())) + "元");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listD == null ? 0 : listD.size();
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_receive;
        TextView tv_price;
        /**
         * Looked up as a plain View, so the layout's rl_content may be any view type.
         */
        View rl_content;

        ViewHolder1(View itemView) {
            super(itemView);
            this.tv_receive = (TextView) itemView.findViewById(R.id.tv_receive);
            this.tv_receive.setOnClickListener(this);
            this.tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            this.tv_price.setOnClickListener(this);
            this.rl_content = itemView.findViewById(R.id.rl_content);
            this.rl_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (AntiShake.check(v)) return;
            // All three views lead to the same callback with no position or coupon, so the
            // listener cannot tell which coupon was tapped.
            if (v == tv_price || v == tv_receive || v == rl_content) {
                if (okClick != null) {
                    okClick.okClick();
                }
            }
        }
    }

    /**
     * Called with no arguments whenever any coupon row is tapped and no AntiShake check blocks it.
     */
    public interface OkClick {
        void okClick();
    }
}
