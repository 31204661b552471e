/*
 * Shows a two-column picker. The day column is filled from the OrderDataBean list passed in the
 * arguments, and the time column shows the value list of the chosen day. dayIndex ties the columns
 * together: it records which day the time column is showing, so a tap on a time reports the right
 * day key. The first day is selected up front when any exist.
 */
package com.calrorix.liqws.template.my.view;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;
import com.calrorix.liqws.template.bean.orderdetails.OrderDataBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选配送（提货）时间：左列为可选的日子（今天、明天或日期），右列为所选日子的时段；
 * 点一个时段把日子与时段交给 OnDateSelectedListener 并关闭。
 */
public class SelectDateDialog extends BaseDialogFragment {

    public interface OnDateSelectedListener {
        void onDateSelected(String date, String time);
    }

    /**
     * Dates travel through the fragment arguments so they survive the system recreating the
     * fragment.
     */
    private static final String KEY_DATES = "dates";
    private OnDateSelectedListener listener;
    private List<OrderDataBean> dates;
    /**
     * Index into dates of the day whose times are on screen. It starts at 0 and changes only in
     * showTimes.
     */
    private int dayIndex;

    public static SelectDateDialog newInstance(ArrayList<OrderDataBean> dates) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(KEY_DATES, dates);
        SelectDateDialog dialog = new SelectDateDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_select_date;
    }

    @Override
    protected void initViews(View rootView) {
        // A missing bundle or list becomes an empty list, so the loop, the click handlers and the
        // check below never meet null.
        dates = getArguments() == null ? null : getArguments().<OrderDataBean>getParcelableArrayList(KEY_DATES);
        if (dates == null) {
            dates = new ArrayList<>();
        }
        List<String> days = new ArrayList<>();
        for (OrderDataBean date : dates) {
            days.add(date.getKey());
        }
        ListView dayList = (ListView) rootView.findViewById(R.id.lv_date);
        final ListView timeList = (ListView) rootView.findViewById(R.id.lv_time);
        // Single-choice mode keeps the tapped day visibly checked.
        dayList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        dayList.setAdapter(new ArrayAdapter<>(rootView.getContext(), android.R.layout.simple_list_item_single_choice, days));
        dayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTimes(timeList, position);
            }
        });
        timeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The day key comes from dayIndex, not from the day list's checked item. After
                    // tapping the second day and then its 10:00 entry, the listener gets the
                    // second day's key and "10:00".
                    listener.onDateSelected(dates.get(dayIndex).getKey(), (String) parent.getItemAtPosition(position));
                }
                dismiss();
            }
        });
        rootView.findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With an empty date list nothing is checked and the time column gets no adapter, so it
        // stays blank.
        if (!dates.isEmpty()) {
            dayList.setItemChecked(0, true);
            showTimes(timeList, 0);
        }
    }

    private void showTimes(ListView timeList, int position) {
        dayIndex = position;
        // Reads the chosen day's value list. A null list is shown as an empty list instead of
        // failing.
        List<String> times = dates.get(position).getValue();
        timeList.setAdapter(new ArrayAdapter<>(timeList.getContext(), android.R.layout.simple_list_item_1,
                times == null ? new ArrayList<String>() : times));
    }
}
