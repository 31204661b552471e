/*
 * Shows each TabModel's name on a button in a RecyclerView and tags the button with its adapter
 * position under R.string.product_id. A drawable is loaded once in the constructor and kept in a
 * field.
 */
package com.calrorix.liqws.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.TabModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class HomeTabAdatper extends RecyclerView.Adapter<HomeTabAdatper.ViewHolder1> implements LQConstants {
    private List<TabModel> listD;
    private MainActivity mActivity;
    private LayoutInflater inflater;
    private Drawable drawable;

    public HomeTabAdatper(MainActivity activity, List<TabModel> listD) {
        this.mActivity = activity;
        this.listD = listD;
        inflater = LayoutInflater.from(this.mActivity);
        // Loaded once when the adapter is built, through the Resources lookup that takes no theme.
        drawable = this.mActivity.getResources().getDrawable(R.drawable.module_my_capital);
    }

    /**
     * Only replaces the list reference; the caller must notify the adapter.
     */
    public void setData(List<TabModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = inflater.inflate(R.layout.tab_teim_view, parent, false);
        return new ViewHolder1(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
        TabModel model = listD.get(position);
        holder.btn_ok.setText(model.getName());
        // The tag holds the position at bind time, so it no longer matches the item if items are
        // inserted or removed without a rebind.
        holder.btn_ok.setTag(R.string.product_id, position);
    }

    @Override
    public int getItemCount() {
        return (listD == null) ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {
        Button btn_ok;
        ViewHolder1(View base) {
            super(base);
            btn_ok = base.findViewById(R.id.btn_ok);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
