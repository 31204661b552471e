/*
 * Shows channel images in a RecyclerView, one per HomeBaseModel. Each cell loads its image from a
 * fixed image host prefix joined to the model's image path. Tapping a cell opens the product list
 * at the model's link URL. The model is stored as a view tag during binding, so the single
 * listener set up per holder reads whichever item is currently bound to that recycled view. All
 * cells share one LayoutParams instance computed in the constructor.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.HomeBaseModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;

import java.util.List;

public class ChannelQualityAdapter extends RecyclerView.Adapter<ChannelQualityAdapter.ViewHolder1> implements LQConstants {
    private List<HomeBaseModel> listD;
    private LayoutInflater inflater;
    private MainActivity mActivity;
    private RelativeLayout.LayoutParams rl;

    public ChannelQualityAdapter(MainActivity mActivity, List<HomeBaseModel> listD) {
        this.listD = listD;
        this.mActivity = mActivity;
        inflater = LayoutInflater.from(mActivity);
        // Usable width is the screen width less 25dp. Each cell takes half of it, and its height
        // is (width/34)*10 using integer division. For example, a usable width of 1055px gives
        // cells 527px wide and 310px high (1055/34 = 31, times 10).
        int deviceW = Utils.deviceWidth - UtilsDensity.dip2px(25);
        rl = new RelativeLayout.LayoutParams(deviceW / 2, (deviceW / 34) * 10);
    }

    /**
     * Only swaps the list reference, so the caller has to notify the adapter for the change to
     * show.
     */
    public void setData(List<HomeBaseModel> listD) {
        this.listD = listD;
    }

    @NonNull
    @Override
    public ChannelQualityAdapter.ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v1 = inflater.inflate(R.layout.adapter_channel_quality, parent, false);
        return new ViewHolder1(v1);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelQualityAdapter.ViewHolder1 holder1, int position) {
        HomeBaseModel model = listD.get(position);
        UtilsGlide.load(mActivity, "http://images.shop.example/" + model.getPageLinkImage(), holder1.iv_icon);
        // Keying the model under R.string.product_id lets the holder's click listener find this
        // position's model after the holder has been rebound.
        holder1.iv_icon.setTag(R.string.product_id, model);
    }

    @Override
    public int getItemCount() {
        return (listD == null) ? 0 : listD.size();
    }

    class ViewHolder1 extends RecyclerView.ViewHolder {
        ImageView iv_icon;

        ViewHolder1(View base) {
            super(base);
            iv_icon = base.findViewById(R.id.iv_icon);
            // Every holder receives the same LayoutParams object, so all icons have one size.
            iv_icon.setLayoutParams(rl);
            iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeBaseModel model = (HomeBaseModel) v.getTag(R.string.product_id);
                    Utils.jumpToProductList(mActivity, model.getPageLinkURL(), "", 0, 0);
                }
            });
        }
    }
}
