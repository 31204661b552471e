/*
 * Renders the coupons of a service-page floor as a grid, each cell showing the fee and a
 * description. A click reports the one-based position when a report code is set, then opens the
 * coupon's link. The floor given to setData supplies a fallback link for coupons without their
 * own, and setList replaces the cells and redraws.
 */
package com.calrorix.liqws.template.service.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.service.ServiceMainBodyBean;
import com.calrorix.liqws.template.bean.service.ServiceMainInfoBean;
import com.calrorix.liqws.template.shopping.view.adapter.BannerItemAdapter;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.lib.report.manager.ReportManager;
import com.dranerel.lib.report.util.ReportUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务页优惠券楼层的网格：每张券的面额和说明，点一张打开它的活动链接（有 pprd 时按 pprd + 第几张上报）。
 */
public class CouponGridAdapter extends BaseAdapter {

    private final Context context;
    private final String pprd;
    /**
     * Optional; while it is null there is no fallback link.
     */
    private ServiceMainBodyBean data;
    private List<ServiceMainInfoBean> list = new ArrayList<>();

    public CouponGridAdapter(Context context, String pprd) {
        this.context = context;
        this.pprd = pprd;
    }

    public void setData(ServiceMainBodyBean data) {
        this.data = data;
    }

    public void setList(List<ServiceMainInfoBean> list) {
        // A null list becomes an empty one, so getCount returns zero instead of failing.
        this.list = list == null ? new ArrayList<ServiceMainInfoBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ServiceMainInfoBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is. Both texts and the click listener are overwritten
        // below, so nothing from its previous item remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.module_item_coupon_grid, parent, false);
        // The description shown below takes dec, or desc when dec is empty.
        final ServiceMainInfoBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_coupon_fee)).setText(item.couponFee);
        ((TextView) view.findViewById(R.id.tv_coupon_desc)).setText(TextUtils.isEmpty(item.dec) ? item.desc : item.dec);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(pprd)) {
                    // Positions are reported one-based: the third cell appends 3 to the formatted
                    // report code.
                    ReportManager.getInstance().reportClick(ReportUtil.formatPprd(pprd) + (position + 1), "", "", "", "", UserPrefs.getUserId());
                }
                // An empty item link falls back to the floor's link when a floor is set. Otherwise
                // the item's own, possibly empty, link is opened.
                String link = TextUtils.isEmpty(item.getActLink()) && data != null ? data.getLink() : item.getActLink();
                BannerItemAdapter.openLink(context, item.getActivityName(), link);
            }
        });
        return view;
    }
}
