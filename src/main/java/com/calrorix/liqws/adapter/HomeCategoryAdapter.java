/*
 * Renders home-page content entries as image cells whose layout, size and click action all depend
 * on an integer type fixed at construction. The constructor precomputes sizes from the device
 * width, and holders of a given type share the same LayoutParams object. Binding stores the bean
 * and position in view tags, and type 9 also sets the title text and its checked colour. Clicks
 * read those tags back: type 0 goes to main navigation, type 2 opens a goods list searched by the
 * title, type 9 reports the selection to ItemClick and marks it checked, and most other types open
 * a web view from the bean's link.
 */
package com.calrorix.liqws.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.fragment.GoodsListFragment;
import com.calrorix.liqws.glide.UtilsGlide;
import com.calrorix.liqws.model.JsPageContentDetailBean;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryAdapter extends RecyclerView.Adapter<HomeCategoryAdapter.ViewHolder1> {

    /**
     * Each of these is one object assigned to every image view of its type, so editing one
     * instance changes the size of all those cells.
     */
    private final RelativeLayout.LayoutParams rl;
    private final RelativeLayout.LayoutParams rl0;
    private final RelativeLayout.LayoutParams rl8;
    private final RelativeLayout.LayoutParams rl9;
    private final RelativeLayout.LayoutParams rl11;
    /**
     * Collects each image view once, guarded by the product_tag2 marker set in onBindViewHolder.
     */
    private final List<ImageView> listView = new ArrayList<>();
    private final MainActivity mActivity;
    /**
     * Never null after construction, because the constructor and setData both skip a null list.
     */
    private List<JsPageContentDetailBean> listD = new ArrayList<>();
    private final LayoutInflater inflater;
    private ItemClick itemClick;
    /**
     * Selects the item layout, the image size and the click action for every row; it is not
     * RecyclerView's viewType.
     */
    private final int type;

    public HomeCategoryAdapter(MainActivity mainActivity, List<JsPageContentDetailBean> listD, int i) {
        this.mActivity = mainActivity;
        if (listD != null) {
            this.listD = listD;
        }
        inflater = (LayoutInflater) mainActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        type = i;
        // With deviceWidth 1080, r8 is 1080 / 5 + 10 = 226 pixels wide.
        int r8 = (MyApplication.deviceWidth / 5 + 10);
        // Integer division runs first, so with width 1080 this gives 270 wide and 1080 / 28 = 38,
        // times 10, 380 high, not 385.
        rl = new RelativeLayout.LayoutParams(MyApplication.deviceWidth / 4, MyApplication.deviceWidth / 28 * 10);
        // With width 1080 this is 360 by 180.
        rl0 = new RelativeLayout.LayoutParams(MyApplication.deviceWidth / 3, MyApplication.deviceWidth / 6);

        // The WRAP_CONTENT height follows the loaded image.
        rl8 = new RelativeLayout.LayoutParams(r8, ViewGroup.LayoutParams.WRAP_CONTENT);
        rl8.topMargin = 0;
        rl8.setMargins(0, 0, 0, 0);

        // Square cells: at 3x density 110dp is 330px, so with width 1080 the side is (1080 - 330)
        // / 6 + 10 = 135.
        int r9 = ((MyApplication.deviceWidth - UtilsDensity.dip2px(110f)) / 6) + 10;
        rl9 = new RelativeLayout.LayoutParams(r9, r9);

        // With width 1080 this is 1080 / 11 = 98, times 2, 196 wide.
        rl11 = new RelativeLayout.LayoutParams(MyApplication.deviceWidth / 11 * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * A null or empty list is ignored, so the adapter keeps showing the old data; nothing is
     * notified here.
     */
    public void setData(List<JsPageContentDetailBean> listD) {
        if (listD != null && !listD.isEmpty()) {
            this.listD = listD;
        }
    }

    /**
     * Checks the row at index and clears the others (none when index is out of range), then rebinds.
     */
    public void setItemBg(int index) {
        for (int i = 0; i < listD.size(); i++) {
            listD.get(i).setChecked(i == index);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        // Types 3, 10 and any other value fall to the default layout; inflating with a null root
        // drops the layout root's own layout attributes.
        switch (type) {
            case 0:
            case 4:
                inflate = inflater.inflate(R.layout.adapter_home_category, null);
                break;
            case 1:
                inflate = inflater.inflate(R.layout.adapter_home_category1, null);
                break;
            case 2:
                inflate = inflater.inflate(R.layout.adapter_home_category2, null);
                break;
            case 8:
            case 11:
                inflate = inflater.inflate(R.layout.holder_item_scroll_horizontal, null);
                break;
            case 9:
                inflate = inflater.inflate(R.layout.holder_item_scroll_horizontal_category, null);
                break;
            case 5:
            case 6:
            case 7:
                inflate = inflater.inflate(R.layout.holder_item_uncertain_quantity, null);
                break;
            default:
                inflate = inflater.inflate(R.layout.adapter_channel_category1, null);
                break;
        }
        return new ViewHolder1(inflate);
    }

    @Override
    public void onBindViewHolder(ViewHolder1 holder, int position) {
        JsPageContentDetailBean jsPageContentDetailBean = listD.get(position);
        // The bean is stored on the image so the web-view click path can reach it without a
        // position lookup.
        holder.imageView.setTag(R.string.product_tag, jsPageContentDetailBean);

        holder.imageView.setTag(R.string.product_tag3, position);
        // Types 0, 2 and 7 load no image in this switch; type 9 loads the class image and every
        // other type loads the background image.
        switch (this.type) {
            case 0:
                holder.imageView.setTag(R.string.product_id, 1);
                break;
            case 2:
                // Stores the title as the search keyword that the type 2 click reads back.
                holder.imageView.setTag(R.string.product_id,
                        KUtils.emptyStringIfNull(jsPageContentDetailBean.getTitle()));
                break;
            case 7:
                break;
            case 9: {
                holder.tv_title.setText(KUtils.emptyStringIfNull(jsPageContentDetailBean.getClassName()));
                // The position is stored as a string and parsed back in itemClick9 to find the
                // selected row.
                holder.tv_title.setTag(R.string.product_tag, String.valueOf(position));
                UtilsGlide.load(jsPageContentDetailBean.getClassImageURL(), holder.imageView);
                // The colour follows the bean's checked flag, so a rebind after setItemBg or
                // itemClick9 repaints the selection.
                holder.tv_title.setTextColor(KUtils.getResColor(jsPageContentDetailBean.isChecked() ? R.color.colorPrimary : R.color.black));
                break;
            }
            default: {
                UtilsGlide.load(jsPageContentDetailBean.getBackgroundImageURL(), holder.imageView);
            }
        }

        // Recycled holders keep their tags, so the "true" marker makes sure each ImageView is
        // added to listView only the first time it is bound.
        if (holder.imageView.getTag(R.string.product_tag2) == null || KUtils.isNull(holder.imageView.getTag(R.string.product_tag2).toString())) {
            holder.imageView.setTag(R.string.product_tag2, "true");
            listView.add(holder.imageView);
        }
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView imageView;
        ViewGroup ll_content;
        TextView tv_title;

        public ViewHolder1(View itemView) {
            super(itemView);

            // Every item layout must have an iv_icon view, because it is dereferenced for every
            // type.
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.imageView.setOnClickListener(this);

            // Types not listed keep the size from their layout; types 5 and 6 only cap the width
            // at the device width.
            switch (type) {
                case 0:
                    imageView.setLayoutParams(rl0);
                    break;
                case 1:
                case 3:
                    imageView.setLayoutParams(rl);
                    break;
                case 8:
                    imageView.setLayoutParams(rl8);
                    break;
                case 11:
                    imageView.setLayoutParams(rl11);
                    break;
                case 9:
                    // Only type 9 holders look up tv_title and ll_content; for other types they
                    // stay null, so the else branch in onClick never matches.
                    tv_title = (TextView) itemView.findViewById(R.id.tv_title);
                    tv_title.setOnClickListener(this);
                    ll_content = (ViewGroup) itemView.findViewById(R.id.ll_content);
                    ll_content.setOnClickListener(this);

                    imageView.setLayoutParams(rl9);
                    break;
                case 5:
                case 6:
                    imageView.setMaxWidth(MyApplication.deviceWidth);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            if (v == imageView) {
                switch (type) {
                    case 0:
                        mActivity.navigationClick(0);
                        break;
                    case 2:
                        Bundle bundle = new Bundle();
                        GoodsListFragment fragment = new GoodsListFragment();
                        // The keyword comes from the product_id tag that onBindViewHolder sets to
                        // the title for type 2.
                        bundle.putString("keyword", imageView.getTag(R.string.product_id).toString());
                        fragment.setArguments(bundle);
                        mActivity.changeFragment(fragment);
                        break;
                    case 9:
                        itemClick9(tv_title, imageView);
                        break;
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 11:
                        // A missing or wrongly typed tag, or an exception from changeWebView, is
                        // logged instead of crashing the click; type 7 images fall to default and
                        // do nothing.
                        try {
                            JsPageContentDetailBean tag = (JsPageContentDetailBean) v.getTag(R.string.product_tag);
                            String backgroundImageURL = tag.getBackgroundImageURL();
                            mActivity.changeWebView(tag.getTitle(), tag.getLinkURL(),
                                    0, backgroundImageURL);
                        } catch (Exception e) {
                            KLog.eLog(e);
                        }

                        break;
                    default:
                        break;
                }
            } else {
                // For type 9 the title and the row container act the same as the image.
                if (v == ll_content || v == tv_title) {
                    itemClick9(tv_title, imageView);
                }
            }
        }
    }

    /**
     * Runs only when an ItemClick listener is set, so without one a type 9 tap changes no
     * selection. The position comes from the title's tag. If parsing or the callback throws, the
     * exception is logged and the checked flags stay as they were. The clicked title is then
     * painted primary, and notifyDataSetChanged rebinds so that every title's colour follows its
     * bean's checked flag.
     */
    private void itemClick9(TextView v, ImageView imageView) {
        if (itemClick != null) {
            try {
                int parseInt = Integer.parseInt(v.getTag(R.string.product_tag).toString());
                itemClick.itemClick(parseInt, (JsPageContentDetailBean) imageView.getTag(R.string.product_tag));
                for (int i = 0; i < listD.size(); i++) {
                    listD.get(i).setChecked(i == parseInt);
                }
            } catch (Exception e) {
                KLog.eLog(e);
            }
            int color = KUtils.getResColor(R.color.black);
            for (int i = 0; i < listView.size(); i++) {
                v.setTextColor(color);
            }
            v.setTextColor(KUtils.getResColor(R.color.colorPrimary));
            notifyDataSetChanged();
        }
    }

    /**
     * Receives the tapped row's position and its bean.
     */
    public interface ItemClick {
        void itemClick(int i, JsPageContentDetailBean bean);
    }
}
