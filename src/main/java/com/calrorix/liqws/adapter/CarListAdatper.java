/*
 * Shows shopping-cart rows from a list of ProductModel in item_car_list views, computing each
 * row's subtotal from the promotion or member price times quantity and storing it back on the
 * model. A full bind loads the main and tag images and then runs mViewHolder. A payload bind, used
 * by updateData for unchanged rows, runs only mViewHolder, so images are not reloaded. ViewHolder1
 * clicks read the row position and ids back from view tags. Quantity changes register a
 * MainActivity.setAddCar callback that applies the new count through initChange, and selection
 * totals reach the OnCheckChange listener through reportSelected.
 */
package com.calrorix.liqws.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.CountDownView;
import com.calrorix.liqws.view.PWCarNumChange;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.callback.CountDownViewShoutDownListener;

import java.util.List;

public class CarListAdatper extends RecyclerView.Adapter<CarListAdatper.ViewHolder1> implements LQConstants {

    private MainActivity mActivity;
    /**
     * Held by reference and replaced, not copied, by setData and updateData, so setTotal,
     * setSelect and setQty calls here change the caller's model objects.
     */
    private List<ProductModel> listD;
    private LayoutInflater inflater;
    private OnCheckChange oCChange;
    private PWCarNumChange pwCar;
    private PWCustomMiddle pwCustomMiddle;
    /**
     * Loaded once in the constructor and set as the icon's foreground on API 23 and above before
     * the tag image is loaded over it.
     */
    private Drawable foreground;
    private String productId = "";

    /**
     * Position of the single row that shows the gift-token notice; -1 means no row has claimed it
     * yet. setData, updateData and setRefreshImg reset it so the first matching row bound
     * afterwards takes it.
     */
    private int no_participate_act_index = -1;//只显示一次
    private boolean isNeedRefreshAct = false;

    //记录调用type几次
    private int typeNums = 0;

    /**
     * listD may be null here; getItemCount then reports 0 until setData supplies a list.
     */
    public CarListAdatper(MainActivity context, List<ProductModel> listD) {
        mActivity = context;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);
        foreground = mActivity.getResources().getDrawable(R.drawable.transparent);
    }

    /**
     * typeNums counts setData and updateData calls; mViewHolder only auto-unchecks sold-out rows
     * while this count is below 2.
     */
    public void setData(List<ProductModel> listD) {
        isNeedRefreshAct = true;
        no_participate_act_index = -1;
        this.listD = listD;

        notifyDataSetChanged();
        typeNums ++;
    }

    /**
     * Rows whose isChange is true get a full rebind, including the images. Every other row is
     * notified with payload 0, which reaches the payload overload and skips the image load. For
     * three rows where only row 1 changed, rows 0 and 2 are refreshed without reloading images.
     */
    public void updateData(List<ProductModel> listD) {
        isNeedRefreshAct = true;
        no_participate_act_index = -1;
        this.listD = listD;

        for (int i = 0; i < this.listD.size(); i++) {

            if(this.listD.get(i).getIsChange()){
                notifyItemChanged(i);
            }else{
                notifyItemChanged(i, 0);
            }

        }

        typeNums ++;

    }

    public List<ProductModel> getData() {
        return listD;
    }

    /**
     * isLoginBack is not read; the call only resets the notice index so the next binds choose the
     * notice row again.
     */
    public void setRefreshImg(boolean isLoginBack) {
        isNeedRefreshAct = true;
        no_participate_act_index = -1;
    }

    /**
     * onCheckChange receives the count of selected rows and the sum of their stored totals, both
     * computed by reportSelected.
     */
    public interface OnCheckChange {
        void onCheckChange(boolean isCheck, float nums, float allPrice, boolean isOrderUseOne);

        void onNumChange(String productTag, String ID, boolean isAdd, String orderDetailTag, ProductModel model);

        /**
         *
         * @param type 0:收藏    1:删除
         */
        void onClickChange(String productId, String orderDetailID, int type, boolean isOrderUseOne);
    }

    public void setOncheckChange(OnCheckChange oCChange) {
        this.oCChange = oCChange;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.item_car_list, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position, List<Object> payloads) {
        // With no payload, super delegates to the two-argument overload for a full bind. Any
        // payload means only the text and state in mViewHolder are refreshed.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
        }else {
            mViewHolder(holder, listD.get(position), position);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder1 holder, final int position) {
        final ProductModel model = listD.get(position);

        //1----主图，提示，活动--------------------------------------------------------------------------------------------------
        UtilsGlide.load(mActivity, model.getHeadImageURL(), holder.iv_icon);
        // View.setForeground exists only from API 23, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            holder.iv_icon.setForeground(foreground);//防止gif快速滑动显示第一张
        // The tag image is drawn as a foreground over the main image, and only when its URL is
        // non-empty.
        if (!TextUtils.isEmpty(model.getTagImageUrl()))
            UtilsGlide.loadForeGround(mActivity, model.getTagImageUrl(), holder.iv_icon);//加载主图前景图片

        mViewHolder(holder, model, position);

    }

    /**
     * Rebinds everything except the main image. It also writes the row total into the model and
     * may call performClick on the checkbox, which goes through ViewHolder1.onClick and
     * reportSelected.
     */
    private void mViewHolder(final ViewHolder1 holder, final ProductModel model, int position) {
        //2----中段文字----------------------------------------------------------------------------------------------------
        holder.tv_name.setText("" + model.getDisplayName());

        // The promotion price wins only when it is above 0 and below the member price. For
        // example, promotion 8, member 10 and qty 3 give 24. Promotion 0 or 12 falls back to 10 *
        // 3 = 30. Multiplication binds before the string concatenation, so the product is what
        // gets formatted.
        float price = Float.valueOf(Utils.formatMoney("" + (model.getPromotionPrice() > 0 && model.getPromotionPrice() < model.getMemberPrice() ? model.getPromotionPrice() : model.getMemberPrice()) * model.getQty()));
        // reportSelected later sums these stored totals, so each bind must refresh them before a
        // selection is reported.
        listD.get(position).setTotal(price);
        holder.tv_spec.setText(Utils.changTVsize("小计:￥" + price));
        // Tags carry per-row data because holders are reused. iv_icon holds the product id;
        // tv_add, tv_minus, tv_nums and cb_check hold the position; tv_nums also keeps the product
        // id and the model ID for the quantity handlers.
        holder.iv_icon.setTag(R.string.product_id, model.getProductID());
        holder.tv_add.setTag(R.string.product_id, position);
        holder.tv_minus.setTag(R.string.product_id, position);
        holder.tv_nums.setText(Utils.replaceZero("" + model.getQty()));
        holder.tv_nums.setTag(R.string.product_tag, model.getProductID());
        holder.tv_nums.setTag(R.string.product_id, position);
        holder.tv_nums.setTag(R.string.product_tag2, model.getID());
        holder.cb_check.setTag(R.string.product_id, position);

        //规格
        holder.ll_deposit.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(model.getProductPropertyType())) {
            holder.tv_spec_new.setText("规格:" + model.getProductPropertyType());
            holder.tv_spec_new.setVisibility(View.VISIBLE);
        } else {
            holder.tv_spec_new.setVisibility(View.GONE);
            holder.tv_spec_new.setText("");
        }
        //押金
        if (!TextUtils.isEmpty(model.getDepositName())) {
            holder.ll_deposit.setVisibility(View.VISIBLE);
            holder.tv_deposit_name.setText(model.getDepositName() + "        押金：" + model.getDepositPrice() + "*" + model.getDepositNum());
        } else {
            holder.ll_deposit.setVisibility(View.GONE);
        }

        holder.tv_price_old.setText("￥" + model.getMemberPrice());

        // This uses the same rule as the subtotal, so the struck-through old price appears only
        // when the promotion price is the one charged.
        if (model.getPromotionPrice() > 0 && model.getPromotionPrice() < model.getMemberPrice()) {
            //有促销
            holder.tv_price.setText(Utils.changTVsize("￥" + model.getPromotionPrice()) + "/" + model.getUnitName());
            holder.tv_price_old.setVisibility(View.VISIBLE);
        } else {
            //没有促销
            holder.tv_price.setText(Utils.changTVsize("￥" + model.getMemberPrice()) + "/" + model.getUnitName());
            holder.tv_price_old.setVisibility(View.GONE);
        }


        //促销文字
        if (model.getPromotionName() != null && !TextUtils.isEmpty("" + model.getPromotionName())) {
            holder.tv_prompt.setVisibility(View.VISIBLE);
            holder.tv_prompt.setText("" + model.getPromotionName());
        } else {
            // INVISIBLE rather than GONE keeps the prompt's space in the layout.
            holder.tv_prompt.setVisibility(View.INVISIBLE);
        }


        //过期倒计时
        //有效
        if (model.getExpirationtime() > System.currentTimeMillis()) {

            holder.ll_time.setVisibility(View.VISIBLE);
            holder.countDownView.setStopTime((long) model.getExpirationtime());

            // Both callbacks act only when the position they receive equals the position captured
            // at this bind.
            holder.countDownView.setShoutDown(new CountDownViewShoutDownListener() {
                @Override
                public void ok(int position2) {
                    if (position2 == position) {
                        // 用库存来判断
                        if (model.getStock() >= 1 && "Y".equals(model.isSell())){
                            holder.tv_xia_jia.setVisibility(View.GONE);
                        }
                        holder.tv_xia_jia.setText("售罄");
                    }
                }

                @Override
                public void end(int position2) {
                    if (position2 == position) {
                        holder.tv_xia_jia.setVisibility(View.VISIBLE);
                        holder.tv_xia_jia.setText("已失效");

                        // performClick toggles the box off and runs the cb_check branch of
                        // onClick, which clears the model's selection and reports new totals.
                        if (holder.cb_check.isChecked()) {//失效后自动取消勾选，同时更新数量和总价
                            holder.cb_check.performClick();
                        }

                    }
                }
            }, position);

        } else {
            // Clearing the timer keeps a recycled holder from counting down a previous row's
            // expiration.
            holder.countDownView.clearTimer();

            // Discount rows show the "已失效" label and keep the timer area visible. Others get the
            // "售罄" text, with visibility settled later by the stock check.
            if (model.isDiscount()) {//过期单独刷新为已失效
                holder.tv_xia_jia.setVisibility(View.VISIBLE);
                holder.tv_xia_jia.setText("已失效");
                holder.ll_time.setVisibility(View.VISIBLE);
            } else {
                // 用库存来判断
                if (model.getStock() >= 1 && "Y".equals(model.isSell())) {
                    holder.tv_xia_jia.setVisibility(View.GONE);
                }
                holder.tv_xia_jia.setText("售罄");
                holder.ll_time.setVisibility(View.INVISIBLE);//倒计时占位，保持对齐
            }

        }


        // setChecked does not trigger the OnClickListener, so restoring the state here reports
        // nothing.
        holder.cb_check.setChecked(model.isSelect());
        holder.tv_collect.setTag(R.string.product_tag, model.getID());

        // A row with stock below 1 or isSell other than "Y" always shows the label, overriding the
        // countdown branches. Auto-uncheck happens only while typeNums < 2 and the box is checked,
        // and it goes through performClick so the totals are reported.
        if (model.getStock() < 1 || !"Y".equals(model.isSell())) {
            holder.tv_xia_jia.setVisibility(View.VISIBLE);
            //失效商品，前两次刷新时如已勾选则取消勾选
            if(typeNums < 2 && holder.cb_check.isChecked()){
                holder.cb_check.performClick();
            }

        } else {
            holder.tv_xia_jia.setVisibility(View.GONE);
        }

        // 该商品无法和积分一起支付时，只在第一个这样的商品上显示提示
        if ((no_participate_act_index == -1 || no_participate_act_index == position)
                && model.isUseGiftToken().equals("N")) {
            holder.tv_no_participate_act.setVisibility(View.VISIBLE);
            holder.view_line_no_participate_act1.setVisibility(View.VISIBLE);
            holder.view_line_no_participate_act2.setVisibility(View.VISIBLE);
            no_participate_act_index = position;
        } else {
            holder.tv_no_participate_act.setVisibility(View.GONE);
            holder.view_line_no_participate_act1.setVisibility(View.GONE);
            holder.view_line_no_participate_act2.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {

        return listD == null ? 0 : listD.size();
    }

    /**
     * The class is non-static so its click handler can reach listD, mActivity and oCChange of the
     * adapter.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_name, tv_price, tv_spec, tv_prompt, tv_delete, tv_collect,
                tv_minus, tv_add, tv_nums, tv_no_participate_act,
                tv_deposit_name, tv_xia_jia, tv_spec_new;
        CheckBox cb_check;
        LinearLayout rl_content, ll_time, ll_deposit;
        View view_line_no_participate_act1, view_line_no_participate_act2;
        CountDownView countDownView;
        RelativeLayout rl_deposit;
        TextView tv_price_old;

        ViewHolder1(View view) {
            super(view);
            // Most child views share this holder as their click listener, and onClick tells them
            // apart by identity.
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_price.setOnClickListener(this);
            tv_spec = (TextView) view.findViewById(R.id.tv_spec);
            tv_spec.setOnClickListener(this);
            tv_spec_new = (TextView) view.findViewById(R.id.tv_spec_new);
            tv_spec_new.setOnClickListener(this);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_name.setOnClickListener(this);
            iv_icon.setOnClickListener(this);
            cb_check  = (CheckBox) view.findViewById(R.id.cb_check);
            cb_check.setOnClickListener(this);
            tv_minus = (TextView) view.findViewById(R.id.tv_minus);
            tv_minus.setOnClickListener(this);
            tv_nums = (TextView) view.findViewById(R.id.tv_nums);
            tv_add = (TextView) view.findViewById(R.id.tv_add);
            tv_add.setOnClickListener(this);
            ll_deposit = (LinearLayout) view.findViewById(R.id.ll_deposit);
            tv_deposit_name = (TextView) view.findViewById(R.id.tv_deposit_name);
            tv_xia_jia = (TextView) view.findViewById(R.id.tv_xia_jia);
            tv_nums.setOnClickListener(this);
            rl_deposit = (RelativeLayout) view.findViewById(R.id.cl_deposit);
            rl_deposit.setOnClickListener(this);
            rl_content = (LinearLayout) view.findViewById(R.id.rl_content);
            rl_content.setOnClickListener(this);
            tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            tv_collect = (TextView) view.findViewById(R.id.tv_collect);
            tv_delete.setOnClickListener(this);
            tv_collect.setOnClickListener(this);
            tv_prompt = (TextView) view.findViewById(R.id.tv_prompt);
            tv_price_old = (TextView) view.findViewById(R.id.tv_price_old);
            countDownView = (CountDownView) view.findViewById(R.id.timer_view);
            countDownView.setTextViewPadding(3, 3, 3, 3);
            countDownView.setTextViewSize(13);
            countDownView.setTextViewDrawable(R.drawable.bg_frame_red_center_red_3);
            countDownView.setTextViewMargin(1, 0, 1, 0);
            countDownView.setTextViewColor1(mActivity.getResources().getColor(R.color.red));
            view_line_no_participate_act1 = view.findViewById(R.id.view_line_no_participate_act1);
            view_line_no_participate_act2 = view.findViewById(R.id.view_line_no_participate_act2);
            tv_no_participate_act = (TextView) view.findViewById(R.id.tv_no_participate_act);
            ll_time = (LinearLayout) view.findViewById(R.id.ll_time);

            // setFlags replaces the paint's flags with exactly strike-through and anti-alias.
            tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线,消除锯齿
        }

        @Override
        public void onClick(View v) {
            if (v == iv_icon || v == tv_name || v == tv_price || v == tv_spec || v == tv_spec_new) {
                // Every product-text click opens the detail page using the product id stored on
                // iv_icon.
                Utils.jumpToGoodsDetail(mActivity, iv_icon.getTag(R.string.product_id) + "", "");
            } else if (v == tv_add) {//加
                try {
                    // The new count is the displayed text plus 1, so "3" gives 4.0 and onNumChange
                    // receives the string "4.0". The registered setAddCar callback later applies
                    // the confirmed count through initChange.
                    int position = Integer.valueOf(tv_add.getTag(R.string.product_id).toString());
                    String orderDetailTag = tv_nums.getTag(R.string.product_tag2).toString();
                    ProductModel pm = listD.get(position);
                    float nums = Float.valueOf(tv_nums.getText().toString()) + 1;
                    mActivity.setAddCar((result, newNums) -> initChange(tv_nums, tv_spec, cb_check, position, newNums));

                    modifyCar(pm.getProductID(), nums, orderDetailTag, pm);

                    oCChange.onNumChange(pm.getProductID(), "" + nums, true, orderDetailTag, pm);
                } catch (Exception e) {

                }

            } else if (v == tv_minus) {//减
                try {
                    int position = Integer.valueOf(tv_minus.getTag(R.string.product_id).toString());
                    String orderDetailTag = tv_nums.getTag(R.string.product_tag2).toString();
                    ProductModel pm = listD.get(position);
                    float nums = Float.valueOf(tv_nums.getText().toString());
                    //最小起订量
                    float minCount = pm.getMinQty() < 1 ? 1 : pm.getMinQty();
                    if (nums - 1 >= minCount) {
                        mActivity.setAddCar((result, newNums) -> initChange(tv_nums, tv_spec, cb_check, position, newNums));

                        // The decremented value is cast to int here, while onNumChange still gets
                        // the float string, such as "1.0".
                        modifyCar(pm.getProductID(), (int) (nums - 1), orderDetailTag, pm);

                        oCChange.onNumChange(pm.getProductID(), "" + (nums - 1), false, orderDetailTag, pm);
                    } else {
                        //提示删除
                        if (pwCustomMiddle == null)
                            pwCustomMiddle = new PWCustomMiddle(mActivity);
                        pwCustomMiddle.setContent("提示", "是否删除该商品？");
                        pwCustomMiddle.setSuccessClick(new PWCustomMiddle.OnSuccess() {
                            @Override
                            public void onClick(int type) {
                                // Type 0 from the prompt triggers deletion (type 1 to the
                                // listener), passing the model ID from tv_collect and the product
                                // id from iv_icon.
                                if (type == 0)
                                    oCChange.onClickChange(tv_collect.getTag(R.string.product_tag).toString(), iv_icon.getTag(R.string.product_id).toString(), 1, false);
                            }
                        });
                        pwCustomMiddle.shoPopWindow(v);
                    }


                } catch (Exception e) {

                }
            } else if (v == cb_check) {//选中
                // By the time this runs, the click has already toggled isChecked. If the tagged
                // position is out of range, nothing is written and isOneOnly stays true.
                if (cb_check.getTag(R.string.product_id) != null) {
                    int position = Integer.valueOf(cb_check.getTag(R.string.product_id).toString());
                    boolean isOneOnly = true;
                    if (position < listD.size()) {
                        listD.get(position).setSelect(cb_check.isChecked());
                        isOneOnly = listD.get(position).getIsOrderUseOne();
                    }
                    reportSelected(cb_check.isChecked(), isOneOnly);
                }
            } else if (v == tv_nums) {//输入
                // One popup is shared by all rows. Its listener is replaced on every open, so
                // confirming reads the tags of the holder that opened it.
                if (pwCar == null)
                    pwCar = new PWCarNumChange(mActivity);
                pwCar.setSuccessClick(new PWCarNumChange.OnSuccess() {

                    @Override
                    public void onClick(int nums) {
                        final int position = Integer.valueOf(tv_nums.getTag(R.string.product_id).toString());
                        String orderDetailTag = tv_nums.getTag(R.string.product_tag2).toString();
                        mActivity.setAddCar((result, newNums) -> initChange(tv_nums, tv_spec, cb_check, position, newNums));
                        String productTag = tv_nums.getTag(R.string.product_tag).toString();

                        modifyCar(productTag, nums, orderDetailTag, listD.get(position));

                        oCChange.onNumChange(productTag, "" + nums, false, orderDetailTag, listD.get(position));
                    }
                });
                pwCar.shoPopWindow(v);
            } else if (v == rl_deposit || v == rl_content) {//点击条目
                // Tapping the row body or deposit area acts like tapping the checkbox, including
                // the selection report.
                cb_check.performClick();
            } else if (v == tv_collect) {//收藏
                // The product id is passed as both ids, with type 0.
                oCChange.onClickChange(iv_icon.getTag(R.string.product_id).toString(), iv_icon.getTag(R.string.product_id).toString(), 0, false);
            } else if (v == tv_delete) {//删除
                oCChange.onClickChange(tv_collect.getTag(R.string.product_tag).toString(), iv_icon.getTag(R.string.product_id).toString(), 1, false);
            }
        }
    }

    /**
     *
     * @param nums 数量
     * @param orderDetailTag 主键ID
     * @param model 单个对象
     */
    private void modifyCar(final String productTag, final float nums, final String orderDetailTag, final ProductModel model) {
        // Only the product tag is recorded; nums, orderDetailTag and model are not read here.
        productId = productTag;
    }

    /**
     * 更新数量和小计
     */
    private void initChange(TextView tv_nums, TextView tv_spec, final CheckBox cb_check, int position, String nums) {
        //位置越界时忽略
        if (position >= listD.size())
            return;

        // nums must be a numeric string, since it comes from the setAddCar callback and is parsed
        // here.
        float num = Float.valueOf(nums);

        listD.get(position).setNum(num);
        listD.get(position).setQty(num);
        // The text shown is the raw callback string passed through replaceZero, not the parsed
        // float.
        tv_nums.setText(Utils.replaceZero("" + nums));

        // The same price rule as in binding, rounded to 2 places, for example 8 * 2.5 = 20.0. The
        // count and sum over selected rows are reported, with isOrderUseOne false.
        float price = Float.valueOf(Utils.formatMoney("" + (listD.get(position).getPromotionPrice() > 0 && listD.get(position).getPromotionPrice() < listD.get(position).getMemberPrice() ? listD.get(position).getPromotionPrice() : listD.get(position).getMemberPrice()) * num, 2));

        // Unlike the bind path, the subtotal text is set without changTVsize.
        tv_spec.setText("小计:￥" + price);
        listD.get(position).setTotal(price);
        reportSelected(cb_check.isChecked(), false);
    }

    // nums counts the selected rows and add sums their stored totals. Both are recomputed from the
    // whole list on every call.
    private void reportSelected(boolean checked, boolean isOneOnly) {
        float nums = 0, add = 0;
        for (int i = 0; i < listD.size(); i++) {
            if (listD.get(i).isSelect()) {
                nums = nums + 1;
                add = add + (float) listD.get(i).getTotal();
            }
        }
        // checked and isOneOnly are passed through unchanged; only the count and sum are
        // recomputed here.
        oCChange.onCheckChange(checked, nums, add, isOneOnly);
    }

    /**
     * Enables or disables the count, plus button and name together for the given holder.
     */
    private void initEnable(ViewHolder1 holder, boolean enable) {
        holder.tv_nums.setEnabled(enable);
        holder.tv_add.setEnabled(enable);
        holder.tv_name.setEnabled(enable);
    }

}
