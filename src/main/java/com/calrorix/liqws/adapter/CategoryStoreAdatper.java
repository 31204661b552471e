/*
 * Backs the three store lists with plain TextViews built in code, so no layout file is inflated.
 * type is fixed per adapter and only changes the gravity and whether rows can be chosen. For type
 * 2, the adapter keeps the chosen position itself and recolours the rows on each bind.
 */
package com.calrorix.liqws.adapter;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.ArrayList;
import java.util.List;

/**
 * The store centre's lists on the category page: type 0 the hot stores (grid cells), type 1 all
 * stores (rows), type 2 the floors to choose from in the floor popup (cells, one chosen at a time).
 * Each item shows its name.
 */
public class CategoryStoreAdatper extends RecyclerView.Adapter<CategoryStoreAdatper.Holder> {
    private final MainActivity mActivity;
    private final int type;
    private List<AccountModel> listData = new ArrayList<>();
    /**
     * The chosen row for type 2; -1 means no row is chosen.
     */
    private int checked = -1;

    public CategoryStoreAdatper(MainActivity activity, List<AccountModel> listData, int type) {
        this.mActivity = activity;
        this.type = type;
        setData(listData);
    }

    public void setData(List<AccountModel> listData) {
        // A null list becomes an empty one. setData does not notify, so a call after construction
        // shows once the adapter is next refreshed.
        this.listData = listData == null ? new ArrayList<>() : listData;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(mActivity);
        int p = UtilsDensity.dip2px(10f);
        tv.setPadding(p, p, p, p);
        tv.setGravity(type == 1 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        tv.setTextColor(mActivity.getResources().getColor(R.color.black));
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.tv.setText(listData.get(position).getMemberName());
        if (type == 2) {
            holder.tv.setTextColor(mActivity.getResources().getColor(position == checked ? R.color.brand_primary : R.color.black));
            holder.tv.setOnClickListener(v -> {
                // The position is read at click time. Tapping position 3 while 1 is chosen sets
                // checked to 3, and notifyDataSetChanged rebinds every row, so row 1 turns black
                // and row 3 takes brand_primary. Tapping the chosen row again keeps it chosen.
                checked = holder.getBindingAdapterPosition();
                notifyDataSetChanged();
            });
        }
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tv;

        Holder(TextView tv) {
            super(tv);
            this.tv = tv;
        }
    }
}
