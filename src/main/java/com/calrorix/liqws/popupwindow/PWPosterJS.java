/*
 * Builds a full-screen poster popup and then shares its rendered card rl_img_bg through
 * ShareUtils.shareImg2Wx or saves it to the image store. shoPopWindow records the anchor, mode,
 * code image URL and optional product bitmap, then showPopAwindow binds the layout once, resets
 * the action row and starts a 500 ms Timer. When the timer fires, a main-thread Handler pads the
 * card in proportion to its measured size, sizes the code and info images from its width and
 * starts their loads. Clicks go through onClick, which uses mType to pick between sharing and
 * saving; saveImageLogic then swaps in the share row.
 */
package com.calrorix.liqws.popupwindow;

import android.Manifest.permission;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.dialog.WarnDialog;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.ImageCompressor;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.ShareUtils;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsSP;

import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Unit;

/**
 * 海报弹框-多样式
 */
public class PWPosterJS extends LinearLayout implements View.OnClickListener, LQConstants {
    private final MainActivity activity;
    /**
     * Built once on first show and kept for later shows, together with the views found in its
     * layout.
     */
    private PopupWindow window;
    private ImageView iv_code, iv_product, iv_info;
    private TextView tv_share_friend, tv_share_quan, tv_call ,tv_cancel;
    private RelativeLayout rl_share, rl_img_bg;
    private LinearLayout pw_hp_ll;
    private View parent;

    /**
     * 商品图，不为空，就不加载网络图片
     */
    private Bitmap bitmapMajor;
    /**
     * 二维码图
     */
    private String imgPosterCode;
    /**
     * One-shot delay timer; a new show cancels the previous one, and the handler cancels it after
     * receiving the message.
     */
    Timer time = null;
    /**
     * 1 means the action button shares, and any other value means it saves; labels are set only
     * for 1 and 2.
     */
    private int mType = 1;

    public interface OnSuccess {
        void onClick(int position);
    }

    public PWPosterJS(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // Clicks that AntiShake.check flags are ignored.
        if (AntiShake.check(v)) return;
        if (v == tv_call) {
            if (mType == 1) {
                // In share mode the action button behaves like tv_share_quan and closes the popup.
                ShareUtils.shareImg2Wx(ImageCompressor.toBitmapOf(rl_img_bg), 1);
                window.dismiss();
            } else {
                final UtilsSP spInstance = UtilsSP.getInstance();
                // Q and above save directly; older versions first check WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageLogic(this.activity);
                }else if (ContextCompat.checkSelfPermission(activity, permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // While check_write_store is 0, the rationale dialog is shown; its confirm
                    // lambda stores 1 and asks for the permission, so once it has run, later
                    // denied taps only get the settings toast.
                    if (spInstance.getInt("check_write_store", 0) == 0) {
                        new WarnDialog(activity, "提示", "此为存储图片功能，需要打开存储权限，请确认是否同意?", () -> {
                            spInstance.setInt("check_write_store", 1);
                            Utils.checkVStorageWrite(activity);
                            return Unit.INSTANCE;
                        }).show();
                        // Returning here stops the settings toast from appearing alongside the
                        // dialog.
                        return;
                    }
                    ToastCustom.showToast("当前未打开存储权限，请前往设置-权限中打开");
                }else{
                    saveImageLogic(this.activity);
                }
            }

        } else if (v == tv_share_friend) {
            // Friend sharing passes 0 as the second argument; the other share paths pass 1.
            ShareUtils.shareImg2Wx(ImageCompressor.toBitmapOf(rl_img_bg), 0);
            window.dismiss();
        } else if (v == tv_share_quan) {
            ShareUtils.shareImg2Wx(ImageCompressor.toBitmapOf(rl_img_bg), 1);
            window.dismiss();
        } else if (v == tv_cancel) {
            window.dismiss();
        }
    }

    /**
     * Writes a bitmap of rl_img_bg to the image store. Versions up to and including Q call
     * insertImage and show the returned path; later versions insert an empty row into
     * EXTERNAL_CONTENT_URI and write JPEG at quality 90 to its stream. Because onClick sends Q
     * straight here, Q itself uses insertImage.
     */
    private void saveImageLogic(Context context){
        if (Build.VERSION.SDK_INT<=Build.VERSION_CODES.Q){
            String localPath = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    ImageCompressor.toBitmapOf(rl_img_bg), "poster", "poster");
            // When KUtils.isNull reports the path as empty, no toast appears.
            if (!KUtils.isNull(localPath)) {
                ToastCustom.showToast("图片保存成功!" + localPath);
            }
        }else{
            ContentValues values = new ContentValues();
            // If insert gives null, os stays null and the check below reports failure.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream os = null;
                if (uri != null) {
                    os = context.getContentResolver().openOutputStream(uri, "rw");
                }
                String message = "图片保存成功!";

                Bitmap bitmapCache = ImageCompressor.toBitmapOf(rl_img_bg);
                // The failure text is chosen when there is no stream, no rendered bitmap or
                // compress returns false; evaluation stops before compress if either is null.
                if (os==null||bitmapCache==null||!bitmapCache.compress(Bitmap.CompressFormat.JPEG, 90, os)) {
                    message = "图片保存失败!"; // 标记为保存失败
                }
                ToastCustom.showToast(message);
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                // Any exception from the stream, rendering or close is logged and shown as
                // failure.
                KLog.eLog(e);
                ToastCustom.showToast("图片保存失败!");
            }
        }
        // Always swaps the action button for the share row after a save attempt; showPopAwindow
        // reverses this on the next show.
        tv_call.setVisibility(View.GONE);
        rl_share.setVisibility(View.VISIBLE);
    }


    /**
     * Stores the arguments for the delayed handler, so calling again before it fires replaces what
     * it will load.
     */
    public void shoPopWindow(View parent,int mType,String imgPosterCode,Bitmap bitmapMajor) {
        this.parent = parent;
        this.mType = mType;
        this.imgPosterCode = imgPosterCode;
        this.bitmapMajor =bitmapMajor;
        showPopAwindow();
    }

    /**
     * The Timer callback runs off the main thread, so view work is posted to this main-looper
     * handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                // 1，刷新背景尺寸；2，刷新二维码尺寸；3，加载图片
                rl_img_bg.setPadding(rl_img_bg.getWidth()/99 *6, rl_img_bg.getHeight()*75/820,rl_img_bg.getWidth()/99 *6, rl_img_bg.getHeight()/100 *8);
                //刷新背景尺寸
                UtilsGlide.loadViewPagerHeight3(activity, "https://images.poster.example/O2O/Static/Page/Share/241024/shareBackground250326.png", rl_img_bg, UtilsDensity.dip2px(39), UtilsDensity.dip2px(39),1);
                // Limits the product image height to 4/5 of its width; 500 px wide allows at most
                // 400 px.
                iv_product.setMaxHeight(iv_product.getWidth()*4/5);
                LinearLayout.LayoutParams layoutParamsCode = (LinearLayout.LayoutParams) iv_code.getLayoutParams();
                // The code image is set to 3/7 and the info image to 4/7 of the card width, both
                // square; 700 px gives 300 and 400.
                layoutParamsCode.width = rl_img_bg.getWidth()*3/7;
                layoutParamsCode.height = rl_img_bg.getWidth()*3/7;
                LinearLayout.LayoutParams layoutParamsTop = (LinearLayout.LayoutParams) iv_info.getLayoutParams();
                layoutParamsTop.width = rl_img_bg.getWidth()*4/7;
                layoutParamsTop.height = rl_img_bg.getWidth()*4/7;

                //商品码
                UtilsGlide.loadViewHeight(activity,imgPosterCode,iv_code);
                //商品图片
                if (bitmapMajor==null){
                    // Used when no product bitmap was passed in.
                    UtilsGlide.load(activity,"https://images.poster.example/O2O/Static/Page/Share/241024/shareMain.png",iv_product);
                }else{
                    iv_product.setImageBitmap(bitmapMajor);
                }
                //商品文字
                UtilsGlide.loadViewHeight(activity,"https://images.poster.example/O2O/Static/Page/Share/241024/shareMain2.png",iv_info);
            }
            // Stops the already-fired timer so its thread ends.
            if(time!=null){
                time.cancel();
            }
        }
    };
    /**
     * Views are found and listeners attached only when the window is first created; each call then
     * resets buttons, restarts the delayed load and shows the popup centred on parent.
     */
    private void showPopAwindow() {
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
            // No onClick branch handles pw_hp_ll, so its clicks have no effect beyond the
            // AntiShake check.
            pw_hp_ll.setOnClickListener(this);
            tv_call.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            window = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // Restores the action button and hides the share row that an earlier save revealed.
        tv_call.setVisibility(View.VISIBLE);
        rl_share.setVisibility(View.GONE);
        if (mType == 1) {
            tv_call.setText("分享");
        }else if (mType == 2) {
            tv_call.setText("保存至相册");
        }

        // Cancels an earlier show's timer so that two delayed loads cannot both run.
        if (time != null) {
            time.cancel();
        }
        time = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };
        //延迟后再刷新尺寸并加载图片
        time.schedule(task, 500);

        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(true);
        window.setFocusable(true);
        // This call overrides the earlier setClippingEnabled(true), leaving clipping off.
        window.setClippingEnabled(false);// 不裁剪
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
