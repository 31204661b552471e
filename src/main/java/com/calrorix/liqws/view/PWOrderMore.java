/*
 * Shows a small drop-down menu next to an order's anchor view, with a delete entry and an optional
 * confirm-receipt entry. shoPopWindow sets the anchor. The layout is built once and reused, and
 * every show switches the confirm-receipt entry and its separator view1 on or off. Taps close the
 * menu and report 0 for delete or 1 for confirm receipt to OnSuccess when a listener is set.
 */
package com.calrorix.liqws.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.UtilsDensity;

/**
 * 订单更多按钮
 */

public class PWOrderMore extends LinearLayout implements View.OnClickListener {

    private View parent;
    private final Context c;
    private PopupWindow window;
    private OnSuccess oSuccess;
    /**
     * Assigned when the menu is first built. onClick compares against these references by
     * identity.
     */
    private TextView tv_delete,tv_more_confirm_receipt;
    /**
     * Separator shown and hidden together with tv_more_confirm_receipt.
     */
    private View view1;

    public PWOrderMore(Context context) {
        super(context);
        this.c = context;
    }
    public PWOrderMore(Context context,View v) {
        super(context);
        this.c = context;
        this.parent = v ;
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) {
            return;
        }
        // Closes the menu before the null check, so it closes even without a listener.
        if (v == tv_delete) {
            window.dismiss();
            if (null ==oSuccess)return;
            oSuccess.onClick(0);
        }else if(v == tv_more_confirm_receipt){
            window.dismiss();
            if (null ==oSuccess)return;
            oSuccess.onClick(1);
        }
    }

    /**
     * Replaces the anchor on every call, so one instance can serve different order views.
     */
    public void shoPopWindow(View view,boolean showChooseReceipt){
        parent = view ;
        showPopAwindow(showChooseReceipt);
    }

    private void showPopAwindow(boolean showChooseReceipt) {
        if (window == null) {
            View view = View.inflate(c, R.layout.pw_order_more, null);
            tv_delete = view.findViewById(R.id.tv_delete);
            tv_more_confirm_receipt = view.findViewById(R.id.tv_more_confirm_receipt);
            view1 = view.findViewById(R.id.view1);

            tv_more_confirm_receipt.setOnClickListener(this);
            tv_delete.setOnClickListener(this);
            // WRAP_CONTENT sizes the window to the menu rather than to the whole screen.
            window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The same view is reused, so visibility must be set on both paths. Otherwise the state
        // from the previous show would carry over.
        if (!showChooseReceipt){
            view1.setVisibility(GONE);
            tv_more_confirm_receipt.setVisibility(GONE);
        }else {
            view1.setVisibility(VISIBLE);
            tv_more_confirm_receipt.setVisibility(VISIBLE);
        }
        window.setBackgroundDrawable(c.getResources().getDrawable(R.drawable.transparent));
        window.setClippingEnabled(false);
        window.setFocusable(true);
        window.update();
        // Moves the menu 5dp to the right and lifts it upward by its expected height. That is
        // 130dp when confirm receipt is shown and 85dp when it is not.
        window.showAsDropDown(parent, UtilsDensity.dip2px(5), -UtilsDensity.dip2px(showChooseReceipt ? 130 : 85));
    }

    public void setSuccessClick(OnSuccess cb) {
        oSuccess = cb ;
    }
    /**
     * pos 0 means delete and 1 means confirm receipt.
     */
    public interface OnSuccess {
        void onClick(int pos);
    }
}
