/*
 * Builds the home page's top bar: a search box, a scan button, a share button and a back-to-home
 * button, with a configurable background. Sharing starts in the share popup, whose callback goes
 * to checkType. Type 0 decodes a bundled image on a background thread and shares a WeChat page
 * path. Other types request a share code, going through the short-URL endpoint first when the
 * parameter string is long, then open the poster popup with the returned image. showPosterID
 * carries the chosen type across these asynchronous requests, and the loading dialog shown at the
 * start is hidden by whichever callback ends the chain.
 */
package com.calrorix.liqws.holder;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrorix.liqws.R;
import com.calrorix.liqws.activity.MainActivity;
import com.calrorix.liqws.application.MyApplication;
import com.calrorix.liqws.http.CustomProtocol;
import com.calrorix.liqws.http.IResponseCB;
import com.calrorix.liqws.model.DSModel;
import com.calrorix.liqws.model.ErrorModel;
import com.calrorix.liqws.utils.LQConstants;
import com.calrorix.liqws.utils.LoadingD;
import com.calrorix.liqws.utils.Utils;
import com.calrorix.liqws.utils.UtilsDensity;
import com.calrorix.liqws.utils.UtilsGlide;
import com.calrorix.liqws.utils.UtilsSP;
import com.calrorix.liqws.view.PWCustomMiddle;
import com.calrorix.liqws.view.PWPosterHome;
import com.calrorix.liqws.view.PWShare;
import com.calrorix.liqws.view.ToastCustom;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HolderSearch extends RecyclerView.ViewHolder implements View.OnClickListener, LQConstants {
    public ImageView iv_top_right, iv_coupon;
    private View view_search,view_bg;
    private MainActivity mActivity;
    private TextView tv_search,iv_top_left;
    private UtilsSP utilsSP;
    private PWShare pwShare;
    private boolean hasBack = false;
    private PWPosterHome pwPoster = null;
    private PWCustomMiddle pwCustomMiddle;
    /**
     * Share type waiting for the share-code response; -1 means nothing is pending, and
     * showPoster(-1) does nothing.
     */
    private int showPosterID = -1;
    /**
     * Poster image as a "data:image/png;base64," URI, rebuilt on each successful share-code
     * response.
     */
    private String strImgPoster;
    /**
     * Pixel paddings, converted from dp once here and chosen between by setHasBack.
     */
    private int left, left1, right, topA, topA1, topB;

    public HolderSearch(MainActivity mActivity, View view) {
        super(view);
        this.mActivity = mActivity;
        utilsSP = UtilsSP.getInstance();
        iv_top_right = (ImageView) view.findViewById(R.id.iv_top_right);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        view_search = view.findViewById(R.id.view_search);
        view_bg = view.findViewById(R.id.view_bg);
        iv_coupon = (ImageView) view.findViewById(R.id.iv_coupon);
        iv_top_left = (TextView) view.findViewById(R.id.iv_top_left);

        iv_coupon.setOnClickListener(this);
        iv_top_right.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        view_bg.setOnClickListener(this);
        view_search.setOnClickListener(this);
        iv_top_left.setOnClickListener(this);

        pwShare = new PWShare(mActivity, iv_top_right);
        pwPoster = new PWPosterHome(mActivity);
        // The share popup reports the chosen share type, and checkType decides which path it
        // takes.
        pwShare.setSuccessClick(type -> {
            checkType(type);
        });

        left = UtilsDensity.dip2px(5);
        left1 = UtilsDensity.dip2px(10);
        right = UtilsDensity.dip2px(10);
        topA = UtilsDensity.dip2px(10);
        topA1 = UtilsDensity.dip2px(5);
        topB = UtilsDensity.dip2px(39);

        proCode = new CustomProtocol(mActivity, null);
        cbCode = new IResponseCB<DSModel<String>>() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(DSModel<String> model) {
                // The server returns the PNG as base64 in message, so the prefix turns it into a
                // data URI the poster popup can display.
                strImgPoster = "data:image/png;base64," + model.message;
                // Uses the type stored by checkType, because the callback itself carries no type.
                showPoster(showPosterID);
                LoadingD.hideDialog();
            }

            @Override
            public void onFailure(ErrorModel model) {
                LoadingD.hideDialog();
                ToastCustom.showToast("获取分享码失败,请稍候重试");
            }
        };
        proShortLink = new CustomProtocol(mActivity, null);
        cbShortLink = new IResponseCB<DSModel<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DSModel<String> model) {

                // Chains into the share-code request with the returned short value, so Scene
                // becomes "shorturl=" plus that value; the loading dialog stays up until cbCode
                // finishes.
                getShareCode(model.message, true);
            }

            @Override
            public void onFailure(ErrorModel model) {
                // A short-link failure only closes the dialog; unlike a share-code failure, it
                // shows no toast.
                LoadingD.hideDialog();
            }
        };
    }
    /**
     * An "http" value is loaded as an image background. Only a 7-character value containing '#',
     * such as "#1A2B3C", is parsed as a colour, and a parse error leaves the background unchanged.
     * Null and any other value do nothing.
     */
    public void setBackground(String strBg){
        if(strBg!=null&&strBg.contains("http")){
            UtilsGlide.loadViewBG(mActivity,strBg,view_bg);
        }else  if(strBg!=null&&strBg.contains("#")&&strBg.length()==7) {
            try{
                view_bg.setBackgroundColor(Color.parseColor(strBg));
            }catch (Exception e){}
        }
    }
    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
        if(TextUtils.isEmpty(MyApplication.getStore().getID())||MyApplication.getStore().getID().contains("SU200108000001")){  //未选择店铺时隐藏返回按钮
            iv_top_left.setVisibility(View.GONE);
            view_bg.setPadding(left, topA, right, right);
        }else{
            // With a store selected, hasBack false shows the back button and pads the top by 39dp
            // to make room for it. hasBack true hides the button and uses 10dp left and 5dp top
            // padding.
            if (!this.hasBack) {
                iv_top_left.setVisibility(View.VISIBLE);
                view_bg.setPadding(left, topB, right, right);
            } else {
                iv_top_left.setVisibility(View.GONE);
                view_bg.setPadding(left1, topA1, right, right);
            }
        }
    }
    private CustomProtocol proCode;
    private IResponseCB<DSModel<String>> cbCode;

    /**
     * The dialog opened in checkType is hidden and shown again here, so both the direct path and
     * the short-link path end with it visible while the code loads.
     */
    private void getShareCode(String strPage, boolean isShortUrl) {
        LoadingD.hideDialog();
        LoadingD.showDialog(mActivity);
        Map<String, String> map = new HashMap<>();
        map.put("Page", "pages/Index");
        // Without a short URL the whole parameter string is URL-encoded, so
        // "supplierid=A&ShareMemberID=B" becomes "supplierid%3DA%26ShareMemberID%3DB".
        map.put("Scene", isShortUrl ? ("shorturl=" + strPage) : URLEncoder.encode(strPage));
        map.put("Width", "600");
        String url = MyApplication.myConfig.urlAPIFormat("api/WeiXin/WXAcodeunlimitGet");
        proCode.getData(url, map, cbCode);
    }

    private CustomProtocol proShortLink;
    private IResponseCB<DSModel<String>> cbShortLink;

    /**
     * 获取B2C 店铺首页短网址
     */
    private void getB2CStoreWeixinShortLink() {
        // ShareMemberID is appended only when a non-empty MemberID is stored; the trailing "" adds
        // nothing.
        String strParama = "supplierid=" + MyApplication.getStore().getID() +
                (TextUtils.isEmpty(utilsSP.getStringData("MemberID", "")) ? "" : ("&ShareMemberID=" + utilsSP.getStringData("MemberID", "")))
                + "";
        // "supplierid=" is 11 characters, so a 21-character store ID with no member already
        // reaches 32 and takes the short-URL path; shorter strings go straight to getShareCode.
        if (strParama.length() >= 32) {
            Map<String, String> map = new HashMap<>();
            map.put("URL", URLEncoder.encode(strParama));
            String url = MyApplication.myConfig.urlAPIFormat("api/Page/ShortURLGet");
            proShortLink.getData(url, map, cbShortLink);
        } else {
            getShareCode(strParama, false);
        }
    }

    @Override
    public void onClick(View v) {
        // Search box, search area and background all open the search page with an empty keyword.
        if (v == iv_top_right) {
            pwShare.showPopAwimdow1(true, 1);
        } else if (v == tv_search | v == view_search|v==view_bg) {
            mActivity.getMainRouter().openSearch("");
        } else if (v == iv_coupon) {
            // Scanning goes ahead only when pwLoginShow() returns false.
            if (!mActivity.pwLoginShow()) {
                // Below Android 6.0 the camera needs no runtime grant, so the scanner opens
                // directly. Otherwise it opens only if the camera permission is already granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || ContextCompat.checkSelfPermission(mActivity,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    mActivity.getMainRouter().openScanCode(0);
                } else {
                    // Explains the camera use first. Only choice 0 asks for the permission, with
                    // request code 1; any other choice does nothing.
                    pwCustomMiddle = new PWCustomMiddle(mActivity);
                    pwCustomMiddle.setContent("提示", "此为扫码功能，需要打开相机权限，请确认是否同意");
                    pwCustomMiddle.shoPopWindow(iv_coupon);
                    pwCustomMiddle.setSuccessClick(new PWCustomMiddle.OnSuccess() {
                        @Override
                        public void onClick(int position) {
                            if (position == 0) {
                                ActivityCompat.requestPermissions(mActivity,
                                        new String[]{Manifest.permission.CAMERA},
                                        1);
                            }
                        }
                    });
                }
            }
        } else if (v == iv_top_left) {
            changeHome();
        }
    }

    /**
     * Switches the current store to the fixed home-store ID, which setHasBack treats as no store
     * chosen. It then sends a local "store_change" broadcast so registered receivers can reload.
     */
    public void changeHome() {
        MyApplication.getStoreWS().setID("SU200108000001");
        MyApplication.setStore(MyApplication.getStoreWS());

        Intent intent = new Intent("store_change");
        intent.putExtra("store_change", "store_change");
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
    }

    /**
     * Type 0 shares directly via loadImage, types 1 and 2 open the poster popup, and any other
     * value is ignored. The pending ID is cleared in every case.
     */
    private void showPoster(int position) {
        if (position == 0) {
            loadImage(position);
        } else if (position == 1) {
            pwPoster.shoPopWindow(iv_top_right, position, strImgPoster, null);
        } else if (position == 2) {
            pwPoster.shoPopWindow(iv_top_right, position, strImgPoster, null);
        }
        showPosterID = -1;
    }

    /**
     * Only type 0 needs no server data, so it is shown at once; other types show the dialog and
     * start the request chain.
     */
    private void checkType(int position) {
        showPosterID = position;
        if (position == 0) {
            showPoster(position);
        } else {
            LoadingD.showDialog(mActivity);
            getB2CStoreWeixinShortLink();
        }
    }
    private MyTask myTask;
    int shareType = 0;

    public void loadImage(int shareType) {
        this.shareType = shareType;
        LoadingD.showDialog(mActivity);

        // Cancelling the previous task stops its onPostExecute from running, so only the latest
        // request shares.
        if (myTask != null) {
            myTask.cancel(true);
            myTask = null;
        }
        myTask = new HolderSearch.MyTask();
        myTask.execute();
    }

    private class MyTask extends AsyncTask<String, String, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            Bitmap newBm = null;
            try {
                Bitmap bm = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.ic_share_img);
                // Scales the image to exactly 300x240. Any exception leaves newBm null, and null
                // is then passed to the share call.
                newBm = Bitmap.createScaledBitmap(bm, 300, 240, true);
                // createScaledBitmap can return the source itself when no scaling is needed, and
                // recycling it then would destroy the result.
                if (newBm != bm) {
                    bm.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return newBm;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            LoadingD.hideDialog();
            // The page path adds the store ID directly after the fixed pageid digits with no
            // separator, then an optional ShareMemberID.
            Utils.shareWX1(mActivity, mActivity.getResources().getString(R.string.share_title), MyApplication.getStore().getSupplierDisplayName(), bitmap,
                    "/pages/Index?pageid=1908050002" + MyApplication.getStore().getID() + (TextUtils.isEmpty(utilsSP.getStringData("MemberID", "")) ? "" : ("&ShareMemberID=" + utilsSP.getStringData("MemberID", "")))
            );
        }
    }
}
