/*
 * Shows discount coupon groups, each row holding a title, a receive button and a nested vertical
 * RecyclerView of the group's coupons driven by GoodsDetailCouponChildAdatper. Binding stores the
 * group ID as a tag on the receive button and gives the child adapter the group's coupon list and
 * whether it can still be claimed. A tap on the receive button and a claim callback from the child
 * list both end in the single OnCheck listener with that group ID, so setOnCheck has to be called
 * before the user can tap.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailCouponAdatper extends RecyclerView.Adapter<GoodsDetailCouponAdatper.ViewHolder1>
        implements LQConstants {

    private List<DiscountCouponModel> listData;
    /**
     * Empty list handed to every child adapter when it is created. onBindViewHolder replaces it
     * with the group's own detail list before any coupon is shown.
     */
    private List<CouponModel> listN;

    private OnCheck onCheck;

    private LayoutInflater inflater;
    private LinearLayoutManager linearLayoutManager;
    private MainActivity mActivity;
    private DividerItemDecoration dividerH;

    public GoodsDetailCouponAdatper(MainActivity context, List<DiscountCouponModel> list) {
        listData = new ArrayList<>();
        listN = new ArrayList<>();
        mActivity = context;
        inflater = LayoutInflater.from(mActivity);
        listData = list;

        dividerH = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        dividerH.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal));
    }

    public void setOnCheck(OnCheck onCheck) {
        this.onCheck = onCheck;
    }

    public void setData(List<DiscountCouponModel> listData) {
        this.listData = listData;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.o2o_item_discount_coupon, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {

        DiscountCouponModel model = listData.get(position);
        // Passing !isGiveOut disables every claim button in the child list once the group has been
        // given out, whatever each coupon's own state.
        holder.adapter.setData(model.getDetailList(), !model.isGiveOut());

        // The tag carries the group ID for both click paths in ViewHolder1. It is rewritten on
        // every bind because holders are recycled across positions.
        holder.tv_receive.setTag(R.string.product_tag, model.getID());

        holder.tv_title.setText("" + model.getGiftTokenGiveOutName());
        // Text and enabled state are set in both branches, so a recycled holder never keeps the
        // previous group's button state.
        if (model.isGiveOut()) {
            holder.tv_receive.setText("已经领取");
            holder.tv_receive.setEnabled(false);
        } else {
            holder.tv_receive.setText("点击领取");
            holder.tv_receive.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        RecyclerView recycler_view;
        TextView tv_title, tv_receive;
        GoodsDetailCouponChildAdatper adapter;

        ViewHolder1(View view) {
            super(view);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_receive = (TextView) view.findViewById(R.id.tv_receive);

            tv_receive.setOnClickListener(this);

            // Each holder owns one child adapter and one layout manager for its lifetime, and
            // later binds only swap the child's data.
            adapter = new GoodsDetailCouponChildAdatper(mActivity, listN);
            adapter.setOnChecked(new GoodsDetailCouponChildAdatper.OnChecked() {
                @Override
                public void onCheck(String ID, String name, float amount) {
                    // The child's arguments are ignored. The group ID read from the receive
                    // button's tag is reported instead, so a coupon tap and a group tap look the
                    // same to the listener.
                    onCheck.onCheck(tv_receive.getTag(R.string.product_tag).toString());
                }
            });
            linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setAdapter(adapter);
        }

        @Override
        public void onClick(View v) {
            if (v == tv_receive) {
                onCheck.onCheck(tv_receive.getTag(R.string.product_tag).toString());
            }
        }
    }

    /**
     * Receives the group ID of the row in which the user asked to claim.
     */
    public interface OnCheck {
        void onCheck(String id);
    }
}
