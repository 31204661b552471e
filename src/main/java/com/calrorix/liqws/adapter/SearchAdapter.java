/*
 * Lists keyword suggestions as single text rows. mType, fixed at construction, picks the
 * item_search_vertical layout with ViewHolder2 when it is 1; any other value uses item_search with
 * ViewHolder1. Both holders show the keyword and, on click, pass the text currently displayed to
 * OnClickInterface. setData only swaps the list reference, so the caller must notify the adapter.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.KeywordModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<KeywordModel> listD;
    private final LayoutInflater inflater;
    private final int mType;

    private OnClickInterface oci;

    public SearchAdapter(MainActivity mainActivity, List<KeywordModel> listD, int type) {
        this.listD = listD;
        inflater = LayoutInflater.from(mainActivity);
        this.mType = type;
    }

    public void setOnClickInterface(OnClickInterface oci) {
        this.oci = oci;
    }

    public void setData(List<KeywordModel> listD) {
        this.listD = listD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is ignored and every row in one adapter
        // gets the same holder class.
        if (mType == 0) {
            View view = inflater.inflate(R.layout.item_search, parent, false);
            return new ViewHolder1(view);
        } else if (mType == 1) {
            View view = inflater.inflate(R.layout.item_search_vertical, parent, false);
            return new ViewHolder2(view);
        } else {
            View view = inflater.inflate(R.layout.item_search, parent, false);
            return new ViewHolder1(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, chosen by mType in onCreateViewHolder, decides which branch binds
        // it.
        if (holder instanceof ViewHolder1) {
            ViewHolder1 viewHolder1 = (ViewHolder1) holder;
            KeywordModel key = listD.get(position);
            // A null keyword shows as the emptyStringIfNull result rather than failing.
            viewHolder1.tv_content.setText(KUtils.emptyStringIfNull(key.getKeyword()));
        } else if (holder instanceof ViewHolder2) {
            ViewHolder2 viewHolder2 = (ViewHolder2) holder;
            viewHolder2.tv_content.setText(KUtils.emptyStringIfNull(listD.get(position).getKeyword()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return listD == null ? 0 : listD.size();
    }

    /**
     * Behaves like ViewHolder1 and differs only in the layout it is inflated from.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_content;

        ViewHolder2(View itemView) {
            super(itemView);
            this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (AntiShake.check(v)) return;
            if (v == tv_content) {
                if (oci != null) {
                    // The text sent is what the row displays, so a null keyword reaches the
                    // listener as the emptyStringIfNull result.
                    oci.OnClick(tv_content.getText().toString());
                }
            }
        }
    }

    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_content;

        ViewHolder1(View itemView) {
            super(itemView);
            this.tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (AntiShake.check(v)) return;
            if (v == tv_content) {
                if (oci != null) {
                    oci.OnClick(tv_content.getText().toString());
                }
            }
        }
    }

    /**
     * Receives the keyword text of the tapped row; clicks that AntiShake.check rejects, or made
     * while no listener is set, are dropped.
     */
    public interface OnClickInterface {
        void OnClick(String str);
    }
}
