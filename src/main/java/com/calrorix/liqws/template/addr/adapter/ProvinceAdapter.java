/*
 * Lists provinces and highlights one of them by setting the view's selected state on the row at
 * selectedPosition. The highlight follows the index, not the item, so loading a new list through
 * setDataList moves it back to the first row.
 */
package com.calrorix.liqws.template.addr.adapter;

import android.content.Context;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.bean.addr.BeanProvince;

import java.util.List;

/** 省份列表：选中的一行高亮 */
public class ProvinceAdapter extends CommonAdapter<BeanProvince.Data> {
    /**
     * Index of the highlighted row; it starts at 0, so the first province is highlighted by
     * default.
     */
    private int selectedPosition;

    public ProvinceAdapter(Context context, List<BeanProvince.Data> datas) {
        super(context, R.layout.item_template_province, datas);
    }

    public List<BeanProvince.Data> getDataList() {
        return getData();
    }

    public void setDataList(List<BeanProvince.Data> list) {
        selectedPosition = 0;
        setData(list);
    }

    /**
     * Refreshes every row, because both the old and the new highlighted rows must change.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, BeanProvince.Data item, int position) {
        holder.setText(R.id.tv_province_name, item.provinceName);
        holder.getView(R.id.tv_province_name).setSelected(position == selectedPosition);
    }
}
