/*
 * Loads images with Glide into image views, a text view's top compound drawable, and view
 * backgrounds and foregrounds, and resizes views from a loaded image's intrinsic aspect ratio.
 * Plain loaders pass the URL straight to the view, except that URLs accepted by isGif are sent to
 * loadGif. Sizing loaders use CustomTarget callbacks instead: they read the drawable's intrinsic
 * width and height, combine them with MyApplication.deviceWidth or the view's resolved width, and
 * then write layout params before or instead of showing the image. loadViewHeight keeps per-view
 * state in three view tags (a request token, the active target and a pending layout listener), so
 * each new call cancels and outdates the previous one on the same view. resumeRequests and
 * pauseRequests act on the same activity request manager that the loaders use.
 */
package com.calrorix.liqws.glide

import android.graphics.Bitmap
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.utils.ContextHolder
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.UtilsDensity
import com.calrorix.liqws.widget.AutoPollRecyclerView
import java.util.Calendar
import java.util.Locale

/**
 * Every loader needs a non-null model and view and a valid current activity, and it binds requests
 * to ContextHolder.currentActivity. Any exception is logged and the load is skipped.
 */
object UtilsGlide {
    /**
     * Resource id used as the placeholder, error and fallback drawable throughout, and as the
     * cleared image in loadViewHeight. It is public and is also the default for the defaultImg and
     * error parameters.
     */
    val transparentDrawable = R.drawable.transparent

    /**
     * Suffix that isGif matches after lower-casing the model and cutting off any query or
     * fragment.
     */
    private const val END_GIF = ".gif"

    /**
     * Despite its name this is Glide's AUTOMATIC strategy, which lets Glide decide what to write
     * to disk based on where the data came from; most loaders below use it.
     */
    private val diskCacheStrategyAll = DiskCacheStrategy.AUTOMATIC
    /**
     * DATA stores only the original downloaded bytes; loadGif and loadBackgroundT use it.
     */
    private val diskCacheStrategyData = DiskCacheStrategy.DATA
    /**
     * RESOURCE stores only the decoded, transformed result, so each distinct override size gets
     * its own disk entry; used by loadTemporaryCache, loadWH, loadThumbWH and loadForeGround.
     */
    private val diskCacheStrategyResource = DiskCacheStrategy.RESOURCE

    /**
     * One shared 100 ms cross-fade for every loader that calls transition(); loadThumbWH and
     * loadForeGround use dontAnimate instead.
     */
    private val drawableTransitionOptions = DrawableTransitionOptions.withCrossFade(100)

    /**
     * 缓存5分钟
     */
    fun loadTemporaryCache(url: String?, imageView: ShapeableImageView?, error: Int) {
        try {
            // Returns quietly when KUtils.isNull(url) holds, the view is null or
            // KUtils.isActivityValid() fails; most loaders below open with the same guard.
            if (KUtils.isNull(url) || imageView == null || !KUtils.isActivityValid()) {
                return
            }
            val rm = Glide.with(ContextHolder.currentActivity)
            // GIF URLs get neither the time suffix nor the caller's error drawable, because
            // loadGif always shows the transparent drawable on failure.
            if (isGif(url)) {
                url?.let { loadGif(it, imageView, rm) }
            } else {
                // The suffix is the current minute divided by five, so the request key, and with
                // it the RESOURCE disk entry, changes every five minutes and forces a new fetch.
                // Example: at minute 37 the bucket is 7, so "a.png" becomes "a.png?t=7" and
                // "a.png?x=1" becomes "a.png?x=1&t=7". The bucket restarts every hour, so minute
                // 37 of the next hour reuses the same key.
                rm
                    .load(url + (if (url?.contains("?") == true) "&t=" else "?t=") + Calendar.getInstance()[Calendar.MINUTE] / 5)
                    .placeholder(transparentDrawable)
                    .error(error)
                    .transition(drawableTransitionOptions)
                    .diskCacheStrategy(diskCacheStrategyResource)
                    .into(imageView)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 加载图片
     */

    fun loadWH(url: String?, imageView: ShapeableImageView?, w: Int, h: Int) {
        // Asks Glide for a w by h result in ARGB_8888 with the shared cross-fade; a GIF URL goes
        // to loadGif instead, which ignores w and h.
        try {
            if (KUtils.isNull(url) || imageView == null || !KUtils.isActivityValid()) {
                return
            }
            val rm = Glide.with(ContextHolder.currentActivity)
            if (isGif(url)) {
                url?.let { loadGif(it, imageView, rm) }
            } else {
                rm
                    .load(url)
                    .placeholder(transparentDrawable)
                    .error(transparentDrawable)
                    .transition(drawableTransitionOptions)
                    .diskCacheStrategy(diskCacheStrategyResource)
                    .override(w, h)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(imageView)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun loadThumbWH(
        url: String?,
        imageView: ShapeableImageView?,
        w: Int,
        h: Int
    ) {
        // Thumbnail form of loadWH. RGB_565 takes two bytes per pixel instead of four and has no
        // alpha channel, so transparent areas of the source are not kept, and dontAnimate shows
        // the result without a cross-fade.
        try {
            if (KUtils.isNull(url) || imageView == null || !KUtils.isActivityValid()) {
                return
            }
            val rm = Glide.with(ContextHolder.currentActivity)
            if (isGif(url)) {
                url?.let { loadGif(it, imageView, rm) }
            } else {
                rm
                    .load(url)
                    .placeholder(transparentDrawable)
                    .error(transparentDrawable)
                    .diskCacheStrategy(diskCacheStrategyResource)
                    .dontAnimate()
                    .override(w, h)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(imageView)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Decodes the model as an animated GifDrawable. skipMemoryCache(true) keeps the GIF out of the
     * memory cache, so each display decodes it again from the DATA disk entry of the raw bytes.
     * dontTransform stops Glide from scaling or cropping the frames to the view's scale type.
     * Every caller here passes the URL string as the model.
     */
    private fun loadGif(url: Any, imageView: ImageView, rm: RequestManager) {
        try {
            rm
                .asGif()
                .load(url)
                .apply(
                    RequestOptions()
                        .placeholder(transparentDrawable)
                        .fallback(transparentDrawable)
                        .error(transparentDrawable)
                )
                .diskCacheStrategy(diskCacheStrategyData)
                .skipMemoryCache(true)
                .dontTransform()
                .into(imageView)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 加载图片
     */

    @JvmStatic @JvmOverloads fun load(url: String?, imageView: ImageView?, defaultImg: Int = transparentDrawable) {
        // @JvmOverloads adds a Java overload without defaultImg. defaultImg replaces only the
        // error drawable; the placeholder stays transparent. override(SIZE_ORIGINAL) sets both
        // sides, so the image decodes at its source pixel size instead of the view's size.
        try {
            if (KUtils.isNull(url) || imageView == null || !KUtils.isActivityValid()) {
                return
            }
            val rm = Glide.with(ContextHolder.currentActivity)
            if (isGif(url)) {
                url?.let { loadGif(it, imageView, rm) }
            } else {
                rm
                    .load(url)
                    .placeholder(transparentDrawable)
                    .error(defaultImg)
                    .fallback(transparentDrawable)
                    .diskCacheStrategy(diskCacheStrategyAll)
                    .transition(drawableTransitionOptions)
                    .override(Target.SIZE_ORIGINAL)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .into(imageView)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 加载文字顶部图片
     */

    fun loadTextTopDrawable(url: String?, textView: MaterialTextView?, defaultImg: Int = transparentDrawable) {
        // A null view returns before anything else. A missing URL or an invalid activity still
        // shows defaultImg at once through KUtils.getResDrawable, so the text view never keeps a
        // stale top image in those cases.
        textView ?: return
        try {
            if (KUtils.isNull(url)) {
                textView.updateTextTopDrawable(KUtils.getResDrawable(defaultImg))
                return
            }
            if (!KUtils.isActivityValid()) {
                textView.updateTextTopDrawable(KUtils.getResDrawable(defaultImg))
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .placeholder(transparentDrawable)
                .error(defaultImg)
                .diskCacheStrategy(diskCacheStrategyAll)
                .transition(drawableTransitionOptions)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(object : CustomTarget<Drawable>() {
                    // The no-argument CustomTarget requests the original size, so the drawable
                    // arrives at its intrinsic size, which updateTextTopDrawable uses as its
                    // bounds. A CustomTarget, unlike Glide's ImageView targets, does not start
                    // animations itself, hence startIfAnimatable.
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            textView.updateTextTopDrawable(resource)
                            resource.startIfAnimatable()
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    // Glide passes the error drawable built from defaultImg. The
                    // KUtils.getResDrawable lookup is used only when that drawable is null.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        try {
                            super.onLoadFailed(errorDrawable)
                            textView.updateTextTopDrawable(
                                errorDrawable
                                    ?: KUtils.getResDrawable(defaultImg)
                            )
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    // Runs when Glide clears or recycles this target. The placeholder can be null,
                    // which removes the top drawable.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        try {
                            textView.updateTextTopDrawable(placeholder)
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * compoundDrawables is ordered left, top, right, bottom. Only index 1 is replaced, so any side
     * and bottom drawables stay. requestLayout is needed because a new top drawable can change the
     * view's height, and invalidate repaints it.
     */
    private fun MaterialTextView.updateTextTopDrawable(topDrawable: Drawable?) {
        try {
            val drawables = compoundDrawables
            setCompoundDrawablesWithIntrinsicBounds(
                drawables.first(), topDrawable, drawables[2], drawables[3]
            )
            requestLayout()
            invalidate()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 加载图片 设置前景图
     */

    fun loadForeGround(url: String?, imageView: ShapeableImageView?) {
        // Passing SIZE_ORIGINAL for both sides keeps the source size.
        loadForeGround(url, imageView, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    fun loadForeGround(
        url: String?,
        imageView: ShapeableImageView?,
        w: Int,
        h: Int
    ) {
        // Puts the result in the view's foreground, drawn over its content, instead of setting it
        // as the image. There is no placeholder or failure handling, so a failed load leaves the
        // old foreground, and the empty onLoadCleared keeps the drawable in place after a clear.
        try {
            if (KUtils.isNull(url) || imageView == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyResource)
                .dontAnimate()
                .override(w, h)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            imageView.foreground = resource
                            resource.startIfAnimatable()
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }


    /**
     * 圆角图片
     */

    fun loadRound(url: String?, imageView: ShapeableImageView?, radius: Int) {
        // RoundedCorners gets 1 when radius is zero or negative, so it always receives a positive
        // radius. GIF URLs go through loadGif and are not rounded.
        try {
            if (KUtils.isNull(url) || imageView == null || !KUtils.isActivityValid()) {
                return
            }
            val rm = Glide.with(ContextHolder.currentActivity)
            if (isGif(url)) {
                url?.let { loadGif(it, imageView, rm) }
            } else {
                rm
                    .load(url)
                    .placeholder(transparentDrawable)
                    .error(transparentDrawable)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .apply(
                        RequestOptions().transform(
                            RoundedCorners(if (radius <= 0) 1 else radius)
                        )
                    )
                    .diskCacheStrategy(diskCacheStrategyAll)
                    .into(imageView)
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Runs two chained loads. url2 is fetched as a Bitmap only to read its size; url0 is then
     * loaded with 30 px corners and shown in iv2. iv2 gets url2's height scaled to a width of
     * deviceWidth - 1 - padding, and a width that keeps url0's own aspect ratio at that height.
     */
    fun loadWHFollow(url2: String?, url0: String?, iv2: ShapeableImageView?, padding: Int) {
        try {
            if (url2 == null || url0 == null || iv2 == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .asBitmap()
                .load(url2)
                .diskCacheStrategy(diskCacheStrategyAll)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource2: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        try {
                            // Checked again because the activity can finish while url2 downloads.
                            if (!KUtils.isActivityValid()) {
                                return
                            }
                            val width = resource2.width
                            val height = resource2.height
                            if (width <= 0 || height <= 0) {
                                return
                            }

                            // The second load starts only after url2's size is known, because the
                            // sizes below need both images.
                            Glide
                                .with(ContextHolder.currentActivity)
                                .load(url0)
                                .apply(RequestOptions().transform(RoundedCorners(30)))
                                .diskCacheStrategy(diskCacheStrategyAll)
                                .into(object : CustomTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource0: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        try {
                                            val w2 = resource0.intrinsicWidth
                                            val h2 = resource0.intrinsicHeight
                                            if (w2 <= 0 || h2 <= 0) {
                                                return
                                            }
                                            // Example: url2 at 1000 x 500, deviceWidth 1081 and
                                            // padding 80 give calImageH 1000 and imgH = 500 * 1000
                                            // / 1000 = 500. With url0 at 600 x 300, imgW = 500 *
                                            // 600 * 1000 / 1000 / 300 = 1000, which is url0's 2:1
                                            // ratio at 500 px tall.
                                            val calImageH = MyApplication.deviceWidth - 1 - padding
                                            val imgH = height * calImageH / width
                                            // Computed in Long because the three-factor product
                                            // leaves Int range at ordinary sizes; for example 2000
                                            // * 2000 * 1000 is about four billion.
                                            val imgW = (height.toLong() * w2 * calImageH / width / h2).toInt()
                                            try {
                                                val layoutParams = iv2.layoutParams
                                                layoutParams?.height = imgH
                                                layoutParams?.width = imgW
                                                iv2.layoutParams = layoutParams
                                                iv2.setImageDrawable(resource0)
                                                resource0.startIfAnimatable()
                                                iv2.requestLayout()
                                            } catch (e: Exception) {
                                                KLog.eLog(e)
                                            }
                                        } catch (e: Exception) {
                                            KLog.eLog(e)
                                        }
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Sizes two views from one image without showing it. Both views get the image's height at a
     * width of deviceWidth - 1. When the first view is an AutoPollRecyclerView, both views are
     * given 80 percent of the screen width instead, while the height still comes from the full
     * width.
     */
    fun loadWHFollowView(url: String?, view1: View?, view2: View?) {
        try {
            if (KUtils.isNull(url) || view1 == null || view2 == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource2: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val w2 = resource2.intrinsicWidth
                            val h2 = resource2.intrinsicHeight
                            // Example: with deviceWidth 1080 and a 750 x 300 image, imgH = 1079 *
                            // 300 / 750 = 431.
                            val imgH = (MyApplication.deviceWidth - 1) * h2 / w2
                            val imgW = MyApplication.deviceWidth - 1
                            val viewW: Int
                            viewW = if (view1 is AutoPollRecyclerView) {
                                // Integer division comes first, so 1080 / 10 * 8 = 864; a width of
                                // 1085 also gives 864.
                                MyApplication.deviceWidth / 10 * 8
                            } else {
                                imgW
                            }

                            try {
                                // Both views share one RelativeLayout.LayoutParams instance. The
                                // CENTER_HORIZONTAL rule only takes effect when their parent is a
                                // RelativeLayout, and a later edit to one view's params also
                                // reaches the other view.
                                val layoutParams = RelativeLayout.LayoutParams(viewW, imgH)
                                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
                                view1.layoutParams = layoutParams
                                view2.layoutParams = layoutParams
                            } catch (e: Exception) {
                                KLog.eLog(e)
                            }
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Shows the image as the view's background and sizes the view to the screen width minus left
     * and right margins, which are percentages of the screen. The height keeps the image's aspect
     * ratio.
     */
    fun loadBackground(url: String?, view: View?, left: Float, right: Float) {
        try {
            if (KUtils.isNull(url) || view == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .placeholder(transparentDrawable)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val w2 = resource.intrinsicWidth
                            val h2 = resource.intrinsicHeight
                            // deviceWidth / 100 is integer division done before the Float
                            // multiply. Example: with 1080, left 5f and right 2.5f, the margins
                            // are 10 * 5 = 50 and 10 * 2.5 = 25, so w = 1005.
                            val w = MyApplication.deviceWidth - (
                                    (MyApplication.deviceWidth / 100 * left).toInt() / 1
                                            ) - (
                                    (MyApplication.deviceWidth / 100 * right).toInt() / 1
                                    )
                            // Example: a 1000 x 250 image at w 1005 gives h = 251.
                            val h = w * h2 / w2
                            try {
                                view.background = resource
                                resource.startIfAnimatable()
                                val layoutParams =
                                    view.layoutParams
                                // The ?. writes leave the size alone when the view has no params.
                                // Reassigning view.layoutParams triggers a new layout pass with
                                // the new size.
                                layoutParams?.width =
                                    w
                                layoutParams?.height =
                                    h
                                view.layoutParams = layoutParams
                            } catch (e: Exception) {
                                KLog.eLog(e)
                            }
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Sizes iv to one tab's share of the screen, gives the TabLayout the same height at full
     * screen width, and then shows the image in iv. aliquot is the number of equal parts, and zero
     * is treated as one.
     */
    fun loadBackgroundT(
        url: String?,
        iv: ShapeableImageView?,
        aliquot: Int,
        tl: TabLayout?
    ) {
        try {
            if (KUtils.isNull(url) || iv == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyData)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val w2 = resource.intrinsicWidth
                            val h2 = resource.intrinsicHeight

                            // 如果宽高有一个小于等于0就退出
                            if (w2 <= 0 || h2 <= 0) {
                                return
                            }

                            var src = aliquot
                            if (aliquot == 0) {
                                src = 1
                            }
                            // Example with deviceWidth 1080: aliquot 3 gives w = 360. Above four
                            // parts the width is fixed at a fifth plus a forty-fifth of the
                            // screen, 216 + 24 = 240, whatever the count; this matches the
                            // scrollable tab mode chosen below.
                            var w = MyApplication.deviceWidth / src
                            if (aliquot > 4) {
                                w = MyApplication.deviceWidth / 5 + (MyApplication.deviceWidth / 45)
                            }
                            // Example: a 720 x 120 image at w 360 gives h = 60.
                            val h = w * h2 / w2
                            try {
                                // iv is resized, and the TabLayout changed at all, only when iv
                                // already has layout params; the image is set either way.
                                if (iv.layoutParams != null) {
                                    val ivLayoutParams = iv.layoutParams
                                    ivLayoutParams?.width = w
                                    ivLayoutParams?.height = h
                                    iv.layoutParams = ivLayoutParams
                                    if (tl != null) {
                                        val tlLayoutParams =
                                            tl.layoutParams
                                        tlLayoutParams.width =
                                            MyApplication.deviceWidth
                                        tlLayoutParams.height = h
                                        // Up to four parts, fixed tabs fill the whole width
                                        // evenly. With more parts, tabs scroll and are centred.
                                        tl.tabMode = if (src <= 4) {
                                            TabLayout.MODE_FIXED
                                        } else {
                                            TabLayout.MODE_SCROLLABLE
                                        }
                                        tl.tabGravity = if (src <= 4) {
                                            TabLayout.GRAVITY_FILL
                                        } else {
                                            TabLayout.GRAVITY_CENTER
                                        }
                                        tl.layoutParams = tlLayoutParams
                                        try {
                                            // Sets TabLayout's private requestedTabMaxWidth by
                                            // reflection, so a single tab may be as wide as the
                                            // screen. getDeclaredField only searches the runtime
                                            // class itself, so on a TabLayout subclass, or when
                                            // the field is absent, the lookup throws and the error
                                            // is only logged.
                                            val field = tl.javaClass
                                                .getDeclaredField("requestedTabMaxWidth")
                                            field.isAccessible = true
                                            field.setInt(tl, MyApplication.deviceWidth)
                                        } catch (e: Exception) {
                                            KLog.eLog(e)
                                        }
                                    }
                                }
                                iv.setImageDrawable(resource)
                                resource.startIfAnimatable()
                            } catch (e: Exception) {
                                KLog.eLog(e)
                            }
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    // Only logs the URL; iv and tl keep their earlier state.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        KLog.eLog("loadBackgroundT: Image loading failed for URL: $url")
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun loadViewPagerHeight(url: String?, primaryView: View?, secondaryView: View? = null) {
        try {
            // Continues when at least one of the two views is non-null; applyLayoutSizeIfChanged
            // skips the null one.
            if (KUtils.isNull(url) || (primaryView == null && secondaryView == null) || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .placeholder(transparentDrawable)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val w2 = resource.intrinsicWidth
                            val h2 = resource.intrinsicHeight
                            if (w2 <= 0 || h2 <= 0) {
                                return
                            }

                            // Full screen width and the image's height at that width, without
                            // showing the image. Example: a 750 x 1000 image at deviceWidth 1080
                            // gives 1080 x 1440.
                            val imgH = MyApplication.deviceWidth * h2 / w2
                            applyLayoutSizeIfChanged(primaryView, MyApplication.deviceWidth, imgH)
                            applyLayoutSizeIfChanged(secondaryView, MyApplication.deviceWidth, imgH)
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun loadViewPagerHeight2(url: String?, v: View?, paddingL: Int) {
        try {
            if (KUtils.isNull(url) || v == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .placeholder(transparentDrawable)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val w2 = resource.intrinsicWidth
                            val h2 = resource.intrinsicHeight
                            if (w2 <= 0 || h2 <= 0) {
                                return
                            }

                            // Width of a half-screen cell, less 5 dp and paddingL percent of the
                            // screen. Example: deviceWidth 1080, paddingL 4 and dip2px(5f)
                            // returning 15 give 540 - 15 - 43 = 482; a 600 x 800 image then gives
                            // h = 642.
                            val w =
                                MyApplication.deviceWidth / 2 - UtilsDensity.dip2px(5f) - MyApplication.deviceWidth * paddingL / 100
                            val h = w * h2 / w2
                            applyLayoutSizeIfChanged(v, w, h)
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Skips null views, non-positive sizes, views without params and sizes that are already in
     * place, so loading the same image again neither reassigns params nor requests another layout.
     */
    private fun applyLayoutSizeIfChanged(view: View?, width: Int, height: Int) {
        if (view == null || width <= 0 || height <= 0) {
            return
        }
        val layoutParams = view.layoutParams ?: return
        if (layoutParams.width == width && layoutParams.height == height) {
            return
        }
        layoutParams.width = width
        layoutParams.height = height
        view.layoutParams = layoutParams
    }

    /**
     * 截屏
     */

    fun loadScreenshot(
        url: Any?,
        sizeUrl: String?,
        v1: ShapeableImageView?,
        marginL: Int,
        marginR: Int,
        startX: Int,
        startY: Int
    ) {
        // Crops a strip out of a large image and shows it in v1. sizeUrl is loaded only for its
        // aspect ratio, which sets the strip's height; url is the full image. startX and startY
        // are screen-pixel positions on the image as shown at screen width, and marginL and
        // marginR are percentages of the full image's width.
        try {
            if (KUtils.isNull(sizeUrl) || url == null || v1 == null || !KUtils.isActivityValid()) {
                return
            }

            // 获取原始图片尺寸 开始截图
            Glide
                .with(ContextHolder.currentActivity)
                .load(sizeUrl)
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(1))
                        .placeholder(transparentDrawable)
                        .diskCacheStrategy(diskCacheStrategyAll)
                )
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val afterW = resource.intrinsicWidth
                            val afterH = resource.intrinsicHeight
                            if (afterW <= 0 || afterH <= 0) {
                                return
                            }

                            // A negative startY ends the chain before url is fetched.
                            if (startY < 0) {
                                return
                            }
                            if (!KUtils.isActivityValid()) {
                                return
                            }
                            // 获取原始图片 开始截图
                            Glide
                                .with(ContextHolder.currentActivity)
                                .load(url)
                                .apply(
                                    RequestOptions()
                                        .transform(RoundedCorners(1))
                                        .placeholder(transparentDrawable)
                                        .diskCacheStrategy(diskCacheStrategyAll)
                                )
                                .into(object : CustomTarget<Drawable>() {
                                    override fun onResourceReady(
                                        r2: Drawable,
                                        transition: Transition<in Drawable>?
                                    ) {
                                        try {
                                            // Only a BitmapDrawable can be cropped. Any other
                                            // drawable, such as an animated one, is shown whole in
                                            // the else branch.
                                            if (r2 is BitmapDrawable) {
                                                val bitmap = r2.bitmap
                                                if (bitmap == null) {
                                                    return
                                                }
                                                val beforeW = r2.intrinsicWidth
                                                val beforeH = r2.intrinsicHeight
                                                val screenWidth = MyApplication.deviceWidth
                                                if (beforeW <= 0 || beforeH <= 0 || screenWidth <= 0) {
                                                    return
                                                }
                                                // Screen positions become image pixels through the
                                                // ratio beforeW / screenWidth. Example: beforeW
                                                // 1080, beforeH 3000, screenWidth 1080, marginL and
                                                // marginR 5, startX 0, startY 200, sizeUrl 540 x
                                                // 300: each margin is 54, left = 54, top = 200,
                                                // afterSizeH = 300 * 1080 / 540 = 600 and afterSizeW
                                                // = 1080 - 54 - 54 = 972.
                                                val marginLeftAfter = marginL * beforeW / 100
                                                val marginRightAfter = marginR * beforeW / 100
                                                val positionLeftAfter =
                                                    beforeW * startX / screenWidth + marginLeftAfter
                                                val positionTopAfter = beforeW * startY / screenWidth
                                                val afterSizeH = afterH * beforeW / afterW
                                                val afterSizeW =
                                                    beforeW - positionLeftAfter - marginRightAfter
                                                // Rejects rectangles that start off the image, have
                                                // no area or run past the bottom edge, because
                                                // Bitmap.createBitmap throws
                                                // IllegalArgumentException for a rectangle outside
                                                // the source. With the example values, 200 + 600 =
                                                // 800 fits within 3000.
                                                if (positionLeftAfter < 0 || positionTopAfter < 0 ||
                                                    afterSizeW <= 0 || afterSizeH <= 0 ||
                                                    positionTopAfter + afterSizeH > beforeH
                                                ) {
                                                    return
                                                }
                                                val afterBitmap = Bitmap.createBitmap(
                                                    bitmap,
                                                    positionLeftAfter,
                                                    positionTopAfter,
                                                    afterSizeW,
                                                    afterSizeH
                                                )
                                                // Checked again because two downloads have run since
                                                // the first check.
                                                if (!KUtils.isActivityValid()) {
                                                    return
                                                }
                                                // The cropped Bitmap goes back through Glide to get
                                                // the same 1 px corners and the cross-fade as the
                                                // other paths.
                                                Glide
                                                    .with(ContextHolder.currentActivity)
                                                    .load(afterBitmap)
                                                    .apply(
                                                        RequestOptions()
                                                            .transform(RoundedCorners(1))
                                                            .placeholder(transparentDrawable)
                                                            .diskCacheStrategy(diskCacheStrategyAll)
                                                    )
                                                    .transition(drawableTransitionOptions)
                                                    .into(v1)
                                                v1.requestLayout()
                                            } else {
                                                v1.setImageDrawable(r2)
                                                r2.startIfAnimatable()
                                                v1.requestLayout()
                                            }
                                        } catch (e: Exception) {
                                            KLog.eLog(e)
                                        }
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {}
                                })
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 加载指定宽度的图片 高度保持
     */

    fun loadLeft1Right2Height(url: String?, v: View?) {
        // Gives the view full screen width and the height the image would have at half the screen
        // width. Example: a 500 x 400 image at deviceWidth 1080 gives h = 1080 * 400 / 1000 = 432.
        // Below 10 px the image's own height h2 is used instead.
        try {
            if (KUtils.isNull(url) || v == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .placeholder(transparentDrawable)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val w2 = resource.intrinsicWidth
                            val h2 = resource.intrinsicHeight
                            val w = MyApplication.deviceWidth
                            val h =
                                MyApplication.deviceWidth * h2 / (2 * w2)
                            val layoutParams =
                                v.layoutParams
                            layoutParams?.width =
                                w
                            layoutParams?.height =
                                if (h >= 10) h else h2
                            layoutParams?.let { v.layoutParams = it }
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 加载指定宽度的图片 高度保持
     */

    @JvmStatic fun loadViewHeightBg(url: String?, v: View?) {
        // Shows the image as the view's background, with its height taken from the image ratio at
        // full screen width. Example: a 1200 x 800 image at 1080 gives 720. The params object is
        // changed in place rather than reassigned to the view.
        try {
            if (KUtils.isNull(url) || v == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .placeholder(transparentDrawable)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        try {
                            val w2 = resource.intrinsicWidth
                            val h2 = resource.intrinsicHeight
                            val w = MyApplication.deviceWidth
                            val h = MyApplication.deviceWidth * h2 / w2
                            try {
                                val layoutParams =
                                    v.layoutParams
                                if (layoutParams != null) {
                                    layoutParams.width = w
                                    layoutParams.height = h
                                }
                                v.background = resource
                                resource.startIfAnimatable()
                            } catch (e: Exception) {
                                KLog.eLog(e)
                            }
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    // Glide's error drawable is ignored here; a failed load always resets the
                    // background to the transparent resource.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        try {
                            super.onLoadFailed(errorDrawable)
                            v.setBackgroundResource(transparentDrawable)
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Sets the background without resizing the view.
     */
    fun loadViewBG(url: String?, v: View?, error: Int = transparentDrawable) {
        try {
            if (KUtils.isNull(url) || v == null || !KUtils.isActivityValid()) {
                return
            }
            Glide
                .with(ContextHolder.currentActivity)
                .load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .placeholder(transparentDrawable)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        v.background = resource
                        resource.startIfAnimatable()
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        try {
                            super.onLoadFailed(errorDrawable)
                            // Zero is taken to mean no error image, so a failed load keeps
                            // whatever background the view already had.
                            if (error != 0) {
                                v.setBackgroundResource(error)
                            }
                        } catch (e: Exception) {
                            KLog.eLog(e)
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * Shows the image in v and sets v's height from the image ratio at v's resolved width. Each
     * call first cancels the previous request on the same view and then tags the view with a fresh
     * token. Every callback compares its own token with the tag, so the result of an outdated
     * request, such as one replaced by a newer URL on the same view, is dropped.
     */
    @JvmStatic fun loadViewHeight(url: Any?, v: ShapeableImageView?) {
        try {
            v ?: return
            if (!KUtils.isActivityValid()) {
                return
            }

            val rm = Glide.with(ContextHolder.currentActivity)
            // Runs before the URL check, so a null or blank URL also cancels any earlier load and
            // clears its tags.
            clearLoadViewHeightRequest(rm, v)

            // A model that KUtils.emptyStringIfNull turns into blank text shows the transparent
            // image and starts no request.
            if (url == null || KUtils.emptyStringIfNull(url).isBlank()) {
                v.setImageResource(transparentDrawable)
                return
            }

            // A new plain object for each call. Because tokens are compared by identity (===), no
            // two calls ever share a token.
            val requestToken = Any()
            v.setTag(R.id.glide_load_view_height_token, requestToken)
            // Clears the earlier picture at once so the view does not keep showing it while the
            // new image loads.
            v.setImageResource(transparentDrawable)
            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    try {
                        // A result that arrives after a newer call on this view is ignored.
                        if (!isCurrentLoadViewHeightRequest(v, requestToken)) {
                            return
                        }
                        applyLoadViewHeightResource(v, resource, requestToken)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    try {
                        super.onLoadFailed(errorDrawable)
                        if (!isCurrentLoadViewHeightRequest(v, requestToken)) {
                            return
                        }
                        // Removes a listener left by waitForLoadViewHeightWidth, so a later layout
                        // cannot apply an older resource.
                        clearLoadViewHeightLayoutListener(v)
                        if (errorDrawable != null) {
                            v.setImageDrawable(errorDrawable)
                        } else {
                            v.setImageResource(transparentDrawable)
                        }
                        // The tags are cleared only on failure. After a success the token stays,
                        // so onLoadCleared can still tell that the clear belongs to the current
                        // request.
                        v.setTag(R.id.glide_load_view_height_target, null)
                        v.setTag(R.id.glide_load_view_height_token, null)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    try {
                        // Glide calls this when the target is cleared, for example by rm.clear in
                        // a later call. That call nulls the token first, so only a clear of the
                        // current request gets past this check.
                        if (!isCurrentLoadViewHeightRequest(v, requestToken)) {
                            return
                        }
                        clearLoadViewHeightLayoutListener(v)
                        v.setImageDrawable(placeholder)
                    } catch (e: Exception) {
                        KLog.eLog(e)
                    }
                }
            }
            // Stored before into() so that the next call can find this target and pass it to
            // rm.clear.
            v.setTag(R.id.glide_load_view_height_target, target)

            rm.load(url)
                .diskCacheStrategy(diskCacheStrategyAll)
                .placeholder(transparentDrawable)
                .transition(drawableTransitionOptions)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .into(target)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    private fun applyLoadViewHeightResource(
        imageView: ShapeableImageView,
        resource: Drawable,
        requestToken: Any
    ) {
        // Checked again because this method is also reached from a layout listener and a posted
        // task, which can run after a newer request has started.
        if (!isCurrentLoadViewHeightRequest(imageView, requestToken)) {
            return
        }

        val w2 = resource.intrinsicWidth
        val h2 = resource.intrinsicHeight
        // A drawable with no intrinsic size, such as a solid colour that reports -1, is shown
        // without resizing the view.
        if (w2 <= 0 || h2 <= 0) {
            imageView.setImageDrawable(resource)
            resource.startIfAnimatable()
            return
        }

        // The ImageView may not have a width yet; wait for layout, then apply width and height.
        val targetWidth = loadViewHeightTargetWidth(imageView)
        if (targetWidth <= 0) {
            waitForLoadViewHeightWidth(imageView, resource, requestToken)
            return
        }

        clearLoadViewHeightLayoutListener(imageView)
        // Long keeps the product from overflowing. Example: width 1000 and a 1200 x 900 image give
        // 1000 * 900 / 1200 = 750; coerceAtLeast(1) keeps a very wide image from rounding down to
        // 0.
        val targetHeight = (targetWidth.toLong() * h2 / w2).toInt().coerceAtLeast(1)
        applyLoadViewHeightSize(imageView, targetWidth, targetHeight)
        imageView.setImageDrawable(resource)
        resource.startIfAnimatable()
    }

    private fun waitForLoadViewHeightWidth(
        imageView: ShapeableImageView,
        resource: Drawable,
        requestToken: Any
    ) {
        // Retries by two routes once the view has a width: a layout-change listener and a posted
        // task. Whichever first sees a positive width calls applyLoadViewHeightResource, which
        // removes the listener, and the other route then stops at its token or listener check.
        // While the width is still 0, both routes do nothing and the listener stays for the next
        // layout.
        val layoutListener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (!isCurrentLoadViewHeightRequest(imageView, requestToken)) {
                clearLoadViewHeightLayoutListener(imageView)
                return@OnLayoutChangeListener
            }
            if (loadViewHeightTargetWidth(imageView) > 0) {
                applyLoadViewHeightResource(imageView, resource, requestToken)
            }
        }

        replaceLoadViewHeightLayoutListener(imageView, layoutListener)
        // Requests a layout so that a layout pass, and with it the listener, follows even if
        // nothing else would lay out the view.
        imageView.requestLayout()
        imageView.post {
            if (!isCurrentLoadViewHeightRequest(imageView, requestToken)) {
                return@post
            }
            // Stops when a later wait has replaced this listener or a successful apply has already
            // removed it.
            if (imageView.getTag(R.id.glide_load_view_height_layout_listener) !== layoutListener) {
                return@post
            }
            if (loadViewHeightTargetWidth(imageView) > 0) {
                applyLoadViewHeightResource(imageView, resource, requestToken)
            }
        }
    }

    /**
     * Resolves the width in this order: the laid-out width, then the measured width, then a fixed
     * width in the params, then the parent's inner width for MATCH_PARENT, and finally
     * MyApplication.deviceWidth. A return of 0 tells the caller to wait for layout.
     */
    private fun loadViewHeightTargetWidth(imageView: ShapeableImageView): Int {
        imageView.width.takeIf { it > 0 }?.let { width -> return width }
        imageView.measuredWidth.takeIf { it > 0 }?.let { width -> return width }

        val layoutWidth = KUtils.orZero(imageView.layoutParams?.width)
        if (layoutWidth > 0) {
            return layoutWidth
        }
        // WRAP_CONTENT, 0 and any other non-positive value except MATCH_PARENT leave the width
        // unknown until layout, so 0 is returned.
        if (layoutWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
            return 0
        }

        // Inside a RecyclerView, wait for the item to be measured instead of using the parent width.
        val parentView = imageView.parent as? View
        if (parentView is RecyclerView) {
            return 0
        }

        // The parent's inner width stands in for a MATCH_PARENT child. Example: a 1080 px parent
        // with 16 px padding on each side gives 1048; the result is at least 1.
        parentView?.width?.takeIf { it > 0 }?.let { parentWidth ->
            return (parentWidth - parentView.paddingLeft - parentView.paddingRight).coerceAtLeast(1)
        }
        parentView?.measuredWidth?.takeIf { it > 0 }?.let { parentWidth ->
            return (parentWidth - parentView.paddingLeft - parentView.paddingRight).coerceAtLeast(1)
        }
        // Used when the parent is missing, is not a View, or has no size yet.
        return MyApplication.deviceWidth
    }

    private fun applyLoadViewHeightSize(
        imageView: ShapeableImageView,
        targetWidth: Int,
        targetHeight: Int
    ) {
        val layoutParams = imageView.layoutParams ?: return
        val originalWidth = layoutParams.width
        // The width is written only for WRAP_CONTENT or for a fixed size that differs.
        // MATCH_PARENT and 0 keep their mode, so the view still follows its parent. Example:
        // MATCH_PARENT x WRAP_CONTENT with a target of 1000 x 750 becomes MATCH_PARENT x 750.
        val widthChanged = when {
            originalWidth == ViewGroup.LayoutParams.WRAP_CONTENT -> true
            originalWidth > 0 -> layoutParams.width != targetWidth
            else -> false
        }
        val heightChanged = layoutParams.height != targetHeight

        if (widthChanged) {
            layoutParams.width = targetWidth
        }
        if (heightChanged) {
            layoutParams.height = targetHeight
        }
        // The params are reassigned even when neither flag changed, which still requests a layout.
        imageView.layoutParams = layoutParams
    }

    private fun isCurrentLoadViewHeightRequest(
        imageView: ShapeableImageView,
        requestToken: Any
    ): Boolean {
        // Identity comparison: a tag holding another call's token, or null after a cancel, fails.
        return imageView.getTag(R.id.glide_load_view_height_token) === requestToken
    }

    private fun clearLoadViewHeightRequest(rm: RequestManager, imageView: ShapeableImageView) {
        // Order matters here. The token is nulled before rm.clear, so the old target's
        // onLoadCleared fails its token check and does not overwrite the view. rm.clear(imageView)
        // also cancels any request made directly with into(imageView), such as one from load.
        clearLoadViewHeightLayoutListener(imageView)
        imageView.setTag(R.id.glide_load_view_height_token, null)
        loadViewHeightTarget(imageView)?.let { target ->
            imageView.setTag(R.id.glide_load_view_height_target, null)
            rm.clear(target)
        }
        rm.clear(imageView)
    }

    private fun loadViewHeightTarget(imageView: ShapeableImageView): CustomTarget<Drawable>? {
        // The generic type is erased at runtime, so this cast only checks that the tag is a
        // CustomTarget.
        return imageView.getTag(R.id.glide_load_view_height_target)
            as? CustomTarget<Drawable>
    }

    private fun replaceLoadViewHeightLayoutListener(
        imageView: ShapeableImageView,
        listener: View.OnLayoutChangeListener
    ) {
        // Removing the previous listener first keeps at most one listener from this code on the
        // view.
        clearLoadViewHeightLayoutListener(imageView)
        imageView.setTag(R.id.glide_load_view_height_layout_listener, listener)
        imageView.addOnLayoutChangeListener(listener)
    }

    private fun clearLoadViewHeightLayoutListener(imageView: ShapeableImageView) {
        val listener = imageView.getTag(R.id.glide_load_view_height_layout_listener)
            as? View.OnLayoutChangeListener
        listener?.let(imageView::removeOnLayoutChangeListener)
        imageView.setTag(R.id.glide_load_view_height_layout_listener, null)
    }

    private fun isGif(value: Any?): Boolean {
        // Example: "img/Banner.GIF?v=2#top" becomes "img/banner.gif" and matches, while
        // "a.gif.png" does not. The model is turned into text by KUtils.emptyStringIfNull.
        return KUtils.emptyStringIfNull(value)
            .lowercase(Locale.ROOT)
            .substringBefore('?')
            .substringBefore('#')
            .endsWith(END_GIF)
    }

    private fun Drawable.startIfAnimatable() {
        try {
            // Starts only a stopped Animatable, such as an animated GIF drawable; a non-animated
            // drawable is left untouched.
            if (this is Animatable && !isRunning) {
                start()
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 恢复加载
     */

    @JvmStatic fun resumeRequests() {
        try {
            if (!KUtils.isActivityValid()) {
                return
            }
            // Restarts requests that pauseRequests held on the request manager of
            // ContextHolder.currentActivity, the same manager the loaders here use.
            Glide.with(ContextHolder.currentActivity).resumeRequests()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    /**
     * 暂停加载
     */

    @JvmStatic fun pauseRequests() {
        try {
            if (!KUtils.isActivityValid()) {
                return
            }
            // Paused requests stay queued and load nothing until resumeRequests runs on that
            // activity's manager.
            Glide.with(ContextHolder.currentActivity).pauseRequests()
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    fun ImageView.glideClear() {
        // Cancels any Glide request that targets this view and releases its resource.
        // Glide.with(this) finds the request manager from the view itself rather than from
        // ContextHolder.currentActivity.
        Glide.with(this).clear(this)
    }

    // 扩展函数的普通调用形式：UtilsGlide.glideClear(view)
    @JvmName("glideClearOf") fun glideClear(view: ImageView) = view.glideClear()
}
