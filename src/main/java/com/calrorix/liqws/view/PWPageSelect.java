/*
 * Shows a bottom popup listing page numbers 1 to pages so the user can jump to a page. Each
 * showPopAwindow call rebuilds the shared listData, builds the ListView and PageNumAdapter on
 * first use, and hands the list to the adapter again. Choosing the row at position p reports page
 * p + 1 to OnSuccess and closes the popup. Tapping view_top only closes it.
 */
package com.calrorix.liqws.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.PageNumAdapter;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

public class PWPageSelect extends LinearLayout implements View.OnClickListener, LQConstants {

    private MainActivity mActivity;
    private PopupWindow window;
    private View parent;

    private View view_top ;
    private ListView listview ;
    private PageNumAdapter adapter ;
    private OnSuccess oSuccess ;
    /**
     * The same list instance is refilled on every show and shared with the adapter.
     */
    private final List<String> listData = new ArrayList<>() ;



    public PWPageSelect(MainActivity mActivity, View v) {
        super(mActivity);
        this.mActivity = mActivity ;
        this.parent = v ;
    }


    @Override
    public void onClick(View v) {
        // A true result from AntiShake.check means the tap is ignored.
        if (AntiShake.check(v)) {
            return;
        }
        if (v == view_top) {
            setDismiss();
        }
    }

    public void showPopAwindow(int pages) {
        // Turns a page count into labels, for example 3 becomes "1", "2", "3". A count of zero or
        // less leaves the list empty.
        listData.clear();
        for (int i = 0; i < pages; i++) {
            listData.add(String.valueOf(i+1));
        }
        if (window == null) {
            View view = View.inflate(mActivity, R.layout.pw_page_select, null);
            view.setOnClickListener(this);


            // Only the first call creates the adapter and the ListView wiring. It receives the
            // listData instance that is filled above.
            adapter = new PageNumAdapter(mActivity,listData);
            listview = view.findViewById(R.id.listview);

            listview.setAdapter(adapter);
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Converts the zero-based row to a one-based page, so row 0 reports page 1.
                    // oSuccess is not null-checked, so setSuccessClick must be called first.
                    oSuccess.onClick(position +1);
                    window.dismiss();
                }
            });
            view_top = view.findViewById(R.id.view_top);
            view_top.setOnClickListener(this);

            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // Hands the refilled list to the adapter on every show, including the first.
        adapter.setData(listData);
        adapter.notifyDataSetChanged();

        window.setAnimationStyle(R.style.popwin_anim_style);
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mActivity,R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Opens at the bottom of the parent view's window with no offset.
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void setSuccessClick(OnSuccess onSuccess) {
        oSuccess = onSuccess;
    }
    /**
     * window is null until the first showPopAwindow call, so this call is then a no-op.
     */
    public void setDismiss() {
        if (window != null) {
            window.dismiss();
        }
    }
    public interface OnSuccess {
        void onClick(int position);

    }
}
