/*
 * Binds each saved delivery address to a list row showing receiver name, phone, a one-line address
 * and a default marker, with three row actions. Setting the default and deleting are passed to the
 * host through AddressAdapterListener as the address id, so the host does the actual work. Editing
 * opens AddressUpdateActivity directly with the whole item and, when one was given, the
 * addressFrom tag. The click handlers read the listener field at click time, so it may be set
 * after the adapter is built.
 */
package com.calrorix.liqws.template.addr.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.template.addr.activity.AddressUpdateActivity;
import com.calrorix.liqws.template.bean.addr.BeanAllAddrResponse;

import java.util.List;

/** 收货地址列表的一行：收货人、电话、地址，设为默认、编辑与删除 */
public class AddressAdapter extends CommonAdapter<BeanAllAddrResponse.AddrInfo> {

    /**
     * Callbacks for the row actions the host must carry out; both receive the row's addressId.
     */
    public interface AddressAdapterListener {
        void onDelete(String addressId);

        void onSetDefault(String addressId);
    }

    /**
     * Passed on to the edit screen as the ADDRESS_FROM extra; the short constructor leaves it
     * null, and then the extra is not added.
     */
    private final String addressFrom;
    private AddressAdapterListener listener;

    public AddressAdapter(Context context, int layoutId, List<BeanAllAddrResponse.AddrInfo> datas) {
        this(context, layoutId, datas, null);
    }

    public AddressAdapter(Context context, int layoutId, List<BeanAllAddrResponse.AddrInfo> datas, String addressFrom) {
        super(context, layoutId, datas);
        this.addressFrom = addressFrom;
    }

    public void setListener(AddressAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final BeanAllAddrResponse.AddrInfo item, int position) {
        holder.setText(R.id.tv_name, item.receiverName);
        holder.setText(R.id.tv_phone, item.receiverPhone);
        holder.setText(R.id.tv_address, join(item.receiveProvince, item.receiveCity, item.receiveDistrict,
                item.markAddress, item.receiverAddress));
        // An isdefault of "1" marks the default address; any other value, including null, shows
        // the marker unselected.
        holder.getView(R.id.tv_default).setSelected("1".equals(item.isdefault));
        holder.getView(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the marker on a row that is already the default does nothing, so
                // onSetDefault only fires for a real change.
                if (listener != null && !"1".equals(item.isdefault)) {
                    listener.onSetDefault(item.addressId);
                }
            }
        });
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDelete(item.addressId);
                }
            }
        });
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddressUpdateActivity.class);
                // The whole item goes in as an extra, which requires AddrInfo to be Serializable
                // or Parcelable.
                intent.putExtra("addrInfo", item);
                if (addressFrom != null) {
                    intent.putExtra("ADDRESS_FROM", addressFrom);
                }
                context.startActivity(intent);
            }
        });
    }

    /**
     * Concatenates the non-null parts with no separator. For example, "Zhejiang", null, "Xihu"
     * gives "ZhejiangXihu", and all-null input gives an empty result.
     */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
