/*
 * Renders each PropertyInfoModel group as a title above a FlexboxLayout of chips, one chip per
 * SpecificationModel. Each chip is styled by its state: 1 is selected, 2 is out of stock and shown
 * gray with a "缺货" prefix, and any other value is normal. Tapping a chip clears the other selected
 * chips in its group and toggles the tapped one. The tap also copies that chip's ID and name onto
 * the group and keeps listCheck in step. It then redraws every row with notifyDataSetChanged.
 * getData returns the same list that taps change, so callers read the selection from it.
 */
package com.calrorix.liqws.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.model.PropertyInfoModel;
import com.calrorix.liqws.model.SpecificationModel;
import com.calrorix.liqws.popupwindow.WarnPopupWindow;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格选择
 */
public class SpecificationsAdapter extends RecyclerView.Adapter<SpecificationsAdapter.ViewHolder1> {

    /**
     * 5dp converted to pixels once and used as the left and right padding of every chip.
     */
    private final int padding;

    private List<PropertyInfoModel> listD; //数据源

    final private LayoutInflater inflater;

    /**
     * Text colours: B for normal chips, W for selected chips, E for out-of-stock chips.
     */
    private final int mColorB,mColorW,mColorE;

    public SpecificationsAdapter(MainActivity mActivity, List<PropertyInfoModel> data) {
        this.mActivity = mActivity;
        this.listD = data;
        inflater = LayoutInflater.from(mActivity);
        new WarnPopupWindow(mActivity).setContent("确定移除商品吗?");
        mColorB = ContextCompat.getColor(mActivity, R.color.black_1);
        mColorW = ContextCompat.getColor(mActivity, R.color.red_check);
        mColorE = ContextCompat.getColor(mActivity, R.color.gray_card);
        this.padding = UtilsDensity.dip2px(5);
    }

    public  List<PropertyInfoModel> getData() {
        return listD;
    }

    public void setData(List<PropertyInfoModel> data) {
        this.listD = data;
    }


    final private MainActivity mActivity;


    @Override
    public SpecificationsAdapter.ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_specification, parent, false);
        return new SpecificationsAdapter.ViewHolder1(view);
    }

    /**
     * Groups that currently hold a selected chip. Entries are found by property type ID when
     * updating and taken out with List.remove when a chip is deselected.
     */
    final private List<PropertyInfoModel> listCheck = new ArrayList<>();

    @Override
    public void onBindViewHolder(SpecificationsAdapter.ViewHolder1 holder, int position) {
        PropertyInfoModel app = listD.get(position);

        holder.tv_title.setText(KUtils.emptyStringIfNull(app.getPropertyTypeName()));
        // Holders are recycled, so the old chips are cleared before re-adding, or each bind would
        // append another full set.
        holder.flexbox_layout.removeAllViews();

        List<SpecificationModel> list = app.getListSpec();
        for (int i = 0; i < list.size(); i++) {
            SpecificationModel item = list.get(i);
            // Only the group and chip indexes are captured, so the click listener looks the models
            // up in listD at tap time.
            getTextView(holder.flexbox_layout, KUtils.emptyStringIfNull(item.getPropertyTypeDetailName()), position, i,item.getState());
        }
    }

    @Override
    public int getItemCount() {
        if (listD == null)
            return 0;
        return listD.size();
    }

    private void getTextView(final FlexboxLayout flexbox_layout, final String text, final int groupPosition,final int childPosition,int check) {
        // A new chip view is inflated on every bind. None are reused.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.include_search_hot, null);
        final TextView tv = view.findViewById(R.id.tv_content);
        tv.setEnabled(true);

        if (check == 1) {
            tv.setBackgroundResource(R.drawable.flexbox_bg_detail_check);
            tv.setTextColor(mColorW);
        } else if (check == 2) {
            tv.setBackgroundResource(R.drawable.ripple_flexbox);
            tv.setTextColor(mColorE);
        } else {
            tv.setBackgroundResource(R.drawable.ripple_flexbox);
            tv.setTextColor(mColorB);
        }
        // Only the horizontal padding is density-scaled. The vertical value of 3 is raw pixels.
        tv.setPadding(padding, 3, padding, 3);
        tv.setOnClickListener(v -> {
            if (AntiShake.check(v)) {
                return;
            }

            // Only other chips in state 1 are reset to 0, and out-of-stock chips keep state 2, so
            // at most one chip per group stays selected.
            for (int i = 0; i < listD.get(groupPosition).getListSpec().size(); i++) {
                if (i!=childPosition){
                    if (listD.get(groupPosition).getListSpec().get(i).getState() == 1) {
                        listD.get(groupPosition).getListSpec().get(i).setState(0);
                    }
                }
            }
            boolean isSave =false;
            // This runs before the toggle, so a matching entry, compared with ==, gets the tapped
            // chip's ID and name even when the tap is a deselect.
            for (int i = 0; i < listCheck.size(); i++) {
                if (listCheck.get(i).getPropertyTypeID() == listD.get(groupPosition).getPropertyTypeID()){
                    listCheck.get(i).setCombinationID(KUtils.emptyStringIfNull(listD.get(groupPosition).getListSpec().get(childPosition).getID()));
                    listCheck.get(i).setPropertyTypeDetailName(listD.get(groupPosition).getListSpec().get(childPosition).getPropertyTypeDetailName());
                    isSave=true;
                }
            }
            // Toggles the tapped spec: 0 becomes 1, 2 stays 2, and any other state becomes 0. The
            // group then copies that spec's ID and name.
            int specState = listD.get(groupPosition).getListSpec().get(childPosition).getState();
            listD.get(groupPosition).getListSpec().get(childPosition).setState(specState == 2 ? 2 : (specState == 0 ? 1 : 0));
            listD.get(groupPosition).setID(listD.get(groupPosition).getListSpec().get(childPosition).getID());
            listD.get(groupPosition).setPropertyTypeDetailName(listD.get(groupPosition).getListSpec().get(childPosition).getPropertyTypeDetailName());

            // The group is added only when no entry was updated above and the tapped chip is not
            // out of stock. For example, a first tap on a state-0 chip gives state 1, adds the
            // group and sets the group's state to 1. A second tap gives state 0, removes the group
            // and resets its state to 0. A tap on a state-2 chip adds nothing and leaves the
            // group's state as it was, but the group's ID and name were still replaced above.
            if (!isSave&&listD.get(groupPosition).getListSpec().get(childPosition).getState()!=2){
                listCheck.add(listD.get(groupPosition));
            }
            if (listD.get(groupPosition).getListSpec().get(childPosition).getState() == 0){
                listCheck.remove(listD.get(groupPosition));
                listD.get(groupPosition).setState(0);
            }else if (listD.get(groupPosition).getListSpec().get(childPosition).getState() == 1){
                listD.get(groupPosition).setState(1);
            }

            // The whole list is redrawn because the chip styles are rebuilt from the model states
            // in onBindViewHolder.
            notifyDataSetChanged();
        });
        tv.setText(check==2?"缺货"+text:text);
        flexbox_layout.addView(view);
    }

    static class ViewHolder1 extends RecyclerView.ViewHolder {
        private final FlexboxLayout flexbox_layout; //规格
        TextView tv_title;

        ViewHolder1(View itemView) {
            super(itemView);
            flexbox_layout = itemView.findViewById(R.id.flexbox_layout); //规格
            tv_title = itemView.findViewById(R.id.tv_title);

        }

    }

}
