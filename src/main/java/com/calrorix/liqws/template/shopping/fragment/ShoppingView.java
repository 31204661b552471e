/*
 * Shopping tab content: a MainViewMoudle list of main sections followed by a paged hot product
 * list, under a title bar that fades in as the list scrolls. Requests go out through
 * ProductRequestManager and SearchApi, and replies come back on EventBus to the onEvent methods,
 * matched by the "shoppingTest" and "hotProduct" tags. Refresh resets startNum to 0, and each hot
 * product reply replaces or extends productAdapter depending on startNum. A Handler rotates hot
 * search words every 5 seconds, and picking a store or an "update_shop" message reloads
 * everything.
 */
package com.calrorix.liqws.template.shopping.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.main_moudle.MainViewMoudle;
import com.dranerel.commonbusinesslib.widget.view.ApView;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.net.api.request.ProductRequestManager;
import com.dranerel.lib.net.api.request.SearchApi;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.manager.CacheManager;
import com.calrorix.liqws.template.addr.activity.ShopSelectStoreActivity;
import com.calrorix.liqws.template.bean.BeanProductSearchHotSearch;
import com.calrorix.liqws.template.bean.commercial.CommonMessage;
import com.calrorix.liqws.template.bean.shopping.HotCommodityBean;
import com.calrorix.liqws.template.bean.shopping.HotCommodityDataBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBean;
import com.calrorix.liqws.template.bean.shopping.ShoppingMainBodyBean;
import com.calrorix.liqws.template.message.activity.MessageCenterActivity;
import com.calrorix.liqws.template.product.activity.ProductSearchResultActivity;
import com.calrorix.liqws.template.service.view.adapter.HotProductAdapter;
import com.calrorix.liqws.template.shopping.view.adapter.ShoppingItemAdapter;
import com.nineoldandroids.view.ViewHelper;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Description ：购物view
 */

public class ShoppingView extends ApView {
    /**
     * Delivers refresh, load more and scroll events, all handled in bindMoudleEvents.
     */
    @BindView(R.id.shopping_view)
    MainViewMoudle moudleView;
    @BindView(R.id.tv_shopping_location)
    TextView tv_shopping_location;
    @BindView(R.id.layoutTop)
    View layoutTop;
    @BindView(R.id.iv_shopping_message)
    ImageView message;
    @BindView(R.id.re_serach)
    RelativeLayout re_serach;
    @BindView(R.id.rl_no_data)
    RelativeLayout tv_no_data;
    @BindView(R.id.tv_service_search)
    TextView tv_service_search;

    private ShoppingItemAdapter itemAdapter;
    private HotProductAdapter productAdapter;
    /**
     * Scroll offset in pixels at which the top bar reaches full opacity.
     */
    private int scrollDistance = 400;
    /**
     * Start offset sent with the next hot product request; 0 means the reply replaces the list,
     * and after each non-empty reply it takes the value the server returns.
     */
    private int startNum = 0;
    /**
     * A reply with at least this many items turns load more on.
     */
    private int pageSize = 10;
    /**
     * Created on the first non-empty hot search list and then reused; its pending messages are
     * removed in onDestroy.
     */
    private Handler searchHandler;
    /**
     * Index of the next word to show, wrapping to 0 after the last one.
     */
    private int hotSearchIndex = 0;
    private String[] hotSearchWords;

    public ShoppingView(Context context) {
        super(context);
        setContentView(R.layout.module_fragment_shop);
        ButterKnife.bind(this);
        // The view stays registered until onDestroy runs, so the owner has to call it.
        EventBus.getDefault().register(this);
        updateLocation();
        bindMoudleEvents();
    }

    private void updateLocation() {
        if (TextUtils.isEmpty(UserPrefs.getStoreName())) {
            tv_shopping_location.setText("定位选择");
        } else {
            tv_shopping_location.setText(UserPrefs.getStoreName());
        }
    }

    @OnClick({R.id.tv_shopping_location, R.id.iv_shopping_message,R.id.re_serach})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_shopping_location:
                // Request code 10000 is the one onActivityResult checks; the cast needs this
                // view's context to be an Activity.
                Intent intent = new Intent(mContext, ShopSelectStoreActivity.class);
                intent.putExtra("from", "MainActivity");
                if (!TextUtils.isEmpty(UserPrefs.getCity())) {
                    intent.putExtra("city", UserPrefs.getCity());
                }
                ((Activity) mContext).startActivityForResult(intent, 10000);
                break;
            case R.id.iv_shopping_message:
                //判断是否登录
                if (UserPrefs.isLogin()) {
                    mContext.startActivity(new Intent(mContext, MessageCenterActivity.class));
                } else {
                    // Without a login, CacheManager.toLogin is called instead of opening the
                    // message center.
                    CacheManager.toLogin(getActivity());
                }
                break;
            case R.id.re_serach:
                Intent searchIntent = new Intent(mContext, ProductSearchResultActivity.class);
                searchIntent.putExtra("EXTRA_ACTION", "ENTER_FROM_SEARCH");
                // The hot search word currently shown is passed on to the search screen.
                searchIntent.putExtra("EXTRA_HOT_SEARCH", tv_service_search.getText().toString());
                mContext.startActivity(searchIntent);
                break;
            default:
                break;
        }
    }

    private void bindMoudleEvents() {
        moudleView.setOnEventListener(new MainViewMoudle.OnEventListener() {
            @Override
            public void onRefreshEvent() {
                // Back to the first page, so the next hot product reply replaces the list instead
                // of appending.
                startNum = 0;
                refresh();
            }

            @Override
            public void onLoadMoreEvent() {
                loadMore();
            }

            // Field of the listener, recomputed on every scroll event.
            int y;

            @Override
            public void onScrollEvent(RecyclerView recyclerView, int dx, int dy) {
                // Clamped to 0..400: an offset of 250 gives alpha 250 / 400 = 0.625, and 900 is
                // held at 400 for alpha 1.
                y = getScrollOffset(recyclerView);
                if (y <= 0) {
                    y = 0;
                } else if (y > scrollDistance) {
                    y = scrollDistance;
                }
                // There are two bands. At 0 the bar is hidden with light icons, and up to
                // scrollDistance (400) the bar is shown with dark icons while its alpha grows.
                if (y == 0) {
                    ViewHelper.setAlpha(layoutTop, 0);
                    layoutTop.setVisibility(View.GONE);
                    message.setImageResource(R.mipmap.module_message_gray);
                    re_serach.setBackgroundResource(R.drawable.module_shape_search_white);
                    tv_shopping_location.setBackgroundResource(R.drawable.module_shopping_gray_fill);
                    tv_shopping_location.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.module_shop_arrow_down);
                    // Compound drawables need explicit bounds, here their minimum size.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_shopping_location.setCompoundDrawables(null, null, drawable, null);
                } else if (y > 0 && y <= scrollDistance) {
                    layoutTop.setVisibility(View.VISIBLE);
                    float scale = (float) y / scrollDistance;
                    ViewHelper.setAlpha(layoutTop, scale);
                    message.setImageResource(R.mipmap.module_message_bg);
                    re_serach.setBackgroundResource(R.drawable.module_shape_search);
                    tv_shopping_location.setBackgroundResource(R.color.transparent);
                    tv_shopping_location.setTextColor(ContextCompat.getColor(mContext, R.color.module_title_font));
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.module_shopping_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_shopping_location.setCompoundDrawables(null, null, drawable, null);
                }
            }
        });
    }

    /**
     * Estimates the scroll distance as the first visible position times that item's height, minus
     * its top. Position 2, height 300 and top -120 give 720, which matches only when earlier items
     * share that height. Returns 0 if that item has no view, and needs a LinearLayoutManager.
     */
    private int getScrollOffset(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = 0;

        int offset = 0;
        if (firstVisiableChildView != null) {
            itemHeight = firstVisiableChildView.getHeight();
            offset = position * itemHeight - firstVisiableChildView.getTop();
        }
        return offset;
    }

    private void loadMore() {
        // Requests the page starting at the current startNum.
        loadHotProducts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (searchHandler != null) {
            // Removing every pending message stops the word rotation from posting after the view
            // is gone.
            searchHandler.removeCallbacksAndMessages(null);
        }
    }

    private void refresh() {
        //加载首页数据数据
        ProductRequestManager.getInstance().queryShoppingMain("shoppingTest");
        SearchApi.getInstance().queryHotSearch(0);
    }

    @SuppressWarnings("unused")
    public void onEvent(ShoppingMainBean bean) {
        // The first reply builds both adapters. Each later one clears them, calls reset on the
        // list and wraps the same productAdapter in a new ShoppingItemAdapter. This runs before
        // the tag check, so any ShoppingMainBean delivered resets the list.
        if (itemAdapter == null) {
            productAdapter = new HotProductAdapter(getContext());
            itemAdapter = new ShoppingItemAdapter(productAdapter, getContext());
            moudleView.setItemAdapter(itemAdapter);
        } else {
            itemAdapter.clear();
            productAdapter.clear();
            moudleView.reset();
            itemAdapter = new ShoppingItemAdapter(productAdapter, getContext());
            moudleView.setItemAdapter(itemAdapter);
        }
        moudleView.stopRefresh();
        // Load more stays off until a hot product page shows that more may exist.
        moudleView.setHasMore(false);
        if ("shoppingTest".equals(bean.extra)) {
            if (bean.isSuccessCode()) {
                ShoppingMainBean.DataBean dataBean = bean.getData();
                if (dataBean != null) {
                    List<ShoppingMainBodyBean> list = dataBean.getList();
                    if (list != null && list.size() > 0) {
                        // A hot_product section of type 101 is appended so the hot products show
                        // after the main sections.
                        list.add(new ShoppingMainBodyBean("hot_product", "热门商品", 101));
                        itemAdapter.setData(list);
                    } else {
                        itemAdapter.setEmpty();
                    }
                } else {
                    itemAdapter.setEmpty();
                }
            } else {
                moudleView.setHasMore(false);
                ToastUtil.show(mContext, bean.desc);
            }
            // Hot products are requested whether the main request succeeded or not.
            loadHotProducts();
        }
    }

    private void loadHotProducts() {
        ProductRequestManager.getInstance().queryHotProducts(startNum, pageSize, "hotProduct");
    }

    @SuppressWarnings("unused")
    public void onEvent(HotCommodityBean info) {
        // dismissLoading runs for every HotCommodityBean, before the tag and success checks.
        dismissLoading();
        if ("hotProduct".equals(info.extra) && info.isSuccessCode()) {
            HotCommodityDataBean dataBean = info.getData();
            List<HotCommodityDataBean.ListBean> temp = dataBean.getList();
            if (temp != null && temp.size() > 0) {
                // A full page means more may follow: with pageSize 10, a reply of 10 items turns
                // load more on and one of 7 turns it off.
                if (temp.size() >= pageSize) {
                    moudleView.setHasMore(true);
                } else {
                    moudleView.setHasMore(false);
                }
                if (startNum == 0) {
                    // With no main sections, a hot_product section is added so the first page
                    // still has a place to show.
                    if (itemAdapter.getDataCount() == 0) {
                        itemAdapter.addItem(new ShoppingMainBodyBean("hot_product", "热门商品", 101), 101);
                    }
                    moudleView.setVisibility(View.VISIBLE);
                    tv_no_data.setVisibility(View.GONE);
                    productAdapter.setData(temp);
                } else {
                    productAdapter.addData(temp);
                }
                // The next request continues from the start offset the server returned.
                startNum = info.getData().getStartNum();
                moudleView.stopLoadMore();
            } else {
                if (itemAdapter.getDataCount() == 0) {
                    // The no-data layout replaces the list only when the first page is empty and
                    // there are no sections either.
                    if (startNum == 0) {
                        moudleView.setVisibility(View.GONE);
                        tv_no_data.setVisibility(View.VISIBLE);
                    }
                }
                moudleView.setHasMore(false);
                if (startNum == 0) {
                    // An empty first page clears hot products left from before the refresh.
                    productAdapter.clear();
                }
                moudleView.stopLoadMore();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(BeanProductSearchHotSearch hot) {
        if (hot != null && hot.isSuccessCode()) {
            showHotSearch(hot.data);
        }
    }

    private void showHotSearch(final String[] hotsearch) {
        // Stopping any pending rotation and going back to index 0 keeps a single rotation chain
        // running when a new word list arrives.
        if (searchHandler != null) {
            searchHandler.removeMessages(0);
            hotSearchIndex = 0;
        }
        if (hotsearch != null && hotsearch.length > 0) {
            hotSearchWords = hotsearch;
            if (searchHandler == null) {
                searchHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Each message shows a word, moves the index on and schedules the next
                        // message 5000 ms later; with 3 words the box shows words 0, 1, 2, 0 and
                        // so on.
                        tv_service_search.setText(hotSearchWords[hotSearchIndex]);
                        hotSearchIndex = hotSearchIndex >= hotSearchWords.length - 1 ? 0 : hotSearchIndex + 1;
                        searchHandler.sendEmptyMessageDelayed(0, 5000);
                    }
                };
            }
            // The first word appears at once.
            searchHandler.sendEmptyMessage(0);
        } else {
            // Any rotation was already stopped above, so the placeholder text stays.
            tv_service_search.setText(R.string.please_input_product_name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10000 comes from the location click; a result with no Intent is ignored.
        if (requestCode == 10000 && data != null) {
            // Shows the picked store name and reloads from the first page.
            tv_shopping_location.setText(data.getStringExtra("storeName"));
            startNum = 0;
            refresh();
        }
    }

    @SuppressWarnings("unused")
    public void onEvent(CommonMessage data) {
        // The store was changed elsewhere, so the name is read back from UserPrefs and everything
        // reloads from the first page.
        if (data != null && "update_shop".equals(data.message)) {
            tv_shopping_location.setText(UserPrefs.getStoreName());
            startNum = 0;
            refresh();
        }
    }
}
