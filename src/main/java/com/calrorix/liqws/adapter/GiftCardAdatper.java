/*
 * Shows gift cards as 2:1 tiles and works out each card's state from its begin time, end time and
 * balance. Active cards get a red background. A detail link appears on active cards whose
 * use-token type contains "S". Spent, expired or not-yet-started cards are shown with a status
 * label instead. Taps open a usage-record fragment, a detail fragment (only for active "S" cards,
 * rechecked at tap time), or a popup with the card's usage-range remark. Each holder keeps its
 * row's ID, model and remark as view tags for the click handler.
 */
package com.calrorix.liqws.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.GiftCardDetailFragment;
import com.calrorix.liqws.fragment.GiftCardRecordFragment;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.utils.ToastCustom;

import java.util.List;

/**
 * 礼品卡
 */
public class GiftCardAdatper extends RecyclerView.Adapter<GiftCardAdatper.ViewHolder1> implements LQConstants {

    private List<GiftCardModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * A single LayoutParams instance, screen width by half screen width, shared by every tile's
     * top area.
     */
    private RelativeLayout.LayoutParams rl;
    private PWCustomMiddle pw;
    public OnChecked onChecked;
    /**
     * Red background used for active and not-yet-started cards.
     */
    private int draRed = R.drawable.module_add_gift_red_bg_new;
    private GiftCardRecordFragment fragment;
    private GiftCardDetailFragment giftCardDetailFragment;
    /**
     * Passed unchanged to the detail fragment under the key "type".
     */
    private int type = 0;

    public GiftCardAdatper(MainActivity activity, List<GiftCardModel> listD, int type) {
        mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(activity);
        this.type = type;
        rl = new RelativeLayout.LayoutParams(Utils.deviceWidth, Utils.deviceWidth / 2);
        pw = new PWCustomMiddle(mActivity);
    }

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<GiftCardModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gift_card, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {

        GiftCardModel data = listD.get(position);

        int red = 0; //0 - 有效，1 - 无结束时间，2 - 已过期，3 - 未开始
        String endTime = data.getEndTime();
        String s = data.getBeginTime();

        if (endTime == null) {
            red = 1;
        }
        // The three checks run in sequence, so the last matching one wins. A card whose start is
        // still in the future reads as 3 even if its end has already passed.
        if (UtilsDate.dateToLong(endTime) < System.currentTimeMillis()) {
            red = 2;
        }
        if (UtilsDate.dateToLong(s) > System.currentTimeMillis()) {
            red = 3;
        }

        // Reset before the branches so a reused holder does not keep the previous row's
        // visibility.
        holder.tv_detail.setVisibility(View.VISIBLE);
        // The card is greyed when the balance is used up or the state is not valid. The default
        // "已使用" covers a missing end time or a zero balance, and in those cases tv_status
        // is shown.
        if (data.getBalance() <= 0 || red > 0) {
            holder.rl_top.setBackgroundResource(R.drawable.module_valid_bg_new);
            holder.tv_status.setVisibility(View.VISIBLE);
            holder.tv_record.setTextColor(mActivity.getResources().getColor(R.color.white));
            String status = "已使用";
            if (red == 2) {
                if (data.getBalance() <= 0) {
                    status = "已使用";
                } else {
                    status = "已过期";
                }
            } else if (red == 3) {
                holder.rl_top.setBackgroundResource(draRed);
                holder.tv_status.setVisibility(View.GONE);
                holder.tv_record.setTextColor(mActivity.getResources().getColor(R.color.white));
                status = "未开始";
            }
            holder.tv_status.setText(status);
            holder.tv_detail.setVisibility(View.GONE);
        } else {
            holder.rl_top.setBackgroundResource(draRed);
            holder.tv_status.setVisibility(View.GONE);
            holder.tv_record.setTextColor(mActivity.getResources().getColor(R.color.white));

            // The type is stripped of spaces and upper-cased, so " s" matches. A null type becomes
            // "NULL", which contains no "S", so the link is hidden.
            if (("" + data.getUseTokenType()).replaceAll(" ", "").toUpperCase().contains("S")) {
                holder.tv_detail.setVisibility(View.VISIBLE);
            } else {
                holder.tv_detail.setVisibility(View.GONE);
            }
        }

        holder.tv_number.setText("卡号:" + data.getID());
        holder.tv_balance.setText("￥" + data.getBalance());
        holder.tv_total.setText("￥" + data.getAmount());

        String beginTime = "";
        beginTime = data.getBeginTime();
        String endTime1 = data.getEndTime();
        // The empty-string prefix turns a null begin time into the text "null" before parsing.
        long beginMillis = UtilsDate.dateToLong("" + beginTime);
        long endMillis = UtilsDate.dateToLong(endTime1);
        // A parse result of 0 leaves the raw string in place. Any other result is reformatted to
        // minute precision, dropping the seconds.
        if (beginMillis != 0) {
            beginTime = UtilsDate.formatDate(beginMillis + "", "yyyy-MM-dd HH:mm");
        }
        if (endMillis != 0) {
            endTime1 = UtilsDate.formatDate(endMillis + "", "yyyy-MM-dd HH:mm");
        }
        holder.tv_time.setText("有效期：" + beginTime + "  至  " + endTime1);
        holder.tv_name.setText("" + data.getGiftCardName());
        holder.tv_record.setTag(R.string.product_id, data.getID());
        // The whole model is stored so the click handler can recheck the state and pass it to the
        // detail fragment.
        holder.rl_top.setTag(R.string.product_tag, data);
        // A null remark is stored as "", which the range tap treats as having no description.
        holder.tv_range.setTag(data.getUseRangeRemark() == null ? "" : "" + data.getUseRangeRemark());

    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_record, tv_total, tv_balance, tv_number,tv_time,tv_range,
                tv_detail, tv_status, tv_name;
        RelativeLayout rl_top;

        ViewHolder1(View view) {
            super(view);
            tv_record = (TextView) view.findViewById(R.id.tv_record);
            tv_record.setOnClickListener(this);
            tv_total = (TextView) view.findViewById(R.id.tv_total);
            tv_balance = (TextView) view.findViewById(R.id.tv_balance);
            tv_number = (TextView) view.findViewById(R.id.tv_number);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            rl_top = (RelativeLayout) view.findViewById(R.id.rl_top);
            tv_range = (TextView) view.findViewById(R.id.tv_range);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_name = (TextView) view.findViewById(R.id.tv_name);

            tv_detail.setOnClickListener(this);
            rl_top.setOnClickListener(this);
            // Applies the shared 2:1 size to every holder's top area.
            rl_top.setLayoutParams(rl);
            tv_range.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == tv_record) {
                fragment = new GiftCardRecordFragment();
                String id = tv_record.getTag(R.string.product_id).toString();
                Bundle b = new Bundle();
                b.putString("id", "" + id);
                fragment.setArguments(b);
                // Opens the usage-record page for this card, passing its ID under the key "id".
                mActivity.changeFragment(fragment);
            } else if (v == rl_top || v== tv_detail) {
                GiftCardModel data = (GiftCardModel) rl_top.getTag(R.string.product_tag);
                String endTime = data.getEndTime();
                String s = data.getBeginTime();
                // Recomputes the same state rule as onBindViewHolder at tap time. A card that
                // expired while the list was on screen is therefore refused here, even though it
                // still looks active.
                String useTokenType = ("" + data.getUseTokenType()).replaceAll(" ", "").toUpperCase();
                int red = 0; //0 - 有效，1 - 无结束时间，2 - 已过期，3 - 未开始
                if (endTime == null) {
                    red = 1;
                }
                if (UtilsDate.dateToLong(endTime) < System.currentTimeMillis()) {
                    red = 2;
                }
                if (UtilsDate.dateToLong(s) > System.currentTimeMillis()) {
                    red = 3;
                }
                // Returns without navigating unless the card has a positive balance, state 0 and
                // an "S" use-token type.
                if ((data.getBalance() <= 0 || red > 0) || !useTokenType.contains("S")) {
                    return;
                }
                giftCardDetailFragment = new GiftCardDetailFragment();
                Bundle b = new Bundle();
                b.putInt("type", type);
                // putSerializable requires GiftCardModel to be Serializable, which its use here
                // implies.
                b.putSerializable("model", (GiftCardModel)(rl_top.getTag(R.string.product_tag)));
                giftCardDetailFragment.setArguments(b);
                mActivity.changeFragment(giftCardDetailFragment);
            } else if (v == tv_range) {
                pw.setContent("提示", "" + tv_range.getTag());
                // The popup text is set first, but the popup only opens when the remark is
                // non-empty; otherwise a toast reports that there is no description.
                if (tv_range.getTag() != null && tv_range.getTag().toString().length() > 0) {
                    pw.shoPopWindow(v);
                } else {
                    ToastCustom.showToast("暂无说明");
                }
            }

        }

    }

    public interface OnChecked {
        void onCheck(String id, String name, float money);
    }

}
