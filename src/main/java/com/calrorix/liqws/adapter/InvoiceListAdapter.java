/*
 * Shows deposit records as rows of price, order time, supplier and remaining invoice days, each
 * with a check box that is shown or hidden for the whole list at once. The adapter holds the
 * caller's list reference, so a tapped box writes its state straight into that list's
 * DepositModel, and the caller can read it back through getData when OKClick fires. Binding stores
 * each row's position on its check box, and the holder's click handler reads it back to find the
 * model. None of the setters refresh the view.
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
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;

import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.ViewHolder1> {

    private final LayoutInflater inflater;
    private final MainActivity mActivity;
    private List<DepositModel> listD;
    /**
     * Called after each accepted check-box tap, once the model already holds the new state.
     */
    private OKClick okClick;
    /**
     * Applies to every row at bind time; only the two-argument setData changes it, so the
     * one-argument overload keeps the current visibility.
     */
    private boolean showCB = false;

    public InvoiceListAdapter(MainActivity mActivity, List<DepositModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);
    }

    public void setOKClick(OKClick okClick) {
        this.okClick = okClick;
    }

    public void setData(List<DepositModel> listD, boolean show) {
        this.showCB = show;
        this.listD = listD;
    }

    public List<DepositModel> getData() {
        return listD;
    }

    public void setData(List<DepositModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_invoice_list, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder1 holder, final int position) {
        DepositModel m = listD.get(position);
        holder.tv_price.setText("共" + m.getProductCount() + "件商品 实付金额：￥" + m.getProductPrice());
        holder.tv_order_time.setText("下单时间：" + UtilsDate.formatDate(Utils.getNumberFromString(m.getCreateTime()), "yyyy-MM-dd HH:mm:ss"));
        holder.tv_order_logistics.setText(KUtils.emptyStringIfNull(m.getSupplierName()));
        holder.tv_order_status.setText("剩余开票时间" + m.getRemainingInvoiceTime() + "天");
        // The bind-time position goes on the box so onClick can find the model; it is rewritten on
        // each bind because holders are reused for other rows.
        holder.cb_top.setTag(R.string.product_tag, position);
        // Restoring the state from the model on every bind keeps a recycled holder from showing
        // the tick of the row it displayed before.
        holder.cb_top.setChecked(m.isCheck());
        if (showCB) {
            holder.cb_top.setVisibility(View.VISIBLE);
        } else {
            holder.cb_top.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if (listD == null)
            return 0;
        return listD.size();
    }

    public interface OKClick {
        void okClick();
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_price, tv_order_status, tv_order_time, tv_order_logistics;
        RecyclerView recycler_view;
        CheckBox cb_top;

        ViewHolder1(View view) {
            super(view);
            tv_price = view.findViewById(R.id.tv_price);
            tv_order_status = view.findViewById(R.id.tv_order_status);
            tv_order_time = view.findViewById(R.id.tv_order_time);
            tv_order_logistics = view.findViewById(R.id.tv_order_logistics);
            recycler_view = view.findViewById(R.id.recycler_view);
            cb_top = view.findViewById(R.id.cb_top);
            cb_top.setOnClickListener(this);
            // Each holder sets up its nested list with a horizontal layout once, at creation,
            // rather than on each bind.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

            recycler_view.setLayoutManager(layoutManager);
        }

        @Override
        public void onClick(View v) {
            // Taps that AntiShake filters out are dropped before any model state changes, and the
            // check box is put back to its previous state.
            if (AntiShake.check(v)) {
                if (v == cb_top)
                    cb_top.setChecked(!cb_top.isChecked());
                return;
            }
            int position;
            if (v == cb_top) {
                // The tag holds the Integer set in onBindViewHolder. The box has already toggled
                // when the listener runs, so isChecked is the new state; for example, ticking the
                // row at position 2 marks listD.get(2) as checked.
                position = Integer.parseInt(cb_top.getTag(R.string.product_tag).toString());
                listD.get(position).setCheck(cb_top.isChecked());
                okClick.okClick();
            }
        }
    }
}
