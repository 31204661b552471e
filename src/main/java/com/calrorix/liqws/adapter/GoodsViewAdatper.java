/*
 * Shows a list of ProductModel items in a RecyclerView, with the layout chosen by an integer list
 * type: 0 and 2 use the product layout, 3 the hot-sale layout, and any other value a store row
 * that shows only a name. Binding picks each row's id, image URL and name by falling back across
 * several model fields, works out the discount label and stock status, and stores the model, ids
 * or position in view tags. The ViewHolder1 click handler reads those tags back to open the
 * product detail, add to the cart through MainActivity, toggle the favorite and report it through
 * NumChanged, or open a banner link. Images load through Glide, with size and caching set by the
 * list type.
 */
package com.calrorix.liqws.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.calrorix.liqws.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.popupwindow.PWAddCarAnimation;
import com.calrorix.liqws.view.ToastCustom;

import java.util.List;

/**
 * recyclerView 商品列表
 */
public class GoodsViewAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {

    private LayoutInflater inflater;
    private List<ProductModel> listD;
    private NumChanged numChanged; //收藏状态改变回调
    private MainActivity mActivity;
    /**
     * Image side for product and favorite rows: half of the screen width left after 80dp; with a
     * 1080px screen and 80dp at 240px this gives (1080-240)/2 = 420.
     */
    private int imgWidth = 0; //图片宽度
    /**
     * Image side for hot-sale rows: half of the screen width left after 28dp. Glide uses it as the
     * override size when the type is 3.
     */
    private int imgWidth2 = 0; //图片宽度
    private int mType = 0; //列表类型 3 热销
    private int margin = 10;
    /**
     * Square imgWidth params with 10dp margins on every side, applied to iv_icon when ViewHolder1
     * is built for any type other than 3.
     */
    private RelativeLayout.LayoutParams rl;
    private RelativeLayout.LayoutParams img2;
    /**
     * Built once per adapter and shared by every row's favorite button, so swapping them does not
     * load the resources again.
     */
    private Drawable draFav, draUnFav;

    /**
     * Created on the first add-to-cart tap and then reused by every row; the end view it gets is
     * fixed by mType at that first tap.
     */
    private PWAddCarAnimation addCarAnimation;

    //列表构建
    public GoodsViewAdatper(MainActivity activity, List<ProductModel> listD, int type) {
        this.mActivity = activity;
        this.listD = listD;
        this.mType = type;
        this.inflater = LayoutInflater.from(activity);
        this.margin = UtilsDensity.dip2px(10);
        this.imgWidth = (Utils.deviceWidth - UtilsDensity.dip2px(80)) / 2;
        this.imgWidth2 = (Utils.deviceWidth - UtilsDensity.dip2px(28)) / 2;
        img2 = new RelativeLayout.LayoutParams(imgWidth2, imgWidth2);
        rl = new RelativeLayout.LayoutParams(imgWidth, imgWidth); //测定imageview的大小
        rl.leftMargin = margin;
        rl.rightMargin = margin;
        rl.bottomMargin = margin;
        rl.topMargin = margin;

        this.draFav = mActivity.getResources().getDrawable(R.drawable.ripple_detail_fav_press); //已收藏
        this.draUnFav = mActivity.getResources().getDrawable(R.drawable.ripple_detail_fav_normal); //未收藏
    }

    /**
     * Swaps the list and the type without notifying the RecyclerView. Holders already created keep
     * the layout picked for the old type, because the layout is only chosen in onCreateViewHolder.
     */
    public void setData(List<ProductModel> data, int type) {
        this.listD = data;
        this.mType = type;
    }

    public List<ProductModel> getList() {
        return listD;
    }

    public void setEdit(boolean isEdit) {

    }

    //收藏状态改变后 通知主activity
    public void setNumChanged(NumChanged num) {
        // While no listener is set, taps on the favorite button do nothing.
        this.numChanged = num;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout depends on mType, not on the viewType argument, so every row in one adapter
        // shares the same holder class.
        if(mType == 0 || mType == 2){
            View v = inflater.inflate(R.layout.item_favorite_list, parent, false);
            return new ViewHolder1(v);
        }
        if(mType == 3){
            View v = inflater.inflate(R.layout.item_hot_list1, parent, false); //热销
            return new ViewHolder1(v);
        }
        View v = inflater.inflate(R.layout.item_favorite_store, parent, false);
        return new ViewHolder2(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder1) {
            ViewHolder1 h = (ViewHolder1)holder;
            ProductModel m = listD.get(position);

            String id = m.getProductID();
            // Falls back from ProductID to ID. If both are empty, the item is treated as an
            // image-only banner row.
            if(TextUtils.isEmpty(id)){
                id = m.getID();
            }

            // Banner rows show only iv_bg, and the model is tagged on it so a tap can open its
            // link.
            if(TextUtils.isEmpty(id)){ //图片商品
                load(mActivity, m.getBackgroundImageURL(), h.iv_bg);
                h.iv_bg.setVisibility(View.VISIBLE);
                h.iv_bg.setTag(R.string.product_tag, m);
            }else{
                h.iv_bg.setVisibility(View.GONE);

                String url = m.getHeadImageURL();
                String name = m.getDisplayName();
                // Image URL fallback order is head image, then image, then product image.
                if (TextUtils.isEmpty(url)) {
                    url = m.getImageURL();
                    if (TextUtils.isEmpty(url)) {
                        url = m.getProductImageURL();
                    }
                }

                if (TextUtils.isEmpty(name)) {
                    name = m.getProductName();
                }

                load(mActivity, url, h.iv_icon);
                h.tv_name.setText(name + "");
                h.iv_icon.setTag(R.string.product_id, id);
                // The detail page gets the main supplier ID, or the current store's ID when the
                // item has none.
                h.iv_icon.setTag(R.string.product_tag, TextUtils.isEmpty(m.getMainSupplierID()) ? MyApplication.getStore().getID() : m.getMainSupplierID());
                h.iv_add.setTag(R.string.product_tag, m); //添加加入购物车 普通

                //设置价格
                float price = (float) m.getMemberPrice();
                // A discount shows only when the promotion price is positive and below the member
                // price. With member 10 and promotion 8, the tag is built from 8/10*10 = 8 before
                // formatMoney formats it.
                if (m.getPromotionPrice() > 0 && m.getPromotionPrice() < m.getMemberPrice()) { //增加折扣
                    h.tv_price.setText(Utils.changTVsize("￥" + Utils.formatDouble(m.getPromotionPrice())));
                    h.tv_price_old.setVisibility(View.VISIBLE);
                    h.tv_tag.setText("直降" + Utils.formatMoney(m.getPromotionPrice() / price * 10 + "", 2) + "折");
                    h.tv_tag.setVisibility(View.VISIBLE);
                } else {
                    h.tv_tag.setText("");
                    h.tv_tag.setVisibility(View.GONE);
                    if (price > 0) {
                        h.tv_price.setText(Utils.changTVsize("￥" + Utils.formatDouble(price)));
                    } else {
                        h.tv_price.setText("￥");
                    }
                    h.tv_price_old.setVisibility(View.INVISIBLE);
                }

                // The struck-through old price is always set to the member price. The branches
                // above decide whether it is VISIBLE, or INVISIBLE so it keeps its space.
                h.tv_price_old.setText("￥" + Utils.formatDouble(price));

                // Types 2 and 3 hide the favorite button. The other types tag it with the model
                // and its adapter position, which onClick reads back.
                if(mType == 2 || mType == 3){
                    h.tv_fav.setVisibility(View.GONE);
                }else {
                    //收藏是否可用
                    h.tv_fav.setTag(R.string.product_tag, m);
                    h.tv_fav.setTag(R.string.product_id, position);
                    h.tv_fav.setVisibility(View.VISIBLE);
                    if ("Y".equals(m.isCollection())) //是否收藏
                        h.tv_fav.setCompoundDrawablesWithIntrinsicBounds(null, draFav, null, null);
                    else
                        h.tv_fav.setCompoundDrawablesWithIntrinsicBounds(null, draUnFav, null, null);
                }

                //是否上下架
                if ("Y".equals(m.isSell()) && !(m.getStock() < 1) && (!TextUtils.isEmpty(m.getProductID()) || !TextUtils.isEmpty(m.getID()))) {
                    // The status label stays hidden only when the item is on sale ("Y"), has at
                    // least 1 in stock and has some id.
                    h.tv_product_status.setVisibility(View.GONE);
                } else {
                    // An unavailable item also hides the discount tag set earlier in this bind.
                    h.tv_product_status.setVisibility(View.VISIBLE);
                    h.tv_tag.setVisibility(View.GONE);
                }

                // The per-500g price line uses INVISIBLE rather than GONE when empty, so rows keep
                // the same height.
                if(!TextUtils.isEmpty(m.getWeight500Price())){
                    h.tv_prompt.setVisibility(View.VISIBLE);
                    h.tv_prompt.setText("￥" + m.getWeight500Price() + "/500g");
                }else {
                    h.tv_prompt.setVisibility(View.INVISIBLE);
                }
            }
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 h = (ViewHolder2)holder;
            // Store rows bind only the product name.
            h.tv_name.setText(listD.get(position).getProductName() + "");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listD == null ? 0 : listD.size();
    }

    //显示图片
    public void load(Context context, String url, ImageView iv) {
        // A null URL cancels any pending load and clears the ImageView.
        if (url == null) {
            Glide.with(context).clear(iv);
            iv.setImageDrawable(null);
            return;
        }
        // GIF detection is by the lowercase URL extension, so a GIF served without that suffix
        // loads as a normal image.
        if(url.toLowerCase().endsWith(".gif")){
            // Hot-sale GIFs are decoded at the imgWidth2 square; other GIFs use the view's own
            // size.
            if(mType == 3){
                Glide.with(context)
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true)//不使用内存缓存
                        .override(imgWidth2, imgWidth2)
                        .into(iv);
            }else {
                Glide.with(context)
                        .asGif()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true)
                        .into(iv);
            }
        }else {
            // Hot-sale still images skip both disk and memory cache. Other lists cache the decoded
            // resource on disk and show a transparent drawable on error.
            if(mType == 3){
                Glide.with(context)
                        .load(url)
                        .dontAnimate()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)//不使用内存缓存
                        .override(imgWidth2, imgWidth2)
                        .into(iv);
            }else {
                Glide.with(context)
                        .load(url)
                        .error(R.drawable.transparent)
                        .dontAnimate()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true)
                        .into(iv);
            }
        }
    }

    //商品
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iv_bg, iv_icon, iv_add; //图片背景
        TextView tv_name; //商品名称
        TextView tv_fav;
        TextView tv_product_status, tv_tag, tv_price, tv_price_old, tv_prompt; //商品状态 商品标签 价格 原价 提示

        /**
         * Every clickable view in the row uses this holder as its listener; onClick tells them
         * apart by identity.
         */
        public ViewHolder1(View v) {
            super(v);
            tv_name = v.findViewById(R.id.tv_name);
            tv_price = v.findViewById(R.id.tv_price);

            iv_icon = v.findViewById(R.id.iv_icon);
            iv_bg = v.findViewById(R.id.iv_bg); //动态banner
            iv_bg.setOnClickListener(this);
            iv_icon.setOnClickListener(this);
            iv_add = v.findViewById(R.id.iv_add);
            iv_add.setOnClickListener(this);

            tv_fav = v.findViewById(R.id.tv_fav);
            tv_product_status = v.findViewById(R.id.tv_product_status); //商品状态文字显示
            tv_tag = v.findViewById(R.id.tv_tag);
            tv_price_old = v.findViewById(R.id.tv_price_old);
            tv_prompt = v.findViewById(R.id.tv_prompt);
            tv_fav.setOnClickListener(this);

            // Hot-sale rows keep the image size from their XML layout.
            if(mType != 3){
                iv_icon.setLayoutParams(rl); //设置图片的大小
            }

            tv_price_old.setVisibility(mType == 3 ? View.VISIBLE : View.GONE);
            // Replaces the paint flags with strike-through plus anti-alias, drawing the old price
            // crossed out.
            tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public void onClick(View v) {
            if (v == iv_icon) { //如果是商品图片
                final Object id = v.getTag(R.string.product_id);
                // Returns without navigating when the tag is null, empty or the literal "null".
                if(id == null || TextUtils.isEmpty(id.toString()) || id.toString().equals("null")) return;
                Utils.jumpToGoodsDetail(mActivity, v.getTag(R.string.product_id).toString(), v.getTag(R.string.product_tag).toString());
            } else if (v == iv_add) { //加入购物车
                // The model was tagged during bind, so it matches the row currently shown.
                final ProductModel pm = (ProductModel) iv_add.getTag(R.string.product_tag);
                if (pm == null) return;
                // Sold out means not marked "Y" or stock below 1; the cart call is skipped.
                if (!"Y".equals(pm.isSell()) || pm.getStock() < 1) {
                    ToastCustom.showToast("商品已售罄");
                    return;
                }
                // ID is preferred over ProductID here, which is the reverse of the order used when
                // binding.
                String id = pm.getID();
                if(TextUtils.isEmpty(id)){
                    id = pm.getProductID();
                }
                String storeID = pm.getMainSupplierID();
                if(TextUtils.isEmpty(storeID)) storeID = MyApplication.getStore().getID();
                if (addCarAnimation == null) addCarAnimation = new PWAddCarAnimation(mActivity, mType == 3 ? mActivity.getViewEnd() : null); //动画结束控件
                // Adds a quantity of "1". iv_icon is cast to ShapeableImageView, so the row layout
                // must provide that type.
                mActivity.addCar(id, storeID + "", "1", pm.getPromotionID() + "", null, addCarAnimation, (ShapeableImageView) iv_icon, true, "", pm.isSPU(), pm.getMainSupplierID(), false);
                mActivity.storeChange(storeID);
            } else if (v == tv_fav){
                if(numChanged == null) return;
                final ProductModel product = (ProductModel)tv_fav.getTag(R.string.product_tag);
                if(product == null) return;
                // The position was stored as an Integer tag and is read back through its string
                // form.
                final int pos = Integer.valueOf(tv_fav.getTag(R.string.product_id).toString());
                // Guards against a list that shrank after this row was bound.
                if(pos >= listD.size()) return;
                // Flips the flag on the tagged model and on the list entry, swaps the icon right
                // away, and then reports the new state (true means now a favorite) with the
                // position.
                if ("Y".equals(product.isCollection())) {
                    product.setCollection("N");
                    listD.get(pos).setCollection("N");
                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(null, draUnFav, null, null);
                    numChanged.collection(product, product.getMainSupplierID(), false, pos); //通知改变数据
                } else {
                    product.setCollection("Y");
                    listD.get(pos).setCollection("Y");
                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(null, draFav, null, null);
                    numChanged.collection(product, product.getMainSupplierID(), true, pos); //通知改变数据
                }
            } else if (v == iv_bg){
                // Opens the banner's link in the activity's web view, using the banner title.
                ProductModel pm = (ProductModel) iv_bg.getTag(R.string.product_tag);
                mActivity.changeWebView(pm.getTitle(), pm.getLinkURL(), 0, "");
            }
        }
    }

    //收藏商店
    class ViewHolder2 extends RecyclerView.ViewHolder {

        private ImageView iv_icon; //商店头像
        private TextView tv_name;

        public ViewHolder2(View v) {
            super(v);
            iv_icon = v.findViewById(R.id.iv_icon);
            tv_name = v.findViewById(R.id.tv_name);
        }
    }

    /**
     * Called after a favorite toggle with the model, its main supplier ID, the new favorite state
     * and the adapter position.
     */
    public interface NumChanged {
        void collection(ProductModel model, String storeId, boolean ischeck, int data); //收藏
    }
}
