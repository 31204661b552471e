/*
 * Shows the products of an order being confirmed in a RecyclerView and lets the user type a remark
 * of up to 20 characters for each row. onBindViewHolder fills a row from the ProductModel at its
 * position and stores that position and the product id as view tags. The holder's text watcher and
 * click listener read those tags back: the watcher writes the typed remark into the held list, and
 * tapping the icon opens the product's detail page. The list passed in or given to setData is held
 * by reference, so remark edits land in the caller's own models.
 */
package com.calrorix.liqws.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.database.DBManager;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.view.PWCustomMiddle;

import java.util.List;

public class OrderConfirmListAdatper extends RecyclerView.Adapter<OrderConfirmListAdatper.ViewHolder1>implements LQConstants {


    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<ProductModel> listD = null;
    private OnCheckChange oCChange;
    private DBManager db;
    private PWCustomMiddle pw;
    private int nums;

    /**
     * The inflater, database handle and PWCustomMiddle are created once per adapter from the
     * activity and shared by all rows.
     */
    public OrderConfirmListAdatper(MainActivity activity,List<ProductModel> list) {
        this.mActivity = activity;
        listD = list;

        inflater = LayoutInflater.from(mActivity);
        db=DBManager.getInstance(mActivity);
        pw=new PWCustomMiddle(mActivity);
        pw.setContent("提示", "确定移除商品吗?");
    }

    /**
     * Replaces the held list reference and redraws every row; a null list shows no rows because
     * getItemCount then returns 0.
     */
    public void setData(List<ProductModel> list) {
        listD = list;
        notifyDataSetChanged();
    }

    public List<ProductModel> getData() {
        return listD;
    }

    public void setOncheckChange(OnCheckChange oCChange) {
        this.oCChange = oCChange;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.item_order_confirm_list, parent, false);

        return new ViewHolder1(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {

        ProductModel dm = listD.get(position);

        // The product id is kept on the icon's tag so onClick can find it without a position
        // lookup.
        holder.iv_icon.setTag(R.string.product_id, dm.getProductID());

        holder.tv_name.setText("" + dm.getDisplayName());
        holder.tv_price.setText(Utils.changTVsize("单价：￥"+dm.getMemberPrice()));

        holder.tv_num.setText("数量："+dm.getQty());
          // Hidden first because holders are recycled; otherwise a row without a deposit name
          // would keep the deposit line of the row last bound to this holder.
          holder.ll_deposit.setVisibility(View.GONE);
          if(!TextUtils.isEmpty(dm.getDepositName())){
              holder.ll_deposit.setVisibility(View.VISIBLE);
              holder.tv_deposit_name.setText(dm.getDepositName()+"        "+"押金："+dm.getDepositPrice()+"*"+dm.getDepositNum());
          }

        // The tag must be set before setText, because setText fires afterTextChanged, which reads
        // this tag to choose which model to update; a null remark shows as empty text, and the
        // watcher then stores "" back into the model.
        holder.tv_message.setTag(R.string.product_tag,position);
        holder.tv_message.setText(dm.getRemark());

    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }



    /**
     * Callback taking a checked flag, a row position and a number; the adapter keeps the listener
     * passed to setOncheckChange.
     */
    public interface OnCheckChange {
        void onCheckChange(boolean checked, int position, float number);

    }

    /**
     * Holds one row's views; its listeners are attached once here and find their current row
     * through the view tags set in onBindViewHolder.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_price;
        TextView tv_num;
        LinearLayout ll_deposit;
        TextView tv_deposit_name;
        EditText tv_message;
        TextView tv_words_num;

        ViewHolder1(View v) {
            super(v);
            tv_price = (TextView) v.findViewById(R.id.tv_price);
            tv_num = (TextView) v.findViewById(R.id.tv_num);
            iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
            tv_name = (TextView) v.findViewById(R.id.tv_name);
            iv_icon.setOnClickListener(this);
            tv_message = (EditText) v.findViewById(R.id.tv_message);
            tv_words_num = (TextView) v.findViewById(R.id.tv_words_num);
            ll_deposit = (LinearLayout) v.findViewById(R.id.ll_deposit);
            tv_deposit_name = (TextView) v.findViewById(R.id.tv_deposit_name);

            tv_message.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Example: with 23 characters snum is -3, the counter shows 20/20 and the text
                    // is cut to its first 20; with 7 characters it shows 7/20 and nothing is cut.
                    int editEnd =tv_message.getText().toString().length();
                    int snum=20-editEnd;
                    tv_words_num.setText(""+((snum<0)?"20/20":editEnd+"/20"));
                    if (snum<0) {
                        // This setText re-enters the watcher with 20 characters, which then takes
                        // the normal path and saves the remark; the caret is moved to the end
                        // because setText resets it.
                        tv_message.setText(tv_message.getText().toString().substring(0,20));
                        tv_message.setSelection(tv_message.getText().length());
                    }
                    // Copies the current text into the model at the tagged position, so the remark
                    // survives recycling and stays in the list.
                    listD.get(Integer.valueOf(tv_message.getTag(R.string.product_tag).toString())).setRemark(tv_message.getText().toString());
                }

            });
        }

        @Override
        public void onClick(View v) {
            if (v == iv_icon) {
                Utils.jumpToGoodsDetail(mActivity,""+v.getTag(R.string.product_id),"");
            }
        }
    }

}
