/*
 * Shows the product rows nested inside one deposit row, one row per ProductModel. The name and
 * price shown come from adapter-wide strings set by setName, so every row shows the same name and
 * price, and the quantity label is the fixed 1. The refund button passes the row's ProductModel to
 * OnBack, which must be set before any tap.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;

import java.util.List;

public class DepositItemAdatper extends RecyclerView.Adapter<DepositItemAdatper.ViewHolder1> implements LQConstants {
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private List<ProductModel> listD;
    /**
     * Shared by every row; mName and mPrice start as empty strings, mNum starts null.
     */
    private String mName="",mPrice="",mNum;

    public DepositItemAdatper(MainActivity activity, List<ProductModel> listD) {
        this.mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(List<ProductModel> listD) {
        this.listD = listD;
    }

    /**
     * Stores only; the caller must notify the adapter for the rows to show the new values.
     */
    public void setName(String name,String price,String num) {
        mName=name;
        mPrice=price;
        mNum=num;
    }

    //回调方法
    public interface OnBack {
        void onBack(ProductModel model);
    }

    private OnBack onBack;

    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }


    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_deposit_list, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
        ProductModel model = listD.get(position);

        holder.tv_name.setText(mName+"");
        holder.tv_price.setText(Utils.changTVsize("单个押金："+mPrice));
        // Each row counts a single unit, so this shows 1 regardless of the stored quantity.
        holder.tv_num.setText("可退数量："+1);

        // The click handler reads this tag, so each tap acts on the model of the latest bind.
        holder.tv_refound.setTag(R.string.product_tag,model);



    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder{
        TextView  tv_name,tv_refound,tv_price,tv_num;

        ImageView iv_icon;

        ViewHolder1(View view) {
            super(view);

            tv_name = view.findViewById(R.id.tv_name);
            tv_refound = view.findViewById(R.id.tv_refound);
            tv_refound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the callback directly, so setOnBack must have been called before a
                    // tap.
                    onBack.onBack((ProductModel)tv_refound.getTag(R.string.product_tag));
                }
            });
            tv_price = view.findViewById(R.id.tv_price);
            tv_num = view.findViewById(R.id.tv_num);
            iv_icon = view.findViewById(R.id.iv_icon);
        }
    }





}
