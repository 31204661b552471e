/*
 * Shows a popup under an anchor view, listing invoice entries of the selected type loaded through
 * InvoiceListPWProtocol. Two tabs switch invoiceType between 4 (tv_type1, the default) and 3
 * (tv_type2), restyle both tabs and request the list again. The shared callback swaps the loaded
 * list into the adapter. Picking a row passes the row's string and the current invoiceType to
 * OnSuccess and closes the popup. The view, the adapter and the first request are created on the
 * first showPopAwindow call. Later calls only show the popup again and keep the last chosen type.
 */
package com.calrorix.liqws.view;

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
import com.calrorix.liqws.utils.UtilsSP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PWInvoice extends LinearLayout implements View.OnClickListener, LQConstants {

    private MainActivity mActivity;
    private PopupWindow window;
    private View parent;

    private GridLayoutManager layoutManagerBrand;
    private View view_left ;
    private RecyclerView recycler_view_brand;
    private TextView tv_cancel,tv_type1,tv_type2;
    /**
     * Sent to the server as the invoiceType parameter. onClick only ever sets it to 4 or 3, and it
     * keeps its value between shows.
     */
    private int invoiceType = 4;
    /**
     * 10dp converted to pixels once, then used as tab padding on all four sides.
     */
    private final int dp10;
    private OnSuccess oSuccess ;
    private InvoicePwAdapter adapter;
    private final UtilsSP utilsSP;
    private final InvoiceListPWProtocol pro;
    /**
     * Replaced by a new list on every response, never changed in place.
     */
    private List<InvoiceModel> listData = new ArrayList<>() ;
    /**
     * Created in the constructor and reused by every getData call.
     */
    private final IResponseCB<DSModel<InvoiceModel>> cb ;



    public PWInvoice(MainActivity mActivity, View v) {
        super(mActivity);
        this.mActivity = mActivity ;
        this.parent = v ;
        dp10 = UtilsDensity.dip2px(10);
        // A span count of 1 with vertical orientation lays the rows out in a single column.
        layoutManagerBrand = new GridLayoutManager(mActivity,1,RecyclerView.VERTICAL,false);

        utilsSP = UtilsSP.getInstance();
        pro = new InvoiceListPWProtocol();
        cb = new IResponseCB<DSModel<InvoiceModel>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DSModel<InvoiceModel> model) {
                // Replaces the list wholesale. A failed request clears the list instead, so no
                // rows of another type stay on screen.
                listData = model.list ;
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(ErrorModel model) {
                listData = new ArrayList<>() ;
                adapter.setData(listData);
                adapter.notifyDataSetChanged();
            }
        } ;
    }

    public void setOnSuccess(OnSuccess onSuccess) {
        oSuccess = onSuccess;
    }

    @Override
    public void onClick(View v) {
        // A true result from AntiShake.check means the tap is ignored.
        if (AntiShake.check(v)) {
            return;
        }
        if (v == view_left) {
            window.dismiss();
        }else if (v == tv_cancel) {
             window.dismiss();

        }else if (v == tv_type1) {
            // Highlights tv_type1, dims tv_type2 and reloads the list for type 4.
            invoiceType = 4;
            tv_type1.setBackgroundResource(R.drawable.bg_frame_red_center_red_3);
            tv_type1.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
            tv_type2.setBackgroundResource(R.drawable.bg_frame_black_center_white);
            tv_type2.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            // Padding is set again after the backgrounds change, because setting a background
            // drawable can replace the view's padding with the drawable's own.
            tv_type1.setPadding(dp10,dp10,dp10,dp10);
            tv_type2.setPadding(dp10,dp10,dp10,dp10);
            getData();

        }else if (v == tv_type2) {
            // Does the same as the tv_type1 branch with the roles swapped, for type 3.
            invoiceType = 3;
            tv_type1.setBackgroundResource(R.drawable.bg_frame_black_center_white);
            tv_type1.setTextColor(ContextCompat.getColor(mActivity,R.color.black));
            tv_type2.setBackgroundResource(R.drawable.bg_frame_red_center_red_3);
            tv_type2.setTextColor(ContextCompat.getColor(mActivity,R.color.white));
            tv_type1.setPadding(dp10,dp10,dp10,dp10);
            tv_type2.setPadding(dp10,dp10,dp10,dp10);
            getData();
        }
    }

    public void showPopAwindow() {
        if (window == null) {
            // Only the first call inflates pw_invoice and sets up the tabs, the list and the
            // listeners.
            View view = View.inflate(mActivity, R.layout.pw_invoice, null);
            view.setOnClickListener(this);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_type1 = view.findViewById(R.id.tv_type1);
            tv_type2 =   view.findViewById(R.id.tv_type2);

            tv_cancel.setOnClickListener(this);
            tv_type1.setOnClickListener(this);
            tv_type2.setOnClickListener(this);
            tv_type1.setPadding(dp10,dp10,dp10,dp10);
            tv_type2.setPadding(dp10,dp10,dp10,dp10);


            //发票品牌
            recycler_view_brand = view.findViewById(R.id.recycler_view_brand);
            recycler_view_brand.setLayoutManager(layoutManagerBrand);

            // The adapter must exist before getData runs below, because the callback writes into
            // it.
            adapter = new InvoicePwAdapter(mActivity,listData);
            recycler_view_brand.setAdapter(adapter);
            adapter.setOnBackClick(new InvoicePwAdapter.OnBackClick() {
                @Override
                public void onBackClick(String data) {
                    // oSuccess is used without a null check, so setOnSuccess must be called before
                    // any row can be tapped.
                    oSuccess.onClick(data,invoiceType);
                    setDismiss();
                }
            });

            view_left = view.findViewById(R.id.view_left);
            view_left.setOnClickListener(this);
            // Starts the first load for the default type 4 while the view is still being built.
            getData();
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setFocusable(true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(ContextCompat.getDrawable(mActivity,R.drawable.prompt_popupwindow_bg));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchors the popup below parent, unlike the bottom-of-screen popups elsewhere.
        window.showAsDropDown(parent);
    }

    public void setDismiss() {
        if (window != null) {
            window.dismiss();
        }
    }

    /**
     * Each call sends a new request with the current invoiceType, for example "3" after tv_type2
     * is tapped. The result arrives in cb, which replaces the list or clears it.
     */
    public void getData(){
        Map<String, String> map = new HashMap<>() ;
        map.put("URL", "");
        map.put("invoiceType", String.valueOf(invoiceType));
        pro.getData("",map,cb);
    }

    /**
     * Receives the picked row's string and the invoiceType that was active when it was picked.
     */
    public interface OnSuccess {
        void onClick(String id,int type);

    }
}
