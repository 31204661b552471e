/*
 * Shows a list of content beans as images in a RecyclerView, with one of two row layouts chosen by
 * a type flag. Each bound row tags its image with the bean. It loads the bean's background image,
 * or the product image when that URL is too short. A click that passes the anti-shake check opens
 * the bean's link in the activity's web view when a link is set, then hands the shown URL to an
 * optional listener.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

public class ServiceImgAdapter extends RecyclerView.Adapter<ServiceImgAdapter.ViewHolder> {
    private List<JsPageContentDetailBean> listD;
    private final LayoutInflater inflater;
    private final MainActivity mActivity;
    /**
     * Optional; while null, a click only opens the link, if there is one.
     */
    private ImgClick imgClick;
    // 0普通布局，1奖品布局
    private int mType = 0;

    /**
     * Read only in onCreateViewHolder, so it must be set before rows are created; holders already
     * built keep their layout.
     */
    public void setType(int type) {
        mType = type;
    }

    public interface ImgClick {
        void click(String url);
    }

    public ServiceImgAdapter(MainActivity mActivity, List<JsPageContentDetailBean> list) {
        this.mActivity = mActivity;
        this.listD = list;
        inflater = LayoutInflater.from(mActivity);
    }

    public void setImgClick(ImgClick imgClick) {
        this.imgClick = imgClick;
    }

    /**
     * Swaps only the list reference and does not notify the adapter, so the caller must refresh
     * it.
     */
    public void setData(List<JsPageContentDetailBean> list) {
        this.listD = list;
    }

    @NonNull
    @Override
    public ServiceImgAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        if (mType == 1)
            view = inflater.inflate(R.layout.o2o_service_item_image_prize, viewGroup, false);
        else view = inflater.inflate(R.layout.o2o_service_item_image, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceImgAdapter.ViewHolder viewHolder, int i) {
        final JsPageContentDetailBean bean = listD.get(i);
        viewHolder.icon.setTag(R.string.product_tag, bean);
        String url = bean.getBackgroundImageURL();
        // A background URL under five characters counts as missing; for example an empty string
        // (length 0) falls back to the product image URL.
        if (url.length() < 5)
            url = bean.getProductImageURL();
        UtilsGlide.loadViewHeight(url, (ShapeableImageView) viewHolder.icon);
        // The chosen URL is copied into an effectively final local so the click lambda can capture
        // it.
        final String finalUrl = url;
        viewHolder.icon.setOnClickListener(v -> {
            if (AntiShake.check(v)) return;
            // The web view opens only when a link is set, while the listener below is called in
            // both cases.
            if (!KUtils.isNull(bean.getLinkURL()))
                mActivity.changeWebView(bean.getTitle(), bean.getLinkURL(), 0, finalUrl);
            if (imgClick != null) imgClick.click(KUtils.emptyStringIfNull(finalUrl));
        });
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.icon);
            // Caps the image width at the device width however wide the source image is.
            icon.setMaxWidth(MyApplication.deviceWidth);
        }
    }
}
