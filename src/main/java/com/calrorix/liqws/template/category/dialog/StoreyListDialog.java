/*
 * Shows a dialog with a three-column grid of floor entries, passed in through the fragment
 * arguments together with a preselected position. Tapping an item only updates the selection
 * inside the dialog. Pressing confirm dismisses the dialog and then hands the chosen storey string
 * and position to the registered OnStoreySelectedListener. Position 0 is handled as the "all"
 * entry and maps to an empty storey string. onViewCreatedHook sets the adapter on recyclerView, so
 * it relies on initViews having assigned that view first.
 */
package com.calrorix.liqws.template.category.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.RecyclerItemEvents;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;
import com.calrorix.liqws.template.bean.commercial.FloorItemBean;
import com.calrorix.liqws.template.category.adapter.StoreyListAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreyListDialog extends BaseDialogFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Besides naming the class, TAG is the Bundle key under which newInstance stores the floor
     * list and onViewCreatedHook reads it back.
     */
    private static final String TAG = StoreyListDialog.class.getSimpleName();
    private OnStoreySelectedListener dismissListener2 = null;

    private List<FloorItemBean> storeys;
    private StoreyListAdapter adapter;

    private TextView confirmView;
    private RecyclerView recyclerView;

    /**
     * An empty string means no specific floor; it stays empty when position 0 is selected or the
     * preselected position is out of range.
     */
    private String selectedStorey = "";//选中的楼层

    private int selectPosition; //选中的是第几个

    /**
     * The list goes under the TAG key and the position under "selectPosition"; onViewCreatedHook
     * reads both keys, so the two methods must use the same keys.
     */
    public static StoreyListDialog newInstance(ArrayList<FloorItemBean> floorBean, int select_position) {

        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(TAG, floorBean);
        bundle.putInt("selectPosition", select_position);
        StoreyListDialog dialogFragment = new StoreyListDialog();
        dialogFragment.setArguments(bundle);

        return dialogFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.storey_list_dialog;
    }

    @Override
    protected void onStartHook() {
        // Centres the dialog window and sizes it to its content instead of the theme's default
        // size.
        Window win = getDialog().getWindow();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(params);
    }

    @Override
    protected void onBeforeInflate() {
        setStyle(STYLE_NO_TITLE, R.style.dialogDark);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void onViewCreatedHook() {

        storeys = getArguments().getParcelableArrayList(TAG);
        selectPosition = getArguments().getInt("selectPosition");
        // Position 0 is skipped, as is any index past the list, so selectedStorey stays empty for
        // those cases. For example, if index 2 holds an item with num 3, selectedStorey becomes
        // "3".
        if (selectPosition > 0 && selectPosition < storeys.size()) {
            selectedStorey = String.valueOf(storeys.get(selectPosition).num);
        }


        adapter = new StoreyListAdapter(context, storeys, selectPosition);
        recyclerView.setAdapter(adapter);

        // Clicks only record the choice and move the highlight; nothing is reported until the
        // confirm view is pressed.
        adapter.setOnItemClickListener(new RecyclerItemEvents.ItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                selectPosition = position;
                // Index 0 is the "all" entry, so its num is not used and the storey is cleared
                // instead.
                if (position == 0) {
                    selectedStorey = "";
                } else {
                    selectedStorey = String.valueOf(adapter.getData().get(position).num);
                }
                adapter.setSelectPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, Object item, int position) {
                return false;
            }
        });

    }

    /**
     * Left empty; item clicks are handled by the RecyclerItemEvents listener registered in
     * onViewCreatedHook.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

    }

    @Override
    public void initViews(View rootView) {
        confirmView = (TextView) rootView.findViewById(R.id.tv_confirm);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);

        confirmView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The dialog is dismissed before the callback runs. If no item was clicked, the
                // listener gets the preselected storey and position.
                dismiss();

                // The listener is optional; without one, confirm only closes the dialog.
                if (dismissListener2 != null) {
                    dismissListener2.onStoreySelected(selectedStorey, selectPosition);
                }
                break;
        }
    }

    /**
     * 设置楼层选择回调
     */
    public void setDismissListener(OnStoreySelectedListener onDismissListener) {
        // Replaces any earlier listener; only one receiver is kept.
        this.dismissListener2 = onDismissListener;
    }

    /**
     * The receiver gets an empty storey when the "all" entry at position 0 is chosen, along with
     * the position so the caller can preselect it next time.
     */
    public interface OnStoreySelectedListener {
        /**
         * 当dialog消失时触发的事件
         *
         * @param storey 选择的楼层
         */
        void onStoreySelected(String storey, int selectPosition);
    }
}
