/*
 * Shows search keywords as tappable labels and hands the tapped keyword to the OnClickInterface.
 * The mType given to the constructor, not the view type, picks the layout: 1 uses the vertical
 * item layout with PictureHolder, and any other value uses the plain item layout with ViewHolder1.
 * Both holders bind and handle clicks the same way, using the text they display.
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
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class SearchAdatper extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LQConstants {

    private List<KeywordModel> listD;
    private LayoutInflater inflater;
    private int mType = 0;
    private MainActivity mActivity;
    private OnClickInterface oci;

    public SearchAdatper(MainActivity activity, List<KeywordModel> listdata, int type) {
        mActivity = activity;
        listD = listdata;
        inflater = LayoutInflater.from(mActivity);
        mType = type;

    }

    public void setOnClickInterface(OnClickInterface oci) {
        this.oci = oci;
    }

    /**
     * Swaps the reference only; callers must notify the adapter for it to redraw.
     */
    public void setData(List<KeywordModel> listdata) {
        listD = listdata;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // getItemViewType is not overridden, so viewType is always 0 and mType decides the layout
        // here.
        if (mType == 0) {
            view = inflater.inflate(R.layout.item_search, parent, false);
            return new ViewHolder1(view);
        } else if (mType == 1) {
            view = inflater.inflate(R.layout.item_search_vertical, parent, false);
            return new PictureHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_search, parent, false);
            return new ViewHolder1(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the holder class created above; both show the keyword, and string
        // concatenation turns a null keyword into the text null.
        if (holder instanceof ViewHolder1) {
            ViewHolder1 vh1 = (ViewHolder1) holder;
            vh1.tv_content.setText("" + listD.get(position).getKeyword());
        } else if (holder instanceof PictureHolder) {
            PictureHolder vh1 = (PictureHolder) holder;
            vh1.tv_content.setText("" + listD.get(position).getKeyword());
        }
    }

    @Override
    public int getItemCount() {
        return listD == null ? 0 : listD.size();
    }


    class ViewHolder1 extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_content;

        ViewHolder1(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v == tv_content) {
                if (oci != null) {
                    // Sends the label's text rather than the model, so the keyword arrives exactly
                    // as it is displayed.
                    oci.OnClick(tv_content.getText().toString());
                }
            }
        }
    }

    class PictureHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView tv_content;

        PictureHolder(View view) {
            super(view);
            tv_content = (TextView) view.findViewById(R.id.tv_content);
            tv_content.setOnClickListener(this);
        }

        /**
         * Handles clicks the same way as ViewHolder1.
         */
        @Override
        public void onClick(View v) {
            if (v == tv_content) {
                if (oci != null) {
                    oci.OnClick(tv_content.getText().toString());
                }
            }
        }
    }


    public interface OnClickInterface {
        public void OnClick(String keyword);
    }
}
