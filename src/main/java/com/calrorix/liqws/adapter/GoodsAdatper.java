/*
 * Binds a list of ProductModel items to product cards in a RecyclerView, and the mType value picks
 * the card layout and which labels appear. Types 2 and 22 use a two-column card with an optional
 * banner header, 11 uses another card, 44 a four-column card, and every other value a three-column
 * card. For types 2 and 22, initImg removes items that have neither ProductID nor ID from the
 * caller's own list, keeps their background images for the banner and puts one placeholder model
 * at index 0. onBindViewHolder then shows that placeholder as the banner row. Card taps open
 * product details, add to the cart through MainActivity.addCar or open HotSaleFragment, while
 * favourite and checkbox changes are written back to the list and reported through NumChanged.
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
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.calrorix.liqws.view.banner.Banner;
import com.calrorix.liqws.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GoodsAdatper extends RecyclerView.Adapter<GoodsAdatper.ViewHolder1> implements LQConstants {

    private final MainActivity mActivity;
    /**
     * Read when holders are created, when layouts are chosen and on every bind. Only the
     * constructors and setData(list, type) change it, so holders created earlier keep the layout
     * and stub state of the type they were built with.
     */
    private int mType = 0;//决定item布局和显示内容
    /*
     每种类型ViewStub中的banner图片连接 图片也放进去
     */
    private List<ProductModel> listD = new ArrayList<>();
    /**
     * Items taken out of the list by initImg that have no IDs but do have a background image. A
     * banner click position indexes into this list.
     */
    List<ProductModel> listImgs = new ArrayList<>();
    /**
     * Background URLs in the same order as listImgs, handed to Banner.setImages.
     */
    List<String> listImgsStr = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Pixel values from UtilsDensity.dip2px, worked out once in init and reused for padding on
     * every bind.
     */
    private int dp2, dp20, dp10;
    private int dp1, dp5;
    /**
     * Stay 0 unless the percentage constructor sets them. They are subtracted from the device
     * width when column widths are computed.
     */
    private int paddingLeft, paddingRight;
    private RelativeLayout.LayoutParams rl_none, rl_none1;
    private FrameLayout.LayoutParams img3, rl3, img4, rl4;
    /**
     * Stored as floats and cast to int when the banner row is bound, so they must be set before
     * that row binds.
     */
    private float bannerPaddingL, bannerPaddingR;
    private int colorYellowTxt;
    private Drawable bgYellow, srcYellow, draF;
    private int colorGreenTxt;
    private Drawable bgGreen, srcGreen, bgFrameRed,bgFrameRedRight, bgRed;
    private Drawable bgTagTagFrame;
    /**
     * Optional. Without it a favourite tap does nothing and a checkbox change only updates the
     * model.
     */
    private NumChanged numChanged;
    /**
     * When non-empty it replaces each model's own promotion ID on add-to-cart taps.
     */
    private String promotionID = "";
    /**
     * When non-empty, bind clears the supplier-type label instead of filling it.
     */
    private String storeType = "";

    /**
     * Half of the device width minus 30dp. For example, a 1080px width at 3px per dp gives (1080 -
     * 90) / 2 = 495.
     */
    private int imgWidth2 = 0;//type=2等用到的宽
    private boolean showAnim = true;
    private boolean showCheck = false;
    private boolean isCheckAll = false, refreshCar = false;

    /**
     * With no type argument mType stays 0, so the default three-column layout is used and side
     * padding is 0.
     */
    public GoodsAdatper(MainActivity activity, List<ProductModel> listD) {
        this.mActivity = activity;
        this.listD = listD;
        init();
    }

    public GoodsAdatper(MainActivity activity, List<ProductModel> listD, int type_调用type) {
        this.mType = type_调用type;
        this.mActivity = activity;
        this.listD = listD;
        init();
    }

    public GoodsAdatper(MainActivity activity, List<ProductModel> listD, int type_调用type, float paddingL, float paddingR) {
        this.mType = type_调用type;
        this.mActivity = activity;
        this.listD = listD;
        // Converts percentages of Utils.deviceWidth to pixels, for example 5 on a 1080px width
        // gives 54px. This must run before init, because init subtracts these values when it sizes
        // columns.
        paddingLeft = (int) (Utils.deviceWidth * paddingL / 100);
        paddingRight = (int) (Utils.deviceWidth * paddingR / 100);
        init();
    }

    public void setNumChanged(NumChanged numChanged) {
        this.numChanged = numChanged;
    }

    /**
     * Passed unchanged as the last argument of every addCar call.
     */
    public void setRefreshCar(boolean refreshCar) {
        this.refreshCar = refreshCar;
    }

    /**
     * 如果不传,就是动态从mainActivity获取子对象
     */
    public void setViewEnd(View viewEnd) {
        // Only read when the add-to-cart animation object is first built, so a value set after the
        // first add tap has no effect.
        this.viewEnd = viewEnd;
    }

    /**
     * 如果不显示动画,就不需要结算在那里,只会添加到购物车,不会飞
     */
    public void setShowAnim(boolean showAnim) {
        // Like viewEnd, this is read only when pwAddCarAnimation is created. When false the
        // animation gets a null end view.
        this.showAnim = showAnim;
    }

    /**
     * Created lazily on the first add tap and reused for every later tap on any row.
     */
    private PWAddCarAnimation pwAddCarAnimation;
    private View viewEnd;

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setBannerPadding(float paddingL, float paddingR) {
        this.bannerPaddingL = paddingL;
        this.bannerPaddingR = paddingR;
    }

    /**
     * initImg runs first so that the banner items are split out of the list before any holder is
     * created.
     */
    private void init() {
        initImg(0);
        inflater = LayoutInflater.from(mActivity);
        dp2 = UtilsDensity.dip2px(2);
        dp20 = UtilsDensity.dip2px(20);
        dp10 = UtilsDensity.dip2px(10);
        dp1 = UtilsDensity.dip2px(1);
        dp5 = UtilsDensity.dip2px(5);
        // Images use this width for types 2 and 22; rows past position 30 use two thirds of it.
        imgWidth2 = (Utils.deviceWidth - UtilsDensity.dip2px(30)) / 2;
        // The gap is three 3dp margins, plus 20dp for types 3 and 20 or 60dp for type 5. Type 44
        // replaces it with four 2.3dp gaps. At 3px per dp on a 1080px screen with no side padding,
        // the default gives 27px, so each column is (1080 - 27) / 3 = 351px.
        int padding = UtilsDensity.dip2px(3) * 3;
        if (mType == 3 || mType == 20) {
            padding = padding + dp20;
        } else if (mType == 5) {
            padding = padding + dp20 * 3;
        } else if (mType == 44) {
            padding = UtilsDensity.dip2px(2.3f) * 4;
        }

        int img3Width = (Utils.deviceWidth - paddingLeft - paddingRight - padding) / 3;
        int img4Width = (Utils.deviceWidth - paddingLeft - paddingRight - padding) / 4;
        // A 60dp status overlay centred inside the square image. With 351px columns and 180px
        // overlays, both margins are (351 - 180) / 2 = 85px.
        rl_none = new RelativeLayout.LayoutParams(UtilsDensity.dip2px(60), UtilsDensity.dip2px(60));
        rl_none.leftMargin = (img3Width - UtilsDensity.dip2px(60)) / 2;
        rl_none.topMargin = (img3Width - UtilsDensity.dip2px(60)) / 2;
        img3 = new FrameLayout.LayoutParams(img3Width, img3Width);
        rl3 = new FrameLayout.LayoutParams(img3Width, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl3.rightMargin = UtilsDensity.dip2px(3);
        // Four-column params exist only when init ran with type 44. They stay null otherwise, and
        // the holder checks for null before using them.
        if (mType == 44) {
            rl_none1 = new RelativeLayout.LayoutParams(UtilsDensity.dip2px(60), UtilsDensity.dip2px(60));
            rl_none1.leftMargin = (img4Width - UtilsDensity.dip2px(60)) / 2;
            rl_none1.topMargin = (img4Width - UtilsDensity.dip2px(60)) / 2;
            img4 = new FrameLayout.LayoutParams(img4Width, img4Width);
            rl4 = new FrameLayout.LayoutParams(img4Width, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl4.rightMargin = UtilsDensity.dip2px(3);
        }
        // Colours and drawables are loaded once and shared, so the same Drawable instances become
        // backgrounds on many rows.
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
     * Keeps the given list itself, then runs the banner extraction again with the current type.
     * The caller's list is changed in place for types 2 and 22.
     */
    public void setData(List<ProductModel> listD1) {
        listD = listD1;
        initImg(1);
    }

    /**
     * The type is set before extraction so that the new type decides whether banner items are
     * pulled out.
     */
    public void setData(List<ProductModel> listD1, int type) {
        listD = listD1;
        mType = type;
        initImg(2);
    }

    /**
     * The Iterator allows removal during the walk. For example, [A with ID, B without IDs but with
     * an image, C without IDs or image] becomes listImgs [B] and list [placeholder, A]. C is
     * dropped completely. Any exception, such as a null list or one that cannot be changed, is
     * caught and stops the extraction quietly, and whatever was already moved stays moved.
     */
    private void initImg(int from) {
        try {
            listImgs.clear();
            listImgsStr.clear();
            if (mType == 2 || mType == 22) {
                Iterator<ProductModel> listDD = listD.iterator();
                while (listDD.hasNext()) {
                    ProductModel model = listDD.next();
                    if (TextUtils.isEmpty(model.getProductID()) && TextUtils.isEmpty(model.getID())) {
                        if (!TextUtils.isEmpty(model.getBackgroundImageURL())) {
                            listImgs.add(model);
                            listImgsStr.add(model.getBackgroundImageURL());
                        }
                        listDD.remove();
                    }
                }
                if (listImgs.size() > 0) {
                    listD.add(0, new ProductModel());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the live list, including the placeholder that may sit at index 0.
     */
    public List<ProductModel> getData() {
        return listD;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    /*
    如果有活动,需要回显出来
     */
    public void setPromotionId(String promotionId) {
        promotionID = promotionId;
    }

    /**
     * Looks up every child view once and handles card clicks. Holders are recycled between banner
     * rows and product rows, so bind resets each view it touches.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_price, tv_new_user, tv_old_price, tv_unit, tv_tag, tv_sub_heading, tv_economize, tv_tag_tag, tv_sales, tv_old_price_shelter, tv_fav, tv_tag2, tv_product_status;
        ImageView iv_top, iv_add, iv_economize;
        RelativeLayout rl_content;
        ViewStub view_stub_image;
        CheckBox cb_check;
        Banner banner;
        int padL, padT, padR, padB;

        ViewHolder1(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            iv_top = (ImageView) view.findViewById(R.id.iv_top);
            rl_content = (RelativeLayout) view.findViewById(R.id.rl_content);
            // The layout's own padding is saved so that product rows can restore it after a banner
            // row set it to zero.
            padL = rl_content.getPaddingLeft();
            padT = rl_content.getPaddingTop();
            padR = rl_content.getPaddingRight();
            padB = rl_content.getPaddingBottom();
            tv_new_user = (TextView) view.findViewById(R.id.tv_new_user);
            tv_old_price = (TextView) view.findViewById(R.id.tv_old_price);
            iv_add = (ImageView) view.findViewById(R.id.iv_add);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            tv_tag = (TextView) view.findViewById(R.id.tv_tag);
            tv_tag_tag = (TextView) view.findViewById(R.id.tv_tag_tag);
            tv_sub_heading = (TextView) view.findViewById(R.id.tv_sub_heading);
            tv_economize = (TextView) view.findViewById(R.id.tv_economize);
            tv_sales = (TextView) view.findViewById(R.id.tv_sales);
            tv_tag2 = (TextView) view.findViewById(R.id.tv_tag2);
            cb_check = (CheckBox) view.findViewById(R.id.cb_check);
            tv_old_price_shelter = (TextView) view.findViewById(R.id.tv_old_price_shelter);

            // Only type 2 holders wire this view, so for other types a tap on it does nothing,
            // even when bind shows it.
            if (mType == 2) {
                tv_old_price_shelter.setOnClickListener(this);
            }

            tv_economize.setOnClickListener(this);
            tv_fav = (TextView) view.findViewById(R.id.tv_fav);
            iv_economize = (ImageView) view.findViewById(R.id.iv_economize);
            tv_product_status = (TextView) view.findViewById(R.id.tv_product_status);
            // Replaces the paint flags with strike-through plus anti-aliasing.
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            view_stub_image = (ViewStub) view.findViewById(R.id.view_stub_image);
            // Inflated only when the type at creation is 2 or 22 and banner images already exist.
            // Every such holder gets a banner, and bind hides it on product rows.
            if (view_stub_image != null && (mType == 2 || mType == 22) && listImgs.size() > 0) {
                view_stub_image.inflate();
                banner = (Banner) view.findViewById(R.id.banner1);
                if (banner != null) {
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void onBannerClick(int position) {
                            // Guards against listImgs having shrunk after setData. The click opens
                            // the item's link URL in the web view, along with its image URL.
                            if (position < listImgs.size()) {
                                mActivity.changeWebView("", "" + listImgs.get(position).getLinkURL(), 0, "" + listImgs.get(position).getBackgroundImageURL());
                            }
                        }
                    });
                }
            }
            tv_price.setTypeface(Typeface.DEFAULT_BOLD);//字体加粗
            // This storeType text is set once per holder. Bind overwrites or hides it on every row
            // it binds.
            tv_new_user.setText("" + storeType);
            if (mType == 22) {
                tv_fav.setVisibility(View.VISIBLE);
            } else {
                tv_fav.setVisibility(View.GONE);
            }
            // Defaults per type at creation time. Bind later sets the visibility of most of these
            // views again.
            if (mType == 2 || mType == 22 || mType == 11 || mType == 11) {
                tv_sub_heading.setVisibility(View.VISIBLE);
                tv_new_user.setVisibility(View.VISIBLE);
            } else if (mType == 44) {
                tv_sub_heading.setVisibility(View.GONE);
                tv_unit.setVisibility(View.GONE);
                tv_new_user.setVisibility(View.GONE);
                if (img4 != null) {
                    iv_top.setLayoutParams(img4);
                }
                if (rl4 != null) {
                    rl_content.setLayoutParams(rl4);
                }
                iv_add.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                if (rl_none1 != null) {
                    tv_product_status.setLayoutParams(rl_none1);
                }
            } else {
                tv_sub_heading.setVisibility(View.GONE);
                tv_new_user.setVisibility(View.INVISIBLE);
                // The same LayoutParams instances are given to every three-column holder.
                iv_top.setLayoutParams(img3);
                rl_content.setLayoutParams(rl3);
                tv_unit.setVisibility(View.GONE);
                tv_product_status.setLayoutParams(rl_none);
            }
            tv_fav.setOnClickListener(this);
            iv_add.setOnClickListener(this);
            rl_content.setOnClickListener(this);
            // The row position comes from a tag that bind sets. Bind sets that tag before
            // setChecked, so the callback fired by a state change in setChecked updates the row
            // now bound.
            cb_check.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckeded) {
                    // The tag holds position + "", so it is parsed back to an int here.
                    int position_ = Integer.valueOf(compoundButton.getTag(R.string.product_tag).toString());
                    if (position_ < listD.size()) {
                        listD.get(position_).setSelect(isCheckeded);
                        if (numChanged != null) {
                            numChanged.check(position_, isCheckeded);
                        }
                    }
                }
            });
        }


        @Override
        public void onClick(View view) {
            if (view == rl_content) {
                Object tag = view.getTag(R.string.product_id);
                // rl_content's tag is productID + "", so a null ID arrives as the text "null".
                // Both that and an empty tag open nothing.
                if (tag != null && !TextUtils.isEmpty(tag.toString()) && !tag.toString().equals("null")) {//需要判断,进入头部banner会黄
                    Utils.jumpToGoodsDetail(mActivity, "" + view.getTag(R.string.product_id), "");
                }
            } else if (view == iv_add) {
                ProductModel model = (ProductModel) iv_add.getTag(R.string.product_id);
                // Anything other than "Y" for isSell, or stock below 1, shows the sold-out toast
                // and adds nothing.
                if (!"Y".equals(model.isSell()) || model.getStock() < 1) {
                    ToastCustom.showToast("商品已售罄");
                    return;
                }
                // ID comes first here and ProductID is the fallback.
                String productID_ = model.getID();
                if (TextUtils.isEmpty(productID_)) {
                    productID_ = model.getProductID();
                }
                String promotionID_ = promotionID;
                if (TextUtils.isEmpty(promotionID_)) {//如果有活动,需要回显出来
                    promotionID_ = model.getPromotionID();
                }
                if (pwAddCarAnimation == null) {
                    // An explicit viewEnd wins over MainActivity.getViewEnd().
                    View viewEndd = viewEnd == null ? mActivity.getViewEnd() : viewEnd;
                    if (!showAnim) {
                        viewEndd = null;
                    }
                    pwAddCarAnimation = new PWAddCarAnimation(mActivity, viewEndd);
                }
                // Adds a quantity of "1". iv_top is cast to ShapeableImageView, so every layout
                // used here must declare it with that type.
                mActivity.addCar(productID_, "", "1", promotionID_, null, pwAddCarAnimation, (ShapeableImageView) iv_top, true, "", model.isSPU(), model.getMainSupplierID(), refreshCar);
            } else if (view == tv_fav) {//收藏或取消收藏 mType==22
                // Toggles "Y" and "N" on the tagged model and on the list entry now at the tagged
                // position, then reports the new state. A missing listener, a missing model or a
                // stale position out of range stops it early.
                if (numChanged == null) {
                    return;
                }
                ProductModel model = (ProductModel) tv_fav.getTag(R.string.product_tag);
                if (model == null) {
                    return;
                }
                // The position tag is an Integer set in bind, converted through its text form.
                int position_ = Integer.valueOf(tv_fav.getTag(R.string.product_id).toString());
                if (position_ >= listD.size()) {
                    return;
                }
                if ("Y".equals(model.isCollection())) {
                    model.setCollection("N");

                    listD.get(position_).setCollection("N");
                    numChanged.collection(model, model.getMainSupplierID(), false, position_);
                } else {
                    model.setCollection("Y");

                    listD.get(position_).setCollection("Y");
                    numChanged.collection(model, model.getMainSupplierID(), true, position_);
                }
            } else if (view == tv_economize || view == tv_old_price_shelter) {
                // Both views read the class IDs from tv_economize's tags. The + "" turns a null ID
                // into "null" before it goes into the Bundle.
                HotSaleFragment fragment = new HotSaleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("ClassID1", tv_economize.getTag(R.string.product_tag)+"");
                bundle.putString("ClassID2", tv_economize.getTag(R.string.product_tag2)+"");
                fragment.setArguments(bundle);
                mActivity.changeFragment(fragment);

            }
        }

    }

    @Override
    public int getItemCount() {
        try {
            // A null list counts as empty.
            return listD == null ? 0 : listD.size();
        } catch (Exception e) {
        }
        return 0;
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View safeItem;
        switch (mType) {
            case 2:
                //fall through
            case 22:
                safeItem = inflater.inflate(R.layout.adapter_goods_2, parent, false);
                break;
            case 11:
                safeItem = inflater.inflate(R.layout.adapter_goods_1, parent, false);
                break;
            case 44:
                safeItem = inflater.inflate(R.layout.item_goods_detail_four_column, parent, false);
                break;
            default:
                safeItem = inflater.inflate(R.layout.item_goods_detail_three_column, parent, false);
        }
        return new ViewHolder1(safeItem);

    }

    @Override
    public void onBindViewHolder(final GoodsAdatper.ViewHolder1 holder, final int position) {
        ProductModel model = listD.get(position);
        String productID = model.getProductID();
        if (TextUtils.isEmpty(productID)) {
            productID = model.getID();
        }
        if (TextUtils.isEmpty(productID)) {
            // The banner shows only when this holder inflated one, banner images exist and the
            // type is 2 or 22. The first image's URL and the banner padding go to UtilsGlide for
            // both the container and the banner.
            if (holder.banner != null && listImgs.size() > 0 && listImgsStr.size() > 0 && (mType == 2 || mType == 22)) {
                holder.banner.setVisibility(View.VISIBLE);
                holder.banner.setImages(listImgsStr);
                UtilsGlide.loadViewPagerHeight2(mActivity, listImgs.get(0).getBackgroundImageURL(), holder.rl_content, (int) bannerPaddingL, (int) bannerPaddingR);
                UtilsGlide.loadViewPagerHeight2(mActivity, listImgs.get(0).getBackgroundImageURL(), holder.banner, (int) bannerPaddingL, (int) bannerPaddingR);
                holder.banner.start(true, true);
            } else {
                if (holder.banner != null) {
                    holder.banner.setVisibility(View.GONE);
                }
            }
            // Zero padding here is undone by the restore in the product branch when the holder is
            // reused.
            holder.rl_content.setPadding(0, 0, 0, 0);
            holder.tv_title.setVisibility(View.GONE);
            holder.tv_price.setVisibility(View.GONE);
            holder.tv_new_user.setVisibility(View.GONE);
            holder.tv_old_price.setVisibility(View.GONE);
            holder.tv_unit.setVisibility(View.GONE);

            holder.tv_product_status.setVisibility(View.GONE);

            holder.tv_tag.setVisibility(View.GONE);

            holder.tv_sub_heading.setVisibility(View.GONE);
            holder.tv_economize.setVisibility(View.GONE);
            holder.tv_tag_tag.setVisibility(View.GONE);
            holder.tv_fav.setVisibility(View.GONE);
            holder.tv_old_price_shelter.setVisibility(View.GONE);

            holder.tv_sales.setVisibility(View.GONE);
            holder.tv_tag2.setVisibility(View.GONE);
            holder.iv_top.setVisibility(View.GONE);
            holder.iv_economize.setVisibility(View.GONE);
            holder.iv_add.setVisibility(View.GONE);
        } else {
            if (holder.banner != null) {
                holder.banner.setVisibility(View.GONE);
            }
            // Restores the padding saved in the holder constructor.
            holder.rl_content.setPadding(holder.padL, holder.padT, holder.padR, holder.padB);
            holder.tv_title.setVisibility(mType == 44 ? View.GONE : View.VISIBLE);
            holder.iv_add.setVisibility(mType == 44 ? View.GONE : View.VISIBLE);
            holder.tv_price.setVisibility(View.VISIBLE);
            holder.iv_top.setVisibility(View.VISIBLE);
            holder.tv_fav.setVisibility(mType == 22 ? View.VISIBLE : View.GONE);
            // Unit and supplier labels appear only on types 2, 22 and 11. Type 44 hides the
            // supplier label, and other types keep its space as INVISIBLE.
            boolean withLabels = mType == 2 || mType == 22 || mType == 11;
            holder.tv_unit.setVisibility(withLabels ? View.VISIBLE : View.GONE);
            holder.tv_new_user.setVisibility(withLabels ? View.VISIBLE : (mType == 44 ? View.GONE : View.INVISIBLE));
            String imgTop = "";
            //图片
            imgTop = model.getProductImageURL();
            if (TextUtils.isEmpty(imgTop)) {//1
                imgTop = model.getBackgroundImageURL();
            }
            if (TextUtils.isEmpty(imgTop)) {//2
                imgTop = model.getHeadImageURL();
            }
            if (TextUtils.isEmpty(imgTop)) {//3
                imgTop = model.getImageURL();
            }
            String productName = "";
            productName = model.getDisplayName();
            String unit = model.getUnitName();
            // Member price is the base price. It is struck through as the old price when a lower
            // promotion price applies.
            float oldPrice = (float) model.getMemberPrice();

            if (TextUtils.isEmpty(productName)) {//商品展示名：DisplayName 否，有就优先展示，如果没有就展示商品名称
                productName = model.getProductName();
            }
            if (TextUtils.isEmpty(productID)) {
                productID = model.getID();
            }

            if (mType == 2 || mType == 22) {
                // For example, with imgWidth2 at 495, rows after position 30 load at 495 / 3 * 2 =
                // 330px square, and earlier rows at 495px.
                UtilsGlide.loadWH(mActivity, imgTop, holder.iv_top, position > 30 ? imgWidth2 / 3 * 2 : imgWidth2, position > 30 ? imgWidth2 / 3 * 2 : imgWidth2);
            } else {
                UtilsGlide.load(mActivity, imgTop, holder.iv_top);
            }
            // The foreground is reset to the transparent drawable first, so a tag image from a
            // recycled row does not carry over.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//foreground需要api23以上可以用,
                holder.iv_top.setForeground(draF);
            }

            if (!TextUtils.isEmpty(model.getTagImageUrl())) {
                UtilsGlide.loadForeGround(mActivity, model.getTagImageUrl(), holder.iv_top);
            }
            holder.tv_title.setText(productName == null ? "未知商品" : productName);

            // These tags are what onClick reads for the detail jump and the add-to-cart model.
            holder.rl_content.setTag(R.string.product_id, productID + "");
            holder.iv_add.setTag(R.string.product_id, model);
            // A promotion price counts only when it is positive and below the member price. For
            // example, member price 10 and promotion price 8 show 8 as the price and put the
            // difference of 2, formatted, with "元" in tv_tag.
            if (model.getPromotionPrice() > 0 && model.getPromotionPrice() < model.getMemberPrice()) {
                holder.tv_price.setText(Utils.changTVsize("￥" + Utils.formatDouble(model.getPromotionPrice())));
                if (mType == 2 || mType == 22 || mType == 11 || mType == 44) {
                    holder.tv_old_price.setVisibility(View.VISIBLE);
                    // Float text length decides this, so 99.5f ("99.5") keeps the old price
                    // visible while 100.0f ("100.0") hides it on type 44.
                    if (mType == 44 && (oldPrice + "").length() >= 5) {
                        holder.tv_old_price.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_old_price.setVisibility(View.GONE);
                }
                holder.tv_tag.setText(Utils.formatMoney(oldPrice - model.getPromotionPrice() + "", 1) + "元");
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag_tag.setText("");
                holder.tv_tag_tag.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tag.setVisibility(View.GONE);
                holder.tv_tag_tag.setVisibility(View.GONE);
                if (oldPrice > 0) {
                    holder.tv_price.setText(Utils.changTVsize("￥" + Utils.formatDouble(oldPrice)));
                } else {
                    holder.tv_price.setText("");
                }
                holder.tv_old_price.setVisibility(View.GONE);
            }

            holder.tv_tag2.setVisibility(View.GONE);
            // When both promotion type and name exist they replace the tag texts. "MG" shows the
            // tag pair with the right-framed background, and any other type shows only tv_tag2.
            if (!TextUtils.isEmpty(model.getPromoType()) && !TextUtils.isEmpty(model.getPromoName())) {
                holder.tv_tag_tag.setText(Utils.getPromoTitleName(model.getPromoType()));
                holder.tv_tag.setText(model.getPromoName());
                holder.tv_tag2.setText(model.getPromoName());

                if ("MG".equals(model.getPromoType())) {//样式不同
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
                // Padding is set after setBackground, because a new background drawable can reset
                // the view's padding.
                holder.tv_tag.setPadding(dp2, 0, dp2, 0);
            }

            // Reset on every bind so that a recycled holder does not keep the previous row's
            // visible view or tag.
            holder.tv_old_price_shelter.setVisibility(View.GONE);
            holder.tv_economize.setTag(R.string.product_id, "");

            // A non-empty Bsr shows the yellow ranking label. For example, BsrClass "水果" with Bsr
            // "3" gives "水果热卖榜Top3", and the tap-through view also appears. Only type 11 uses
            // BsrClass alone, for the green "更多…热卖中" label.
            if (mType == 2 || mType == 22 || mType == 11) {
                if (!TextUtils.isEmpty(model.getBsr())) {
                    holder.tv_economize.setVisibility(View.VISIBLE);
                    holder.tv_economize.setText(model.getBsrClass() + "热卖榜Top" + model.getBsr());
                    holder.tv_economize.setTextColor(colorYellowTxt);
                    holder.tv_economize.setBackground(bgYellow);
                    holder.iv_economize.setImageDrawable(srcYellow);
                    holder.iv_economize.setVisibility(View.VISIBLE);
                    holder.tv_old_price_shelter.setVisibility(View.VISIBLE);
                } else if (!TextUtils.isEmpty(model.getBsrClass())) {
                    if (mType == 11) {
                        holder.tv_economize.setTag(R.string.product_id, model.getBsrClass());
                        holder.tv_economize.setVisibility(View.VISIBLE);
                        holder.tv_economize.setText("更多" + model.getBsrClass() + "热卖中");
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
                holder.tv_economize.setPadding(dp20, 0, dp10, 0);

                // Type 11 uses INVISIBLE so the empty line still takes up space. Types 2 and 22
                // collapse it.
                if (!TextUtils.isEmpty(model.getMaiDian())) {
                    holder.tv_sub_heading.setVisibility(View.VISIBLE);
                } else {
                    if (mType == 11) {
                        holder.tv_sub_heading.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tv_sub_heading.setVisibility(View.GONE);
                    }
                }

                // For example, a count of "500" reads "月500+人已下单".
                if (TextUtils.isEmpty(model.getSellMemberCount())) {
                    holder.tv_sales.setText("");
                    if (mType == 11) {
                        holder.tv_sales.setVisibility(View.INVISIBLE);
                    } else {
                        holder.tv_sales.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_sales.setVisibility(View.VISIBLE);
                    holder.tv_sales.setText("月" + model.getSellMemberCount() + "+人已下单");
                }
            } else {
                holder.tv_economize.setVisibility(View.GONE);
                holder.iv_economize.setVisibility(View.GONE);
                holder.tv_sub_heading.setVisibility(View.GONE);
                holder.tv_economize.setText("");
                holder.tv_sales.setText("");
                holder.tv_sales.setVisibility(View.GONE);
            }

            // Read back by the click handler that opens HotSaleFragment.
            holder.tv_economize.setTag(R.string.product_tag,model.getFirstClassID());
            holder.tv_economize.setTag(R.string.product_tag2,model.getSecondClassID());

            holder.tv_old_price.setText("￥" + Utils.formatDouble(oldPrice));
            if (!TextUtils.isEmpty(unit)) {
                holder.tv_unit.setText("/" + unit);
            } else {
                holder.tv_unit.setText("");
            }

            // The status overlay shows when isSell is "N", stock is below 1, or the model has no
            // IDs.
            if ("N".equals(model.isSell()) || model.getStock() < 1) {
                holder.tv_product_status.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(model.getProductID()) && TextUtils.isEmpty(model.getID())) {
                    holder.tv_product_status.setVisibility(View.VISIBLE);
                } else {
                    holder.tv_product_status.setVisibility(View.GONE);
                }
            }

            holder.tv_fav.setTag(R.string.product_tag, model);
            holder.tv_fav.setTag(R.string.product_id, position);
            // The supplier type text and icon come from Utils only when storeType is empty and the
            // type is 2, 22 or 11. Otherwise both are cleared.
            if (TextUtils.isEmpty(storeType)) {
                if (mType == 2 || mType == 22 || mType == 11 || mType == 11) {
                    holder.tv_new_user.setText(Utils.getSupplierType(mActivity, model.getSupplierType()));
                    holder.tv_new_user.setCompoundDrawablesWithIntrinsicBounds(Utils.getSupplierTypeDra(mActivity, model.getSupplierType()), null, null, null);
                } else {
                    holder.tv_new_user.setText("");
                    holder.tv_new_user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                holder.tv_new_user.setText("");
                holder.tv_new_user.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Every "|" in the selling-point text becomes two spaces, e.g. "a|b" becomes "a  b".
            // A null selling-point text is shown as empty.
            holder.tv_sub_heading.setText(model.getMaiDian() == null ? "" : model.getMaiDian().replaceAll("\\|", "  "));

            // When promotion logic leaves all three tags hidden, a filled red "热销" tag with white
            // text is shown. Otherwise tv_tag_tag gets red text on the left-framed background.
            if (holder.tv_tag_tag.getVisibility() == View.GONE && holder.tv_tag.getVisibility() == View.GONE && holder.tv_tag2.getVisibility() == View.GONE) {
                holder.tv_tag_tag.setVisibility(View.VISIBLE);
                holder.tv_tag_tag.setText("热销");
                holder.tv_tag_tag.setBackground(bgRed);
                holder.tv_tag_tag.setTextColor(mActivity.getResources().getColor(R.color.white));
            } else {
                holder.tv_tag_tag.setTextColor(mActivity.getResources().getColor(R.color.red));
                holder.tv_tag_tag.setBackground(bgTagTagFrame);
            }
            // Set after the background for the same reason as the tv_tag padding above.
            holder.tv_tag_tag.setPadding(dp5, dp1, dp5, dp1);

            holder.cb_check.setVisibility(showCheck ? View.VISIBLE : View.GONE);
            // The tag must come before setChecked. A state change makes setChecked call the
            // listener at once, and the listener reads this tag.
            holder.cb_check.setTag(R.string.product_tag, position + "");
            holder.cb_check.setChecked(model.isSelect());
        }

    }

    /**
     * Callbacks to the host. collection gets the model, getMainSupplierID() in its productId slot,
     * the new favourite state and the row position. check gets each checkbox change after the
     * model's select flag is updated.
     */
    public interface NumChanged {
        void collection(ProductModel model, String productId, boolean isC, int position);

        void check(int position, boolean checked);
    }

    public void setCanAddCar(boolean canAddCar) {
    }
}
