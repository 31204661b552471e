/*
 * Shows a list of coupon groups in a RecyclerView, with the row layout chosen by each model's
 * content type id. Type 0 rows show a title, a receive button and a nested
 * DiscountCouponChildAdatper list of that group's coupons. Every other type shows a nested
 * CouponPromptAdatper list of promotions. A tap on the receive button hands the group ID, kept as
 * a view tag, to the OnCheck callback set through setOnCheck. setData swaps the list without
 * notifying, so the caller must refresh the adapter afterwards.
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

/**
 * 优惠券
 */
public class DiscountCouponAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {

    private List<DiscountCouponModel> listData = new ArrayList<>();
    /**
     * Empty list given to every child adapter when its holder is created; onBindViewHolder
     * replaces it with the group's own detail list.
     */
    private List<CouponModel> listN = new ArrayList<>();
    private MainActivity mActivity;
    private LayoutInflater inflater;
    /**
     * Each ViewHolder1 constructor reassigns this field, so it only refers to the most recently
     * created holder's manager. Each nested RecyclerView still keeps its own manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private DividerItemDecoration dividerH;
    private OnCheck onCheck;

    public DiscountCouponAdatper(MainActivity activity, List<DiscountCouponModel> listData) {

        mActivity = activity;
        inflater = LayoutInflater.from(activity);
        // The caller's list is kept by reference, not copied.
        this.listData = listData;
        dividerH = new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL);
        dividerH.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.item_decoration_vertical_gray10));
    }

    public void setOnCheck(OnCheck onCheck) {
        this.onCheck = onCheck;
    }

    /**
     * Only swaps the reference and does not notify, so the caller must call notifyDataSetChanged
     * for the new rows to appear.
     */
    public void setData(List<DiscountCouponModel> listData) {
        this.listData = listData;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty list yields 100. onCreateViewHolder treats any type other than 0 the same way,
        // so 100 would pick the promotion layout.
        if (listData.size() == 0) {
            return 100;
        } else {
            return listData.get(position).getContentTypeID();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only content type 0 gets the coupon-group layout; for example, types 1 and 100 both get
        // the promotion layout.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.o2o_item_discount_coupon, parent, false);
            return new ViewHolder1(view);
        } else {
            View view = inflater.inflate(R.layout.o2o_item_service_4, parent, false);
            return new ViewHolder2(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        DiscountCouponModel data = listData.get(position);
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            // Passes mode 1 with the group's coupons; the child adapter's setData notifies itself.
            holder1.adapter.setData(data.getDetailList(), 1);
            // The ID is stored on the button because holders are reused. The click handler then
            // reads the ID of whichever row is currently bound rather than the one it was created
            // for.
            holder1.tv_receive.setTag(R.string.product_tag, "" + data.getID());
            holder1.tv_title.setText("" + data.getGiftTokenGiveOutName());

            // A group that was already given out gets a disabled grey button, so it cannot be
            // tapped again. Otherwise the button is enabled on a red background.
            if (data.isGiveOut()) {
                holder1.tv_receive.setText("已经领取");
                holder1.tv_receive.setEnabled(false);
                holder1.tv_receive.setBackgroundResource(R.drawable.bg_frame_gray_center_gray_50);
            } else {
                holder1.tv_receive.setText("立即领取");
                holder1.tv_receive.setEnabled(true);
                holder1.tv_receive.setBackgroundResource(R.drawable.bg_frame_red_center_red_100);
            }

        } else {
            ViewHolder2 holder2 = (ViewHolder2) holder;
            holder2.adapterPrompt.setData(listData.get(position).getListPromotion());
            // Notifies after swapping the list so the nested promotion list redraws with this
            // row's data.
            holder2.adapterPrompt.notifyDataSetChanged();
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listData == null ? 0 : listData.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        RecyclerView recycler_view;
        TextView tv_receive, tv_title;
        DiscountCouponChildAdatper adapter;

        ViewHolder1(View view) {
            super(view);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_receive = (TextView) view.findViewById(R.id.tv_receive);
            tv_receive.setOnClickListener(this);
            // Each holder gets its own child adapter and layout manager, so nested lists in
            // different rows do not share state.
            adapter = new DiscountCouponChildAdatper(mActivity, listN);
            linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            recycler_view.setLayoutManager(linearLayoutManager);
            recycler_view.setAdapter(adapter);
        }

        @Override
        public void onClick(View v) {
            if (v == tv_receive) {
                // setOnCheck must have been called before the first tap, because the callback is
                // invoked without a null check.
                onCheck.onCheck(tv_receive.getTag(R.string.product_tag).toString());
            }
        }

    }

    class ViewHolder2 extends RecyclerView.ViewHolder {

        RecyclerView recycler_view;
        LinearLayoutManager lm2;
        CouponPromptAdatper adapterPrompt;

        ViewHolder2(View view) {
            super(view);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            recycler_view.setBackgroundColor(mActivity.getResources().getColor(R.color.bg_color));
            lm2 = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            recycler_view.setLayoutManager(lm2);
            // Starts empty; onBindViewHolder fills it with the row's promotion list.
            adapterPrompt = new CouponPromptAdatper(mActivity, new ArrayList<>());
            recycler_view.setAdapter(adapterPrompt);
        }

    }

    public interface OnCheck {
        void onCheck(String id);
    }

}
