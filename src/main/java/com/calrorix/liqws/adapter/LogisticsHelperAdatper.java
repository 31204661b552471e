/*
 * Produces one row per AccountModel using the o2o_item_logistics_helper layout. Tapping a row's
 * content area opens a new LogisticsFragment through MainActivity.changeFragment. The tap handler
 * does not use the row's data, so every row opens the same kind of fresh fragment.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.LogisticsFragment;
import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class LogisticsHelperAdatper extends RecyclerView.Adapter<LogisticsHelperAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<AccountModel> listD;

    public LogisticsHelperAdatper(MainActivity mActivity, List<AccountModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(this.mActivity);
    }

    /**
     * Only swaps the list reference; the caller refreshes the RecyclerView afterwards.
     */
    public void setData(List<AccountModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.o2o_item_logistics_helper, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int i) {
        // The row's model is fetched, but none of the holder's text views are set from it here.
        AccountModel model=listD.get(i);
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listD == null ? 0 : listD.size();
    }

    /**
     * Looks up the row's views once so binding does not search the layout again.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_content;
        TextView tv_time;
        TextView tv_detail;
        TextView tv_prompt;
        RelativeLayout rl_content;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_content =(TextView) itemView.findViewById(R.id.tv_content);
            tv_time =(TextView) itemView.findViewById(R.id.tv_time);
            tv_detail =(TextView) itemView.findViewById(R.id.tv_detail);
            tv_prompt =(TextView) itemView.findViewById(R.id.tv_prompt);
            rl_content=(RelativeLayout) itemView.findViewById(R.id.rl_content);

            // Added in the constructor rather than on bind because the action is the same for
            // every row.
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new fragment instance is built on each tap, so no fragment state carries
                    // over from an earlier tap.
                    LogisticsFragment logisticsFragment=new LogisticsFragment();
                    mActivity.changeFragment(logisticsFragment);
                }
            });
        }
    }
}
