/*
 * Two buttons close the dialog and hand one int to the callback. The confirm and cancel views map
 * to 0 and 1. All three setters write the same field, so the last one called is used.
 */
package com.calrorix.liqws.template.my.view;

import android.view.View;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;

/**
 * 登录或注册时发现可合并的会员账户（回复码 11018）：合并（回调 0）或暂不合并（回调 1）；选后关闭。
 */
public class MergerMemberdDialog extends BaseDialogFragment {

    /** 调用方各用一个名字覆写：弹窗调 onSelected，默认依次转到 onSelect、onMergeChoice */
    public interface MergerCallback {
        /**
         * Overriding onSelected or onSelect cuts off the methods after it. An implementation that
         * overrides none of the three receives nothing.
         */
        default void onSelected(int type) {
            onSelect(type);
        }

        default void onSelect(int type) {
            onMergeChoice(type);
        }

        default void onMergeChoice(int type) {
        }
    }

    private MergerCallback callback;

    public static MergerMemberdDialog newInstance() {
        return new MergerMemberdDialog();
    }

    public void setCallback(MergerCallback callback) {
        this.callback = callback;
    }

    public void setMergerCallback(MergerCallback callback) {
        setCallback(callback);
    }

    public void setOnSelectListener(MergerCallback callback) {
        setCallback(callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_merger_member;
    }

    @Override
    protected void initViews(View rootView) {
        rootView.findViewById(R.id.tv_merger_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(1);
            }
        });
        rootView.findViewById(R.id.tv_merger_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(0);
            }
        });
    }

    /**
     * The dialog closes even with no callback set, in which case the choice goes nowhere.
     */
    private void select(int type) {
        dismiss();
        if (callback != null) {
            callback.onSelected(type);
        }
    }
}
