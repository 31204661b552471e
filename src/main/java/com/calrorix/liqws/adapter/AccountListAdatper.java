/*
 * Shows fund-account ledger entries as rows in a RecyclerView. Each row is bound from an
 * AccountModel, and the sign of its out-stock amount decides how the row reads. A non-negative
 * amount is shown against the order number, with a repayment or advance caption chosen by the pay
 * flag. A negative amount is shown against the return-order number with a debt-deduction caption.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class AccountListAdatper extends RecyclerView.Adapter<AccountListAdatper.ViewHolder1> implements LQConstants {

    /**
     * May be null; getItemCount then reports zero rows instead of failing.
     */
    private List<AccountModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;

    public AccountListAdatper(MainActivity activity, List<AccountModel> list) {
        mActivity = activity;
        listD = list;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Only swaps the list reference, so the caller must notify the adapter afterwards for visible
     * rows to refresh.
     */
    public void setData(List<AccountModel> list) {
        listD = list;
    }


    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_account_list, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 viewHolder1, int i) {
        AccountModel model = listD.get(i);
        // Zero counts as an order entry, so only strictly negative amounts take the return branch.
        if (model.getOutStockAddPrice() >= 0) {
            viewHolder1.tv_order_number.setText("订单号：" + model.getOrderID());
            // Keeps the first ten characters of the creation time, e.g. the date part of
            // "2020-01-31 08:00:00". A shorter string throws StringIndexOutOfBoundsException.
            viewHolder1.tv_time.setText("" + model.getCreateTime().substring(0, 10));
            // A true pay flag selects the repayment caption and false selects the advance caption;
            // both show the same amount.
            if (model.getPayFlag()) {
                viewHolder1.tv_price.setText("资金账户还款：￥" + model.getOutStockAddPrice());
            } else {
                viewHolder1.tv_price.setText("资金账户垫付：￥" + model.getOutStockAddPrice());
            }
        } else {
            viewHolder1.tv_order_number.setText("退单号：" + model.getOrderBackID());
            viewHolder1.tv_time.setText("" + model.getCreateTime().substring(0, 10));
            viewHolder1.tv_price.setText(" 抵扣欠款：￥" + model.getOutStockAddPrice());
        }
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    /**
     * Looks up the three text views once per inflated row so binding only sets text.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {

        TextView tv_order_number;
        TextView tv_price;
        TextView tv_time;


        ViewHolder1(View view) {
            super(view);
            tv_order_number = (TextView) view.findViewById(R.id.tv_order_number);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
        }

    }


}
