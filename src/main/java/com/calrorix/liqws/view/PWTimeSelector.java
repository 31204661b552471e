/*
 * Shows a bottom popup with two lists: delivery days on the left and that day's time slots on the
 * right, and returns the user's choice. showPopWindow checks the input, builds the popup on first
 * use, fills listDate from the days and listTimeAll from the first day's slots, and preselects the
 * first entry of each. A tap on a day reloads the slots through showSlots. A tap on a slot changes
 * time. The date and time fields are shared by these listeners and by OK, which looks up the
 * matching tags, sends them to OnSuccess and closes the popup.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.model.DateModel;
import com.calrorix.liqws.model.DeliveryTimeModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择配送时间
 * <p>
 * 1.调用方法：showPopWindow
 * <p>
 * 2.设置回调，获取选择结果：setSuccessClick
 */
public class PWTimeSelector extends LinearLayout implements View.OnClickListener, LQConstants {
    private final View parent;
    private final LayoutInflater inflater;
    private PopupWindow window;
    private TextView tv_cancel, tv_ok;
    private OnSuccess oSuccess;
    private ListView lv_left;
    private ListView lv_right;
    private MyAdapter adapterLeft;
    private MyAdapter adapterRight;
    /**
     * One DateModel per day, rebuilt on each show: the day text goes in date and the day value in
     * tag.
     */
    private final List<DateModel> listDate = new ArrayList<>();
    /**
     * Holds references to the chosen day's slot models taken from the caller's DeliveryTimeModel
     * lists, so setCheck here also changes those models.
     */
    private final List<DateModel> listTimeAll = new ArrayList<>();
    private View view_top;
    /**
     * Display text of the current day and slot. On OK it is compared with getDate of each entry to
     * find the tags.
     */
    private String date = "", time = "";// 选中的日期、时间
    /**
     * 点击回调
     */
    public interface OnSuccess {
        void onClick(String date, String time, String timeTagDate, String timeTagTime);
    }

    public PWTimeSelector(Context context, View parent) {
        super(context);
        this.parent = parent;
        // Used by MyAdapter.getView to inflate rows.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        if (v == tv_ok) {
            if (null != oSuccess) {
                String timeTagDate = "";// 外送时间标志
                String timeTagTime = "";// 外送时间标志
                // Finds the tag of the day whose text equals date. If several days match, the last
                // one wins. Check flags are cleared along the way.
                for (int i = 0; i < listDate.size(); i++) {
                    final DateModel listTime = listDate.get(i);
                    if (listTime.getDate().equals(date)) {
                        timeTagDate = listTime.getTag();
                    }
                    listTime.setCheck(false);
                }
                // Clears the slot check flags on the shared models, so the next show of the same
                // data does not start with stale highlights.
                for (int i = 0; i < listTimeAll.size(); i++) {
                    final DateModel listTime = listTimeAll.get(i);
                    if (listTime.getDate().equals(time)) {
                        timeTagTime = listTime.getTag();
                    }
                    listTime.setCheck(false);
                }
                // Only the text after the first '-' of the slot tag is sent, so "a-b" becomes "b".
                // A tag without '-' gives indexOf -1, so substring(0) sends the whole tag. Tags
                // default to "" when nothing matches.
                oSuccess.onClick(KUtils.emptyStringIfNull(date), KUtils.emptyStringIfNull(time), timeTagDate, timeTagTime.substring(timeTagTime.indexOf("-") + 1));
            }
            // The popup closes even when no callback is registered.
            window.dismiss();
        } else if (v == tv_cancel) {
            window.dismiss();
        } else if (v == view_top) {
            window.dismiss();
        }

    }

    public void showPopWindow(List<DeliveryTimeModel> listTime) {
        // Stops here for a null or empty list, so listTime.get(0) below always has a first day.
        if (listTime == null || listTime.isEmpty()) {
            ToastCustom.showToast("当前订单暂不支持选择配送时间！");
            return;
        }
        showPopAwindow(listTime);
    }

    private void showPopAwindow(final List<DeliveryTimeModel> listTime) {
        // Cleared first so repeated shows do not add the days again.
        listDate.clear();
        initView();
        for (int i = 0; i < listTime.size(); i++) {
            final DateModel date = new DateModel();
            final DeliveryTimeModel listModel = listTime.get(i);
            date.setDate(KUtils.emptyStringIfNull(listModel.getDayStr()));
            date.setCheck(false);
            date.setTag(KUtils.emptyStringIfNull(listModel.getDay()));
            // The first day starts selected, and its text becomes the initial date.
            if (i == 0) {
                date.setCheck(true);
                this.date = date.getDate();
            }
            listDate.add(date);
        }

        // The starting slots are those of the first day.
        showSlots(listTime.get(0).getListTime());

        // The adapters hold the shared lists themselves, not copies, so notifyDataSetChanged shows
        // later changes to them.
        adapterLeft.setData(listDate);
        adapterRight.setData(listTimeAll);
        adapterRight.notifyDataSetChanged();
        adapterLeft.notifyDataSetChanged();

        // Replaced on every show, so it uses this call's listTime. Positions match because
        // listDate was built in the same order as listTime.
        lv_left.setOnItemClickListener((parent, view, position, id1) -> {
            date = listDate.get(position).getDate();
            for (int i = 0; i < listDate.size(); i++) {
                listDate.get(i).setCheck(false);
            }
            listDate.get(position).setCheck(true);

            // Switching days resets time to the first slot of the new day, or to "" if that day
            // has none.
            showSlots(listTime.get(position).getListTime());

            adapterLeft.setData(listDate);
            adapterRight.setData(listTimeAll);
            adapterLeft.notifyDataSetChanged();
            adapterRight.notifyDataSetChanged();
        });
        lv_right.setOnItemClickListener((parent, view, position, id) -> {
            // adapterRight's data is listTimeAll, so this reads the slot the user tapped.
            time = adapterRight.getData().get(position).getDate();
            for (int i = 0; i < adapterRight.getData().size(); i++) {
                adapterRight.getData().get(i).setCheck(false);
            }
            adapterRight.getData().get(position).setCheck(true);
            adapterRight.notifyDataSetChanged();

        });
        viewShow();
    }

    /**
     * Replaces the right column's slots with the given day's. The old slots are unchecked first,
     * and the first new slot starts checked. An empty slot list leaves time empty.
     */
    private void showSlots(List<DateModel> slots) {
        // Unchecking before clearing matters because the models belong to the caller's lists.
        // Without it, a slot picked earlier would still show red when the user returns to that
        // day.
        for (int i = 0; i < listTimeAll.size(); i++) {
            listTimeAll.get(i).setCheck(false);
        }
        listTimeAll.clear();
        listTimeAll.addAll(slots);

        time = "";
        if (listTimeAll.size() > 0) {
            listTimeAll.get(0).setCheck(true);
            time = listTimeAll.get(0).getDate();
        }
    }

    public void setDismiss() {
        if (window != null)
            window.dismiss();
    }

    // 首次使用时创建弹窗视图
    private void initView() {
        // Runs only once; later shows reuse the adapters, lists and window, and only rebind data
        // and listeners.
        if (window == null) {
            adapterLeft = new MyAdapter();
            adapterRight = new MyAdapter();
            @SuppressLint("InflateParams") final View view = View.inflate(getContext(), R.layout.o2o_pw_time_selector,
                    null);
            view.setOnClickListener(this);
            tv_ok = (TextView) view.findViewById(R.id.tv_ok);
            tv_ok.setOnClickListener(this);
            tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            view_top = view.findViewById(R.id.view_top);
            view_top.setOnClickListener(this);
            lv_left = (ListView) view.findViewById(R.id.lv_left);
            lv_left.setAdapter(adapterLeft);
            lv_right = (ListView) view.findViewById(R.id.lv_right);
            lv_right.setAdapter(adapterRight);
            tv_cancel.setOnClickListener(this);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Window settings are applied again on every show before anchoring to the bottom of parent.
     */
    private void viewShow() {
        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.showAtLocation(this.parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Stores the list passed to setData by reference, so getData returns the same list that the
     * selector changes.
     */
    private class MyAdapter extends BaseAdapter {
        private List<DateModel> listData = new ArrayList<>();

        @Override
        public int getCount() {
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData == null ? null : listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        List<DateModel> getData() {
            return listData;
        }

        void setData(List<DateModel> listData) {
            this.listData = listData;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final DateModel data = listData.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_time_selector, null);
                holder = new ViewHolder(convertView);
                // The holder is stored under the R.string.product_tag key and the row's model
                // under product_id, so the two tags do not overwrite each other.
                convertView.setTag(R.string.product_tag, holder);
            } else {
                holder = (ViewHolder) convertView.getTag(R.string.product_tag);
            }
            holder.tv_content.setText(KUtils.emptyStringIfNull(data.getDate()));
            convertView.setTag(R.string.product_id, data);
            // A checked entry is drawn red and the others black. This is the only selection marker
            // in the lists.
            holder.tv_content.setTextColor(KUtils.getResColor(data.isCheck() ? R.color.red : R.color.black));
            return convertView;
        }

    }

    private static class ViewHolder {
        TextView tv_content;

        ViewHolder(View view) {
            // Caches the row's tv_title so recycled rows avoid another findViewById.
            tv_content = (TextView) view.findViewById(R.id.tv_title);
        }
    }

}
