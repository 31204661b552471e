/*
 * Binds a list of ProductModel items into product cards in a RecyclerView and handles taps on
 * them. mType picks the card variant: types 2, 22 and 11 get the full card with ranking banners,
 * selling points, sales counts and supplier labels, and every other type gets a compact square
 * tile sized for three per row. init() computes pixel sizes, layout params and drawables once from
 * mType. onBindViewHolder then fills each holder from listD and stores the row's model, id or
 * position in view tags. ViewHolder1 reads those tags on click to open the detail page, add to
 * cart, toggle collection through NumChanged, or open HotSaleFragment.
 */
package com.calrorix.liqws.adapter;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.HotSaleFragment;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.view.ToastCustom;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义适配器类
 */
public class GoodsFavAdatper extends RecyclerView.Adapter<GoodsFavAdatper.ViewHolder1> implements LQConstants {

    // 上下文
    private final MainActivity mActivity;
    // 布局填充器
    private LayoutInflater inflater;
    // 图片宽度
    private int imgWidth2 = 0;
    //距离main页的两边的距离
    private int paddingLeft, paddingRight;
    //是否显示动画
    private boolean showAnim = true;
    //显示多选
    private boolean showCheck = false;
    //是否选中所有
    private boolean isCheckAll = false;

    /**
     * The caller's list reference is kept, not copied, and checkbox and collection clicks write
     * selection and collection flags straight into its items.
     */
    private List<ProductModel> listD = new ArrayList<>();
    //促销活动id
    private String promotionID = "";

    /**
     * Pixel sizes converted once in init() and reused on every bind for padding.
     */
    private int dp2, dp20, dp10, dp1, dp5;

    /**
     * Created on the first add-to-cart click and then shared by every row; viewEnd is the
     * animation target, and when it is null MainActivity.getViewEnd() is used instead.
     */
    private PWAddCarAnimation pwAddCarAnimation;
    private View viewEnd;
    /**
     * Read by init(), onBindViewHolder and the ViewHolder1 constructor, so it decides both sizing
     * and which fields each card shows.
     */
    private int mType = 0;
    /**
     * Layout params for the compact tile, built once in init() and given to every holder created
     * in compact mode.
     */
    private LinearLayout.LayoutParams img3, rl3;
    private RelativeLayout.LayoutParams rl_none;
    private int colorYellowTxt, colorGreenTxt;
    private Drawable bgYellow, srcYellow, srcGreen, bgGreen, bgFrameRed, bgFrameRedRight, bgTagTagFrame;
    /**
     * When non-empty, the per-item supplier label is cleared on every card.
     */
    private String storeType = "";//供应商类别（已入驻，未入驻）
    private NumChanged numChanged;
    /**
     * draF is a transparent foreground applied on each bind, so a recycled row starts without the
     * previous item's tag overlay.
     */
    private Drawable draF, bgRed;

    /**
     * mType must be set before init() runs, because init() reads it to size the compact tiles.
     */
    public GoodsFavAdatper(MainActivity activity, List<ProductModel> data, int type) {
        super();
        mType = type;
        // 传入上下文
        this.mActivity = activity;
        // 传入数据
        this.listD = data;

        init();
    }

    /**
     * 数字改变接口
     *
     * @param numChanged
     */
    public void setNumChanged(NumChanged numChanged) {
        // When no listener is set, collection clicks do nothing and checkbox changes are only
        // written into the list items.
        this.numChanged = numChanged;
    }

    /**
     * collection receives the item, its main supplier id, the new state (true means now collected)
     * and the position; check receives the position and the new checked state.
     */
    public interface NumChanged {
        void collection(ProductModel data, String SupplieID, boolean b, int position);

        void check(int p, boolean isCheck);

    }

    /**
     * 是否显示动画
     *
     * @param showAnim
     */
    public void setShowAnim(boolean showAnim) {
        // Read only when the add-to-cart animation is first created, so a later change has no
        // effect once it exists.
        this.showAnim = showAnim;
    }

    /**
     * 显示多选
     *
     * @param showCheck
     */
    public void setShowCheck(boolean showCheck) {
        // Applied at the next bind; rows already on screen keep their old checkbox visibility
        // until they are rebound.
        this.showCheck = showCheck;
    }

    /**
     * 初始化参数
     */
    private void init() {
        // 在构造方法中获得布局填充器
        inflater = LayoutInflater.from(mActivity);
        dp2 = UtilsDensity.dip2px(2);
        dp20 = UtilsDensity.dip2px(20);
        dp10 = UtilsDensity.dip2px(10);
        dp1 = UtilsDensity.dip2px(1);
        dp5 = UtilsDensity.dip2px(5);
        // Two-column image width: screen width minus 30dp, halved. For example, a 1080px screen at
        // density 3 gives (1080 - 90) / 2 = 495.
        imgWidth2 = (Utils.deviceWidth - UtilsDensity.dip2px(30)) / 2;

        // Extra horizontal space taken off the three-per-row width: 20dp for types 3 and 20, 60dp
        // for type 5, and none otherwise.
        int f = 0;
        if (mType == 3 || mType == 20) {
            f = dp20;
        }

        if (mType == 5) {
            f = dp20 * 3;
        }
        // Three 3dp gaps between tiles.
        int divider = UtilsDensity.dip2px(3) * 3;

        // 每行显示3个
        int imgWidth3 = (Utils.deviceWidth - paddingLeft - paddingRight - divider - f) / 3;

        // A 60dp box centred in the square tile; with a 351px tile and 180px box, both margins are
        // (351 - 180) / 2 = 85px.
        rl_none = new RelativeLayout.LayoutParams(UtilsDensity.dip2px(60), UtilsDensity.dip2px(60));
        rl_none.leftMargin = (imgWidth3 - UtilsDensity.dip2px(60)) / 2;
        rl_none.topMargin = (imgWidth3 - UtilsDensity.dip2px(60)) / 2;
        img3 = new LinearLayout.LayoutParams(imgWidth3, imgWidth3);
        rl3 = new LinearLayout.LayoutParams(imgWidth3, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 3dp right margin separates neighbouring tiles.
        rl3.setMargins(0, 0, UtilsDensity.dip2px(3), 0);

        colorYellowTxt = mActivity.getResources().getColor(R.color.bar_yellow_dark);
        bgYellow = mActivity.getResources().getDrawable(R.drawable.bg_frame_yellow_center_yellow_50_top);
        srcYellow = mActivity.getResources().getDrawable(R.drawable.hot_fire);

        colorGreenTxt = mActivity.getResources().getColor(R.color.hot_text_green);
        bgGreen = mActivity.getResources().getDrawable(R.drawable.bg_frame_green_center_green_50);
        srcGreen = mActivity.getResources().getDrawable(R.drawable.hot_fire_green);
        bgFrameRed = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_3);
        bgFrameRedRight = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_3_right);
        draF = mActivity.getResources().getDrawable(R.drawable.transparent);
        bgRed = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_red_3);

        bgTagTagFrame = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_3_left);
    }

    /**
     * 设置数据源
     *
     * @param data
     */
    public void setData(List<ProductModel> data) {
        // Only swaps the reference; the caller must notify the adapter for rows to refresh.
        this.listD = data;

    }

    /**
     * The new type takes effect on the next bind, but the tile sizes from init() and the layouts
     * of holders already created stay as they were.
     */
    public void setData(List<ProductModel> data, int type) {
        this.listD = data;
        mType = type;
    }

    /**
     * Returns the live list, including any flags changed by clicks.
     */
    public List<ProductModel> getData() {
        return this.listD;
    }

    public void setStoreType(String type) {
        storeType = type;
    }

    /**
     * When non-empty, this id replaces each item's own promotion id when adding to cart.
     */
    public void setPromotionId(String promotionId) {
        promotionID = promotionId;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = inflater.inflate(R.layout.adapter_goods_1_favorite, parent, false);
        return new ViewHolder1(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        // position must be inside listD; unlike getItemCount, a null list is not handled here.
        final ProductModel map = listD.get(position);
        String img = map.getProductImageURL();
        String tv = map.getDisplayName();
        String unitName = map.getUnitName();
        String productID = map.getProductID();
        float memberPrice = (float) map.getMemberPrice();


        // Image fallback chain: product image, then background, then head, then generic image URL,
        // taking the first non-empty one.
        if (TextUtils.isEmpty(img)) {
            img = map.getBackgroundImageURL();
        }

        if (TextUtils.isEmpty(img)) {
            img = map.getHeadImageURL();
        }

        if (TextUtils.isEmpty(img)) {
            img = map.getImageURL();
        }

        if (TextUtils.isEmpty(tv)) {
            tv = map.getProductName();
        }

        // Falls back to the generic ID when there is no product id; onClick for add-to-cart
        // prefers the opposite order.
        if (TextUtils.isEmpty(productID)) {
            productID = map.getID();
        }

        //图标
        if (mType == 2 || mType == 22) {
            // For the full card, rows past position 20 load at half size; with imgWidth2 at 495
            // that is 247px square.
            UtilsGlide.loadWH(mActivity, img, holder.iv_top, position > 20 ? imgWidth2 / 2 : imgWidth2, position > 20 ? imgWidth2 / 2 : imgWidth2);
        } else {
            UtilsGlide.load(mActivity, img, holder.iv_top);
        }
        // View.setForeground exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            holder.iv_top.setForeground(draF);
        }

        if (!TextUtils.isEmpty(map.getTagImageUrl())) {
            UtilsGlide.loadForeGround(mActivity, map.getTagImageUrl(), holder.iv_top);
        }

        // A null name shows the fixed placeholder text.
        holder.tv_title.setText(tv == null ? "未知商品" : tv);
        // "" + null yields the string "null", which the rl_content click handler checks for and
        // ignores.
        holder.rl_content.setTag(R.string.product_id, "" + productID);
        holder.iv_add.setTag(R.string.product_id, map);

        //价格
        if (map.getPromotionPrice() > 0 && map.getPromotionPrice() < map.getMemberPrice()) {
            holder.tv_price.setText(Utils.changTVsize("￥" + Utils.formatDouble(map.getPromotionPrice())));
            if (mType == 2 || mType == 22 || mType == 11) {
                holder.tv_old_price.setVisibility(View.VISIBLE);
            } else {
                holder.tv_old_price.setVisibility(View.GONE);
            }
            holder.tv_tag.setText(Utils.formatMoney("" + (memberPrice - map.getPromotionPrice()),1) + "元");
            holder.tv_tag.setVisibility(View.VISIBLE);
            // The label stays visible but blank, so the fallback check further down does not treat
            // it as hidden.
            holder.tv_tag_tag.setText("");
            holder.tv_tag_tag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_tag.setVisibility(View.GONE);
            holder.tv_tag_tag.setVisibility(View.GONE);
            // A zero or negative member price shows no price at all.
            if (memberPrice > 0) {
                holder.tv_price.setText(Utils.changTVsize("￥" + Utils.formatDouble(memberPrice)));
            } else
                holder.tv_price.setText("");
            holder.tv_old_price.setVisibility(View.GONE);
        }

        // Hidden by default; only the promotion block below can show it.
        holder.tv_tag2.setVisibility(View.GONE);

        // Runs after the price block, so a named promotion overrides the saving text and tag
        // visibility set there. "MG" shows the title label with tv_tag on a right-hand frame, and
        // any other type hides both and shows tv_tag2.
        if (!TextUtils.isEmpty(map.getPromoType()) && !TextUtils.isEmpty(map.getPromoName())) {
            holder.tv_tag_tag.setText(Utils.getPromoTitleName(map.getPromoType()));
            holder.tv_tag.setText(map.getPromoName());
            holder.tv_tag2.setText(map.getPromoName());
            if (map.getPromoType().equals("MG")) {//满减在第二个
                holder.tv_tag_tag.setVisibility(View.VISIBLE);
                holder.tv_tag.setVisibility(View.VISIBLE);
                bgFrameRedRight = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_3_right);
                holder.tv_tag.setBackground(bgFrameRedRight);
                holder.tv_tag2.setVisibility(View.GONE);
            } else {
                holder.tv_tag_tag.setVisibility(View.GONE);
                holder.tv_tag.setVisibility(View.GONE);
                bgFrameRed = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_3);
                holder.tv_tag.setBackground(bgFrameRed);
                holder.tv_tag2.setVisibility(View.VISIBLE);
            }
            // Padding is set after setBackground because assigning a background can replace a
            // view's padding with the drawable's.
            holder.tv_tag.setPadding(dp2, 0, dp2, 0);
        }

        //新品主视觉标签 活动标签
        holder.tv_old_price_shelter.setVisibility(View.GONE);
        // Cleared each bind so a recycled row does not keep the previous item's class.
        holder.tv_economize.setTag(R.string.product_id, "");
        if (mType == 2 || mType == 22 || mType == 11) {
            // With a sales rank, the banner reads class + "热卖榜Top" + rank in yellow with the fire
            // icon.
            if (!TextUtils.isEmpty(map.getBsr())) {//热销排名
                holder.tv_economize.setVisibility(View.VISIBLE);
                holder.tv_economize.setText(map.getBsrClass() + "热卖榜Top" + map.getBsr());
                holder.tv_economize.setTextColor(colorYellowTxt);
                holder.tv_economize.setBackground(bgYellow);
                holder.iv_economize.setImageDrawable(srcYellow);
                holder.iv_economize.setVisibility(View.VISIBLE);
                holder.tv_old_price_shelter.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(map.getBsrClass())) {
                if (mType == 11 || mType == 11) {//推荐 需要更多热卖
                    holder.tv_economize.setTag(R.string.product_id, map.getBsrClass());
                    holder.tv_economize.setVisibility(View.VISIBLE);
                    holder.tv_economize.setText("更多" + map.getBsrClass() + "热卖中");
                    holder.tv_economize.setTextColor(colorGreenTxt);
                    holder.tv_economize.setBackground(bgGreen);
                    holder.iv_economize.setImageDrawable(srcGreen);
                    holder.iv_economize.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_economize.setVisibility(View.GONE);
                    holder.iv_economize.setVisibility(View.GONE);
                    holder.tv_economize.setText("");
                }
            } else {
                holder.tv_economize.setVisibility(View.GONE);
                holder.iv_economize.setVisibility(View.GONE);
                holder.tv_economize.setText("");
            }
            // Applied after the background for the same padding reason as above.
            holder.tv_economize.setPadding(dp20, 0, dp10, 0);

            // Type 11 uses INVISIBLE so the empty subtitle and sales line keep their space; the
            // other full types collapse them.
            if (!TextUtils.isEmpty(map.getMaiDian())) {
                holder.tv_sub_heading.setVisibility(View.VISIBLE);
            } else {
                if (mType == 11 || mType == 11) {
                    holder.tv_sub_heading.setVisibility(View.INVISIBLE);
                } else
                    holder.tv_sub_heading.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(map.getSellMemberCount())) {
                holder.tv_sales.setText("");
                if (mType == 11 || mType == 11) {
                    holder.tv_sales.setVisibility(View.INVISIBLE);
                } else
                    holder.tv_sales.setVisibility(View.GONE);
            } else {
                holder.tv_sales.setVisibility(View.VISIBLE);
                // Shown as "月" + count + "+人已下单", for example "月50+人已下单".
                holder.tv_sales.setText("月" + map.getSellMemberCount() + "+人已下单");
            }
        } else {

            holder.tv_economize.setVisibility(View.GONE);
            holder.iv_economize.setVisibility(View.GONE);
            holder.tv_sub_heading.setVisibility(View.GONE);
            holder.tv_economize.setText("");
            holder.tv_sales.setText("");
            holder.tv_sales.setVisibility(View.GONE);

        }
        // Both class ids are tagged on every row; the HotSaleFragment click reads them, and a null
        // id becomes the string "null".
        holder.tv_economize.setTag(R.string.product_tag, map.getFirstClassID());
        holder.tv_economize.setTag(R.string.product_tag2, map.getSecondClassID());

        // Always set from the member price, even when the view is hidden.
        holder.tv_old_price.setText("￥" + Utils.formatDouble(memberPrice));

        //最小包装单位
        if (!TextUtils.isEmpty(unitName)) {
            holder.tv_unit.setText("/" + unitName);
        } else
            holder.tv_unit.setText("");

        //销售状态：N表示下架中；库存<1或无商品id时显示售罄状态
        if (!"N".equals(map.isSell()) && !(map.getStock() < 1)
                && (!TextUtils.isEmpty(map.getProductID()) || !TextUtils.isEmpty(map.getID()))) {
            holder.tv_product_status.setVisibility(View.GONE);
        } else {
            holder.tv_product_status.setVisibility(View.VISIBLE);
        }

        // Both collect views carry the model and position, but onClick reads them from tv_fav for
        // either view.
        holder.tv_fav.setTag(R.string.product_tag, map);
        holder.tv_fav.setTag(R.string.product_id, position);

        holder.tv_collect.setTag(R.string.product_tag, map);
        holder.tv_collect.setTag(R.string.product_id, position);

        // The supplier label appears only when no store type is set and the card is a full type;
        // otherwise both its text and icon are cleared.
        if (TextUtils.isEmpty(storeType)) {
            if (mType == 2 || mType == 22 || mType == 11 || mType == 11) {
                holder.tv_new_user.setText(Utils.getSupplierType(mActivity, map.getSupplierType()));
                holder.tv_new_user.setCompoundDrawablesWithIntrinsicBounds(Utils.getSupplierTypeDra(mActivity, map.getSupplierType()), null, null, null);
            } else {
                holder.tv_new_user.setText("");
                holder.tv_new_user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            holder.tv_new_user.setText("");
            holder.tv_new_user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // A null selling-point string shows as empty text. Each '|' separator becomes two spaces.
        holder.tv_sub_heading.setText(map.getMaiDian() == null ? "" : map.getMaiDian().replaceAll("\\|", "  "));

        // Must run after the price and promotion blocks. When none of the three tags ended up
        // visible, the label becomes a white-on-red "热销" badge; otherwise it is red text on a
        // left-hand frame.
        if (holder.tv_tag_tag.getVisibility() == View.GONE && holder.tv_tag.getVisibility() == View.GONE && holder.tv_tag2.getVisibility() == View.GONE) {
            holder.tv_tag_tag.setVisibility(View.VISIBLE);
            holder.tv_tag_tag.setText("热销");
            holder.tv_tag_tag.setBackground(bgRed);
            holder.tv_tag_tag.setTextColor(mActivity.getResources().getColor(R.color.white));
        } else {
            holder.tv_tag_tag.setTextColor(mActivity.getResources().getColor(R.color.red));
            holder.tv_tag_tag.setBackground(bgTagTagFrame);
        }
        // Padding follows setBackground for the same reason as above.
        holder.tv_tag_tag.setPadding(dp5, dp1, dp5, dp1);

        holder.cb_check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        // The tag is updated before setChecked, because setChecked on a recycled holder can fire
        // the listener, which must then write to this row's index.
        holder.cb_check.setTag(R.string.product_tag, "" + position);
        holder.cb_check.setChecked(map.isSelect());

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listD == null ? 0 : listD.size();
    }

    /**
     * 自定义Holder
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_fav;
        // 标题
        TextView tv_title;
        // 价格
        TextView tv_price;
        // 图标
        ImageView iv_top, iv_add;

        RelativeLayout rl_content;
        TextView tv_new_user, tv_old_price, tv_unit, tv_tag, tv_tag_tag, tv_product_status, tv_sub_heading, tv_economize, tv_sales, tv_old_price_shelter, tv_tag2;
        ImageView iv_economize;
        CheckBox cb_check;
        TextView tv_collect;

        ViewHolder1(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_top = (ImageView) itemView.findViewById(R.id.iv_top);
            rl_content = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tv_new_user = (TextView) itemView.findViewById(R.id.tv_new_user);
            tv_old_price = (TextView) itemView.findViewById(R.id.tv_old_price);
            iv_add = (ImageView) itemView.findViewById(R.id.iv_add);
            tv_unit = (TextView) itemView.findViewById(R.id.tv_unit);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_tag_tag = (TextView) itemView.findViewById(R.id.tv_tag_tag);
            tv_sub_heading = (TextView) itemView.findViewById(R.id.tv_sub_heading);
            tv_economize = (TextView) itemView.findViewById(R.id.tv_economize);
            tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
            tv_tag2 = (TextView) itemView.findViewById(R.id.tv_tag2);
            cb_check = (CheckBox) itemView.findViewById(R.id.cb_check);
            tv_collect = (TextView) itemView.findViewById(R.id.tv_collect);
            tv_collect.setOnClickListener(ViewHolder1.this);
            tv_old_price_shelter = (TextView) itemView.findViewById(R.id.tv_old_price_shelter);
            // The shelter opens the hot-sale page only for holders created while mType is 2.
            if (mType == 2)
                tv_old_price_shelter.setOnClickListener(ViewHolder1.this);
            tv_economize.setOnClickListener(ViewHolder1.this);
            tv_fav = (TextView) itemView.findViewById(R.id.tv_fav);
            iv_economize = (ImageView) itemView.findViewById(R.id.iv_economize);
            tv_product_status = (TextView) itemView.findViewById(R.id.tv_product_status);

            // setFlags replaces all paint flags with strike-through plus anti-alias.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tv_price.setTypeface(Typeface.DEFAULT_BOLD);
            // Overwritten on every bind by the supplier-label logic.
            tv_new_user.setText("" + storeType);
            if (mType == 22)
                tv_fav.setVisibility(View.VISIBLE);
            else
                tv_fav.setVisibility(View.GONE);
            // Compact mode: square image, fixed-width tile, centred status box, with subtitle and
            // unit hidden.
            if (mType != 2 && mType != 22 && mType != 11 && mType != 11) {
                tv_sub_heading.setVisibility(View.GONE);
                tv_new_user.setVisibility(View.INVISIBLE);
                iv_top.setLayoutParams(img3);
                rl_content.setLayoutParams(rl3);
                tv_unit.setVisibility(View.GONE);
                tv_product_status.setLayoutParams(rl_none);
            } else {
                tv_sub_heading.setVisibility(View.VISIBLE);
                tv_new_user.setVisibility(View.VISIBLE);
            }

            tv_fav.setOnClickListener(ViewHolder1.this);
            iv_add.setOnClickListener(ViewHolder1.this);
            rl_content.setOnClickListener(ViewHolder1.this);

            cb_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // The row index comes from the tag string set at bind; an index beyond the
                    // list is ignored.
                    int index = Integer.valueOf(compoundButton.getTag(R.string.product_tag).toString());
                    if (index < listD.size()) {
                        listD.get(index).setSelect(b);
                        if (numChanged != null)
                            numChanged.check(index, b);
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {

            if (v == rl_content) {

                Object object = v.getTag(R.string.product_id);
                // Rejects a missing id, an empty id, and the "null" string produced by
                // concatenating a null id.
                if (object == null || TextUtils.isEmpty(object.toString()) || object.toString().equals("null"))
                    return;
                Utils.jumpToGoodsDetail(mActivity, "" + v.getTag(R.string.product_id), "");
            } else if (v == iv_add) {
                ProductModel bean = (ProductModel) iv_add.getTag(R.string.product_id);
                // Add-to-cart needs isSell exactly "Y" and at least one unit in stock; otherwise
                // it shows a sold-out toast.
                if (!"Y".equals(bean.isSell()) || bean.getStock() < 1) {
                    ToastCustom.showToast("商品已售罄");
                    return;
                }

                String contentID = bean.getID();
                if (TextUtils.isEmpty(contentID))
                    contentID = bean.getProductID();
                // The adapter-wide promotion id wins over the item's own when it is set.
                String proId = TextUtils.isEmpty(promotionID) ? bean.getPromotionID() : promotionID;
                if (pwAddCarAnimation == null) {
                    View end = viewEnd == null ? mActivity.getViewEnd() : viewEnd;
                    // When animation is off, the popup is built with a null end view.
                    pwAddCarAnimation = new PWAddCarAnimation(mActivity, !showAnim ? null : end);
                }
                // Adds quantity "1". iv_top is cast to ShapeableImageView, so the row layout must
                // use that class for this view.
                mActivity.addCar(contentID, "", "1", proId, null, pwAddCarAnimation, (ShapeableImageView) iv_top, true, "", bean.isSPU(), bean.getMainSupplierID(), false);

            } else if (v == tv_fav || v == tv_collect) {
                if (numChanged == null)
                    return;
                // Reads the model and position stored at bind; a missing listener, model or
                // out-of-range index ends the click silently.
                ProductModel data = (ProductModel) tv_fav.getTag(R.string.product_tag);
                if (data == null)
                    return;

                int index = Integer.valueOf(tv_fav.getTag(R.string.product_id).toString());
                if (index >= listD.size())
                    return;
                // Flips the collection flag on the tagged model and on the list entry at that
                // index, then reports the new state (false after "Y", true otherwise).
                if ("Y".equals(data.isCollection())) {
                    data.setCollection("N");
                    listD.get(index).setCollection("N");
                    numChanged.collection(data, data.getMainSupplierID(), false, index);
                } else {
                    data.setCollection("Y");
                    listD.get(index).setCollection("Y");
                    numChanged.collection(data, data.getMainSupplierID(), true, index);
                }
            } else if (v == tv_economize || v == tv_old_price_shelter) {
                // A new fragment is built on each tap; the shelter view uses the same row's class
                // ids stored on tv_economize.
                HotSaleFragment fragment = new HotSaleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ClassID1", "" + tv_economize.getTag(R.string.product_tag));
                bundle.putString("ClassID2", "" + tv_economize.getTag(R.string.product_tag2));
                fragment.setArguments(bundle);
                mActivity.changeFragment(fragment);
            }
        }
    }
}
