/*
 * Base for list adapters whose cells show an activity image and, when the layout has a name view,
 * the activity name. Subclasses say which item fields give the image, name and link. A click
 * reports the one-based position when a report code is set, then opens the link through openLink.
 * The coupon grid and the popup advert also call openLink.
 */
package com.calrorix.liqws.template.shopping.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.dranerel.commonbusinesslib.link.ActLinkParser;
import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.dranerel.lib.report.manager.ReportManager;
import com.dranerel.lib.report.util.ReportUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页楼层里的活动图（竖排横幅、横滑专题）：每项一张活动图（sdv_banner），布局里有 tv_banner_name 时写上活动名；
 * 点开活动链接（读不出的链接当网页打开）。
 */
public abstract class BannerItemAdapter<T> extends CommonAdapter<T> {

    /** 楼层的埋点位置；有时点击按 pprd + 第几项上报 */
    private final String pprd;

    public BannerItemAdapter(Context context, int layoutId, List<T> datas, String pprd) {
        super(context, layoutId, datas);
        this.pprd = pprd;
    }

    protected abstract String imageOf(T item);

    protected abstract String nameOf(T item);

    protected abstract String linkOf(T item);

    @Override
    protected void convert(ViewHolder holder, final T item, final int position) {
        ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.sdv_banner), imageOf(item));
        // The null check lets layouts without a name view share this adapter.
        TextView name = holder.getView(R.id.tv_banner_name);
        if (name != null) {
            name.setText(nameOf(item));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(pprd)) {
                    // For example, position 0 is reported as the formatted code followed by 1.
                    ReportManager.getInstance().reportClick(ReportUtil.formatPprd(pprd) + (position + 1), "", "", "", "", UserPrefs.getUserId());
                }
                openLink(v.getContext(), nameOf(item), linkOf(item));
            }
        });
    }

    /** 活动链接：读得出的按链接打开，读不出的当网页打开 */
    public static void openLink(Context context, String title, String link) {
        // A non-empty link the parser cannot read opens as a web page titled with the activity
        // name. An empty or null link, and any link the parser accepts, go to the navigator's
        // openLink.
        if (ActLinkParser.parse(link) == null && !TextUtils.isEmpty(link)) {
            ActLinkNavigator.openWebPage(context, title, link);
        } else {
            ActLinkNavigator.openLink(context, link);
        }
    }
}
