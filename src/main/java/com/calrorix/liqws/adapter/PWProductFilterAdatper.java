/*
 * Shows a list of filter groups, each row holding a header and a nested three-column grid of that
 * group's child options, driven by its own PWProductFilterChildAdatper. The mType passed in picks
 * the row style: 1 shows the brand name as a selectable chip, and 0 shows the class name as a
 * header that folds the grid open or shut. Each holder builds one child adapter and adds it to
 * listAdapter, so resetData can clear the selections in every grid at once. A pick inside any
 * child grid is stored in classID and passed on to the OnClickInterface set by the caller.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.model.FilterModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

public class PWProductFilterAdatper extends RecyclerView.Adapter<PWProductFilterAdatper.ViewHolderProperty> implements LQConstants {

    /**
     * Replaced, not copied, by setData; callers must notify the adapter afterwards for the new
     * rows to show.
     */
    private List<FilterModel> listData = new ArrayList<>();
    /**
     * Shared empty list that each child adapter starts on and falls back to when a group has no
     * children.
     */
    private List<FilterChildModel> listFCM = new ArrayList<>();
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private String classID = "";
    private String brandID = "";
    /**
     * Gains one entry per holder created and none are removed, so it covers every child adapter
     * that resetData has to clear.
     */
    private List<PWProductFilterChildAdatper> listAdapter = new ArrayList<>();
    private int mType = 0;
    private OnClickInterface oci;

    private Drawable arrowDown;
    private Drawable arrowUp;
    private PWProductFilterAdatper mAdapter;

    public PWProductFilterAdatper(MainActivity activity, List<FilterModel> listdata, int type) {
        mActivity = activity;
        mType = type;
        listData = listdata;
        inflater = LayoutInflater.from(mActivity);

        arrowDown = mActivity.getResources().getDrawable(R.drawable.ag7);
        arrowUp = mActivity.getResources().getDrawable(R.drawable.ag6);
        mAdapter = this;

    }

    public void setOnClickInterface(OnClickInterface oci) {
        this.oci = oci;
    }

    public void setData(List<FilterModel> listdata) {
        listData = listdata;
    }

    public List<FilterModel> getData() {
        return listData;
    }

    /**
     * Clears the stored IDs and the selections in every child grid; the group chips' own select
     * flags are left as they are.
     */
    public void resetData() {
        classID = "";
        brandID = "";
        for (PWProductFilterChildAdatper pcpa : listAdapter
                ) {
            pcpa.resetData();
        }
    }

    @Override
    public ViewHolderProperty onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_filter_child, parent, false);
        return new ViewHolderProperty(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderProperty holder, int position) {
        FilterModel pdm = listData.get(position);

        // A null or empty child list puts the holder's child adapter back on the shared empty
        // listFCM.
        if (pdm.getDetailList() != null && pdm.getDetailList().size() > 0) {
            holder.adatper.setData(pdm.getDetailList());
        } else {
            holder.adatper.setData(listFCM);
        }
        holder.adatper.notifyDataSetChanged();
        // Type 1 rows act as brand chips and type 0 rows as collapsible class headers; any other
        // value leaves both views as the layout or a previous bind left them.
        if (mType == 1) {
            holder.tv_content.setText(pdm.getBrandName());
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_title.setVisibility(View.GONE);
        } else if (mType == 0) {
            holder.tv_content.setVisibility(View.GONE);
            holder.tv_title.setVisibility(View.VISIBLE);
            holder.tv_title.setText(pdm.getClassName());
        }
        // The position and ID are stored as tags so the holder's shared click listener can find
        // the row without keeping a model reference.
        holder.tv_content.setTag(R.string.product_id, position);
        holder.tv_content.setTag(R.string.product_tag, pdm.getID());
        initBg(holder.tv_content, pdm.isSelect());
    }

    @Override
    public int getItemCount() {
        return listData == null ? 0 : listData.size();
    }

    class ViewHolderProperty extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_title, tv_content;
        RecyclerView recycler_view;
        int position;
        GridLayoutManager lMProperty;

        PWProductFilterChildAdatper adatper;

        ViewHolderProperty(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            // Three columns per grid row, so seven children fill rows of 3, 3 and 1.
            lMProperty = new GridLayoutManager(mActivity, 3, LinearLayoutManager.VERTICAL, false);
            recycler_view.setLayoutManager(lMProperty);

            adatper = new PWProductFilterChildAdatper(mActivity, listFCM, mType);
            listAdapter.add(adatper);
            // Each child pick overwrites classID, so only the latest choice across all groups is
            // kept before it is forwarded.
            adatper.setOnClickInterface(new PWProductFilterChildAdatper.OnClickInterface() {
                @Override
                public void OnClick(String ID) {
                    classID = ID;
                    if (oci != null) {
                        oci.OnClick(classID);
                    }
                }
            });
            recycler_view.setAdapter(adatper);

            tv_title.setOnClickListener(this);
            tv_content.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (v == tv_content) {
                // Reads the position stored at bind time, toggles that group's select flag and
                // redraws only that row, where initBg recolors it.
                position = Integer.valueOf(tv_content.getTag(R.string.product_id).toString());
                listData.get(position).setSelect(!listData.get(position).isSelect());
                mAdapter.notifyItemChanged(position);

            } else if (v == tv_title) {
                // Flips the grid between shown and gone, then picks the end arrow from the new
                // state: up when open, down when folded.
                recycler_view.setVisibility(recycler_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, recycler_view.getVisibility() == View.VISIBLE ? arrowUp : arrowDown, null);
            }
        }
    }

    /**
     * Distinct view types stop RecyclerView from reusing holders across groups of different type,
     * even though every type inflates the same layout.
     */
    @Override
    public int getItemViewType(int position) {
        return listData.get(position).getType();
    }

    /**
     * Selected rows get the red frame and red text; unselected rows get the gray frame and black
     * text.
     */
    private void initBg(final TextView tv, boolean isSelect) {
        if (isSelect) {
            tv.setBackgroundResource(R.drawable.bg_frame_red_center_white_50);
            tv.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else {
            tv.setBackgroundResource(R.drawable.bg_frame_gray_center_gray_searchview_50);
            tv.setTextColor(mActivity.getResources().getColor(R.color.black));
        }
    }


    public interface OnClickInterface {
        public void OnClick(String BID);
    }
}
