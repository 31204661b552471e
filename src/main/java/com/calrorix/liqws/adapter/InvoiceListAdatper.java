/*
 * Lists orders available for invoicing, each as a DepositModel row with an optional checkbox.
 * Selection state lives in each model's check flag: binding copies the flag into the checkbox, and
 * a tap writes the new state back and calls OKClick. The owner can then read the updated flags
 * through getData. Whether checkboxes appear is set only by the two-argument setData.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;

import java.util.List;

public class InvoiceListAdatper extends RecyclerView.Adapter<InvoiceListAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<DepositModel> listD;
    /**
     * Starts false, so checkboxes stay hidden until setData(list, true) is used.
     */
    private boolean showCB = false;
    private OKClick okClick;
    /**
     * Every new holder creates its own horizontal manager and stores it here, so this field refers
     * to the manager of the most recently created holder.
     */
    private LinearLayoutManager layoutManager;

    public void setOKClick(OKClick okClick) {
        this.okClick = okClick;
    }

    public InvoiceListAdatper(MainActivity mActivity, List<DepositModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(this.mActivity);
    }

    public void setData(List<DepositModel> listD) {
        this.listD = listD;
    }

    /**
     * Sets visibility and data together; like the one-argument form, it does not notify
     * RecyclerView.
     */
    public void setData(List<DepositModel> listD, boolean isCB) {
        this.showCB = isCB;
        this.listD = listD;
    }

    /**
     * Returns the list the adapter holds, so the caller sees the check flags changed by taps.
     */
    public List<DepositModel> getData() {
        return listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_invoice_list, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int i) {
        DepositModel depositModel = listD.get(i);
        // Shows the product count and the paid amount, e.g. a count of 3 and a price of 59.9 give
        // "共3件商品 实付金额：￥59.9".
        holder.tv_price.setText("共" + depositModel.getProductCount() + "件商品 实付金额：￥" + depositModel.getProductPrice());
        // The creation time is turned into a number by Utils.getNumberFromString and then
        // formatted with the given date-time pattern.
        holder.tv_order_time.setText("下单时间：" + UtilsDate.formatDate(Utils.getNumberFromString( depositModel.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        holder.tv_order_logistics.setText("" + depositModel.getSupplierName());
        // Shows the remaining number of days in which an invoice can still be issued.
        holder.tv_order_status.setText("剩余开票时间" + depositModel.getRemainingInvoiceTime() + "天");
        // The position tag is read back in onClick to find the model to update.
        holder.cb_top.setTag(R.string.product_tag, i);
        // Set from the model on each bind so a recycled checkbox does not keep another row's
        // state.
        holder.cb_top.setChecked(depositModel.isCheck());
        // The checkbox is shown when showCB is true and hidden otherwise.
        if (showCB) {
            holder.cb_top.setVisibility(View.VISIBLE);
        } else {
            holder.cb_top.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_price;
        TextView tv_order_status;
        TextView tv_order_time;
        TextView tv_order_logistics;
        /**
         * Gets a horizontal layout manager here; no adapter is attached to it in this class.
         */
        RecyclerView recycler_view;
        CheckBox cb_top;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_logistics = (TextView) itemView.findViewById(R.id.tv_order_logistics);
            recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            cb_top = (CheckBox) itemView.findViewById(R.id.cb_top);
            cb_top.setOnClickListener(this);
            layoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false);
            recycler_view.setLayoutManager(layoutManager);
        }

        @Override
        public void onClick(View v) {
            if (v == cb_top) {
                // The tag holds the Integer set at bind time; it is converted through toString and
                // Integer.valueOf.
                int postion = Integer.valueOf(cb_top.getTag(R.string.product_tag).toString());
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // gives the new state.
                listD.get(postion).setCheck(cb_top.isChecked());
                // Called without a null check, so setOKClick has to be called before any checkbox
                // can be tapped.
                okClick.okClick();
            }
        }
    }

    /**
     * Lets the owner react after any row's check flag changes, for example to recount the selected
     * orders.
     */
    public interface OKClick {
        public void okClick();
    }
}
