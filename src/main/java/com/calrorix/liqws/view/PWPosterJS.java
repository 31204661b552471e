/*
 * Shows a full-screen poster popup built from a code image URL and an optional main bitmap, and
 * lets the user share the rendered poster or save it to the gallery. shoPopWindow stores its
 * arguments and calls showPopAwindow, which builds the views once, resets the action buttons for
 * the mode and starts a 500 ms timer. The timer's message reaches the main-thread handler, which
 * sizes the poster from measured view dimensions and loads its images. Each share or save in
 * onClick snapshots rl_img_bg as a bitmap at click time, so the output matches what is on screen.
 * A finished save swaps the single action button for the share row.
 */
package com.calrorix.liqws.view;

import android.Manifest;
import android.annotation.SuppressLint;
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

public class PWPosterJS extends LinearLayout implements View.OnClickListener, LQConstants {
    /**
     * Used as the popup's context and the permission subject, and passed to image loading.
     */
    private final MainActivity activity;
    private View parent;
    private PopupWindow window;
    private ImageView iv_code, iv_product, iv_info;
    private RelativeLayout rl_share, rl_img_bg;
    private TextView tv_share_quan, tv_share_friend, tv_call, tv_cancel;
    private LinearLayout pw_hp_ll;
    /**
     * Set by shoPopWindow and read only when the delayed layout message runs, so a later call
     * before that message replaces it.
     */
    private String imgPosterCode;
    private Bitmap bitmapMajor;
    /**
     * Holds the pending layout timer so that a new show or a finished layout pass can cancel it.
     */
    Timer time = null;
    /**
     * 1 makes tv_call share the poster. Any other value makes it save to the gallery, but only 2
     * also relabels the button.
     */
    private int mType = 1;

    @SuppressLint("ClickableViewAccessibility")
    public PWPosterJS(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // A true result from AntiShake.check ends handling at once, so taps it flags do nothing.
        if (AntiShake.check(v)) {
            return;
        }
        if (v == tv_share_friend) {
            Utils.shareImg(ImageCompressor.toBitmapOf(rl_img_bg), 0);
            window.dismiss();
        } else if (v == tv_share_quan) {
            Utils.shareImg(ImageCompressor.toBitmapOf(rl_img_bg), 1);
            window.dismiss();
        } else if (v == tv_call) {
            // In share mode tv_call makes the same Utils.shareImg call as tv_share_quan.
            if (mType == 1) {
                Utils.shareImg(ImageCompressor.toBitmapOf(rl_img_bg), 1);
                window.dismiss();
            } else {
                UtilsSP sp = UtilsSP.getInstance();
                // From Android Q upward the save goes ahead with no WRITE_EXTERNAL_STORAGE check.
                // Below Q the permission must be granted first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageLogic(activity);
                    return;
                }
                int granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (granted != PackageManager.PERMISSION_GRANTED) {
                    // The stored flag stays 0 until the user confirms the explanation dialog.
                    // After that, a missing permission only shows a toast pointing to system
                    // settings, so the dialog appears at most once after a confirm.
                    if (sp.getInt("check_write_store", 0) == 0) {
                        getDialogCustom(sp).show();
                    } else {
                        ToastCustom.showToast("当前未打开存储权限，请前往设置-权限中打开");
                    }
                } else {
                    saveImageLogic(activity);
                }
            }
        } else if (v == tv_cancel) {
            window.dismiss();
        } else if (v == pw_hp_ll) {
        }
    }

    /**
     * Builds the storage-permission explanation dialog. Only the OK path records the
     * "check_write_store" flag before calling Utils.checkVStorageWrite, so cancelling leaves the
     * dialog eligible to show again.
     */
    private DialogCustom getDialogCustom(UtilsSP sp) {
        DialogCustom dialogCustom = new DialogCustom(activity, "提示", "此为存储图片功能，需要打开存储权限，请确认是否同意", "确定", "取消");
        dialogCustom.setOKClick(v -> {
            if (AntiShake.check(v)) {
                return;
            }
            dialogCustom.dismiss();
            sp.setInt("check_write_store", 1);
            Utils.checkVStorageWrite(activity);
        }).setCancelClick(v -> {
            if (AntiShake.check(v)) {
                return;
            }
            dialogCustom.dismiss();
        });
        return dialogCustom;
    }

    /**
     * Writes a snapshot of rl_img_bg to the shared image collection, then shows the share row in
     * place of the save button.
     */
    private void saveImageLogic(Context context) {
        String tips = "图片保存成功!";
        // onClick sends Q itself straight here, so on Q the save uses insertImage. The MediaStore
        // insert and stream branch runs only above Q.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String model = MediaStore.Images.Media.insertImage(context.getContentResolver(), ImageCompressor.toBitmapOf(rl_img_bg), "poster", "poster");
            if (!KUtils.isNull(model)) {
                // The toast appends the string that insertImage returned. When KUtils.isNull
                // rejects that string, no toast is shown.
                ToastCustom.showToast(tips + model);
            }
        } else {
            // Inserts an empty row into the external images collection and writes the JPEG into
            // the returned URI.
            Uri insertUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            OutputStream os = null;
            try {
                if (insertUri != null) {
                    os = context.getContentResolver().openOutputStream(insertUri, "rw");
                }
                Bitmap bitmap = ImageCompressor.toBitmapOf(rl_img_bg);
                // Saving counts as successful only when a bitmap exists and compress reports true.
                // 90 is the JPEG quality.
                boolean isSuccess = bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
                if (!isSuccess) {
                    tips = "图片保存失败!";
                }
                ToastCustom.showToast(tips);
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                // Any exception during open, compress or close is logged and reported as a failed
                // save.
                KLog.eLog(e);
                ToastCustom.showToast("图片保存失败!");
            }
        }
        // Runs on both API branches after a save attempt, so the user can share the same poster
        // next.
        tv_call.setVisibility(GONE);
        rl_share.setVisibility(VISIBLE);
    }

    /**
     * Each call shows the popup again with new data. The views and the window are created only on
     * the first call.
     */
    public void shoPopWindow(View parent, int type, String imgPoster, Bitmap bitmap) {
        this.parent = parent;
        this.mType = type;
        this.imgPosterCode = imgPoster;
        this.bitmapMajor = bitmap;
        showPopAwindow();
    }

    @SuppressLint("CutPasteId")
    private void showPopAwindow() {
        // The first call inflates the layout, wires the click targets and creates a MATCH_PARENT
        // window. Later calls reuse the same views.
        if (window == null) {
            View view = View.inflate(activity, R.layout.pw_poster_js, null);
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
            pw_hp_ll.setOnClickListener(this);
            tv_call.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);

            window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // Resets the buttons hidden or shown by a previous save, so each showing starts with a
        // single action button.
        tv_call.setVisibility(VISIBLE);
        rl_share.setVisibility(GONE);
        if (mType == 1) {
            tv_call.setText("分享");
        } else if (mType == 2) {
            tv_call.setText("保存至相册");
        }
        // 等布局完成后再按尺寸排版海报
        if (time != null) {
            // Cancelling an earlier timer keeps only one delayed layout pass pending when the
            // popup is reopened quickly.
            time.cancel();
        }
        time = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on a background thread, so it only posts a message, and the view
                // work happens on the main looper.
                handler.sendEmptyMessage(0);
            }
        };
        // The 500 ms delay gives the new window time to measure, so the handler reads real widths
        // and heights rather than 0.
        time.schedule(task, 500);
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(true);
        window.setFocusable(true);
        // The later setClippingEnabled(false) overrides the earlier true before update and show.
        window.setClippingEnabled(false);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Integer math sets proportional padding; the order of division decides rounding.
                // For a 990 x 820 view, the sides get 990/99*6 = 60, the top gets 820*75/820 = 75
                // and the bottom gets 820/100*8 = 64.
                rl_img_bg.setPadding(rl_img_bg.getWidth() / 99 * 6, rl_img_bg.getHeight() * 75 / 820,
                        rl_img_bg.getWidth() / 99 * 6, rl_img_bg.getHeight() / 100 * 8);
                UtilsGlide.loadViewPagerHeight3(activity, "https://images.store.example/O2O/Static/Page/Share/241024/shareBackground250326.png", rl_img_bg, UtilsDensity.dip2px(39), UtilsDensity.dip2px(39), 1);
                // Limits the product image height to four fifths of its measured width, for
                // example 500 for a width of 625.
                iv_product.setMaxHeight(iv_product.getWidth() * 4 / 5);
                LinearLayout.LayoutParams code = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
                // The code image gets a square 3/7 of the poster width and the info image a square
                // 4/7, for example 300 and 400 on a 700 px poster. Both are set before the images
                // load.
                code.width = rl_img_bg.getWidth() * 3 / 7;
                code.height = rl_img_bg.getWidth() * 3 / 7;

                LinearLayout.LayoutParams info = (LinearLayout.LayoutParams) iv_info.getLayoutParams();
                info.width = rl_img_bg.getWidth() * 4 / 7;
                info.height = rl_img_bg.getWidth() * 4 / 7;

                UtilsGlide.loadViewHeight(activity, imgPosterCode, iv_code);
                // A null bitmap from the caller falls back to a default remote product image.
                if (bitmapMajor == null) {
                    UtilsGlide.load(activity, "https://images.store.example/O2O/Static/Page/Share/241024/shareMain.png", iv_product);
                } else {
                    iv_product.setImageBitmap(bitmapMajor);
                }
                UtilsGlide.loadViewHeight(activity, "https://images.store.example/O2O/Static/Page/Share/241024/shareMain2.png", iv_info);
            }
            // Cancels the timer after the one-shot task has fired, ending the Timer's thread.
            if (time != null) {
                time.cancel();
            }
        }
    };

    /**
     * Declared here but never registered or called in this class.
     */
    public interface OnSuccess {
        void onClick(int type);
    }
}
