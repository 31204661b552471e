package com.calrorix.liqws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

/**
 * Backs an AdapterView with a list of strings, showing each one in an inflated text item. Recycled
 * views keep their TextView in a ViewHolder tag, so findViewById runs only when a new view is
 * inflated.
 */
public class PageNumAdapter extends BaseAdapter
{
    private List<String> mItems;
    private final LayoutInflater inflater;

    public interface ItemClick
    {
        void onClick(int index);
    }

    public PageNumAdapter(Context context, List<String> items)
    {
        this.mItems = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only replaces the list; notifyDataSetChanged must be called for the view to redraw.
     */
    public void setData(List<String> items)
    {
        this.mItems = items;
    }

    @Override
    public int getCount()
    {
        return mItems.size();
    }

    @Override
    public String getItem(int i)
    {
        return mItems.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The item ID is just the position, so IDs are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        String data = mItems.get(i);
        // A null view means there is nothing to recycle, so a new view is inflated and its holder
        // is stored as the tag. Otherwise the holder is read back from that tag.
        if (view == null)
        {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_page_num, null);
            holder.tv_num = view.findViewById(R.id.tv_num);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        // A null entry is shown as an empty string.
        holder.tv_num.setText(KUtils.emptyStringIfNull(data));
        return view;
    }

    public static class ViewHolder
    {
        TextView tv_num;
    }
}
