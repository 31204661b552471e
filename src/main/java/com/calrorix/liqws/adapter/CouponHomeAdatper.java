/*
 * Shows coupon amounts in a RecyclerView with one row per coupon. A tap on the row, its price or
 * its receive button calls the single OkClick listener, and no position is passed. The host
 * handles the click and can swap the list with setData.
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
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.view.PWCoupon;

import java.util.List;

public class CouponHomeAdatper extends RecyclerView.Adapter<CouponHomeAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<CouponModel> listD;
    private PWCoupon pwCoupon;
    private OkClick okClick;
    public void setOkClick(OkClick okClick){
        this.okClick=okClick;
    }

    /**
     * Only replaces the list reference; rows change after the host notifies the adapter.
     */
    public void setData(List<CouponModel> listD) {
        this.listD = listD;
    }

    public CouponHomeAdatper(MainActivity mActivity, List<CouponModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon_home_child, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, final int position) {
        CouponModel model=listD.get(position);
        // Picks the format from the amount's string form: 10.0 contains ".0" and goes through
        // Utils.formatMoney, while 10.5 does not and is shown as "10.5元".
        if((model.getAmount()+"").contains(".0")){
            holder.tv_price.setText(Utils.formatMoney(model.getAmount())+"元");
        }else{
            holder.tv_price.setText(model.getAmount()+"元");
        }

    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    /**
     * The holder registers itself as the click listener for three views, so all three share one
     * handler.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView tv_receive;
        TextView tv_price;
        View rl_content;

        ViewHolder1(View view) {
            super(view);
            tv_receive = (TextView) view.findViewById(R.id.tv_receive);
            tv_receive.setOnClickListener(this);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price.setOnClickListener(this);
            rl_content = view.findViewById(R.id.rl_content);
            rl_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Each of the three views leads to the same callback; without a listener, taps do
            // nothing.
            if(view==tv_price||view==tv_receive||view==rl_content){
                if(okClick!=null){
                    okClick.okClick();
                }
            }
        }
    }

    /**
     * Callback for a tap on any coupon row; it carries no data about which coupon was tapped.
     */
    public interface OkClick{
        void okClick();
    }
}
