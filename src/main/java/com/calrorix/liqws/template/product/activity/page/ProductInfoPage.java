/*
 * Builds the first product detail page and fills it from ProductDetailsDataBean. onCreateView
 * inflates the layout, wires scroll and click forwarding, then calls show. setData stores the data
 * and also calls show, so either order works, and show draws only when both root and data exist.
 * Clicks go to Listener and scroll changes to DataListener, each checked for null when the event
 * fires. After destroy, show returns early and clicks reach no listener.
 */
package com.calrorix.liqws.template.product.activity.page;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.nextlayout.page.BasePage;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.details.AttrListBean;
import com.calrorix.liqws.template.bean.details.ProductDetailsBean;
import com.calrorix.liqws.template.bean.details.ProductDetailsDataBean;

import java.util.Locale;

/**
 * 商品详情的第一页：主图、标题、价格、促销、已选规格（点开规格框）、所属门店（点开门店）与
 * "上拉查看图文详情"（点了翻到第二页）；页面滚动时告诉详情页。
 */
public class ProductInfoPage extends BasePage {

    /**
     * Callbacks for the three clickable areas: the more-detail text, the attribute row and the
     * store row.
     */
    public interface Listener {
        void showDetailHead();

        void showArrDialog();

        void openMerchant(String merchCode);
    }

    /**
     * Receives every scroll change of the page's ScrollView, with the same arguments as
     * View.OnScrollChangeListener.
     */
    public interface DataListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private final Activity activity;
    private Listener listener;
    private DataListener dataListener;
    private ProductDetailsDataBean data;
    /**
     * Inflated root, also used by show and text to find views; null before onCreateView and after
     * destroy.
     */
    private View root;

    public ProductInfoPage(Activity activity) {
        this.activity = activity;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Overload chosen by argument type; each setter replaces only its own listener.
     */
    public void setListener(DataListener listener) {
        this.dataListener = listener;
    }

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        root = LayoutInflater.from(context).inflate(R.layout.product_info_page, parent, false);
        ScrollView scrollView = (ScrollView) root.findViewById(R.id.sv_info);
        scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int l, int t, int oldl, int oldt) {
                if (dataListener != null) {
                    dataListener.onScrollChanged(l, t, oldl, oldt);
                }
            }
        });
        root.findViewById(R.id.ll_attr).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showArrDialog();
                }
            }
        });
        root.findViewById(R.id.ll_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No store code is reported before data arrives.
                if (listener != null && data != null) {
                    listener.openMerchant(data.getStoreCode());
                }
            }
        });
        root.findViewById(R.id.tv_more_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.showDetailHead();
                }
            }
        });
        show();
        return root;
    }

    /**
     * A null bean makes data null, so show returns before touching any view and the previous
     * content stays.
     */
    public void setData(ProductDetailsBean bean) {
        data = bean == null ? null : bean.getData();
        show();
    }

    private void show() {
        if (root == null || data == null) {
            return;
        }
        ImageLoader.loadImage((SimpleDraweeView) root.findViewById(R.id.sd_main), data.getMainIcon());
        text(R.id.tv_product_title, data.getItemTitle());
        text(R.id.tv_product_subtitle, data.getSubTitle());
        // Locale.ROOT keeps a dot as decimal separator whatever the device locale: a price of 12.5
        // shows as "¥12.50".
        text(R.id.tv_product_price, String.format(Locale.ROOT, "¥%.2f", data.getSalePrice()));
        text(R.id.tv_product_market_price, String.format(Locale.ROOT, "¥%.2f", data.getMarketPrice()));
        // The count is 0 when the promotion list or its activity list is missing. At 0 the label
        // is hidden, but its text is still set.
        int promotions = data.getPromotionList() == null || data.getPromotionList().getActivityList() == null
                ? 0 : data.getPromotionList().getActivityList().size();
        root.findViewById(R.id.tv_promotion).setVisibility(promotions > 0 ? View.VISIBLE : View.GONE);
        text(R.id.tv_promotion, activity.getString(R.string.product_promotion_count, promotions));
        // Attribute values are joined with spaces and trimmed, so values "Red" and "128G" show as
        // "Red 128G".
        StringBuilder attrs = new StringBuilder();
        if (data.getAttrList() != null) {
            for (AttrListBean attr : data.getAttrList()) {
                attrs.append(attr.getAttrValue()).append(' ');
            }
        }
        text(R.id.tv_attr, attrs.toString().trim());
        text(R.id.tv_store, data.getStoreName());
    }

    /**
     * Looks the view up under root on each call, so it relies on show having checked root first.
     */
    private void text(int id, String value) {
        ((TextView) root.findViewById(id)).setText(value == null ? "" : value);
    }

    public void destroy() {
        root = null;
        listener = null;
        dataListener = null;
    }
}
