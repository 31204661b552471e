/*
 * Feeds a recycling pager with banner images, one page per HomeBaseModel. The constructor sets the
 * layout variant (mType) and the corner radius, then builds listString, the full URL list that is
 * passed on when a type-3 page is tapped. getView picks each page's image URL and loads it plain
 * or rounded depending on round. It also tags the ImageView with the link and the position, which
 * the click handler reads back. A tap opens a zoomable image fragment for type 3 and a web view
 * for every other type.
 */
package com.calrorix.liqws.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.fragment.TouchImageFragment;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclingPagerAdapter implements LQConstants {
    private MainActivity activity;
    private LayoutInflater inflater;
    private List<HomeBaseModel> listD;
    private int mType = 0;
    private int size;
    /**
     * Corner radius in pixels for rounded loads; the constructor replaces the default with 5dp
     * converted to pixels.
     */
    private int ratus = 20;
    private boolean round = false;

    public BannerAdapter(MainActivity activity, List<HomeBaseModel> listD, int type) {
        this.activity = activity;
        this.listD = listD;
        size = listD.size();
        inflater = activity.getLayoutInflater();
        mType = type;

        ratus = UtilsDensity.dip2px(5f);

        initList();
    }

    // for BigImage ===========
    private ArrayList<String> listString = new ArrayList<>();

    public void setRound(boolean round) {
        this.round = round;
    }

    public void setData(List<HomeBaseModel> listD) {
        this.listD = listD;
        initList();
    }

    /**
     * Swaps the list and the rounding flag without calling initList, so listString keeps the URLs
     * built from the previous list.
     */
    public void setDataOnly(List<HomeBaseModel> listD, boolean r) {
        this.listD = listD;
        round = r;
    }

    public void initList() {
        listString.clear();
        // Only the first model decides the URL form: if its image contains "http", every entry is
        // copied as is, otherwise every entry gets a fixed image host prefix. An empty list or a
        // null first image leaves the list empty.
        if (listD != null && listD.size() > 0 && listD.get(0).getPageLinkImage() != null) {
            if (listD.get(0).getPageLinkImage().contains("http")) {
                for (HomeBaseModel bbm : listD) {
                    listString.add(bbm.getPageLinkImage());
                }
            } else {
                for (HomeBaseModel bbm : listD) {
                    listString.add("http://img.shop.example/" + bbm.getPageLinkImage());
                }
            }
        }
    }
    // for BigImage ===========

    @Override
    public int getCount() {
        // A null or empty list gives zero pages.
        if (listD == null || listD.size() == 0) return 0;
        return listD.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder holder;
        // The pager hands back earlier views for reuse; the holder is stored under the app_name
        // key so it does not clash with other tags on the view.
        if (convertView == null) {
            holder = new ViewHolder();
            if (mType == 0) {
                convertView = inflater.inflate(R.layout.item_image, null);
            } else if (mType == 1) {
                convertView = inflater.inflate(R.layout.item_image1, null);
            } else if (mType == 2) {
                convertView = inflater.inflate(R.layout.item_image2, null);
            } else if (mType == 3) {
                convertView = inflater.inflate(R.layout.item_image3, null);
            } else if (mType == 4) {
                convertView = inflater.inflate(R.layout.item_image, null);
            }
            holder.imageView = convertView.findViewById(R.id.icon);
            convertView.setTag(R.string.app_name, holder);
        } else {
            holder = (ViewHolder) convertView.getTag(R.string.app_name);
        }

        final HomeBaseModel model = listD.get(position);

        // An empty page link image falls back to the background image, but type 3 always takes the
        // page link image, even when it is empty.
        String imgUrl = model.getPageLinkImage();
        if (TextUtils.isEmpty(imgUrl))
            imgUrl = model.getBackgroundImageURL();
        if (mType == 3) {
            imgUrl = model.getPageLinkImage();
        }
        final String url = model.getLinkURL();

        // The link is stored as a string ("null" when absent) together with the position; the
        // click handler parses the position back from its string form.
        holder.imageView.setTag(R.string.product_id, "" + url);
        holder.imageView.setTag(R.string.product_tag, position);
        if (!round)
            UtilsGlide.loadViewHeight(activity, imgUrl, holder.imageView);
        else
            UtilsGlide.loadRound(activity, imgUrl, holder.imageView, ratus);

        final String finalImgUrl = imgUrl;
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 3) {
                    TouchImageFragment tif = new TouchImageFragment();
                    Bundle sd = new Bundle();
                    // The viewer receives every URL and opens at the tapped page.
                    sd.putStringArrayList("urls", listString);
                    sd.putInt("position", Integer.valueOf(v.getTag(R.string.product_tag).toString()));
                    tif.setArguments(sd);
                    activity.changeFragment(tif);
                } else {
                    String title = model.getTitle();
                    // Other types open the model's link in a web view, passing the title and the
                    // resolved image URL.
                    activity.changeWebView(title, url, 0, finalImgUrl);
                }
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
    }
}
