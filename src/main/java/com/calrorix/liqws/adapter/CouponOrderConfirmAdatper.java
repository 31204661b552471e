/*
 * Lists coupons on the order confirmation screen, each with a checkbox whose state is kept in the
 * CouponModel objects of the shared list, not in the views. In type 0 a tap unchecks every other
 * coupon, so at most one is selected; any other type allows several. setDataAgain decides which
 * coupons show a checkbox by matching IDs against a second list. After each tap the OnCheckChange
 * callback fires, and getCheckData returns the models that are checked at that moment.
 */
package com.calrorix.liqws.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券列表适配器
 */
public class CouponOrderConfirmAdatper extends RecyclerView.Adapter<CouponOrderConfirmAdatper.ViewHolder1> implements LQConstants {
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private List<CouponModel> listD;
    public OnChecked onChecked;
    /**
     * Also decides, once per holder when it is created, whether the more icon is shown; holders
     * made before a type change keep their old icon visibility.
     */
    private int mType = 0;//0 为单选

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    public OnCheckChange onCheckChange;

    public CouponOrderConfirmAdatper(MainActivity activity, List<CouponModel> listD, int type) {
        this.mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(activity);
        mType = type;
    }

    public void setOnCheckChange(OnCheckChange onCheckChange) {
        this.onCheckChange = onCheckChange;
    }

    /**
     * Replaces the list and mode without refreshing; the caller must notify the adapter.
     */
    public void setData(List<CouponModel> listD, int type) {
        this.listD = listD;
        mType = type;
    }

    /**
     * 仅让传入列表中包含的券显示选择按钮
     */
    public void setDataAgain(List<CouponModel> data, int type) {
        // Null or empty lists leave every visibility flag as it was. Example: shown IDs A, B, C
        // and data holding B leaves only B's checkbox visible. The flags change in the models, so
        // the rows show them on the next bind.
        if (listD != null && data != null && listD.size() > 0) {
            for (int i = 0; i < listD.size(); i++) {
                listD.get(i).setCheckedBtnVisible(false);
                for (int j = 0; j < data.size(); j++) {
                    if (listD.get(i).getID().equals(data.get(j).getID())) {
                        listD.get(i).setCheckedBtnVisible(true);
                    }
                }
            }
        }

    }

    /**
     * Returns a new list holding the same model objects, in display order; listD must not be null
     * here.
     */
    public List<CouponModel> getCheckData() {
        List<CouponModel> list = new ArrayList<>();
        for (int i = 0; i < listD.size(); i++) {
            if (listD.get(i).isChecked()) {
                list.add(listD.get(i));
            }
        }
        return list;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_order_confirm_coupon, parent, false);
        return new ViewHolder1(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
        CouponModel model = listD.get(position);

        holder.tv_full.setText("满" + model.getUseAmount() + "可用");
        holder.tv_money.setText(model.getAmount() + "");
        holder.tv_time_start.setText(model.getBeginTime() + "");
        holder.tv_time_end.setText(model.getEndTime() + "");
        holder.tv_title.setText(model.getGiftTokenName() + "");
        holder.cb_top.setTag(R.string.product_tag, position);
        // Read from the model on every bind so a recycled row does not keep the previous coupon's
        // check state.
        holder.cb_top.setChecked(model.isChecked());
        // The listener is replaced on each bind and captures this bind's position and checkbox.
        holder.cb_top.setOnClickListener(v -> click(position, holder.cb_top));
        // INVISIBLE rather than GONE keeps the checkbox's space, so rows without one stay aligned.
        holder.cb_top.setVisibility(model.isCheckedBtnVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    public interface OnChecked {
        void onCheck(String id, String price, float exchange);
    }

    public interface OnCheckChange {
        void onChange();
    }

    /**
     * The checkbox has already toggled itself before its click listener runs, so
     * cb_top.isChecked() is the new state. Example in type 0: rows 0 to 2 with row 1 checked;
     * tapping row 2 clears rows 0 and 1, redraws, then marks row 2 checked. Tapping the checked
     * row again unchecks it, leaving none.
     */
    private void click(int position, CheckBox cb_top) {
        if (mType == 0) {
            //最多只能选定一个优惠券
            for (int i = 0; i < listD.size(); i++) {
                if (i != position) {
                    listD.get(i).setChecked(false);
                }
            }
            notifyDataSetChanged();
        }
        listD.get(position).setChecked(cb_top.isChecked());
        // Stamps the current time in milliseconds as text, on uncheck as well as on check.
        listD.get(position).setCheckTime("" + System.currentTimeMillis());
        if (onCheckChange != null) onCheckChange.onChange();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_full, tv_money, tv_time_start, tv_time_end, tv_title;
        RelativeLayout rl_right;
        View view_use;
        ImageView iv_more;
        CheckBox cb_top;

        ViewHolder1(View view) {
            super(view);

            tv_money = view.findViewById(R.id.tv_money);
            tv_full = view.findViewById(R.id.tv_full);
            tv_title = view.findViewById(R.id.tv_title);
            cb_top = view.findViewById(R.id.cb_top);

            tv_time_start = view.findViewById(R.id.tv_time_start);
            tv_time_end = view.findViewById(R.id.tv_time_end);

            view_use = view.findViewById(R.id.view_use);

            rl_right = view.findViewById(R.id.rl_right);
            iv_more = view.findViewById(R.id.iv_more);

            // Decided from mType once, when the holder is created, not on each bind.
            if (mType == 0) {
                //单选模式下隐藏更多图标
                iv_more.setVisibility(View.GONE);
            } else {
                iv_more.setVisibility(View.VISIBLE);
            }

        }
    }
}
