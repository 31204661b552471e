/*
 * Shows a looping carousel that pages horizontally through either images or pages of grouped
 * products, with a row of indicator dots and timed auto-play. Callers first pass data through
 * setImages or update, and the new list is only kept when its signature differs from the last one.
 * start then builds count + 2 page views, where index 0 repeats the last real page and index count
 * + 1 repeats the first. setData hooks a BannerPagerAdapter over those views and selects page 1,
 * onPageScrollStateChanged swaps a fake edge page for its real twin, and toRealPosition turns
 * pager indexes into data indexes for listeners. Auto-play is a Runnable posted on a WeakHandler,
 * started and stopped by attach, window visibility and touch events.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.GoodsAdapter;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.view.banner.BannerScroller;
import com.calrorix.liqws.view.banner.WeakHandler;
import com.calrorix.liqws.view.banner.listener.OnBannerListener;
import com.calrorix.liqws.view.banner.view.BannerViewPager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Banner extends ConstraintLayout implements ViewPager.OnPageChangeListener {

    /**
     * Values of bannerType. The two image types build their pages through the boolean start
     * overload, and the two product types build theirs through the MainActivity overload.
     */
    public final static int TYPE_IMAGE = 0;//单纯的图片轮播
    public final static int TYPE_IMAGE_FOLLOW_BG = 1;//图片轮播  图片带背景
    public final static int TYPE_PRODUCT_3 = 3;//产品三个一组轮播
    public final static int TYPE_PRODUCT_4 = 4;//产品四个一组轮播


    //indicator distance
    private int mIndicatorMargin = 5;
    //indicator width
    private int mIndicatorWidth;
    //indicator height
    private int mIndicatorHeight;
    /**
     * Size of the dot for the current page. onPageSelected swaps it with the unselected size on
     * every page change.
     */
    private int mIndicatorSelectedWidth;
    private int mIndicatorSelectedHeight;
    private LinearLayout indicator;
    private BannerViewPager viewPager;
    /**
     * Only style 1 creates the indicator dots, toggles their visibility and updates them on page
     * change; any other value skips all three.
     */
    private int bannerStyle = 1;
    /**
     * Milliseconds between auto-play steps. scrollTime is the duration given to the replacement
     * scroller for each animated page change.
     */
    private int delayTime = 4000;
    private int scrollTime = 1500;
    private boolean isAutoPlay = true;
    private boolean isScroll = true;
    private boolean canTouch = true;
    private int mIndicatorSelectedResId = R.drawable.gray_radius;
    private int mIndicatorUnselectedResId = R.drawable.white_radius;
    private int mLayoutResId = R.layout.banner;
    private BannerPagerAdapter adapter;
    /**
     * Number of real pages: the image count for image types, or the number of product groups. Once
     * pages are built, the pager holds count + 2 views.
     */
    private int count = 0;
    /**
     * -1 means no gravity was chosen, so setData leaves the indicator layout's own gravity alone.
     */
    private int gravity = -1;
    /**
     * Raw pager index of the previously selected page. It starts at 1 to match the first real page
     * that setData selects.
     */
    private int lastPosition = 1;
    private int scaleType = 1;
    private int bannerType = TYPE_IMAGE;
    private MOnPageSelected mOnPageSelected;

    /**
     * Callback fired about 500 ms after a page is selected, with the raw pager index and that
     * page's view. It is only delivered while bannerType is TYPE_IMAGE_FOLLOW_BG.
     */
    public interface MOnPageSelected {
        void pageSelected(int positon, View view);
    }

    //延迟通知页面选中（仅带背景的图片轮播）
    private final WeakHandler handler = new WeakHandler((Handler.Callback) msg -> {
        // Handles the delayed messages posted from onPageSelected. msg.what holds the raw pager
        // index, and it is checked against imageViews before the view is looked up, because update
        // can clear and rebuild the pages during the delay.
        if (bannerType == TYPE_IMAGE_FOLLOW_BG) {
            if (mOnPageSelected != null) {
                if (Banner.this.imageViews != null) {
                    if (Banner.this.imageViews.size() > msg.what) {
                        mOnPageSelected.pageSelected(msg.what, Banner.this.imageViews.get(msg.what));
                    }
                }
            }
        }
        // Returning false lets the handler go on with its normal message handling.
        return false;
    });

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    /**
     * Also sets bannerType, so the delayed page callback only fires when TYPE_IMAGE_FOLLOW_BG is
     * passed here.
     */
    public void setMOnPageSelected(MOnPageSelected mOnPageSelected, int bannerType) {
        this.mOnPageSelected = mOnPageSelected;
        this.bannerType = bannerType;
    }

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow. setData and window visibility
     * changes start auto-play only while it is true.
     */
    private boolean isViewAttached = false;
    /**
     * Background image and geometry passed to UtilsGlide.loadScreenshot for each page of a
     * TYPE_IMAGE_FOLLOW_BG banner.
     */
    private String bgUrl = "";
    private int bgMarginLeft = 0;
    private int bgMarginRight = 0;
    private int bgX = 0;
    private int bgY = 0;
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Each step moves to the next raw index and wraps through the fake pages. With count
            // 3, currentItem goes 1, 2, 3, 4. From 4 (or 0) the formula gives 4 % 4 + 1 = 1, which
            // is set without animation, and the task is posted again at once so the next step
            // animates to 2.
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };


    /**
     * Image sources as given. Each element's toString is used as the load URL.
     */
    private final List<Object> imageUrls = new ArrayList<>();
    /**
     * Page views in raw pager order, shared by both kinds of banner: ImageViews for the image
     * types, and inflated horizontal lists for the product types.
     */
    private final List<View> imageViews = new ArrayList<>();
    /**
     * One dot per real page, indexed by real position.
     */
    private final List<ImageView> indicatorImages = new ArrayList<>();
    private final List<ProductModel> productModels = new ArrayList<>();
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * Raw pager index that setData selects first; 0 means page 1.
     */
    private int startIndex;
    /**
     * One seventieth of the screen width in pixels, e.g. 15 px on a 1080 px wide screen. It is the
     * default for every indicator dimension.
     */
    private final int indicatorSize;
    /**
     * Raw pager index of the current page, which can be one of the fake edge pages 0 and count +
     * 1.
     */
    private int currentItem;


    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Must be set before initView, because handleTypedArray uses it as the default dimension.
        indicatorSize = context.getResources().getDisplayMetrics().widthPixels / 70;
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        imageViews.clear();
        // Attributes are read before inflating because they may replace mLayoutResId and
        // scrollTime, which the next steps use. The inflated layout must provide the
        // bannerViewPager and circleIndicator ids.
        handleTypedArray(context, attrs);
        View view = LayoutInflater.from(context).inflate(mLayoutResId, this, true);
        viewPager = view.findViewById(R.id.bannerViewPager);
        indicator = view.findViewById(R.id.circleIndicator);
        initViewPagerScroll();
    }

    private void handleTypedArray(Context context, AttributeSet attrs) {
        // Without attributes, every setting keeps its field initializer.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Banner);
        mIndicatorWidth = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_width, indicatorSize);
        mIndicatorHeight = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_height, indicatorSize);
        mIndicatorSelectedWidth = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_selected_width, indicatorSize);
        mIndicatorSelectedHeight = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_selected_height, indicatorSize);

        mIndicatorMargin = typedArray.getDimensionPixelSize(R.styleable.Banner_indicator_margin, 5);

        mIndicatorSelectedResId = typedArray.getResourceId(R.styleable.Banner_indicator_drawable_selected, R.drawable.gray_radius);
        mIndicatorUnselectedResId = typedArray.getResourceId(R.styleable.Banner_indicator_drawable_unselected, R.drawable.white_radius);
        scaleType = typedArray.getInt(R.styleable.Banner_image_scale_type, scaleType);
        delayTime = typedArray.getInt(R.styleable.Banner_delay_time, 4000);
        scrollTime = typedArray.getInt(R.styleable.Banner_scroll_time, 1500);
        isAutoPlay = typedArray.getBoolean(R.styleable.Banner_is_auto_play, true);
        mLayoutResId = typedArray.getResourceId(R.styleable.Banner_banner_layout, mLayoutResId);
        typedArray.recycle();
    }

    private void initViewPagerScroll() {
        try {
            // ViewPager has no setter for its scroller, so its private mScroller field is replaced
            // by reflection with a BannerScroller that uses scrollTime. If the lookup or the write
            // fails, the error is logged and the pager keeps its own scroller.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            BannerScroller mScroller = new BannerScroller(viewPager.getContext());
            mScroller.setDuration(scrollTime);
            mField.set(viewPager, mScroller);
        } catch (Exception e) {
            KLog.eLog(e);
        }
    }


    /**
     * Checked each time the task runs, so turning it off stops auto-play after the current step.
     */
    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    /**
     * Takes effect the next time the task is posted.
     */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public void setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    private String tagUrl;

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    /**
     * Maps 5, 6 and 7 to start, center and end alignment; any other value keeps the previous
     * gravity. The value reaches the indicator only in setData.
     */
    public Banner setIndicatorGravity(int type) {
        switch (type) {
            case 5:
                gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                break;
            case 6:
                gravity = Gravity.CENTER;
                break;
            case 7:
                gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                break;
        }
        return this;
    }

    /**
     * The transformer class is built through its no-argument constructor. Any failure is swallowed
     * and the banner keeps its current transformer.
     */
    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
        }
        return this;
    }

    /**
     * Only lasts until the next setData, which sets the limit again from count.
     */
    public Banner setOffscreenPageLimit(int limit) {
        if (viewPager != null)
            viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }


    public Banner setIndicatorStyle(int indicatorStyle) {
        this.bannerStyle = indicatorStyle;
        return this;
    }

    /**
     * Read in setData, which also turns scrolling off whenever there is at most one page.
     */
    public Banner setViewPagerIsScroll(boolean isScroll) {
        this.isScroll = isScroll;
        return this;
    }

    //设置轮播要显示的数据：数据未变化时不重新加载
    public Banner setImages(List<?> imageUrls) {
        // Data is only replaced when the signature differs, so an equal list keeps the old data.
        // Pages are not built here but by start or update. A null list still switches the banner
        // to TYPE_IMAGE.
        if (imageUrls != null) {
            String signature = createSignature(imageUrls);
            if (signature == null || !signature.equals(dataSignature)) {
                this.imageUrls.clear();
                this.imageUrls.addAll(imageUrls);
                this.count = imageUrls.size();
                this.dataSignature = signature;
            }
        }
        bannerType = TYPE_IMAGE;
        return this;
    }

    /**
     * Uses the same replacement rule as the one-argument setImages. It also stores the background
     * settings and callback used by TYPE_IMAGE_FOLLOW_BG pages.
     */
    public Banner setImages(List<?> imageUrls, String bgUrl, int bgX, int bgY, int bgMarginLeft, int bgMarginRight, MOnPageSelected mOnPageSelected) {
        if (imageUrls != null) {
            String signature = createSignature(imageUrls);
            if (signature == null || !signature.equals(dataSignature)) {
                this.imageUrls.clear();
                this.imageUrls.addAll(imageUrls);
                this.count = imageUrls.size();
                this.dataSignature = signature;
            }
        }
        this.bgUrl = bgUrl;
        this.bgX = bgX;
        this.bgY = bgY;
        this.bgMarginLeft = bgMarginLeft;
        this.bgMarginRight = bgMarginRight;
        this.mOnPageSelected = mOnPageSelected;
        this.bannerType = TYPE_IMAGE_FOLLOW_BG;
        return this;
    }

    public Banner setImages(List<ProductModel> imageUrls, float padingLeft, float padingRight, int bannerType) {
        // count becomes the number of product groups, not products. The padding is later passed to
        // each page's GoodsAdapter as item spacing.
        if (imageUrls != null) {
            String signature = createSignature(imageUrls);
            if (signature == null || !signature.equals(dataSignature)) {
                this.productModels.clear();
                this.productModels.addAll(imageUrls);
                // Groups by four for TYPE_PRODUCT_4 and by three otherwise. With 7 products in
                // groups of three that is 3 pages.
                int groupSize = bannerType == TYPE_PRODUCT_4 ? 4 : 3;
                count = imageUrls.size() % groupSize == 0 ? imageUrls.size() / groupSize :
                        imageUrls.size() / groupSize + 1;
                this.dataSignature = signature;
            }
        }
        this.productPaddingLeft = padingLeft;
        this.productPaddingRight = padingRight;
        this.bannerType = bannerType;
        return this;
    }

    private float productPaddingLeft;
    private float productPaddingRight;

    /**
     * Optional per-image models. setImageList reads each one's background color into the tag of
     * the page at the matching index.
     */
    private List<HomeBaseModel> listHomeModel;

    public void setListData(List<HomeBaseModel> listHomeModel) {
        this.listHomeModel = listHomeModel;
    }

    public void update(List<?> imageUrls, List<String> imageUrlsForeGround, boolean isRound, boolean setFitX) {
        update(imageUrls, isRound, setFitX);
    }

    private String dataSignature;

    /**
     * With an unchanged signature the existing pages are reused: only the indicator visibility is
     * refreshed, and setData returns to the start page. Otherwise the data, pages and dots are
     * cleared and rebuilt through start.
     */
    public void update(List<?> imageUrls, boolean isRound, boolean setFitX) {
        String signature = createSignature(imageUrls);
        if (signature != null && signature.equals(dataSignature)) {
            setBannerStyleUI();
            setData();
            return;
        }
        this.imageUrls.clear();
        this.imageViews.clear();
        indicatorImages.clear();
        this.imageUrls.addAll(imageUrls);
        this.count = this.imageUrls.size();
        this.dataSignature = signature;
        start(isRound, setFitX);
    }

    /**
     * Group size here is 3 for TYPE_PRODUCT_3 and 4 for any other type. bannerType is stored
     * before start so that its switch picks the matching builder.
     */
    public void update(List<ProductModel> productModels, boolean isRound, MainActivity activity, int bannerType) {
        String signature = createSignature(productModels);
        if (signature != null && signature.equals(dataSignature)) {
            setBannerStyleUI();
            setData();
            return;
        }
        this.productModels.clear();
        this.imageViews.clear();
        indicatorImages.clear();
        this.productModels.addAll(productModels);
        count = productModels.size() % (bannerType == TYPE_PRODUCT_3 ? 3 : 4) == 0 ? productModels.size() / (bannerType == TYPE_PRODUCT_3 ? 3 : 4) :
                productModels.size() / (bannerType == TYPE_PRODUCT_3 ? 3 : 4) + 1;
        this.dataSignature = signature;
        this.bannerType = bannerType;
        start(isRound, activity);
    }

    /**
     * Hiding the indicator first means a style other than 1 ends with it hidden, because
     * setBannerStyleUI only shows it again for style 1 with more than one page.
     */
    public void updateBannerStyle(int bannerStyle, boolean isRound, boolean setFitX) {
        indicator.setVisibility(GONE);
        this.bannerStyle = bannerStyle;
        start(isRound, setFitX);
    }

    public void indicatorVisible(boolean isVisible) {
        indicator.setVisibility(isVisible ? VISIBLE : GONE);
    }

    //轮播控件的布局设置
    public Banner start(boolean isRound, boolean setFitX) {
        setBannerStyleUI();
        //如果list为空
        if (imageUrls == null || imageUrls.isEmpty()) {
            // Returns early only when both the image list and the product list are empty. An
            // existing adapter is refreshed, but setData and auto-play are not run.
            if (productModels == null || productModels.isEmpty()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return this;
            }
        }
        //设置图片加载地址
        if (bannerType == TYPE_IMAGE ||
                bannerType == TYPE_IMAGE_FOLLOW_BG) {
            // Product types build no pages in this overload, so setData then works with whatever
            // pages imageViews already holds.
            setImageList(imageUrls, isRound, setFitX);
        }
        setData();
        return this;
    }

    public Banner start(boolean isRound, MainActivity activity) {
        setBannerStyleUI();
        //如果list为空
        if (imageUrls == null || imageUrls.isEmpty()) {
            if (productModels == null || productModels.isEmpty()) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return this;
            }
        }
        // Only the two product types build pages here; an image type reaches setData with the
        // existing pages.
        switch (bannerType) {
            case TYPE_PRODUCT_3:
                setProductList(productModels, isRound, activity, 3);
                break;
            case TYPE_PRODUCT_4:
                setProductList(productModels, isRound, activity, 4);
                break;
        }
        setData();
        return this;
    }

    private void setBannerStyleUI() {
        // Dots are hidden for a single page, since such a banner can neither be swiped nor
        // auto-played.
        int visibility = count > 1 ? VISIBLE : GONE;
        switch (bannerStyle) {
            case 1:
                indicator.setVisibility(visibility);
                break;
        }
    }

    private void initImages() {
        // Clearing here lets both builders start from an empty page list. Dots are rebuilt from
        // the current count only for style 1.
        imageViews.clear();
        switch (bannerStyle) {
            case 1:
                createIndicator();
                break;
        }
    }

    private void setImageList(List<Object> imagesUrl, boolean isRound, boolean setFitX) {
        if (imagesUrl == null || imagesUrl.isEmpty())
            return;
        initImages();
        Object url;
        // Builds count + 2 pages. With 3 images A, B, C the pages are C, A, B, C, A, so swiping
        // past either end lands on a copy that onPageScrollStateChanged swaps for the real page.
        for (int i = 0; i <= count + 1; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(setFitX ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_CROP);
            // Default tag when no home model matches the index.
            String tag = "";
            if (i == 0) {
                if (count - 1 >= 0) {
                    url = imagesUrl.get(count - 1);
                    if (listHomeModel != null) {
                        if (listHomeModel.size() > count - 1) {
                            tag = listHomeModel.get(count - 1).getBackgroundColor();
                        }
                    }
                } else {
                    url = null;
                }
            } else if (i == count + 1) {
                url = imagesUrl.get(0);
                if (listHomeModel != null) {
                    if (!listHomeModel.isEmpty()) {
                        tag = listHomeModel.get(0).getBackgroundColor();
                    }

                }
            } else {
                if (i - 1 >= 0) {
                    url = imagesUrl.get(i - 1);
                    if (listHomeModel != null) {
                        if (listHomeModel.size() > i - 1) {
                            tag = listHomeModel.get(i - 1).getBackgroundColor();
                        }

                    }
                } else {
                    url = null;
                }
            }
            // The tag carries the background color of the home model at the same real index.
            imageView.setTag(R.string.product_tag, tag);
            if (isRound) {
                if (url != null) {
                    UtilsGlide.loadRound(getContext(), url.toString(), imageView, 20);
                }
            } else {
                if (url != null) {
                    UtilsGlide.load(getContext(), url.toString(), imageView);
                }
                // The foreground overlay is only loaded on pages that are not round, and only when
                // tagUrl contains http.
                if (!KUtils.isNull(tagUrl) && tagUrl.contains("http")) {
                    UtilsGlide.loadForeGround(getContext(), tagUrl, imageView);
                }
            }
            // For background-following banners, the tag is overwritten with the image source
            // itself. The page is then loaded again through loadScreenshot with the background URL
            // and geometry.
            if (bannerType == TYPE_IMAGE_FOLLOW_BG) {
                if (url != null) {
                    imageView.setTag(R.string.product_tag, url);
                    UtilsGlide.loadScreenshot(getContext(), url, bgUrl, imageView, 1, bgMarginLeft, bgMarginRight, bgX, bgY);
                }
            }
            imageViews.add(imageView);
        }
    }

    private void setProductList(List<ProductModel> productModels, boolean isRound, MainActivity activity, int girdCount) {
        if (productModels == null || productModels.isEmpty())
            return;
        initImages();
        try {
            // Uses the same count + 2 layout as setImageList. position is the real group index:
            // raw page 0 maps to the last group and raw page count + 1 maps to the first.
            for (int i = 0; i <= count + 1; i++) {
                int position;
                if (i == 0) {
                    if (count - 1 >= 0) {
                        position = count - 1;
                    } else {
                        position = i;
                    }
                } else {
                    if (i == count + 1) {
                        position = 0;
                    } else {
                        if (i - 1 >= 0) {
                            position = i - 1;
                        } else {
                            position = i;
                        }
                    }
                }
                List<ProductModel> home = new ArrayList<>();
                // Slices one group of girdCount products. With 7 products in groups of 3, count is
                // 3. Groups 0 and 1 take subList(0, 3) and subList(3, 6), and the last group takes
                // subList(6, 7), the single leftover product.
                if (productModels.size() % girdCount == 0) {
                    home.addAll(productModels.subList(position * girdCount, (position + 1) * girdCount));
                } else {
                    if (position == count - 1) {
                        home.addAll(productModels.subList(productModels.size() - productModels.size() % girdCount, productModels.size()));
                    } else {
                        home.addAll(productModels.subList(position * girdCount, (position + 1) * girdCount));
                    }
                }
                View topView = LayoutInflater.from(activity).inflate(R.layout.item_home_banner_huadong, null);
                //商品：横滑
                RecyclerView productTopRecycler = topView.findViewById(R.id.recycler_view);
                // The second argument is derived from the group size: 34 for groups of three, 44
                // for groups of four.
                GoodsAdapter goodsAdapter = new GoodsAdapter(activity, girdCount * 10 + 4);
                goodsAdapter.setDynamicHolderItemSpacing(productPaddingLeft, productPaddingRight, true, true);
                goodsAdapter.setData(home);
                productTopRecycler.setAdapter(goodsAdapter);
                productTopRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                imageViews.add(topView);
            }
        } catch (Exception e) {
            // An exception ends the loop. It is logged, and imageViews keeps the pages added
            // before it.
            KLog.eLog(e);
        }
    }

    private String createSignature(List<?> data) {
        // A null list yields null, which every caller treats as changed data.
        if (data == null) return null;
        try {
            // The signature uses only the size and the string forms of the first and last
            // elements, e.g. size:3|f:A|l:C. Two lists that differ only in their middle elements
            // therefore count as the same data.
            int size = data.size();
            if (size == 0) return "size:0";
            // 以大小和首尾元素作为签名
            Object first = data.get(0);
            Object last = data.get(size - 1);
            return "size:" + size + "|f:" + first + "|l:" + last;
        } catch (Exception e) {
            // If the list cannot be read, its hashCode is used instead.
            return String.valueOf(data.hashCode());
        }
    }

    public void clearImg() {
        // Cancels Glide loads on every page and dot, each in its own try so one failure does not
        // stop the rest, then empties both lists. The pager adapter is not notified here.
        for (View imageView : imageViews) {
            try {
                Glide.with(imageView).clear(imageView);
            } catch (Exception ignored) {
            }
        }
        for (ImageView imageView : indicatorImages) {
            try {
                Glide.with(imageView).clear(imageView);
            } catch (Exception ignored) {
            }
        }
        indicatorImages.clear();
        imageViews.clear();
    }

    //创建指示器
    private void createIndicator() {
        indicatorImages.clear();
        indicator.removeAllViews();
        // One dot per real page. The first starts with the selected size and drawable, matching
        // page 1, which is selected by default.
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params;
            if (i == 0) {
                params = new LinearLayout.LayoutParams(mIndicatorSelectedWidth, mIndicatorSelectedHeight);
                imageView.setImageResource(mIndicatorSelectedResId);
            } else {
                params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
                imageView.setImageResource(mIndicatorUnselectedResId);
            }
            params.leftMargin = mIndicatorMargin;
            params.rightMargin = mIndicatorMargin;
            indicatorImages.add(imageView);
            if (bannerStyle == 1) {
                indicator.addView(imageView, params);
            }
        }
    }

    //设置数据
    public void setData() {
        // A startIndex of 0 selects raw page 1, the first real page; any other value is used as a
        // raw pager index.
        currentItem = startIndex == 0 ? 1 : startIndex;
        // The adapter and this page listener are attached only once, and later calls just notify
        // the adapter. Because getItemPosition returns POSITION_NONE, every notify rebuilds all
        // pages from imageViews.
        if (adapter == null) {
            adapter = new BannerPagerAdapter();
            viewPager.addOnPageChangeListener(this);
            viewPager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        viewPager.setFocusable(true);
        viewPager.setCurrentItem(currentItem);
        if (gravity != -1)
            indicator.setGravity(gravity);
        // Swiping is allowed only with more than one page.
        viewPager.setScrollable(isScroll && count > 1);
        try {
            viewPager.setOffscreenPageLimit(count > 1 ? 1 : 0);
        } catch (Exception ignored) {
        }
        // Auto-play starts only when the banner is both shown and attached; otherwise
        // onAttachedToWindow or onWindowVisibilityChanged starts it later.
        if (isAutoPlay && count > 1 && this.isShown() && isViewAttached)
            startAutoPlay();
    }

    public void startAutoPlay() {
        // Removing the task first keeps two copies from running when this is called again, for
        // example on every touch up.
        handler.removeCallbacks(task);
        if (count > 1 && isAutoPlay) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        // Also drops any delayed page-selected message still pending from onPageSelected.
        handler.removeCallbacks(task);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false swallows the whole gesture, so neither the pager nor the page click
        // listeners receive it.
        if (!canTouch)
            return false;
        // Holding a finger down pauses auto-play. Lifting it, a cancel or an outside touch
        // restarts the full delay.
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    public int toRealPosition(int position) {
        // Maps a raw pager index to a real data index. With count 3, raw 0 gives -1, which is
        // corrected to 2; raw 1 to 3 give 0 to 2; raw 4 gives 0. With no pages the result is 0.
        int realPosition = count != 0 ? (position - 1) % count : 0;
        return realPosition < 0 ? realPosition + count : realPosition;
    }

    class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Size of imageViews, which is count + 2 after the pages are built.
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and recreate all pages.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page object is the view from imageViews itself, which isViewFromObject matches
            // by identity.
            container.addView(imageViews.get(position));
            View view = imageViews.get(position);
            // The click listener is only set if a listener is registered when the page is
            // instantiated. A click reports the real index, and a click that AntiShake.check flags
            // is dropped.
            if (listener != null) {
                view.setOnClickListener(v -> {
                    if (AntiShake.check(v)) {
                        return;
                    }
                    listener.onBannerClick(toRealPosition(position));
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }
        // State 0 is idle and state 1 is dragging. At either point a fake edge page is swapped
        // without animation for its real twin: with count 3, page 0 becomes 3 and page 4 becomes
        // 1, so the user can keep swiping in the same direction.
        switch (state) {
            case 0:
                if (currentItem == 0) {
                    viewPager.setCurrentItem(count, false);
                } else if (currentItem == count + 1) {
                    viewPager.setCurrentItem(1, false);
                }
                break;
            case 1:
                if (currentItem == count + 1) {
                    viewPager.setCurrentItem(1, false);
                } else if (currentItem == 0) {
                    viewPager.setCurrentItem(count, false);
                }
                break;

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mOnPageChangeListener != null) {
            // Outside listeners get real positions, never the fake edge indexes.
            mOnPageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps auto-play and the edge swap in step with manual swipes.
        currentItem = position;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(toRealPosition(position));
        }
        //根据指示器的样式调整不同样式的指示器动画
        switch (bannerStyle) {
            case 1:

                LinearLayout.LayoutParams selectedParams = new LinearLayout.LayoutParams(mIndicatorSelectedWidth, mIndicatorSelectedHeight);
                selectedParams.leftMargin = mIndicatorMargin;
                selectedParams.rightMargin = mIndicatorMargin;
                LinearLayout.LayoutParams unselectedParams = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
                unselectedParams.leftMargin = mIndicatorMargin;
                unselectedParams.rightMargin = mIndicatorMargin;
                // Raw indexes become dot indexes the same way as in toRealPosition: with count 3,
                // raw 4 maps to dot 0 and raw 0 maps to dot 2. This step is skipped when there are
                // fewer dots than pages, as after clearImg.
                if (count > 0 && indicatorImages.size() >= count) {//错误处理
                    int lastIndex = (lastPosition - 1 + count) % count;
                    int currentIndex = (position - 1 + count) % count;
                    if (lastIndex >= 0 && lastIndex < indicatorImages.size()) {
                        indicatorImages.get(lastIndex).setImageResource(mIndicatorUnselectedResId);
                        indicatorImages.get(lastIndex).setLayoutParams(unselectedParams);
                    }
                    if (currentIndex >= 0 && currentIndex < indicatorImages.size()) {
                        indicatorImages.get(currentIndex).setImageResource(mIndicatorSelectedResId);
                        indicatorImages.get(currentIndex).setLayoutParams(selectedParams);
                    }
                    if (mOnPageSelected != null) {
                        if (imageViews != null && position < imageViews.size()) {
                            try {
                                // The callback is delayed 500 ms and keyed by the raw index.
                                // stopAutoPlay or releaseBanner cancel it if it is still pending.
                                handler.sendEmptyMessageDelayed(position, 500);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
                // Updated even when the dots were skipped, so the next change unselects the right
                // dot.
                lastPosition = position;
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        isViewAttached = true;
        // Resumes auto-play on attach when there is more than one page and the banner is shown.
        if (isAutoPlay && count > 1 && this.isShown()) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            // Stopping before detaching keeps the task from firing on a banner that is no longer
            // in a window.
            stopAutoPlay();
        } catch (Exception ignored) {
        }
        isViewAttached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        try {
            // Any visibility other than VISIBLE pauses auto-play, and it only resumes once the
            // window is visible again and the banner is attached.
            if (visibility == View.VISIBLE && isAutoPlay && count > 1 && isViewAttached) {
                startAutoPlay();
            } else {
                stopAutoPlay();
            }
        } catch (Exception ignored) {
        }

    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Takes a raw pager index, where 0 selects page 1. It is applied on the next setData.
     */
    public Banner setStartIndex(int index) {
        this.startIndex = index;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public void releaseBanner() {
        // Removes the auto-play task and any pending page-selected message. Auto-play can be
        // restarted with startAutoPlay.
        handler.removeCallbacksAndMessages(null);
    }

}
