/*
 * Renders the coupons inside one coupon group row: amount, name, shortened remark, minimum spend,
 * expiry and a claim button. The owning adapter calls setData with the coupon list and a canUse
 * flag. That flag, together with each coupon's own use time, decides whether the claim button is
 * enabled. Taps on the claim button are forwarded to the OnChecked listener, which must be set
 * before any tap.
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
import com.calrorix.liqws.view.PWCustomMiddle;

import java.util.List;

public class GoodsDetailCouponChildAdatper extends RecyclerView.Adapter<GoodsDetailCouponChildAdatper.ViewHolder1>
        implements LQConstants {

    private List<CouponModel> listD;

    private PWCustomMiddle pw; //提示窗口
    private LayoutInflater inflater;
    private MainActivity mActivity;
    public OnChecked onChecked;
    /**
     * Stays true until setData supplies the group's claimable state.
     */
    private boolean canUse = true;

    public GoodsDetailCouponChildAdatper(MainActivity context, List<CouponModel> list) {
        mActivity = context;
        listD = list;
        inflater = LayoutInflater.from(mActivity);
        pw = new PWCustomMiddle(mActivity);
    }

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    public void setData(List<CouponModel> listD, boolean canUse) {
        this.listD = listD;
        this.canUse = canUse;
    }

    @NonNull
    @Override
    public GoodsDetailCouponChildAdatper.ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon_goods_detail, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {

        CouponModel model = listD.get(position);
        holder.tv_money.setText("" + model.getAmount());
        holder.tv_title.setText("" + model.getGiftTokenName());

        String remark = model.getDisplayRemark();
        // Remarks longer than 30 characters are cut. For example, a 45-character remark shows its
        // first 30 characters followed by three dots, 33 characters in all.
        if (remark != null && remark.length() > 30) {
            remark = remark.substring(0, 30) + "...";
        }
        holder.tv_prompt.setText("" + remark);
        holder.tv_full.setText("满" + model.getUseAmount() + "可用");

        // Expiry prefers UseEndTime and falls back to EndTime when UseEndTime is null or empty.
        String time = model.getUseEndTime();
        if (TextUtils.isEmpty(time)) {
            time = model.getEndTime();
        }
        // Keeps at most 19 characters, so a 23-character timestamp loses its last 4, while shorter
        // values pass through unchanged.
        if (time != null && time.length() > 19) {
            time = time.substring(0, 19);
        }
        if (!TextUtils.isEmpty(time)) {
            holder.tv_time.setText("过期时间:" + time);
            holder.tv_time.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the space for the line, so the row layout does not
            // shift when a coupon has no expiry.
            holder.tv_time.setVisibility(View.INVISIBLE);
        }

        // The button is claimable only when the coupon has no use time and the group allows use.
        // If either condition fails, the button shows the received label and is disabled.
        if (TextUtils.isEmpty(model.getUseTime()) && canUse) {
            //未使用
            holder.tv_use.setText("立即领取");
            holder.tv_use.setEnabled(true);
        } else {
            holder.tv_use.setText("已领取");
            holder.tv_use.setEnabled(false);
        }
        // Stores the whole CouponModel on the button under the product_id key, rewritten on each
        // bind for recycled holders.
        holder.tv_use.setTag(R.string.product_id, model);
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_money, tv_title, tv_use, tv_full, tv_time, tv_prompt;
        View view_use;

        ViewHolder1(View view) {
            super(view);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            view_use = view.findViewById(R.id.view_use);
            tv_use = (TextView) view.findViewById(R.id.tv_use);
            tv_full = (TextView) view.findViewById(R.id.tv_full);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
            tv_use.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == tv_use) {
                CouponModel model = (CouponModel) v.getTag();
                // Fires with an empty ID, an empty name and a zero amount.
                // GoodsDetailCouponAdatper's listener ignores these values and reports its own
                // group ID.
                onChecked.onCheck("", "", 0);
            }
        }
    }

    public interface OnChecked {
        void onCheck(String ID, String name, float amount);
    }
}
