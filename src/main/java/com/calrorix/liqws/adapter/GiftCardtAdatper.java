/*
 * Shows gift cards as RecyclerView rows with the card number, balance, total, end time and a link
 * to the card's records. A card counts as usable when its end time is set and not yet past and its
 * balance is positive. Usable cards cycle through red, blue and purple backgrounds by position;
 * the others get the invalid background. Tapping the record link opens GiftCardRecordFragment,
 * with the card id passed in an arguments bundle.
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
import com.calrorix.liqws.fragment.GiftCardRecordFragment;
import com.calrorix.liqws.model.GiftCardModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;

import java.util.List;

public class GiftCardtAdatper extends RecyclerView.Adapter<GiftCardtAdatper.ViewHolder1> implements LQConstants {
    private List<GiftCardModel> listD;
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private RelativeLayout.LayoutParams rl;
    public OnChecked onChecked;
    private GiftCardRecordFragment fragment;
    /**
     * Backgrounds for usable cards, chosen by position modulo 3.
     */
    private int draRed = R.drawable.module_add_gift_red_bg;
    private int draBlue=R.drawable.module_gift_card_blue;
    private int draPurple=R.drawable.module_gift_card_purple;
    public GiftCardtAdatper(MainActivity mActivity, List<GiftCardModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(this.mActivity);
        // The top area is the full screen width and half that high, a 2:1 card; for example,
        // 1080px wide gives 540px high.
        rl = new RelativeLayout.LayoutParams(Utils.deviceWidth, Utils.deviceWidth / 2);
    }

    public void setOnChecked(OnChecked onChecked) {
        this.onChecked = onChecked;
    }

    public void setData(List<GiftCardModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = inflater.inflate(R.layout.item_gift_card, parent, false);
        return new ViewHolder1(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder1, int position) {
        GiftCardModel model = listD.get(position);
        // lost stays 0 when the end time parses to a moment at or after now. It becomes 1 when the
        // end time is null or has passed.
        int  lost=0;
        String date = model.getEndTime();
        if(null!=date&&UtilsDate.dateToLong(date)>=System.currentTimeMillis()){
          lost=0;
        }else{
            lost=1;
        }
        if(model.getBalance()>0&&lost!=1){
            // Colour follows the adapter position, not the card. For example, position 4 gives 4 %
            // 3 = 1 and the blue background, so a card's colour shifts when items before it are
            // added or removed.
            switch (position%3){
                case 0://红色
                    holder1.rl_top.setBackgroundResource(draRed);
                    break;
                case 1://蓝色
                    holder1.rl_top.setBackgroundResource(draBlue);
                    break;
                case 2://紫色
                    holder1.rl_top.setBackgroundResource(draPurple);
                    break;
            }
        }else{
            // A zero or negative balance and an expired or missing end time all lead to this same
            // background.
            holder1.rl_top.setBackgroundResource(R.drawable.module_valid_bg);
        }
        holder1.tv_number.setText(""+model.getID());
        holder1.tv_balance.setText(""+model.getBalance());
        holder1.tv_total.setText(""+model.getAmount());
        holder1.tv_time.setText(""+model.getEndTime());
        // The id is re-tagged on every bind, so a click reads the card currently shown in this
        // row.
        holder1.tv_record.setTag(R.string.product_id, model.getID());
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_total, tv_time, tv_record,tv_number,tv_balance;
        RelativeLayout rl_top;
        ViewHolder1(View base) {
            super(base);
            tv_record = base.findViewById(R.id.tv_record);
            tv_record.setOnClickListener(this);
            tv_total = base.findViewById(R.id.tv_total);
            tv_balance = base.findViewById(R.id.tv_balance);
            tv_number = base.findViewById(R.id.tv_number);
            tv_time = base.findViewById(R.id.tv_time);
            rl_top = base.findViewById(R.id.rl_top);
            // All holders share one LayoutParams instance for the card top.
            rl_top.setLayoutParams(rl);
        }

        @Override
        public void onClick(View v) {
            if (v == tv_record) {
                fragment = new GiftCardRecordFragment();
                // Reads the id set in onBindViewHolder and puts it into the bundle under the key
                // "id" for the record fragment.
                String idString = tv_record.getTag(R.string.product_id).toString();
                Bundle bundle = new Bundle();
                bundle.putString("id",""+ idString);
                fragment.setArguments(bundle);
                // Each tap creates a new fragment, stores it in the adapter-wide fragment field,
                // then hands it to MainActivity.
                mActivity.changeFragment(fragment);
            }
        }
    }

    public interface OnChecked {
        void onCheck(String code, String money, float totalvalue);
    }
}
