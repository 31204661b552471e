/*
 * Wraps Glide image loading for Android views, choosing cache policy, decode size and decoration
 * per call. Every method starts an asynchronous request, and a null model usually returns before
 * anything is requested. Several loaders treat a URL ending in ".gif" (case-insensitive)
 * specially, loading it with asGif and no disk or memory caching. Many methods load into a
 * SimpleTarget first, only to read the image's intrinsic width and height. They then resize the
 * target view to a width derived from Utils.deviceWidth, keeping the aspect ratio, and either show
 * that drawable or start a second request into the view. The nested ImageCompressTransformation
 * re-encodes bitmaps as JPEG.
 */
package com.calrorix.liqws.utils;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.calrorix.liqws.R;
import com.calrorix.liqws.view.AutoPollRecyclerView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Calendar;

/**
 * Holds only static helpers and keeps no state of its own beyond Glide's caches. Glide.with ties
 * each request to the lifecycle of the Context or Activity passed in, so a request stops when that
 * component is destroyed.
 */
public class UtilsGlide {
    /**
     * Loads url into imageView. A null url returns before any request, so the view keeps whatever
     * it already showed. Static images fall back to R.drawable.transparent on failure.
     */
    public static void load(Context activity, String url, ImageView imageView) {
        if (url == null) {
            return;
        }
        // The suffix test lowercases first, so "A.GIF" also takes the GIF path. A URL with a query
        // string after ".gif" does not end in ".gif" and goes the static path.
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            // GIFs skip both the disk and memory caches, so each call fetches and decodes the file
            // again.
            Glide.with(activity).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }else {

            // RESOURCE keeps the decoded image on disk, so a later call for the same URL can skip
            // the download. skipMemoryCache(true) still forces a decode from that disk entry on
            // every call.
            Glide.with(activity)
                    .load(url == null ? "" : url)
                    .error(R.drawable.transparent)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }

    /**
     * Appends "?t=" (or "&t=" when the URL already has a query string) plus the five-minute
     * bucket of the current hour, so the URL, and with it
     * Glide's cache key, changes every five minutes. Example: at minute 37 the bucket is 37 / 5 =
     * 7, giving "...?t=7". The bucket only runs 0 to 11, so the same key recurs every hour.
     */
    public static void loadNew(Context activity, String url, ImageView imageView,int error_image) {
        // A null url returns here, so the URL with the time bucket below is only ever built from a
        // non-null string.
        if (url == null) {
            return;
        }
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            Glide.with(activity).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }else {
            // Any exception thrown while building or starting the request is swallowed, leaving
            // the view unchanged. For example, Glide rejects an Activity that is already
            // destroyed.
            try {
                // error_image is a drawable resource id shown when the load fails. Because the URL
                // changes with the time bucket, the RESOURCE disk entry is reused only within the
                // same five-minute slot.
                Glide.with(activity)
                        .load(url == null ? "" : url + (url.contains("?") ? "&t=" : "?t=") + Calendar.getInstance().get(Calendar.MINUTE) / 5)
                        .error(error_image)
                        .dontAnimate()
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(true)
                        .into(imageView);
            }catch (Exception e){

            }
        }
    }


    /**
     * Loads a static image twice without any caching. The first request only measures it; the
     * second decodes it at a size capped by Utils.deviceWidth and shows it.
     */
    public static void loadNoDiskCache(final Context activity, final String url, final ImageView imageView) {
        if (url == null) {
            return;
        }
        // GIFs skip the measuring step and go straight into the view, uncached.
        if (url != null && url.toLowerCase().endsWith(".gif")) {

            Glide.with(activity).asGif().load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageView);
        } else {
            // The SimpleTarget is not bound to imageView, so nothing changes on screen until the
            // measuring load has finished and the second request completes.
            Glide.with(activity).load(url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Worked example with deviceWidth 1080. A 600 x 400 image keeps
                            // display_w = 600. A 2000 x 1000 image is capped at 1080. An
                            // 80-pixel-wide image falls below the 100 lower bound and is requested
                            // at 1080, so it is scaled up.
                            int display_w = Utils.deviceWidth;
                            if (resource.getIntrinsicWidth() < Utils.deviceWidth && resource.getIntrinsicWidth() > 100) {
                                display_w = resource.getIntrinsicWidth();
                            }
                            // If either intrinsic size is not positive (a Drawable reports -1 when
                            // it has none), the height stays equal to the width, giving a square.
                            // Otherwise 2000 x 1000 capped to 1080 gives 1000 * 1080 / 2000 = 540.
                            int display_h = display_w;
                            if (resource.getIntrinsicWidth() > 0 && resource.getIntrinsicHeight() > 0) {
                                display_h = resource.getIntrinsicHeight() * display_w / resource.getIntrinsicWidth();
                            }

                            // The same url is requested again with both caches disabled, so it is
                            // fetched a second time. override makes Glide decode at display_w x
                            // display_h.
                            Glide.with(activity)
                                    .load(url)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .override(display_w, display_h)
                                    .skipMemoryCache(true)
                                    .into(imageView);

                        }
                    });
        }
    }



    /**
     * Accepts any Glide model (a String, a Bitmap and so on); loadScreenshot passes a cropped
     * Bitmap here. Unlike most loaders, it has no GIF branch and leaves the memory cache on.
     */
    public static void loadBitmap(Context activity, Object url, ImageView imageView, int round) {
        if (url == null) {
            return;
        }
        // RoundedCorners requires a radius greater than zero, so 0 or a negative value is raised
        // to 1 pixel.
        if (round <= 0) {
            round = 1;
        }
        // Because a transformation is set, Glide adds no scale-type-based crop or fit for the
        // ImageView. The corners are rounded on the decoded image itself.
        RequestOptions options = bitmapTransform(new RoundedCorners(round));

        Glide.with(activity)
                .load(url == null ? "" : url)
                .apply(options)
                .dontAnimate()
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imageView);

    }

    /**
     * Like load with w and h, but static images prefer RGB_565. That uses two bytes per pixel
     * instead of four but has no alpha, so Glide may still decode images with transparency as
     * ARGB_8888.
     */
    public static void loadWH(Context activity, String url, ImageView imageView, int w, int h) {
        if (url == null) {
            return;
        }
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            Glide.with(activity).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(w, h).into(imageView);
        }else {
            Glide.with(activity)
                    .load(url == null ? "" : url)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .error(R.drawable.transparent)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .override(w, h)
                    .into(imageView);
        }
    }
    /**
     * Same flow as the three-argument load, but both the GIF and the static request are decoded at
     * w x h. Under RESOURCE, that size is part of the disk cache key, so different sizes are
     * cached separately.
     */
    public static void load(Context activity, String url, ImageView imageView, int w, int h) {
        if (url == null) {
            return;
        }
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            Glide.with(activity).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).override(w, h).into(imageView);
        }else {
            Glide.with(activity)
                    .load(url == null ? "" : url)
                    .error(R.drawable.transparent)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .override(w, h)
                    .into(imageView);
        }
    }
    /**
     * Same as the three-argument load, except that the failure drawable is the resource id
     * error_0. Overload resolution tells it apart from the w, h version by argument count.
     */
    public static void load(Context activity, String url, ImageView imageView, int error_0) {
        if (url == null) {
            return;
        }
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            Glide.with(activity).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        }else {
            Glide.with(activity)
                    .load(url == null ? "" : url)
                    .error(error_0)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }


    /**
     * Requests small decodes for thumbnails: GIFs at 100 x 100 and static images at 120 x 120.
     * Both skip the memory cache.
     */
    public static void loadSmall(Activity context, String url, ImageView imageView) {
        if (url == null) {
            return;
        }
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            Glide.with(context).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.NONE).override(100, 100).skipMemoryCache(true).into(imageView);
        } else {
            Glide.with(context)
                    .load(url == null ? "" : url)
                    .error(R.drawable.transparent)
                    .dontAnimate()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .override(120, 120)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }


    /**
     * 把图片设为ImageView的前景，API 23以下不处理
     *
     * @param url       图片地址
     * @param imageView 控件
     */
    public static void loadForeGround(Context activity, Object url, final ImageView imageView) {
        // View.setForeground is available on every View only from API 23, so older devices return
        // before loading anything.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // The model is not null-checked. The loaded drawable replaces the view's foreground, while
        // the image content set by other calls stays underneath.
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        imageView.setForeground(resource);
                    }
                });
    }

    /**
     * 加载圆角图片
     *
     * @param url   String 传递的图片地址
     * @param round 圆角半径，小于等于0时按1处理
     */
    public static void loadRound(Context activity, String url, ImageView imageView, int round) {
        if (url == null) {
            return;
        }
        if (round <= 0) {
            round = 1;
        }
        RequestOptions options = bitmapTransform(new RoundedCorners(round));
        // The same rounding options are applied to GIFs, and their frames are transformed too.
        if (url != null && url.toLowerCase().endsWith(".gif")) {
            Glide.with(activity).asGif().load(url).apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imageView);
        } else {
            Glide.with(activity)
                    .load(url)
                    .apply(options)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .skipMemoryCache(true)
                    .into(imageView);
        }
    }


    /**
     * 获取图片的宽高
     *
     * @param url
     * @param imageView
     * @param padding
     */
    public static void loadWHFollow(final Activity activity, final String url, final String followurl, final ImageView imageView, final int padding) {

        // Both URLs are required. The first is only measured and never shown; the second is
        // displayed.
        if (url == null || followurl == null) {
            return;
        }
        // The second image always gets a fixed 30-pixel corner radius, whatever the caller needs.
        RequestOptions options = bitmapTransform(new RoundedCorners(30));
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // w and h are the first image's intrinsic size and drive the height
                        // computed below.
                        final int w = resource.getIntrinsicWidth();
                        final int h = resource.getIntrinsicHeight();

                        // The second request starts only inside the first one's callback, so the
                        // two loads run one after the other.
                        Glide.with(activity)
                                .load(followurl)
                                .apply(options)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        int w1 = resource.getIntrinsicWidth();
                                        int h1 = resource.getIntrinsicHeight();
                                        // The view's existing layout params are cast to
                                        // RelativeLayout.LayoutParams, so imageView must sit in a
                                        // RelativeLayout. Other params types throw
                                        // ClassCastException.
                                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                                        // Height scales the first image to a width of deviceWidth
                                        // - 1 - padding. Example: deviceWidth 1080, padding 79 and
                                        // a 1000 x 500 first image give 500 * 1000 / 1000 = 500.
                                        linearParams.height = h * (Utils.deviceWidth - 1 - padding) / w;
                                        // Width gives the second image its own aspect ratio at
                                        // that height. The product is widened to long because h *
                                        // w1 * width can overflow int for large images. With a 400
                                        // x 400 second image: 500 * 400 * 1000 / 1000 / 400 = 500.
                                        linearParams.width = (int) ((long) h * w1 * (Utils.deviceWidth - 1 - padding) / w / h1);
                                        imageView.setLayoutParams(linearParams);
                                        imageView.setImageDrawable(resource);
                                    }
                                });
                    }
                });
    }


    /**
     * 下载loadWHFollow到的图片，根据宽度设置View的宽高
     *
     * @param activity
     * @param url
     * @param view1    显示主图的第一个view，AutoPollRecyclerView时宽度取屏幕宽度的8/10
     * @param view2    显示主图的第二个view
     */
    public static void loadWHFollowView(final Activity activity, final String url, final View view1, final View view2) {

        // Only measures the image and resizes one or two views to it; the drawable is never
        // displayed.
        if (url == null) {
            return;
        }
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        // Height scales the image to a width of deviceWidth - 1. Example: 1080 and
                        // an 800 x 600 image give display_w 1079 and display_h = 600 * 1079 / 800
                        // = 809.
                        int display_h = h * (Utils.deviceWidth - 1) / w;
                        int display_w = Utils.deviceWidth - 1;

                        // An AutoPollRecyclerView as view1 narrows the width to eight tenths of
                        // the device width, dividing first: 1080 / 10 * 8 = 864. The height stays
                        // the one computed for the full width.
                        if (view1 != null && view1 instanceof AutoPollRecyclerView) {
                            display_w = Utils.deviceWidth / 10 * 8;
                        }

                        // A single new params object is shared by both views, replacing whatever
                        // params they had. CENTER_HORIZONTAL is a RelativeLayout rule.
                        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(display_w, display_h);
                        linearParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        if (view1 != null) view1.setLayoutParams(linearParams);
                        if (view2 != null) view2.setLayoutParams(linearParams);

                    }
                });
    }


    /**
     * 下载URL到的图片设为View的背景，根据宽度设置View的宽高
     *
     * @param activity
     * @param url
     * @param linearlayout true时View在LinearLayout中，否则在RelativeLayout中
     * @param padding_l 左边留出的屏幕宽度百分比
     * @param padding_r 右边留出的屏幕宽度百分比
     */
    public static void loadBackground(final Activity activity, final String url, final View view, final boolean linearlayout, final float padding_l, final float padding_r) {


        final RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);

        // url is not null-checked here. The drawable becomes the view's background, and the view
        // is resized so the background keeps its aspect ratio.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        final int w = resource.getIntrinsicWidth();
                        final int h = resource.getIntrinsicHeight();

                        view.setBackground(resource);
                        // deviceWidth / 100 is integer division done before the float multiply.
                        // Example: 1080 gives a base of 10, so padding_l 5 and padding_r 5 remove
                        // 50 each, giving width 980.
                        int width = Utils.deviceWidth - (int) (Utils.deviceWidth / 100 * padding_l) - (int) (Utils.deviceWidth / 100 * padding_r);
                        // linearlayout must match the parent's actual layout type, because the
                        // existing params are cast to that type and a mismatch throws
                        // ClassCastException.
                        if (linearlayout) {
                            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view.getLayoutParams();
                            layoutParams1.width = width;
                            // The height keeps the image's aspect ratio. Example: width 980 with a
                            // 1000 x 500 image gives 980 * 500 / 1000 = 490.
                            layoutParams1.height = width * h / w;
                            view.setLayoutParams(layoutParams1);
                        } else {
                            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) view.getLayoutParams();
                            layoutParams1.width = width;
                            layoutParams1.height = width * h / w;
                            view.setLayoutParams(layoutParams1);
                        }

                    }
                });


    }

    /**
     * 下载URL到的图片，按aliquot等分屏幕宽度设置ImageView和TabLayout的宽高
     *
     * @param activity
     * @param url
     * @param aliquot  等分数，大于4时按五个tab计算
     * @param tl       可为null
     */
    public static void loadBackgroundT(final Activity activity, final String url, final ImageView imageView, final int aliquot, final TabLayout tl) {

        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .skipMemoryCache(true)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        final int w = resource.getIntrinsicWidth();
                        final int h = resource.getIntrinsicHeight();
                        // Each aliquot gets an equal share of the device width; zero is treated as
                        // one to avoid dividing by zero. Example: 1080 with aliquot 3 gives 360.
                        int display_w = Utils.deviceWidth / (aliquot == 0 ? 1 : aliquot);
                        // Above four, the share is fixed at a fifth plus a forty-fifth of the
                        // width, whatever aliquot is: 1080 / 5 + 1080 / 45 = 216 + 24 = 240.
                        if (aliquot > 4) {
                            display_w = Utils.deviceWidth / 5 + Utils.deviceWidth / 45;

                        }
                        // Resizing runs only when the ImageView already has layout params, and
                        // they must be RelativeLayout.LayoutParams.
                        if (imageView != null && imageView.getLayoutParams() != null) {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            if (layoutParams != null) {
                                layoutParams.width = display_w;
                                layoutParams.height = display_w * h / w;
                                imageView.setLayoutParams(layoutParams);
                            }

                            if (tl != null) {
                                // The TabLayout spans the full device width and takes the same
                                // height as the resized image.
                                RelativeLayout.LayoutParams tabparams = (RelativeLayout.LayoutParams) tl.getLayoutParams();
                                tabparams.width = Utils.deviceWidth;
                                tabparams.height = display_w * h / w;
                                if (aliquot == 1)
                                    tl.setTabMode(TabLayout.MODE_SCROLLABLE);
                                else
                                    tl.setTabMode(TabLayout.MODE_SCROLLABLE);

                                tl.setLayoutParams(tabparams);
                            }

                            // requestedTabMaxWidth is a private TabLayout field, set through
                            // reflection to cap each tab at display_w. If the field cannot be
                            // found or set, the stack trace is printed and execution continues.
                            try {
                                Field field = tl.getClass().getDeclaredField("requestedTabMaxWidth");
                                field.setAccessible(true);
                                field.setInt(tl, display_w);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // The drawable is set after the resize and outside the layout-params
                        // check, so the image is shown even when no resizing happened.
                        imageView.setImageDrawable(resource);

                    }
                });

    }

    /**
     * 下载URL到的图片，根据宽度设置View的宽高
     *
     * @param activity 传一个该view的上下文
     * @param url
     * @param target   宽度为屏幕宽度
     */
    public static void loadViewPagerHeight(Context activity, Object url, final View target) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);

        // Resizes target to the device width at the image's aspect ratio. The image itself is not
        // displayed.
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        int display_w = Utils.deviceWidth;
                        if (target != null && target.getLayoutParams() != null) {
                            // The params object is changed in place without setLayoutParams or
                            // requestLayout, so the new size applies on the next layout pass the
                            // view goes through.
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_w * h / w;
                        }
                    }
                });

    }

    /**
     * 下载URL到的图片，根据宽度设置View的宽高
     *
     * @param activity 传一个该view的上下文
     * @param url
     * @param target   宽度约为屏幕宽度的一半
     * @param padding  左边偏移的屏幕宽度百分比
     */
    public static void loadViewPagerHeight2(Context activity, Object url, final View target, final int padding, final int padding_r) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);

        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        // Half the device width, minus UtilsDensity.dip2px(5), minus padding
                        // percent of the device width. Example: 1080, padding 2 and a dip2px
                        // result of 15 give 540 - 15 - 21 = 504.
                        int display_w = Utils.deviceWidth / 2 - UtilsDensity.dip2px(5) - Utils.deviceWidth * padding / 100;

                        if (target != null && target.getLayoutParams() != null) {
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_w * h / w;
                        }


                    }
                });

    }

    /**
     * 下载URL到的图片设为View的背景，根据宽度设置View的宽高和内边距
     *
     * @param activity 传一个该view的上下文
     * @param url
     * @param target   宽度为屏幕宽度减去左右间距
     * @param type     0和其他值使用不同的内边距比例
     */
    public static void loadViewPagerHeight3(Context activity, Object url, final View target, final int padding_l, final int padding_r, final int type) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        // Unlike loadBackground, padding_l and padding_r are subtracted here as
                        // plain pixel counts, not as percentages.
                        int display_w = Utils.deviceWidth - padding_l - padding_r;
                        int display_h = display_w * h / w;


                        if (target != null && target.getLayoutParams() != null) {
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_h;
                        }
                        // The padding scales with the computed size by fixed ratios, picked by
                        // type. Example: type 0 and a 1000 x 1636 size give left and right padding
                        // of 1000 * 28 / 528 = 53 and a top of 1636 * 72 / 818 = 144.
                        if (type == 0){
                            target.setPadding(display_w * 28 / 528, display_h * 72 / 818, display_w * 28 / 528, display_h * 55 / 818);
                        }else {
                            target.setPadding(display_w * 29 / 566, display_h * 77 / 820, display_w * 29 / 566, display_h * 58 / 818);
                        }
                        // The loaded drawable becomes the background and stretches to the view's
                        // bounds behind the padded content.
                        target.setBackground(resource);


                    }
                });

    }



    /**
     * 按截图的宽高比从完整图片中裁出一块，显示为圆角图片
     *
     * @param activity  传一个该view的上下文
     * @param url       完整图片
     * @param screenshot 截图
     * @param padding_l 左边间距，完整图片宽度的百分比
     * @param padding_r 右边间距，完整图片宽度的百分比
     * @param start_x   裁剪起点x，按屏幕宽度计
     * @param start_y   裁剪起点y，按屏幕宽度计，小于0时不处理
     */
    public static void loadScreenshot(final Context activity, final Object url, final String screenshot, final ImageView imageView, final int round
            , final int padding_l, final int padding_r, final int start_x, final int start_y) {
        // Both the full image and the screenshot are required; a null in either returns before any
        // request.
        if (screenshot == null || url == null) {
            return;
        }
        int round2 = round;
        if (round2 <= 0) {
            round2 = 1;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        RequestOptions options = bitmapTransform(new RoundedCorners(round2));
        // The screenshot is loaded first, only to read its aspect ratio, and its rounded drawable
        // is then dropped.
        Glide.with(activity).load(screenshot)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(options)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        final int show_W = resource.getIntrinsicWidth();
                        final int show_H = resource.getIntrinsicHeight();

                        // A negative start_y ends the work here, after the screenshot has already
                        // been fetched.
                        if (start_y < 0) {
                            return;
                        }

                        // The full image goes through the same rounding, so the crop below is cut
                        // from an already rounded bitmap.
                        Glide.with(activity)
                                .load(url)
                                .apply(options)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .apply(requestOptions)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                                        // The cast requires the loaded drawable to be a
                                        // BitmapDrawable; any other drawable type throws
                                        // ClassCastException.
                                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                                        int w = resource.getIntrinsicWidth();
                                        int h = resource.getIntrinsicHeight();
                                        // start_x and start_y are given in device-width units and
                                        // are scaled into full-image pixels by w / p.
                                        int p = Utils.deviceWidth;

                                        // Example: p 1080, a 2160 x 4000 full image, padding_l and
                                        // padding_r 5, start_x 0 and start_y 540. Then l = r =
                                        // 108, x = 108 and y = 540 * 2160 / 1080 = 1080.
                                        int l = padding_l * w / 100;
                                        int r = padding_r * w / 100;
                                        int x = start_x * w / p + l;
                                        int y = start_y * w / p;
                                        // The crop height uses the screenshot's ratio applied to
                                        // the full image width, not to the crop width. A 1000 x
                                        // 500 screenshot gives s3 = 500 * 2160 / 1000 = 1080,
                                        // while s2 = 2160 - 108 - 108 = 1944.
                                        int s3 = show_H * w / show_W;

                                        int s2 = w - x - r;
                                        // A crop running past the bottom edge is dropped without
                                        // showing anything. Only the vertical bound is checked, so
                                        // x and s2 must already fit inside the width.
                                        if (y + s3 > h) {
                                            return;
                                        }
                                        // Cuts the region starting at (x, y), s2 wide and s3 high,
                                        // out of the decoded full bitmap.
                                        Bitmap bm = Bitmap.createBitmap(bitmap, x, y, s2, s3);

                                        if (imageView != null) {
                                            // The crop is shown through loadBitmap with a fixed
                                            // radius of 20, independent of the round argument.
                                            loadBitmap(activity, bm, imageView, 20);
                                        }

                                    }
                                });

                    }
                });

    }




    /**
     * @param url
     * @param target 宽度为屏幕宽度，高度按一半宽度计算
     */
    public static void loadLeft1Right2Height(Context activity, Object url, final View target) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        int display_w = Utils.deviceWidth;
                        // Height is half of what the aspect ratio would give at full width.
                        // Example: a 1000 x 800 image at 1080 gives 800 * 1080 / 2000 = 432.
                        int display_h = h * display_w / (2 * w);
                        // A result under 10 pixels is replaced by the image's own height. Example:
                        // a 1000 x 16 image computes 8, which becomes 16.
                        if (display_h < 10) {//防止过小的图，显示不出
                            display_h = h;
                        }


                        if (target != null && target.getLayoutParams() != null) {
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_h;
                            // Unlike most of the resizers here, setLayoutParams is called, so the
                            // view asks for a new layout right away.
                            target.setLayoutParams(target.getLayoutParams());
                        }

                    }
                });

    }


    /**
     * 下载URL到的图片设为View的背景，根据宽度设置View的宽高
     *
     * @param activity 传一个该view的上下文
     * @param url
     * @param target   全屏高宽比
     */
    public static void loadViewHeightBg(Context activity, Object url, final View target, final int error) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        // Resizes target to the device width at the image's aspect ratio and shows the image as
        // its background.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        int display_w = Utils.deviceWidth;

                        if (target != null && target.getLayoutParams() != null) {
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_w * h / w;
                        }
                        // The background is set outside the null check, so target must be
                        // non-null.
                        target.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Calling super keeps SimpleTarget's default failure handling before the
                        // fallback below is applied.
                        super.onLoadFailed(errorDrawable);
                        try {
                            // A zero error id means no fallback. Any exception thrown while
                            // setting the fallback is ignored.
                            if (error != 0) {
                                target.setBackgroundResource(error);
                            }
                        }catch (Exception e){}
                    }
                });

    }

    /**
     * @param url
     * @param target 设置背景的View
     */
    public static void loadViewBG(Context activity, Object url, final View target) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        // Sets the drawable as the background with no resizing. The placeholder is handed to a
        // SimpleTarget rather than the view.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        target.setBackground(resource);
                    }
                });

    }
    /**
     * @param url
     * @param target 设置背景的View
     * @param error  加载失败时的背景资源，0表示不设置
     */
    public static void loadViewBG(Context activity, Object url, final View target, final int error) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        // Same as the three-argument loadViewBG, but on failure it applies the error resource id
        // as the background, as loadViewHeightBg does.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {target.setBackground(resource);}

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            if (error != 0) {
                                target.setBackgroundResource(error);
                            }
                        }catch (Exception e){}
                    }
                });

    }

    /**
     * 下载URL到的图片，根据宽度设置View的宽高
     *
     * @param activity 传一个该view的上下文
     * @param url
     * @param target   显示图片的ImageView
     */
    public static void loadViewHeight(final Context activity, final Object url, final ImageView target) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        // DATA keeps the original downloaded bytes on disk rather than the decoded result. The
        // display request below uses RESOURCE, which stores its own decoded entry.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        // The width is the view's current width when that is over 10 pixels,
                        // otherwise the device width. An unmeasured view, with width 0, is
                        // therefore sized to the screen.
                        int display_w = target.getWidth() > 10 ? target.getWidth() : Utils.deviceWidth;

                        if (target != null && target.getLayoutParams() != null) {
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_w * h / w;
                        }
                        // The GIF test runs on the string form of url, so it works for any model
                        // whose toString ends in ".gif". A null url becomes "null" and takes the
                        // static path.
                        if (("" + url).toLowerCase().endsWith(".gif")) {
                            // After resizing, the same url is loaded again directly into the view.
                            // Glide then takes its target size from the updated layout params.
                            Glide.with(activity)
                                    .asGif()
                                    .load(url == null ? "" : url)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(target);
                        } else {
                            Glide.with(activity)
                                    .load(url == null ? "" : url)
                                    .error(R.drawable.transparent)
                                    .dontAnimate()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .skipMemoryCache(true)
                                    .into(target);
                        }
                    }
                });
    }
    /**
     * 下载URL到的图片，根据宽度设置View的宽高
     *
     * @param activity 传一个该view的上下文
     * @param url
     * @param target   显示图片的ImageView
     */
    public static void loadViewHeightDetail1(final Context activity, final Object url, final ImageView target) {

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        // Same flow as loadViewHeight, but neither request uses the disk cache. The display
        // request also skips the memory cache, so the image is fetched twice.
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        int display_w = target.getWidth() > 10 ? target.getWidth() : Utils.deviceWidth;

                        if (target != null && target.getLayoutParams() != null) {
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_w * h / w;
                        }

                        if (("" + url).toLowerCase().endsWith(".gif")) {
                            Glide.with(activity).asGif().load(url == null ? "" : url).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(target);
                        } else {
                            Glide.with(activity)
                                    .load(url == null ? "" : url)
                                    .error(R.drawable.transparent)
                                    .dontAnimate()
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(target);
                        }
                    }
                });
    }


    public static void loadViewHeightDetail(Context activity, Object url, final ImageView target) {
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();
                        // The second decode is capped at 500 pixels wide. A 1200 x 900 image gives
                        // all = 500 and display_h = 500 * 900 / 1200 = 375, while a 400 x 300
                        // image keeps 400 x 300.
                        int all = 500;
                        if (w <= 500) {
                            all = w;
                        }
                        int display_h = all * h / w;
                        if (target != null && target.getLayoutParams() != null) {
                            // The view itself is sized to the full device width at the image's
                            // aspect ratio, independent of the capped decode size.
                            target.getLayoutParams().width = Utils.deviceWidth;
                            target.getLayoutParams().height = Utils.deviceWidth * h / w;
                        }

                        // The drawable already decoded is passed back to Glide as the model, so
                        // url is not fetched a second time. override gives the requested size.
                        Glide.with(activity)
                                .load(resource)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .override(all, display_h)
                                .into(target);
                    }
                });
    }

    public static void loadViewHeight1(final Context activity, final Object url, final ImageView target) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.transparent);
        Glide.with(activity).load(url)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(requestOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        int w = resource.getIntrinsicWidth();
                        int h = resource.getIntrinsicHeight();

                        // The same width rule as loadViewHeight applies: the measured width if
                        // over 10 pixels, otherwise the device width.
                        int display_w = target.getWidth() > 10 ? target.getWidth() : Utils.deviceWidth;

                        if (target != null && target.getLayoutParams() != null) {
                            target.getLayoutParams().width = display_w;
                            target.getLayoutParams().height = display_w * h / w;
                        }
                        if (("" + url).toLowerCase().endsWith(".gif")) {
                            Glide.with(activity)
                                    .asGif()
                                    .load(url == null ? "" : url)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(target);
                        } else {
                            try {
                                // Builds a cross-fade from the view's current drawable, or the
                                // transparent resource when it has none, to the loaded image. Any
                                // exception while building or applying it is ignored.
                                TransitionDrawable transitionDrawable = new TransitionDrawable(new Drawable[]{target.getDrawable() == null ? activity.getResources().getDrawable((R.drawable.transparent)) : target.getDrawable(), resource});
                                // Sizes the incoming layer to the computed display size, so it
                                // matches the resized view. The fade then runs over 600 ms.
                                transitionDrawable.setLayerSize(1, display_w, display_w * h / w);
                                transitionDrawable.setCrossFadeEnabled(true);
                                transitionDrawable.startTransition(600);
                                target.setImageDrawable(transitionDrawable);
                            } catch (Exception e) {
                            }
                        }

                    }
                });
    }

    /**
     * 把图片按JPEG质量50压缩后重新解码
     */
    public static class ImageCompressTransformation extends BitmapTransformation {
        /**
         * ID is fed into Glide's disk cache key, so results of this transformation are stored
         * apart from untransformed images of the same source.
         */
        private static final String ID = "com.example.glide.ImageCompressTransformation";
        private final byte[] ID_BYTES = ID.getBytes(CHARSET);

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

            // outWidth and outHeight are ignored, so the bitmap keeps its size. It only loses
            // quality through JPEG at quality 50, which also drops any alpha channel.
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            toTransform.compress(Bitmap.CompressFormat.JPEG, 50, output);

            byte[] data = output.toByteArray();
            // The result is a freshly decoded bitmap, not one taken from the BitmapPool that Glide
            // passes in.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            // Hashes the same bytes that ID_BYTES holds, encoded with Glide's CHARSET, so every
            // instance contributes the same key part.
            messageDigest.update(ID.getBytes(CHARSET));
        }
    }
}
