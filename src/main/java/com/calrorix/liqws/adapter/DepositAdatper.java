/*
 * Lists deposit records; each row shows the order number, one area text shared by all rows, the
 * address, product name, deposit per unit, refundable quantity and an image loaded by URL. Each
 * row also hosts a nested DepositItemAdatper that receives the record's name, price and quantity
 * as text. The refund button passes the row's DepositModel to OnBack.onBack1, so setOnBack must be
 * called before any tap.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.ArrayList;
import java.util.List;

public class DepositAdatper extends RecyclerView.Adapter<DepositAdatper.ViewHolder1> implements LQConstants {
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private List<DepositModel> listD;
    /**
     * One area text for every row; setArea does not refresh rows already shown.
     */
    private String mArea="";

    public DepositAdatper(MainActivity activity, List<DepositModel> listD) {
        this.mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(activity);
    }

    public void setData(List<DepositModel> listD) {
        this.listD = listD;
    }

    public void setArea (String area) {
        mArea=area;
    }

    //回调方法
    public interface OnBack {
        void onBack(DepositModel depositModel, ProductModel productModel);
        /**
         * Receives the deposit model of the row whose refund button was tapped.
         */
        void onBack1(DepositModel depositModel);
    }

    private OnBack onBack;

    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;
    }


    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_deposit, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
        DepositModel model = listD.get(position);

        holder.tv_address_area.setText(mArea+"");
        holder.tv_order_number.setText(model.getOrderID()+"");
        holder.tv_address_detail.setText(model.getReceiveAddr()+"");
        // setName only stores the three strings; the notify that follows makes the nested list
        // rebind with them.
        holder.adatper.setName(model.getProductName()+"",model.getPrice()+"",model.getQty()+"");
        holder.adatper.notifyDataSetChanged();

        holder.recycler_view.setTag(R.string.product_tag, model);
        holder.tv_name.setText(model.getProductName()+"");
        // The label and the ￥ sign are joined to the price before Utils.changTVsize formats the
        // text.
        holder.tv_price.setText(Utils.changTVsize("单个押金："+"￥"+model.getPrice()));
        holder.tv_num.setText("可退数量："+model.getQty());
        // The image path from the model is appended to a fixed host address to form the URL.
        UtilsGlide.load(mActivity,"http://image.store.example/"+model.getImage(),holder.iv_icon);

        // The click handler reads this tag, so it always acts on the model of the latest bind
        // rather than one fixed when the holder was made.
        holder.tv_refound.setTag(R.string.product_tag,model);
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView  tv_order_number,tv_address_area,tv_address_detail,tv_name,tv_refound,tv_price,tv_num;
        RecyclerView recycler_view;
        DepositItemAdatper adatper;

        ImageView iv_icon;

        ViewHolder1(View view) {
            super(view);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_address_area = view.findViewById(R.id.tv_address_area);
            tv_address_detail = view.findViewById(R.id.tv_address_detail);
            recycler_view=view.findViewById(R.id.recycler_view);

            // Each holder gets its own vertical layout manager and nested adapter, built once and
            // reused across binds.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity,LinearLayoutManager.VERTICAL,false);

            recycler_view.setLayoutManager(layoutManager);

            adatper=new DepositItemAdatper(mActivity,new ArrayList<>());

            recycler_view.setAdapter(adatper);

            tv_name = view.findViewById(R.id.tv_name);
            tv_refound = view.findViewById(R.id.tv_refound);
            tv_refound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DepositModel payPathModel = (DepositModel) tv_refound.getTag(R.string.product_tag);
                    // Calls the callback directly, so a tap before setOnBack has been called
                    // throws.
                    onBack.onBack1(payPathModel);

                }
            });
            tv_price = view.findViewById(R.id.tv_price);
            tv_num = view.findViewById(R.id.tv_num);
            iv_icon = view.findViewById(R.id.iv_icon);
        }

        @Override
        public void onClick(View view) {
        }
    }





}
