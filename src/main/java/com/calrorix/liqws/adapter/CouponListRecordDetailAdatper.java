/*
 * Shows coupon usage records, one row per CouponModel, with bill type, supplier, bill number,
 * amount and creation time. The bill-type label gets a red or yellow background from the record's
 * type tag. Tapping the label opens a detail screen chosen by the prefix of the bill number shown
 * in that row. The adapter keeps the list reference it is given, and neither the constructor nor
 * setData refreshes the view, so callers notify it after changing data.
 */
package com.calrorix.liqws.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.AfterSalesDetailFragment;
import com.calrorix.liqws.fragment.OrderDetailFragment;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

/**
 * 优惠券列表详情适配器
 */
public class CouponListRecordDetailAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private List<CouponModel> listD;
    private Drawable draRed,draYellow;

    public OnChecked onChecked;

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    /**
     * The two backgrounds are loaded once here, and binding gives each row its own copy from their
     * shared state instead of reloading resources.
     */
    public CouponListRecordDetailAdatper(MainActivity activity, List<CouponModel> listD) {
        this.mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(activity);
        draRed=mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_red_left_top_right_bottom_50);
        draYellow=mActivity.getResources().getDrawable(R.drawable.bg_frame_yellow_center_yellow_left_top_right_bottom_10);
    }

    /**
     * Only swaps the list reference; rows already on screen keep their old text until the caller
     * calls one of the notify methods.
     */
    public void setData(List<CouponModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon_record_detail, parent, false);
        return new ViewHolder1(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder1 holder1 = (ViewHolder1) holder;
        // RecyclerView asks only for positions below getItemCount, so a null list never reaches
        // this line.
        CouponModel model = listD.get(position);

        // A null field shows as an empty text instead of passing null to setText.
        holder1.tv_info.setText(orEmpty(model.getBillType()));
        holder1.tv_name.setText(orEmpty(model.getSupplierName()));
        holder1.tv_order_number.setText(orEmpty(model.getBillID()));
        // String concatenation turns the amount into text, whatever type the getter returns.
        holder1.tv_money_num.setText(model.getAmount() + "");
        holder1.tv_time.setText(orEmpty(model.getCreateTime()));

        // 类型为 O 时显示红色背景，其余显示黄色背景
        holder1.tv_info.setTag(R.string.product_tag, model.getBillTypeTag());
        // Calling equals on the literal keeps a null tag from throwing; a null tag takes the
        // yellow branch.
        if("O".equals(model.getBillTypeTag())) {
            holder1.tv_info.setBackground(draRed.getConstantState().newDrawable());
        } else {
            holder1.tv_info.setBackground(draYellow.getConstantState().newDrawable());
        }
    }

    /**
     * Example: a null value gives "", and the number 12 gives "12" through toString.
     */
    private static String orEmpty(Object value) {
        return value == null ? "" : value.toString();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return listD == null ? 0 : listD.size();
    }

    public interface OnChecked {
        void onCheck(String id, String price, float exchange);
    }

    /**
     * Caches the five text views of one row; only the bill-type label listens for taps.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView  tv_info, tv_name, tv_order_number, tv_money_num, tv_time;

        ViewHolder1(View view) {
            super(view);
            tv_money_num = view.findViewById(R.id.tv_money_num);
            tv_order_number = view.findViewById(R.id.tv_order_number);
            tv_name = view.findViewById(R.id.tv_name);
            tv_time = view.findViewById(R.id.tv_time);
            tv_info = view.findViewById(R.id.tv_info);
            tv_info.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The route is read from the bill number's text as last bound, not from the model, so
            // it always matches what the row shows.
            if (view == tv_info) {
                // Empty text, e.g. a record whose bill ID was null and shown as "", opens nothing.
                if (!TextUtils.isEmpty(tv_order_number.getText())) {
                    // Example: "RO1001" opens order detail and "OB2002" opens after-sales detail;
                    // any other prefix does nothing.
                    if (tv_order_number.getText().toString().startsWith("RO")) {
                        //订单详情
                        OrderDetailFragment fragment = new OrderDetailFragment();
                        Bundle bd = new Bundle();
                        // The order detail screen reads the number under the key "orderid", while
                        // after-sales uses "id" below.
                        bd.putString("orderid", tv_order_number.getText().toString());
                        fragment.setArguments(bd);
                        mActivity.changeFragment(fragment);
                    } else if (tv_order_number.getText().toString().startsWith("OB")) {
                        //售后详情
                        AfterSalesDetailFragment fragment = new AfterSalesDetailFragment();
                        Bundle bd = new Bundle();
                        bd.putString("id", tv_order_number.getText().toString());
                        fragment.setArguments(bd);
                        mActivity.changeFragment(fragment);
                    }
                }

            }
        }
    }

}
