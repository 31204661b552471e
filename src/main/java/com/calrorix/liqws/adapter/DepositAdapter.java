/*
 * Lists refundable deposit orders. Each row shows the shared area text, the order number, the
 * address, product details, the deposit per unit, the refundable quantity and a product image.
 * Each row also holds a nested list whose adapter receives the product name and price. The bound
 * model is stored as a view tag, so the refund button's click handler can find the row's model and
 * pass it to the OnBack callback.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.DepositModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.ArrayList;
import java.util.List;

public class DepositAdapter extends RecyclerView.Adapter<DepositAdapter.ViewHolder1>
{
    private final MainActivity mActivity;
    private final LayoutInflater inflater;
    private List<DepositModel> listD;
    private String mArea = "";
    /**
     * Must be set through setOnBack before any refund tap, since the click handler calls it
     * directly.
     */
    private DepositAdapter.OnBack onBack;

    public interface OnBack{
        void onBack(DepositModel model,ProductModel pModel);
        /**
         * Called when the refund button of a row is tapped, with that row's model.
         */
        void onBack1(DepositModel model);
    }

    /**
     * Replaces the list without notifying; the caller triggers the redraw.
     */
    public void setData(List<DepositModel> listData)
    {
        this.listD = listData;
    }
    /**
     * The area is one value shown on every row, not taken from each model.
     */
    public void setArea(String area)
    {
        this.mArea = area;
    }
    public void setOnBack(DepositAdapter.OnBack mOnBack)
    {
        this.onBack = mOnBack;
    }
    public DepositAdapter(MainActivity mActivity, List<DepositModel> listData)
    {
        this.mActivity = mActivity;
        this.listD = listData;
        inflater = LayoutInflater.from(mActivity);

    }
    @androidx.annotation.NonNull
    @Override
    public DepositAdapter.ViewHolder1 onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_deposit, parent, false);
        return new DepositAdapter.ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull DepositAdapter.ViewHolder1 holder, int position)
    {
        // Uses the holder's current binding position so that the model, the tags and the texts all
        // come from the same entry.
        DepositModel model = listD.get(holder.getBindingAdapterPosition());
        holder.tv_address_area.setText(KUtils.emptyStringIfNull(this.mArea));
        holder.tv_order_number.setText(KUtils.emptyStringIfNull(model.getOrderID()));
        holder.tv_address_detail.setText(KUtils.emptyStringIfNull(model.getReceiveAddr()));

        // Passes the name and price into the nested adapter and refreshes it, because that adapter
        // was created with an empty list when the holder was built.
        holder.adapter.setName(KUtils.emptyStringIfNull(model.getProductName()),KUtils.emptyStringIfNull(model.getPrice()));
        holder.adapter.notifyDataSetChanged();

        holder.recycler_view.setTag(R.string.product_tag, model);
        holder.tv_name.setText(KUtils.emptyStringIfNull(model.getProductName()));
        // The label text and price are joined first, and KUtils.formatDecimalAndCurrencySpan then
        // formats the combined string.
        holder.tv_price.setText(KUtils.formatDecimalAndCurrencySpan("单个押金：￥" + model.getPrice()));
        holder.tv_num.setText("可退数量：" + model.getQty());
        // The image address is built by prepending a fixed host to the model's image path.
        UtilsGlide.load("http://images.example/" + model.getImage(),holder.iv_icon);
        // The click handler reads this tag, so a recycled holder always refunds the model it
        // currently shows rather than the one it was created for.
        holder.tv_refound.setTag(R.string.product_tag, model);
    }

    @Override
    public int getItemCount()
    {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder
    {
        private TextView tv_order_number;
        private TextView tv_address_area;
        private TextView tv_address_detail;

        private RecyclerView recycler_view;

        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_num;
        private ImageView iv_icon;
        private TextView tv_refound;

        public DepositItemAdapter adapter;
        ViewHolder1(@androidx.annotation.NonNull View itemView)
        {
            super(itemView);
            tv_order_number = itemView.findViewById(R.id.tv_order_number);
            tv_address_area = itemView.findViewById(R.id.tv_address_area);
            tv_address_detail = itemView.findViewById(R.id.tv_address_detail);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(layoutManager);
            // Created once per holder with an empty list; onBindViewHolder fills it through
            // setName.
            adapter = new DepositItemAdapter(mActivity, new ArrayList<>());

            recycler_view.setAdapter(adapter);

            tv_name = itemView.findViewById(R.id.tv_name);
            tv_refound = itemView.findViewById(R.id.tv_refound);
            tv_refound.setOnClickListener(v -> 
                    {
                        // When AntiShake.check returns true, the tap is dropped as a repeat.
                        if (AntiShake.check(v))
                        {
                            return;
                        }
                        DepositModel model = (DepositModel) tv_refound.getTag(R.string.product_tag);
                        onBack.onBack1(model);
                    }
            );
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_num = itemView.findViewById(R.id.tv_num);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }
}
