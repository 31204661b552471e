/*
 * Shows a share dialog and sends a web link with title, description and thumbnail to WeChat or
 * WeChat Moments through the Umeng share SDK. Callers get one weakly held instance from
 * getInstance, which binds it to the calling activity, and then call a share method. Each share
 * method stores title, content, image and a link built by ShareUrlBuilder with the user id,
 * creates a new ShareDialog and sets which of its layouts show. When a platform is tapped,
 * dialogListener reads those fields, so each share call overwrites what the previous dialog would
 * send. shareWithOptions downloads a remote image first and falls back to the bundled logo when
 * loading fails.
 */
package com.dranerel.commonbusinesslib.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dranerel.commonbusinesslib.R;
import com.dranerel.commonbusinesslib.base.activity.ApActivity;
import com.dranerel.commonbusinesslib.constants.AppConstants;
import com.dranerel.commonbusinesslib.constants.ShareUrlBuilder;
import com.dranerel.commonbusinesslib.share.dialog.ShareDialog;
import com.dranerel.commonbusinesslib.utils.BitmapLoader;
import com.dranerel.commonbusinesslib.utils.UserPrefs;
import com.dranerel.commonbusinesslib.widget.view.ToastUtil;
import com.dranerel.lib.base.util.EventBusUtil;
import com.dranerel.lib.base.util.LogUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;

/**
 * 分享界面
 */
public class ShareActivity extends ApActivity {

    // Held weakly: the instance keeps the calling activity, so it must not outlive that activity's
    // dialog and share callbacks.
    private static WeakReference<com.dranerel.commonbusinesslib.share.activity.ShareActivity> instance;
    /**
     * Both set by init: activity hosts the dialog and ShareAction and supplies strings; context
     * builds images, the WeChat API and toasts.
     */
    private Context context;
    private Activity activity;
    /**
     * A new dialog is created by every share call and dismissed once a platform share has started.
     */
    private ShareDialog shareDialog;//分享详情
    private String wxAppId = AppConstants.WX_APP_ID;
    /**
     * shareTitle, shareContent, shareUrl and shareImage are read by dialogListener at tap time,
     * not when the dialog is built.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    /**
     * Created by every share path before its dialog appears, so the checks in dialogListener find
     * it set.
     */
    private IWXAPI wxApi;
    private UMImage shareImage;
    /**
     * Created lazily on the first remote-image share and reused afterwards.
     */
    private BitmapLoader imageLoader;

    private int screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered only while resumed, matching the unregister in onPause.
        EventBusUtil.register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the Umeng share state held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Synchronized so concurrent callers get one instance. A still-reachable instance is reused;
     * otherwise a new one is made and held weakly. Either way init rebinds it to the latest act
     * and ctx, so its next dialog attaches to the most recent caller.
     */
    public static synchronized com.dranerel.commonbusinesslib.share.activity.ShareActivity getInstance(Activity act, Context ctx) {
        com.dranerel.commonbusinesslib.share.activity.ShareActivity share = null == instance ? null : instance.get();
        if (null == share) {
            share = new com.dranerel.commonbusinesslib.share.activity.ShareActivity();
            instance = new WeakReference<>(share);
        }
        share.init(act, ctx);
        return share;
    }

    private void init(Activity act, Context ctx) {
        activity = act;
        context = ctx;
        try {
            // Any exception here is printed and ignored, leaving screenHeight at 0; none of the
            // share methods read it.
            WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
            screenHeight = wm.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void share2(String title, String content, String imgUrl, String url, boolean isDist) {
        LogUtil.d("appJson", "content:" + content + ",title:" + title + ",image:" + imgUrl);
        // An empty image URL falls back to the bundled logo through shareImageRes; otherwise the
        // URL is given to UMImage directly, without downloading it first.
        if (TextUtils.isEmpty(imgUrl)) {
            shareImageRes(title, content, R.mipmap.ic_share_logo, url, isDist);
        } else {
            wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false);
            if (imageLoader == null) {
                imageLoader = new BitmapLoader();
            }
            shareTitle = title;
            shareContent = content;

            shareImage = new UMImage(context, imgUrl);
            shareUrl = ShareUrlBuilder.build(url, UserPrefs.getUserId());
            // Built after the fields are set, so a tap sends this call's data.
            shareDialog = new ShareDialog(activity, dialogListener);

            try {
                // A failure to show is printed and swallowed, and the layout toggling below still
                // runs on the dialog.
                shareDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Exactly one of the dist and normal layouts is shown and the extra layout is always
            // hidden; for example, isDist true shows only distLayout.
            if (isDist) {
                shareDialog.distLayout.setVisibility(View.VISIBLE);
                shareDialog.normalLayout.setVisibility(View.GONE);
                shareDialog.extraLayout.setVisibility(View.GONE);
            } else {
                shareDialog.distLayout.setVisibility(View.GONE);
                shareDialog.normalLayout.setVisibility(View.VISIBLE);
                shareDialog.extraLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same flow as share2, but the thumbnail comes from a drawable resource and content is stored
     * as given.
     */
    public void shareImageRes(String title, String content, int resId, String url, boolean isDist) {
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false);

        shareTitle = title;
        shareContent = content;
        shareImage = new UMImage(context, resId);
        shareUrl = ShareUrlBuilder.build(url, UserPrefs.getUserId());
        shareDialog = new ShareDialog(activity, dialogListener);
        try {
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isDist) {
            shareDialog.distLayout.setVisibility(View.VISIBLE);
            shareDialog.normalLayout.setVisibility(View.GONE);
            shareDialog.extraLayout.setVisibility(View.GONE);
        } else {
            shareDialog.distLayout.setVisibility(View.GONE);
            shareDialog.normalLayout.setVisibility(View.VISIBLE);
            shareDialog.extraLayout.setVisibility(View.GONE);
        }
    }

    public void shareImageResWithOptions(String title, String content, int resId, String url, boolean isDist, boolean isOnlyWeixin) {
        wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false);

        shareTitle = title;
        // Null content becomes an empty string, so this path gives UMWeb a non-null description.
        if (TextUtils.isEmpty(content)) {
            shareContent = "";
        } else {
            shareContent = content;
        }
        shareImage = new UMImage(context, resId);
        shareUrl = ShareUrlBuilder.build(url, UserPrefs.getUserId());
        shareDialog = new ShareDialog(activity, dialogListener);
        try {
            shareDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isDist) {
            shareDialog.distLayout.setVisibility(View.VISIBLE);
            shareDialog.normalLayout.setVisibility(View.GONE);
            shareDialog.extraLayout.setVisibility(View.GONE);
        } else {
            shareDialog.distLayout.setVisibility(View.GONE);
            shareDialog.normalLayout.setVisibility(View.VISIBLE);
            shareDialog.extraLayout.setVisibility(View.GONE);
        }

        // WeChat-only mode hides the top, second and last platform rows and makes the WeChat and
        // Moments placeholders INVISIBLE rather than GONE, so they still take up layout space. The
        // full mode shows every row, and spareView is gone in both modes.
        if (isOnlyWeixin) {
            shareDialog.topPlatformView.setVisibility(View.GONE);
            shareDialog.secondPlatformView.setVisibility(View.GONE);
            shareDialog.weixinView.setVisibility(View.VISIBLE);
            shareDialog.weixinPlaceholder.setVisibility(View.INVISIBLE);
            shareDialog.circleView.setVisibility(View.VISIBLE);
            shareDialog.circlePlaceholder.setVisibility(View.INVISIBLE);
            shareDialog.spareView.setVisibility(View.GONE);
            shareDialog.lastPlatformView.setVisibility(View.GONE);
        } else {
            shareDialog.topPlatformView.setVisibility(View.VISIBLE);
            shareDialog.secondPlatformView.setVisibility(View.VISIBLE);
            shareDialog.weixinView.setVisibility(View.VISIBLE);
            shareDialog.weixinPlaceholder.setVisibility(View.VISIBLE);
            shareDialog.circleView.setVisibility(View.VISIBLE);
            shareDialog.circlePlaceholder.setVisibility(View.VISIBLE);
            shareDialog.spareView.setVisibility(View.GONE);
            shareDialog.lastPlatformView.setVisibility(View.VISIBLE);
        }
    }


    public void shareWithOptions(String title, String content, String imgUrl, String url, boolean isDist, final boolean isOnlyWeixin) {
        // With an empty image URL this goes straight to the logo path. Otherwise title and content
        // are stored now, but the image, link and dialog wait for the download.
        if (TextUtils.isEmpty(imgUrl)) {
            shareImageResWithOptions(title, content, R.mipmap.ic_share_logo, url, isDist, isOnlyWeixin);// 使用本地默认图片
        } else {
            wxApi = WXAPIFactory.createWXAPI(context, wxAppId, false);
            if (imageLoader == null) {
                imageLoader = new BitmapLoader();
            }
            shareTitle = title;
            if (TextUtils.isEmpty(content)) {
                shareContent = "";
            } else {
                shareContent = content;
            }
            // Final copies let the anonymous callbacks use the arguments; content is the raw value
            // and is normalized again by the fallback.
            final String finalShareTitle = title;
            final String finalShareContent = content;
            final String finalShareUrl = url;
            final boolean isFromeDist = isDist;
            // Both callbacks move to the UI thread with runOnUiThread before touching the dialog.
            imageLoader.load(imgUrl, true, new BitmapLoader.Callback() {
                @Override
                public void onSuccess(final Bitmap bitmap) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A null bitmap on success shows a network-error toast and no dialog,
                            // unlike onFailure, which still shares with the logo.
                            if (bitmap != null) {
                                shareImage = new UMImage(context, bitmap);
                                // shareUrl is rebuilt only here, so until the download finishes
                                // the field still holds the previous share's link.
                                shareUrl = ShareUrlBuilder.build(finalShareUrl, UserPrefs.getUserId());
                                shareDialog = new ShareDialog(activity, dialogListener);

                                try {
                                    shareDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (isFromeDist) {
                                    shareDialog.distLayout.setVisibility(View.VISIBLE);
                                    shareDialog.normalLayout.setVisibility(View.GONE);
                                    shareDialog.extraLayout.setVisibility(View.GONE);
                                } else {
                                    shareDialog.distLayout.setVisibility(View.GONE);
                                    shareDialog.normalLayout.setVisibility(View.VISIBLE);
                                    shareDialog.extraLayout.setVisibility(View.GONE);
                                }

                                if (isOnlyWeixin) {
                                    shareDialog.topPlatformView.setVisibility(View.GONE);
                                    shareDialog.secondPlatformView.setVisibility(View.GONE);
                                    shareDialog.weixinView.setVisibility(View.VISIBLE);
                                    shareDialog.weixinPlaceholder.setVisibility(View.INVISIBLE);
                                    shareDialog.circleView.setVisibility(View.VISIBLE);
                                    shareDialog.circlePlaceholder.setVisibility(View.INVISIBLE);
                                    shareDialog.spareView.setVisibility(View.GONE);
                                    shareDialog.lastPlatformView.setVisibility(View.GONE);
                                } else {
                                    shareDialog.topPlatformView.setVisibility(View.VISIBLE);
                                    shareDialog.secondPlatformView.setVisibility(View.VISIBLE);
                                    shareDialog.weixinView.setVisibility(View.VISIBLE);
                                    shareDialog.weixinPlaceholder.setVisibility(View.VISIBLE);
                                    shareDialog.circleView.setVisibility(View.VISIBLE);
                                    shareDialog.circlePlaceholder.setVisibility(View.VISIBLE);
                                    shareDialog.spareView.setVisibility(View.GONE);
                                    shareDialog.lastPlatformView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showWarning(context, activity.getString(R.string.network_error));
                            }
                        }
                    });

                }

                @Override
                public void onFailure() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Falls back to the bundled logo with the same title, content, link
                            // and options.
                            shareImageResWithOptions(finalShareTitle, finalShareContent, R.mipmap.ic_share_logo, finalShareUrl, isFromeDist, isOnlyWeixin);// 使用本地默认图片
                        }
                    });
                }
            });
        }
    }

    /**
     * Created at construction, but it reads shareListener and the share fields only when a
     * platform is tapped, so the declaration order of the two listeners does not matter.
     */
    ShareDialog.OnShareListener dialogListener = new ShareDialog.OnShareListener() {
        @Override
        public void onWeixinShare(View view) {
            // Requires the WeChat app to be installed and to report an API level above 0;
            // otherwise a tip toast is shown and the dialog stays open.
            if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() > 0) {
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);
                web.setThumb(shareImage);
                web.setDescription(shareContent);
                new ShareAction(activity).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(shareListener).share();
                // Dismissed only after the share has been handed to Umeng.
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            } else {
                ToastUtil.show(context, activity.getString(R.string.share_no_weixin_tip));
            }
        }

        @Override
        public void onWeixinCircleShare(View view) {
            // Same checks and payload as the WeChat case, but it targets Moments and shows its own
            // tip.
            if (wxApi.isWXAppInstalled() && wxApi.getWXAppSupportAPI() > 0) {
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(shareTitle);
                web.setThumb(shareImage);
                web.setDescription(shareContent);
                new ShareAction(activity).withMedia(web)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(shareListener).share();
                if (shareDialog != null) {
                    shareDialog.dismiss();
                }
            } else {
                ToastUtil.show(context, activity.getString(R.string.share_no_weixin_circle_tip));
            }
        }

        @Override
        public void onCancel() {

        }
    };

    /**
     * Start and result are ignored; errors and cancellations only show a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show(context, "");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show(context, "");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to Umeng so its SDK can deliver the share callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
