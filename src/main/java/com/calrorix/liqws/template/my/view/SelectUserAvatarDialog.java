/*
 * Shows avatar pictures in a three-column grid and reports the tapped picture to a listener.
 * newInstance stores the list. initViews gives it to a CommonAdapter whose rows load each image
 * and attach a click. A row tap and the cancel button both close the dialog.
 */
package com.calrorix.liqws.template.my.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dranerel.commonbusinesslib.utils.ImageLoader;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.CommonAdapter;
import com.dranerel.commonbusinesslib.widget.adapter.recyclerview.ViewHolder;
import com.calrorix.liqws.R;
import com.calrorix.liqws.base.dialog.BaseDialogFragment;
import com.calrorix.liqws.template.bean.my.AccountPicturesDataBean;

import java.util.ArrayList;

/**
 * 从服务器给的头像里选一个（三列）：点一个回调它的地址并关闭，或取消。
 */
public class SelectUserAvatarDialog extends BaseDialogFragment {

    public interface OnAvatarSelectListener {
        void onAvatarSelected(String avatorForServer);
    }

    /**
     * Starts as an empty list, so a null argument to newInstance still gives the adapter a list
     * and shows an empty grid.
     */
    private ArrayList<AccountPicturesDataBean> avatars = new ArrayList<>();
    private OnAvatarSelectListener listener;

    public static SelectUserAvatarDialog newInstance(ArrayList<AccountPicturesDataBean> avatars) {
        SelectUserAvatarDialog dialog = new SelectUserAvatarDialog();
        if (avatars != null) {
            // The caller's list object itself is stored, not a copy.
            dialog.avatars = avatars;
        }
        return dialog;
    }

    public void setOnAvatarSelectListener(OnAvatarSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_dialog_select_avatar;
    }

    @Override
    protected void initViews(View rootView) {
        RecyclerView list = (RecyclerView) rootView.findViewById(R.id.rv_avatar);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(new CommonAdapter<AccountPicturesDataBean>(getContext(), R.layout.module_recycle_item_avatar, avatars) {
            @Override
            protected void convert(ViewHolder holder, final AccountPicturesDataBean item, int position) {
                // The row shows the picture from the same URL that its click later reports.
                ImageLoader.display(holder.getView(R.id.iv_avatar), item.getPictureUrl());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the listener is told. The listener receives the
                        // picture URL string, the same value used to display the row.
                        dismiss();
                        if (listener != null) {
                            listener.onAvatarSelected(item.getPictureUrl());
                        }
                    }
                });
            }
        });
        rootView.findViewById(R.id.tv_avatar_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without calling the listener.
                dismiss();
            }
        });
    }
}
