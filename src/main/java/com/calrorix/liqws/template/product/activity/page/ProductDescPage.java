/*
 * Shows the product's HTML description in a WebView. setData and onCreateView may run in either
 * order, and both call show. show loads only once both the view and the HTML exist.
 */
package com.calrorix.liqws.template.product.activity.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dranerel.commonbusinesslib.widget.nextlayout.page.BasePage;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.details.ProductDetailsBean;

/** 商品详情的第二页：图文详情（html） */
public class ProductDescPage extends BasePage {
    private WebView webView;
    private String html;

    @Override
    protected View onCreateView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_desc_page, parent, false);
        webView = (WebView) view.findViewById(R.id.wv_desc);
        show();
        return view;
    }

    public void setData(ProductDetailsBean bean) {
        // A null bean or null data leaves html null, so show loads nothing and the WebView keeps
        // any earlier content.
        html = bean == null || bean.getData() == null ? null : bean.getData().getItemDesc();
        show();
    }

    private void show() {
        if (webView != null && html != null) {
            // With a null base URL, relative links or images in the HTML have no base to resolve
            // against.
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }

    /**
     * After destroy the field is null, so a later setData stores the HTML but loads nothing.
     */
    public void destroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
