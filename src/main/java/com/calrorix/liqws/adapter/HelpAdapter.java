/*
 * Lists help topics, one title per row, in a BaseAdapter. Tapping a title opens its URL in
 * MainActivity's web view, with the title as the caption. Rows reuse convertView through a
 * ViewHolder kept as the row's tag. The current MessageModel is kept as the title's tag, so the
 * one listener made per row follows whatever item the row shows.
 */
package com.calrorix.liqws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.MessageModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.List;

public class HelpAdapter extends BaseAdapter implements LQConstants {
    private List<MessageModel> mItems;
    private Context mContext;
    private LayoutInflater inflater;
    private DeleteClick deleteClick;
    private MainActivity mActivity;

    public HelpAdapter(Context context, List<MessageModel> items) {
        this.mItems = items;
        this.mContext = context;
        // The context must be a MainActivity; any other Context makes this cast throw
        // ClassCastException.
        mActivity = (MainActivity) mContext;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setData(List<MessageModel> items) {
        this.mItems = items;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since size() is called on it directly.
        return mItems.size();
    }

    @Override
    public MessageModel getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id names a slot rather than a particular message.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        final MessageModel cm = mItems.get(position);
        // Only newly inflated rows build a holder and attach the listener. Recycled rows get their
        // holder back from the row tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_help, null);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // the row may be recycled, so read the item bound last
                    MessageModel item = (MessageModel) v.getTag();
                    mActivity.changeWebView(item.getTitle(), item.getUrl(), 0, "");
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Re-tagging on every call is what keeps a recycled row's click pointed at this position's
        // item.
        holder.tv_title.setTag(cm);
        holder.tv_title.setText("" + cm.getTitle());
        return convertView;
    }

    public class ViewHolder {
        TextView tv_title;
    }

    public interface DeleteClick {
        void onClick(int position);
    }

}
