/*
 * Fills a list of LotteryModel rows, each with a left and a right text field. mType, fixed at
 * construction, picks the fields: 0 shows member name and record, any other value shows create
 * time and prize name. An optional hex colour set through setTextColor is applied to both fields
 * when each holder is created.
 */
package com.calrorix.liqws.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.LotteryModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class ZhongJiangListAdatper extends RecyclerView.Adapter<ZhongJiangListAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private List<LotteryModel> listD;
    private LayoutInflater inflater;

    /**
     * An empty string means no colour is applied, so the layout's own text colour stays in use.
     */
    private String textColor = "";
    private int mType=0;
    public ZhongJiangListAdatper(MainActivity mActivity, List<LotteryModel> listD,int mType) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.mType = mType;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Read only in the ViewHolder1 constructor, so it affects holders created after this call;
     * holders that already exist keep their colour.
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setData(List<LotteryModel> listD) {
        this.listD = listD;
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_prize_gongshi_item, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, final int position) {
    // getItemCount already returns 0 for an empty list, so this check is mostly a guard; a null
    // list would fail here, because only getItemCount checks for null.
    if(listD.size()!=0) {
        // Concatenating with "" turns a null field into the text "null" instead of throwing.
        if (mType == 0) {
            holder.tv_left.setText("" + listD.get(position).getMemberName());
            holder.tv_right.setText("" + listD.get(position).getRecord());
        }else{
            holder.tv_left.setText("" + listD.get(position).getCreateTime());
            holder.tv_right.setText("" + listD.get(position).getPrizeName());
        }

    }
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_left, tv_right;

        ViewHolder1(View view) {
            super(view);
            tv_left = view.findViewById(R.id.tv_left);
            tv_right = view.findViewById(R.id.tv_right);
            // Only a seven-character value containing '#', such as "#FF8800", is tried; if
            // Color.parseColor rejects it, the exception is ignored and both fields keep their
            // default colour.
            if (!TextUtils.isEmpty(textColor) && textColor.contains("#") && textColor.length() == 7) {
                try {
                    tv_left.setTextColor(Color.parseColor(textColor));
                    tv_right.setTextColor(Color.parseColor(textColor));
                } catch (Exception e) {

                }
            }

        }

    }

    public interface OnCheckClick {
        void onBackClick(int position);

        void onDeleteClick(int position);

        void onSetDefault(int position);
    }


}
