/*
 * Hosts a web page and intercepts the URLs it loads. Some AppJson types start photo capture or
 * picking, or code scanning; others close the activity or hide an overlay; product links open a
 * native detail screen; every other URL is loaded into the WebView. The AppJson behind a photo or
 * scan request is kept in pendingJson, so results that arrive later through onActivityResult and
 * the onEvent overloads can be passed back to the page with webView.callJsFunction. Photos go from
 * onActivityResult to encodeImages, then to uploadImages, and each BeanImageUpload event stores
 * one URL and moves imageIndex forward until all URLs are joined into one list. Camera and storage
 * access go through the permissions dispatcher, and its denial handlers offer the system settings
 * screen.
 */
package com.calrorix.liqws.base.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.webkit.WebView;

import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.base.activity.BaseWebActivity;
import com.dranerel.commonbusinesslib.share.activity.ShareActivity;
import com.dranerel.commonbusinesslib.utils.ImageEncoder;
import com.dranerel.commonbusinesslib.widget.dialog.SelectPhotoDialog;
import com.dranerel.commonbusinesslib.widget.photopicker.PhotoPickerActivity;
import com.dranerel.commonbusinesslib.widget.photopicker.util.PhotoPickerHelper;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.dranerel.lib.base.util.PhoneUtil;
import com.dranerel.lib.bean.AppJson;
import com.dranerel.lib.network.request.upload.UploadManager;
import com.dranerel.lib.report.manager.ReportManager;
import com.dranerel.lib.report.util.PtagUtil;
import com.calrorix.liqws.appjson.ActLinkNavigator;
import com.calrorix.liqws.template.bean.BeanImageUpload;
import com.calrorix.liqws.template.bean.WebResultBean;
import com.calrorix.liqws.template.bean.inner.WebPayResult;
import com.calrorix.liqws.template.login.activity.UserLoginActivity;
import com.calrorix.liqws.template.product.activity.ProductDetailActivity;
import com.calrorix.liqws.template.user.activity.ScanCodeCaptureActivity;
import com.calrorix.liqws.wxapi.pay.PayManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * Lets the permissions dispatcher library pair this class with TWebActivityPermissionsDispatcher,
 * whose openCameraWithCheck, openGalleryWithCheck and onRequestPermissionsResult calls are used
 * below.
 */
@RuntimePermissions
public class TWebActivity extends BaseWebActivity {

    /**
     * These request codes pick the branch in onActivityResult, so they must stay distinct from one
     * another.
     */
    private static final int CAMERA_REQUEST_CODE = 500;
    private static final int GALLERY_REQUEST_CODE = 600;
    private static final int SCAN_REQUEST_CODE = 700;

    /**
     * Set in handleUrl for types 907 and 908. It supplies the photo count and the JavaScript
     * callback name later, and the result paths read its extra map without a null check, so they
     * expect a prior 907 or 908 request.
     */
    private AppJson pendingJson;
    /**
     * Sized to the number of images before encoding starts; slot i receives the uploaded URL of
     * image i as upload events arrive.
     */
    private String[] uploadedUrls;

    /**
     * Maximum number of photos the picker may return, parsed from the request's "count" extra, or
     * 0 when that is missing or not a number.
     */
    private int photoCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the presence of the "postal" extra is checked, not its value; it swaps the title
        // bar for the postal bar.
        if (getIntent().hasExtra("postal")) {
            getTitleBar().setVisibility(View.GONE);
            getPostalBar().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean handleUrl(WebView view, String url, AppJson appjson) {
        LogUtil.d("mess","" + appjson);
        // A null appjson skips all the type checks and goes straight to reporting and loading.
        if (appjson != null) {
            // Returning true early for photo, scan and overlay requests skips the reporting and
            // loading below.
            if (appjson.type == 907) {
                pendingJson = appjson;
                showPhotoPickerDialog();
                return true;
            } else if (appjson.type == 908) {

                pendingJson = appjson;
                startScanCode();
                return true;
            } else if (ActLinkNavigator.navigate(context, url)) {
                return true;
            } else if (appjson.type == 901) {
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                return true;
            } else if (appjson.type == 701) {
                finish();
                PayManager.getInstance(context).onPaySuccess();
            }
        }
        // 开始上报的数据
        String ptag = "";
        // getQueryParameter is only called on hierarchical URIs because Uri throws for opaque ones
        // such as "mailto:" links. Any other exception, including one from PtagUtil.encode, is
        // logged, and ptag keeps whatever value it had at that point.
        try {
            Uri uri = Uri.parse(url);
            if (!uri.isOpaque()) {
                ptag = uri.getQueryParameter("ptag");
            }
            ptag = PtagUtil.encode(ptag);
        } catch (Exception e) {
            LogUtil.d("" + e);
        }

        if (!TextUtils.isEmpty(ptag)) {
            ReportManager.getInstance().pageTag = String.format("", "", ptag);
        }

        // A URL that yields a product ID opens the native ProductDetailActivity instead of loading
        // in the WebView, and the current page URL is recorded as the referer.
        String pId = PhoneUtil.getProductId(url);
        if (!TextUtils.isEmpty(pId)) {
            ReportManager.getInstance().setReferer(view.getUrl());
            Intent intent = new Intent(context.getApplicationContext(), ProductDetailActivity.class);
            intent.putExtra("EXTRA_ITEM_CODE", pId);
            LogUtil.d("----------------------------->>>>>report url:" + url);
            // Without a ptag the full URL goes to ReportManager. Otherwise ptag, already passed
            // through PtagUtil.encode once above, is encoded again and sent as an extra.
            if (TextUtils.isEmpty(ptag)) {
                ReportManager.getInstance().setUrl(url);
            } else {
                ptag = PtagUtil.encode(ptag);
                intent.putExtra("EXTRA_PTAG", ptag);
            }
            // getQueryParameter returns null when shopId is absent, and that null is stored as the
            // extra.
            String shopId = Uri.parse(url).getQueryParameter("shopId");
            intent.putExtra("EXTRA_SHOPID", shopId);
            context.startActivity(intent);
        } else {
            LogUtil.d("mess","load....url:" + url);
            view.loadUrl(url);
        }
        // Every path that reaches this point returns false, whether the URL was loaded here or a
        // product screen was started.
        return false;
    }

    @Override
    protected void startLogin(int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("ENTER_FLAG", "ENTER_FROM_RESULT");
        intent.setClass(context, UserLoginActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void share(AppJson appJson, String shareImageUrl, String shareUrl) {
        LogUtil.d("mess","appJson:" + appJson);
        if (appJson != null) {
            LogUtil.d("mess","json:" + appJson + ",image:" + appJson.extra.get("image") + ",title:" + appJson.extra.get("title") + ",desc:" + appJson.extra.get("desc"));
            String title = appJson.extra.get("title");
            String image = appJson.extra.get("image");
            String url = appJson.extra.get("content");
            String desc = appJson.extra.get("desc");
            if (TextUtils.isEmpty(title)) {
                title = titleView.getText().toString();
            }
            if (TextUtils.isEmpty(desc)) {
                desc = context.getString(com.calrorix.liqws.R.string.share_content2);
            }
            if (TextUtils.isEmpty(image)) {
                ShareActivity.getInstance(this, this).shareImageResWithOptions(title, desc, com.calrorix.liqws.R.mipmap.ic_share_logo, url, false, true);
            } else {
                ShareActivity.getInstance(this, this).shareWithOptions(title, desc, appJson.extra.get("image"), url, false, true);
            }
        } else {
            if (TextUtils.isEmpty(shareImageUrl)) {
                ShareActivity.getInstance(this, this).shareImageResWithOptions(titleView.getText().toString(), context.getString(com.calrorix.liqws.R.string.share_content2), com.calrorix.liqws.R.mipmap.ic_share_logo, shareUrl, false, true);
            } else {
                ShareActivity.getInstance(this, this).shareWithOptions(titleView.getText().toString(), context.getString(com.calrorix.liqws.R.string.share_content2), shareImageUrl, shareUrl, false, true);
            }
        }
    }

    /**
     * Runs only once READ_EXTERNAL_STORAGE is granted through the dispatcher; photoCount should
     * already have been set by showPhotoPickerDialog.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void openGallery() {
        startPhotoPicker(this, photoCount, GALLERY_REQUEST_CODE);
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void openCamera() {
        startCamera(this, CAMERA_REQUEST_CODE);
    }

    /**
     * Denial and never-ask for each permission show the same prompt offering the settings screen.
     */
    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void onCameraPermissionDenied() {
        showPermissionSettingsDialog("拍照权限被禁用，是否打开设置页面设置");
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStoragePermissionDenied() {
        showPermissionSettingsDialog("读取存储卡权限被禁用，是否打开设置页面设置");
    }

    /**
     * The scanner's "result" extra comes back under SCAN_REQUEST_CODE and is forwarded to the
     * page's callback.
     */
    public void startScanCode() {
        Intent scanCodeIntent = new Intent(context, ScanCodeCaptureActivity.class);
        scanCodeIntent.putExtra("ENTER_ACTION", "ENTER_FROM_AFTER_SALES");
        startActivityForResult(scanCodeIntent, SCAN_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.d("requestCode = " + requestCode + "\nresultCode = " + resultCode);

        // A UnionPay result is handled whenever the extra is present and the request code is not
        // UnionPay's own, comparing values without regard to case. Error and cancel both show a
        // toast and report status 0 with the same message, and any other value is ignored.
        if (data != null && data.hasExtra(PayManager.UNION_PAY_RESULT_EXTRA) && requestCode != PayManager.UNION_PAY_REQUEST_CODE) {
            String unionPayResult = data.getStringExtra(PayManager.UNION_PAY_RESULT_EXTRA);
            LogUtil.log("unionPayResult:" + unionPayResult);
            if (!TextUtils.isEmpty(unionPayResult)) {
                if (unionPayResult.equalsIgnoreCase(PayManager.UNION_PAY_SUCCESS)) {
                    LogUtil.d("PayBean Event receive");
                    PayManager.getInstance(context).onPaySuccess();
                } else if (unionPayResult.equalsIgnoreCase(PayManager.UNION_PAY_ERROR)) {
                    ToastUtil.showMessage(context, getString(com.calrorix.liqws.R.string.user_order_pay_union_error));
                    PayManager.getInstance(context).notifyPayResult(PayManager.PAY_TYPE_UNION_PAY, 0, getString(com.calrorix.liqws.R.string.user_order_pay_union_error));
                } else if (unionPayResult.equalsIgnoreCase(PayManager.UNION_PAY_CANCEL)) {
                    ToastUtil.showMessage(context, getString(com.calrorix.liqws.R.string.user_order_pay_union_cancel));
                    PayManager.getInstance(context).notifyPayResult(PayManager.PAY_TYPE_UNION_PAY, 0, getString(com.calrorix.liqws.R.string.user_order_pay_union_cancel));
                }
            }
        }
        // ACTION_IMAGE_CAPTURE started without an output URI returns only a small thumbnail Bitmap
        // in the "data" extra; it is written as a JPEG at quality 100 and then encoded from that
        // file path.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (data != null) {
                String sdStatus = Environment.getExternalStorageState();
                if (Environment.MEDIA_MOUNTED.equals(sdStatus)) {
                    String mTempPhotoPath;
                    String name = DateFormat.format("", Calendar.getInstance(Locale.CHINA)) + String.valueOf(System.currentTimeMillis()) + ".jpg";
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap b = (Bitmap) bundle.get("data");
                        FileOutputStream fos = null;
                        File paths;
                        // Chooses external storage when it is mounted and the app's files
                        // directory otherwise.
                        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                            paths = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/pintu/");
                        } else {
                            paths = new File(context.getFilesDir().getAbsolutePath() + "/pintu/");
                        }
                        paths.mkdirs(); // 创建文件夹
                        mTempPhotoPath = paths.getPath() + name;
                        try {
                            fos = new FileOutputStream(mTempPhotoPath);
                            if (b != null) {
                                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                if (fos != null) {
                                    fos.flush();
                                    fos.close();
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The camera yields one image, so one slot is reserved for its URL.
                        uploadedUrls = new String[1];
                        encodeImages(mTempPhotoPath);
                        if (b != null && !b.isRecycled()) {
                            b.recycle();
                        }
                    }
                }
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (data != null) {
                // The picker returns its chosen file paths under "SELECTED_PHOTOS". The loading
                // indicator shown here is dismissed when the last upload completes or when an
                // upload fails.
                ArrayList<String> photo = data.getStringArrayListExtra("SELECTED_PHOTOS");

                uploadedUrls = new String[photo.size()];
                showLoading();
                encodeImages(photo.toArray(new String[photo.size()]));
            }
        } else if (SCAN_REQUEST_CODE == requestCode) {
            if (data != null) {
                // Pairs the callback name from pendingJson's extra map with the scanned text so
                // onEvent can call the page.
                WebResultBean webResultBean = new WebResultBean(pendingJson.extra.get(""), data.getStringExtra("result"));
                onEvent(webResultBean);
            }
        }

    }

    /**
     * Holds -1 while no upload is running. Each encode callback and each successful upload
     * increments it, and it returns to -1 when the list is complete or an upload fails.
     */
    int imageIndex = -1;

    /**
     * Uploads the entry at imageIndex and passes the whole array along, so the upload event can
     * see how many entries remain and continue with the next one.
     */
    public void uploadImages(String... data) {
        LogUtil.d("" + data[imageIndex].length() / 8);
        UploadManager.getInstance().upload(data[imageIndex],"", data);
    }

    /**
     * The encode callback moves imageIndex from -1 to 0 before the first upload, so a batch starts
     * with the entry at index 0.
     */
    public void encodeImages(String... img) {
        ImageEncoder.encode(new ImageEncoder.EncodeListener() {
            @Override
            public void onEncoded(String... data) {
                imageIndex++;
                uploadImages(data);
            }
        }, img);
    }

    public void onEvent(WebResultBean webResultbean) {
        LogUtil.d("---location---recevieced:" + webResultbean.results);
        // Calls the page's JavaScript function named cbFunname with the result strings.
        webView.callJsFunction(webResultbean.cbFunname, webResultbean == null ? new String[]{"error"} : webResultbean.results);
    }

    /**
     * Shows a toast and reloads the page whatever the payment outcome.
     */
    public void onEvent(WebPayResult webPayResult) {
        if (webPayResult.isSuccess) {
            ToastUtil.show(context, "");
        } else {
            ToastUtil.show(context, "");
        }
        webView.reload();
    }

    /**
     * Example with two gallery images: encoding sets imageIndex to 0 and uploads data[0]. The
     * first event stores its URL in slot 0, imageIndex becomes 1, and since 1 < 2 data[1] is
     * uploaded. The second event fills slot 1, imageIndex becomes 2 >= 2, and "['u0','u1']" is
     * sent to the page.
     */
    public void onEvent(BeanImageUpload beanImageUpload) {
        if (beanImageUpload != null) {
            if (beanImageUpload.isSuccessCode()) {
                // An upload carrying no extra is treated as a single image, and its URL is
                // returned at once as a one-element list.
                if (beanImageUpload.extra == null) {
                    WebResultBean webResultBean = new WebResultBean(pendingJson.extra.get(""), "['" + beanImageUpload.data.imgUrl + "']");
                    onEvent(webResultBean);
                } else {
                    uploadedUrls[imageIndex++] = beanImageUpload.data.imgUrl;

                    String[] data = (String[]) beanImageUpload.extra;

                    if (imageIndex >= data.length) {
                        StringBuilder buffer = new StringBuilder();
                        buffer.append("[");
                        for (int i = 0; i < uploadedUrls.length; i++) {
                            // If any slot is still empty the method returns without calling the
                            // page, leaving imageIndex and the loading indicator as they are.
                            if (TextUtils.isEmpty(uploadedUrls[i])) {
                                return;
                            }
                            buffer.append("'").append(uploadedUrls[i]).append("'");
                            if (i < uploadedUrls.length - 1) {
                                buffer.append(",");
                            }
                        }
                        buffer.append("]");
                        LogUtil.d("" + buffer.toString());
                        imageIndex = -1;

                        WebResultBean webResultBean = new WebResultBean(pendingJson.extra.get(""),
                                buffer.toString());
                        onEvent(webResultBean);

                        dismissLoading();
                    } else {
                        uploadImages(data);
                    }
                }

            } else {
                // A failed upload shows a toast, resets imageIndex so a later request starts from
                // -1, and hides the loading indicator.
                ToastUtil.showMessage(context, getString(com.calrorix.liqws.R.string.share_more_pic_save_no));
                imageIndex = -1;
                dismissLoading();
            }
        }
    }

    public void showPhotoPickerDialog() {
        try {
            // Integer.valueOf throws NumberFormatException for a missing (null) count as well as
            // for non-numeric text, so both cases give 0.
            photoCount = Integer.valueOf(pendingJson.extra.get("count"));
        } catch (NumberFormatException e) {
            photoCount = 0;
        }
        showPhotoSourceDialog(this, photoCount, CAMERA_REQUEST_CODE, GALLERY_REQUEST_CODE);
    }

    /**
     * Each button goes through the dispatcher's permission check before the camera or picker
     * opens, and the dialog is dismissed after any click.
     */
    private void showPhotoSourceDialog(final ApActivity activity, int photoNum,
                                       final int cameraReqNo, final int galleryReqNo) {
        final SelectPhotoDialog selectDialog = new SelectPhotoDialog();
        selectDialog.setOnButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case com.calrorix.liqws.R.id.btn_take_photo:
                        TWebActivityPermissionsDispatcher.openCameraWithCheck(TWebActivity.this);
                        break;
                    case com.calrorix.liqws.R.id.btn_pick_photo:
                        TWebActivityPermissionsDispatcher.openGalleryWithCheck(TWebActivity.this);
                        break;
                    default:
                        break;
                }
                selectDialog.dismiss();
            }
        });
        selectDialog.show(activity.getDialogFragmentManager(), "dialog");
    }

    /**
     * If no app can handle the capture intent, starting it throws and an error toast is shown.
     */
    private void startCamera(ApActivity activity, int cameraReqNo) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            activity.startActivityForResult(intent, cameraReqNo);
        } catch (Exception ex) {
            ToastUtil.showText(activity, activity.getString(com.calrorix.liqws.R.string.run_camera_error));
        }
    }

    /**
     * The picker's own camera option is hidden because taking a photo is offered as a separate
     * choice in the dialog.
     */
    private void startPhotoPicker(ApActivity activity, int photoNum, int galleryReqNo) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        PhotoPickerHelper.setMaxCount(intent, photoNum);
        PhotoPickerHelper.setShowCamera(intent, false);
        activity.startActivityForResult(intent, galleryReqNo);
    }

    /**
     * The positive button opens the general system settings screen; the negative button has no
     * action beyond the dialog closing.
     */
    private void showPermissionSettingsDialog(String message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                context.startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        }).setNegativeButton("", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

            }
        }).show();

    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void onCameraPermissionNeverAskAgain() {
        showPermissionSettingsDialog("拍照权限被禁用，是否打开设置页面设置");
    }


    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    public void onStoragePermissionNeverAskAgain() {
        showPermissionSettingsDialog("读取存储卡权限被禁用，是否打开设置页面设置");
    }

    /**
     * Forwards the grant results so the dispatcher can run the pending open method or the matching
     * denial handler.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TWebActivityPermissionsDispatcher.onRequestPermissionsResult(TWebActivity.this, requestCode, grantResults);
    }
}
