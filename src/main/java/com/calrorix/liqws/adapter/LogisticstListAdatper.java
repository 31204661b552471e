/*
 * Shows a list of logistics tracking entries in a RecyclerView, one row per LogisticsModel, with
 * the operator, the time and an optional call button. Binding stores each row's phone number as a
 * tag on its call icon. Tapping the icon copies that tag into the shared phone field and opens the
 * one confirmation popup built in the constructor. The popup's callback then dials whatever number
 * was stored last.
 */
package com.calrorix.liqws.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.LogisticsModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.view.PWCustomMiddle;

import java.util.List;

/**
 * 物流跟进
 */

public class LogisticstListAdatper extends RecyclerView.Adapter<LogisticstListAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private List<LogisticsModel> listD;
    private LayoutInflater inflater;
    private PWCustomMiddle pw;
    /**
     * Number from the latest call-icon tap. The popup callback reads it, so it must be set before
     * the popup is shown, as the click handler does.
     */
    private String phone = "";

    public LogisticstListAdatper(MainActivity mActi, List<LogisticsModel> listD) {
        mActivity = mActi;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);
        // One popup serves every row. Its text and confirm callback are fixed here, and only the
        // number in phone changes between taps.
        pw = new PWCustomMiddle(mActivity);
        pw.setContent("提示", "确定拨打电话吗？");
        pw.setSuccessClick(new PWCustomMiddle.OnSuccess() {
            @Override
            public void onClick(int type) {
                // Dials only when the popup reports type 0. Any other result leaves the number
                // unused.
                if (type == 0) {
                    Utils.callPhone(mActivity, phone);
                }
            }
        });
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must refresh the adapter
     * afterwards.
     */
    public void setData(List<LogisticsModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_logistics_list, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 viewHolder, int position) {
        LogisticsModel model = listD.get(position);
        // Only the first row shows the circle marker. The else branch hides it again on a recycled
        // holder that earlier showed row 0.
        if (position == 0) {
            viewHolder.iv_circle.setVisibility(View.VISIBLE);
        } else {
            viewHolder.iv_circle.setVisibility(View.GONE);
        }
        viewHolder.tv_title.setText(model.getInfoContent() + "");
        viewHolder.tv_operator.setText("操作员：" + model.getOperName());
        // Hidden first so that a recycled row, last bound to an entry with a phone, loses its
        // button when this entry has none.
        viewHolder.iv_call.setVisibility(View.GONE);
        // With a phone number, the operator line also shows the number, and the number is kept as
        // the icon's tag for the click handler.
        if (!TextUtils.isEmpty(model.getOperTel())) {
            viewHolder.tv_operator.setText("操作员：" + model.getOperName() + "   联系电话：" + model.getOperTel());
            viewHolder.iv_call.setTag(R.string.product_tag, model.getOperTel());
            viewHolder.iv_call.setVisibility(View.VISIBLE);
        }
        // Turns a time such as "yyyy-MM-ddTHH:mm:ss.000" into "yyyy-MM-dd-HH:mm:ss". A null info
        // time shows as empty.
        viewHolder.tv_time.setText(model.getInfoTime() == null ? "" : model.getInfoTime().replace("T","-").replace(".000",""));

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        if (listD == null) {
            return 0;
        }
        return listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_title, tv_operator, tv_time;
        LinearLayout ll_point;
        ImageView iv_call, iv_circle;

        public ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_operator = itemView.findViewById(R.id.tv_operator);
            ll_point = itemView.findViewById(R.id.ll_point);

            iv_call = itemView.findViewById(R.id.iv_call);
            iv_circle = itemView.findViewById(R.id.iv_circle);
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Runs both phone checks, then reads the number this holder's last bind tagged
                    // on the icon, and shows the confirmation anchored on the tapped icon.
                    Utils.checkVCallPhone(mActivity);
                    Utils.checkVPhoneState(mActivity);
                    phone = v.getTag(R.string.product_tag).toString();
                    pw.shoPopWindow(v);
                }
            });
        }
    }
}
