/*
 * Drives the page's background layers: a solid color and optional image from the response, a
 * gradient behind the banner carousel tinted for the selected slide, and a delayed measurement of
 * a follow-background row's screen position. Views are fetched from the provider on each call, so
 * every method returns quietly when the bundle or a subview is missing. The banner tint comes from
 * the slide's tag, then a cache, then an asynchronous Palette pass, and a task token shared with
 * reset drops results that arrive too late. Follow-background sync runs in the lifecycle scope and
 * re-schedules itself a bounded number of times until the row is bound. Exceptions from view and
 * color work are logged and not rethrown.
 */
package com.calrorix.liqws.fragment.helper

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette

import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.glide.UtilsGlide
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.JsResponse
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.widget.BannerPaletteFilter

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlin.time.Duration.Companion.milliseconds

internal class BannerBackgroundRenderer(
    private val viewsProvider: () -> JsPageRenderCoordinator.RenderViews?,
) {

    private val bannerPaletteFilter = BannerPaletteFilter()
    private var bannerBackgroundTaskToken = 0
    private val bannerPaletteCache = HashMap<String, Int>()
    private var pendingFollowBackgroundSync: Job? = null

    private fun currentViews(): JsPageRenderCoordinator.RenderViews? = viewsProvider()

    /**
     * Captures the token before any async work so a reset during palette generation can be
     * detected. The lookup order is configured tag color, then cached color, then a fresh Palette
     * pass, and each earlier source short-circuits the later ones.
     */
    internal fun handleBannerPageSelected(position: Int, bannerImageView: ShapeableImageView?) {
        val taskToken = bannerBackgroundTaskToken
        val views = currentViews() ?: return
        val backgroundView = views.bannerBackgroundView ?: return
        val currentView = bannerImageView ?: return

        resolveBannerConfiguredColor(currentView)?.let { configuredColor ->
            applyBannerGradientBackground(backgroundView, taskToken, configuredColor)
            return
        }

        val sourceBitmap = resolveBannerBitmap(currentView) ?: return
        // Palette cannot read a recycled bitmap, so a slide whose bitmap was already freed leaves
        // the current background untouched.
        if (sourceBitmap.isRecycled) {
            return
        }
        val cacheKey = buildBannerPaletteCacheKey(position, sourceBitmap)
        bannerPaletteCache[cacheKey]?.let { cachedColor ->
            applyBannerGradientBackground(backgroundView, taskToken, cachedColor)
            return
        }

        // The listener form of generate runs the analysis asynchronously and calls back later; the
        // filter decides which swatches count, and a null palette or missing dominant swatch
        // changes nothing.
        Palette.from(sourceBitmap)
            .addFilter(bannerPaletteFilter)
            .generate { palette ->
                val dominantColor = palette?.dominantSwatch?.rgb ?: return@generate
                // Views are fetched again because the page may have been torn down meanwhile, and
                // launching in lifecycleScope means nothing runs once that owner is destroyed.
                val updateViews = currentViews() ?: return@generate
                val lifecycleOwner = updateViews.lifecycleOwner ?: return@generate

                lifecycleOwner.lifecycleScope.launch {
                    // A newer page selection or reset has superseded this palette result.
                    if (taskToken != bannerBackgroundTaskToken) {
                        return@launch
                    }
                    // Cached only after the token check, so colors from a superseded selection
                    // never enter the cache that reset just cleared.
                    bannerPaletteCache[cacheKey] = dominantColor
                    applyBannerGradientBackground(backgroundView, taskToken, dominantColor)
                }
            }
    }

    /**
     * Yields a color only for a tag starting with "#": "#FF5722" parses, while "#XYZ" makes
     * parseColor throw, which is logged and returns null so the caller falls back to the bitmap.
     */
    internal fun resolveBannerConfiguredColor(bannerImageView: ShapeableImageView): Int? {
        return try {
            val tag = KUtils.emptyStringIfNull(
                bannerImageView.getTag(R.string.product_tag)
            )
            if (!KUtils.isNull(tag) && tag.startsWith("#")) Color.parseColor(tag) else null
        } catch (exception: Exception) {
            KLog.eLog(exception)
            null
        }
    }

    /**
     * Accepts a plain bitmap or a transition whose last layer holds the newest image; any other
     * drawable, or a non-bitmap last layer, yields null and skips tinting.
     */
    internal fun resolveBannerBitmap(bannerImageView: ShapeableImageView): Bitmap? {
        return try {
            when (val drawable = bannerImageView.drawable) {
                is BitmapDrawable -> drawable.bitmap
                is TransitionDrawable -> {
                    if (drawable.numberOfLayers <= 0) {
                        return null
                    }
                    val lastLayerDrawable = drawable.getDrawable(drawable.numberOfLayers - 1)
                    (lastLayerDrawable as? BitmapDrawable)?.bitmap
                }

                else -> null
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
            null
        }
    }

    /**
     * A bitmap's generation id changes whenever its pixels change, so slide 3 with id 17 keys as
     * "3_17" and a reloaded image at that slide gets a new key instead of a stale color.
     */
    internal fun buildBannerPaletteCacheKey(position: Int, sourceBitmap: Bitmap): String {
        return "${position}_${sourceBitmap.generationId}"
    }

    /**
     * Re-checks the token because palette colors can arrive after a reset. It hides the visible
     * page background image, shows the target, and replaces its drawable with one built from the
     * current drawable, the color and the gradient height.
     */
    internal fun applyBannerGradientBackground(
        targetView: ShapeableImageView,
        taskToken: Int,
        color: Int,
    ) {
        if (taskToken != bannerBackgroundTaskToken) {
            return
        }
        val views = currentViews() ?: return
        try {
            views.backgroundImageView?.takeIf { it.visibility == View.VISIBLE }?.visibility = View.GONE
            if (targetView.visibility == View.GONE) {
                targetView.visibility = View.VISIBLE
            }
            targetView.setImageDrawable(
                KUtils.getTransitionDrawable(
                    targetView.drawable,
                    color,
                    views.bannerGradientHeight,
                )
            )
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    /**
     * Incrementing the token invalidates every palette callback in flight, and clearing the cache
     * drops colors tied to the old slides; call this before rebinding a banner so late results
     * cannot paint the new page.
     */
    internal fun resetBannerBackgroundState(views: JsPageRenderCoordinator.RenderViews? = currentViews()) {
        bannerBackgroundTaskToken++
        bannerPaletteCache.clear()
        views?.let {
            try {
                it.bannerBackgroundView?.visibility = View.GONE
            } catch (exception: Exception) {
                KLog.eLog(exception)
            }
        }
    }

    /**
     * Returns at once when no item has the follow-background content type, so such pages never
     * start a coroutine; the job is stored so it can be cancelled.
     */
    internal fun scheduleFollowBackgroundSync(
        listData: List<JsPageContentBean>,
        views: JsPageRenderCoordinator.RenderViews,
        adapter: DynamicAdapter,
        delayMs: Long = FOLLOW_BACKGROUND_BIND_DELAY_MS,
        retriesRemaining: Int = FOLLOW_BACKGROUND_BIND_RETRY_COUNT,
    ) {
        // "2307120001" is the content type of the follow-background module.
        if (listData.isEmpty() ||
            listData.none { it.contentTypeID == "2307120001" }
        ) {
            return
        }

        val lifecycleOwner = views.lifecycleOwner ?: return
        pendingFollowBackgroundSync = lifecycleOwner.lifecycleScope.launch {
            delay(delayMs.milliseconds)
            // Cleared before syncing so a retry scheduled inside the sync can store its own job
            // without being wiped afterwards.
            pendingFollowBackgroundSync = null
            syncFollowBackgroundState(
                views = views,
                adapter = adapter,
                listData = listData,
                retriesRemaining = retriesRemaining,
            )
        }
    }

    internal fun syncFollowBackgroundState(
        views: JsPageRenderCoordinator.RenderViews,
        adapter: DynamicAdapter,
        listData: List<JsPageContentBean>,
        retriesRemaining: Int,
    ) {
        val targetAdapterPosition = resolveFollowBackgroundAdapterPosition(adapter, listData)
        // With defaults the first attempt runs after 100 ms and up to three retries follow 32 ms
        // apart, so a row that never binds is abandoned after four attempts, about 196 ms after
        // scheduling; the attempt with zero retries left just returns.
        if (targetAdapterPosition !in listData.indices || targetAdapterPosition >= adapter.itemCount) {
            if (retriesRemaining > 0) {
                scheduleFollowBackgroundSync(
                    listData = listData,
                    views = views,
                    adapter = adapter,
                    delayMs = FOLLOW_BACKGROUND_RETRY_DELAY_MS,
                    retriesRemaining = retriesRemaining - 1,
                )
            }
            return
        }

        // A null holder means the row is not laid out yet or is off screen, which is handled like
        // a missing position.
        val viewHolder =
            views.recyclerView.findViewHolderForAdapterPosition(targetAdapterPosition)
        if (viewHolder == null) {
            if (retriesRemaining > 0) {
                scheduleFollowBackgroundSync(
                    listData = listData,
                    views = views,
                    adapter = adapter,
                    delayMs = FOLLOW_BACKGROUND_RETRY_DELAY_MS,
                    retriesRemaining = retriesRemaining - 1,
                )
            }
            return
        }

        try {
            // The row's absolute screen x and y are passed to the adapter, then the row is rebound
            // so its binding sees them.
            val location = IntArray(2)
            viewHolder.itemView.getLocationOnScreen(location)
            adapter.setXYZ(location.first(), location[1])
            adapter.notifyItemChanged(targetAdapterPosition)
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    /**
     * With the module at indices 2 and 5, an adapter position of 5 returns 5 but a position of 0
     * returns -1 because two candidates are ambiguous; with the module only at index 2, the result
     * is 2 whatever the adapter position.
     */
    internal fun resolveFollowBackgroundAdapterPosition(
        adapter: DynamicAdapter,
        listData: List<JsPageContentBean>,
    ): Int {
        val followBackgroundPositions = listData.mapIndexedNotNull { index, item ->
            index.takeIf { item.contentTypeID == "2307120001" }
        }
        if (followBackgroundPositions.isEmpty()) {
            return -1
        }

        val adaptedPosition = adapter.position
        if (adaptedPosition in followBackgroundPositions) {
            return adaptedPosition
        }

        return followBackgroundPositions.takeIf { it.size == 1 }?.first() ?: -1
    }

    /**
     * Cancels only the most recently stored job; call it when the page is torn down or re-rendered
     * so a queued measurement does not touch an outdated list.
     */
    internal fun cancelPendingFollowBackgroundSync() {
        pendingFollowBackgroundSync?.cancel()
        pendingFollowBackgroundSync = null
    }

    internal fun applyBackground(
        response: JsResponse,
        views: JsPageRenderCoordinator.RenderViews,
        options: JsPageRenderCoordinator.RenderOptions,
    ) {
        try {
            val backgroundColor = response.backgroundColor
            // Only the seven-character "#RRGGBB" form is applied; "#FFF" or an alpha form falls
            // back to transparent. When a color is applied, every overlay view gets the app's
            // transparent color. A parse failure is logged, and the image step still runs in its
            // own try.
            if (backgroundColor.startsWith("#") && backgroundColor.length == 7) {
                views.backgroundColorView?.setBackgroundColor(Color.parseColor(backgroundColor))
                views.overlayTransparentViews.forEach { transparentView ->
                    transparentView.setBackgroundColor(MyApplication.self.transparentColor)
                }
            } else {
                views.backgroundColorView?.setBackgroundColor(MyApplication.self.transparentColor)
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }

        try {
            val backgroundImageUrl = response.backgroundImageURL
            // An image is shown only when a URL is present and the mode is not NONE; both fit
            // modes load through the Glide helper and then make the view visible, and otherwise
            // the view is hidden.
            if (!KUtils.isNull(backgroundImageUrl) &&
                options.backgroundImageMode != JsPageRenderCoordinator.BackgroundImageMode.NONE
            ) {
                when (options.backgroundImageMode) {
                    JsPageRenderCoordinator.BackgroundImageMode.FIT_HEIGHT -> {
                        UtilsGlide.loadViewHeight(
                            backgroundImageUrl,
                            views.backgroundImageView,
                        )
                        views.backgroundImageView?.visibility = View.VISIBLE
                    }

                    JsPageRenderCoordinator.BackgroundImageMode.FIT_HEIGHT_WITH_BG -> {
                        UtilsGlide.loadViewHeightBg(
                            backgroundImageUrl,
                            views.backgroundImageView,
                        )
                        views.backgroundImageView?.visibility = View.VISIBLE
                    }

                    JsPageRenderCoordinator.BackgroundImageMode.NONE -> {
                        views.backgroundImageView?.visibility = View.GONE
                    }
                }
            } else {
                views.backgroundImageView?.visibility = View.GONE
            }
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }
    }

    /**
     * Hides both image layers and resets the color layer but leaves the banner token and palette
     * cache alone; pair it with resetBannerBackgroundState when the banner content changes as
     * well.
     */
    internal fun clearBackground(views: JsPageRenderCoordinator.RenderViews): Unit? =
        try {
            views.backgroundImageView?.visibility = View.GONE
            views.bannerBackgroundView?.visibility = View.GONE
            views.backgroundColorView?.setBackgroundColor(MyApplication.self.transparentColor)
        } catch (exception: Exception) {
            KLog.eLog(exception)
        }

    private companion object {
        const val FOLLOW_BACKGROUND_BIND_DELAY_MS = 100L
        const val FOLLOW_BACKGROUND_RETRY_DELAY_MS = 32L
        const val FOLLOW_BACKGROUND_BIND_RETRY_COUNT = 3
    }
}
