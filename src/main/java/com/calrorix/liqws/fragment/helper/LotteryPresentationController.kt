/*
 * Runs the lottery part of a rendered page: it keeps the lottery config, an immutable runtime
 * state snapshot and two popups, and pushes cached prize data into a DynamicAdapter that it
 * fetches through a provider each time. Loaded prize data is copied into LotteryRuntimeState and
 * applied to the adapter at once, or by a retrying coroutine while the adapter is not yet there.
 * startRaffleAnimation launches a coroutine that waits for the animation target, spins it, then
 * after fixed delays marks the won prize, shows the prize popup and reports back through the
 * caller's callback. setLotteryHost must come first, because the lifecycle scope, activity and
 * anchor view all come from it; release tears everything down.
 */
package com.calrorix.liqws.fragment.helper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.DynamicAdapter
import com.calrorix.liqws.adapter.holder.LotteryAnimationTarget
import com.calrorix.liqws.adapter.holder.awaitLotteryAnimationTarget
import com.calrorix.liqws.model.JsPageContentBean
import com.calrorix.liqws.model.LotteryModel
import com.calrorix.liqws.popupwindow.PWPrize
import com.calrorix.liqws.popupwindow.PWRaffleRecord
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom

import java.util.concurrent.CancellationException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both providers are called again on every use rather than cached, so a null result here just
 * means the views or adapter are not present at that moment.
 */
class LotteryPresentationController(
    private val viewsProvider: () -> JsPageRenderCoordinator.RenderViews?,
    private val adapterProvider: () -> DynamicAdapter?
) {

    private var lotteryHost: JsPageRenderCoordinator.LotteryHost? = null
    private var lotteryLifecycleOwner: LifecycleOwner? = null
    private var lotteryConfig: JsPageRenderCoordinator.LotteryConfig? = null

    /**
     * Never mutated in place: every change replaces it with a copy, and the public handlers return
     * the new snapshot to the caller.
     */
    private var lotteryRuntimeState: JsPageRenderCoordinator.LotteryRuntimeState =
        JsPageRenderCoordinator.LotteryRuntimeState()

    private var lotteryPageData: List<JsPageContentBean> = emptyList()

    private var recordPopup: PWRaffleRecord? = null
    private var prizePopup: PWPrize? = null

    private var animationJob: Job? = null
    private var pendingAdapterStateSync: Job? = null

    /**
     * Zero means no animation is awaiting a callback, and the notify methods ignore that id.
     */
    private var activeAnimationId: Long = 0L
    private var animationFinishedCallback: ((Long) -> Unit)? = null
    private var animationUnavailableCallback: ((Long) -> Unit)? = null

    fun setLotteryHost(
        host: JsPageRenderCoordinator.LotteryHost?,
        lifecycleOwner: LifecycleOwner?
    ) {
        lotteryHost = host
        lotteryLifecycleOwner = lifecycleOwner
    }

    fun setLotteryConfigForRender(
        config: JsPageRenderCoordinator.LotteryConfig?,
        pageData: List<JsPageContentBean>
    ) {
        lotteryConfig = config
        lotteryPageData = pageData

        // A null config means the page has no lottery, so pending work, the spin and the state are
        // reset and pending callbacks are dropped without being called.
        if (config == null) {
            cancelPendingAdapterStateSync()
            cancelAnimationJob()
            stopPrizeBanner()
            lotteryRuntimeState = JsPageRenderCoordinator.LotteryRuntimeState()
            clearAnimationCallbacks()
        }
    }

    fun startRaffleAnimation(
        animationId: Long,
        checkId: String,
        prizeImages: List<String>,
        prizeRecord: List<LotteryModel>,
        onFinished: (Long) -> Unit,
        onUnavailable: (Long) -> Unit
    ) {
        // A new start overwrites earlier callbacks without calling them, and startPrizeAnimation
        // cancels the earlier job, so a superseded animation id never gets a callback.
        activeAnimationId = animationId
        animationFinishedCallback = onFinished
        animationUnavailableCallback = onUnavailable

        // Selected images are emptied here so that the result is recomputed from this checkId once
        // the spin ends.
        lotteryRuntimeState = lotteryRuntimeState.copy(
            isRaffling = true,
            statusText = "",
            checkId = checkId,
            prizeRecord = prizeRecord.toList(),
            prizeImageList = prizeImages.toList(),
            selectedPrizeImages = emptyList()
        )
        startPrizeAnimation(animationId)
    }

    fun onPrizeInfoLoaded(
        prizeInfo: List<LotteryModel>,
        prizeRecord: List<LotteryModel>,
        prizeImageList: List<String>
    ): JsPageRenderCoordinator.LotteryRuntimeState {
        return onPrizeInfoLoadedInternal(prizeInfo, prizeRecord, prizeImageList)
    }

    fun onUserPrizeRecordLoaded(
        records: List<LotteryModel>
    ): JsPageRenderCoordinator.LotteryRuntimeState {
        return onUserPrizeRecordLoadedInternal(records)
    }

    /**
     * Pending retries are cancelled because the adapter is ready now; the state is returned even
     * if applying it failed.
     */
    fun onAdapterReady(): JsPageRenderCoordinator.LotteryRuntimeState {
        cancelPendingAdapterStateSync()
        applyCachedPrizeStateToAdapter()
        return lotteryRuntimeState
    }

    internal fun onPrizeInfoLoadedInternal(
        prizeInfo: List<LotteryModel>,
        prizeRecord: List<LotteryModel>,
        prizeImageList: List<String>
    ): JsPageRenderCoordinator.LotteryRuntimeState {
        // The selection uses the checkId from the last startRaffleAnimation; with no checkId it is
        // an empty list.
        lotteryRuntimeState = lotteryRuntimeState.copy(
            prizeInfo = prizeInfo.toList(),
            prizeRecord = prizeRecord.toList(),
            prizeImageList = prizeImageList.toList(),
            selectedPrizeImages = resolveSelectedPrizeImages(
                lotteryRuntimeState.checkId,
                prizeInfo
            )
        )

        cancelPendingAdapterStateSync()
        // Apply returns false when the adapter is missing or threw, and only then are retries
        // scheduled.
        if (!applyCachedPrizeStateToAdapter()) {
            scheduleAdapterStateSync()
        }

        return lotteryRuntimeState
    }

    internal fun onUserPrizeRecordLoadedInternal(
        records: List<LotteryModel>
    ): JsPageRenderCoordinator.LotteryRuntimeState {
        // The records are stored before any popup work, so the returned state is updated even when
        // the host is missing and the method returns early.
        lotteryRuntimeState = lotteryRuntimeState.copy(prizeRecord = records.toList())
        try {
            if (records.isNotEmpty()) {
                // The popup is built once, on first need, and reused; without an activity nothing
                // is shown.
                val popup = recordPopup ?: run {
                    val activity = this.lotteryHost?.activity ?: return lotteryRuntimeState
                    PWRaffleRecord(activity).also { recordPopup = it }
                }
                val anchorView = this.lotteryHost?.anchorView ?: return lotteryRuntimeState
                popup.showPopWindow(anchorView, records)
            } else {
                // With no records a toast is shown instead of the popup.
                ToastCustom.showToast(KUtils.getResString(R.string.label_lottery_record_2))
            }
        } catch (e: Exception) {
            KLog.eLog(e)
        }

        return lotteryRuntimeState
    }

    internal fun handleAnimationFinished() {
        // Without an adapter the selection is left as is, and handlePrizePopup recomputes it.
        val adapter = adapterProvider() ?: return
        val selectedImages = resolveSelectedPrizeImages(
            lotteryRuntimeState.checkId,
            lotteryRuntimeState.prizeInfo
        )
        lotteryRuntimeState = lotteryRuntimeState.copy(selectedPrizeImages = selectedImages)

        try {
            val target = adapter.lotteryAnimationTarget
            // The target is marked only on exactly one match; two prizeInfo entries with the
            // checkId give two images, no mark, yet the popup still uses the first.
            if (target != null && selectedImages.size == 1) {
                target.showSelectedPrize(selectedImages.first())
            }
            adapter.setPrizeRecord(ArrayList(lotteryRuntimeState.prizeRecord))
            // A missing config gives -1, which notifyItemChanged skips.
            notifyItemChanged(lotteryConfig?.recordItemPosition ?: -1)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    internal fun handlePrizePopup() {
        val adapter = adapterProvider()
        // The spin is stopped before the popup, even if the popup later fails its checks.
        adapter?.lotteryAnimationTarget?.stopPrizeAnimation()

        val config = lotteryConfig
        val anchorView = lotteryHost?.anchorView
        var selectedImages = lotteryRuntimeState.selectedPrizeImages
        if (selectedImages.isEmpty()) {
            selectedImages = resolveSelectedPrizeImages(
                lotteryRuntimeState.checkId,
                lotteryRuntimeState.prizeInfo
            )
        }
        // isRaffling is cleared before the checks below, so a failed popup still ends the raffle.
        lotteryRuntimeState = lotteryRuntimeState.copy(
            isRaffling = false,
            selectedPrizeImages = selectedImages
        )
        if (config == null ||
            anchorView == null ||
            selectedImages.isEmpty() ||
            KUtils.isNull(lotteryRuntimeState.checkId)
        ) {
            ToastCustom.showToast(KUtils.getResString(R.string.label_not))
            return
        }

        try {
            val activity = this.lotteryHost?.activity ?: return
            val popup = prizePopup ?: PWPrize(activity).also { prizePopup = it }
            popup.showPopAwindow(
                anchorView,
                selectedImages.first(),
                config.prizeResultTopImage,
                config.prizeResultMiddleImage,
                config.prizeResultBottomImage,
                config.prizePaddingLeft
            )
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    internal fun startPrizeAnimation(animationId: Long = activeAnimationId) {
        cancelAnimationJob()
        // Without a lifecycle owner no coroutine starts and neither callback fires, while
        // isRaffling stays true.
        val lifecycleOwner = lotteryLifecycleOwner ?: return
        animationJob = lifecycleOwner.lifecycleScope.launch {
            try {
                val holder = awaitPrizeHolder()
                // No target found: the raffle ends and the unavailable callback gets this id.
                if (holder == null) {
                    lotteryRuntimeState = lotteryRuntimeState.copy(isRaffling = false)
                    notifyAnimationUnavailable(animationId)
                    return@launch
                }

                holder.startPrizeAnimation(lotteryRuntimeState.prizeImageList)

                // Timeline: the spin runs 3500 ms, then the record list is refreshed, 100 ms later
                // the popup shows and the finished callback fires at about 3600 ms.
                delay(ANIMATION_FINISH_DELAY_MS.milliseconds)
                handleAnimationFinished()

                delay(PRIZE_POPUP_GAP_DELAY_MS.milliseconds)
                handlePrizePopup()
                notifyAnimationFinished(animationId)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                KLog.eLog(e)
            }
        }
    }

    /**
     * A lambda is passed so the adapter and its target are looked up afresh on each check rather
     * than captured once.
     */
    internal suspend fun awaitPrizeHolder(): LotteryAnimationTarget? {
        return awaitLotteryAnimationTarget({
            adapterProvider()?.lotteryAnimationTarget
        })
    }

    /**
     * Gives null when there is no adapter or target and Unit otherwise, also after a logged error;
     * the callers shown ignore the result.
     */
    internal fun stopPrizeBanner(): Unit? {
        try {
            return adapterProvider()?.lotteryAnimationTarget?.stopPrizeAnimation()
        } catch (e: Exception) {
            KLog.eLog(e)
            return Unit
        }
    }

    internal fun cancelAnimationJob() {
        animationJob?.cancel()
        animationJob = null
    }

    internal fun notifyAnimationFinished(animationId: Long) {
        if (animationId == 0L) return
        val callback = animationFinishedCallback ?: return
        // Callbacks are cleared before the call, so a callback that starts a new animation keeps
        // the callbacks it sets.
        clearAnimationCallbacks()
        callback(animationId)
    }

    internal fun notifyAnimationUnavailable(animationId: Long) {
        if (animationId == 0L) return
        val callback = animationUnavailableCallback ?: return
        clearAnimationCallbacks()
        callback(animationId)
    }

    internal fun clearAnimationCallbacks() {
        animationFinishedCallback = null
        animationUnavailableCallback = null
        activeAnimationId = 0L
    }

    /**
     * Returns true once both lists are set, even with no config, in which case the item
     * notifications are skipped.
     */
    internal fun applyCachedPrizeStateToAdapter(): Boolean {
        val adapter = adapterProvider() ?: return false
        try {
            adapter.setPrizeImgList(ArrayList(lotteryRuntimeState.prizeImageList))
            notifyItemChanged(lotteryConfig?.prizeItemPosition ?: -1)

            adapter.setPrizeRecord(ArrayList(lotteryRuntimeState.prizeRecord))
            notifyItemChanged(lotteryConfig?.recordItemPosition ?: -1)
            return true
        } catch (e: Exception) {
            KLog.eLog(e)
        }
        return false
    }

    // Retries applying the cached state until the adapter becomes available.
    internal fun scheduleAdapterStateSync(
        retriesRemaining: Int = ADAPTER_STATE_SYNC_RETRY_COUNT,
        delayMs: Long = ADAPTER_STATE_SYNC_RETRY_DELAY_MS
    ) {
        // Default run: 10 attempts 100 ms apart, so about one second at most; the recursive call
        // uses the default delay, not the delayMs passed in.
        if (retriesRemaining <= 0) return
        cancelPendingAdapterStateSync()

        // The view lifecycle owner is preferred over the host's.
        val lifecycleOwner = currentViews()?.lifecycleOwner ?: lotteryLifecycleOwner ?: return
        pendingAdapterStateSync = lifecycleOwner.lifecycleScope.launch {
            delay(delayMs.milliseconds)
            // Cleared before retrying so the cancelPendingAdapterStateSync inside the recursive
            // call does not cancel this running coroutine.
            pendingAdapterStateSync = null

            if (applyCachedPrizeStateToAdapter()) {
                return@launch
            }

            // At retriesRemaining 1 this was the last attempt and nothing more is scheduled.
            if (retriesRemaining > 1) {
                scheduleAdapterStateSync(retriesRemaining - 1)
            }
        }
    }

    internal fun cancelPendingAdapterStateSync() {
        pendingAdapterStateSync?.cancel()
        pendingAdapterStateSync = null
    }

    internal fun notifyItemChanged(position: Int) {
        if (position < 0) return
        try {
            adapterProvider()?.notifyItemChanged(position)
        } catch (e: Exception) {
            KLog.eLog(e)
        }
    }

    internal fun resolveSelectedPrizeImages(
        checkId: String,
        prizeInfo: List<LotteryModel>
    ): List<String> {
        // With no checkId nothing can be selected.
        if (KUtils.isNull(checkId)) return emptyList()
        val selectedImages = mutableListOf<String>()
        for (item in prizeInfo) {
            if (item.ID != checkId) continue
            // Falls back to imageURL when KUtils.isNull judges imageUrl empty; entries with
            // neither are skipped.
            val imageUrl = if (KUtils.isNull(item.imageUrl)) item.imageURL else item.imageUrl
            if (!KUtils.isNull(imageUrl)) {
                selectedImages.add(imageUrl)
            }
        }
        return selectedImages
    }

    fun release() {
        // Jobs are cancelled first so no coroutine can restart the spin or open a popup after
        // teardown; pending callbacks are dropped without being called.
        cancelPendingAdapterStateSync()
        cancelAnimationJob()
        stopPrizeBanner()

        prizePopup?.dismiss()
        recordPopup?.dismiss()
        prizePopup = null
        recordPopup = null

        lotteryPageData = emptyList()
        lotteryConfig = null
        lotteryRuntimeState = JsPageRenderCoordinator.LotteryRuntimeState()
        clearAnimationCallbacks()
        lotteryHost = null
        lotteryLifecycleOwner = null
    }

    private fun currentViews(): JsPageRenderCoordinator.RenderViews? {
        return viewsProvider()
    }

    /**
     * Timings for the spin, the gap before the popup, and the adapter sync retries.
     */
    private companion object {
        const val ANIMATION_FINISH_DELAY_MS = 3500L
        const val PRIZE_POPUP_GAP_DELAY_MS = 100L
        const val ADAPTER_STATE_SYNC_RETRY_COUNT = 10
        const val ADAPTER_STATE_SYNC_RETRY_DELAY_MS = 100L
    }

}
