/*
 * Lists promotion activities; each row shows the title, a countdown to the promotion's end time,
 * and a horizontal nested GoodsAdatper of its products. Tapping the top image opens one
 * DiscountCouponFragment, built in the constructor and reused for every tap. Tapping "more" opens
 * the product list through the main router with the promotion's ID and name and the row timer's
 * stop time. setData sets the refresh flag and bindings clear it.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.DiscountCouponFragment;
import com.calrorix.liqws.model.CouponModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.view.CountDownDiscountView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠活动适配器
 */
public class DiscountAdatper extends RecyclerView.Adapter<DiscountAdatper.ViewHolder1> implements LQConstants {
    private LayoutInflater inflater;
    private MainActivity mActivity;
    /**
     * The constructor overwrites this with its argument, which may be null; getItemCount treats
     * null as zero rows.
     */
    private List<CouponModel> listData = new ArrayList<>();

    /**
     * Reassigned by each new holder; each nested list keeps the instance it got, and this field
     * keeps only the most recent one.
     */
    private LinearLayoutManager linearLayoutManager;

    /**
     * Every holder's nested adapter starts with this same list object until a bind gives it the
     * promotion's own product list.
     */
    private List<ProductModel> listN = new ArrayList<>();
    private boolean refresh = true;
    private DividerItemDecoration dividerH;
    private DiscountCouponFragment dsFragment;

    public DiscountAdatper(MainActivity activity, List<CouponModel> listD) {
        this.mActivity = activity;
        inflater = LayoutInflater.from(activity);
        listData = listD;
        dividerH = new DividerItemDecoration(mActivity, DividerItemDecoration.HORIZONTAL);
        dividerH.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_horizontal));
        // Created once, so every top-image tap hands the same fragment instance to changeFragment.
        dsFragment = new DiscountCouponFragment();

    }

    public void setData(List<CouponModel> listD) {
        this.listData = listD;
        refresh = true;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.o2o_item_discount;
        View view = inflater.inflate(layoutId, parent, false);
        return new ViewHolder1(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
        CouponModel model = listData.get(position);// 优惠活动的某一个活动详情

        refresh = false;

        holder.tv_title.setText(model.getPromotionShortName() + "");
        // The end time text is converted to milliseconds by UtilsDate.dateToLong, and the timer
        // counts down to it.
        holder.timer_view.setStopTime(UtilsDate.dateToLong(model.getEndTime()));

        // The promotion ID is set before the products and the refresh, so the nested rows bind
        // with this promotion's ID.
        holder.adapter.setPromotionId(model.getID());//所在优惠ID
        holder.adapter.setData(model.getListData());
        holder.adapter.notifyDataSetChanged();

        // 活动更多点击事件的tag
        holder.tv_more.setTag(R.string.product_tag, model);
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_top;
        TextView tv_time, tv_title, tv_more;
        CountDownDiscountView timer_view;

        RecyclerView recycler_view;
        boolean fix = false;
        GoodsAdatper adapter;


        ViewHolder1(View view) {
            super(view);
            iv_top = view.findViewById(R.id.iv_top);
            iv_top.setOnClickListener(this);
            recycler_view = view.findViewById(R.id.recycler_view);
            tv_more = view.findViewById(R.id.tv_more);
            tv_more.setOnClickListener(this);
            tv_time = view.findViewById(R.id.tv_time);

            tv_title = view.findViewById(R.id.tv_title);
            timer_view = view.findViewById(R.id.timer_view);


            // Built once per holder; each bind swaps its data instead of creating a new adapter.
            adapter = new GoodsAdatper(mActivity, listN, 4);

            linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);

            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setAdapter(adapter);
        }

        @Override
        public void onClick(View view) {
            if (view == iv_top) {
                mActivity.changeFragment(dsFragment);
            } else if (view == tv_more) {
                // Set on each bind, so this is the promotion the row shows now.
                CouponModel couponModel = (CouponModel) tv_more.getTag(R.string.product_tag);
                // The stop time is the one the last bind gave this row's timer view.
                mActivity.getMainRouter().openProductList(couponModel.getID(), couponModel.getPromotionShortName(),
                        timer_view.getStopTime(), 1);
            }
        }


    }

}
