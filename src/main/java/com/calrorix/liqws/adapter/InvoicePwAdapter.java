/*
 * Lists suppliers as "name (count)" rows and reports which one was tapped by handing its supplier
 * ID to the OnBackClick listener. The ID travels on the row's TextView tag: onBindViewHolder
 * writes it, and the listener installed once in each holder reads it at tap time, so the reported
 * ID matches the row currently shown even after recycling.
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
import com.calrorix.liqws.model.InvoiceModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

public class InvoicePwAdapter extends RecyclerView.Adapter<InvoicePwAdapter.ViewHolder1> {

    private final LayoutInflater inflater;
    private List<InvoiceModel> listD;
    private OnBackClick onBackClick;

    public InvoicePwAdapter(MainActivity mActivity, List<InvoiceModel> listD) {
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);
    }

    public void setOnBackClick(OnBackClick onBackClick) {
        this.onBackClick = onBackClick;
    }

    public void setData(List<InvoiceModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_invoice_pw_list, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder1 holder, final int position) {
        InvoiceModel m = listD.get(position);
        holder.tv_content.setText(KUtils.emptyStringIfNull(m.getSupplierName()) + " (" + m.getNum() + ")");
        // The click handler reports this tag rather than an adapter position; both the name and
        // the ID pass through KUtils.emptyStringIfNull first.
        holder.tv_content.setTag(R.string.product_tag, KUtils.emptyStringIfNull(m.getSupplierID()));
    }

    @Override
    public int getItemCount() {
        if (listD == null)
            return 0;
        return listD.size();
    }

    public interface OnBackClick {
        void onBackClick(String id);
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_content;

        ViewHolder1(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            tv_content.setOnClickListener(v -> {
                // Taps filtered by AntiShake are dropped and no ID is reported.
                if (AntiShake.check(v))
                    return;
                onBackClick.onBackClick(v.getTag(R.string.product_tag).toString());
            });
        }
    }
}
