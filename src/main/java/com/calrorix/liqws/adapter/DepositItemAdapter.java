/*
 * Binds a list of ProductModel rows as deposit-refund items in a RecyclerView. Each row shows the
 * name and unit-deposit price stored through setName, not values from its own model, plus a
 * refundable count fixed at 1. The row's model is tagged onto its refund TextView during binding.
 * A tap on that TextView, after the AntiShake filter, reads the tag back and hands the model to
 * the OnBack callback. setData only swaps the list reference and sends no notify call, so the
 * caller has to refresh the adapter itself.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

public class DepositItemAdapter extends RecyclerView.Adapter<DepositItemAdapter.ViewHolder1> {


    private List<ProductModel> listD; //数据源


    final private LayoutInflater inflater;
    /**
     * These two values are shared by every row and stay empty strings until setName is called.
     */
    private String mName="",mPrice="";

    public  DepositItemAdapter(MainActivity activity, List<ProductModel> data) {
        this.listD = data;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(List<ProductModel> data) {
        this.listD = data;
    }

    public void setName(String mName,String mPrice){
        this.mName=mName;
        this.mPrice=mPrice;
    }

    // 实现点击事件
    private OnBack onBack;
    /**
     * The refund click listener calls onBack without checking it, so the callback needs to be set
     * before any refund button can be tapped.
     */
    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }
    public interface OnBack {
        void onBack(ProductModel view);
    }


    @Override
    public DepositItemAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_deposit_list, parent, false);
        return new DepositItemAdapter.ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(DepositItemAdapter.ViewHolder1 holder, int position) {
        ProductModel app = listD.get(position);
        holder.tv_name.setText(KUtils.emptyStringIfNull(mName));
        // The deposit label and price are joined into one string before KUtils builds the
        // currency-formatted text.
        holder.tv_price.setText(KUtils.formatDecimalAndCurrencySpan("单个押金："+mPrice));
        holder.tv_num.setText("可退数量："+1);//写死为1
        // The tag is rewritten on every bind, so a recycled holder hands the current position's
        // model to the callback and not the one it first showed.
        holder.tv_refound.setTag(R.string.product_tag, app);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty and gives zero rows.
        if (listD == null)
            return 0;
        return listD.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView iv_icon;
        TextView tv_name, tv_refound,tv_num,tv_price;

        ViewHolder1(View itemView) {
            super(itemView);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_refound=(TextView) itemView.findViewById(R.id.tv_refound);
            // 注册点击事件
            tv_refound.setOnClickListener(v -> {
                // When AntiShake.check returns true, the tap is dropped without calling the
                // callback.
                if (AntiShake.check(v)) {
                    return;
                }
                 onBack.onBack((ProductModel) v.getTag(R.string.product_tag));
            });

            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            iv_icon=itemView.findViewById(R.id.iv_icon);

        }
    }

}
