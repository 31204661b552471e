/*
 * A shopping-cart list adapter with one row per store (CarModel). Each row nests a product list
 * (CarListAdatper) and a promotion list (CarPromotionListAdatper). Store checkboxes, product
 * selections and whole-cart "select all" calls all write selection flags into the shared listD
 * models. Totals are then recomputed from those models and pushed out through the OnCheckChange
 * listener. Each store total is checked against freeShippingThreshold to build a shortfall prompt.
 * That prompt is stored on the model so rebinding shows it again. Non-CalroRix stores get their
 * own prompt, while CalroRix stores share one prompt kept on row 0. setOncheckChange must be
 * called before any selection change or setData(list, flag), because those paths call the listener
 * without a null check.
 */
package com.calrorix.liqws.adapter;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.CarModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.view.swiperecyclerview.SlideRecyclerView;
import com.calrorix.liqws.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

public class CarAdatper extends RecyclerView.Adapter<CarAdatper.ViewHolder1> implements LQConstants {
    private LayoutInflater inflater;
    /**
     * Backing store list; every method reads and mutates these models in place, and row indexes
     * stored in checkbox tags index into it.
     */
    private List<CarModel> listD;
    private OnCheckChange oCChange;

    private MainActivity mActivity;
    /**
     * Prompt view of row 0 when it is a CalroRix store, so disparityLQ can update it without
     * rebinding; stays null until such a row is bound.
     */
    private TextView calroRixPromptView = null;

    /**
     * Every shortfall prompt compares a store or CalroRix total against this value and prints it
     * as part of the prompt text.
     */
    private float freeShippingThreshold = 0.0001f;
    //是否更新全部图片；false:更新部分
    private boolean needRefreshImg = true;
    private boolean isNeedRefreshAct = false;

    /**
     * Initial empty lists given to each holder's nested adapters at construction; onBindViewHolder
     * then supplies the row's own products and promotions.
     */
    private List<ProductModel> listN = new ArrayList<>();
    private List<PromotionModel> listN1 = new ArrayList<>();  //商品促销信息

    public CarAdatper(MainActivity activity, List<CarModel> value) {
        mActivity = activity;
        listD = value;
        inflater = LayoutInflater.from(activity);
    }

    //更新全部数据
    public void setData(List<CarModel> list) {
        listD = list;
        isNeedRefreshAct = true; //刷新所有活动
    }

    //设置是否刷新图片
    public void setRefreshImg(boolean refreshImg) {
        needRefreshImg = refreshImg;
    }


    /**
     * Sets every store and product selection to flag, recomputes counts and totals, and refreshes
     * all prompts. Example with flag true and one store holding products of total 10 and 5, one
     * with deposit price 2 and deposit count 3: count 2, totalPrice 15, depositMoney 6, and the
     * listener gets total 21 and deposit 6. With flag false all sums stay 0 and every prompt is
     * cleared.
     */
    public void setData(List<CarModel> list, boolean flag) {
        listD = list;
        // An empty list returns here, so the listener is not notified and no prompt is touched.
        if (listD.size() == 0) {
            return;
        }
        int count = 0;
        float totalPrice = 0.0f;
        float depositMoney = 0.0f;
        float CalroRixTotal = 0f;
        for (int i = 0; i < listD.size(); i++) {
            CarModel model = listD.get(i);
            model.setCheck(flag);
            // Per-store sum, including deposits; it becomes the store's totalPrice and drives its
            // prompt.
            float total = 0f;//店铺总金额
            for (int j = 0; j < listD.get(i).getListData().size(); j++) {
                model.getListData().get(j).setSelect(flag);
                ProductModel product = model.getListData().get(j);
                if (flag) {
                    count++;
                    totalPrice += product.getTotal();
                    depositMoney += product.getDepositPrice() * product.getDepositNum();
                    total += product.getTotal() + product.getDepositPrice() * product.getDepositNum();


                }
            }
            listD.get(i).setTotalPrice(total);

            // Non-CalroRix stores get their own prompt. CalroRix stores are summed together into one
            // prompt.
            if (!listD.get(i).isCalroRix()) {
                // Only a partly filled store gets a prompt: total must be above 0 and below the
                // threshold, so an unselected store shows none.
                if (total < freeShippingThreshold && total > 0) {
                    float f = freeShippingThreshold - total < 0 ? 0 : freeShippingThreshold - total;
                    String tips = "未购满￥" + freeShippingThreshold + ".00起定额，还差￥" + Utils.formatMoney(f + "", 2) + "起订包邮";
                    listD.get(i).setPrompt(tips);
                } else {
                    listD.get(i).setPrompt("");
                }
            } else {
                //累计isLiQun店铺的金额
                CalroRixTotal = CalroRixTotal + total;
            }
        }


        // The last argument is false here, unlike noticeCar, which passes on the scan flag from
        // its caller.
        oCChange.onCheckChange(flag, count, totalPrice + depositMoney, depositMoney, listD, false);

        // The combined CalroRix prompt is always stored on row 0. onBindViewHolder captures
        // calroRixPromptView only when row 0 is a CalroRix store.
        if (CalroRixTotal < freeShippingThreshold && CalroRixTotal > 0) {
            float f = freeShippingThreshold - CalroRixTotal < 0 ? 0 : freeShippingThreshold - CalroRixTotal;
            String tips = "未购满￥" + freeShippingThreshold + ".00起定额，还差￥" + Utils.formatMoney(f + "", 2) + "起订包邮";
            listD.get(0).setPrompt(tips);
        } else {
            listD.get(0).setPrompt("");
        }
    }

    public List<CarModel> getData() {
        return listD;
    }

    //设置接口
    public void setOncheckChange(OnCheckChange onCkChang) {
        this.oCChange = onCkChang;
    }

    /**
     * Callbacks to the host screen. onCheckChange gets the whole-cart state (total includes
     * deposits); the other two are forwarded unchanged from the nested product adapter.
     */
    public interface OnCheckChange {
        void onCheckChange(boolean isAllCheck, int count, float total, float deposit, List<CarModel> list, boolean isExist);

        void onClickChange(String sellerId, String strId, int pos, boolean isAllCheck);

        void onNumChange(String sellerId, String strId, boolean isAdd, String orderCount, ProductModel model);
    }

    /**
     * Holds one store row; the position of the bound row is kept in cb_top's product_tag, which
     * both listeners read to find their CarModel.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox cb_top;
        TextView tv_num;//总商品数量
        TextView tv_price;
        TextView tv_self_support;
        TextView tv_self_support_n;
        TextView tv_self_support_n_tips;
        TextView tv_disparity;
        CarListAdatper adatper;
        CarPromotionListAdatper adatperPromotion;
        SlideRecyclerView recycler_view;
        RecyclerView recycler_view_promotion;
        LinearLayoutManager layoutManager;
        LinearLayoutManager layoutManager1;
        LinearLayout ll_bottom;


        ViewHolder1(View convertView) {
            super(convertView);
            recycler_view = convertView.findViewById(R.id.recycler_view);
            recycler_view.setItemAnimator(null);
            tv_disparity = convertView.findViewById(R.id.tv_disparity);
            cb_top = (CheckBox) convertView.findViewById(R.id.cb_top);
            ll_bottom = (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            tv_self_support = convertView.findViewById(R.id.tv_self_support);
            tv_self_support_n = convertView.findViewById(R.id.tv_self_support_n);
            tv_self_support_n_tips = convertView.findViewById(R.id.tv_self_support_n_tips);
            recycler_view_promotion = convertView.findViewById(R.id.recycler_view_promotion);

            // Store checkbox clicks go to onClick below, which reads the checkbox's already
            // toggled state.
            cb_top.setOnClickListener(this);
            layoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            layoutManager1 = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            // 2.设置LayoutManager
            recycler_view.setLayoutManager(layoutManager);
            // 3.设置Adapter

            adatper = new CarListAdatper(mActivity, listN);
            // Runs when a product selection inside this store changes; count and total come from
            // the nested adapter.
            adatper.setOncheckChange(new CarListAdatper.OnCheckChange() {
                @Override
                public void onCheckChange(boolean isAllCheck, float count, float total, boolean isScan) {
                    // If the tag is missing, the store model is left alone, but the price label
                    // and cart totals are still refreshed.
                    if (cb_top.getTag(R.string.product_tag) != null) {
                        int pos = Integer.valueOf(cb_top.getTag(R.string.product_tag).toString());
                        if (pos >= listD.size()) {
                            return;
                        }
                        CarModel carModel = listD.get(pos);
                        // True only when every product's selection equals isAllCheck.
                        boolean isCheckAll = true;
                        for (int i = 0; i < carModel.getListData().size(); i++) {
                            if (carModel.getListData().get(i).isSelect() != isAllCheck) {
                                isCheckAll = false;
                            }
                        }
                        // Combined with the next block: the store box is checked only when
                        // isAllCheck is true and all products are selected, and it is unchecked
                        // whenever isAllCheck is false.
                        if (isCheckAll) {
                            cb_top.setChecked(isCheckAll);
                            listD.get(pos).setCheck(isCheckAll);
                        }
                        if (!isAllCheck) {
                            cb_top.setChecked(isAllCheck);
                            listD.get(pos).setCheck(isAllCheck);
                        }

                        // Keeps the store total on the model so onBindViewHolder shows the same
                        // value after recycling.
                        listD.get(pos).setTotalPrice(total);
                        initDisparity(total, pos, tv_disparity);
                    }
                    tv_price.setText(Utils.changTVsize("共计:￥" + Utils.formatMoney(total + "", 2)));
                    // Recomputes the whole cart and notifies the outer listener; the returned sum
                    // is not used here.
                    noticeCar(isScan);
                }

                // This and the next override pass quantity and click events straight to the outer
                // listener.
                @Override
                public void onNumChange(String sellerId, String strId, boolean isAdd, String orderCount, ProductModel model) {
                    oCChange.onNumChange(sellerId, strId, isAdd, orderCount, model);
                }

                @Override
                public void onClickChange(String sellerId, String strId, int pos, boolean isAllCheck) {
                    oCChange.onClickChange(sellerId, strId, pos, isAllCheck);
                }
            });
            recycler_view.setAdapter(adatper);
            // 4.设置ItemDecoration
            recycler_view.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Adds 2 px above and below each product item.
                    outRect.top = 2;
                    outRect.bottom = 2;
                }
            });

            adatperPromotion = new CarPromotionListAdatper(mActivity, listN1);
            recycler_view_promotion.setAdapter(adatperPromotion);
            recycler_view_promotion.setLayoutManager(layoutManager1);
        }

        @Override
        public void onClick(View v) {
            if (v == cb_top) {
                int pos = Integer.valueOf(cb_top.getTag(R.string.product_tag).toString());
                // The store counts as scanned if any of its products reports getIsOrderUseOne;
                // only that flag is forwarded to the listener.
                boolean isScan = false;
                for (int i = 0; i < listD.get(pos).getListData().size(); i++) {
                    if (listD.get(pos).getListData().get(i).getIsOrderUseOne()) {
                        isScan = true;
                        break;
                    }
                }
                // Must run before noticeCar so the product flags already reflect the new store
                // state when totals are summed.
                initCheck(cb_top, adatper);
                // noticeCar sums all stores, so the label and the stored store total below receive
                // the whole-cart sum.
                float total = noticeCar(isScan);
                tv_price.setText(Utils.changTVsize("共计:￥" + Utils.formatMoney(total + "", 2)));
                listD.get(pos).setTotalPrice(total);
                initDisparity(total, pos, tv_disparity);
            }
        }
    }

    //同步店铺勾选状态到其商品
    private void initCheck(CheckBox checkBox, CarListAdatper adatper) {
        // The tag holds the Integer position set in onBindViewHolder.
        int pos = Integer.valueOf(checkBox.getTag(R.string.product_tag).toString());
        listD.get(pos).setCheck(checkBox.isChecked());
        CarModel model = listD.get(pos);
        for (int i = 0; i < model.getListData().size(); i++) {
            model.getListData().get(i).setSelect(checkBox.isChecked());
        }
        // Reloads the nested list so product checkboxes show the new flags.
        adatper.setData(model.getListData());
    }

    /**
     * Sums every selected product across all stores, adding deposit price × deposit count to both
     * price and depositMoney. Example: selected totals 10 and 5 plus deposit 2 × 3 gives ckCount
     * 2, depositMoney 6, price 21, which is also returned.
     */
    private float noticeCar(boolean isScan) {
        float price = 0.0f;
        int ckCount = 0;
        float depositMoney = 0.0f; //保证金总额
        // Stays true only if every store is checked; an empty list reports true.
        boolean isCheckAll = true;
        for (int i = 0; i < listD.size(); i++) {
            CarModel model = listD.get(i);
            if (!model.isCheck()) {
                isCheckAll = false;
            }
            for (int j = 0; j < model.getListData().size(); j++) {
                ProductModel product = model.getListData().get(j);
                if (product.isSelect()) {
                    ckCount++;
                    price += product.getTotal();
                    depositMoney += product.getDepositPrice() * product.getDepositNum();
                    price += product.getDepositPrice() * product.getDepositNum();
                }
            }
        }
        oCChange.onCheckChange(isCheckAll, ckCount, price, depositMoney, listD, isScan);
        return price;
    }


    @Override
    public int getItemCount() {
        // A null list yields an empty adapter instead of failing.
        return listD == null ? 0 : listD.size();
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflater.inflate(R.layout.item_car, parent, false);
        return new ViewHolder1(convertView);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        CarModel model = listD.get(position);
        String supplierName = model.getSupplierName();
        // Falls back to the application store's display name when the supplier name is null or
        // empty.
        String name = TextUtils.isEmpty(supplierName) ? MyApplication.getStore().getSupplierDisplayName() : supplierName;
        holder.cb_top.setText("" + name);
        // Must be set on every bind because holders are reused for other positions.
        holder.cb_top.setTag(R.string.product_tag, Integer.valueOf(position));
        holder.cb_top.setChecked(model.isCheck());
        holder.adatper.setRefreshImg(needRefreshImg);
        // With needRefreshImg false the nested adapter gets updateData instead of setData.
        if (!needRefreshImg) {
            holder.adatper.updateData(model.getListData());
        } else {
            holder.adatper.setData(model.getListData());
        }
        // The prompt computed earlier by setData or the disparity methods decides visibility, so
        // rebinding restores it.
        if (!TextUtils.isEmpty(model.getPrompt())) {
            holder.tv_disparity.setVisibility(View.VISIBLE);
            holder.tv_disparity.setText(model.getPrompt());
        } else {
            holder.tv_disparity.setVisibility(View.GONE);
        }
        // Only a CalroRix store at row 0 becomes the view that disparityLQ writes to.
        if (position == 0 && model.isCalroRix()) {
            calroRixPromptView = holder.tv_disparity;
        }
        holder.tv_price.setText("共计：￥" + Utils.formatMoney("" + model.getTotalPrice(), 2));
        // Store types other than "N" and "NS" show the type in tv_self_support_n together with
        // delivery info. "N" and "NS" show it in tv_self_support, hidden when the type text is
        // empty.
        if (!model.getSupplierType().equals("N") && !model.getSupplierType().equals("NS")) {
            holder.tv_self_support.setVisibility(View.GONE);
            holder.tv_self_support_n.setText(Utils.getSupplierType(mActivity, model.getSupplierType()));
            if (!TextUtils.isEmpty(Utils.getSupplierType(mActivity, model.getSupplierType()))) {
                holder.tv_self_support_n.setVisibility(View.VISIBLE);
            }
            holder.tv_self_support_n_tips.setVisibility(View.VISIBLE);
            holder.tv_self_support_n_tips.setText(model.getDeliveryInfo());
        } else {
            holder.tv_self_support.setVisibility(View.VISIBLE);
            holder.tv_self_support.setText(Utils.getSupplierType(mActivity, model.getSupplierType()));
            if (TextUtils.isEmpty(Utils.getSupplierType(mActivity, model.getSupplierType()))) {
                holder.tv_self_support.setVisibility(View.GONE);
            }
            holder.tv_self_support_n.setVisibility(View.GONE);
            holder.tv_self_support_n_tips.setVisibility(View.GONE);
        }
        // Promotions are reloaded on every bind together with the store's main supplier id.
        holder.adatperPromotion.setData(model.getListPromotion(), model.getMainSupplierID());
        holder.adatperPromotion.notifyDataSetChanged();
    }

    //显示差额提示
    private void initDisparity(float total, int pos, TextView tv_disparity) {
        // All CalroRix stores share one prompt. Any other store gets its own.
        if (listD.get(pos).isCalroRix()) {
            disparityLQ(total);
        } else {
            getCheckPrice(tv_disparity, total, pos);
        }
    }

    /**
     * The threshold test uses unit prices, not the passed total. Each selected CalroRix product
     * counts qty × price, where price is the promotion price if positive and below the member
     * price, else the member price. Example: qty 2, member 10, promotion 8 gives 16. Deposits are
     * not counted. The shortfall shown is computed from total.
     */
    private void disparityLQ(float total) {
        float checkTotal = 0f;
        List<CarModel> list = listD;
        boolean flag = false;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getListData().size(); j++) {
                ProductModel model = list.get(i).getListData().get(j);
                if (model.isSelect() && list.get(i).isCalroRix()) {
                    flag = true;
                    float qty = model.getNum();//购买数量
                    // A purchase count below 1 falls back to getQty.
                    if (qty < 1) {
                        qty = model.getQty();
                    }
                    float memberPrice = (float) model.getMemberPrice(); //会员价
                    float price = memberPrice; //会员价
                    float promotionPrice = (float) model.getPromotionPrice();
                    if (promotionPrice > 0 && promotionPrice < memberPrice) {
                        price = promotionPrice;
                    }
                    checkTotal = checkTotal + qty * price;
                }

            }
        }

        if (checkTotal < freeShippingThreshold && flag) {
            // The shortfall is clamped at 0 when total already reaches the threshold.
            float f = freeShippingThreshold - total < 0 ? 0 : freeShippingThreshold - total;
            String tips = "未购满￥" + freeShippingThreshold + ".00起定额，还差￥" + Utils.formatMoney(f + "", 2) + "起订包邮";
            // calroRixPromptView is captured only once a CalroRix row 0 has been bound.
            if (calroRixPromptView != null) {
                calroRixPromptView.setText(tips);

                calroRixPromptView.setVisibility(View.VISIBLE);
            }
            // Stored on row 0 whether or not row 0 is CalroRix, so a later bind of row 0 shows
            // this text.
            listD.get(0).setPrompt(tips);
        } else {
            listD.get(0).setPrompt("");
            if (calroRixPromptView != null) {
                calroRixPromptView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same rule as disparityLQ for one non-CalroRix store. With nothing selected, flag stays false
     * and the prompt is hidden.
     */
    private void getCheckPrice(TextView tv_pri, float totalPrice, int position) {
        float checkTotal = 0f;
        List<CarModel> list = listD;
        boolean flag = false;
        // Only the given store's products are summed; since initDisparity calls this only for
        // non-CalroRix stores, the CalroRix test passes for each selected product.
        for (int j = 0; j < list.get(position).getListData().size(); j++) {
            ProductModel model = list.get(position).getListData().get(j);
            if (model.isSelect() && !list.get(position).isCalroRix()) {
                flag = true;
                float qty = model.getNum();//购买数量
                if (qty < 1) {
                    qty = model.getQty();
                }
                float memberPrice = (float) model.getMemberPrice(); //会员价
                float price = memberPrice; //会员价
                float promotionPrice = (float) model.getPromotionPrice();
                if (promotionPrice > 0 && promotionPrice < memberPrice) {
                    price = promotionPrice;
                }
                checkTotal = checkTotal + qty * price;
            }

        }

        if (checkTotal < freeShippingThreshold && flag) {
            // Shortfall from the passed total, clamped at 0; the threshold test above uses unit
            // prices instead.
            float f = freeShippingThreshold - totalPrice < 0 ? 0 : freeShippingThreshold - totalPrice;
            String tips = "未购满￥" + freeShippingThreshold + ".00起定额，还差￥" + Utils.formatMoney(f + "", 2) + "起订包邮";
            tv_pri.setText(tips);
            tv_pri.setVisibility(View.VISIBLE);
            // The prompt is saved on the model as well as shown, so a recycled row rebinds with
            // the same text.
            listD.get(position).setPrompt(tips);
        } else {
            tv_pri.setVisibility(View.GONE);
            listD.get(position).setPrompt("");
        }

    }
}
