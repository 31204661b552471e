/*
 * Binds a list of orders into rows that show the order number, time, supplier name, total price,
 * item count and a nested product grid from OrderListGoodsAdatper. Each row also shows action
 * buttons, and which ones appear depends on the delete flag, pay state, order state, receiver
 * type, view type and recycle-bin mode. Binding stores adapter positions, order IDs and delete
 * flags as view tags. The click handlers later read these tags and forward them to OkClick with a
 * numeric action code, or open a PWOrderMore popup. The handlers call okClick without a null
 * check, so setOkClick must be called before any row can be clicked. setData and setIsRecycle do
 * not notify, so the caller has to refresh the list.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.OrderModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.view.PWOrderMore;
import com.calrorix.liqws.view.TimerTextView;
import com.calrorix.liqws.view.ToastCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */

public class OrderListAdatper extends RecyclerView.Adapter<OrderListAdatper.ViewHolder1> implements LQConstants {

    private MainActivity mActivity;
    private List<OrderModel> listD;
    private LayoutInflater inflater;
    /**
     * Shared by all rows and replaced on every bind, so after scrolling it holds only the manager
     * of the row bound last.
     */
    private GridLayoutManager layoutManager;
    /**
     * Span count for the nested product grid, used only when an order has more than one product.
     */
    private int mColumn = 3;
    /**
     * Fixed for the adapter's lifetime because there is no setter. Holders read it when they are
     * created to pick the full layout (0) or the comment layout (1 shows "点击评价", any other value
     * "查看评价"). Bind reads it to choose the item count source and to decide whether the self-pickup
     * label is shown.
     */
    private int mViewType = 0;
    private boolean orderRecycle = false;//是否是回收站订单
    /**
     * These act as templates: each bind builds a fresh drawable from their constant state so rows
     * do not share one drawable's state.
     */
    private Drawable draFalse, draTrue;//支付按钮
    private int colorRed;
    private int colorBlack;
    private int paddingLeft;
    private int paddingTop;

    /**
     * Resolves the drawables, colors and pixel paddings once, so onBindViewHolder does no resource
     * lookups.
     */
    public OrderListAdatper(MainActivity mActivity, List<OrderModel> listD, int column, int viewType, boolean isRecycle) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.inflater = LayoutInflater.from(mActivity);
        this.mColumn = column;
        this.mViewType = viewType;
        this.orderRecycle = isRecycle;
        draFalse = this.mActivity.getResources().getDrawable(R.drawable.ripple_order_detail_frame_gray);
        draTrue = this.mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_50);
        colorRed = this.mActivity.getResources().getColor(R.color.red);
        colorBlack = this.mActivity.getResources().getColor(R.color.black);
        // 8dp horizontal and 3dp vertical padding, reapplied to the pay button after each
        // background change, because setting a background can replace a view's padding.
        paddingLeft = UtilsDensity.dip2px(8);
        paddingTop = UtilsDensity.dip2px(3);
    }

    /**
     * Does not call notifyDataSetChanged, so rows keep their old content until the caller
     * refreshes.
     */
    public void setData(List<OrderModel> listD) {
        this.listD = listD;
    }

    /**
     * Click handlers read this flag when clicked, but button visibility changes only after the
     * rows are rebound.
     */
    public void setIsRecycle(boolean isRecycle) {
        this.orderRecycle = isRecycle;
    }

    /**
     * Looks up views and attaches listeners once per holder. All per-order data reaches the
     * handlers only through the tags set in onBindViewHolder, so a click always acts on the order
     * bound last.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_order_number, tv_order_status, tv_order_time, tv_order_logistics, tv_price;
        RecyclerView recycler_view;
        RelativeLayout rl_content;
        LinearLayout ll_bottom, ll_bottom_comment;
        TextView tv_comment, tv_again, tv_check_logistics, tv_confirm_receipt, tv_pay, tv_num;
        TextView tv_cancle_order, tv_after_sale, tv_self_mention;
        TimerTextView tv_remain_time;
        TextView tv_more, tv_delete;
        TextView tv_after_recover, tv_delete_permanent;

        /**
         * Each holder owns its nested goods adapter, and every bind swaps that adapter's product
         * list.
         */
        OrderListGoodsAdatper adatper = new OrderListGoodsAdatper(mActivity, new ArrayList<>());

        ViewHolder1(View itemView) {
            super(itemView);
            tv_order_number = (TextView) itemView.findViewById(R.id.tv_order_number);
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
            tv_order_logistics = (TextView) itemView.findViewById(R.id.tv_order_logistics);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_view);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            rl_content.setOnClickListener(this);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.ll_bottom);
            ll_bottom_comment = (LinearLayout) itemView.findViewById(R.id.ll_bottom_comment);
            ll_bottom_comment.setOnClickListener(this);
            ll_bottom.setOnClickListener(this);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
            tv_comment.setOnClickListener(this);
            tv_again = (TextView) itemView.findViewById(R.id.tv_again);
            tv_again.setOnClickListener(this);
            tv_check_logistics = (TextView) itemView.findViewById(R.id.tv_check_logistics);
            tv_check_logistics.setOnClickListener(this);
            tv_confirm_receipt = (TextView) itemView.findViewById(R.id.tv_confirm_receipt);
            tv_confirm_receipt.setOnClickListener(this);
            tv_cancle_order = (TextView) itemView.findViewById(R.id.tv_cancel_order);
            tv_cancle_order.setOnClickListener(this);
            tv_pay = (TextView) itemView.findViewById(R.id.tv_pay);
            tv_pay.setOnClickListener(this);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            tv_after_sale = (TextView) itemView.findViewById(R.id.tv_after_sale);
            tv_after_sale.setOnClickListener(this);
            tv_self_mention = (TextView) itemView.findViewById(R.id.tv_self_mention);
            tv_remain_time = (TimerTextView) itemView.findViewById(R.id.tv_remain_time);
            tv_more = (TextView) itemView.findViewById(R.id.tv_more);
            tv_more.setOnClickListener(this);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            tv_delete.setOnClickListener(this);
            tv_after_recover = (TextView) itemView.findViewById(R.id.tv_after_recover);
            tv_after_recover.setOnClickListener(this);
            tv_delete_permanent = (TextView) itemView.findViewById(R.id.tv_delete_permanent);
            tv_delete_permanent.setOnClickListener(this);

            // Hides the countdown once it runs out, without waiting for a rebind.
            tv_remain_time.setTimerFinish(() -> tv_remain_time.setVisibility(View.GONE));
            recycler_view.setAdapter(adatper);
            recycler_view.setOnClickListener(this);

            // Layout mode is decided when the holder is created, not at bind, so changing
            // mViewType would not restyle existing holders.
            if (mViewType == 0) {
                //全部
                tv_order_status.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                tv_comment.setVisibility(View.GONE);
                ll_bottom_comment.setVisibility(View.GONE);
                tv_more.setVisibility(View.GONE);
            } else {
                //待评价、已评价
                tv_order_status.setVisibility(View.GONE);
                ll_bottom.setVisibility(View.GONE);
                tv_comment.setVisibility(View.VISIBLE);
                ll_bottom_comment.setVisibility(View.VISIBLE);
                tv_comment.setText(mViewType == 1 ? "点击评价" : "查看评价");
                tv_more.setVisibility(View.GONE);
            }

            // A tap on a product cell behaves like a tap on the row: it opens the detail unless
            // the order is in the recycle bin. The tags are read at tap time from rl_content.
            adatper.setOnCheckChange(new OrderListGoodsAdatper.OnCheckChange() {
                @Override
                public void onCheck() {
                    //查看订单详情
                    if (orderRecycle) {
                        ToastCustom.showToast("订单已删除，如需查看订单详情，请先还原订单。");
                    } else {
                        // Passes the order ID tag, the countdown end time, the delete-flag string
                        // stored under product_id, and false because this is not the after-sale
                        // entry.
                        okClick.orderDetail(rl_content.getTag(R.string.product_tag).toString(),
                                tv_remain_time.getEndTime(), rl_content.getTag(R.string.product_id).toString(), false);
                    }
                }
            });

        }

        @Override
        public void onClick(View v) {
            // Action codes sent to okClick: 0 comment, 1 buy again, 2 pay, 4 logistics, 5 confirm
            // receipt, 6 cancel, 8 delete, 9 permanent delete, 10 restore. The product_tag on
            // these buttons holds the Integer adapter position, which is turned back into a number
            // through toString.
            if (v == tv_comment || v == ll_bottom_comment) {
                //评价 查看评价
                okClick.okClick(Integer.valueOf(tv_comment.getTag(R.string.product_tag).toString()), 0);
            } else if (v == tv_again) {
                //再次购买
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 1);
            } else if (v == tv_pay) {
                //付款
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 2);
            } else if (v == tv_check_logistics) {
                //查看物流
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 4);
            } else if (v == tv_confirm_receipt) {
                //确认收货
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 5);
            } else if (v == tv_cancle_order) {
                //取消订单
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 6);
            } else if (v == rl_content || v == ll_bottom || v == recycler_view) {
                //查看订单详情
                if (orderRecycle) {
                    // Orders in the recycle bin cannot open the detail; they have to be restored
                    // first.
                    ToastCustom.showToast("订单已删除，如需查看订单详情，请先还原订单。");
                } else {
                    okClick.orderDetail(rl_content.getTag(R.string.product_tag).toString(),
                            tv_remain_time.getEndTime(), rl_content.getTag(R.string.product_id).toString(), false);
                }
            } else if (v == tv_after_sale) {
                //售后
                if (orderRecycle) {
                    ToastCustom.showToast("订单已删除，如需查看订单详情，请先还原订单。");
                } else {
                    // Same call as the row tap, but with true to mark the after-sale entry.
                    okClick.orderDetail(rl_content.getTag(R.string.product_tag).toString(),
                            tv_remain_time.getEndTime(), rl_content.getTag(R.string.product_id).toString(), true);
                }
            } else if (v == tv_more) {
                //更多
                int pos = Integer.valueOf(v.getTag(R.string.product_tag2).toString());
                // pos comes from product_tag2, which bind sets to 1 only for a paid, in-progress
                // express order, so the popup then offers confirm receipt. Popup choice 0 maps to
                // delete (8) and choice 1 to confirm receipt (5).
                PWOrderMore more = new PWOrderMore(mActivity);
                more.setSuccessClick(new PWOrderMore.OnSuccess() {
                    @Override
                    public void onClick(int type) {
                        if (type == 0) {
                            //删除
                            okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 8);
                        } else if (type == 1) {
                            //确认收货
                            okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 5);
                        }
                    }
                });
                // For example, pos 1 passes true, while the default 0 from bind passes false.
                more.shoPopWindow(v, pos == 1 ? true : false);
            } else if (v == tv_after_recover) {
                //还原订单
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 10);
            } else if (v == tv_delete_permanent) {
                //彻底删除
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 9);
            } else if (v == tv_delete) {
                //删除
                okClick.okClick(Integer.valueOf(v.getTag(R.string.product_tag).toString()), 8);
            }
        }
    }

    //列表按钮点击事件
    private OkClick okClick;

    /**
     * Must be set before the first click, since every handler calls okClick directly.
     */
    public void setOkClick(OkClick click) {
        this.okClick = click;
    }

    /**
     * okClick gets the adapter position and an action code. orderDetail gets the order ID, the
     * countdown end time, the delete-flag string in the status slot, and whether it is the
     * after-sale entry.
     */
    public interface OkClick {
        void okClick(int pos, int type);

        void orderDetail(String orderID, long remainTime, String status, boolean isShouHou);
    }

    @Override
    public OrderListAdatper.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the view itself.
        View itemRoot = inflater.inflate(R.layout.item_order_list, parent, false);
        return new OrderListAdatper.ViewHolder1(itemRoot);
    }

    @Override
    public void onBindViewHolder(OrderListAdatper.ViewHolder1 holder, int position) {
        OrderModel model = listD.get(position);
        //订单号
        String idStr = "<font color = '#999999'>订单号：</font>" +
                "<font color = '#333333'>" + model.getID() + "</font>";
        // Renders the "订单号：" label in gray and the order ID in darker text through the inline font
        // colors.
        holder.tv_order_number.setText(Html.fromHtml(idStr));
        //订单时间
        holder.tv_order_time.setText(model.getCreateTime() + "");
        //订单物流标签
        holder.tv_order_logistics.setText(model.getOrderMasterSupplierDisplayName() + "");
        //总价
        holder.tv_price.setText(Utils.changTVsize("总价：￥" + model.getProductPrice()));
        //商品数量
        if (mViewType == 0) {
            // The full view uses the detail count, while the comment views use the master
            // quantity.
            holder.tv_num.setText("共" + model.getDetailCount() + "件商品");
        } else {
            holder.tv_num.setText("共" + model.getOrderMasterQty() + "件商品");
        }
        // Holders are recycled, so every conditional button is hidden first and the branches below
        // only switch on what the current order needs. tv_check_logistics is set explicitly in
        // both delete-flag branches instead.
        holder.tv_confirm_receipt.setVisibility(View.GONE);
        holder.tv_pay.setVisibility(View.GONE);
        holder.tv_cancle_order.setVisibility(View.GONE);
        holder.tv_remain_time.setVisibility(View.GONE);
        holder.tv_after_sale.setVisibility(View.GONE);
        holder.tv_delete_permanent.setVisibility(View.GONE);
        holder.tv_more.setVisibility(View.GONE);
        holder.tv_delete.setVisibility(View.GONE);
        //给控件设置tag
        holder.tv_pay.setTag(R.string.product_tag, position);
        holder.tv_again.setTag(R.string.product_tag, position);
        holder.tv_again.setTag(R.string.product_id, model.getMainSupplierID());
        holder.tv_comment.setTag(R.string.product_tag, position);
        holder.tv_check_logistics.setTag(R.string.product_tag, position);
        holder.tv_confirm_receipt.setTag(R.string.product_tag, position);
        holder.tv_more.setTag(R.string.product_tag, position);
        // Reset to 0 on every bind so a recycled holder does not keep the 1 that marks the
        // confirm-receipt popup.
        holder.tv_more.setTag(R.string.product_tag2, 0);
        holder.tv_delete.setTag(R.string.product_tag, position);
        holder.tv_delete_permanent.setTag(R.string.product_tag, position);
        holder.tv_after_recover.setTag(R.string.product_tag, position);
        holder.tv_cancle_order.setTag(R.string.product_tag, position);
        holder.tv_after_sale.setTag(R.string.product_tag, position);
        holder.rl_content.setTag(R.string.product_tag, model.getID());
        // Stored as a string and passed as the third argument of orderDetail.
        holder.rl_content.setTag(R.string.product_id, model.getDelFlag() + "");
        holder.ll_bottom.setTag(R.string.product_tag, model.getID());
        //自提
        if ("R".equals(model.getReceiverType())) {
            //快递配送
            holder.tv_self_mention.setVisibility(View.GONE);
        } else {
            // The self-pickup label appears only in the full view (type 0), and only when the
            // receiver type is not "R".
            if (mViewType == 0) {
                //自提
                holder.tv_self_mention.setVisibility(View.VISIBLE);
            } else {
                holder.tv_self_mention.setVisibility(View.GONE);
            }
        }
        // A delete flag of "Y" takes precedence over pay and order state: the row shows cancelled,
        // logistics is hidden and delete is offered.
        if ("Y".equals(model.getDelFlag())) {
            //已取消订单
            holder.tv_order_status.setText("已取消");
            holder.tv_check_logistics.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.VISIBLE);

        } else {
            holder.tv_check_logistics.setVisibility(View.VISIBLE);
            // Treated as paid when IfPay is "Y", or when isLinkPay is "N" whatever IfPay says.
            if ("Y".equals(model.getIfPay()) || "N".equals(model.isLinkPay())) {
                //已付款
                if ("O".equals(model.getOrderState())) {
                    //进行中
                    holder.tv_after_sale.setVisibility(View.VISIBLE);
                    if ("R".equals(model.getReceiverType())) {
                        //快递配送
                        holder.tv_order_status.setText("待收货");
                        holder.tv_more.setVisibility(View.VISIBLE);
                        holder.tv_more.setTag(R.string.product_tag2, 1);//type=1 显示确认完成按钮
                    } else {
                        //自提
                        holder.tv_order_status.setText("待自提");
                        // Pickup orders in progress get no more button, so the confirm-receipt
                        // popup is reachable only for express orders.
                        holder.tv_confirm_receipt.setVisibility(View.GONE);
                    }
                } else if ("R".equals(model.getOrderState())) {
                    //订单完成
                    holder.tv_after_sale.setVisibility(View.VISIBLE);
                    holder.tv_order_status.setText("已完成");
                    holder.tv_more.setVisibility(View.VISIBLE);
                } else if ("C".equals(model.getOrderState())) {
                    //已取消
                    holder.tv_order_status.setText("已取消");
                    holder.tv_check_logistics.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.VISIBLE);
                } else if ("B".equals(model.getOrderState())) {
                    //已退货
                    holder.tv_order_status.setText("已退货");
                } else if ("A".equals(model.getOrderState())) {
                    //备货中
                    holder.tv_order_status.setText("备货中");
                    holder.tv_cancle_order.setVisibility(View.VISIBLE);
                } else {
                    // Any order state other than O, R, C, B or A falls back to the receive or
                    // pickup wording and allows cancelling.
                    if ("R".equals(model.getReceiverType())) {
                        //快递配送
                        holder.tv_order_status.setText("待收货");
                    } else {
                        //自提
                        holder.tv_order_status.setText("待自提");
                    }
                    holder.tv_cancle_order.setVisibility(View.VISIBLE);
                }
            } else {
                // Unpaid branch: pay and cancel are always offered, and the countdown shows only
                // for a positive numeric remaining time.
                holder.tv_pay.setVisibility(View.VISIBLE);
                holder.tv_cancle_order.setVisibility(View.VISIBLE);
                // For example, "120" parses to 120 and starts the countdown, while a non-numeric
                // value hides the countdown.
                if (Utils.isNumber(model.getRemainingTime())) {
                    int time = Integer.valueOf(model.getRemainingTime());
                    if (time > 0) {
                        holder.tv_remain_time.setEndTime(time);
                        holder.tv_remain_time.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_remain_time.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_remain_time.setVisibility(View.GONE);
                }
                //待付款
                holder.tv_order_status.setText("待支付");
                holder.tv_check_logistics.setVisibility(View.GONE);
                // Only the exact string "0" disables payment and shows the timeout style. A
                // non-numeric value such as "abc" hides the countdown but leaves pay enabled.
                if ("0".equals(model.getRemainingTime())) {
                    holder.tv_pay.setEnabled(false);
                    holder.tv_pay.setText("支付超时");
                    // A fresh drawable per row keeps rows from sharing one background instance.
                    holder.tv_pay.setBackground(draFalse.getConstantState().newDrawable());
                    holder.tv_pay.setTextColor(colorBlack);
                } else {
                    holder.tv_pay.setText("立即支付");
                    holder.tv_pay.setEnabled(true);
                    holder.tv_pay.setBackground(draTrue.getConstantState().newDrawable());
                    holder.tv_pay.setTextColor(colorRed);
                }
                // Reapplied after setBackground so both pay styles keep the same 8dp by 3dp
                // padding.
                holder.tv_pay.setPadding(paddingLeft, paddingTop, paddingLeft, paddingTop);
            }
        }

        // Runs after all state branches, so recycle-bin mode overrides them: only restore, buy
        // again and permanent delete stay visible.
        if (orderRecycle) {
            holder.tv_after_recover.setVisibility(View.VISIBLE);
            holder.tv_again.setVisibility(View.VISIBLE);
            holder.tv_delete_permanent.setVisibility(View.VISIBLE);
           //订单已删除,取消所有显示
            holder.tv_confirm_receipt.setVisibility(View.GONE);
            holder.tv_cancle_order.setVisibility(View.GONE);
            holder.tv_check_logistics.setVisibility(View.GONE);
            holder.tv_pay.setVisibility(View.GONE);
            holder.tv_more.setVisibility(View.GONE);
            holder.tv_after_sale.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.GONE);
        } else {
            holder.tv_after_recover.setVisibility(View.GONE);
        }

        // For example, three products with mColumn 3 give a three-column grid, while one product
        // gets a single column so the nested adapter can show the name and spec beside it.
        layoutManager = new GridLayoutManager(mActivity, (model.getProductList().size() > 1 ? mColumn : 1), GridLayoutManager.VERTICAL, false);
        holder.recycler_view.setLayoutManager(layoutManager);
        holder.adatper.setData(model.getProductList(), model.getMainSupplierID());
        // Needed because the nested adapter's setData does not notify.
        holder.adatper.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return listD == null ? 0 : listD.size();
    }

}
