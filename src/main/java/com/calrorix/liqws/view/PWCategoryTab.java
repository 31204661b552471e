/*
 * Shows a dropdown under a parent view with a three-column vertical grid of filter items. Picking
 * an item sends its filter string to the OnSuccess listener and then closes the popup; a click
 * handled by the popup's root view also closes it. Only the (MainActivity, View) constructor sets
 * mActivity, layoutManager and adapter, which showPopAwindow needs. The window is created on the
 * first show, and each show swaps in new data.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.PWProductFilterChildAdatper;
import com.calrorix.liqws.model.FilterChildModel;
import com.calrorix.liqws.model.FilterModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

public class PWCategoryTab extends LinearLayout implements View.OnClickListener, LQConstants {
    private final List<FilterModel> listFilter = new ArrayList<>();
    private PWProductFilterChildAdatper adapter;
    private MainActivity mActivity;
    private PopupWindow window;
    private View parent;
    private OnSuccess oSuccess;
    private RecyclerView recycler_view;
    private GridLayoutManager layoutManager;

    public PWCategoryTab(Context context) {
        super(context);
    }

    public PWCategoryTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PWCategoryTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnSuccess {
        void onClick(String filter);
    }

    /**
     * This and setSuccessClick write the same field, so whichever is called last sets the
     * listener.
     */
    public void setOnSuccess(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    public PWCategoryTab(MainActivity activity, View parent) {
        super(activity);
        mActivity = activity;
        this.parent = parent;

        layoutManager = new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false);
        adapter = new PWProductFilterChildAdatper(mActivity, new ArrayList<FilterChildModel>(), 4);
        // The listener is read when the item is clicked, so one set after construction still gets
        // the event. The popup closes even when no listener is set.
        adapter.setOnClickInterface(filter -> {
            if (oSuccess != null) {
                oSuccess.onClick(filter);
            }
            setDismiss();
        });
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        setDismiss();
    }

    public List<FilterModel> getFilter() {
        return listFilter;
    }

    /**
     * 显示
     */
    public void showPopAwindow(List<FilterChildModel> list) {
        if (window == null) {
            View view = View.inflate(mActivity, R.layout.pw_category_tab, null);
            // The root view is the click target for dismissing, through onClick and setDismiss.
            view.setOnClickListener(this);

            recycler_view = view.findViewById(R.id.recycler_view);
            recycler_view.setLayoutManager(layoutManager);

            window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // The list passed to each show replaces the adapter's data, and setting the adapter again
        // makes the grid rebind from it.
        adapter.setData(list);
        recycler_view.setAdapter(adapter);

        //使popupWindow可获取焦点
        window.setFocusable(true);
        //是否响应点击事件外部，默认是false
        window.setOutsideTouchable(true);
        // A background drawable is set together with outside touchable, so a touch outside the
        // popup closes it.
        window.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.transparent));
        //用于将pw紧贴到软键盘上面
        window.setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //在父控件下显示popupwindow
        window.showAsDropDown(parent, 0, 0);
    }

    public void setSuccessClick(OnSuccess oSuccess) {
        this.oSuccess = oSuccess;
    }

    /**
     * 关闭
     */
    public void setDismiss() {
        // Before the first show the window is still null, so calling this early does nothing
        // instead of failing.
        if (window != null) {
            window.dismiss();
        }
    }
}
