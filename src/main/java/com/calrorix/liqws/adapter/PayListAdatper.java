/*
 * Shows payment methods as rows with an icon, a name, an optional promotion line and a checkbox. A
 * tap on the row is forwarded to its checkbox, whose handler clears the checked flag on every
 * PayModel, sets it on the tapped one and redraws the whole list. After any tap exactly one method
 * is checked, and each checkbox takes its state from its model on rebind. The caller reads the
 * choice back through getData.
 */
package com.calrorix.liqws.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.PayModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class PayListAdatper extends RecyclerView.Adapter<PayListAdatper.ViewHolder1> implements LQConstants {

    private List<PayModel> listD;
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private OKClick okClick;

    public PayListAdatper(MainActivity activity, List<PayModel> listdata) {
        mActivity = activity;
        listD = listdata;
        inflater = LayoutInflater.from(mActivity);

    }

    public void setData(List<PayModel> listdata) {
        listD = listdata;
    }

    public List<PayModel> getData() {
        return listD;
    }
    public void setOkClick(OKClick okClick){
        this.okClick=okClick;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pay_list, parent, false);

        return new ViewHolder1(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        PayModel pm = listD.get(position);

        holder.tv_title.setText("" + pm.getPayName());
        holder.tv_content.setText("" + pm.getPromotionName());
        // The icon carries its PayModel as a tag.
        holder.iv_icon.setTag(R.string.product_tag,pm);
        UtilsGlide.load(mActivity, pm.getPayImageURL(), holder.iv_icon);

        // Rows whose ID contains this fixed code hide the icon and the divider line; every other
        // row shows both again, because holders are reused.
        if(pm.getID().contains("PY170714000001")){
            holder.iv_icon.setVisibility(View.GONE);
            holder.view_line.setVisibility(View.GONE);
        }else{
            holder.view_line.setVisibility(View.VISIBLE);
            holder.iv_icon.setVisibility(View.VISIBLE);
        }

        holder.cb_payment.setTag(R.string.product_tag,position);
        // The checked state comes only from the model, so a recycled checkbox never keeps a tick
        // from an earlier row.
        holder.cb_payment.setChecked(pm.isChecked());

        // A null or empty promotion name hides the second line.
        if(TextUtils.isEmpty(pm.getPromotionName())){
            holder.tv_content.setVisibility(View.GONE);
        }else{
            holder.tv_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_title, tv_content;
        View view_line;
        CheckBox cb_payment;
        RelativeLayout rl_content;
        ViewHolder1(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            view_line=view.findViewById(R.id.view_line);
            cb_payment = (CheckBox) view.findViewById(R.id.cb_payment);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            rl_content.setOnClickListener(this);
            cb_payment.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if(v==cb_payment){
                int position=Integer.valueOf(cb_payment.getTag(R.string.product_tag).toString());
                // Clicking a CheckBox that is already ticked unticks it, so it is forced back on
                // before the models are updated.
                cb_payment.setChecked(true);
                // Clearing every row and then setting one makes the list single-choice; for
                // example, tapping row 2 while row 0 is ticked leaves only row 2 ticked.
                for (int i = 0; i < listD.size(); i++) {
                    listD.get(i).setChecked(false);
                }
                listD.get(position).setChecked(true);
                PayListAdatper.this.notifyDataSetChanged();
            }else if(v==rl_content){
                // Sends row taps through the checkbox handler so that both paths share one
                // selection rule.
                cb_payment.performClick();
            }
        }
    }
    public interface OKClick{
        public void okClick(String PID,String name);
    }
}
