/*
 * Shows a popup below an anchor view that lists invoice entries of the chosen type, fetched
 * through InvoiceListPWProtocol. The first showPopAwindow builds the views and adapter and
 * requests data for the current type; later shows reuse them and do not fetch again. Tapping
 * either type text switches invoiceType, restyles both texts and fetches again, and the shared
 * callback swaps the adapter's list. Picking a row passes its string and the current type to the
 * listener and closes the window.
 */
package com.calrorix.liqws.popupwindow;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.adapter.InvoicePwAdapter;
import com.calrorix.liqws.model.InvoiceModel;
import com.calrorix.liqws.callback.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.net.model.ErrorModel;
import com.calrorix.liqws.net.pro.InvoiceListPWProtocol;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.UtilsDensity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发票
 */
public class PWInvoice extends LinearLayout implements View.OnClickListener, LQConstants {

    private final MainActivity mActivity;
    private PopupWindow window;
    private InvoicePwAdapter adapter;

    private final View parent;

    private View view_left;

    private TextView tv_cancel;
    private TextView tv_type1;
    private TextView tv_type2;

    private int invoiceType = 4;//发票类型 4 或 3

    private OnSuccess oSuccess; // 成功点击监听

    /**
     * 10dp converted to pixels once, used as padding on both type texts.
     */
    private final int dp10;
    private final GridLayoutManager layoutManagerBrand;
    /**
     * Starts empty and is handed to the adapter when the adapter is created. Each response then
     * replaces it.
     */
    private List<InvoiceModel> listData = new ArrayList<>();
    private final InvoiceListPWProtocol pro;
    private final IResponseCB<DSModel<InvoiceModel>> cb;

    public PWInvoice(MainActivity mainActivity, View v) {
        super(mainActivity);
        mActivity = mainActivity;
        parent = v;

        dp10 = UtilsDensity.dip2px(10);

        //grid
        layoutManagerBrand = new GridLayoutManager(mainActivity, 1, GridLayoutManager.VERTICAL, false);

        pro = new InvoiceListPWProtocol();

        // One callback serves every request and uses the adapter field, so adapter must exist
        // first. getData is first called in showPopAwindow, after the adapter is created.
        cb = new IResponseCB<DSModel<InvoiceModel>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DSModel<InvoiceModel> o) {
                // The response list replaces the current one. With overlapping requests, the last
                // response to arrive wins. A failure clears the list, so no rows of another type
                // stay shown.
                listData = o.list;
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorModel error) {
                listData = new ArrayList<>();
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * 设置成功点击监听
     *
     * @param listen 监听接口
     */
    public void setOnSuccess(OnSuccess listen) {
        oSuccess = listen;
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        if (v == view_left) {
            window.dismiss();
        } else if (v == tv_cancel) {
            window.dismiss();
        } else if (v == tv_type1) {
            invoiceType = 4;
            tv_type1.setBackgroundResource(R.drawable.bg_frame_red_center_red_3);
            tv_type1.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tv_type2.setBackgroundResource(R.drawable.bg_frame_black_center_white);
            tv_type2.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            // Padding is set again after setBackgroundResource, because a new background drawable
            // can reset a view's padding.
            tv_type1.setPadding(dp10, dp10, dp10, dp10);
            tv_type2.setPadding(dp10, dp10, dp10, dp10);
            // Fetches the list for the new type. Tapping the type that is already selected fetches
            // again.
            getData();
        } else if (v == tv_type2) {
            invoiceType = 3;
            tv_type1.setBackgroundResource(R.drawable.bg_frame_black_center_white);
            tv_type1.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
            tv_type2.setBackgroundResource(R.drawable.bg_frame_red_center_red_3);
            tv_type2.setTextColor(ContextCompat.getColor(mActivity, R.color.white));
            tv_type1.setPadding(dp10, dp10, dp10, dp10);
            tv_type2.setPadding(dp10, dp10, dp10, dp10);
            getData();
        }
    }

    /**
     * 开启弹窗
     */
    public void showPopAwindow() {
        if (window == null) {
            View view = View.inflate(mActivity, R.layout.pw_invoice, null);
            // Taps on the root view reach onClick but match no branch, so they do nothing after
            // the AntiShake check.
            view.setOnClickListener(this);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
            tv_type1 = view.findViewById(R.id.tv_type1);
            tv_type1.setOnClickListener(this);
            tv_type2 = view.findViewById(R.id.tv_type2);
            tv_type2.setOnClickListener(this);
            tv_type1.setPadding(dp10, dp10, dp10, dp10);
            tv_type2.setPadding(dp10, dp10, dp10, dp10);
            RecyclerView mRecyclerViewBrand = view.findViewById(R.id.recycler_view_brand);
            mRecyclerViewBrand.setLayoutManager(layoutManagerBrand);
            adapter = new InvoicePwAdapter(mActivity, listData);
            mRecyclerViewBrand.setAdapter(adapter);
            // A row tap hands its string and the type selected at that moment to oSuccess, then
            // closes the window. setOnSuccess must be called before any row is tapped.
            adapter.setOnBackClick(s -> {
                oSuccess.onClick(s, invoiceType);
                setDismiss();
            });
            view_left = view.findViewById(R.id.view_left);
            view_left.setOnClickListener(this);

            // Runs only on the first show, after the adapter exists. Reopening keeps the previous
            // list and type.
            getData();
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        window.setFocusable(true);
        // With a background drawable set, a touch outside the popup closes it.
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mActivity, R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored below parent, the view given to the constructor.
        window.showAsDropDown(parent);
    }

    /**
     * 成功监听
     */
    public interface OnSuccess {
        void onClick(String str, int invoiceType);
    }

    public void setDismiss() {
        // Does nothing before the first show, when no window exists yet.
        if (window != null) {
            window.dismiss();
        }
    }

    public void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("URL", "");
        // The type is sent as its decimal text, so 3 becomes "3".
        map.put("invoiceType", String.valueOf(invoiceType));
        pro.getData("", map, cb);
    }
}
