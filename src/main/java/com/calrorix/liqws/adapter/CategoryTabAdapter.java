/*
 * Shows category names as selectable tabs in a RecyclerView, keeping the selection in each
 * CategoryModel's checked flag. setItemBg selects by index from outside and rebinds the whole
 * list. A tap instead restyles views directly through listViewHolder, the holders recorded the
 * first time each is bound. resetTv maps selected or not to red text with the indicator
 * background, or to default colours. The listener set through setOnItemClick learns the tapped id,
 * position and model.
 */
package com.calrorix.liqws.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.CategoryModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabAdapter extends RecyclerView.Adapter<CategoryTabAdapter.ViewHolder> implements LQConstants {
    private Activity mActivity;
    private List<CategoryModel> listD = new ArrayList<>();
    private LayoutInflater inflater;
    private OnItemClick oc;
    private int colorCheck;
    private int colorDefault;
    private Drawable draCheck;
    private Drawable draDefault;

    public CategoryTabAdapter(Activity mActivity, List<CategoryModel> listD) {
        this.mActivity = mActivity;
        this.listD = listD;
        inflater = LayoutInflater.from(mActivity);

        draCheck = this.mActivity.getResources().getDrawable(R.drawable.tab_indicator);
        draDefault = this.mActivity.getResources().getDrawable(R.drawable.tab_indicator_normal);
        colorCheck = this.mActivity.getResources().getColor(R.color.red);
        colorDefault = this.mActivity.getResources().getColor(R.color.black_1);
    }

    public void setData(List<CategoryModel> listD) {
        this.listD = listD;
    }

    public void setOnItemClick(OnItemClick oc) {
        this.oc = oc;
    }

    /**
     * With three items, setItemBg(1) unchecks all and checks item 1; an index of -1 or 3 leaves
     * every item unchecked. The full rebind then restyles every visible row.
     */
    public void setItemBg(int index) {
        for (int i = 0; i < listD.size(); i++) {
            listD.get(i).setChecked(false);
        }

        if (listD.size() > index) {
            if (index >= 0)
                listD.get(index).setChecked(true);
        }

        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_category_tab, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        final CategoryModel model = listD.get(position);

        viewHolder.tv_title.setText("" + model.getClassName());
        viewHolder.tv_title.setTag("" + model.getID());

        viewHolder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the styling on every recorded holder, including holders now showing other
                // positions, before the tapped one is marked.
                for (int i = 0; i < listViewHolder.size(); i++) {
                    resetTv(false, listViewHolder.get(i));
                }

                for (int i = 0; i < listD.size(); i++) {
                    listD.get(i).setChecked(false);
                }

                // The listener runs while every model is still unchecked; the tapped model is
                // checked only afterwards.
                if (oc != null) oc.onItemClick("" + model.getID(), position, model);

                listD.get(position).setChecked(true);
                resetTv(true, viewHolder);
            }
        });

        // Restyles from the model's flag on every bind, since a recycled holder may still carry an
        // earlier item's style.
        resetTv(model.isChecked(), viewHolder);

        // The product_tag tag marks a holder as already recorded, so each holder enters
        // listViewHolder once; the stored position is the one from its first bind.
        if (viewHolder.tv_title.getTag(R.string.product_tag) == null || TextUtils.isEmpty(viewHolder.tv_title.getTag(R.string.product_tag).toString())) {
            viewHolder.tv_title.setTag(R.string.product_tag, "" + position);
            listViewHolder.add(viewHolder);
        }
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        LinearLayout ll_content;

        ViewHolder(View view) {
            super(view);

            tv_title = view.findViewById(R.id.tv_title);
            ll_content = view.findViewById(R.id.ll_content);
        }
    }

    private void resetTv(boolean b, ViewHolder vh) {
        if (b) {
            vh.tv_title.setTextColor(colorCheck);
            vh.tv_title.setBackground(draCheck);
        } else {
            vh.tv_title.setTextColor(colorDefault);
            vh.tv_title.setBackground(draDefault);
        }
    }

    /**
     * Grows with each newly bound holder and is not cleared anywhere in this class.
     */
    private List<ViewHolder> listViewHolder = new ArrayList<>();

    public interface OnItemClick {
        void onItemClick(String id, int position, CategoryModel model);
    }
}
