/*
 * Shows the coupons of one group, each with its amount, minimum spend, title, validity range, an
 * info link and a use button. Amounts lose trailing zero decimals, and validity times prefer the
 * use-period fields, falling back to the plain begin and end times. The use button appears only
 * for coupons flagged "N" whose end time is still ahead. Taps on the info link open a shared popup
 * with the coupon's remark. Taps on the use button pass the coupon's id, title and amount to
 * OnChecked.
 */
package com.calrorix.liqws.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.view.PWCustomMiddle;

import java.util.List;

/**
 * 优惠券
 */
public class DiscountCouponChildAdatper extends RecyclerView.Adapter<DiscountCouponChildAdatper.ViewHolder1> implements LQConstants {

    private List<CouponModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private int mType = 0;
    /**
     * One popup per adapter, reused by every row's info tap.
     */
    private PWCustomMiddle pw;
    /**
     * Optional; while it is null, taps on the use button do nothing.
     */
    public OnChecked onChecked;

    public DiscountCouponChildAdatper(MainActivity activity, List<CouponModel> listD) {

        mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(activity);
        pw = new PWCustomMiddle(mActivity);
    }

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    /**
     * Unlike the parent adapter's setData, this notifies at once, so the caller need not refresh.
     */
    public void setData(List<CouponModel> listD, int type) {
        this.listD = listD;
        mType = type;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.o2o_item_discount_coupon_child, parent, false);
        return new ViewHolder1(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {

        CouponModel data = listD.get(position);

        // 去掉金额末尾的 ".0" / ".00"
        String s = data.getUseAmount() + "";
        // The regex only strips a fraction made entirely of zeros: text "100.0" becomes "满100可用",
        // while "12.5" stays unchanged.
        holder.tv_full.setText("满" + s.replaceAll("\\.0+$", "") + "可用");

        String s1 = data.getAmount() + "";
        holder.tv_money.setText("" + s1.replaceAll("\\.0+$", ""));

        holder.tv_title.setText("" + data.getGiftTokenName());

        String beginTime = "";
        String endTime = "";
        // Prefers the use-period begin time and falls back to the plain begin time when it is null
        // or empty.
        if (!TextUtils.isEmpty(data.getUseBeginTime())){
            beginTime = data.getUseBeginTime();
        } else {
            beginTime = data.getBeginTime();
        }
        // Any time string longer than 19 characters is cut to its first 19 characters.
        if (!TextUtils.isEmpty(beginTime) && beginTime.length() > 19) {
            beginTime = beginTime.substring(0, 19);
        }
        if (!TextUtils.isEmpty(data.getUseEndTime())){
            endTime = data.getUseEndTime();
        } else {
            endTime = data.getEndTime();
        }
        if (!TextUtils.isEmpty(endTime) && endTime.length() > 19) {
            endTime = endTime.substring(0, 19);
        }
        holder.tv_time.setText("有效期:" + beginTime);
        // The remark, ID and amount are stored as tags so the click handler reads the values of
        // the row currently bound to this reused holder.
        holder.tv_prompt.setTag(R.string.product_tag, data.getDisplayRemark());
        holder.tv_use.setTag(R.string.product_id, data.getID());
        holder.tv_use.setTag(R.string.product_tag, data.getAmount());
        holder.tv_time_end1.setText("至:" + endTime);

        // Availability is judged by the plain end time, not the use-period end time chosen above
        // for display.
        long l = UtilsDate.dateToLong(data.getEndTime());
        String useFlag = data.getUseFlag();
        // The button shows only when both hold. For example, flag "N" with an end time one hour
        // ahead gives a positive difference, so it is visible; flag "Y", or any past end time,
        // hides it.
        if ("N".equals(useFlag) && ((l - System.currentTimeMillis()) > 0)) {
            holder.tv_use.setVisibility(View.VISIBLE);
        } else {
            holder.tv_use.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_money, tv_full, tv_title, tv_prompt, tv_time, tv_use, tv_time_end1;
        boolean fix = false;

        ViewHolder1(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_full = (TextView) view.findViewById(R.id.tv_full);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_use = (TextView) view.findViewById(R.id.tv_use);
            tv_time_end1 = (TextView) view.findViewById(R.id.tv_time_end1);
            tv_use.setOnClickListener(this);
            tv_prompt.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == tv_prompt) {
                pw.setContent("提示", "" + tv_prompt.getTag(R.string.product_tag));
                pw.shoPopWindow(v);
            } else if (v == tv_use) {
                if (onChecked != null) {
                    // The amount tag is converted back through its string, so an amount stored as
                    // 50.0 reaches the callback as 50.0f. The name is the title text as displayed.
                    onChecked.onCheck(tv_use.getTag(R.string.product_id).toString(), tv_title.getText().toString(), Float.valueOf(tv_use.getTag(R.string.product_tag).toString()));
                }
            }
        }

    }

    public interface OnChecked {
        void onCheck(String id, String name, float money);
    }


}
