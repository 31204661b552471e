/*
 * Shows the same share-or-save poster popup as PWPoster, for a generic poster. Its background and
 * side image are fixed remote images, and its main image is an optional bitmap. shoPopWindow
 * stores the type, the code image and the bitmap; showPopAwindow inflates once, resets the buttons
 * and starts a Timer. After 500 ms the Timer posts message 0 to a main-looper handler, which sizes
 * the code and info images from the poster width and loads the images. Sharing, the permission
 * check and saving follow the same rules as PWPoster.
 */
package com.calrorix.liqws.view;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.ImageCompressor;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.PermissionHelper;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsSP;

import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class PWPosterHome extends LinearLayout implements View.OnClickListener, LQConstants {
    private final MainActivity activity;
    private PopupWindow window;
    private View parent;
    private TextView tv_call, tv_share_friend, tv_share_quan, tv_cancel;
    private ImageView iv_code, iv_product;
    private String imgPosterCode;
    /**
     * Main poster image; when it is null, a default remote image is loaded instead.
     */
    private Bitmap bitmapMajor;
    private RelativeLayout rl_share, rl_img_bg;
    private LinearLayout pw_hp_ll;
    private ImageView iv_info;

    public PWPosterHome(MainActivity mActivity) {
        super(mActivity);
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) return;
        if (v == tv_call) {
            // Type 1 shares with mode 1, like tv_share_quan. Any other type saves: directly from
            // Android Q on, and after the stored-flag permission flow below Q.
            if (mType == 1) {
                Bitmap bitmap = ImageCompressor.toBitmapOf(rl_img_bg);
                Utils.shareImg(bitmap, 1);
                window.dismiss();
            } else {
                final UtilsSP utilsSP = UtilsSP.getInstance();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageLogic(activity);return;
                }
                int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    if (utilsSP.getInt("check_write_store", 0) == 0) {
                        DialogCustom dialogCustom = getDialogCustom(utilsSP);
                        dialogCustom.show();
                    } else {
                        ToastCustom.showToast("当前未打开存储权限，请前往设置-权限中打开");
                    }
                } else {
                    saveImageLogic(activity);
                }
            }
        } else if (v == pw_hp_ll) {
            // 点击海报区域不做处理
        } else if (v == tv_share_friend) {
            Bitmap bitmap = ImageCompressor.toBitmapOf(rl_img_bg);
            Utils.shareImg(bitmap, 0);
            window.dismiss();
        } else if (v == tv_share_quan) {
            Bitmap bitmap = ImageCompressor.toBitmapOf(rl_img_bg);
            Utils.shareImg(bitmap, 1);
            window.dismiss();
        } else if (v == tv_cancel) {
            window.dismiss();
        }
    }

    private DialogCustom getDialogCustom(UtilsSP utilsSP) {
        DialogCustom dialogCustom = new DialogCustom(activity, "提示",
                "此为存储图片功能，需要打开存储权限，请确认是否同意", "确定", "取消");
        // OK sets "check_write_store" to 1 before requesting the permission, so this dialog is
        // offered at most once.
        dialogCustom.setOKClick(v -> {
            if (AntiShake.check(v)) return;
            dialogCustom.dismiss();
            utilsSP.setInt("check_write_store", 1);
            Utils.checkVStorageWrite(activity);
        });
        dialogCustom.setCancelClick(v -> {
            if (AntiShake.check(v)) return;
            dialogCustom.dismiss();
        });
        return dialogCustom;
    }

    private void saveImageLogic(Context context) {
        // Above Q, the bitmap goes to a new, empty MediaStore images row as JPEG quality 90. Up to
        // Q, insertImage is used, and success is reported only for a non-null result.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            Uri contentUri = null;
            ContentValues contentValues = new ContentValues();
            contentUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos;
            try {
                fos = contentUri != null ? context.getContentResolver().openOutputStream(contentUri, "rw") : null;
                Bitmap cacheBitmapFromViewPoster = ImageCompressor.toBitmapOf(rl_img_bg);
                boolean result = cacheBitmapFromViewPoster != null && cacheBitmapFromViewPoster.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                ToastCustom.showToast(result ? "图片保存成功!" : "图片保存失败!");
                if (fos != null) fos.close();
            } catch (Exception e) {
                KLog.eLog(e);
                ToastCustom.showToast("图片保存失败!");
            }
        } else {
            String s = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    ImageCompressor.toBitmapOf(rl_img_bg), "poster", "poster");
            if (!KUtils.isNull(s)) ToastCustom.showToast("图片保存成功!" + s);
        }
        // The share row replaces the action button whether the save succeeded or not.
        tv_call.setVisibility(View.GONE);
        rl_share.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike PWPoster, there is no product or message code. The handler always runs the message 0
     * layout.
     */
    public void shoPopWindow(View recyclerView, int type, String imgPoster, Bitmap bitmap) {
        parent = recyclerView;
        mType = type;
        this.imgPosterCode = imgPoster;
        this.bitmapMajor = bitmap;
        showPopAwindow();
    }

    /**
     * Holds the Timer of the latest show. Both showPopAwindow and the handler cancel it, which
     * stops its background thread.
     */
    Timer time = null;
    private int mType = 1;
    /**
     * The Timer fires on its own thread. Posting to this main-looper handler moves the view work
     * onto the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // 背景图片
                var conversionSize = UtilsDensity.dip2px(39);
                UtilsGlide.loadViewPagerHeight3(activity, "https://images.poster.example/O2O/Static/Page/Share/241024/shareBackground.png", rl_img_bg, conversionSize, conversionSize, 0);
                iv_product.setMaxHeight(iv_product.getWidth());

                // 二维码宽矩
                LinearLayout.LayoutParams iv_code_params = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
                // The code image gets 3/7 of the poster width and the info image gets 4/7, both
                // square. For a 700 px width, these are 300 and 400. The casts require both views
                // to sit in LinearLayouts.
                iv_code_params.width = rl_img_bg.getWidth() * 3 / 7;
                iv_code_params.height = rl_img_bg.getWidth() * 3 / 7;
                LinearLayout.LayoutParams iv_info_params = (LinearLayout.LayoutParams) iv_info.getLayoutParams();
                iv_info_params.width = rl_img_bg.getWidth() * 4 / 7;
                iv_info_params.height = rl_img_bg.getWidth() * 4 / 7;

                UtilsGlide.loadViewHeight(activity, imgPosterCode, iv_code);
                // 如果为空，显示网络图片
                if (bitmapMajor == null) {
                    UtilsGlide.load(activity, "https://images.poster.example/O2O/Static/Page/Share/241024/shareMain.png", iv_product);
                } else {
                    iv_product.setImageBitmap(bitmapMajor);
                }
                UtilsGlide.loadViewHeight(activity, "https://images.poster.example/O2O/Static/Page/Share/241024/shareMain2.png", iv_info);
            }
            // Cancelled after every message, so the Timer thread does not outlive the single task
            // it ran.
            if (time != null) {
                time.cancel();
            }
        }
    };

    private void showPopAwindow() {
        // The views are inflated and wired once. Later shows reuse the window and only refresh the
        // data and buttons.
        if (null == window) {
            View view = View.inflate(activity, R.layout.pw_poster_home, null);
            iv_code = view.findViewById(R.id.iv_code);
            rl_img_bg = view.findViewById(R.id.rl_img_bg);
            iv_product = view.findViewById(R.id.iv_product);
            tv_call = view.findViewById(R.id.tv_call);
            pw_hp_ll = view.findViewById(R.id.pw_hp_ll);
            rl_share = view.findViewById(R.id.rl_share);
            tv_share_friend = view.findViewById(R.id.tv_share_friend);
            tv_share_quan = view.findViewById(R.id.tv_share_quan);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            iv_info = view.findViewById(R.id.iv_info);

            tv_share_friend.setOnClickListener(this);
            tv_share_quan.setOnClickListener(this);
            // Registering the listener makes the poster area clickable, so its taps reach onClick,
            // which leaves them unhandled.
            pw_hp_ll.setOnClickListener(this);
            tv_call.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The action button is restored and the share row hidden for each show. A type other than
        // 1 or 2 keeps the previous button text.
        tv_call.setVisibility(View.VISIBLE);
        rl_share.setVisibility(View.GONE);
        if (mType == 1) {
            tv_call.setText("分享");
        } else if (mType == 2) {
            tv_call.setText("保存至相册");
        }
        // A new Timer is created on each show; an earlier one still pending is cancelled first.
        if (time != null) {
            time.cancel();
        }
        time = new Timer();
        TimerTask tt_timer1 = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        // The 500 ms delay lets the popup be laid out first, because the handler sizes images from
        // rl_img_bg.getWidth().
        time.schedule(tt_timer1, 500);
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(true);
        window.setFocusable(true);
        // This overrides the call two lines above, so clipping ends up disabled.
        window.setClippingEnabled(false);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
