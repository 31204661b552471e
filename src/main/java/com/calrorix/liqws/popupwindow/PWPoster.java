/*
 * Popup that shows a product poster and lets the user pass it to ShareUtils.shareImg2Wx or save it
 * to the gallery as an image. shoPopWindow stores the product, mode, code image, background
 * bitmap, message code and image index in fields. It then calls showPopAwindow, which builds the
 * window from pw_poster once, resets the buttons and posts the message code to the handler 500 ms
 * later. The handler fills the poster from those fields. A click renders rl_img_bg to a bitmap for
 * sharing or saving, and after a save the share row replaces the confirm button.
 */
package com.calrorix.liqws.popupwindow;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.dialog.WarnDialog;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.ImageCompressor;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.ShareUtils;
import com.calrorix.liqws.utils.ToastCustom;
import com.calrorix.liqws.utils.UtilsSP;

import java.io.OutputStream;

import kotlin.Unit;

public class PWPoster extends LinearLayout implements View.OnClickListener {
    private final MainActivity c;
    private TextView tv_price;
    private TextView tv_call;
    private TextView tv_cancel;
    private PopupWindow window;
    private View parent;
    private TextView tv_share_friend;
    private TextView tv_share_quan;
    private String imgPosterCode;
    private Bitmap bitmapBg;
    private ImageView iv_code;
    private RelativeLayout rl_img_bg;
    private TextView tv_title;
    private ProductModel productModel;
    private ImageView iv_product;
    private RelativeLayout rl_share;
    private TextView tv_press;

    public PWPoster(MainActivity context) {
        super(context);
        this.c = context;
    }

    /**
     * Runs on the main looper, so the view updates below happen on the UI thread. It reads widths
     * and heights, which are 0 until the popup is laid out; messages arrive 500 ms after being
     * posted, after showAtLocation has run.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Code 0 fills the whole poster from productModel, which must be set; codes 1 and 2
            // only load the code image and set paddings.
            if (msg.what == 0) {
                if (bitmapBg != null)
                    rl_img_bg.setBackground(new BitmapDrawable(bitmapBg));
                if (!productModel.getListImg().isEmpty())
                    UtilsGlide.load(c, productModel.getListImg().get(imgIndex < productModel.getListImg().size() ? imgIndex : 0).getImageURL(), iv_product);
                iv_product.setMaxHeight(iv_product.getWidth());
                // The integer division comes first: a height of 1250 gives 1250 / 100 = 12, times
                // 3 is 36 px of bottom padding.
                tv_press.setPadding(0, 0, 0, (int) (rl_img_bg.getHeight() / 100 * 3f));
                UtilsGlide.loadViewBG(c, imgPosterCode, iv_code);

                tv_title.setText(KUtils.emptyStringIfNull(productModel.getDisplayName()));
                // The member price is shown when positive. The next check replaces it with the
                // promotion price only when that price is positive and lower. Member 99 with
                // promotion 79 shows 79; member 0 with promotion 50 sets nothing, since 50 < 0
                // fails.
                if (productModel.getMemberPrice() > 0) {
                    tv_price.setText(KUtils.emptyStringIfNull(KUtils.formatDecimalAndCurrencySpan(KUtils.emptyStringIfNull(productModel.getMemberPrice()))));
                }
                if (productModel.getPromotionPrice() > 0 && productModel.getPromotionPrice() < productModel.getMemberPrice()) {
                    tv_price.setText(KUtils.emptyStringIfNull(KUtils.formatDecimalAndCurrencySpan(KUtils.emptyStringIfNull(productModel.getPromotionPrice()))));
                }
                ViewGroup.LayoutParams imgParams = rl_img_bg.getLayoutParams();
                //根据不同型号的屏幕计算好比例
                if (imgParams != null) {
                    try {
                        // Keeps a 1.75 height-to-width ratio: a width of 600 gives a height of
                        // 1050.
                        imgParams.height = (int) (rl_img_bg.getWidth() * 1.75);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            } else if (msg.what == 1) {
                UtilsGlide.loadViewBG(c, imgPosterCode, iv_code);
                tv_press.setPadding(0, 0, 0, (int) (rl_img_bg.getHeight() / 100 * 6f));
                // Paddings are fractions of the measured size, each divided first. Width 990 gives
                // 990 / 99 * 7 = 70 on both sides. Height 1070 gives 1070 / 107 * 17 = 170 on top
                // and 1070 / 100 * 2 = 20 at the bottom.
                rl_img_bg.setPadding(rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 107 * 17, rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 100 * 2);
            } else if (msg.what == 2) {
                // Same steps as code 1.
                UtilsGlide.loadViewBG(c, imgPosterCode, iv_code);
                tv_press.setPadding(0, 0, 0, (int) (rl_img_bg.getHeight() / 100 * 6f));
                rl_img_bg.setPadding(rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 107 * 17, rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 100 * 2);
            }
        }
    };

    /**
     * 监听事件的处理。
     *
     * @param v View
     */
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v)) return;
        if (v == tv_call) {
            // In mode 1 the confirm button shares with the same second argument as tv_share_quan,
            // then closes the window.
            if (mType == 1) {
                ShareUtils.shareImg2Wx(ImageCompressor.toBitmapOf(rl_img_bg), 1);
                window.dismiss();
                return;
            }
            UtilsSP utilsSP = UtilsSP.getInstance();
            // Android 10 及以上通过 MediaStore 保存，不申请存储权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                saveImageLogic(c);
                return;
            }
            // 0 is PackageManager.PERMISSION_GRANTED, so this branch runs when write permission is
            // not held.
            if (ContextCompat.checkSelfPermission(c, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                // The explanation dialog appears only while the saved flag is 0. Agreeing sets the
                // flag to 1 before asking for permission, so later clicks without permission only
                // get the toast.
                if (utilsSP.getInt("check_write_store", 0) == 0) {
                    new WarnDialog(c, "提示", "此为存储图片功能，需要打开存储权限，请确认是否同意?",
                            () -> {
                                utilsSP.setInt("check_write_store", 1);
                                Utils.checkVStorageWrite(c);
                                return Unit.INSTANCE;
                            }).show();
                } else {
                    ToastCustom.showToast("当前未打开存储权限，请前往设置-权限中打开");
                }
                return;
            }
            saveImageLogic(c);
        } else if (v == tv_share_friend) {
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
     * 保存海报图片到相册
     **/
    private void saveImageLogic(Context c) {
        // Q itself also takes this branch, since onClick sends Q here. insertImage returns the new
        // entry's URI string, and no toast appears when KUtils.isNull rejects it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            Bitmap cacheBitmapFromView = ImageCompressor.toBitmapOf(rl_img_bg);
            String url = MediaStore.Images.Media.insertImage(c.getContentResolver(), cacheBitmapFromView, "poster", "poster");
            if (!KUtils.isNull(url)) {
                ToastCustom.showToast("图片保存成功!" + url);
            }
        } else {
            // 通过 MediaStore 新建图片条目并写入
            ContentValues contentValues = new ContentValues();
            // Creates an entry with no values set, and the JPEG is written into it below.
            Uri external = c.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream outputStream;
            try {
                if (external != null) {
                    outputStream = c.getContentResolver().openOutputStream(external, "rw");
                } else {
                    outputStream = null;
                }
                Bitmap cacheBitmapFromView = ImageCompressor.toBitmapOf(rl_img_bg);
                // Reports failure when there is no stream, no bitmap, or compress at quality 90
                // returns false. The checks short-circuit, so compress runs only when both a
                // stream and a bitmap exist.
                ToastCustom.showToast((outputStream == null || cacheBitmapFromView == null || !cacheBitmapFromView.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)) ? "图片保存失败!" : "图片保存成功!");
                if (outputStream != null)
                    outputStream.close();
            } catch (Exception e) {
                // Any exception while opening, compressing or closing leads to a failure toast.
                KLog.eLog(e);
                ToastCustom.showToast("图片保存失败!");
            }
        }
        // Runs whether saving succeeded or not, swapping the confirm button for the share row
        // until the next show.
        tv_call.setVisibility(GONE);
        rl_share.setVisibility(VISIBLE);
    }

    /**
     * Mode set by shoPopWindow: 1 labels confirm as share and makes it share, and 2 labels it as
     * save. Any value other than 1 saves, and any value other than 1 or 2 keeps the old label.
     */
    private int mType = 1;

    /**
     * Message code the handler receives on each show.
     */
    private int mJump = 0;

    /**
     * Index into productModel's image list, used only by handler code 0.
     */
    private int imgIndex = 0;

    /**
     * 封装pop设置的方法。
     *
     * @param parent 父视图
     */
    public void shoPopWindow(View parent, ProductModel productModel, int type, String imgPosterCode, Bitmap bitmapBg, int jump, int imgIndex) {
        this.parent = parent;
        this.productModel = productModel;
        this.mType = type;
        this.imgPosterCode = imgPosterCode;
        this.bitmapBg = bitmapBg;
        this.mJump = jump;
        this.imgIndex = imgIndex;
        showPopAwindow();
    }

    /**
     * 设置 pop的样式
     */
    private void showPopAwindow() {
        // Views and the window are created once and reused; later shows only refresh their state.
        if (window == null) {
            View popView = View.inflate(c, R.layout.pw_poster, null);
            tv_price = popView.findViewById(R.id.tv_price);
            iv_code = popView.findViewById(R.id.iv_code);
            rl_img_bg = popView.findViewById(R.id.rl_img_bg);
            tv_title = popView.findViewById(R.id.tv_title);
            iv_product = popView.findViewById(R.id.iv_product);

            tv_call = popView.findViewById(R.id.tv_call);
            rl_share = popView.findViewById(R.id.rl_share);
            tv_share_friend = popView.findViewById(R.id.tv_share_friend);
            tv_share_quan = popView.findViewById(R.id.tv_share_quan);
            tv_press = popView.findViewById(R.id.tv_press);

            tv_cancel = popView.findViewById(R.id.tv_cancel);
            tv_share_friend.setOnClickListener(this);
            tv_share_quan.setOnClickListener(this);

            tv_call.setOnClickListener(this);

            tv_cancel.setOnClickListener(this);
            window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Resets the state that a save leaves behind.
        tv_call.setVisibility(VISIBLE);
        rl_share.setVisibility(GONE);
        if (mType == 1) {
            tv_call.setText("分享");
        } else if (mType == 2) {
            tv_call.setText("保存至相册");
        }
        // Each show posts one delayed message, so showing again within 500 ms leaves both messages
        // pending.
        handler.sendEmptyMessageDelayed(mJump, 500);
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(true);
        //设置触摸聚焦，此时其它控件不能点击，如设为false，其它控件也能点击
        window.setFocusable(true);
        // Overrides the setClippingEnabled(true) above, so the window ends up unclipped.
        window.setClippingEnabled(false);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);

    }
}
