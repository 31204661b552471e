/*
 * Shows after-sales return items in a RecyclerView, each with image, supplier, quantity, refund
 * amount and a status label. Binding turns the deletion flag and the return-state code into a
 * label and decides whether the cancel button shows. Tags set during binding carry the position
 * and IDs to the click handler. The handler either opens AfterSalesDetailFragment through the
 * activity or passes the return ID to the CancleOperation callback.
 */
package com.calrorix.liqws.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.AfterSalesDetailFragment;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class AfterSalesChildAdatper extends RecyclerView.Adapter<AfterSalesChildAdatper.ViewHolder1> implements LQConstants {

    private List<OrderModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * Replaced with a new fragment on every open, so each detail page gets its own arguments.
     */
    private AfterSalesDetailFragment fra;

    public AfterSalesChildAdatper(MainActivity activity, List<OrderModel> list) {
        mActivity = activity;
        listD = list;
        inflater = LayoutInflater.from(mActivity);
    }

    public void setData(List<OrderModel> list) {
        listD = list;
    }

    /**
     * Optional; a cancel tap does nothing while it is null.
     */
    private CancleOperation cancleOperation;

    public void setCancleOperation(CancleOperation cancleOperation) {
        this.cancleOperation = cancleOperation;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_after_sales_child, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 viewHolder1, int i) {
        OrderModel model = listD.get(i);
        UtilsGlide.load(mActivity, model.getOrderBackProductImageURL(), viewHolder1.iv_icon);

        // Hidden on every bind because holders are recycled. Otherwise a cancellable row's button
        // would remain on a reused row.
        viewHolder1.tv_cancle.setVisibility(View.GONE);
        String state = "待审核";
        // A "Y" deletion flag wins over any return state, so a cancelled item never shows the
        // cancel button.
        if ("Y".equals(model.getDelFlag())) {
            state = "已取消";
        } else {
            // Concatenating with "" turns a null state into "null", which matches no case and
            // keeps the pending label. A string switch on null would throw instead.
            switch ("" + model.getBackProductState()) {
                // N and A3 keep the pending label and are the only states that show the cancel
                // button.
                case "N":
                case "A3":
                    // still cancellable
                    viewHolder1.tv_cancle.setVisibility(View.VISIBLE);
                    break;
                case "A":
                    state = "待收货";
                    break;
                case "R":
                case "P1":
                    state = "待退款";
                    break;
                case "B1":
                case "B2":
                case "B3":
                    state = "已驳回";
                    break;
                case "P2":
                    state = "已退款";
                    break;
            }
        }
        // A null supplier name gives an empty string instead of the text "null".
        viewHolder1.tv_store.setText(model.getOrderBackProductSupplierDisplayName() == null ? "" : "" + model.getOrderBackProductSupplierDisplayName());
        viewHolder1.tv_status.setText("" + state);
        viewHolder1.tv_num.setText("退货数量:" + model.getQty());
        // The refund amount goes to formatMoney as text with 2 as the second argument.
        viewHolder1.tv_total.setText("退货金额:￥" + Utils.formatMoney("" + model.getBackMoney(), 2));
        viewHolder1.tv_name.setText(model.getProductName() == null ? "" : "" + model.getProductName());
        // The price string is passed through changTVsize before display.
        viewHolder1.tv_price.setText(Utils.changTVsize("￥" + model.getPrice()));
        // These icon tags are not read by onClick, which takes the position from ll_content for
        // both image and content taps.
        viewHolder1.iv_icon.setTag(R.string.product_id, model.getID());
        viewHolder1.iv_icon.setTag(R.string.product_tag, model.getMainSupplierID());
        viewHolder1.ll_content.setTag(R.string.product_tag, i);
        viewHolder1.tv_number.setText("售后单号:" + model.getID());
        viewHolder1.tv_cancle.setTag(R.string.product_id, model.getID());
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_store;
        TextView tv_total;
        TextView tv_status;
        TextView tv_num;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_price;
        RelativeLayout ll_content;
        TextView tv_number;
        TextView tv_cancle;

        ViewHolder1(View view) {
            super(view);
            tv_store = (TextView) view.findViewById(R.id.tv_store);
            tv_total = (TextView) view.findViewById(R.id.tv_total);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_num = (TextView) view.findViewById(R.id.tv_num);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_icon.setOnClickListener(this);
            ll_content = (RelativeLayout) view.findViewById(R.id.ll_content);
            ll_content.setOnClickListener(this);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
            tv_cancle.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Image and content taps share one path and both read ll_content's tag, since both
            // views belong to the same holder.
            if (v == ll_content || v == iv_icon) {
                fra = new AfterSalesDetailFragment();
                OrderModel model = listD.get(Integer.valueOf(ll_content.getTag(R.string.product_tag).toString()));
                Bundle bundle = new Bundle();
                // The detail ID and return ID are sent as strings, so a null value arrives as
                // "null". The whole model is also passed as a Serializable.
                bundle.putString("orderDetailId", model.getOrderDetailID() + "");
                bundle.putString("id", model.getID() + "");
                bundle.putSerializable("model", model);
                fra.setArguments(bundle);
                mActivity.changeFragment(fra);
            } else if (v == tv_cancle) {
                if (cancleOperation != null) {
                    cancleOperation.cancle(tv_cancle.getTag(R.string.product_id).toString());
                }
            }
        }
    }

    /**
     * Receives the return ID, taken from the cancel button's tag, as a string.
     */
    public interface CancleOperation {
        void cancle(String id);
    }

}
