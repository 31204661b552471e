/*
 * Binds a list of after-sales orders into rows that show the supplier name, product image, name
 * and price, the returned quantity, the refund amount and a status label. The label comes from the
 * delete flag first and then from the back-product state code. Tapping the image or the row body
 * asks the activity to open a detail fragment for that row's ID. Tapping the cancel label, which
 * is shown only for states N and A3, hands the ID stored in its tag to the CancelOperation
 * callback when one is set. setData only replaces the list reference, so the caller has to notify
 * the adapter itself.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.AfterSalesDetailFragment;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.Utils;

import java.util.List;

public class AfterSalesChildAdapter extends RecyclerView.Adapter<AfterSalesChildAdapter.ViewHolder1> {
    private final MainActivity mActivity;
    private List<OrderModel> listD;
    private final LayoutInflater inflater;
    private CancelOperation cancelOperation;

    public AfterSalesChildAdapter(MainActivity mainActivity, List<OrderModel> listD) {
        this.mActivity = mainActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(mainActivity);
    }

    public void setData(List<OrderModel> listD) {
        this.listD = listD;
    }

    public void setCancelOperation(CancelOperation cancelOperation) {
        this.cancelOperation = cancelOperation;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_after_sales_child, parent, false);
        return new ViewHolder1(inflate, mActivity);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        OrderModel orderModel = listD.get(position);
        UtilsGlide.load(orderModel.getOrderBackProductImageURL(), holder.iv_icon);
        String emptyStringIfNull;
        // Holders are recycled, so the cancel label is hidden on every bind and only the N/A3
        // branch shows it again; without this a row reused from a pending order would keep a
        // visible cancel button.
        holder.tv_cancel.setVisibility(View.GONE);
        // A delete flag of "Y" wins over any back-product state, so a cancelled order never shows
        // a cancel button.
        if ("Y".equals(orderModel.getDelFlag())) {
            emptyStringIfNull = "已取消";
        } else {
            // Switching on a null String throws a NullPointerException, so a missing state is
            // turned into the empty-string result first, which then falls to the default branch.
            String status = KUtils.emptyStringIfNull(orderModel.getBackProductState());
            switch (status) {
                case "A":
                    emptyStringIfNull = "待收货";
                    break;
                case "N":
                case "A3":
                    emptyStringIfNull = "待审核";
                    holder.tv_cancel.setVisibility(View.VISIBLE);
                    break;
                case "R":
                case "P1":
                    emptyStringIfNull = "待退款";
                    break;
                case "B3":
                case "B1":
                case "B2":
                    emptyStringIfNull = "已驳回";
                    break;
                case "P2":
                    emptyStringIfNull = "已退款";
                    break;
                // Unknown states, the empty one included, show the same label as N and A3 but
                // leave the cancel button hidden.
                default:
                    emptyStringIfNull = "待审核";
                    break;
            }
        }
        holder.tv_store.setText(KUtils.emptyStringIfNull(orderModel.getOrderBackProductSupplierDisplayName()));
        holder.tv_status.setText(emptyStringIfNull);
        holder.tv_num.setText("退货数量:" + KUtils.formatIntegerIfZeroDecimal(Double.valueOf(orderModel.getQty())));
        holder.tv_total.setText("退货金额:￥" + Utils.formatMoney(KUtils.emptyStringIfNull(orderModel.getBackMoney()), 2));
        holder.tv_name.setText(KUtils.emptyStringIfNull(orderModel.getProductName()));
        holder.tv_price.setText(KUtils.formatDecimalAndCurrencySpan("￥" + orderModel.getPrice()));

        // The image tags carry the order ID and main supplier ID, but the click handler looks the
        // row up by adapter position rather than by these tags.
        holder.iv_icon.setTag(R.string.product_id, orderModel.getID());
        holder.iv_icon.setTag(R.string.product_tag, orderModel.getMainSupplierID());
        holder.tv_number.setText("售后单号:" + orderModel.getID());
        // onClick reads the order ID from this tag, so it must be rewritten on every bind for
        // recycled holders to cancel the right order.
        holder.tv_cancel.setTag(R.string.product_id, orderModel.getID());
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than failing.
        return listD == null ? 0 : listD.size();
    }

    /**
     * Not static, so the click handler can reach the adapter's current list and cancel callback.
     */
    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_store;
        TextView tv_total;
        TextView tv_status;
        TextView tv_num;
        TextView tv_cancel;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_price;
        RelativeLayout ll_content;
        TextView tv_number;

        private final MainActivity mActivity;

        ViewHolder1(View itemView, MainActivity mActivity) {
            super(itemView);
            this.tv_store = (TextView) itemView.findViewById(R.id.tv_store);
            this.tv_total = (TextView) itemView.findViewById(R.id.tv_total);
            this.tv_status = (TextView) itemView.findViewById(R.id.tv_status);
            this.tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            this.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            this.tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            this.iv_icon.setOnClickListener(this);
            this.ll_content = (RelativeLayout) itemView.findViewById(R.id.ll_content);
            this.ll_content.setOnClickListener(this);
            this.tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            this.tv_cancel = (TextView) itemView.findViewById(R.id.tv_cancel);
            this.tv_cancel.setOnClickListener(this);
            this.mActivity = mActivity;
        }

        @Override
        public void onClick(View v) {
            // Clicks for which AntiShake.check returns true are dropped before any navigation or
            // cancel.
            if (AntiShake.check(v)) return;
            if (v == this.ll_content || v == this.iv_icon) {
                // The position can be NO_POSITION while the adapter is updating or after the row
                // was removed, and indexing listD with it would throw.
                int position = this.getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                // The ID is read from listD at click time, so it reflects whatever list setData
                // last installed.
                mActivity.changeFragment(AfterSalesDetailFragment.Companion.newInstance(listD.get(
                        position).getID()));
            } else if (v == this.tv_cancel && cancelOperation != null) {
                cancelOperation.cancel(tv_cancel.getTag(R.string.product_id).toString());
            }
        }
    }

    /**
     * Receives the after-sales order ID as a string taken from the cancel label's tag.
     */
    public interface CancelOperation {
        void cancel(String orderId);
    }
}
