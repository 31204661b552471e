/*
 * Builds the order confirmation list: one card per supplier order, with the supplier name, a
 * nested list of its cart items, a line giving the quantity and subtotal, and a remark box. Each
 * holder owns a nested OrderConfirmListAdatper that is refilled on every bind. The remark EditText
 * writes its text back into the OrderModel at the position stored in its tag, so remarks are kept
 * in listD rather than only in the views. Remarks are capped at 45 characters, with a live counter
 * beside the box.
 */
package com.calrorix.liqws.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.database.DBManager;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.view.PWCustomMiddle;

import java.util.ArrayList;
import java.util.List;

public class OrderConfirmAdatper extends RecyclerView.Adapter<OrderConfirmAdatper.ViewHolder1> implements LQConstants {
    private List<OrderModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private PWCustomMiddle pw;
    private DBManager db;
    private OnCheckChange oCChange;
    private int nums=0;
    public OrderConfirmAdatper(MainActivity mActivity,List<OrderModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater=LayoutInflater.from(this.mActivity);
        db = DBManager.getInstance(this.mActivity);
        pw = new PWCustomMiddle(this.mActivity);
        // The confirmation dialog is built once with a prompt asking whether to remove the item,
        // and is kept for reuse.
        pw.setContent("提示", "确定移除商品吗?");
    }

    public void setData(List<OrderModel> listD) {
        this.listD = listD;
    }

    public void setOncheckChange(OnCheckChange oCChange) {
        this.oCChange = oCChange;
    }

    public List<OrderModel> getData() {
        return listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = inflater.inflate(R.layout.item_order_confirm, parent, false);
        return new ViewHolder1(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
        OrderModel model = listD.get(position);
        // The display name is preferred; a null or empty one falls back to the supplier name.
        String ErpString = model.getSupplierDisplayName();
        if (TextUtils.isEmpty(ErpString)) {
            ErpString = model.getSupplierName();
        }
        holder.cb_top.setText("" + ErpString);
        holder.cb_top.setTag(R.string.product_tag, position);
        // Refills this holder's nested adapter, which is created only once per holder, with this
        // supplier's cart items.
        holder.adatper.setData(model.getCartList());
        // Markup styles the quantity in grey and the subtotal in red. For example, 3 items at 59.7
        // show as the count 3 and ¥59.7 within the fixed wording.
        holder.tv_total_num.setText(Html.fromHtml("共<font color = '#676767' font-weight= 'bold'>"+model.getTotalQty()+"</font>件商品  小计：￥<font color = '#e60012' font-weight= 'bold'>"+model.getTotalPrice()+"</font>"));
        // The tag has to be set before the setText below. setText fires the watcher, which uses
        // this tag to choose which OrderModel receives the text, so setting it later would write
        // this remark into the row's previous item.
        holder.tv_message_business.setTag(R.string.product_tag, position);
        holder.tv_message_business.setText(model.getMemberRemark());
    }

    @Override
    public int getItemCount() {
        return (listD == null) ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_name;
        RecyclerView recycler_view;
        TextView cb_top,tv_total_num,tv_words_num_business;
        EditText tv_message_business;
        LinearLayoutManager layoutManager;
        OrderConfirmListAdatper adatper;

        @SuppressLint("WrongConstant")
        ViewHolder1(View base) {
            super(base);
            tv_name = base.findViewById(R.id.tv_name);
            recycler_view = base.findViewById(R.id.recycler_view);
            cb_top = base.findViewById(R.id.cb_top);
            tv_total_num=base.findViewById(R.id.tv_total_num);
            tv_message_business=base.findViewById(R.id.tv_message_business);
            tv_words_num_business=base.findViewById(R.id.tv_words_num_business);
            tv_message_business.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
                @Override
                public void afterTextChanged(Editable s) {
                    int messageNums=tv_message_business.getText().toString().length();
                    // Remaining space: 40 characters leave 5 and show "40/45", while 50 characters
                    // give -5.
                    int countNums=45-messageNums;
                    String errorStr="";
                    if(countNums<0){
                        errorStr="45/45";
                    }else{
                        errorStr=messageNums+"/45";
                    }
                    tv_words_num_business.setText(""+errorStr);
                    // When the limit is exceeded, the text is cut to its first 45 characters. This
                    // setText fires the watcher again, and the second pass sees 45 characters and
                    // shows "45/45". For example, pasting 50 characters leaves 45.
                    if(countNums<0){
                        tv_message_business.setText(tv_message_business.getText().toString().substring(0,45));
                        tv_message_business.setSelection(tv_message_business.getText().length());
                    }
                    // Stores the text, trimmed if it was over the limit, in the model at the
                    // tagged position, so listD keeps each supplier's latest remark.
                    listD.get(Integer.valueOf(tv_message_business.getTag(R.string.product_tag).toString())).setMemberRemark(tv_message_business.getText().toString());
                }
            });
            // The vertical layout manager and the nested adapter are created once per holder and
            // reused on every bind.
            layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(layoutManager);
            adatper = new OrderConfirmListAdatper(mActivity, new ArrayList<>());
            recycler_view.setAdapter(adatper);
        }
    }

    public interface OnCheckChange {
        void onCheckChange(boolean isChecked, int position, float sumNum, List<OrderModel> listD);
    }
}
