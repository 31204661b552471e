/*
 * Shows a pinyin-sorted city list in a RecyclerView, with a letter header on the first row of each
 * group and a click callback for each city. Group letters come from PinyinComparator.letterOf. A
 * row shows its header only when its letter differs from the row above, so the list must already
 * be sorted with that comparator for each letter to appear once. getPositionForSection lets an
 * index bar jump to the first row of a letter.
 */
package com.calrorix.liqws.template.addr.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.widget.PinyinComparator;
import com.calrorix.liqws.template.bean.addr.BeanCityItem;

import java.util.ArrayList;
import java.util.List;

/** 城市列表：按拼音首字母分组，每组第一行显示字母；点一行回调该城市 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(BeanCityItem beanCityItem);
    }

    private final Context context;
    private List<BeanCityItem> cities;
    private OnItemClickListener listener;

    public CityAdapter(Context context, List<BeanCityItem> cities) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount and getPositionForSection never see
        // null.
        this.cities = cities == null ? new ArrayList<BeanCityItem>() : cities;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and rebinds every row; pass it already sorted, because headers
     * depend on the order of neighbouring rows.
     */
    public void updateList(List<BeanCityItem> list) {
        cities = list == null ? new ArrayList<BeanCityItem>() : list;
        notifyDataSetChanged();
    }

    /** 首字母为 section 的第一个城市的位置，没有时 -1 */
    public int getPositionForSection(int section) {
        // section is a character code such as 'B' (66), compared with the first character of each
        // row's group letter. This is a linear scan, so the first match in list order wins.
        for (int i = 0; i < cities.size(); i++) {
            if (PinyinComparator.letterOf(cities.get(i)).charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_template_city, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final BeanCityItem city = cities.get(position);
        String letter = PinyinComparator.letterOf(city);
        // Example: rows with letters A, A, B get headers on rows 0 and 2 only.
        boolean first = position == 0 || !letter.equals(PinyinComparator.letterOf(cities.get(position - 1)));
        // GONE rather than INVISIBLE, so rows without a header reserve no space for it.
        holder.letter.setVisibility(first ? View.VISIBLE : View.GONE);
        holder.letter.setText(letter);
        holder.name.setText(city.getCityName());
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(city);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView letter;
        final TextView name;

        Holder(View itemView) {
            super(itemView);
            letter = (TextView) itemView.findViewById(R.id.tv_letter);
            name = (TextView) itemView.findViewById(R.id.tv_city_name);
        }
    }
}
