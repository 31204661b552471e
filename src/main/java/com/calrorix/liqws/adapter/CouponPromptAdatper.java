/*
 * Shows a list of promotions, each row with its short name and a tag label that
 * Utils.getPromoTitleName2 derives from the promotion type. The prompt text appears only on the
 * first row, so it reads as a header above the list. setData swaps the list without refreshing, so
 * the caller must notify the adapter afterwards.
 */
package com.calrorix.liqws.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;

import java.util.List;

public class CouponPromptAdatper extends RecyclerView.Adapter<CouponPromptAdatper.ViewHolder1> implements LQConstants {
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private List<PromotionModel> listD;

    public CouponPromptAdatper(MainActivity activity, List<PromotionModel> listD) {
        this.mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Does not call any notify method; rows keep their old content until the caller does.
     */
    public void setData(List<PromotionModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_coupon_prompt, parent, false);
        return new ViewHolder1(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
        PromotionModel model = listD.get(position);

        holder.tv_content.setText(model.getPromotionShortName() + "");

        // Both branches are needed because holders are reused: a holder that once showed row 0
        // would otherwise keep the prompt visible at other positions.
        if (position==0) holder.tv_prompt.setVisibility(View.VISIBLE);
        else holder.tv_prompt.setVisibility(View.GONE);

        holder.tv_tag.setText(Utils.getPromoTitleName2(model.getPromotionType()) + "");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_content, tv_prompt, tv_tag;

        ViewHolder1(View view) {
            super(view);

            tv_tag = view.findViewById(R.id.tv_tag);
            tv_content = view.findViewById(R.id.tv_content);
            tv_prompt = view.findViewById(R.id.tv_prompt);

        }

    }

}
