/*
 * Shows a product description either as web content or as a vertical stack of images. setData
 * loads a URL, or wraps HTML text in a page, and hides the image stack. setDataList rebuilds the
 * image stack and the URL list and hides the web view. Each image is tagged with its index, so a
 * tap opens a TouchImageFragment on the activity with every URL and the tapped position.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.TouchImageFragment;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.ImageModel;
import com.calrorix.liqws.utils.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailNewView extends LinearLayout implements View.OnClickListener {
    public WebView webview;
    private TextView tv_nodata;
    private LinearLayout ll_img;
    private final ArrayList<String> listImg = new ArrayList<>();
    /**
     * The host context is cast to MainActivity in every constructor, so inflating with any other
     * context throws ClassCastException; onClick needs it for changeFragment.
     */
    private final MainActivity mActivity;

    public GoodsDetailNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_goods_desc_new, this);
        initViews(view);
    }

    public GoodsDetailNewView(Context context) {
        super(context);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_goods_desc_new, this);
        initViews(view);
    }

    public GoodsDetailNewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mActivity = (MainActivity) context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_goods_desc_new, this);
        initViews(view);
    }

    /**
     * The settings are applied again on every call, and the web view is shown while the image
     * stack and the no-data text are hidden, whatever the content.
     */
    public void setData(String description) {
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDisplayZoomControls(false);
        this.webview.setVisibility(VISIBLE);
        // Text starting with "http" is loaded as an address. Anything else goes into the HTML
        // body, and null included this way becomes the literal text "null".
        if (description != null && description.startsWith("http")) {
            this.webview.loadUrl(description);
        } else {
            description = "<html><head><title>商品详情</title></head><body style='max-width:100%;'>" + description + "</body></html>";
            // Every <img tag gets a width cap so images fit the view, e.g. "<img src=a>" becomes
            // "<img style='max-width:100%;height:auto;'  src=a>".
            description = description.replaceAll("<img", "<img style='max-width:100%;height:auto;' ");
            this.webview.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
        }

        tv_nodata.setVisibility(GONE);
        ll_img.setVisibility(GONE);
    }

    public void setDataList(List<ImageModel> listData) {
        // A null list leaves the views and listImg exactly as they were.
        if (listData == null) {
            return;
        }
        listImg.clear();
        // Only children carrying the product_tag are removed. The loop walks backwards so that a
        // removal does not shift the indices still to be checked.
        for (int c = ll_img.getChildCount() - 1; c >= 0; c--) {
            if (ll_img.getChildAt(c).getTag(R.string.product_tag) != null) {
                ll_img.removeViewAt(c);
            }
        }
        this.webview.setVisibility(GONE);
        ll_img.setVisibility(VISIBLE);
        for (int i = 0; i < listData.size(); i++) {
            String imgUrl = listData.get(i).getImageURL();
            listImg.add(imgUrl);
            ShapeableImageView imageView = new ShapeableImageView(mActivity);

            // The tag holds the image's index in listImg, and onClick sends it as the starting
            // position.
            imageView.setTag(R.string.product_tag, i);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            UtilsGlide.loadViewHeight(imgUrl, imageView);
            imageView.setOnClickListener(this);
            ll_img.addView(imageView);
        }
        // An empty list still hides the web view and leaves the image stack visible, with the
        // no-data text shown.
        tv_nodata.setVisibility(listData.isEmpty() ? VISIBLE : GONE);
    }

    public LinearLayout getLLImg() {
        return ll_img;
    }

    public ArrayList<String> getListImg() {
        return listImg == null ? new ArrayList<String>() : listImg;
    }

    private void initViews(View view) {
        webview = view.findViewById(R.id.webview);
        ll_img = view.findViewById(R.id.ll_img);
        tv_nodata = view.findViewById(R.id.tv_nodata);
    }

    @Override
    public void onClick(View v) {
        // A tap that AntiShake.check flags is ignored, and nothing opens.
        if (AntiShake.check(v)) return;
        TouchImageFragment fragment = new TouchImageFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("urls", listImg);
        // The cast holds because only the image views built in setDataList get this listener, and
        // each of them carries an Integer tag.
        bundle.putInt("position", (int) v.getTag(R.string.product_tag));
        fragment.setArguments(bundle);
        mActivity.changeFragment(fragment);
    }
}
