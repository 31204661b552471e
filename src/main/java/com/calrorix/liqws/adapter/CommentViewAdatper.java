/*
 * Shows a product's comments in a RecyclerView: one row per comment and, after them, a single
 * footer row. Each comment row shows the author, a date, a star rating kept within 1 to 5, tag
 * chips, and a nested four-column grid of images; tapping an image opens a full-screen image
 * fragment through the activity. The footer can show a count of folded comments. Tapping it calls
 * the OnCheckChange listener, so the host can load those comments and then update the state
 * through setMType and setData.
 */
package com.calrorix.liqws.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.database.DBManager;
import com.calrorix.liqws.fragment.TouchImageFragment;
import com.calrorix.liqws.model.CommentModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.view.FooterLoading;
import com.calrorix.liqws.view.rating.AndRatingBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses view type 0 for comment rows; any other value selects the footer.
 */
public class CommentViewAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private List<CommentModel> listD;
    private DBManager db;
    private int dp5;
    private int dp2;
    /**
     * Footer mode, paired with nums: the fold line appears only when this is 1 and nums is
     * positive.
     */
    private int mType = 0;
    private int nums;
    /**
     * Stored for the host to read back through getRefresh; nothing in this adapter reads it.
     */
    private boolean refresh=false;
    private OnCheckChange oCChange;
    /**
     * Replaces the whole list and redraws every row, including the footer.
     */
    public void setData(List<CommentModel> list) {
        this.listD = list;
        notifyDataSetChanged();
    }

    /**
     * Only stores the values without notifying, so the footer shows them after the next bind, for
     * example after setData.
     */
    public void setMType(int mType, int nums,boolean refresh) {
        this.nums = nums;
        this.mType = mType;
        this.refresh=refresh;
    }
    public int getMType(){
        return mType;
    }
    public boolean getRefresh(){
        return refresh;
    }
    public void setOncheckChange(OnCheckChange oCChange){
        this.oCChange=oCChange;
    }

    public CommentViewAdatper(MainActivity mActivity, List<CommentModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);
        db = DBManager.getInstance(mActivity);
        // Converts the padding used for tag chips to pixels once, instead of on every bind.
        dp5 = UtilsDensity.dip2px(5);
        dp2 = UtilsDensity.dip2px(2);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_comment_view, parent, false);
            return new ViewHolder1(view);
        } else {
            View view = inflater.inflate(R.layout.item_footer_loading, parent, false);
            return new HolderDefault(view);
        }
    }

    /**
     * Footer holder: the text and padding set here stay fixed, while onBindViewHolder toggles only
     * the fold line and the content background.
     */
    public class HolderDefault extends RecyclerView.ViewHolder {
        FooterLoading fl;

        public HolderDefault(View itemView) {
            super(itemView);
            fl = (FooterLoading) itemView.findViewById(R.id.footer);
            fl.getTextView().setText("没有更多了");
            fl.getTextView().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            fl.getRLLoad().setBackgroundResource(R.color.liqunwangshang_searchview_bg);
            fl.getRLLoad().setBackgroundResource(R.color.liqunwangshang_searchview_bg);
            fl.getRLLoad().setPadding(0, 30, 0, 30);
            // Forwards taps on the fold line to the host. The tap is ignored if no listener has
            // been set.
            fl.getLoadMoreComment().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(oCChange!=null){
                        oCChange.onCheckChange();
                    }
                }
            });

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holders are reused, so every view below is reset on each bind rather than only set once.
        if (holder instanceof ViewHolder1) {
            ViewHolder1 holder1 = (ViewHolder1) holder;
            CommentModel model = listD.get(position);
            holder1.tv_content.setText(model.getTxtContent());
            holder1.tv_name.setText("来自" + model.getMemberMobile() + "用户");
            // Keeps only the first 10 characters of the time string; shorter values are shown
            // unchanged.
            if (model.getCreateTime().length() > 10) {
                holder1.tv_time.setText(model.getCreateTime().substring(0, 10));
            } else {
                holder1.tv_time.setText(model.getCreateTime());
            }
            // Clamps the rating into 1 to 5 and writes it back into the model; for example, 0.3
            // becomes 1.0 and 7 becomes 5.0.
            if (model.getStarNum() > 5) {
                model.setStarNum(5.0f);
            } else if (model.getStarNum() < 1) {
                model.setStarNum(1.0f);
            }
            holder1.rating_bar_product.setRating(model.getStarNum());
            holder1.adatper.setData(model.getListImg());
            // Hides the image grid when a comment has no images, so an empty grid takes up no
            // space.
            if (model.getListImg().size() == 0) {
                holder1.recycler_view.setVisibility(View.GONE);
            } else {
                holder1.recycler_view.setVisibility(View.VISIBLE);
            }
            // Clears the chips left over from the previously bound comment before adding this
            // comment's tags.
            holder1.flexbox_layout_maidian.removeAllViews();
            for (String str : model.getTagName()) {
                holder1.flexbox_layout_maidian.addView(createView(str));
            }

        } else if (holder instanceof HolderDefault) {
            HolderDefault hd = (HolderDefault) holder;
            // With mType 1 and nums 3, the fold line is shown with a count of 3 on a white
            // background; otherwise it is hidden.
            if (mType == 1 && nums > 0) {
                hd.fl.getLoadMoreComment().setVisibility(View.VISIBLE);
                hd.fl.getLoadMoreComment().setText("已折叠" + nums + "条帮助不大的评价~");
                hd.fl.getRLContent().setBackgroundResource(R.color.white);
            } else {
                hd.fl.getLoadMoreComment().setVisibility(View.GONE);
                hd.fl.getRLContent().setBackgroundResource(R.color.liqunwangshang_searchview_bg);
            }
            hd.fl.getLoadMore().setVisibility(View.GONE);
        }
    }

    /***
     * 创建评价标签的自定义View
     */
    private View createView(String str) {
        // The chip is inflated without a parent; the caller adds it to the FlexboxLayout.
        View view1 = LayoutInflater.from(mActivity).inflate(R.layout.include_spec, null);
        TextView tv_content = (TextView) view1.findViewById(R.id.tv_content);
        tv_content.setBackground(mActivity.getResources().getDrawable(R.drawable.bg_frame_yellow_center_white_10));
        tv_content.setPadding(dp5, dp2, dp5, dp2);
        tv_content.setTextColor(mActivity.getResources().getColor(R.color.yellow_maidian));
        tv_content.setText(str + "");
        return view1;
    }

    @Override
    public int getItemCount() {
        // An empty or null list gives 0 items, so no footer is shown; otherwise the count is size
        // + 1, for example 4 comments give 5 rows.
        if (listD == null || listD.size() == 0) {
            return 0;
        }
        return listD.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The one position past the last comment is the footer; for 4 comments, position 4.
        if (position == listD.size() && listD.size() > 0) {
            return 10086;
        }
        return 0;
    }

    /**
     * Comment row holder. Each holder owns its own image adapter and grid, and the image list is
     * swapped on each bind.
     */
    class ViewHolder1 extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_time;
        TextView tv_content;
        AndRatingBar rating_bar_product;
        RecyclerView recycler_view;
        ImageCommentAdatper adatper;
        GridLayoutManager layoutManager;
        FlexboxLayout flexbox_layout_maidian;

        ViewHolder1(View view) {
            super(view);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            rating_bar_product = (AndRatingBar) view.findViewById(R.id.rating_bar_product);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            flexbox_layout_maidian = (FlexboxLayout) view.findViewById(R.id.flexbox_layout_maidian);
            // Starts with an empty list; onBindViewHolder supplies each comment's images.
            adatper = new ImageCommentAdatper(mActivity, new ArrayList<String>(), 0);
            adatper.setOnCheckChange(new ImageCommentAdatper.OnCheckChange() {
                @Override
                public void onCheck(int position, int i, int length, List<String> list, String url) {
                        TouchImageFragment f=new TouchImageFragment();
                        Bundle bundle=new Bundle();
                        // The cast requires the image adapter to pass an ArrayList. The tapped
                        // index i becomes the start position in the viewer.
                        bundle.putStringArrayList("urls", (ArrayList<String>) list);
                        bundle.putInt("position",i);
                        f.setArguments(bundle);
                        mActivity.changeFragment(f);
                }
            });
            recycler_view.setAdapter(adatper);
            // Four images per row, laid out vertically.
            layoutManager = new GridLayoutManager(mActivity, 4, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(layoutManager);
        }
    }

    /**
     * Callback fired when the footer's fold line is tapped.
     */
    public interface OnCheckChange{
        void onCheckChange();
    }
}
