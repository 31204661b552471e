/*
 * Shows a full-screen popup anchored at the bottom that lets the user pick an image from the
 * gallery or, when enabled, take one with the camera, then starts the matching system activity for
 * a result. setShowTakePhoto must be called before ShowPop, because the camera option's visibility
 * is only applied when ShowPop inflates the content. onClick depends on the views and popup that
 * ShowPop creates. Results go to the fragment when one was given, otherwise to the context cast to
 * AppCompatActivity, so in that case the context must be an AppCompatActivity.
 */
package com.calrorix.liqws.popupwindow;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.base.BaseFragment;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.ToastCustom;

/**
 * 选取图片弹出框窗口
 */
public class PWSelectPhoto extends LinearLayout implements LQConstants, View.OnClickListener {
    /**
     * Used for inflation and permission checks; when fragment is null it is also cast to
     * AppCompatActivity to start activities and request permissions.
     */
    private final Context context;
    /**
     * May be null, in which case activity results are delivered to the hosting activity instead.
     */
    private final BaseFragment fragment;
    /**
     * Null until the first ShowPop and replaced on every call, hence the null checks in onClick.
     */
    private PopupWindow aPopuwindow;
    private TextView tv_picture, tv_take_photo;
    /**
     * Defaults to false, so the camera option stays hidden unless enabled.
     */
    private boolean showTakePhoto = false;

    public PWSelectPhoto(Context context, BaseFragment fragment) {
        super(context);
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * 设置显示照相机
     *
     * @param showTakePhoto true显示
     */
    public void setShowTakePhoto(boolean showTakePhoto) {
        this.showTakePhoto = showTakePhoto;
    }

    /**
     * paramView only supplies the window to attach to; each call inflates fresh content and
     * overwrites aPopuwindow and both TextView fields.
     */
    public void ShowPop(View paramView) {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.pw_select_photo, null);
        tv_picture = contentView.findViewById(R.id.tv_picture);
        tv_picture.setOnClickListener(this);
        tv_take_photo = contentView.findViewById(R.id.tv_take_photo);
        tv_take_photo.setOnClickListener(this);
        // Read only here, so changing showTakePhoto while the popup is open has no effect until
        // the next ShowPop.
        tv_take_photo.setVisibility(showTakePhoto ? VISIBLE : GONE);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener((View v) -> {
            if (AntiShake.check(v)) {
                return;
            }
            // This listener can only fire after aPopuwindow has been assigned below, so no null
            // check is needed.
            aPopuwindow.dismiss();
        });
        // MATCH_PARENT in both directions makes the popup cover the whole screen; the layout
        // itself places the options, and showAtLocation uses bottom gravity.
        aPopuwindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        aPopuwindow.setAnimationStyle(R.style.popwin_anim_style);
        aPopuwindow.setFocusable(true);
        aPopuwindow.setOutsideTouchable(false);
        aPopuwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.prompt_popupwindow_bg));
        aPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        aPopuwindow.showAtLocation(paramView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // When AntiShake.check returns true, the tap is treated as a repeat and ignored.
        if (AntiShake.check(view)) {
            return;
        }
        if (view == tv_take_photo) { // 拍照
            // The camera path requires mounted external storage; otherwise only a toast is shown
            // and no intent is sent.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context,
                        Manifest.permission.CAMERA);
                // Without CAMERA permission this only requests it with request code 1 and does not
                // open the camera; the popup is still dismissed below, so the user must open it
                // again after granting.
                if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions((AppCompatActivity) context, new
                            String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    // The action string is the standard image-capture action, and no output
                    // location extra is added.
                    Intent getImageByCamera = new Intent(
                            "android.media.action.IMAGE_CAPTURE");
                    // Request code 3023 marks the camera result; the receiver's onActivityResult
                    // must check for the same value.
                    if (fragment == null) {
                        ((AppCompatActivity) context).startActivityForResult(getImageByCamera, 3023);
                    } else {
                        fragment.startActivityForResult(getImageByCamera, 3023);
                    }
                }
            } else {
                ToastCustom.showToast("没有SD卡!");
            }
            // The popup is dismissed on every camera path, including the permission request and
            // the no-storage toast.
            if (aPopuwindow != null) {
                aPopuwindow.dismiss();
            }
        } else if (view == tv_picture) { // 从手机相册中选择图片
            // startActivityForResult throws when no app handles ACTION_PICK, which lands in the
            // catch below; 3021 is the gallery request code.
            try {
                Intent getImage = new Intent(Intent.ACTION_PICK);
                getImage.setType("image/*");
                if (fragment == null) {
                    ((AppCompatActivity) context).startActivityForResult(getImage,
                            3021);
                } else {
                    fragment.startActivityForResult(getImage,
                            3021);
                }
            } catch (Exception e) {
                ToastCustom.showToast("找不到手机相册!");
            }
            if (aPopuwindow != null) {
                aPopuwindow.dismiss();
            }
        }
    }

    public String getFilePath() {
        return "";
    }
}
