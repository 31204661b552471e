/*
 * Lays out the child options of one filter group as tappable text chips and tracks which ones are
 * selected. In most modes a tap toggles the option's select flag and redraws that cell. In mode 4
 * a tap instead forwards the option's ID to the OnClickInterface and leaves the selection
 * unchanged. Mode 4 also gets tighter margins, a fixed 30dp height and a smaller-corner frame, set
 * once per holder and again on each bind through initBg.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.List;

public class PWProductFilterChildAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {


    private List<FilterChildModel> listD;
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private GridLayoutManager lMProperty;
    private int mType = 0;
    private PWProductFilterChildAdatper mAdapter;
    private OnClickInterface oci;

    /**
     * Layout params shared by every mode-4 holder: the text gets 5dp side margins and a 30dp
     * height, and its container gets 5dp above and below.
     */
    private LinearLayout.LayoutParams ll_tv, ll_ll;
    private int leftPadding, topPadding;

    public PWProductFilterChildAdatper(MainActivity activity, List<FilterChildModel> listdata, int type) {
        mActivity = activity;
        listD = listdata;
        inflater = LayoutInflater.from(mActivity);

        mType = type;
        lMProperty = new GridLayoutManager(mActivity, 2, LinearLayoutManager.VERTICAL, false);
        mAdapter = this;
        leftPadding = UtilsDensity.dip2px(5);
        topPadding = UtilsDensity.dip2px(3);
        ll_tv = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_tv.leftMargin = UtilsDensity.dip2px(5);
        ll_tv.rightMargin = UtilsDensity.dip2px(5);
        ll_tv.height = UtilsDensity.dip2px(30);

        ll_ll = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_ll.topMargin = UtilsDensity.dip2px(5);
        ll_ll.bottomMargin = UtilsDensity.dip2px(5);
    }

    public void setOnClickInterface(OnClickInterface oci) {
        this.oci = oci;
    }

    /**
     * Swaps the list reference only; the caller must call notifyDataSetChanged for the change to
     * show.
     */
    public void setData(List<FilterChildModel> listdata) {
        listD = listdata;
    }

    /**
     * Clears every option's select flag and redraws; listD must not be null here, unlike in
     * getItemCount, which treats null as empty.
     */
    public void resetData() {
        for (int i = 0; i < listD.size(); i++) {
            listD.get(i).setSelect(false);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pw_filter_category, parent, false);

        return new ViewHolder1(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterChildModel pcm = listD.get(position);

        ViewHolder1 vh1 = (ViewHolder1) holder;

        // Only modes 0 and 4 fill in the label and the ID tag; in other modes the cell keeps
        // whatever text it already had.
        if (mType == 0 || mType == 4) {
            vh1.tv_content.setText("" + pcm.getClassName());
            vh1.tv_content.setTag(R.string.product_tag, pcm.getID());
        }

        // The position tag lets the holder's listener find the model when the cell is clicked.
        vh1.tv_content.setTag(R.string.product_id, position);
        initBg(vh1.tv_content, listD.get(position).isSelect());

    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    /**
     * Every row uses the adapter's mode as its view type.
     */
    @Override
    public int getItemViewType(int position) {
        return mType;
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_content;
        int position;
        LinearLayout ll_content;

        ViewHolder1(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            tv_content.setOnClickListener(this);
            // Mode-4 styling is applied only here, when the holder is created, because a holder's
            // mode never changes.
            if (mType == 4) {
                tv_content.setTextColor(mActivity.getResources().getColor(R.color.register_gray));
                ll_content.setLayoutParams(ll_ll);
                tv_content.setLayoutParams(ll_tv);
            }
        }

        @Override
        public void onClick(View v) {
            if (v == tv_content) {
                // The ID tag read here is set at bind time in modes 0 and 4, which includes this
                // mode.
                if (mType == 4) {
                    if (oci != null) {
                        oci.OnClick(tv_content.getTag(R.string.product_tag).toString());
                    }
                } else {
                    // Toggles the model's flag and rebinds just this cell so initBg redraws it.
                    position = Integer.valueOf(tv_content.getTag(R.string.product_id).toString());
                    listD.get(position).setSelect(!listD.get(position).isSelect());
                    mAdapter.notifyItemChanged(position);
                }
            }
        }

    }

    /**
     * Mode 4 uses the smaller-corner frames and its own unselected text color; the other modes use
     * the rounded frames.
     */
    private void initBg(final TextView tv, boolean isSelect) {
        if (isSelect) {

            tv.setBackgroundResource(mType == 4 ? R.drawable.bg_frame_red_center_white_3 : R.drawable.bg_frame_red_center_white_50);
            tv.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else {
            tv.setBackgroundResource(mType == 4 ? R.drawable.bg_frame_gray_center_gray_searchview_3 : R.drawable.bg_frame_gray_center_gray_searchview_50);
            tv.setTextColor(mActivity.getResources().getColor(mType == 4 ? R.color.black_1 : R.color.black));
        }
        // Setting a background can replace a view's padding with the drawable's own, so the 5dp by
        // 3dp padding is set again after it on each call.
        tv.setPadding(leftPadding, topPadding, leftPadding, topPadding);
    }

    public interface OnClickInterface {
        public void OnClick(String tag);
    }
}
