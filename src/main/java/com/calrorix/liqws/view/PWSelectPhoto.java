/*
 * Shows a bottom sheet offering to pick an image from the gallery or, when enabled, to take a
 * photo, and launches the matching system intent. Results go to the fragment when one was given,
 * otherwise to the hosting activity, under request code 3021 for the gallery and 3023 for the
 * camera. Each ShowPop call inflates a fresh layout and builds a new PopupWindow into the same
 * fields. setShowTakePhoto must be called before ShowPop for it to affect the camera entry.
 */
package com.calrorix.liqws.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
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

public class PWSelectPhoto extends LinearLayout implements LQConstants, View.OnClickListener {

    private boolean showTakePhoto = false;
    private PopupWindow aPopuwindow;
    private TextView tv_picture, tv_take_photo;
    /**
     * Cast to AppCompatActivity for permission requests and, without a fragment, for starting
     * intents, so it has to be an activity of that type.
     */
    private final Context c;
    /**
     * May be null, in which case results are delivered to the activity instead.
     */
    private final BaseFragment fra;

    public PWSelectPhoto(Context context, BaseFragment fra, ImageView view) {
        super(context);
        c = context;
        this.fra = fra;
    }

    public void setShowTakePhoto(boolean showTakePhoto) {
        this.showTakePhoto = showTakePhoto;
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) return;
        if (v == tv_take_photo) {
            // Taking a photo requires mounted external storage; otherwise only a toast is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // Without camera permission it only requests it under code 1; the popup still
                // closes, so the user reopens it after granting.
                if (ContextCompat.checkSelfPermission(c, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {// 相机权限
                    ActivityCompat.requestPermissions((AppCompatActivity) c, new String[]{android.Manifest.permission.CAMERA}, 1);
                } else {
                    // The receiver's onActivityResult has to match request code 3023 to handle the
                    // captured photo.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (fra == null) {
                        ((AppCompatActivity) c).startActivityForResult(intent, 3023);
                    } else {
                        fra.startActivityForResult(intent, 3023);
                    }
                }
            } else {
                ToastCustom.showToast("没有SD卡!");
            }
            // The popup closes whichever branch ran.
            if (aPopuwindow != null) aPopuwindow.dismiss();
        } else if (v == tv_picture) {
            // When no app handles ACTION_PICK for images, starting the intent throws and the user
            // sees a toast instead.
            try {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                if (fra == null) {
                    ((AppCompatActivity) c).startActivityForResult(intent, 3021);
                } else {
                    fra.startActivityForResult(intent, 3021);
                }
            } catch (Exception e) {
                ToastCustom.showToast("找不到手机相册!");
            }
            if (aPopuwindow != null) aPopuwindow.dismiss();
        }
    }

    public void ShowPop(View view) {
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View popupView = inflater.inflate(R.layout.pw_select_photo, null);
        tv_picture = popupView.findViewById(R.id.tv_picture);
        tv_picture.setOnClickListener(this);
        tv_take_photo = popupView.findViewById(R.id.tv_take_photo);
        tv_take_photo.setOnClickListener(this);
        // The flag is read here, so later changes to it only show up on the next ShowPop.
        tv_take_photo.setVisibility(showTakePhoto ? View.VISIBLE : View.GONE);
        TextView tv_cancel = popupView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> {
            if (AntiShake.check(v)) return;
            aPopuwindow.dismiss();
        });
        // The window is created focusable, and it is stored so the click handlers dismiss this
        // newest window.
        aPopuwindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        aPopuwindow.setAnimationStyle(R.style.popwin_anim_style);
        aPopuwindow.setFocusable(true);
        // Outside touches are not set to dismiss it; cancel and the two choices close it.
        aPopuwindow.setOutsideTouchable(false);
        aPopuwindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.prompt_popupwindow_bg));
        aPopuwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        aPopuwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public String getFileName() {
        return "";
    }

    public String getFilePath() {
        return "";
    }
}
