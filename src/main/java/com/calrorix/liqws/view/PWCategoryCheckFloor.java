/*
 * Builds a full-screen popup on the first show and reuses it later; it holds a three-column grid
 * of two placeholder accounts and an OK button. Pressing OK passes an empty string to the
 * OnSuccess callback, if one is set, and closes the popup, and setDismiss closes it from outside.
 */
package com.calrorix.liqws.view;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.CategoryStoreAdatper;
import com.calrorix.liqws.model.AccountModel;
import com.calrorix.liqws.utils.LQConstants;

import java.util.ArrayList;
import java.util.List;

public class PWCategoryCheckFloor extends LinearLayout implements View.OnClickListener, LQConstants {

    private Button btn_ok;
    private View view_top;
    private RecyclerView recycler_view;

    private CategoryStoreAdatper adatper;
    private GridLayoutManager layoutManager;

    private MainActivity mActivity;

    private List<AccountModel> listData = new ArrayList<>();
    private PopupWindow window;
    private View parent;
    private OnSuccess oSuccess;

    /**
     * Only the activity and the anchor view are stored; the popup itself is built in
     * showPopAwindow.
     */
    public PWCategoryCheckFloor(MainActivity context, View parent) {
        super(context);
        this.mActivity = context;
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        // The root view also sends its clicks here, but only the OK button acts on them.
        if (view == btn_ok) {
            if (oSuccess != null) {
                oSuccess.onClick("");
            }
            window.dismiss();
        }
    }

    public void showPopAwindow() {
        // Built once; later calls skip to the refresh and show below, so the two placeholder items
        // are added only on the first call.
        if (window == null) {

            listData.add(new AccountModel());
            listData.add(new AccountModel());

            View view = View.inflate(mActivity, R.layout.pw_category_check_floor, null);
            view.setOnClickListener(this);

            btn_ok = (Button) view.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(this);

            recycler_view = (RecyclerView) view.findViewById(R.id.recycler_view);
            adatper = new CategoryStoreAdatper(mActivity, listData, 2);
            recycler_view.setAdapter(adatper);

            view_top = view.findViewById(R.id.view_top);

            // Three columns, vertical scrolling.
            layoutManager = new GridLayoutManager(mActivity, 3, RecyclerView.VERTICAL, false);
            recycler_view.setLayoutManager(layoutManager);

            window = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        adatper.setData(listData);
        adatper.notifyDataSetChanged();

        // These settings are applied again on every show; being focusable lets the popup take
        // input while it is open.
        window.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setFocusable(true);
        window.update();
        // Centred in the window, using the anchor view passed to the constructor.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setSuccessClick(OnSuccess os) {
        oSuccess = os;
    }

    public void setDismiss() {
        // The popup may not exist yet, since it is only built on the first show.
        if (window != null) {
            window.dismiss();
        }
    }

    public interface OnSuccess {
        void onClick(String str);
    }
}
