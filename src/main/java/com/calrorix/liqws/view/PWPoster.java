/*
 * Shows a full-screen popup with a product poster and lets the user share it or save it to the
 * gallery. shoPopWindow stores the product, the code image, a background bitmap, the button type
 * and a message code, and then shows the window. Half a second later the main-thread handler fills
 * or pads the poster, using the message code to pick the branch, once the views have sizes.
 * onClick renders the poster view to a bitmap and hands it to Utils.shareImg or saveImageLogic.
 * Saving swaps the single action button for the share row.
 */
package com.calrorix.liqws.view;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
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

import androidx.core.content.ContextCompat;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.model.ProductModel;
import com.calrorix.liqws.utils.AntiShake;
import com.calrorix.liqws.utils.KLog;
import com.calrorix.liqws.utils.ImageCompressor;
import com.calrorix.liqws.utils.KUtils;
import com.calrorix.liqws.utils.PermissionHelper;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsSP;

import java.io.OutputStream;

public class PWPoster extends LinearLayout implements View.OnClickListener {
    private final MainActivity activity;
    private PopupWindow window;
    private View parent;
    private TextView tv_title, tv_price, tv_call, tv_share_friend, tv_share_quan, tv_press, tv_cancel;
    private ImageView iv_code, iv_product;
    private RelativeLayout rl_share, rl_img_bg;
    private ProductModel productModel;
    /**
     * Background for the poster area; it is only applied in message 0, and only when it is not
     * null.
     */
    private Bitmap bitmapBg;
    /**
     * Image source for iv_code; all three handler branches load it.
     */
    private String imgPosterCode;
    /**
     * Bound to the main looper, so the delayed message from showPopAwindow touches views on the UI
     * thread. Message 0 fills the whole poster. Messages 1 and 2 run the same steps: they reload
     * the code image and set the padding. Any other code does nothing.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (bitmapBg != null) {
                    rl_img_bg.setBackground(new BitmapDrawable(bitmapBg));
                }
                // The requested index falls back to 0 when it is past the end. For example,
                // imgIndex 5 with 3 images loads image 0. An empty list loads no product image.
                if (!productModel.getListImg().isEmpty()) {
                    UtilsGlide.load(activity, productModel.getListImg()
                            .get(imgIndex < productModel.getListImg().size() ? imgIndex : 0).getImageURL(), iv_product);
                }
                iv_product.setMaxHeight(iv_product.getWidth());
                // Integer division truncates before the multiply. A height of 800 gives 8 * 3 = 24
                // px, and a height of 150 gives 1 * 3 = 3 px.
                tv_press.setPadding(0, 0, 0, rl_img_bg.getHeight() / 100 * 3);
                UtilsGlide.loadViewBG(activity, imgPosterCode, iv_code);
                tv_title.setText(KUtils.emptyStringIfNull(productModel.getDisplayName()));
                // The member price is shown when it is positive. A promotion price then replaces
                // it only if it is positive and lower. For example, 100 and 80 show 80, while 100
                // and 120 show 100. With a member price of 0, neither branch sets tv_price, so it
                // keeps its earlier text.
                if (productModel.getMemberPrice() > 0) {
                    tv_price.setText(KUtils.emptyStringIfNull(KUtils.formatDecimalAndCurrencySpan
                            (KUtils.emptyStringIfNull(productModel.getMemberPrice()))));
                }
                if (productModel.getPromotionPrice() > 0 && productModel.getPromotionPrice() < productModel.getMemberPrice()) {
                    tv_price.setText(KUtils.emptyStringIfNull(KUtils.formatDecimalAndCurrencySpan
                            (KUtils.emptyStringIfNull(productModel.getPromotionPrice()))));
                }
                ViewGroup.LayoutParams params = rl_img_bg.getLayoutParams();
                if (params != null) {
                    try {
                        // Makes the poster 1.75 times as tall as it is wide, so a width of 600
                        // gives 1050. The existing LayoutParams object is changed in place.
                        params.height = (int) (rl_img_bg.getWidth() * 1.75);
                    } catch (Exception e) {
                        KLog.eLog(e);
                    }
                }
            } else if (msg.what == 1) {
                UtilsGlide.loadViewBG(activity, imgPosterCode, iv_code);
                tv_press.setPadding(0, 0, 0, rl_img_bg.getHeight() / 100 * 6);
                // Each division truncates first. For a 990 x 1070 poster, the sides get 10 * 7 =
                // 70, the top gets 10 * 17 = 170 and the bottom gets 10 * 2 = 20.
                rl_img_bg.setPadding(rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 107 * 17, rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 100 * 2);
            } else if (msg.what == 2) {
                UtilsGlide.loadViewBG(activity, imgPosterCode, iv_code);
                tv_press.setPadding(0, 0, 0, rl_img_bg.getHeight() / 100 * 6);
                rl_img_bg.setPadding(rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 107 * 17, rl_img_bg.getWidth() / 99 * 7, rl_img_bg.getHeight() / 100 * 2);
            }
        }
    };
    /**
     * mType 1 makes the action button share; any other value makes it save. mJump is the handler
     * message code sent by showPopAwindow.
     */
    private int mType = 1, mJump = 0;
    private int imgIndex = 0;

    public PWPoster(MainActivity mActivity) {
        super(mActivity);
        activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        // The tap is ignored when AntiShake.check reports true for this view.
        if (AntiShake.check(v)) return;
        if (v == tv_call) {
            // Type 1 sends the poster to Utils.shareImg with mode 1, the same call the
            // tv_share_quan button makes.
            if (mType == 1) {
                Bitmap bitmap = ImageCompressor.toBitmapOf(rl_img_bg);
                Utils.shareImg(bitmap, 1);
                window.dismiss();
            } else {
                final UtilsSP utilsSP = UtilsSP.getInstance();
                // From Android Q on, saving goes through MediaStore without asking for
                // WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveImageLogic(activity); return;
                }
                int checkPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    // The "check_write_store" flag starts at 0, so the explanation dialog is
                    // offered once. After the user accepts it, later denials only show a toast
                    // pointing to the app settings.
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
        // OK records the flag before requesting the permission, so the dialog is not shown again
        // even if the request is refused. Cancel only closes the dialog and leaves the flag at 0.
        dialogCustom.setOKClick(v -> {
            if (AntiShake.check(v)) return;
            dialogCustom.dismiss();
            utilsSP.setInt("check_write_store", 1);
            Utils.checkVStorageWrite(activity);
        }).setCancelClick(v -> {
            if (AntiShake.check(v)) return;
            dialogCustom.dismiss();
        });
        return dialogCustom;
    }

    private void saveImageLogic(Context context) {
        // Up to and including Q, the bitmap is stored with insertImage under the title and
        // description "poster". A success toast appears only when a non-null location string comes
        // back.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String s = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    ImageCompressor.toBitmapOf(rl_img_bg), "poster", "poster");
            if (!KUtils.isNull(s)) ToastCustom.showToast("图片保存成功!" + s);
        } else {
            Uri contentUri = null;
            ContentValues contentValues = new ContentValues();
            // Above Q, an empty row is inserted into the external images collection. The bitmap is
            // then written to its output stream as JPEG at quality 90.
            contentUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream fos;
            try {
                fos = contentUri != null ? context.getContentResolver().openOutputStream(contentUri, "rw") : null;
                Bitmap cacheBitmapFromViewPoster = ImageCompressor.toBitmapOf(rl_img_bg);
                // The result is false when the view produced no bitmap or compress reported
                // failure, and the toast reflects that.
                boolean result = cacheBitmapFromViewPoster != null && cacheBitmapFromViewPoster.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                ToastCustom.showToast(result ? "图片保存成功!" : "图片保存失败!");
                if (fos != null) fos.close();
            } catch (Exception e) {
                KLog.eLog(e);
                ToastCustom.showToast("图片保存失败!");
            }
        }
        // This switch to the share row happens on both branches, whether or not the save
        // succeeded.
        tv_call.setVisibility(View.GONE);
        rl_share.setVisibility(View.VISIBLE);
    }

    /**
     * Stores every argument before showing. msg becomes the handler code that picks how the poster
     * is filled, and imgIndex picks which product image to load.
     */
    public void shoPopWindow(View recyclerView, ProductModel productModel, int type, String imgPoster
            , Bitmap bitmap, int msg, int imgIndex) {
        parent = recyclerView;
        this.productModel = productModel;
        mType = type;
        this.imgPosterCode = imgPoster;
        this.bitmapBg = bitmap;
        this.mJump = msg;
        this.imgIndex = imgIndex;
        showPopAwindow();
    }

    private void showPopAwindow() {
        // The layout is inflated and the listeners are attached once. Later calls reuse the same
        // window and views and only refresh the data.
        if (null == window) {
            View view = View.inflate(activity, R.layout.pw_poster, null);
            tv_price = view.findViewById(R.id.tv_price);
            iv_code = view.findViewById(R.id.iv_code);
            rl_img_bg = view.findViewById(R.id.rl_img_bg);
            tv_title = view.findViewById(R.id.tv_title);
            iv_product = view.findViewById(R.id.iv_product);
            tv_call = view.findViewById(R.id.tv_call);
            rl_share = view.findViewById(R.id.rl_share);
            tv_share_friend = view.findViewById(R.id.tv_share_friend);
            tv_share_quan = view.findViewById(R.id.tv_share_quan);
            tv_press = view.findViewById(R.id.tv_press);
            tv_cancel = view.findViewById(R.id.tv_cancel);
            tv_share_friend.setOnClickListener(this);
            tv_share_quan.setOnClickListener(this);
            tv_call.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
            window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Each show resets the bottom area to the single action button, undoing the share row left
        // by an earlier save. A type other than 1 or 2 keeps the previous button text.
        tv_call.setVisibility(View.VISIBLE);
        rl_share.setVisibility(View.GONE);
        if (mType == 1) {
            tv_call.setText("分享");
        } else if (mType == 2) {
            tv_call.setText("保存至相册");
        }
        // The handler reads widths and heights, which stay 0 until the window has been laid out.
        // The 500 ms delay lets the popup show and measure first.
        handler.sendEmptyMessageDelayed(mJump, 500);
        window.setBackgroundDrawable(KUtils.getResDrawable(R.drawable.transparent_dish_bg));
        window.setAnimationStyle(R.style.popwin_anim_style_middle);
        window.setClippingEnabled(true);
        window.setFocusable(true);
        // The later call wins, so the window ends up with clipping disabled.
        window.setClippingEnabled(false);
        window.update();
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }
}
