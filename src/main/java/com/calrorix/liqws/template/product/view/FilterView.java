/*
 * Shows a price-range filter as a dialog docked to the right edge at full height, with two fields
 * for the minimum and maximum price. Reset empties both fields, and confirm closes the dialog and
 * then calls the listener. The typed values stay in the fields of the same instance between
 * showings.
 */
package com.calrorix.liqws.template.product.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calrorix.liqws.R;

/** 搜索结果页的筛选框：价格区间，重置清空，确定后回调并收起 */
public class FilterView {

    public interface OnFilterListener {
        void onFilter();
    }

    private final Dialog dialog;
    private final EditText minPrice;
    private final EditText maxPrice;
    /**
     * This may be null or set after construction; the confirm handler reads it at click time.
     */
    private OnFilterListener listener;

    public FilterView(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.template_filter_view);
        minPrice = (EditText) dialog.findViewById(R.id.et_min_price);
        maxPrice = (EditText) dialog.findViewById(R.id.et_max_price);
        dialog.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the fields; it neither closes the dialog nor calls the
                // listener.
                minPrice.setText("");
                maxPrice.setText("");
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onFilter();
                }
            }
        });
    }

    public void setOnFilterListener(OnFilterListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        // Gravity and size are applied after show, once the window exists; a null window keeps the
        // default placement.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.RIGHT);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
