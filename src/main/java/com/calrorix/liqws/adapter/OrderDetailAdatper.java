/*
 * Lists the supplier groups (parcels) of a cart, order, shipping or return screen, each OrderModel
 * becoming one card that holds a nested OrderDetailListAdatper for its products. Each bind works
 * out a display name, price and item count, falling back to other model fields when a value is
 * missing. It then fills in freight, discount, subtotal, promotion texts, supplier type and the
 * predicted send time. mType decides which parts appear. It is read when a holder is built and
 * again on each bind, but it reaches the nested adapter only at build time. So setType must run
 * before the RecyclerView creates holders.
 */
package com.calrorix.liqws.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.view.PWFreight;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详细  给单张订单的列表使用
 */

public class OrderDetailAdatper extends RecyclerView.Adapter<OrderDetailAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private List<OrderModel> listD;
    private LayoutInflater inflater;
    private PWCustomMiddle pw;
    private PWFreight pwFreight;
    private String supplierId;
    private int nums;
    private float goodsCount;
    private OnCheckChange oCChange;
    private int mType = 0;//0：为购物车； 1：为订单；  2：为发货单; 3:为退货单

    /**
     * When true, the nested product rows show the after-sale and add-to-cart buttons. It is passed
     * down on every bind.
     */
    private boolean isShowTH = false;

    public OrderDetailAdatper(MainActivity mActi, List<OrderModel> listD) {
        mActivity = mActi;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);

        pw = new PWCustomMiddle(mActivity);
        pw.setContent("提示", "确定移除商品吗?");
        pwFreight = new PWFreight(mActivity);
    }

    /**
     * Stores the list, the supplier id and the after-sale flag for the next bind. Nothing is
     * notified here, so the caller refreshes the adapter.
     */
    public void setData(List<OrderModel> listD, String supplierId, boolean isShowTH) {
        this.listD = listD;
        this.isShowTH = isShowTH;
        this.supplierId = supplierId;

    }

    /**
     * A positive count replaces every card's item count in onBindViewHolder. Zero or less lets
     * each card use its own count.
     */
    public void setCount(float count) {
        this.goodsCount = count;
    }

    public void setType(int i) {
        this.mType = i;
    }

    public void setOncheckChange(OnCheckChange oCChange) {
        this.oCChange = oCChange;
    }


    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_order_detail, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 viewHolder, int position) {
        OrderModel model = listD.get(position);
        String name = model.getSupplierDisplayName();
        float price = (float) model.getSupplierProductAmount();//这里的price为购物车、订单的合计

        // A quantity of zero or less gives an empty string, so the fallback below counts the
        // detail lines instead.
        String num = model.getQty() > 0 ? "" + model.getQty() : "";

        if (TextUtils.isEmpty(name)) {
            name = model.getOrderMasterSupplierDisplayName();
        }
        // Falls back to the product price when the supplier amount is zero or negative.
        if (price <= 0) {
            price = (float) model.getProductPrice();
        }

        // Example: qty 0 with two detail lines gives "2", and qty 3 keeps "3". A set goodsCount of
        // 5 then replaces either with "5.0", which is passed through formatMoney with two places.
        if (TextUtils.isEmpty(num)) {
            num = "" + model.getORDetailList().size();
        }

        if (goodsCount > 0) {
            num = "" + goodsCount;
        }
        viewHolder.tv_top.setText(name + "");
        viewHolder.tv_top.setTag(R.string.product_tag, position);
        // The nested adapter gets the products, supplier id and flag, then the parent order for
        // its after-sale screen. Its setData notifies itself, so the product list redraws on every
        // card bind.
        viewHolder.adatper.setData(model.getORDetailList(), supplierId, isShowTH);
        viewHolder.adatper.setOrderData(model);
        viewHolder.tv_freight.setText("+￥" + Utils.formatMoney("" + model.getSendFee(), 2));
        viewHolder.tv_product_price.setText(Utils.changTVsize("￥" + Utils.formatMoney("" + price, 2)));
        // Subtotal is price plus freight minus discount, for example 100 + 10 − 5 gives 105.
        viewHolder.tv_subtotal.setText(Utils.changTVsize("￥" + Utils.formatMoney("" + (price + model.getSendFee() - model.getDiscountMoney()), 2)));
        viewHolder.tv_num.setText("共" + Utils.formatMoney(num, 2) + "件 小计：");

        // The freight introduction is kept as a tag. The prompt's click handler reads it and shows
        // it in the freight popup.
        viewHolder.tv_freight_prompt.setTag(R.string.product_id, "" + model.getSendFeeIntroduction());
        viewHolder.tv_promotion.setText("-￥" + Utils.formatMoney("" + model.getDiscountMoney(), 2));

        // Each promotion text is wrapped in 【】, and the texts are joined with <br>. So ["A","B"]
        // becomes "【A】<br>【B】", which Html.fromHtml shows as two lines. With no promotions the
        // whole block is hidden.
        if (model.getPromotionDiscount() != null && model.getPromotionDiscount().size() > 0) {
            String m = "";
            for (int i = 0; i < model.getPromotionDiscount().size(); i++) {
                m += "【" + model.getPromotionDiscount().get(i) + "】";
                if (i + 1 < model.getPromotionDiscount().size()) {
                    m += "<br>";
                }
            }
            viewHolder.tv_active_name.setText(Html.fromHtml(m));
            viewHolder.rl_manjian.setVisibility(View.VISIBLE);
        } else {
            viewHolder.rl_manjian.setVisibility(View.GONE);
        }

        // Made visible first so that a recycled card, hidden earlier for type N, shows the label
        // again. Type N sets it INVISIBLE, which keeps its space in the layout.
        viewHolder.tv_self_support.setVisibility(View.VISIBLE);
        if (model.getSupplierType().equals("N")) {
            //自营
            viewHolder.tv_store_tips.setText("");
            viewHolder.tv_self_support.setVisibility(View.INVISIBLE);
        } else if (model.getSupplierType().equals("NS")) {
            //非自营
            viewHolder.tv_store_tips.setText("");

        } else {
            viewHolder.tv_store_tips.setText(model.getDeliveryInfo());
        }
        viewHolder.tv_self_support.setText(Utils.getSupplierType(mActivity, model.getSupplierType()));
        //0：为购物车； 1：为订单；  2：为发货单; 3:为退货单
        if (mType != 0 && model.getSendFee() > 0) {
            // The freight tip shows only outside the cart, and only when there is a freight fee.
            viewHolder.tv_freight_prompt_explain.setVisibility(View.VISIBLE);
            viewHolder.tv_freight_prompt_explain.setText("" + model.getSendFeeTip());
        } else {
            viewHolder.tv_freight_prompt_explain.setVisibility(View.GONE);
        }
        // Parcels are numbered from 1 by adapter position.
        viewHolder.tv_parcel_index.setText("包裹" + (position + 1));

        // The send-time row is shown only when it has text and the type is not the cart. The text
        // is still set whenever it exists, even in the cart where the row stays hidden.
        if (TextUtils.isEmpty(model.getSendTimeContent())) {
            viewHolder.ll_predict_send_time.setVisibility(View.GONE);
        } else {
            if (mType != 0) {
                viewHolder.ll_predict_send_time.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ll_predict_send_time.setVisibility(View.GONE);
            }
            viewHolder.tv_predict_send_time.setText("" + model.getSendTimeContent());
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero cards.
        if (listD == null) {
            return 0;
        }
        return listD.size();
    }

    public void setListManjian(List<String> list) {
    }


    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        RecyclerView recycler_view;
        OrderDetailListAdatper adatper;
        LinearLayoutManager layoutManager;
        TextView tv_top, tv_promotion_prompt,
                tv_subtotal, tv_freight, tv_num, tv_product_price,
                tv_freight_prompt, tv_promotion, tv_active_name,
                tv_self_support, tv_store_tips,
                tv_freight_prompt_explain, tv_parcel_index, tv_predict_send_time;
        RelativeLayout rl_manjian;
        LinearLayout ll_store_type, ll_predict_send_time;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            recycler_view = itemView.findViewById(R.id.recycler_view);
            tv_top = itemView.findViewById(R.id.tv_top);
            tv_subtotal = itemView.findViewById(R.id.tv_subtotal);
            tv_freight = itemView.findViewById(R.id.tv_freight);
            tv_num = itemView.findViewById(R.id.tv_num);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);
            tv_freight_prompt = itemView.findViewById(R.id.tv_freight_prompt);
            tv_promotion = itemView.findViewById(R.id.tv_promotion);
            tv_active_name = itemView.findViewById(R.id.tv_active_name);
            rl_manjian = itemView.findViewById(R.id.rl_manjian);

            tv_self_support = itemView.findViewById(R.id.tv_self_support);
            tv_store_tips = itemView.findViewById(R.id.tv_store_tips);
            ll_store_type = itemView.findViewById(R.id.ll_store_type);
            ll_predict_send_time = itemView.findViewById(R.id.ll_predict_send_time);
            tv_freight_prompt_explain = itemView.findViewById(R.id.tv_freight_prompt_explain);
            tv_parcel_index = itemView.findViewById(R.id.tv_parcel_index);
            tv_predict_send_time = itemView.findViewById(R.id.tv_predict_send_time);

            // Each card owns a vertical nested list whose adapter starts empty and is filled on
            // bind. The nested adapter takes mType only once, here.
            layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(layoutManager);
            adatper = new OrderDetailListAdatper(mActivity, new ArrayList<>());
            adatper.setType(mType);
            recycler_view.setAdapter(adatper);

            // In the cart, the freight prompt loses its drawables and gets no click listener, and
            // the tip and send-time rows start hidden. Other types make these rows visible and
            // attach the prompt's click.
            if (mType == 0) {
                tv_freight_prompt.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                tv_freight_prompt_explain.setVisibility(View.GONE);
                ll_predict_send_time.setVisibility(View.GONE);
            } else {
                ll_store_type.setVisibility(View.VISIBLE);
                tv_freight_prompt_explain.setVisibility(View.VISIBLE);
                tv_freight_prompt.setOnClickListener(this);
                ll_predict_send_time.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Reads the introduction tagged on bind and shows it in the shared freight popup,
            // anchored on the prompt.
            if (v == tv_freight_prompt) {
                String str = v.getTag(R.string.product_id).toString();
                // The "null" text stored for a missing introduction clears the popup's content.
                pwFreight.setContent("", str);
                pwFreight.shoPopWindow(tv_freight_prompt);
            }
        }
    }

    public interface OnCheckChange {
        void onCheckChange(boolean isCheck, int postion_supplier, float count, List<OrderModel> listPro);
    }

}
