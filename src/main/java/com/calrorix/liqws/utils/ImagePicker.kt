/*
 * Lets an Activity or Fragment pick images from the camera or the system gallery, copy them into
 * files the app owns, optionally shrink and re-encode them as JPEG, and report the resulting paths
 * through a Callback. ImagePicker is the UI-side half: it registers three activity-result
 * launchers, records which action is pending, and asks for the camera permission when needed.
 * StateHolderViewModel keeps every piece of request state in a SavedStateHandle, so the state
 * outlives recreation and can be copied into a Bundle. Control runs from a launch call through
 * prepareAndLaunch, the permission request, startAction and the launcher result, then into
 * processSources or processGalleryUris, which run processSingleSource for each input in
 * viewModelScope. Results, progress, cancellations and errors raised while no callback is attached
 * are buffered in saved state and replayed by attachCallback. Every file the picker creates is
 * recorded in a tracked list so that clearTempFiles can delete it later.
 */
package com.calrorix.liqws.utils

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.calrorix.liqws.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.coroutines.coroutineContext

/**
 * 图片选择器。
 *
 * - 支持相机拍照与系统图库选择
 * - 支持压缩、最大数量限制和异步状态恢复
 */
class ImagePicker private constructor(builder: Builder) {

    /**
     * 图片选择结果回调。
     */
    interface Callback {
        /**
         * Receives the whole accumulated selection: the images selected earlier followed by the
         * newly processed ones, with duplicates dropped. It is called on the main dispatcher after
         * a run, or during replay when a callback is reattached.
         */
        fun onImagesPicked(paths: List<String>)
        /**
         * Raised when the camera or gallery returns without success, when the gallery result holds
         * no URIs, or when the selection limit leaves no room for any new source.
         */
        fun onCancelled()
        /**
         * A denied permission arrives as SecurityException. An error that was buffered while no
         * callback was attached is replayed as an IOException that carries only the saved message.
         */
        fun onError(e: Exception)
        /**
         * Receives a percentage from 0 to 100 after each source finishes. It is also called once
         * with the last saved value when a callback reattaches while processing is still marked
         * active.
         */
        fun onProgress(progress: Int)
    }

    /**
     * Three views of the same caller. For a ComponentActivity all three fields are the activity
     * itself; for a Fragment the context comes from requireContext, so the fragment must already
     * be attached.
     */
    private data class Host(
        val caller: ActivityResultCaller,
        val context: Context,
        val viewModelStoreOwner: ViewModelStoreOwner
    )

    /**
     * Snapshot of the Builder settings. updateConfig copies it field by field into
     * savedStateHandle and readConfig rebuilds it, so processing resumed after recreation uses the
     * last config that was stored. A zero in the width, height, count, size or threshold fields
     * means no limit.
     */
    internal data class PickerConfig(
        val saveToMediaStore: Boolean,
        val enableCompression: Boolean,
        val compressionQuality: Int,
        val maxWidth: Int,
        val maxHeight: Int,
        val maxSelectCount: Int,
        val useExternalCacheDir: Boolean,
        val maxFileSize: Long,
        val compressThreshold: Long
    )

    /**
     * One input for processSingleSource: either a content URI that still has to be copied, or a
     * file that already exists on disk.
     */
    internal sealed class ProcessingSource {
        /**
         * The URI is kept as a string and is copied into a managed file only when
         * processSingleSource reaches it.
         */
        data class UriSource(val uriString: String) : ProcessingSource()
        /**
         * Camera shots set shouldExportToMediaStore from saveToMediaStore. Copies made from
         * gallery URIs always set it to false.
         */
        data class FileSource(
            val absolutePath: String,
            val shouldExportToMediaStore: Boolean
        ) : ProcessingSource()
    }

    /**
     * Survives configuration changes through the ViewModelStore and keeps its state in
     * savedStateHandle, so nothing except processingJob and callback lives only in memory. The
     * dispatchers are constructor parameters so that IO work and state updates can be run on
     * chosen dispatchers.
     */
    internal class StateHolderViewModel(
        internal val savedStateHandle: SavedStateHandle,
        internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
        internal val mainDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate
    ) : AndroidViewModel(ContextHolder.getApplicationContext() as Application) {

        /**
         * Each constant is both a SavedStateHandle key and the matching key in the Bundle that
         * copyStateToBundle writes.
         */
        companion object {
            private const val STATE_PENDING_ACTION = "ImagePicker.STATE_PENDING_ACTION"
            private const val STATE_PENDING_CAMERA_PATH = "ImagePicker.STATE_PENDING_CAMERA_PATH"
            private const val STATE_SELECTED_IMAGES = "ImagePicker.STATE_SELECTED_IMAGES"
            private const val STATE_LAST_DISPATCHED_IMAGES = "ImagePicker.STATE_LAST_DISPATCHED_IMAGES"
            private const val STATE_TRACKED_TEMP_FILES = "ImagePicker.STATE_TRACKED_TEMP_FILES"
            private const val STATE_PROCESSING_ACTIVE = "ImagePicker.STATE_PROCESSING_ACTIVE"
            private const val STATE_LAST_PROGRESS = "ImagePicker.STATE_LAST_PROGRESS"
            private const val STATE_PENDING_ERROR_MESSAGE = "ImagePicker.STATE_PENDING_ERROR_MESSAGE"
            private const val STATE_PENDING_CANCELLED = "ImagePicker.STATE_PENDING_CANCELLED"
            private const val STATE_CONFIG_SAVE_TO_MEDIA_STORE =
                "ImagePicker.STATE_CONFIG_SAVE_TO_MEDIA_STORE"
            private const val STATE_CONFIG_ENABLE_COMPRESSION =
                "ImagePicker.STATE_CONFIG_ENABLE_COMPRESSION"
            private const val STATE_CONFIG_COMPRESSION_QUALITY =
                "ImagePicker.STATE_CONFIG_COMPRESSION_QUALITY"
            private const val STATE_CONFIG_MAX_WIDTH = "ImagePicker.STATE_CONFIG_MAX_WIDTH"
            private const val STATE_CONFIG_MAX_HEIGHT = "ImagePicker.STATE_CONFIG_MAX_HEIGHT"
            private const val STATE_CONFIG_MAX_SELECT_COUNT =
                "ImagePicker.STATE_CONFIG_MAX_SELECT_COUNT"
            private const val STATE_CONFIG_USE_EXTERNAL_CACHE =
                "ImagePicker.STATE_CONFIG_USE_EXTERNAL_CACHE"
            private const val STATE_CONFIG_MAX_FILE_SIZE =
                "ImagePicker.STATE_CONFIG_MAX_FILE_SIZE"
            private const val STATE_CONFIG_COMPRESS_THRESHOLD =
                "ImagePicker.STATE_CONFIG_COMPRESS_THRESHOLD"
            /**
             * copyStateToBundle and restoreStateFromBundle iterate over this array. A new state
             * key must be added here and to the type branches in restoreStateFromBundle, otherwise
             * it is neither saved nor restored.
             */
            private val BUNDLE_KEYS = arrayOf(
                STATE_PENDING_ACTION,
                STATE_PENDING_CAMERA_PATH,
                STATE_SELECTED_IMAGES,
                STATE_LAST_DISPATCHED_IMAGES,
                STATE_TRACKED_TEMP_FILES,
                STATE_PROCESSING_ACTIVE,
                STATE_LAST_PROGRESS,
                STATE_PENDING_ERROR_MESSAGE,
                STATE_PENDING_CANCELLED,
                STATE_CONFIG_SAVE_TO_MEDIA_STORE,
                STATE_CONFIG_ENABLE_COMPRESSION,
                STATE_CONFIG_COMPRESSION_QUALITY,
                STATE_CONFIG_MAX_WIDTH,
                STATE_CONFIG_MAX_HEIGHT,
                STATE_CONFIG_MAX_SELECT_COUNT,
                STATE_CONFIG_USE_EXTERNAL_CACHE,
                STATE_CONFIG_MAX_FILE_SIZE,
                STATE_CONFIG_COMPRESS_THRESHOLD
            )
        }

        /**
         * Application context used for the content resolver, permission-free directories and
         * MediaStore export, so the ViewModel keeps no reference to an Activity.
         */
        private val appContext: Context = ContextHolder.getApplicationContext()
        /**
         * The most recently launched processing coroutine. It is cancelled before another one
         * starts and in onCleared. It is not saved, so after a restart
         * resumePendingProcessingIfNeeded relies on STATE_PROCESSING_ACTIVE instead.
         */
        private var processingJob: Job? = null
        /**
         * Null while no UI is attached. In that state the dispatch methods leave their results in
         * savedStateHandle for a later replay.
         */
        private var callback: Callback? = null

        /**
         * The order of the steps matters. The config is stored first so that resumed processing
         * reads the current settings. Resuming comes before replay, so events that resuming raises
         * synchronously go straight to the new callback, and older buffered events are delivered
         * afterwards.
         */
        fun attachCallback(callback: Callback, config: PickerConfig) {
            this.callback = callback
            updateConfig(config)
            resumePendingProcessingIfNeeded()
            dispatchBufferedStateIfNeeded()
        }

        /**
         * With an argument, the callback is detached only if it is the very instance currently
         * attached, so an older ImagePicker cannot detach a newer one's callback. Without an
         * argument, the callback is detached unconditionally.
         */
        fun detachCallback(callback: Callback? = null) {
            if (callback != null && this.callback !== callback) return
            this.callback = null
        }

        /**
         * Runs on every attach and before every launch, so the saved config always matches the
         * ImagePicker that acted last.
         */
        fun updateConfig(config: PickerConfig) {
            savedStateHandle[STATE_CONFIG_SAVE_TO_MEDIA_STORE] = config.saveToMediaStore
            savedStateHandle[STATE_CONFIG_ENABLE_COMPRESSION] = config.enableCompression
            savedStateHandle[STATE_CONFIG_COMPRESSION_QUALITY] = config.compressionQuality
            savedStateHandle[STATE_CONFIG_MAX_WIDTH] = config.maxWidth
            savedStateHandle[STATE_CONFIG_MAX_HEIGHT] = config.maxHeight
            savedStateHandle[STATE_CONFIG_MAX_SELECT_COUNT] = config.maxSelectCount
            savedStateHandle[STATE_CONFIG_USE_EXTERNAL_CACHE] = config.useExternalCacheDir
            savedStateHandle[STATE_CONFIG_MAX_FILE_SIZE] = config.maxFileSize
            savedStateHandle[STATE_CONFIG_COMPRESS_THRESHOLD] = config.compressThreshold
        }

        /**
         * The action is stored as the enum name. A missing value or a name that no longer matches
         * an entry falls back to NONE.
         */
        fun getPendingAction(): PendingAction {
            return savedStateHandle.get<String>(STATE_PENDING_ACTION)
                ?.let { runCatching { PendingAction.valueOf(it) }.getOrNull() }
                ?: PendingAction.NONE
        }

        fun setPendingAction(action: PendingAction) {
            savedStateHandle[STATE_PENDING_ACTION] = action.name
        }

        fun getPendingCameraPath(): String? = savedStateHandle[STATE_PENDING_CAMERA_PATH]

        fun setPendingCameraPath(path: String?) {
            savedStateHandle[STATE_PENDING_CAMERA_PATH] = path
        }

        /**
         * Resets only the request itself. The selected images, the tracked temp files and any
         * buffered error or cancellation are left as they are.
         */
        fun clearPendingRequest() {
            savedStateHandle[STATE_PENDING_ACTION] = PendingAction.NONE.name
            savedStateHandle[STATE_PENDING_CAMERA_PATH] = null
            savedStateHandle[STATE_PROCESSING_ACTIVE] = false
            savedStateHandle[STATE_LAST_PROGRESS] = 0
        }

        /**
         * Paths are normalized first. markDispatched=true records the list as already delivered,
         * so replay will not report it again. With false, the difference stays visible and
         * dispatchBufferedStateIfNeeded delivers the list on the next attach. ArrayList copies are
         * stored because the Bundle transfer writes string array lists.
         */
        fun setSelectedImages(paths: List<String>, markDispatched: Boolean) {
            val normalizedPaths = normalizePaths(paths)
            savedStateHandle[STATE_SELECTED_IMAGES] = ArrayList(normalizedPaths)
            if (markDispatched) {
                savedStateHandle[STATE_LAST_DISPATCHED_IMAGES] = ArrayList(normalizedPaths)
            }
        }

        fun getSelectedImages(): List<String> {
            return savedStateHandle[STATE_SELECTED_IMAGES] ?: emptyList()
        }

        /**
         * Also marks the empty list as dispatched. Replay ignores empty lists in any case.
         */
        fun clearSelectedImages() {
            setSelectedImages(emptyList(), markDispatched = true)
        }

        fun getTrackedTempFilePaths(): List<String> {
            return savedStateHandle[STATE_TRACKED_TEMP_FILES] ?: emptyList()
        }

        /**
         * Appends and then normalizes, so tracking the same path twice leaves a single entry.
         */
        fun trackTempFile(file: File) {
            savedStateHandle[STATE_TRACKED_TEMP_FILES] =
                ArrayList(normalizePaths(getTrackedTempFilePaths() + file.absolutePath))
        }

        /**
         * Takes a snapshot of the paths and clears the saved list at once, while the deletions run
         * later on Dispatchers.IO. A failed delete is ignored. The selected-images list is not
         * changed.
         */
        fun clearTempFiles() {
            val tempPaths = getTrackedTempFilePaths()
            viewModelScope.launch(Dispatchers.IO) {
                tempPaths.forEach { path ->
                    runCatching { File(path).delete() }
                }
            }
            savedStateHandle[STATE_TRACKED_TEMP_FILES] = arrayListOf<String>()
        }

        /**
         * Example: with a maximum of 9 and 7 selected, 2 slots remain. With 10 selected the result
         * is clamped to 0. A maximum of 0 or less returns Int.MAX_VALUE, which callers read as no
         * limit.
         */
        fun remainingSelectionSlots(maxSelectCount: Int): Int {
            if (maxSelectCount <= 0) return Int.MAX_VALUE
            return (maxSelectCount - getSelectedImages().size).coerceAtLeast(0)
        }

        /**
         * Deletes the pre-created camera file left behind by a cancelled shot and removes it from
         * the tracked list. A failure to delete is logged, and the path is still removed from
         * tracking.
         */
        fun cleanupAbandonedCameraFile(path: String?) {
            if (path.isNullOrBlank()) return

            runCatching {
                File(path).takeIf { it.exists() }?.delete()
            }.onFailure { error ->
                KLog.eLog("[$TAG] 清理拍照临时文件失败: $path ${error.message}")
            }
            removeTrackedFile(path)
        }

        /**
         * Only String, Int, Long, Boolean and ArrayList values are copied. A key whose value is
         * null, such as a cleared camera path or error message, is skipped, so a later restore
         * leaves that key as it already is.
         */
        fun copyStateToBundle(outState: Bundle) {
            BUNDLE_KEYS.forEach { key ->
                when (val value = savedStateHandle.get<Any>(key)) {
                    is String -> outState.putString(key, value)
                    is Int -> outState.putInt(key, value)
                    is Long -> outState.putLong(key, value)
                    is Boolean -> outState.putBoolean(key, value)
                    is ArrayList<*> -> {
                        // The lists held under these keys are always ArrayList<String> instances
                        // created by this class.
                        @Suppress("UNCHECKED_CAST")
                        outState.putStringArrayList(key, value as ArrayList<String>)
                    }
                }
            }
        }

        /**
         * Only keys present in the bundle overwrite the handle. The getter chosen for each key has
         * to match the type copyStateToBundle used for it, otherwise the default value of that
         * getter is stored instead.
         */
        fun restoreStateFromBundle(savedInstanceState: Bundle?) {
            if (savedInstanceState == null) return

            BUNDLE_KEYS.forEach { key ->
                if (!savedInstanceState.containsKey(key)) return@forEach

                when (key) {
                    STATE_PENDING_ACTION,
                    STATE_PENDING_CAMERA_PATH,
                    STATE_PENDING_ERROR_MESSAGE ->
                        savedStateHandle[key] = savedInstanceState.getString(key)

                    STATE_SELECTED_IMAGES,
                    STATE_LAST_DISPATCHED_IMAGES,
                    STATE_TRACKED_TEMP_FILES ->
                        savedStateHandle[key] = savedInstanceState.getStringArrayList(key)

                    STATE_PROCESSING_ACTIVE,
                    STATE_PENDING_CANCELLED,
                    STATE_CONFIG_SAVE_TO_MEDIA_STORE,
                    STATE_CONFIG_ENABLE_COMPRESSION,
                    STATE_CONFIG_USE_EXTERNAL_CACHE ->
                        savedStateHandle[key] = savedInstanceState.getBoolean(key)

                    STATE_LAST_PROGRESS,
                    STATE_CONFIG_COMPRESSION_QUALITY,
                    STATE_CONFIG_MAX_WIDTH,
                    STATE_CONFIG_MAX_HEIGHT,
                    STATE_CONFIG_MAX_SELECT_COUNT ->
                        savedStateHandle[key] = savedInstanceState.getInt(key)

                    STATE_CONFIG_MAX_FILE_SIZE,
                    STATE_CONFIG_COMPRESS_THRESHOLD ->
                        savedStateHandle[key] = savedInstanceState.getLong(key)
                }
            }
        }

        /**
         * Any earlier job is cancelled, and processing is marked active with progress 0 before
         * copying starts. Every URI is copied before applySelectionLimit trims the list, so copies
         * beyond the limit still exist as tracked temp files. If no URI could be copied, an error
         * is reported instead of a cancellation.
         */
        fun processGalleryUris(uris: List<Uri>, config: PickerConfig) {
            processingJob?.cancel()
            savedStateHandle[STATE_PROCESSING_ACTIVE] = true
            savedStateHandle[STATE_LAST_PROGRESS] = 0
            processingJob = viewModelScope.launch {
                val sources = copyUrisToOwnedFiles(uris, config)
                // Cleared before processSources runs because processSources cancels processingJob.
                // While this field still pointed at the running coroutine, that call would cancel
                // the coroutine itself.
                processingJob = null
                if (sources.isEmpty()) {
                    clearPendingRequest()
                    dispatchError(IOException(KUtils.getResString(R.string.message_gallery_read_failed)))
                } else {
                    processSources(sources)
                }
            }
        }

        /**
         * The limit counts images that are already selected. Example: with maxSelectCount 3 and 3
         * images selected, a new camera shot trims to an empty list and is reported as a
         * cancellation, not as an error.
         */
        fun processSources(sources: List<ProcessingSource>) {
            val limitedSources = applySelectionLimit(sources)
            if (limitedSources.isEmpty()) {
                clearPendingRequest()
                dispatchCancelled()
                return
            }

            processingJob?.cancel()
            savedStateHandle[STATE_PROCESSING_ACTIVE] = true
            savedStateHandle[STATE_LAST_PROGRESS] = 0
            processingJob = viewModelScope.launch {
                runProcessing(limitedSources)
            }
        }

        /**
         * The message is saved first and cleared only after the callback returns. Without a
         * callback it stays saved for replay. A null message is replaced with a generic resource
         * string.
         */
        fun dispatchError(exception: Exception) {
            savedStateHandle[STATE_PENDING_ERROR_MESSAGE] =
                exception.message ?: KUtils.getResString(R.string.message_image_processing_failed)
            callback?.let { activeCallback ->
                activeCallback.onError(exception)
                savedStateHandle[STATE_PENDING_ERROR_MESSAGE] = null
            }
        }

        /**
         * Same buffering pattern as dispatchError: the flag stays true until some callback has
         * actually received onCancelled.
         */
        fun dispatchCancelled() {
            savedStateHandle[STATE_PENDING_CANCELLED] = true
            callback?.let { activeCallback ->
                activeCallback.onCancelled()
                savedStateHandle[STATE_PENDING_CANCELLED] = false
            }
        }

        /**
         * The list is recorded as dispatched only when a callback received it. Otherwise the
         * selected and last-dispatched lists differ, and replay delivers the selection on the next
         * attach.
         */
        internal fun dispatchImagesPicked(paths: List<String>) {
            callback?.let { activeCallback ->
                activeCallback.onImagesPicked(paths)
                savedStateHandle[STATE_LAST_DISPATCHED_IMAGES] = ArrayList(paths)
            }
        }

        /**
         * Progress is always saved, so a callback that reattaches can be told the latest value.
         */
        internal fun dispatchProgress(progress: Int) {
            savedStateHandle[STATE_LAST_PROGRESS] = progress
            callback?.onProgress(progress)
        }

        /**
         * Replays in a fixed order: cancellation, then error, then images, then progress. The
         * images are delivered only if the selection is non-empty and differs from the list last
         * delivered.
         */
        private fun dispatchBufferedStateIfNeeded() {
            if (savedStateHandle.get<Boolean>(STATE_PENDING_CANCELLED) == true) {
                callback?.onCancelled()
                savedStateHandle[STATE_PENDING_CANCELLED] = false
            }

            savedStateHandle.get<String?>(STATE_PENDING_ERROR_MESSAGE)
                ?.takeIf { it.isNotBlank() }
                ?.let { message ->
                    callback?.onError(IOException(message))
                    savedStateHandle[STATE_PENDING_ERROR_MESSAGE] = null
                }

            val currentImages = getSelectedImages()
            val lastDispatchedImages = savedStateHandle.get<List<String>>(
                STATE_LAST_DISPATCHED_IMAGES
            ) ?: emptyList()
            if (currentImages.isNotEmpty() && currentImages != lastDispatchedImages) {
                callback?.onImagesPicked(currentImages)
                savedStateHandle[STATE_LAST_DISPATCHED_IMAGES] = ArrayList(currentImages)
            }

            if (savedStateHandle.get<Boolean>(STATE_PROCESSING_ACTIVE) == true) {
                callback?.onProgress(
                    KUtils.orZero(savedStateHandle.get<Int>(STATE_LAST_PROGRESS))
                )
            }
        }

        /**
         * Runs only when no job is active but the saved flag still says processing was active, for
         * example after the process was restarted mid-run. A camera request restarts from the
         * saved camera file. Gallery URIs are not saved, so a gallery request is dropped without
         * any callback.
         */
        private fun resumePendingProcessingIfNeeded() {
            val currentJob = processingJob
            if (currentJob?.isActive == true) return
            if (savedStateHandle.get<Boolean>(STATE_PROCESSING_ACTIVE) != true) return

            when (getPendingAction()) {
                PendingAction.CAMERA -> {
                    val pendingCameraPath = getPendingCameraPath()
                    if (!pendingCameraPath.isNullOrBlank() && File(pendingCameraPath).exists()) {
                        processSources(
                            listOf(
                                ProcessingSource.FileSource(
                                    absolutePath = pendingCameraPath,
                                    shouldExportToMediaStore = readConfig().saveToMediaStore
                                )
                            )
                        )
                    } else {
                        clearPendingRequest()
                        dispatchError(
                            IOException(KUtils.getResString(R.string.message_camera_file_restore_failed))
                        )
                    }
                }

                PendingAction.GALLERY_SINGLE,
                PendingAction.GALLERY_MULTI,
                PendingAction.NONE -> {
                    clearPendingRequest()
                }
            }
        }

        /**
         * Processes the sources one at a time. Example with three sources: progress 33, 66 and
         * then 100. A failure in any source aborts the whole batch, so no partial list is
         * delivered, although files already produced stay tracked. A cancellation is rethrown so
         * that a replaced or cleared job ends without an error.
         */
        private suspend fun runProcessing(sources: List<ProcessingSource>) {
            try {
                val config = readConfig()
                val processedPaths = ArrayList<String>(sources.size)
                sources.forEachIndexed { index, source ->
                    yield()
                    processedPaths += processSingleSource(config, source)
                    withContext(mainDispatcher) {
                        dispatchProgress(((index + 1) * 100) / sources.size)
                    }
                }
                yield()

                // Merges into a LinkedHashSet, so the earlier selection keeps its order, new paths
                // follow it, and a path that is already selected is not added twice.
                withContext(mainDispatcher) {
                    val currentPaths = linkedSetOf<String>()
                    currentPaths += getSelectedImages()
                    currentPaths += processedPaths
                    val processedResult = ArrayList(currentPaths)
                    setSelectedImages(processedResult, markDispatched = false)
                    clearPendingRequest()
                    KLog.dLog("[$TAG] 图片处理完成 newCount=${processedPaths.size}, totalCount=${processedResult.size}")
                    dispatchImagesPicked(processedResult)
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                KLog.eLog("[$TAG] 图片处理失败: ${error.message}")
                withContext(mainDispatcher) {
                    clearPendingRequest()
                    dispatchError(error)
                }
            }
        }

        /**
         * Keeps the first sources in their given order. Example: 5 gallery picks with 2 free slots
         * keeps the first 2.
         */
        private fun applySelectionLimit(sources: List<ProcessingSource>): List<ProcessingSource> {
            val config = readConfig()
            val remainingSlots = remainingSelectionSlots(config.maxSelectCount)
            if (remainingSlots == Int.MAX_VALUE) return sources
            return sources.take(remainingSlots)
        }

        /**
         * The fallbacks match the Builder defaults, so a handle that holds no config yields the
         * same settings as a Builder left unchanged.
         */
        internal fun readConfig(): PickerConfig {
            return PickerConfig(
                saveToMediaStore = savedStateHandle.get<Boolean>(STATE_CONFIG_SAVE_TO_MEDIA_STORE) == true,
                enableCompression = savedStateHandle.get<Boolean>(STATE_CONFIG_ENABLE_COMPRESSION) == true,
                compressionQuality = savedStateHandle.get<Int>(STATE_CONFIG_COMPRESSION_QUALITY) ?: 85,
                maxWidth = savedStateHandle.get<Int>(STATE_CONFIG_MAX_WIDTH) ?: 0,
                maxHeight = savedStateHandle.get<Int>(STATE_CONFIG_MAX_HEIGHT) ?: 0,
                maxSelectCount = savedStateHandle.get<Int>(STATE_CONFIG_MAX_SELECT_COUNT) ?: 0,
                useExternalCacheDir = savedStateHandle.get<Boolean>(
                    STATE_CONFIG_USE_EXTERNAL_CACHE
                ) == true,
                maxFileSize = savedStateHandle.get<Long>(STATE_CONFIG_MAX_FILE_SIZE) ?: 0L,
                compressThreshold = savedStateHandle.get<Long>(STATE_CONFIG_COMPRESS_THRESHOLD) ?: 0L
            )
        }

        /**
         * Resolves the source to a file, compresses it according to the rules below, and enforces
         * maxFileSize. For an eligible camera shot it also exports the final file to MediaStore,
         * then returns that file's path, which may be a new compressed file.
         */
        internal suspend fun processSingleSource(config: PickerConfig, source: ProcessingSource): String {
            var processedFile = when (source) {
                is ProcessingSource.FileSource -> File(source.absolutePath)
                is ProcessingSource.UriSource -> copyUriToOwnedFile(source.uriString.toUri(), config)
            }

            // An oversized file is compressed even when enableCompression is off. Otherwise
            // compression runs when it is enabled or the file exceeds compressThreshold.
            if (processedFile.exists() && processedFile.length() > 0L) {
                // 如果启用压缩或文件超过大小阈值
                if (config.maxFileSize > 0L && processedFile.length() > config.maxFileSize) {
                    processedFile = compressIfNeeded(processedFile, config)
                } else if (config.enableCompression ||
                    (config.compressThreshold > 0L && processedFile.length() > config.compressThreshold)
                ) {
                    processedFile = compressIfNeeded(processedFile, config)
                }

                // 最终大小检查
                if (config.maxFileSize > 0L && processedFile.length() > config.maxFileSize) {
                    // Example: with maxFileSize 2097152 and a result of 3145728 bytes, the message
                    // reports 3072 and 2048 (KiB). compressIfNeeded returns its input when it
                    // cannot compress, so this check can fire on the original file.
                    throw IOException(
                        KUtils.getResString(
                            R.string.format_image_size_exceeded,
                            processedFile.length() / 1024,
                            config.maxFileSize / 1024
                        )
                    )
                }
            } else {
                throw IOException(
                    KUtils.getResString(
                        R.string.format_image_file_missing,
                        processedFile.absolutePath
                    )
                )
            }

            // The export runs after compression, so the published copy is the processed file.
            // Gallery copies never reach this branch because their flag is false.
            if (source is ProcessingSource.FileSource && source.shouldExportToMediaStore) {
                publishToMediaStore(processedFile)
            }
            return processedFile.absolutePath
        }

        /**
         * Runs on ioDispatcher. A failed or empty copy deletes the target file and throws an
         * IOException. The tracking update is switched to mainDispatcher, as the other state
         * writes are. If that switch is cancelled, the file is deleted so that no untracked copy
         * is left behind.
         */
        private suspend fun copyUriToOwnedFile(uri: Uri, config: PickerConfig): File {
            return withContext(ioDispatcher) {
                val targetFile = createManagedOutputFile(
                    prefix = "pick",
                    extension = guessExtensionFromUri(uri),
                    config = config
                )
                try {
                    copyUriToFile(uri, targetFile)
                } catch (error: Exception) {
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    throw IOException(
                        KUtils.getResString(R.string.format_uri_copy_failed, error.message),
                        error
                    )
                }

                if (!targetFile.exists() || targetFile.length() <= 0L) {
                    if (targetFile.exists()) {
                        targetFile.delete()
                    }
                    throw IOException(KUtils.getResString(R.string.message_uri_copy_empty))
                }

                try {
                    withContext(mainDispatcher) {
                        trackTempFile(targetFile)
                    }
                } catch (error: CancellationException) {
                    targetFile.delete()
                    throw error
                }

                targetFile
            }
        }

        /**
         * Tries three ways to read the URI in order and stops at the first one that produces a
         * non-empty file. Every failure is collected, and the first collected failure becomes the
         * cause of the final IOException.
         */
        private fun copyUriToFile(uri: Uri, targetFile: File) {
            val fallbackErrors = mutableListOf<Throwable>()
            val copied = tryCopyFromInputStream(uri, targetFile, fallbackErrors) ||
                tryCopyFromTypedAsset(uri, targetFile, fallbackErrors) ||
                tryCopyFromMediaDocument(uri, targetFile, fallbackErrors)

            if (!copied) {
                throw IOException(
                    KUtils.getResString(R.string.format_uri_open_failed, uri),
                    fallbackErrors.firstOrNull()
                )
            }
        }

        /**
         * Opens the target without append, so each attempt overwrites whatever an earlier failed
         * attempt left in the file.
         */
        private fun copyInputToFile(input: InputStream, targetFile: File) {
            FileOutputStream(targetFile, false).use { output ->
                input.copyTo(output)
            }
        }

        private fun tryCopyFromInputStream(
            uri: Uri,
            targetFile: File,
            fallbackErrors: MutableList<Throwable>
        ): Boolean {
            return tryCopyStream(targetFile, fallbackErrors) {
                appContext.contentResolver.openInputStream(uri)
            }
        }

        private fun tryCopyFromTypedAsset(
            uri: Uri,
            targetFile: File,
            fallbackErrors: MutableList<Throwable>
        ): Boolean {
            return runCatching {
                val descriptor = appContext.contentResolver.openTypedAssetFileDescriptor(
                    uri,
                    "image/*",
                    null
                ) ?: throw IOException(
                    KUtils.getResString(R.string.format_typed_asset_descriptor_empty, uri)
                )
                descriptor.use { afd ->
                    afd.createInputStream().use { input -> copyInputToFile(input, targetFile) }
                }
                // An attempt counts as successful only if it actually wrote bytes.
                targetFile.exists() && targetFile.length() > 0L
            }.getOrElse {
                fallbackErrors += it
                false
            }
        }

        /**
         * Fallback for document URIs that can be mapped to a MediaStore image ID. A URI that
         * cannot be mapped returns false without recording an error.
         */
        private fun tryCopyFromMediaDocument(
            uri: Uri,
            targetFile: File,
            fallbackErrors: MutableList<Throwable>
        ): Boolean {
            val fallbackUri = mediaStoreUriFor(uri) ?: return false
            return tryCopyStream(targetFile, fallbackErrors) {
                appContext.contentResolver.openInputStream(fallbackUri)
            }
        }

        private fun tryCopyStream(
            targetFile: File,
            fallbackErrors: MutableList<Throwable>,
            openStream: () -> InputStream?
        ): Boolean {
            return runCatching {
                // A provider that returns a null stream is recorded as an IOException, so the
                // attempt fails with a reason.
                openStream()?.use { input -> copyInputToFile(input, targetFile) }
                    ?: throw IOException(KUtils.getResString(R.string.message_input_stream_empty))
                targetFile.exists() && targetFile.length() > 0L
            }.getOrElse {
                fallbackErrors += it
                false
            }
        }

        /**
         * Only documents whose parsed media type is "image" are mapped to a MediaStore images
         * content URI.
         */
        private fun mediaStoreUriFor(uri: Uri): Uri? {
            val document = MediaDocumentsUriFallback.parseDocument(
                uri.authority,
                uri.pathSegments
            ) ?: return null
            if (document.mediaType != "image") return null
            return ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                document.mediaId
            )
        }

        /**
         * Wraps compressImageFile and keeps the tracked list consistent. When the worker returns
         * its input unchanged, because decoding failed or the image could not be encoded, tracking
         * is left as it was. The original file is deleted only if the picker itself was tracking
         * it, which covers camera files and gallery copies but not files made by someone else.
         */
        private suspend fun compressIfNeeded(inputFile: File, config: PickerConfig): File {
            var createdOutput: File? = null
            var completed = false
            try {
                val outputFile = withContext(ioDispatcher) {
                    compressImageFile(
                        inputFile = inputFile,
                        quality = config.compressionQuality,
                        maxWidth = config.maxWidth,
                        maxHeight = config.maxHeight,
                        createOutput = {
                            createManagedOutputFile("compress", ".jpg", config).also { createdOutput = it }
                        },
                        ioDispatcher = ioDispatcher
                    )
                }
                completed = true
                // Tracking changes only when a new file came back: the compressed output is
                // tracked and the input is dropped from the list, and an input that was tracked is
                // deleted. NonCancellable keeps the two updates together once compression has
                // finished.
                if (outputFile != inputFile) {
                    val inputWasTracked = withContext(NonCancellable + mainDispatcher) {
                        trackTempFile(outputFile)
                        removeTrackedFile(inputFile.absolutePath)
                    }
                    if (inputWasTracked) {
                        withContext(NonCancellable + ioDispatcher) {
                            inputFile.delete()
                        }
                    }
                }
                return outputFile
            } finally {
                // 压缩未完成时删除已创建的输出文件并取消跟踪
                if (!completed) {
                    createdOutput?.let { output ->
                        withContext(NonCancellable + ioDispatcher) {
                            output.delete()
                        }
                        withContext(NonCancellable + mainDispatcher) {
                            removeTrackedFile(output.absolutePath)
                        }
                    }
                }
            }
        }

        /**
         * Skipped below API 29. A failure is only logged and does not fail the selection.
         */
        private fun publishToMediaStore(file: File) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                KLog.dLog("[$TAG] Android 10 以下跳过保存到系统相册")
                return
            }

            runCatching {
                PermissionlessMediaStore.copyImageToPictures(
                    appContext,
                    file,
                    KUtils.getResString(R.string.app_name)
                )
            }.onFailure { error ->
                KLog.eLog("[$TAG] 保存到系统相册失败: ${error.message}")
            }
        }

        /**
         * Produces <root>/camera/IMG_<yyyyMMdd_HHmmss_SSS>.jpg and creates it empty in advance, so
         * the camera app has an existing file to write into and the path can be saved before
         * launch.
         */
        fun createCameraOutputFile(config: PickerConfig): File {
            val cameraDir = File(
                resolveManagedRootDir(config),
                "camera"
            )
            cameraDir.mkdirs()
            return File(
                cameraDir,
                "IMG_${
                    UtilsDate.formatDate(
                        Date(),
                        "yyyyMMdd_HHmmss_SSS"
                    )
                }.jpg"
            ).also { file ->
                if (!file.exists()) {
                    file.createNewFile()
                }
            }
        }

        /**
         * Requests a persisted read permission only when the result intent offers one. Each
         * failure is logged and the remaining URIs are still tried.
         */
        fun persistReadPermission(data: Intent?, uris: List<Uri>) {
            val flags = data?.flags ?: 0
            if (uris.isEmpty()) return
            if ((flags and Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) == 0) return

            uris.forEach { uri ->
                runCatching {
                    appContext.contentResolver.takePersistableUriPermission(
                        uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }.onFailure { error ->
                    KLog.eLog("[$TAG] 保留图片读取权限失败: $uri ${error.message}")
                }
            }
        }

        /**
         * Copies each URI on its own. A failed URI is logged and skipped, while a cancellation is
         * rethrown and stops the whole loop.
         */
        private suspend fun copyUrisToOwnedFiles(
            uris: List<Uri>,
            config: PickerConfig
        ): List<ProcessingSource.FileSource> {
            return uris.mapNotNull { uri ->
                runCatching {
                    copyUriToOwnedFile(uri, config)
                }.onFailure { error ->
                    if (error is CancellationException) throw error
                    KLog.eLog("[$TAG] 从图库读取图片失败: $uri ${error.message}")
                }.getOrNull()?.let { file ->
                    ProcessingSource.FileSource(
                        absolutePath = file.absolutePath,
                        shouldExportToMediaStore = false
                    )
                }
            }
        }

        /**
         * Builds <root>/managed/<prefix>_<millis>_<8 chars from a random UUID>.<ext>. A leading
         * dot is stripped and a blank extension becomes jpg, so ".jpg" and "" both give "jpg".
         */
        internal fun createManagedOutputFile(
            prefix: String,
            extension: String,
            config: PickerConfig
        ): File {
            val managedDir = File(
                resolveManagedRootDir(config),
                "managed"
            )
            managedDir.mkdirs()
            val normalizedExtension = extension.removePrefix(".").ifBlank { "jpg" }
            val fileName = "${prefix}_${System.currentTimeMillis()}_${
                KUtils.emptyStringIfNull(UUID.randomUUID()).substring(0, 8)
            }.$normalizedExtension"
            return File(managedDir, fileName).also { file ->
                if (!file.exists()) {
                    file.createNewFile()
                }
            }
        }

        /**
         * Uses the external Pictures files directory when requested, falling back to
         * filesDir/pictures when that is not requested or getExternalFilesDir returns null.
         */
        private fun resolveManagedRootDir(config: PickerConfig): File {
            val rootDir = (if (config.useExternalCacheDir) {
                appContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            } else {
                appContext.filesDir.resolve("pictures")
            }) ?: appContext.filesDir.resolve("pictures")
            rootDir.mkdirs()
            return rootDir
        }

        /**
         * The extension is chosen in this order: from the MIME type, then from the suffix of the
         * display name, then "jpg".
         */
        private fun guessExtensionFromUri(uri: Uri): String {
            val resolvedType = appContext.contentResolver.getType(uri)
            return MimeTypeMap.getSingleton()
                .getExtensionFromMimeType(resolvedType)
                ?: queryDisplayName(uri)?.let { guessExtensionFromName(it) }
                ?: "jpg"
        }

        /**
         * Example: "photo.png" gives "png", and "photo" gives an empty suffix and therefore "jpg".
         */
        private fun guessExtensionFromName(name: String): String {
            return name.substringAfterLast('.', "").ifBlank { "jpg" }
        }

        /**
         * Reads the display name from the first row only. A query failure is logged and treated as
         * no name.
         */
        private fun queryDisplayName(uri: Uri): String? {
            return try {
                appContext.contentResolver.query(
                    uri,
                    arrayOf(OpenableColumns.DISPLAY_NAME),
                    null,
                    null,
                    null
                )?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        cursor.getStringValue(OpenableColumns.DISPLAY_NAME)
                    } else {
                        null
                    }
                }
            } catch (error: Exception) {
                KLog.eLog("[$TAG] 查询文件名失败: $uri ${error.message}")
                null
            }
        }

        /**
         * getColumnIndex returns -1 for a missing column, and that case yields null here.
         */
        private fun Cursor.getStringValue(columnName: String): String? {
            val index = getColumnIndex(columnName)
            return if (index >= 0) getString(index) else null
        }

        /**
         * Returns whether the path was tracked. compressIfNeeded uses this result to decide
         * whether the input file belongs to the picker and may be deleted.
         */
        internal fun removeTrackedFile(path: String): Boolean {
            val currentPaths = getTrackedTempFilePaths()
            val updatedPaths = currentPaths.filterNot { it == path }
            val removed = updatedPaths.size != currentPaths.size
            if (removed) {
                savedStateHandle[STATE_TRACKED_TEMP_FILES] = ArrayList(updatedPaths)
            }
            return removed
        }

        /**
         * Example: ["a", " ", "a", "b"] becomes ["a", "b"]. distinct keeps the first occurrence of
         * each path.
         */
        internal fun normalizePaths(paths: List<String>): List<String> {
            return paths.filter { it.isNotBlank() }.distinct()
        }

        /**
         * Only stops running work. Tracked temp files are not deleted here.
         */
        override fun onCleared() {
            processingJob?.cancel()
        }
    }

    /**
     * The callback and config are fixed when the picker is built. updateConfig pushes this config
     * into the shared state on attach and before each launch.
     */
    private val callback = builder.callback
    private val config = PickerConfig(
        saveToMediaStore = builder.saveToMediaStore,
        enableCompression = builder.enableCompression,
        compressionQuality = builder.compressionQuality,
        maxWidth = builder.maxWidth,
        maxHeight = builder.maxHeight,
        maxSelectCount = builder.maxSelectCount,
        useExternalCacheDir = builder.useExternalCacheDir,
        maxFileSize = builder.maxFileSize,
        compressThreshold = builder.compressThreshold
    )
    /**
     * Throws for any caller that is neither a Fragment nor a ComponentActivity.
     */
    private val host = resolveHost(builder.caller)
    private val appContext = host.context.applicationContext
    /**
     * ViewModelProvider returns the same StateHolderViewModel for the same owner under the default
     * key, so a picker rebuilt after recreation, or a second picker on the same owner, shares this
     * state.
     */
    private val stateHolder = createStateHolder(host)

    /**
     * Runs before the launchers below are registered, so buffered results reach the callback as
     * soon as the picker is constructed.
     */
    init {
        stateHolder.attachCallback(callback, config)
    }

    /**
     * registerForActivityResult must run before the caller reaches STARTED, so the picker has to
     * be built during creation. TakePicture writes into the given URI and reports only a success
     * flag.
     */
    private val cameraLauncher = host.caller.registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success -> handleCameraResult(success) }
    private val galleryLauncher = host.caller.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleGalleryResult(result) }
    /**
     * Ignores the result map and checks the actual permission state again. Results arriving while
     * no action is pending, as after requestAllRelevantPermissions, do nothing.
     */
    private val permissionLauncher = host.caller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissionResults ->
        val pendingAction = stateHolder.getPendingAction()
        if (pendingAction == PendingAction.NONE) return@registerForActivityResult

        val missingPermissions = missingPermissions(pendingAction)
        if (missingPermissions.isEmpty()) {
            startAction(pendingAction)
        } else {
            stateHolder.clearPendingRequest()
            stateHolder.dispatchError(
                SecurityException(
                    KUtils.getResString(R.string.message_required_permission_not_granted)
                )
            )
        }
    }

    /**
     * 启动相机拍照。
     */
    fun launchCamera() {
        // Every launch goes through prepareAndLaunch, which saves the action before any permission
        // prompt.
        prepareAndLaunch(PendingAction.CAMERA)
    }

    /**
     * 从图库选择单张图片。
     */
    fun launchGallerySingle() {
        prepareAndLaunch(PendingAction.GALLERY_SINGLE)
    }

    /**
     * 从图库选择多张图片。
     */
    fun launchGalleryMultiple() {
        prepareAndLaunch(PendingAction.GALLERY_MULTI)
    }

    /**
     * 一次性申请所有相关权限（相机）。
     */
    fun requestAllRelevantPermissions() {
        // A union of the permissions for each action, filtered to those not yet granted. The
        // gallery actions add none, so only CAMERA can appear here.
        val allPermissions = buildSet {
            addAll(buildPermissionsForAction(PendingAction.CAMERA).toList())
            addAll(buildPermissionsForAction(PendingAction.GALLERY_SINGLE).toList())
        }.filter { permission ->
            ContextCompat.checkSelfPermission(appContext, permission) !=
                    PackageManager.PERMISSION_GRANTED
        }
        if (allPermissions.isNotEmpty()) {
            permissionLauncher.launch(allPermissions.toTypedArray())
        }
    }

    /**
     * 恢复已选择的图片列表（例如页面重建时）。
     */
    fun setSelectedImages(paths: List<String>) {
        // Marked as dispatched, so restoring a list does not trigger onImagesPicked.
        stateHolder.setSelectedImages(paths, markDispatched = true)
    }

    /**
     * 获取当前已选图片列表。
     */
    fun getSelectedImages(): List<String> = stateHolder.getSelectedImages()

    /**
     * 获取已选图片数量。
     */
    fun getSelectedImageCount(): Int = stateHolder.getSelectedImages().size

    /**
     * 清空当前已选图片列表。
     */
    fun clearSelectedImages() {
        stateHolder.clearSelectedImages()
    }

    /**
     * 清理 ImagePicker 被选中和生成的所有临时文件。
     */
    fun clearTempFiles() {
        stateHolder.clearTempFiles()
    }

    /**
     * 获取 ImagePicker 当前跟踪的临时文件路径列表。
     */
    fun getTrackedTempFilePaths(): List<String> = stateHolder.getTrackedTempFilePaths()

    /**
     * 在 Activity/Fragment 的 onSaveInstanceState 中调用。
     */
    fun onSaveInstanceState(outState: Bundle) {
        stateHolder.copyStateToBundle(outState)
    }

    /**
     * 在 Activity/Fragment 的 onCreate / onViewCreated 中调用，用于恢复状态。
     */
    fun onRestoreInstanceState(savedInstanceState: Bundle?) {
        // Restores first, then attaches again, so resuming and replay work on the restored values.
        stateHolder.restoreStateFromBundle(savedInstanceState)
        stateHolder.attachCallback(callback, config)
    }

    /**
     * 取消当前未完成的图片选择或处理回调。
     */
    fun cancel() {
        // Only detaches this picker's callback. Running work continues, and its outcome is
        // buffered for the next attach.
        stateHolder.detachCallback(callback)
    }

    /**
     * The config and the action are saved before any permission prompt, so the permission result,
     * possibly delivered after recreation, knows what to start.
     */
    private fun prepareAndLaunch(action: PendingAction) {
        stateHolder.updateConfig(config)
        stateHolder.setPendingAction(action)
        val requiredPermissions = missingPermissions(action)
        if (requiredPermissions.isNotEmpty()) {
            permissionLauncher.launch(requiredPermissions.toTypedArray())
        } else {
            startAction(action)
        }
    }

    private fun startAction(action: PendingAction) {
        when (action) {
            PendingAction.CAMERA -> launchCameraInternal()
            PendingAction.GALLERY_SINGLE -> launchGalleryInternal(false)
            PendingAction.GALLERY_MULTI -> launchGalleryInternal(true)
            PendingAction.NONE -> Unit
        }
    }

    /**
     * The file is created, its path saved and the file tracked before the camera starts, so
     * handleCameraResult or a resume after a restart can find it.
     */
    private fun launchCameraInternal() {
        try {
            val outputFile = stateHolder.createCameraOutputFile(config).also { file ->
                stateHolder.setPendingCameraPath(file.absolutePath)
                stateHolder.trackTempFile(file)
            }
            // FileProvider requires this authority and a path entry covering the camera directory
            // to be declared. getUriForFile throws otherwise, and that case is reported through
            // the catch below.
            val authority = "${appContext.packageName}.fileprovider"
            val outputUri = FileProvider.getUriForFile(appContext, authority, outputFile)
            KLog.dLog("[$TAG] 启动相机 output=$outputUri path=${outputFile.absolutePath}")
            cameraLauncher.launch(outputUri)
        } catch (error: Exception) {
            stateHolder.clearPendingRequest()
            stateHolder.dispatchError(
                IOException(
                    KUtils.getResString(
                        R.string.format_start_camera_failed,
                        error.message
                    ),
                    error
                )
            )
        }
    }

    /**
     * A full selection is reported as an error here, while processSources reports a trim to
     * nothing as a cancellation. The remaining count is only logged; the system picker is not
     * limited, and extra picks are trimmed afterwards.
     */
    private fun launchGalleryInternal(multiple: Boolean) {
        val remaining = stateHolder.remainingSelectionSlots(config.maxSelectCount)
        if (remaining == 0) {
            stateHolder.clearPendingRequest()
            stateHolder.dispatchError(
                IllegalStateException(
                    KUtils.getResString(
                        R.string.format_max_image_selection,
                        config.maxSelectCount
                    )
                )
            )
            return
        }

        val primaryIntent = buildGalleryIntent(multiple)
        KLog.dLog("[$TAG] 启动图库 multi=$multiple remaining=$remaining action=${primaryIntent.action}")
        // ACTION_OPEN_DOCUMENT is tried only when launching ACTION_GET_CONTENT throws. If that
        // also throws, the request is cleared and reported as an error.
        val primaryLaunchResult = runCatching { galleryLauncher.launch(primaryIntent) }
        primaryLaunchResult.onFailure { primaryError ->
            KLog.eLog("[$TAG] ACTION_GET_CONTENT 启动失败，尝试 ACTION_OPEN_DOCUMENT: ${primaryError.message}")
            val fallbackLaunchResult = runCatching {
                galleryLauncher.launch(buildOpenDocumentGalleryIntent(multiple))
            }
            fallbackLaunchResult.onFailure { fallbackError ->
                stateHolder.clearPendingRequest()
                stateHolder.dispatchError(
                    IOException(
                        KUtils.getResString(
                            R.string.format_start_gallery_failed,
                            fallbackError.message
                        ),
                        fallbackError
                    )
                )
            }
        }
    }

    /**
     * On a failed shot the pre-created file is deleted and the request ends as a cancellation. A
     * missing or empty file after a reported success is an error, and that file stays tracked. The
     * export flag comes from this picker's config.
     */
    private fun handleCameraResult(success: Boolean) {
        val pendingPath = stateHolder.getPendingCameraPath()
        if (!success) {
            stateHolder.clearPendingRequest()
            stateHolder.cleanupAbandonedCameraFile(pendingPath)
            stateHolder.dispatchCancelled()
            return
        }

        if (pendingPath.isNullOrBlank()) {
            stateHolder.clearPendingRequest()
            stateHolder.dispatchError(
                IllegalStateException(KUtils.getResString(R.string.message_camera_result_path_missing))
            )
            return
        }

        val file = File(pendingPath)
        if (!file.exists() || file.length() <= 0L) {
            stateHolder.clearPendingRequest()
            stateHolder.dispatchError(
                IllegalStateException(
                    KUtils.getResString(R.string.format_camera_file_missing, pendingPath)
                )
            )
            return
        }

        stateHolder.processSources(
            listOf(
                ProcessingSource.FileSource(
                    absolutePath = pendingPath,
                    shouldExportToMediaStore = config.saveToMediaStore
                )
            )
        )
    }

    /**
     * A non-OK result or an empty URI list is a cancellation. Otherwise persisted read access is
     * taken before copying starts.
     */
    private fun handleGalleryResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            stateHolder.clearPendingRequest()
            stateHolder.dispatchCancelled()
            return
        }

        val uris = extractUris(result.data)
        if (uris.isEmpty()) {
            stateHolder.clearPendingRequest()
            stateHolder.dispatchCancelled()
            return
        }

        stateHolder.persistReadPermission(result.data, uris)
        stateHolder.processGalleryUris(uris, config)
    }

    /**
     * A LinkedHashSet keeps the insertion order and drops repeats.
     */
    private fun buildPermissionsForAction(action: PendingAction): Array<String> {
        val permissions = linkedSetOf<String>()

        when (action) {
            PendingAction.CAMERA -> {
                permissions += Manifest.permission.CAMERA
            }

            PendingAction.GALLERY_SINGLE,
            PendingAction.GALLERY_MULTI,
            PendingAction.NONE -> Unit
        }
        return permissions.toTypedArray()
    }

    private fun missingPermissions(action: PendingAction): List<String> {
        return buildPermissionsForAction(action).filter { permission ->
            ContextCompat.checkSelfPermission(appContext, permission) !=
                    PackageManager.PERMISSION_GRANTED
        }
    }

    private fun buildGalleryIntent(multiple: Boolean): Intent {
        return Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            if (multiple) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
    }

    private fun buildOpenDocumentGalleryIntent(multiple: Boolean): Intent {
        return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            )
            if (multiple) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
    }

    /**
     * Collects both the single data URI and every clip item. distinct keeps the first occurrence,
     * so a URI present in both places is processed once.
     */
    private fun extractUris(data: Intent?): List<Uri> {
        val uris = mutableListOf<Uri>()
        data?.data?.let(uris::add)
        data?.clipData?.let { clipData ->
            for (index in 0 until clipData.itemCount) {
                clipData.getItemAt(index)?.uri?.let(uris::add)
            }
        }
        return uris.distinct()
    }

    private fun resolveHost(caller: ActivityResultCaller): Host {
        return when (caller) {
            is Fragment -> Host(caller, caller.requireContext(), caller)
            is ComponentActivity -> Host(caller, caller, caller)
            else -> throw IllegalArgumentException("ImagePicker 仅支持 Fragment 或 ComponentActivity")
        }
    }

    /**
     * The owner is cast to SavedStateRegistryOwner, which both Fragment and ComponentActivity
     * implement. The factory passes the handle it receives into the ViewModel, which is how the
     * saved state survives.
     */
    private fun createStateHolder(host: Host): StateHolderViewModel {
        return ViewModelProvider(
            host.viewModelStoreOwner,
            object : AbstractSavedStateViewModelFactory(host.viewModelStoreOwner as SavedStateRegistryOwner, null) {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                    StateHolderViewModel(handle) as T
            }
        )[StateHolderViewModel::class.java]
    }

    /**
     * [ImagePicker] 的建造者，用于配置选择行为后调用 [build] 创建实例。
     *
     * @property caller 发起调用的 [ActivityResultCaller]（Activity 或 Fragment）
     * @property callback 选择结果回调
     * @property saveToMediaStore 是否将拍摄的图片保存到系统相册
     * @property enableCompression 是否启用图片压缩
     * @property compressionQuality 压缩质量（0-100）
     * @property maxWidth 最大允许图片宽度（像素，0 表示不限制）
     * @property maxHeight 最大允许图片高度（像素，0 表示不限制）
     * @property maxSelectCount 最大允许选择数量（0 表示不限制）
     * @property useExternalCacheDir 是否使用外部存储目录保存临时文件
     * @property maxFileSize 最大允许文件大小（字节，0 表示不限制）
     * @property compressThreshold 触发压缩的文件大小阈值（字节）
     */
    class Builder(internal val caller: ActivityResultCaller, internal val callback: Callback) {
        /**
         * These are the values used when a setter is never called, and readConfig falls back to
         * the same values.
         */
        internal var saveToMediaStore = false
        internal var enableCompression = false
        internal var compressionQuality = 85
        internal var maxWidth = 0
        internal var maxHeight = 0
        internal var maxSelectCount = 0
        internal var useExternalCacheDir = false
        internal var maxFileSize = 0L
        internal var compressThreshold = 0L

        /** 设置是否将拍摄的图片保存到系统相册，默认 true */
        fun saveToMediaStore(save: Boolean = true) = apply { saveToMediaStore = save }

        /** 设置是否启用图片压缩，默认 true */
        fun enableCompression(enable: Boolean = true) = apply { enableCompression = enable }

        /** 设置压缩质量（0-100），默认 85 */
        fun compressionQuality(quality: Int) = apply {
            // Example: 120 becomes 100 and -5 becomes 0.
            compressionQuality = quality.coerceIn(0, 100)
        }

        /** 设置最大允许宽度（像素），0 表示不限制，默认 0 */
        fun maxWidth(width: Int) = apply { maxWidth = width.coerceAtLeast(0) }

        /** 设置最大允许高度（像素），0 表示不限制，默认 0 */
        fun maxHeight(height: Int) = apply { maxHeight = height.coerceAtLeast(0) }

        /** 设置最大允许选择数量，0 表示不限制，默认 0 */
        fun maxSelectCount(count: Int) = apply { maxSelectCount = count.coerceAtLeast(0) }

        /** 是否使用外部存储目录保存临时文件，默认 false（使用内部存储） */
        fun useExternalCacheDir(use: Boolean) = apply { useExternalCacheDir = use }

        /** 设置最大允许文件大小（字节），0 表示不限制，默认 0 */
        fun maxFileSize(size: Long) = apply { maxFileSize = size.coerceAtLeast(0L) }

        /** 设置触发压缩的文件大小阈值（字节），默认 0 */
        fun compressThreshold(size: Long) = apply { compressThreshold = size.coerceAtLeast(0L) }

        /**
         * The constructor registers activity-result launchers, so build has to run while
         * registration is still allowed for the caller.
         */
        fun build(): ImagePicker {
            return ImagePicker(this)
        }
    }

    /**
     * Persisted by name. Renaming an entry makes saved values with the old name read back as NONE.
     */
    internal enum class PendingAction {
        NONE,
        CAMERA,
        GALLERY_SINGLE,
        GALLERY_MULTI,
    }

    companion object {
        private const val TAG = "ImagePickerLog"

        /**
         * Runs the worker on ioDispatcher and captures any output file it creates, so the file can
         * be deleted if anything is thrown, including a cancellation, before the error is
         * rethrown. writeOutput, onDecoded and onScaled are replaceable hooks; the default writer
         * overwrites the file with the encoded bytes.
         */
        internal suspend fun compressImageFile(
            inputFile: File,
            quality: Int,
            maxWidth: Int,
            maxHeight: Int,
            createOutput: () -> File,
            writeOutput: (File, ByteArray) -> Unit = ::writeCompressedBytes,
            onDecoded: (Bitmap) -> Unit = {},
            onScaled: (Bitmap) -> Unit = {},
            ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        ): File {
            var createdOutput: File? = null
            try {
                return withContext(ioDispatcher) {
                    compressImageFileOnWorker(
                        inputFile = inputFile,
                        quality = quality,
                        maxWidth = maxWidth,
                        maxHeight = maxHeight,
                        createOutput = { createOutput().also { createdOutput = it } },
                        writeOutput = writeOutput,
                        onDecoded = onDecoded,
                        onScaled = onScaled
                    )
                }
            } catch (error: Throwable) {
                // 失败时删除已创建的输出文件
                createdOutput?.let { output ->
                    withContext(NonCancellable + ioDispatcher) {
                        output.delete()
                    }
                }
                throw error
            }
        }

        /**
         * FileOutputStream without append truncates any existing content first.
         */
        private fun writeCompressedBytes(file: File, bytes: ByteArray) {
            FileOutputStream(file).use { output ->
                output.write(bytes)
            }
        }

        /**
         * Reads the bounds, decodes with a power-of-two sample size, scales down to fit maxWidth
         * and maxHeight, and encodes as JPEG at the given quality. Any failure other than a
         * cancellation returns inputFile, so callers see "not compressed" rather than an error.
         */
        internal suspend fun compressImageFileOnWorker(
            inputFile: File,
            quality: Int,
            maxWidth: Int,
            maxHeight: Int,
            createOutput: () -> File,
            writeOutput: (File, ByteArray) -> Unit,
            onDecoded: (Bitmap) -> Unit,
            onScaled: (Bitmap) -> Unit
        ): File {
            var decodedBitmap: Bitmap? = null
            var scaledBitmap: Bitmap? = null
            var outputFile: File? = null
            var completed = false
            try {
                coroutineContext.ensureActive()
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(inputFile.absolutePath, bounds)
                // A file that cannot be read as an image is returned unchanged.
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return inputFile

                // 按 2 的幂采样解码，避免加载过大的原图
                val targetWidth = if (maxWidth > 0) maxWidth else Int.MAX_VALUE
                val targetHeight = if (maxHeight > 0) maxHeight else Int.MAX_VALUE
                var sampleSize = 1
                // The sample size doubles only while both halved dimensions stay at or above their
                // targets. Example: 4000x3000 with a 1000x1000 limit gives 2, because 3000/4 would
                // fall below 1000, so the decode is 2000x1500. With no limits both targets are
                // Int.MAX_VALUE and the sample size stays 1.
                while (bounds.outHeight / (sampleSize * 2) >= targetHeight &&
                    bounds.outWidth / (sampleSize * 2) >= targetWidth
                ) {
                    sampleSize *= 2
                }
                val decoded = BitmapFactory.decodeFile(
                    inputFile.absolutePath,
                    BitmapFactory.Options().apply { inSampleSize = sampleSize }
                ) ?: return inputFile
                decodedBitmap = decoded
                onDecoded(decoded)

                // Capped at 1, so images are never enlarged. Continuing the example:
                // min(1000/2000, 1000/1500, 1) = 0.5, giving a 1000x750 result.
                val scale = minOf(
                    if (maxWidth > 0) maxWidth.toFloat() / decoded.width else Float.MAX_VALUE,
                    if (maxHeight > 0) maxHeight.toFloat() / decoded.height else Float.MAX_VALUE,
                    1f
                )
                val scaled = if (scale >= 1f) {
                    decoded
                } else {
                    Bitmap.createScaledBitmap(
                        decoded,
                        (decoded.width * scale).toInt().coerceAtLeast(1),
                        (decoded.height * scale).toInt().coerceAtLeast(1),
                        true
                    )
                }
                scaledBitmap = scaled
                onScaled(scaled)

                val output = createOutput()
                outputFile = output
                ByteArrayOutputStream().use { stream ->
                    check(scaled.compress(Bitmap.CompressFormat.JPEG, quality, stream))
                    coroutineContext.ensureActive()
                    writeOutput(output, stream.toByteArray())
                }
                coroutineContext.ensureActive()
                completed = true
                return output
            } catch (error: CancellationException) {
                // A cancellation is rethrown, and any other Throwable is logged and answered with
                // the input file.
                throw error
            } catch (error: Throwable) {
                KLog.eLog("[$TAG] 压缩图片失败: ${inputFile.absolutePath} ${error.message}")
                return inputFile
            } finally {
                val lastScaled = scaledBitmap
                val lastDecoded = decodedBitmap
                // The identity check avoids recycling the same bitmap twice when no scaling
                // happened. Both bitmaps are recycled here, so onDecoded and onScaled must not
                // keep references to them.
                if (lastScaled != null && lastScaled !== lastDecoded && !lastScaled.isRecycled) {
                    lastScaled.recycle()
                }
                if (lastDecoded != null && !lastDecoded.isRecycled) {
                    lastDecoded.recycle()
                }
                // 未成功完成时删除输出文件
                if (!completed) {
                    // Any output file created on a path that did not complete is deleted,
                    // including a cancellation detected after the bytes were written.
                    outputFile?.delete()
                }
            }
        }
    }

}
