/*
 * Lists invited accounts, showing each row in one of two states depending on whether the account
 * has a first-order time. Rows with a first-order time hide the name, register and order labels
 * and the line image, show tv_zhuli, and display that time. Rows without one show the member name,
 * the labels and the line image, and display the creation time. Every row gets the same fixed
 * remote head image, and the bottom divider is hidden only on the last row.
 */
package com.calrorix.liqws.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class InvitationWithGiftsListAdatper extends RecyclerView.Adapter<InvitationWithGiftsListAdatper.ViewHolder1> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<AccountModel> listD;

    public InvitationWithGiftsListAdatper(MainActivity mActivity, List<AccountModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(this.mActivity);
    }

    public void setData(List<AccountModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_invitation_with_gifts_list, viewGroup, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int i) {
        AccountModel accountModel = listD.get(i);
        // TextUtils.isEmpty treats null and an empty string alike, so both take the
        // registered-only branch.
        if (!TextUtils.isEmpty(accountModel.getFirstOrderTime())) {
            // Both branches set every view's visibility explicitly because a recycled holder keeps
            // the state of the row it showed before.
            holder.tv_zhuli_name.setVisibility(View.GONE);
            holder.tv_zhuli.setVisibility(View.VISIBLE);
            // The order-ok drawable is set even though the line view is hidden on the next line.
            holder.view_line.setBackground(mActivity.getResources().getDrawable(R.drawable.invitation_order_ok));
            holder.view_line.setVisibility(View.GONE);
            holder.tv_register.setVisibility(View.GONE);
            holder.tv_order.setVisibility(View.GONE);
            holder.tv_time.setText("" + accountModel.getFirstOrderTime());
        } else {
            holder.tv_zhuli_name.setVisibility(View.VISIBLE);
            // A null name becomes an empty string; "" + null alone would show the text "null".
            holder.tv_zhuli_name.setText(accountModel.getMemberName() == null ? "" : "" + accountModel.getMemberName());
            holder.tv_zhuli.setVisibility(View.GONE);
            holder.view_line.setBackground(mActivity.getResources().getDrawable(R.drawable.invitation_regok));
            holder.tv_register.setVisibility(View.VISIBLE);
            holder.tv_order.setVisibility(View.VISIBLE);
            holder.view_line.setVisibility(View.VISIBLE);
            holder.tv_time.setText(accountModel.getCreateTime() == null ? "" : "" + accountModel.getCreateTime());
        }
        // The same remote image is loaded for every row, whatever the account.
        UtilsGlide.load(mActivity,"https://images.shop.example/O2O/Static/SharePage/head.png", holder.iv_icon);
        // i+1 equals the size only for the last row: with 3 rows, i=2 hides the divider and i=0
        // and 1 show it. The else branch restores it on recycled views.
        if (i+1==listD.size()){
            holder.view_linebottom.setVisibility(View.GONE);
        }else {
            holder.view_linebottom.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before data arrives.
        return listD == null ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_register;
        TextView tv_time;
        TextView tv_order;
        TextView tv_zhuli;
        ImageView view_line;
        TextView tv_zhuli_name;
        ImageView iv_icon;
        View view_linebottom;

        ViewHolder1(@NonNull View itemView) {
            super(itemView);
            tv_register = (TextView) itemView.findViewById(R.id.tv_register);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_order = (TextView) itemView.findViewById(R.id.tv_order);
            tv_zhuli = (TextView) itemView.findViewById(R.id.tv_zhuli);
            view_line = (ImageView) itemView.findViewById(R.id.view_line);
            tv_zhuli_name = (TextView) itemView.findViewById(R.id.tv_zhuli_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            view_linebottom = itemView.findViewById(R.id.view_linebottom);
        }
    }
}
