/*
 * Feeds AddressModel rows to a ListView. getView recycles convert views and, on every bind, sets
 * the title, the detail and the click listener again from the row's model. A tap goes to the
 * ItemClick callback, with the model's LatLngModel turned into a map LatLng.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.AddressModel;
import com.calrorix.liqws.model.LatLngModel;
import com.calrorix.liqws.utils.KUtils;

import java.util.List;

/**
 * The older ListView form of the address search list (the Baidu map address screens): one row per
 * address with its name and detail; a tap reports the row's id, name, detail and position.
 */
public class AddressSearchAdatper extends BaseAdapter {
    private List<AddressModel> listD;
    private final LayoutInflater inflater;
    private ItemClick itemClick;

    public AddressSearchAdatper(MainActivity activity, List<AddressModel> list) {
        listD = list;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Only swaps the list reference; the shown rows change once the adapter is next notified or
     * redrawn.
     */
    public void setData(List<AddressModel> list) {
        listD = list;
    }

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the ListView never reaches getItem for it.
        return listD == null ? 0 : listD.size();
    }

    @Override
    public AddressModel getItem(int position) {
        return listD.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tencent_map_address, parent, false);
        }
        final AddressModel model = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(KUtils.emptyStringIfNull(model.getAddress()));
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(KUtils.emptyStringIfNull(model.getAddressDetail()));
        // A new listener is set on every bind, so a recycled view reports the row it now shows,
        // not the row it was first built for.
        convertView.setOnClickListener(v -> {
            // The callback is read at tap time, so it can be set after the rows exist.
            if (itemClick == null) return;
            // A missing LatLngModel is passed on as a null LatLng.
            LatLngModel point = model.getLatLng();
            itemClick.onClick(model.getID(), model.getAddress(), model.getAddressDetail(),
                    point == null ? null : new LatLng(point.getLatitude(), point.getLongitude()));
        });
        return convertView;
    }

    public interface ItemClick {
        void onClick(String id, String address, String addressDetail, LatLng latLng);
    }
}
