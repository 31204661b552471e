/*
 * Shows a page built from sections the server describes in a RecyclerView, with one row for each
 * JsPageContentBean. getItemViewType turns each bean's content type ID into an integer view type.
 * onCreateViewHolder builds the matching holder and falls back to HolderDefaultNew for unknown
 * types or failed creation. onBindViewHolder passes the bean to processViewHolderData, which
 * switches on the same ID to push colours, margins, images and lists into the holder. Some state
 * spans rows: the store and search rows capture images and a colour that the coupon row uses
 * later, the chosen store is written into MyApplication, and banner views are gathered for
 * getBanners. The data setters never notify RecyclerView; of the public methods, only
 * notifyCouponChange posts an update itself.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.holder.DynamicBaseHolder;
import com.calrorix.liqws.adapter.holder.HolderAddress;
import com.calrorix.liqws.adapter.holder.HolderBanner;
import com.calrorix.liqws.adapter.holder.HolderBannerFollowBG;
import com.calrorix.liqws.adapter.holder.HolderCountDown;
import com.calrorix.liqws.adapter.holder.HolderCouponHorizontal;
import com.calrorix.liqws.adapter.holder.HolderCouponVertical;
import com.calrorix.liqws.adapter.holder.HolderDefaultNew;
import com.calrorix.liqws.adapter.holder.HolderGoodsHorizontal;
import com.calrorix.liqws.adapter.holder.HolderGoodsHorizontalBanner2Right2;
import com.calrorix.liqws.adapter.holder.HolderGoodsHorizontalBanner3;
import com.calrorix.liqws.adapter.holder.HolderGoodsHorizontalBanner4;
import com.calrorix.liqws.adapter.holder.HolderGoodsVertical;
import com.calrorix.liqws.adapter.holder.HolderImgListVertical;
import com.calrorix.liqws.adapter.holder.HolderItemBannerLeft1Right2;
import com.calrorix.liqws.adapter.holder.HolderItemImg2;
import com.calrorix.liqws.adapter.holder.HolderItemImg3;
import com.calrorix.liqws.adapter.holder.HolderItemImgHorizontal;
import com.calrorix.liqws.adapter.holder.HolderItemImgLeft1Right2;
import com.calrorix.liqws.adapter.holder.HolderItemUncertainQuantityVertical;
import com.calrorix.liqws.adapter.holder.HolderNearByVertical;
import com.calrorix.liqws.adapter.holder.HolderPrizeInfo;
import com.calrorix.liqws.adapter.holder.HolderPrizeRecord;
import com.calrorix.liqws.adapter.holder.HolderSearch;
import com.calrorix.liqws.adapter.holder.HolderServiceTop;
import com.calrorix.liqws.adapter.holder.HolderServiceTopNew;
import com.calrorix.liqws.adapter.holder.HolderShoppingTop;
import com.calrorix.liqws.adapter.holder.HolderStore;
import com.calrorix.liqws.adapter.holder.HolderViewFlipper;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.DiscountCouponModel;
import com.calrorix.liqws.model.JsPageContentBean;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.model.LotteryModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.model.PromotionModel;
import com.calrorix.liqws.model.StoreModel;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsDate;
import com.calrorix.liqws.widget.banner.listener.MOnPageSelected;
import com.calrorix.liqws.widget.banner.transformer.Transformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The holder type is a wildcard because each row's holder has its own model type.
 * processViewHolderData recovers the concrete class with instanceof checks before it touches any
 * holder-specific method.
 */
public class DynamicAdapterNew extends RecyclerView.Adapter<DynamicBaseHolder<?>> {
    /**
     * One listener is shared by the HolderServiceTop, HolderNearByVertical, HolderStore and
     * HolderAddress rows. Each holder's callback reads this field at the moment it fires, so
     * setting or replacing the listener after rows exist still takes effect. While the field is
     * null, the events are dropped.
     */
    private OnCheckChanged ocChange;
    /**
     * mOnPageSelectedF goes to the pager of HolderBannerFollowBG rows with argument 4.
     * mOnPageSelected goes only to HolderBanner rows whose content type is 2406100001, with
     * argument 1. Both are read at bind time.
     */
    private MOnPageSelected mOnPageSelectedF, mOnPageSelected;

    public void setOnCheckChanged(OnCheckChanged checkChange) {
        this.ocChange = checkChange;
    }

    /**
     * This takes effect only for rows bound after the call. Banners that are already bound keep
     * the listener they were given until they are bound again.
     */
    public void setMOnPageSelectedF(MOnPageSelected mF) {
        this.mOnPageSelectedF = mF;
    }

    public void setMOnPageSelected(MOnPageSelected m) {
        this.mOnPageSelected = m;
    }

    /**
     * The activity supplies the LayoutInflater, runs the notification in notifyCouponChange on the
     * UI thread, is passed to many holders, and opens links through changeWebView when a banner
     * page is tapped.
     */
    private final MainActivity mActivity;
    /**
     * The list is only ever replaced as a whole and never changed in place. Readers take a copy
     * under the lock. volatile makes a newly assigned list visible to code that reads it without
     * the lock, such as the banner click listeners.
     */
    private volatile List<JsPageContentBean> listData;

    /**
     * Holds the page views of banner-like rows (pagers and the view flipper), each added once
     * during binding. Nothing in this adapter removes entries, including when rows are recycled.
     */
    private final List<View> bannerViewList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so callers also see views added by later binds.
     */
    public List<View> getBanners() {
        return bannerViewList;
    }

    /**
     * Copies the list so that later changes to the caller's list do not alter the rows. Null
     * becomes an empty list, which means zero rows. No notify call is made, so the caller must
     * trigger RecyclerView's refresh.
     */
    public void setData(List<JsPageContentBean> listData) {
        synchronized (lock) {
            try {
                // If copying throws, the assignment never happens and the previous rows stay in
                // place. The failure is only logged.
                this.listData = listData != null ? new ArrayList<>(listData) : new ArrayList<>();
            } catch (Exception e) {
                KLog.eLog(e);
            }

        }
    }

    /**
     * Promotions are handed to the coupon row on every bind, even when the list is empty, through
     * getHolderCouponHorizontal.
     */
    private volatile List<PromotionModel> listPromotion = new ArrayList<>();

    public void setDataPromotion(List<PromotionModel> listDC) {
        synchronized (lock) {
            try {
                // A null list becomes empty. The copy keeps the adapter's list apart from the
                // caller's.
                this.listPromotion = listDC != null ? new ArrayList<>(listDC) : new ArrayList<>();
            } catch (Exception e) {
                KLog.eLog(e);
            }

        }
    }

    /**
     * Coupons reach the coupon row only while this list is non-empty. An empty list leaves
     * whatever coupons the holder was given before.
     */
    private volatile List<DiscountCouponModel> listDC = new ArrayList<>();

    public void setDataCoupon(List<DiscountCouponModel> listDC) {
        synchronized (lock) {
            try {
                this.listDC = listDC != null ? new ArrayList<>(listDC) : new ArrayList<>();
            } catch (Exception e) {
                KLog.eLog(e);
            }

        }
    }

    /**
     * Passed to the inner adapters of HolderGoodsVertical and HolderGoodsHorizontal rows on their
     * next bind. Rows that are already bound keep the old value until they are bound again.
     */
    private boolean showAnim = true;

    public void setShowAnim(boolean anim) {
        this.showAnim = anim;
    }

    private SpanSizeLookup spanSizeLookup = null;

    /**
     * The lookup is created lazily once and then reused. If construction throws, this returns null
     * and a later call tries again.
     */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        if (spanSizeLookup == null) {
            try {
                spanSizeLookup = new SpanSizeLookup();
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
        return spanSizeLookup;
    }

    private final LayoutInflater inflater;
    /**
     * These lists are handed to holders when they are created. This class never refills
     * listDefault or listProduct; binding supplies the real content through each holder's adapter.
     */
    private final List<JsPageContentDetailBean> listDefault = new ArrayList<>();
    private final List<ProductModel> listProduct = new ArrayList<>();
    /**
     * setPrizeRecord clears and refills this list rather than replacing it. That keeps it the same
     * object that was passed to HolderPrizeRecord at creation.
     */
    private final List<LotteryModel> listRecord = new ArrayList<>();

    public DynamicAdapterNew(MainActivity activity, List<JsPageContentBean> listData) {
        this.mActivity = activity;
        // Same null and copy rule as setData. The inflater is taken once here from the activity
        // and reused by every onCreateViewHolder call.
        this.listData = listData != null ? new ArrayList<>(listData) : new ArrayList<>();
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Guards the copying of listData and the list swaps in the three data setters. It is held for
     * the whole of onBindViewHolder, so a setter on another thread waits until the current bind
     * finishes.
     */
    private final Object lock = new Object();

    private class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            synchronized (lock) {
                List<JsPageContentBean> list = new ArrayList<>();
                try {
                    // Copying under the lock means that a concurrent setData cannot change the
                    // size between the bounds check and the return.
                    list = listData != null ? new ArrayList<>(listData) : new ArrayList<>();
                } catch (Exception e) {
                    KLog.eLog(e);
                }
                try {
                    if (list.isEmpty() || position < 0 || position >= list.size()) {
                        return 1;
                    }
                    return 10;
                } catch (Exception e) {
                    return 1;
                }
            }
        }
    }

    /**
     * A store list set by setListStore. When it is non-empty, HolderNearByVertical rows use it
     * instead of the application-wide store list.
     */
    private List<StoreModel> listStore = new ArrayList<>();

    /**
     * These are captured while other rows are bound. bgImg and storeImg come from the store row
     * (2012110002), and couponBgColor from the search row (2012110001). The coupon row reads all
     * three, so if it is bound first it gets null or values left from an earlier bind.
     */
    private String bgImg, storeImg, couponBgColor;

    @NonNull
    @Override
    public DynamicBaseHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every branch catches creation failures and substitutes HolderDefaultNew, so one broken
        // section does not stop layout. View types with no case here, such as 100, 1011, 1023 and
        // 1025 from getItemViewType, reach the default branch and get the same holder.
        DynamicBaseHolder<?> viewHolder = null;
        switch (viewType) {
            // 1001 and 1033 share HolderBanner. Binding tells them apart by content type ID, and
            // only the 2406100001 variant gets mOnPageSelected.
            case 1001:
            case 1033:
                try {
                    viewHolder = HolderBanner.Companion.create(inflater, parent);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1002:
                try {
                    // 1002 and 1007 build the same holder type and differ only in the two integer
                    // arguments. The same content-type branch binds both.
                    viewHolder = HolderItemUncertainQuantityVertical.Companion.create(inflater, parent, mActivity,
                            listDefault, 4, 5);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1005:
                try {
                    viewHolder = HolderItemImg2.Companion.create(inflater, parent, mActivity, null);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1003:
                try {
                    viewHolder = HolderItemImg3.Companion.create(inflater, parent, mActivity);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1004:
                try {
                    // Shared by three content type IDs that getItemViewType maps to 1004.
                    viewHolder = HolderImgListVertical.Companion.create(inflater, parent, mActivity, listDefault);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1006:
                try {
                    viewHolder = HolderItemImgLeft1Right2.Companion.create(inflater, parent, mActivity, null);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1007:
                try {
                    viewHolder = HolderItemUncertainQuantityVertical.Companion.create(inflater, parent, mActivity,
                            listDefault, 5, 6);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1008:
                try {
                    // 1008, 1009 and 1026 all create HolderGoodsVertical and differ only in the
                    // integer argument. One goods branch in processViewHolderData binds all three.
                    viewHolder = HolderGoodsVertical.Companion.create(inflater, parent, mActivity, listProduct, 2);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1009:
                try {
                    viewHolder = HolderGoodsVertical.Companion.create(inflater, parent, mActivity, listProduct, 3);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1010:
                try {
                    viewHolder = HolderGoodsHorizontal.Companion.create(inflater, parent, mActivity, listProduct, 5);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1012: // 购物 header
                try {
                    viewHolder = HolderShoppingTop.Companion.create(inflater, parent, mActivity, null);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1013: // 外卖到店
                try {
                    // The callback is wired once at creation, not at bind, so a recycled holder
                    // keeps it for every bean it later shows.
                    HolderServiceTop hst = HolderServiceTop.Companion.create(inflater, parent, mActivity, null);
                    hst.setOnCheckChange(state -> {
                        if (ocChange != null) {
                            ocChange.onChange(state);
                        }
                    });
                    viewHolder = hst;
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1014:
                try {
                    // The holder starts with a fresh empty list. Store data arrives at bind time
                    // through its adapter, from listStore or the application store list.
                    HolderNearByVertical nearByV = HolderNearByVertical.Companion.create(inflater, parent, mActivity, new ArrayList<>());
                    nearByV.setOnCheckChange(state -> {
                        if (ocChange != null) {
                            ocChange.onChange(state);
                        }
                    });
                    viewHolder = nearByV;
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1015:
                try {
                    viewHolder = HolderViewFlipper.Companion.create(inflater, parent, mActivity);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1016:
                try {
                    viewHolder = HolderCouponVertical.Companion.create(inflater, parent, listDefault);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1017: // 外卖到店
                try {
                    viewHolder = HolderServiceTopNew.Companion.create(inflater, parent, mActivity, null);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1018: // 搜索
                try {
                    // Kept in a field so that setHasBackBtn and setShareImageList can reach the
                    // search row after creation. If several search rows are created, only the most
                    // recent holder is kept. The current hasBack and shareImageList are applied
                    // now because those setters may have run before this holder existed.
                    holderSearch = HolderSearch.Companion.create(inflater, parent, mActivity);
                    holderSearch.setHasBack(hasBack);
                    holderSearch.setShareImageList(shareImageList);
                    viewHolder = holderSearch;
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1019: // 门店
                try {
                    HolderStore hsto = HolderStore.Companion.create(inflater, parent, mActivity, null);
                    hsto.setOnCheckChange(state -> {
                        if (null != ocChange) {
                            ocChange.onChange(state);
                        }
                    });
                    viewHolder = hsto;
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1020: // 优惠券
                try {
                    viewHolder = HolderCouponHorizontal.Companion.create(inflater, parent, mActivity);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1021:
                try {
                    // 1021 and 1035 share HolderItemImgHorizontal with different integer
                    // arguments. The same branch binds both.
                    viewHolder = HolderItemImgHorizontal.Companion.create(inflater, parent, mActivity, listDefault, 8);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1022:
                try {
                    viewHolder = HolderCountDown.Companion.create(inflater, parent);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1024: // 地址
                try {
                    HolderAddress hsto = HolderAddress.Companion.create(inflater, parent, mActivity);
                    hsto.setOnCheckChange(state -> {
                        if (null != ocChange) {
                            ocChange.onChange(state);
                        }
                    });
                    viewHolder = hsto;
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1026:
                try {
                    viewHolder = HolderGoodsVertical.Companion.create(inflater, parent, mActivity, listProduct, 11);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1028:
                try {
                    viewHolder = HolderPrizeInfo.Companion.create(inflater, parent);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1029: // 我的记录
                try {
                    // Shares listRecord, which setPrizeRecord refills in place.
                    viewHolder = HolderPrizeRecord.Companion.create(inflater, parent, listRecord);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1030: // banner1 右边2
                try {
                    viewHolder = HolderItemBannerLeft1Right2.Companion.create(inflater, parent, mActivity, null);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1031:
                try {
                    viewHolder = HolderGoodsHorizontalBanner3.Companion.create(inflater, parent);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1032:
                try {
                    viewHolder = HolderBannerFollowBG.Companion.create(inflater, parent);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1034:
                try {
                    viewHolder = HolderGoodsHorizontalBanner4.Companion.create(inflater, parent);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1035:
                try {
                    viewHolder = HolderItemImgHorizontal.Companion.create(inflater, parent, mActivity, listDefault, 11);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            case 1036:
                try {
                    viewHolder = HolderGoodsHorizontalBanner2Right2.Companion.create(inflater, parent, mActivity);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
            default:
                // Catches view type 100 and every code without its own case. Here the catch
                // retries the same call, so a second failure propagates out of this method.
                try {
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                } catch (Exception e) {
                    KLog.eLog(e);
                    viewHolder = HolderDefaultNew.Companion.create(inflater, parent);
                }
                break;
        }

        // Every case assigns a holder before it breaks. Null is returned only if something other
        // than an exception escapes, which the code does not do.
        return viewHolder;

    }

    private List<String> listPrizeImgList = new ArrayList<>();
    /**
     * Stored by reference, not copied. It is read at bind time by the HolderImgListVertical rows,
     * which switch their adapter to type 1, and by the HolderPrizeInfo row.
     */
    public void setPrizeImgs(List<String> listPrizeImgList) {
        this.listPrizeImgList = listPrizeImgList;
    }

    /**
     * The index of the most recently bound HolderBannerFollowBG row. It is -1 until one is bound
     * and is not reset by setData.
     */
    private int mPosition = -1;
    /**
     * Passed to setBgParams of the HolderBannerFollowBG pager at bind time, together with the
     * section's background image URL.
     */
    private int mX = 0, mY = -1;
    public int getPosition() {
        return mPosition;
    }

    /**
     * Affects only rows bound after the call; a bound row picks the values up on its next bind.
     */
    public void setXYZ (int x, int y) {
        this.mX = x;
        this.mY = y;
    }

    /**
     * The index of the last HolderCouponHorizontal row bound for content type 2012110003, or -1
     * before any such bind.
     */
    private int couponPosition = -1;

    /**
     * Finds the coupon row and redraws it. Once a coupon row has been bound, its recorded index is
     * reused without checking the current rows. Otherwise the rows are scanned. Errors are logged,
     * not thrown.
     */
    public void notifyCouponChange() {
        try {
            int position = couponPosition;
            // This runs only before the first coupon bind. The first bean with the coupon content
            // type is used, and if none matches, nothing is notified.
            if (position < 0 && null != listData) {
                for (int i = 0; i < listData.size(); i++) {
                    JsPageContentBean bean = listData.get(i);
                    if (null != bean && "2012110003".equals(bean.getContentTypeID())) {
                        position = i;
                        break;
                    }
                }
            }

            if (position >= 0) {
                // The index is copied into a final local because the lambda below captures it.
                final int pos = position;

                // Posting to the UI thread lets this method be called from any thread, since
                // RecyclerView notifications must run on the main thread.
                mActivity.runOnUiThread(() -> {
                    try {
                        notifyItemChanged(pos);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                });

            }
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    private HolderSearch holderSearch;
    /**
     * The value is stored for search holders created later and pushed to the existing one. Each
     * bind of a search row also applies it again.
     */
    public void setHasBackBtn(boolean hasBack) {
        this.hasBack = hasBack;
        if (null != holderSearch) {
            holderSearch.setHasBack(hasBack);
        }
    }

    private List<JsPageContentDetailBean> shareImageList;

    /**
     * Stored for search holders created later, which receive it in onCreateViewHolder. Binding a
     * search row does not apply it again. With no holder yet, this only logs; the stored value
     * still takes effect when the holder is created.
     */
    public void setShareImageList(List<JsPageContentDetailBean> shareImageList) {
        this.shareImageList = shareImageList;
        if (null != holderSearch) {
            holderSearch.setShareImageList(shareImageList);
        } else {
            KLog.eLog("holderSearch= null");
        }
    }

    private boolean hasBack = false;
    private HolderPrizeInfo holderPrize;

    /**
     * Clears first, then adds. A null argument makes addAll throw after the clear, which is
     * caught, leaving the list empty. No notify call is made.
     */
    public void setPrizeRecord(List<LotteryModel> listRecord) {
        try {
            this.listRecord.clear();
            this.listRecord.addAll(listRecord);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }

    /**
     * Null until a HolderPrizeInfo row is bound. Each bind of such a row replaces it, so this
     * returns the latest one.
     */
    public HolderPrizeInfo getHolderPrize() {
        return holderPrize;
    }

    @Override
    public void onBindViewHolder(@NonNull DynamicBaseHolder<?> holder, int i) {
        // The lock covers the whole bind, holder calls included, so setters that take the lock
        // wait until binding returns.
        synchronized (lock) {
            List<JsPageContentBean> list = new ArrayList<>();
            try {
                list = listData != null ? new ArrayList<>(listData) : new ArrayList<>();
            } catch (Exception e) {
                KLog.eLog(e);
            }
            try {
                // Skips a row that no longer exists because setData replaced the list without
                // notifying. A negative index throws inside get, and that exception is caught and
                // logged.
                if (list == null || i >= list.size()) {
                    return;
                }
                JsPageContentBean bean = list.get(i);

                if (bean != null) {
                    // Passes the bean's image detail list and the application-wide store list. i
                    // lets the coupon and HolderBannerFollowBG branches record their index and
                    // lets the banner click check it.
                    processViewHolderData(bean, holder, bean.getListImageData(), MyApplication.getListStore(), i);
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    }

    /**
     * Each branch checks the holder class before casting, so a HolderDefaultNew created after a
     * failure is left unchanged. IDs with no case here, such as 1908080011, leave the holder as
     * created. A null content type ID makes the switch throw, and onBindViewHolder catches and
     * logs it.
     */
    private void processViewHolderData(JsPageContentBean bean, DynamicBaseHolder<?> holder,
                                       List<JsPageContentDetailBean> list, List<StoreModel> listS, int ci) {

        switch (bean.getContentTypeID()) {
            case "2012110002": // 门店
                if (holder instanceof HolderStore) {
                    HolderStore hsDF = (HolderStore) holder;
                    // bgImg and storeImg are kept in fields because the coupon row reads them when
                    // it is bound.
                    bgImg = bean.getBackgroundImageURL();
                    hsDF.setBackgroundImg(bgImg);

                    if (!list.isEmpty()) {
                        JsPageContentDetailBean bDe = list.get(0);
                        storeImg = bDe.getBackgroundImageURL();
                        hsDF.setStoreImg(storeImg);
                        // The first detail's colour wins. The section's colour is used only when
                        // the detail has none. With no details, neither image nor colour is set.
                        if (!KUtils.isNull(bDe.getBackgroundColor())) {
                            hsDF.setBackgroundColor(bDe.getBackgroundColor());
                        } else if (!KUtils.isNull(bean.getBackgroundColor())) {
                            hsDF.setBackgroundColor(bean.getBackgroundColor());
                        }
                    }
                    // When MyApplication has no current store ID, the first entry of the store
                    // list becomes the current store, so rows bound later see it as already
                    // chosen. An empty store list leaves the holder with no store data.
                    if (KUtils.isNull(MyApplication.getStore().getID())) {
                        if (!listS.isEmpty()) {
                            StoreModel storeModel = listS.get(0);
                            hsDF.setData(storeModel);
                            MyApplication.setStore(storeModel);
                        }
                    } else {
                        // The same three-way store choice is repeated in the 1908080013 and
                        // 1908080016 branches.
                        hsDF.setData(MyApplication.getStore());
                    }
                }
                break;
            case "2406100001":
            case "1908080001":
                if (holder instanceof HolderBanner) {
                    HolderBanner hb = (HolderBanner) holder;
                    hb.setbg(bean.getBackgroundImageURL());
                    hb.setBackground(bean.getBackgroundColor());
                    if (bean.getMarginLeft() > 0) {
                        hb.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }

                    // The image strings and the detail list are separate lists from the bean and
                    // may differ in length.
                    List<String> listImg = bean.getListImageString();
                    hb.getBinding().viewPager1.setImages(listImg);
                    hb.getBinding().viewPager1.setHomeListData(list);
                    hb.setListString(listImg);
                    hb.getBinding().viewPager1.setBannerAnimation(Transformer.Default);
                    hb.getBinding().viewPager1.setOnBannerListener(position -> {
                        try {
                            // ci is compared against the live listData, not the copy made for this
                            // bind. Once the rows shrink below this index, taps do nothing.
                            // position must fit both the detail list and the image list before
                            // either is read.
                            if (ci < listData.size() && position < list.size() && position < listImg.size()) {
                                JsPageContentDetailBean bean1 = list.get(position);
                                String title = listImg.get(position);
                                mActivity.changeWebView("", KUtils.emptyStringIfNull(bean1.getLinkURL()), 0, title);
                            }

                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    });
                    if ("2406100001".equals(bean.getContentTypeID())) {
                        hb.getBinding().viewPager1.setMOnPageSelected(mOnPageSelected, 1);
                    }
                    // Both start flags follow whether a left margin is set. For example,
                    // marginLeft 12 gives start(true, true) and marginLeft 0 gives start(false,
                    // false).
                    hb.getBinding().viewPager1.start(bean.getMarginLeft() > 0, bean.getMarginLeft() > 0);
                    // contains uses equals, which View inherits from Object, so the same pager is
                    // added only once however often its row is bound again.
                    if (!bannerViewList.contains(hb.getBinding().viewPager1)) {
                        bannerViewList.add(hb.getBinding().viewPager1);
                    }

                }
                break;
            case "2210240002":
            case "2210250002":
            case "1908080004":
                if (holder instanceof HolderImgListVertical) {
                    HolderImgListVertical hIL = (HolderImgListVertical) holder;

                    // Image and colour both go through setBackground, image first. The same two
                    // calls appear in the other order in some branches below.
                    hIL.setBackground(bean.getBackgroundImageURL());
                    hIL.setBackground(bean.getBackgroundColor());
                    if (bean.getMarginLeft() > 0) {
                        hIL.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                    hIL.getAdapter().setData(list);

                    // Switches to type 1 only when prize images exist. Nothing here sets another
                    // type when the list is empty, so a recycled holder keeps the type from its
                    // earlier bind.
                    if (null != listPrizeImgList && !listPrizeImgList.isEmpty()) {
                        hIL.getAdapter().setType(1);
                    }

                    // Notifying after both setData and setType lets the inner list redraw with the
                    // new data and type together.
                    hIL.getAdapter().notifyDataSetChanged();
                }
                break;
            case "2210240001":
                if (holder instanceof HolderPrizeInfo) {
                    // Stored for getHolderPrize. The background image comes from the first detail
                    // entry, while the colour comes from the section.
                    holderPrize = (HolderPrizeInfo) holder;
                    if (list != null && !list.isEmpty()) {
                        holderPrize.setbg(list.get(0).getBackgroundImageURL());
                    }
                    holderPrize.setBackground(bean.getBackgroundColor());

                    // The pager takes the list set by setPrizeImgs directly. Touch is turned off
                    // here, and autoplay and the indicator are turned off after start.
                    holderPrize.getBinding().viewPager1.setImages(listPrizeImgList);
                    holderPrize.getBinding().viewPager1.setCanTouch(false);

                    holderPrize.getBinding().viewPager1.setBannerAnimation(Transformer.Default);
                    holderPrize.getBinding().viewPager1.start(true, true);

                    // ivPrize is hidden, and the pager is made visible only when prize images
                    // exist. With none, the pager keeps whatever visibility it had.
                    holderPrize.getBinding().ivPrize.setVisibility(View.GONE);
                    if (null != listPrizeImgList && !listPrizeImgList.isEmpty()) {
                        UtilsGlide.load(listPrizeImgList.get(0), holderPrize.getBinding().ivPrize);
                        holderPrize.getBinding().viewPager1.setVisibility(View.VISIBLE);
                    }

                    holderPrize.getBinding().viewPager1.isAutoPlay(false);
                    holderPrize.getBinding().viewPager1.indicatorVisible(false);
                }
                break;
            case "2210240003": // 我的记录
                if (holder instanceof HolderPrizeRecord) {
                    HolderPrizeRecord hPR = (HolderPrizeRecord) holder;
                    if (list != null && !list.isEmpty()) {
                        // The first detail supplies both the background image and the text colour
                        // of the inner list. The section colour then goes to the holder's
                        // background.
                        JsPageContentDetailBean bDe = list.get(0);
                        hPR.setBackground(bDe.getBackgroundImageURL());
                        hPR.getAdapter().setTextColor(bDe.getBackgroundColor());
                    }
                    hPR.setBackground(bean.getBackgroundColor());
                    if (bean.getMarginLeft() > 0) {
                        hPR.setMargin(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "2012110003": // 优惠券
                if (holder instanceof HolderCouponHorizontal) {
                    // Recording the index lets notifyCouponChange skip its scan.
                    this.couponPosition = ci;

                    HolderCouponHorizontal holderC = (HolderCouponHorizontal) holder;
                    HolderCouponHorizontal hCH = getHolderCouponHorizontal(holderC, bean, list);
                    // The coupon holder gets the images captured from the store row and the colour
                    // captured from the search row. Their values depend on those rows having been
                    // bound first.
                    hCH.getPwCoupon().setData(bgImg, couponBgColor, storeImg);
                }
                break;
            case "2012110001":
                if (holder instanceof HolderSearch) {
                    // This local shadows the holderSearch field, so binding does not change which
                    // holder setHasBackBtn and setShareImageList reach.
                    HolderSearch holderSearch = (HolderSearch) holder;
                    try {
                        holderSearch.setBackground(bean.getBackgroundColor());
                        holderSearch.setBackground(bean.getBackgroundImageURL());
                        holderSearch.setHasBack(hasBack);

                        // The search section's background colour is the source of couponBgColor
                        // for the coupon row.
                        couponBgColor = bean.getBackgroundColor();
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
                break;
            case "2012110004":
            case "2505190001":
                if (holder instanceof HolderItemImgHorizontal) {
                    HolderItemImgHorizontal hItem = (HolderItemImgHorizontal) holder;
                    // onViewRecycled detaches this inner adapter, so it is attached again before
                    // data is pushed into it.
                    if (hItem.getBinding().recyclerView.getAdapter() == null) {
                        hItem.getBinding().recyclerView.setAdapter(hItem.getAdapter());
                    }
                    hItem.setBackground(bean.getBackgroundColor());
                    hItem.setBackground(bean.getBackgroundImageURL());
                    hItem.getAdapter().setData(list);
                    hItem.getAdapter().notifyDataSetChanged();
                    if (bean.getMarginLeft() > 0) {
                        hItem.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "1908080005":
                if (holder instanceof HolderItemImg2) {
                    HolderItemImg2 hItem = (HolderItemImg2) holder;
                    hItem.setBackground(bean.getBackgroundColor());
                    hItem.setBackground(bean.getBackgroundImageURL());
                    if (bean.getMarginLeft() > 0) {
                        hItem.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                    // The same detail list from the bean feeds the holder; the margin check above
                    // uses only marginLeft.
                    hItem.setData(list);
                }
                break;
            case "1908080006": // 左1右2
                if (holder instanceof HolderItemImgLeft1Right2) {
                    HolderItemImgLeft1Right2 hItemLR = (HolderItemImgLeft1Right2) holder;
                    hItemLR.setBackground(bean.getBackgroundImageURL());
                    hItemLR.setBackground(bean.getBackgroundColor());

                    if (bean.getMarginLeft() > 0) {
                        hItemLR.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                    hItemLR.setData(list);
                }
                break;
            case "1908080003":
                if (holder instanceof HolderItemImg3) {
                    HolderItemImg3 hItem = (HolderItemImg3) holder;
                    hItem.setBackground(bean.getBackgroundColor());
                    hItem.setBackground(bean.getBackgroundImageURL());
                    hItem.setData(list);
                    if (bean.getMarginLeft() > 0) {
                        hItem.setMargin(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "1908080002":
            case "1908080007":
                // 1908080002 and 1908080007 bind the same way. The holders differ only by the
                // integers they were created with.
                if (holder instanceof HolderItemUncertainQuantityVertical) {
                    HolderItemUncertainQuantityVertical hItem = (HolderItemUncertainQuantityVertical) holder;
                    hItem.getAdapter().setData(list);
                    hItem.setBackground(bean.getBackgroundImageURL());
                    hItem.setBackground(bean.getBackgroundColor());
                    hItem.getAdapter().notifyDataSetChanged();
                    if (bean.getMarginLeft() > 0) {
                        hItem.setMargin(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "2012180001":
                if (holder instanceof HolderCountDown) {
                    HolderCountDown holderCountDown = (HolderCountDown) holder;
                    // Colour and then image are applied, each with the section margins. With more
                    // than one detail entry, the first detail's image is applied next, so that
                    // image is the one set last.
                    holderCountDown.setBackground(bean.getBackgroundColor(), bean.getMarginLeft(), bean.getMarginRight());
                    holderCountDown.setBackground(bean.getBackgroundImageURL(), bean.getMarginLeft(), bean.getMarginRight());

                    long time = 0;
                    String title = "";
                    // At least two detail entries are needed: the first supplies the title and the
                    // second's title supplies the time. With zero or one entry, the holder gets an
                    // empty title and time 0.
                    if (list.size() > 1) {
                        holderCountDown.setBackground(list.get(0).getBackgroundImageURL(), bean.getMarginLeft(), bean.getMarginRight());
                        title = list.get(0).getTitle();
                        try {
                            if (!KUtils.isNull(list.get(1).getTitle())) {
                                // a time-only title (8 chars) is combined with today's date
                                if (list.get(1).getTitle().length() == 8) {
                                    // For example, "18:30:00" has 8 characters, so it is prefixed
                                    // with today's date as formatted by UtilsDate and a space,
                                    // then parsed.
                                    String sTime = UtilsDate.INSTANCE.formatDateToString(new Date()) + " " + list.get(1).getTitle();
                                    time = UtilsDate.dateToLong(sTime);
                                } else {
                                    // Any other non-empty title is parsed as a full date-time
                                    // string. If parsing throws, the error is logged and time
                                    // stays 0.
                                    time = UtilsDate.dateToLong(list.get(1).getTitle());
                                }
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    }
                    holderCountDown.setData(title, time);
                    if (bean.getMarginLeft() > 0) {
                        holderCountDown.setMargin(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "2112270001":
            case "1908080008":
            case "1908080009":
                if (holder instanceof HolderGoodsVertical) {
                    HolderGoodsVertical hGV = (HolderGoodsVertical) holder;
                    // Reattached because onViewRecycled sets the inner adapter to null.
                    if (hGV.getBinding().recyclerView.getAdapter() == null) {
                        hGV.getBinding().recyclerView.setAdapter(hGV.getAdapter());
                    }
                    hGV.setBackground(bean.getBackgroundColor());
                    hGV.setBackground(bean.getBackgroundImageURL());
                    // Products come from the bean's product list, not from the image details
                    // passed in as list.
                    hGV.getAdapter().setData(bean.getListProduct());
                    hGV.getAdapter().notifyDataSetChanged();
                    // The animation flag is passed after notifyDataSetChanged is called.
                    hGV.getAdapter().setShowAnim(showAnim);
                    if (bean.getMarginLeft() > 0) {
                        hGV.setMargin(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "1908080010": // 商品横向
                if (holder instanceof HolderGoodsHorizontal) {
                    HolderGoodsHorizontal hGI = (HolderGoodsHorizontal) holder;
                    // Reattached because onViewRecycled sets the inner adapter to null.
                    if (hGI.getBinding().recyclerView.getAdapter() == null) {
                        hGI.getBinding().recyclerView.setAdapter(hGI.getAdapter());
                    }
                    hGI.getAdapter().setData(bean.getListProduct());
                    hGI.getAdapter().notifyDataSetChanged();
                    hGI.getAdapter().setShowAnim(showAnim);
                    hGI.setBackground(bean.getBackgroundImageURL());
                    hGI.setBackground(bean.getBackgroundColor());
                    if (bean.getMarginLeft() > 0) {
                        hGI.setMargin(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "1908080012": // 购物 header
                if (holder instanceof HolderShoppingTop) {
                    HolderShoppingTop hST = (HolderShoppingTop) holder;
                    hST.setBackground(bean.getBackgroundColor());
                    hST.setBackground(bean.getBackgroundImageURL());
                    hST.setData(MyApplication.getStore());
                }
                break;
            case "1908080013": // 外卖到店
                if (holder instanceof HolderServiceTop) {
                    HolderServiceTop hST = (HolderServiceTop) holder;
                    // Same store choice as the store row: a missing current store is filled from
                    // the first entry of the store list, and an empty list leaves the store unset.
                    if (KUtils.isNull(MyApplication.getStore().getID())) {
                        if (!listS.isEmpty()) {
                            StoreModel storeModel = listS.get(0);
                            hST.setData(storeModel);
                            MyApplication.setStore(storeModel);
                        }
                    } else {
                        hST.setData(MyApplication.getStore());
                    }

                    hST.setBackground(bean.getBackgroundColor());
                    hST.setBackground(bean.getBackgroundImageURL());
                    // A second setData overload then receives the image details, after the store.
                    hST.setData(list);
                }
                break;
            case "1908080014": // 门店
                if (holder instanceof HolderNearByVertical) {
                    HolderNearByVertical hNBV = (HolderNearByVertical) holder;
                    hNBV.setBg(bean.getBackgroundImageURL(), bean.getMarginLeft(), bean.getMarginRight());
                    try {
                        // A non-empty listStore from setListStore takes precedence over the
                        // application list. The adapter receives the list itself, not a copy, and
                        // a failure here is logged without stopping the margin step.
                        hNBV.getAdapter().setData(!listStore.isEmpty() ? listStore : listS);
                        hNBV.getAdapter().notifyDataSetChanged();
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                    if (bean.getMarginLeft() > 0) {
                        hNBV.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }

                }
                break;
            case "1908080015": // 滚动
                if (holder instanceof HolderViewFlipper) {
                    HolderViewFlipper hVF = (HolderViewFlipper) holder;
                    hVF.setBackground(bean.getBackgroundImageURL());
                    hVF.setBackground(bean.getBackgroundColor());
                    if (bean.getMarginLeft() > 0) {
                        hVF.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                    hVF.setData(list);
                    // The flipper is gathered with the banner pagers so getBanners also returns
                    // it.
                    if (!bannerViewList.contains(hVF.getBinding().viewFlipper)) {
                        bannerViewList.add(hVF.getBinding().viewFlipper);
                    }
                }
                break;
            case "1908080016": // 外卖到店
                if (holder instanceof HolderServiceTopNew) {
                    HolderServiceTopNew hST = (HolderServiceTopNew) holder;
                    hST.setBackground(bean.getBackgroundColor());
                    hST.setBackground(bean.getBackgroundImageURL());
                    // The same store choice as the other header rows, applied after the colour and
                    // image.
                    if (KUtils.isNull(MyApplication.getStore().getID())) {
                        if (!listS.isEmpty()) {
                            StoreModel storeModel = listS.get(0);
                            hST.setData(storeModel);
                            MyApplication.setStore(storeModel);
                        }
                    } else {
                        hST.setData(MyApplication.getStore());
                    }
                }
                break;
            case "1908080099": // 优惠券
                if (holder instanceof HolderCouponVertical) {
                    HolderCouponVertical hIL = (HolderCouponVertical) holder;
                    hIL.setBackground(bean.getBackgroundColor());
                    hIL.setBackground(bean.getBackgroundImageURL());

                    // The inner adapter takes the image detail list and is then told to redraw.
                    hIL.getAdapter().setData(list);
                    hIL.getAdapter().notifyDataSetChanged();

                    if (bean.getMarginLeft() > 0) {
                        hIL.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                }
                break;
            case "xxxxxxx2":
                if (holder instanceof HolderItemBannerLeft1Right2) {
                    HolderItemBannerLeft1Right2 hItemLR = (HolderItemBannerLeft1Right2) holder;
                    hItemLR.setBackground(bean.getBackgroundImageURL());
                    hItemLR.setBackground(bean.getBackgroundColor());

                    if (bean.getMarginLeft() > 0) {
                        hItemLR.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                    hItemLR.setData(list);

                    // The pager images come from the bean's image strings, while taps index the
                    // detail list.
                    hItemLR.getBinding().viewPager1.setImages(bean.getListImageString());
                    hItemLR.getBinding().viewPager1.setBannerAnimation(Transformer.Default);
                    hItemLR.getBinding().viewPager1.setOnBannerListener(position -> {
                        try {
                            // Only the detail list is bounds-checked. An index beyond the image
                            // strings throws, and the catch logs it.
                            if (position < list.size()) {
                                JsPageContentDetailBean contentDetailBean = list.get(position);
                                mActivity.changeWebView("", KUtils.emptyStringIfNull(contentDetailBean.getLinkURL()), 0,
                                        bean.getListImageString().get(position));
                            }
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }
                    });
                    // Started with flags false and true.
                    hItemLR.getBinding().viewPager1.start(false, true);

                }
                break;
            case "2108170001": // 用户地址
                if (holder instanceof HolderAddress) {
                    HolderAddress hSTN = (HolderAddress) holder;
                    // Only colour and image are applied; this row gets no data at bind.
                    hSTN.setBackground(bean.getBackgroundColor());
                    hSTN.setBackground(bean.getBackgroundImageURL());
                }
                break;
            case "2307120001":
                if (holder instanceof HolderBannerFollowBG) {
                    HolderBannerFollowBG hbfb = (HolderBannerFollowBG) holder;

                    try {
                        // Recorded for getPosition. Autoplay is stopped before the pager is
                        // reconfigured, and start(false, false) runs after the images and the
                        // click listener are in place.
                        this.mPosition = ci;
                        hbfb.getBinding().viewPager1.stopAutoPlay();
                        hbfb.getBinding().viewPager1.setMOnPageSelected(mOnPageSelectedF, 4);
                        hbfb.setImageBg(bean.getBackgroundImageURL());
                        hbfb.setBackground(bean.getBackgroundColor());
                        // mX and mY come from setXYZ; before any call they are 0 and -1.
                        hbfb.getBinding().viewPager1.setBgParams(bean.getBackgroundImageURL(), mX, mY);
                        hbfb.getBinding().viewPager1.setBannerMargins(bean.getMarginLeft(), bean.getMarginRight());

                        hbfb.getBinding().viewPager1.setImages(bean.getListImageString());
                        hbfb.getBinding().viewPager1.setBannerAnimation(Transformer.Default);
                        hbfb.getBinding().viewPager1.setOnBannerListener(position -> {
                            try {
                                // Only the detail list is bounds-checked; an index beyond the
                                // image strings throws, and the catch logs it.
                                if (position < list.size()) {
                                    mActivity.changeWebView("", KUtils.emptyStringIfNull(list.get(position).getLinkURL()), 0,
                                            bean.getListImageString().get(position));
                                }
                            } catch (Exception e) {
                                KLog.eLog(e);
                            }
                        });
                        hbfb.getBinding().viewPager1.start(false, false);
                        if (!bannerViewList.contains(hbfb.getBinding().viewPager1)) {
                            bannerViewList.add(hbfb.getBinding().viewPager1);
                        }
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }

                break;
            case "2307120002":
                if (holder instanceof HolderGoodsHorizontalBanner3) {
                    HolderGoodsHorizontalBanner3 hbfb = (HolderGoodsHorizontalBanner3) holder;
                    hbfb.setBackground(bean.getBackgroundImageURL());
                    hbfb.setBackground(bean.getBackgroundColor());

                    if (bean.getMarginLeft() > 0) {
                        hbfb.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }


                    // Unlike the image banners, this pager is fed the bean's products, and the
                    // section margins are also passed as product padding.
                    hbfb.getBinding().viewPager1.setImages(bean.getListProduct());
                    hbfb.getBinding().viewPager1.setProductPadding(bean.getMarginLeft(), bean.getMarginRight());

                    hbfb.getBinding().viewPager1.setBannerAnimation(Transformer.Default);
                    hbfb.getBinding().viewPager1.setIndicatorStyle(0);

                    // Started with both flags true, while the 2406100002 branch below passes both
                    // false.
                    hbfb.getBinding().viewPager1.start(true, true);

                    if (!bannerViewList.contains(hbfb.getBinding().viewPager1)) {
                        bannerViewList.add(hbfb.getBinding().viewPager1);
                    }

                }
                break;
            case "2406100002":
                if (holder instanceof HolderGoodsHorizontalBanner4) {
                    HolderGoodsHorizontalBanner4 hbfb = (HolderGoodsHorizontalBanner4) holder;
                    hbfb.setBackground(bean.getBackgroundImageURL());
                    hbfb.setBackground(bean.getBackgroundColor());

                    if (bean.getMarginLeft() > 0) {
                        hbfb.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }
                    // Products feed the pager with the same margins and indicator style as the
                    // 2307120002 branch; only the start flags differ.
                    hbfb.getBinding().viewPager1.setImages(bean.getListProduct());
                    hbfb.getBinding().viewPager1.setProductPadding(bean.getMarginLeft(), bean.getMarginRight());

                    hbfb.getBinding().viewPager1.setBannerAnimation(Transformer.Default);
                    hbfb.getBinding().viewPager1.setIndicatorStyle(0);

                    hbfb.getBinding().viewPager1.start(false, false);

                    if (!bannerViewList.contains(hbfb.getBinding().viewPager1)) {
                        bannerViewList.add(hbfb.getBinding().viewPager1);
                    }

                }
                break;
            case "2603160001":
                if (holder instanceof HolderGoodsHorizontalBanner2Right2) {
                    HolderGoodsHorizontalBanner2Right2 h = (HolderGoodsHorizontalBanner2Right2) holder;
                    h.setBackground(bean.getBackgroundImageURL());
                    h.setBackground(bean.getBackgroundColor());

                    if (bean.getMarginLeft() > 0) {
                        h.setPadding(bean.getMarginLeft(), bean.getMarginRight());
                    }

                    try {
                        // A failure while setting products is logged, and the row keeps the
                        // background and padding already applied.
                        h.setData(bean.getListProduct());
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }

                }
                break;
        }
    }

    /**
     * Configures the given holder and returns the same object. Coupons are applied only when
     * non-empty, so an empty coupon list keeps the holder's earlier coupons, while promotions are
     * applied every time.
     */
    private HolderCouponHorizontal getHolderCouponHorizontal(HolderCouponHorizontal holder,
                                                             JsPageContentBean bean,
                                                             List<JsPageContentDetailBean> list) {

        holder.setBackground(bean.getBackgroundColor());
        holder.setBackground(bean.getBackgroundImageURL());
        if (null != listDC && !listDC.isEmpty()) {
            holder.setData(listDC);
        }
        // The holder is told whether the detail list is empty; only a non-empty list supplies the
        // image from its first entry.
        holder.setDetailEmpty(list.isEmpty());
        if (!list.isEmpty()) {
            holder.setImg(list.get(0).getBackgroundImageURL());
        }
        holder.setDataPromot(listPromotion);

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (lock) {
            List<JsPageContentBean> list = new ArrayList<>();
            try {
                // The rows are copied under the lock, so this view type matches the same list that
                // getSpanSize copies.
                list = listData != null ? new ArrayList<>(listData) : new ArrayList<>();
            } catch (Exception e) {
                KLog.eLog(e);
            }
            try {
                // position equal to the size returns 100. A larger or negative position throws
                // inside get, which is caught and also returns 100.
                if (list == null || list.isEmpty() || position == list.size()) {
                    return 100;
                }
                JsPageContentBean bean = list.get(position);
                if (bean == null) {
                    return 100;
                }

                switch (bean.getContentTypeID()) {
                    case "1908080001": // 轮播
                        return 1001;
                    case "1908080005":
                        return 1005;
                    case "1908080003":
                        return 1003;
                    case "2210240002":
                    case "2210250002":
                    case "1908080004":
                        return 1004;
                    case "1908080006": // 左1右2图片
                        return 1006;
                    case "1908080002":
                        return 1002;
                    case "1908080007":
                        return 1007;
                    case "1908080008":
                        return 1008;
                    case "1908080009":
                        return 1009;
                    case "1908080010": // 商品信息横向
                        return 1010;
                    // Two IDs share 1011, which has no case in onCreateViewHolder, so these rows
                    // get HolderDefaultNew and are not configured at bind.
                    case "1908080011":
                    case "2309070001":
                        return 1011;
                    case "1908080012": // 购物 header
                        return 1012;
                    case "1908080013": // 外卖到店头部
                        return 1013;
                    case "1908080014": // 门店
                        return 1014;
                    case "1908080016": // 外卖到店
                        return 1017;
                    case "1908080015": // 滚动图片
                        return 1015;
                    case "1908080099": // 垂直优惠券
                        return 1016;
                    case "2210240001":
                        return 1028;
                    case "2210240003": // 中奖纪录
                        return 1029;
                    case "2012110001": // 搜索
                        return 1018;
                    case "2012110002": // 门店
                        return 1019;
                    case "2012110003": // 优惠券
                        return 1020;
                    case "2012110004":
                        return 1021;
                    case "2505190001":
                        return 1035;
                    // 1023 and 1025 also have no creation case and fall back to HolderDefaultNew.
                    case "2105090001":
                        return 1023;
                    case "2012180001":
                        return 1022;
                    case "2108170001":
                        return 1024;
                    case "2108170002":
                        return 1025;
                    case "xxxxxx1":
                        return 1030;
                    case "2112270001":
                        return 1026;
                    case "2307120001":
                        return 1032;
                    case "2307120002":
                        return 1031;
                    case "2406100001":
                        return 1033;
                    case "2406100002":
                        return 1034;
                    case "2603160001":
                        return 1036;
                    default:
                        return 100;
                }
            } catch (Exception e) {
                KLog.eLog(e);

            }
            // Reached only after an exception is caught above.
            return 100;
        }
    }

    @Override
    public int getItemCount() {
        synchronized (lock) {
            try {
                // Reads the field under the lock without copying; a null list counts as zero rows.
                return listData != null ? listData.size() : 0;
            } catch (Exception e) {
                KLog.eLog(e);
                return 0;
            }
        }
    }

    /**
     * A null argument is ignored and the previous list is kept. The list is stored by reference,
     * and no notify call is made.
     */
    public void setListStore(List<StoreModel> listStore) {
        if (null != listStore) {
            try {
                this.listStore = listStore;
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    }

    /**
     * Recycled rows that contain a nested list stop any scroll in progress and drop the inner
     * adapter and child views. Off-screen rows then do not keep their item views alive. The inner
     * adapter is attached again when the row is next bound.
     */
    @Override
    public void onViewRecycled(@NonNull DynamicBaseHolder<?> holder) {
        super.onViewRecycled(holder);
        // Only these three holder types are handled, all in the same way. Other holders get
        // nothing beyond the default behaviour of super.
        if (holder instanceof HolderGoodsVertical) {
            HolderGoodsVertical hGV = (HolderGoodsVertical) holder;
            try {
                RecyclerView rv = hGV.getBinding().recyclerView;
                rv.stopScroll();
                if (rv.getAdapter() != null) {
                    rv.setAdapter(null);
                }
                // The child views are cleared after the adapter is detached; the bind branches
                // attach the adapter again.
                rv.removeAllViews();
            } catch (Exception e) {
                KLog.eLog(e);
            }
        } else if (holder instanceof HolderGoodsHorizontal) {
            HolderGoodsHorizontal hGV = (HolderGoodsHorizontal) holder;
            try {
                RecyclerView rv = hGV.getBinding().recyclerView;
                rv.stopScroll();
                if (rv.getAdapter() != null) {
                    rv.setAdapter(null);
                }
                rv.removeAllViews();
            } catch (Exception e) {
                KLog.eLog(e);
            }
        } else if (holder instanceof HolderItemImgHorizontal) {
            HolderItemImgHorizontal hIIH = (HolderItemImgHorizontal) holder;
            try {
                RecyclerView rv = hIIH.getBinding().recyclerView;
                rv.stopScroll();
                if (rv.getAdapter() != null) {
                    rv.setAdapter(null);
                }
                rv.removeAllViews();
            } catch (Exception e) {
                KLog.eLog(e);
            }
        }
    }

    /**
     * Receives the state string exactly as the HolderServiceTop, HolderNearByVertical, HolderStore
     * or HolderAddress holder reported it.
     */
    public interface OnCheckChanged {
        void onChange(String state);
    }
}
