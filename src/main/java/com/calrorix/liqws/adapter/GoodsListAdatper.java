/*
 * Shows a list of products in a RecyclerView, in one of three row layouts picked by mType, with an
 * optional footer row after the last product. The constructor and setData point both listD (the
 * rows shown) and listDAlL (all rows) at the same list. For mType 2, setData cuts listD to the
 * first pageSize rows, and the footer's load-more button grows it one page at a time.
 * onBindViewHolder fills each row and writes tags onto its views. The click handler in ViewHolder1
 * reads those tags to open product detail, report an add-to-cart tap through OnCarClick, or open
 * HotSaleFragment.
 */
package com.calrorix.liqws.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.HotSaleFragment;
import com.calrorix.liqws.holder.HolderDefault;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.view.ToastCustom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodsListAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {
    private MainActivity mActivity;
    /**
     * Rows currently shown. For mType 2 with more than pageSize products, this is a subList view
     * of listDAlL, so writes to one show in the other.
     */
    private List<ProductModel> listD;
    /**
     * Every product given to the adapter. Load-more copies from here into listD, and the footer
     * compares its size with pageSize * pageIndex.
     */
    private List<ProductModel> listDAlL = new ArrayList<>();
    private LayoutInflater inflater;
    private OnCarClick onCarClick;
    private int imgWidth;
    private int imgHeight;

    /**
     * Picks the row layout in onCreateViewHolder and the extras bound: 1 adds the bestseller
     * badge, 2 uses the small layout with paging, 3 adds rank decorations by position.
     */
    private int mType = 0;
    private int dp2;
    private int dp3;
    private int dp5;
    private int dp20;
    private int dp30;
    private int dp10;
    /**
     * Rank images and backgrounds for mType 3. Positions 0 to 2 get the numbered pairs, and later
     * positions get the default pair.
     */
    private Drawable bgSort1;
    private Drawable bgSort2;
    private Drawable bgSort3;
    private Drawable bgHort11;
    private Drawable bgHort22;
    private Drawable bgHort33;
    private Drawable bgHotDefault;
    private Drawable bgSortDefault;
    private Drawable draLeftHotFireWhite;
    private Drawable draLeftHotFireYellow;
    private Drawable draBGWell;
    private List<CategoryModel> listCategory = new ArrayList<>();
    /**
     * Index of the current category; the footer names the category at categoryPosition + 1 when
     * that index exists.
     */
    private int categoryPosition = 0;
    /**
     * In mType 2, listD holds at most pageSize * pageIndex rows until every row of listDAlL is
     * shown.
     */
    private int pageSize = 100;
    private int pageIndex = 1;
    /**
     * Adds the footer row in getItemCount and shows view_bottom. showDiXianGift below only affects
     * view_bottom.
     */
    private boolean showDiXian = true;
    private boolean showTitleBlod = false;
    private boolean showDiXianGift = false;
    private Drawable transparentDrawable;
    private Drawable bgRed;
    private Drawable bgTagTagFrame;
    private int dp1;

    /**
     * No paging cut happens here; only setData limits listD to pageSize rows for mType 2.
     */
    public GoodsListAdatper(MainActivity mActivity, List<ProductModel> listD, int type, List<CategoryModel> listCategory, int categoryPosition) {
        this.mActivity = mActivity;
        this.listD = listD;
        this.listDAlL = listD;
        inflater = LayoutInflater.from(mActivity);
        mType = type;
        this.listCategory = listCategory;
        this.categoryPosition = categoryPosition;
        // Product images are requested as a 90dp square.
        imgWidth = UtilsDensity.dip2px(90);
        imgHeight = imgWidth;
        dp2 = UtilsDensity.dip2px(2);
        dp3 = UtilsDensity.dip2px(3);
        dp5 = UtilsDensity.dip2px(5);
        dp20 = UtilsDensity.dip2px(20);
        // dp30 holds 25dp; it is used as the left padding of ll_sort_top for ranks past the third.
        dp30 = UtilsDensity.dip2px(25);
        dp10 = UtilsDensity.dip2px(10);
        coloryellowTxt = mActivity.getResources().getColor(R.color.bar_yellow_dark);
        colorWhiteTxt = mActivity.getResources().getColor(R.color.white);

        // bgYellow and srcYellow, declared lower down, style the mType 1 bestseller badge.
        bgYellow = mActivity.getResources().getDrawable(R.drawable.bg_frame_yellow_center_yellow_50_top);
        srcYellow = mActivity.getResources().getDrawable(R.drawable.hot_fire);
        bgSort1 = mActivity.getResources().getDrawable(R.drawable.ic_hot_rank_first);
        bgSort2 = mActivity.getResources().getDrawable(R.drawable.ic_hot_rank_second);
        bgSort3 = mActivity.getResources().getDrawable(R.drawable.ic_hot_rank_third);
        bgHort11 = mActivity.getResources().getDrawable(R.drawable.bg_hot_rank_first);
        bgHort22 = mActivity.getResources().getDrawable(R.drawable.bg_hot_rank_second);
        bgHort33 = mActivity.getResources().getDrawable(R.drawable.bg_hot_rank_third);
        bgHotDefault = mActivity.getResources().getDrawable(R.drawable.bg_frame_white_center_white_10);
        bgSortDefault = mActivity.getResources().getDrawable(R.drawable.hot_sort_default);
        draLeftHotFireWhite = mActivity.getResources().getDrawable(R.drawable.hot_fire_sort);
        draLeftHotFireYellow = mActivity.getResources().getDrawable(R.drawable.hot_fire_sort_yellow);
        draBGWell = mActivity.getResources().getDrawable(R.drawable.tab_indicator_hot_well);
        transparentDrawable = mActivity.getResources().getDrawable(R.drawable.transparent);
        bgRed = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_red_3);
        bgTagTagFrame = mActivity.getResources().getDrawable(R.drawable.bg_frame_red_center_white_3_left);
        dp1 = UtilsDensity.dip2px(1);
    }

    /**
     * Changes the item count, but nothing is notified here, so the caller must refresh the list
     * for the footer to appear or vanish.
     */
    public void setShowDiXian(boolean showDiXian) {
        this.showDiXian = showDiXian;
    }

    public void setShowDiXianGift(boolean showDiXianGift) {
        this.showDiXianGift = showDiXianGift;
    }

    /**
     * Paging restarts at page 1. With 250 products in mType 2, listD becomes rows 0 to 99 and the
     * footer offers load-more. The caller must notify the adapter itself.
     */
    public void setData(List<ProductModel> listD) {
        this.listD = listD;
        this.listDAlL = listD;
        pageIndex = 1;
        if (mType == 2 && listD != null && listD.size() > pageSize) {
            this.listD = listD.subList(0, pageSize);
        }
    }

    /**
     * Returns the category index last set through the constructor or a setter.
     */
    public int getCPosition() {
        return categoryPosition;
    }

    /**
     * Read at bind time to set fake bold on tv_name, so it affects rows bound after the call.
     */
    public void setTitleBlock(boolean showTitleBlod) {
        this.showTitleBlod = showTitleBlod;
    }

    /**
     * 1 销量高到低
     * 2 价格高到低
     * 3 价格低到高
     * 4 价格高到低
     */
    public void sort(int type) {
        // Sorting works in place on listD. When listD is a subList view, only that range of
        // listDAlL is reordered.
        if (type == 1) {
            // Descending sale count: with counts 12 and 30 the lambda returns 30 - 12 = 18, so the
            // 30 product comes first.
            Collections.sort(listD, (homeDataModel, t1) ->
                    (int) (t1.getSaleCount()- homeDataModel.getSaleCount()));
        } else if (type == 2) {
            // Descending by promotion price alone; member price is ignored here, so products with
            // a promotion price of 0 sort to the end.
            Collections.sort(listD, (homeDataModel, t1) -> Double.compare(t1.getPromotionPrice(), homeDataModel.getPromotionPrice()));
        }else if (type == 3 || type == 4 ){
            // Types 3 and 4 share one comparator: each product is reduced to one float price
            // first, and the type only picks the direction.
            Collections.sort(listD, new Comparator<ProductModel>() {
                @Override
                public int compare(ProductModel homeDataModel, ProductModel t1) {
                    float p1=(float) homeDataModel.getMemberPrice();
                    float p2=(float) t1.getMemberPrice();
                    if (homeDataModel.getPromotionPrice()>0){
                        p1=(float) homeDataModel.getPromotionPrice();
                    }
                    if (t1.getPromotionPrice()>0){
                        p2=(float) t1.getPromotionPrice();
                    }
                    if (type==3){
                        // The promotion price wins when above zero, otherwise the member price is
                        // used. The prices are compared as they are, so 12.05 against 12.0 puts
                        // 12.0 first for type 3 and 12.05 first for type 4.
                        return Float.compare(p1, p2);
                    }else {
                        return Float.compare(p2, p1);
                    }
                }
            });
        }
        // A full refresh is used because any order may change, and mType 3 rank styling depends on
        // position, so every row must rebind.
        notifyDataSetChanged();
    }

    /**
     * Only the footer text uses these values; no notify call is made here.
     */
    public void setCategoryData(List<CategoryModel> listCategory, int categoryPosition) {
        this.listCategory = listCategory;
        this.categoryPosition = categoryPosition;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public void setOnCarClick(OnCarClick onCarClick) {
        this.onCarClick = onCarClick;
    }

    /**
     * View type 0 gives a product row in the layout for mType. Any other type, such as the 10086
     * footer or a non-zero getShowFooter value, gets the loading footer.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == 0) {
            if (mType == 2) {
                View view = inflater.inflate(R.layout.item_product_list_small, viewGroup, false);
                return new ViewHolder1(view);
            } else if (mType == 1) {
                View view1 = inflater.inflate(R.layout.item_product_list, viewGroup, false);
                return new ViewHolder1(view1);
            } else if (mType == 3) {
                View view1 = inflater.inflate(R.layout.item_product_list_hot, viewGroup, false);
                return new ViewHolder1(view1);
            } else {
                return new ViewHolder1(null);
            }
        }
        View view1 = inflater.inflate(R.layout.item_footer_loading, viewGroup, false);
        return new HolderDefault(view1);
    }

    /**
     * Holders are recycled, so each branch sets both the shown and hidden states of the views it
     * touches.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            // Adapter position maps straight to a listD index; the footer position never reaches
            // here because it is bound as HolderDefault.
            ProductModel m = listD.get(position);
            UtilsGlide.load(mActivity, m.getHeadImageURL(), holder1.iv_icon, imgWidth, imgHeight);
            // Clears the previous foreground before any tag image loads, so a recycled row does
            // not keep another product's tag overlay. View.setForeground needs API 23.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder1.iv_icon.setForeground(transparentDrawable);
            }
            if (!TextUtils.isEmpty(m.getTagImageUrl())){
                UtilsGlide.loadForeGround(mActivity, m.getTagImageUrl(), holder1.iv_icon);
            }
            holder1.tv_name.setText(m.getDisplayName() + "");
            // A discount is shown only when the promotion price is above zero and below the member
            // price. With member 20 and promo 15, the price shows 15, the old price stays visible,
            // and tv_tag shows the difference of 5 run through Utils.formatMoney with 2.
            if (m.getPromotionPrice() > 0 && m.getPromotionPrice() < m.getMemberPrice()) {
                holder1.tv_price.setText(Utils.changTVsize("￥" + m.getPromotionPrice()));
                holder1.tv_old_price.setVisibility(View.VISIBLE);
                holder1.tv_tag.setText(Utils.formatMoney((m.getMemberPrice() - m.getPromotionPrice()) + "", 2) + "元");
                holder1.tv_tag.setVisibility(View.VISIBLE);
                holder1.tv_tag_tag.setText("");
                holder1.tv_tag_tag.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_tag.setVisibility(View.GONE);
                holder1.tv_tag_tag.setVisibility(View.GONE);
                if (m.getMemberPrice() > 0) {
                    holder1.tv_price.setText(Utils.changTVsize("￥" + m.getMemberPrice()));
                } else {
                    holder1.tv_price.setText("￥");
                }
                holder1.tv_old_price.setVisibility(View.INVISIBLE);
            }
            // Runs after the discount branch, so promo text replaces the discount amount. "MG"
            // promos use tv_tag_tag plus tv_tag, and every other type uses tv_tag2 alone.
            holder1.tv_tag2.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(m.getPromoType()) && !TextUtils.isEmpty(m.getPromoName())) {
                holder1.tv_tag_tag.setText(Utils.getPromoTitleName(m.getPromoType()));
                holder1.tv_tag.setText(m.getPromoName());
                holder1.tv_tag2.setText(m.getPromoName());
                if (m.getPromoType().equals("MG")) {
                    holder1.tv_tag_tag.setVisibility(View.VISIBLE);
                    holder1.tv_tag.setVisibility(View.VISIBLE);
                    holder1.tv_tag2.setVisibility(View.GONE);
                } else {
                    holder1.tv_tag_tag.setVisibility(View.GONE);
                    holder1.tv_tag.setVisibility(View.GONE);
                    holder1.tv_tag2.setVisibility(View.VISIBLE);
                }
            }
            // The member price is always written even when the view is hidden; the strike-through
            // comes from the paint flags set in ViewHolder1.
            holder1.tv_old_price.setText("￥" + m.getMemberPrice());
            if (!TextUtils.isEmpty(m.getUnitName())) {
                holder1.tv_unit.setText("/" + m.getUnitName());
            }
            // onClick reads the id only from iv_icon's tag, whichever view was tapped. The tags on
            // the other views are not read in this adapter.
            holder1.iv_icon.setTag(R.string.product_id, m.getID());
            holder1.tv_name.setTag(R.string.product_id, m.getID());
            holder1.tv_price.setTag(R.string.product_id, m.getID());
            holder1.tv_unit.setTag(R.string.product_id, m.getID());
            holder1.tv_add.setTag(R.string.app_name, m);
            // replaceAll takes a regex, so the pipe is escaped. "a|b" becomes "a  b".
            holder1.tv_sub_heading.setText(m.getMaiDian().replaceAll("\\|","  "));

            // The unavailable label shows when isSell is not "Y", stock is below 1, or both
            // product ID and ID are empty. onClick uses the same sold-out test before reporting an
            // add-to-cart tap.
            if (!"Y".equals(m.isSell()) || m.getStock() < 1) {
                holder1.tv_product_status.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(m.getProductID()) && TextUtils.isEmpty(m.getID())) {
                holder1.tv_product_status.setVisibility(View.VISIBLE);
            } else {
                holder1.tv_product_status.setVisibility(View.GONE);
            }

            holder1.tv_prompt.setText(Utils.getSupplierType(mActivity, m.getSupplierType()));
            holder1.tv_prompt.setCompoundDrawablesWithIntrinsicBounds(Utils.getSupplierTypeDra(mActivity, m.getSupplierType()), null, null, null);
            // The bound flag is stored on the model itself, so it stays set across rebinds and
            // sorts.
            listD.get(position).setBindViewHolder(true);
            if (showDiXian || showDiXianGift) {
                holder1.view_bottom.setVisibility(View.VISIBLE);
            } else {
                holder1.view_bottom.setVisibility(View.INVISIBLE);
            }
            // Applied on every bind, so a recycled row picks up the current setting.
            holder1.tv_name.getPaint().setFakeBoldText(showTitleBlod);
            if (mType == 1) {
                // With bsrClass "X" and bsr "3" the badge reads "X热卖榜Top3".
                if (!TextUtils.isEmpty(m.getBsr())) {
                    holder1.ll_economize.setVisibility(View.VISIBLE);
                    holder1.tv_economize.setText(m.getBsrClass() + "热卖榜Top" + m.getBsr());
                    holder1.tv_economize.setTextColor(coloryellowTxt);
                    holder1.ll_economize.setBackground(bgYellow);
                    holder1.iv_economize.setImageDrawable(srcYellow);
                    holder1.iv_economize.setVisibility(View.VISIBLE);
                } else {
                    holder1.ll_economize.setVisibility(View.GONE);
                    holder1.iv_economize.setVisibility(View.GONE);
                    holder1.tv_economize.setText("");
                }
                holder1.ll_economize.setPadding(dp20, 0, dp10, 0);
            } else {
                holder1.ll_economize.setVisibility(View.GONE);
                holder1.iv_economize.setVisibility(View.GONE);
                holder1.tv_economize.setText("");
            }
            // onClick passes the first two class IDs to HotSaleFragment; the third tag is not read
            // in onClick.
            holder1.ll_economize.setTag(R.string.product_tag, m.getFirstClassID());
            holder1.ll_economize.setTag(R.string.product_tag2, m.getSecondClassID());
            holder1.ll_economize.setTag(R.string.product_tag3, m.getClassID());
            // Base styles are set first, then the switch overrides them by position. At position 3
            // the label reads "NO.4" with yellow text.
            if (mType == 3) {
                holder1.tv_hot_sort.setText("");
                holder1.tv_sort_top.setCompoundDrawablesWithIntrinsicBounds(draLeftHotFireWhite, null, null, null);
                holder1.tv_sort_top.setTextColor(colorWhiteTxt);
                holder1.tv_sort_top.setBackground(null);
                holder1.tv_hot_sort.setPadding(0, 0, 0, 0);

                switch (position) {
                    case 0:
                        holder1.tv_hot_sort.setBackground(bgSort1);
                        holder1.rl_content.setBackground(bgHort11);
                        break;
                    case 1:
                        holder1.tv_hot_sort.setBackground(bgSort2);
                        holder1.rl_content.setBackground(bgHort22);
                        break;
                    case 2:
                        holder1.tv_hot_sort.setBackground(bgSort3);
                        holder1.rl_content.setBackground(bgHort33);
                        break;
                    default:
                        holder1.tv_hot_sort.setBackground(bgSortDefault);
                        holder1.rl_content.setBackground(bgHotDefault);
                        holder1.tv_hot_sort.setText("NO." + (position + 1));
                        holder1.tv_hot_sort.setPadding(dp3, 0, dp3, 0);
                        holder1.tv_sort_top.setTextColor(coloryellowTxt);
                        holder1.tv_sort_top.setBackground(draBGWell);
                        holder1.tv_sort_top.setPadding(dp5, 0, dp5, 0);
                        holder1.ll_sort_top.setPadding(dp30, dp2, 0, 0);
                        holder1.tv_sort_top.setCompoundDrawablesWithIntrinsicBounds(draLeftHotFireYellow, null, null, null);
                        break;
                }
                holder1.rl_content.setPadding(0, 0, dp3, dp3);
            }
            // A count of "50" gives "月50+人已下单". INVISIBLE keeps the row height when there is no
            // count.
            if (TextUtils.isEmpty(m.getSellMemberCount())){
                holder1.tv_sales.setText("");
                holder1.tv_sales.setVisibility(View.INVISIBLE);
            }else {
                holder1.tv_sales.setVisibility(View.VISIBLE);
                holder1.tv_sales.setText("月"+m.getSellMemberCount()+"+人已下单");
            }
            // Depends on the visibility states set earlier in this bind. When none of the three
            // tag views is visible, tv_tag_tag becomes a solid red "热销" badge; otherwise it gets
            // the red-outlined style.
            if (holder1.tv_tag_tag.getVisibility() == View.GONE &&
                    holder1.tv_tag.getVisibility() == View.GONE &&
                    holder1.tv_tag2.getVisibility() == View.GONE) {
                holder1.tv_tag_tag.setVisibility(View.VISIBLE);
                holder1.tv_tag_tag.setText("热销");
                holder1.tv_tag_tag.setBackground(bgRed);
                holder1.tv_tag_tag.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                holder1.tv_tag_tag.setTextColor(mActivity.getResources().getColor(R.color.red));
                holder1.tv_tag_tag.setBackground(bgTagTagFrame);
            }
            // Padding is set again after setBackground because a background drawable with its own
            // padding replaces the view's padding.
            holder1.tv_tag_tag.setPadding(dp5,dp1,dp5,dp1);
        } else if (holder instanceof HolderDefault) {
            HolderDefault hd = (HolderDefault) holder;
            // Prompts the user to scroll on to the next category, only when categoryPosition + 1
            // is still a valid index.
            if (mType == 1 && listCategory != null && categoryPosition + 1 < listCategory.size()) {
                hd.getFooter().getTextView().setText("上滑查看分类 " + listCategory.get((categoryPosition + 1)).getClassName());
            } else if (mType == 2) {
                if (listCategory != null && categoryPosition + 1 < listCategory.size()) {
                    hd.getFooter().getTextView().setText("" + listCategory.get((categoryPosition + 1)).getClassName());
                }
                // The load-more button shows while rows remain hidden: with 250 rows and pageIndex
                // 1, 250 > 100, so it is visible.
                if (listDAlL.size() > (pageSize * pageIndex)) {
                    hd.getFooter().getLoadMore().setVisibility(View.VISIBLE);
                    // A new listener is set on each bind of the footer, replacing the previous one
                    // on the same view.
                    hd.getFooter().getLoadMore().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each tap reveals one more page of pageSize rows. With 250 rows the
                            // first tap sets pageIndex to 2 and shows rows 0 to 199, announcing 100
                            // rows inserted at 100. The second tap sets it to 3, takes the else
                            // branch, shows all 250 and announces 50 rows inserted at 200.
                            pageIndex++;
                            if (listDAlL.size() > pageSize * pageIndex) {
                                listD = listDAlL.subList(0, pageSize * pageIndex);
                                try {
                                    notifyItemRangeInserted(pageSize * (pageIndex - 1), pageSize);
                                } catch (Exception ex) {
                                    // ignored
                                }
                            } else {
                                int mlen = listDAlL.size() - listD.size();
                                listD = listDAlL;
                                try {
                                    // Returns when mlen is 0 (start equals the size) or covers the
                                    // whole list (start 0). With 200 shown of 250, mlen is 50 and
                                    // 50 rows are announced at 200.
                                    if (listDAlL.size() - mlen <= 0 || listDAlL.size() - mlen >= listDAlL.size()) {
                                        return;
                                    }
                                    notifyItemRangeInserted(listDAlL.size() - mlen, mlen);
                                } catch (Exception ex) {
                                    // ignored
                                }
                            }
                        }
                    });
                } else {
                    hd.getFooter().getLoadMore().setVisibility(View.GONE);
                }
            } else if (mType == 3) {
                // mType 3 hides the whole footer view, so the text made visible below stays
                // unseen.
                hd.getFooter().setVisibility(View.GONE);
            } else {
                hd.getFooter().getTextView().setText("底线");
            }
            hd.getFooter().getTextView().setVisibility(View.VISIBLE);
        }
    }

    private int coloryellowTxt;
    private int colorWhiteTxt;
    private Drawable bgYellow;
    private Drawable srcYellow;

    /**
     * An empty or null list yields 0, with no footer row even when showDiXian is set. Otherwise
     * the footer takes position listD.size().
     */
    @Override
    public int getItemCount() {
        if (null == listD || listD.size() == 0) {
            return 0;
        } else {
            if (showDiXian) {
                return listD.size() + 1;
            } else {
                return listD.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last product is the footer, returned as 10086, a non-zero type
        // that onCreateViewHolder turns into the loading footer.
        if (position == listD.size() && listD.size() > 0) {
            return 10086;//底线
        }
        // Product rows take their view type from getShowFooter; only 0 gives a product layout.
        return listD.size() == 0 ? 0 : listD.get(position).getShowFooter();
    }

    /**
     * One holder class serves all three product layouts, so each layout must hold the ids whose
     * listeners are set here, since findViewById returns null for a missing id.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_price;
        TextView tv_unit;
        TextView tv_add;
        TextView tv_prompt;
        TextView tv_old_price;
        TextView tv_sub_heading;
        TextView tv_product_status;
        TextView tv_sales;
        RelativeLayout rl_content;
        TextView tv_hot_sort;
        TextView tv_economize_num;
        TextView tv_economize;
        LinearLayout ll_economize;
        ImageView iv_economize;
        LinearLayout ll_sort_top;
        TextView tv_sort_top;
        View view_bottom;
        TextView tv_tag;
        TextView tv_tag_tag;
        TextView tv_tag2;

        ViewHolder1(View itemView) {
            super(itemView);
            ll_sort_top = itemView.findViewById(R.id.ll_sort_top);
            tv_hot_sort = itemView.findViewById(R.id.tv_hot_sort);
            tv_sort_top = itemView.findViewById(R.id.tv_sort_top);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_sales = itemView.findViewById(R.id.tv_sales);
            tv_name.setOnClickListener(this);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_price.setOnClickListener(this);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            iv_icon.setOnClickListener(this);
            tv_add = itemView.findViewById(R.id.tv_add);
            tv_add.setOnClickListener(this);
            tv_unit = itemView.findViewById(R.id.tv_unit);
            tv_unit.setOnClickListener(this);
            tv_prompt = itemView.findViewById(R.id.tv_prompt);
            tv_old_price = itemView.findViewById(R.id.tv_old_price);
            tv_product_status = itemView.findViewById(R.id.tv_product_status);
            // setFlags replaces the paint's flags, so anti-alias is set again alongside
            // strike-through.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            rl_content = itemView.findViewById(R.id.rl_content);
            rl_content.setOnClickListener(this);
            view_bottom = itemView.findViewById(R.id.view_bottom);
            tv_tag = itemView.findViewById(R.id.tv_tag);
            tv_sub_heading = itemView.findViewById(R.id.tv_sub_heading);
            tv_economize = itemView.findViewById(R.id.tv_economize);
            tv_economize_num = itemView.findViewById(R.id.tv_economize_num);
            ll_economize = itemView.findViewById(R.id.ll_economize);
            ll_economize.setOnClickListener(this);
            tv_tag_tag = itemView.findViewById(R.id.tv_tag_tag);
            tv_tag2 = itemView.findViewById(R.id.tv_tag2);
            iv_economize = itemView.findViewById(R.id.iv_economize);
            // Sets the first visibility from the flags at creation time; onBindViewHolder applies
            // them again on every bind.
            if (showDiXian || showDiXianGift) {
                view_bottom.setVisibility(View.VISIBLE);
            } else {
                view_bottom.setVisibility(View.INVISIBLE);
            }
        }


        @Override
        public void onClick(View view) {
            if (view == iv_icon || view == tv_name || view == tv_price || view == tv_unit || view == rl_content) {
                // Navigation is skipped when the id tag is null, empty, or the text "null".
                Object o = iv_icon.getTag(R.string.product_id);
                if (o != null && !TextUtils.isEmpty(o.toString()) && !o.toString().equals("null")) {
                    Utils.jumpToGoodsDetail(mActivity, iv_icon.getTag(R.string.product_id) + "", "");
                }
            } else if (view == tv_add) {
                // The model comes from the tag written in onBindViewHolder; the sold-out test
                // matches the one that shows the unavailable label.
                ProductModel p = (ProductModel) tv_add.getTag(R.string.app_name);
                if (!"Y".equals(p.isSell()) || p.getStock() < 1) {
                    ToastCustom.showToast("商品已售罄");
                    return;
                }
                if (onCarClick != null) {
                    // The callback gets iv_icon, the fixed code 1, the product ID and the model;
                    // nothing happens when no listener is set.
                    onCarClick.onClick(iv_icon, 1, p.getID(), p);
                }
            } else if (view == ll_economize) {
                HotSaleFragment fragment = new HotSaleFragment();
                Bundle bundle = new Bundle();
                // "" + concatenation turns a null tag into the string "null" rather than passing
                // null.
                bundle.putString("ClassID1", "" + ll_economize.getTag(R.string.product_tag));
                bundle.putString("ClassID2", "" + ll_economize.getTag(R.string.product_tag2));
                fragment.setArguments(bundle);
                mActivity.changeFragment(fragment);
            }
        }
    }

    /**
     * Implemented by the screen that owns the adapter and registered through setOnCarClick.
     */
    public interface OnCarClick {
        void onClick(ImageView iconImage, int res, String id, ProductModel goodsModel);
    }
}
