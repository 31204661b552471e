/*
 * Lists a user's feedback entries, each showing creation time, type name, content, the shop reply
 * and a status label mapped from a one-letter state. Tapping the detail link toggles the content
 * text between visible and gone for that row. setData swaps the list without notifying, so the
 * caller must refresh.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.FeedBackTypeModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

/**
 * 反馈列表
 */
public class FeedBackListAdatper extends RecyclerView.Adapter<FeedBackListAdatper.ViewHolder1> implements LQConstants {

    private List<FeedBackTypeModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;

    public FeedBackListAdatper(MainActivity activity, List<FeedBackTypeModel> list) {
        mActivity = activity;
        listD = list;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(List<FeedBackTypeModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_feed_back, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {

        FeedBackTypeModel data = listD.get(position);

        // The empty-string prefix turns a null field into the text "null" instead of failing in
        // setText.
        holder.tv_time.setText("" + data.getCreateTime());
        holder.tv_type.setText("" + data.getTypeName());
        holder.tv_content.setText("" + data.getFeedbackContent());
        holder.tv_content.setVisibility(View.VISIBLE);
        // The reply line is always shown, even when the remark is null.
        holder.tv_recover.setText("示例商城回复：" + data.getRemark());

        String feedbackState = data.getFeedbackState();

        // "A" and "N" both map to 处理中 and "O" to 已处理. Any other state leaves tv_status with
        // whatever text it already had.
        switch (feedbackState) {

            case "A":
                holder.tv_status.setText("处理中");
                break;
            case "N":
                holder.tv_status.setText("处理中");
                break;
            case "O":
                holder.tv_status.setText("已处理");
                break;

        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_recover, tv_content, tv_status, tv_detail, tv_type, tv_time;

        ViewHolder1(View view) {
            super(view);
            tv_recover = (TextView) view.findViewById(R.id.tv_recover);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            // Only the detail link is clickable; the other views are display-only.
            tv_detail.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // onBindViewHolder makes tv_content visible again, so the expanded or collapsed state
            // does not carry over when the holder is reused for another row.
            if (v == tv_detail) {
                tv_content.setVisibility((tv_content.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
            }

        }

    }

}
