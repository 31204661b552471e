/*
 * Runs every source concurrently on the IO dispatcher, waits for all of them, and then splits the
 * outcomes into success paths and failures. Afterwards it clears the processing and pending state
 * and appends the successes to the current selection. It then dispatches either the new image list
 * or one error whose cause is the first failure.
 */
package com.calrorix.liqws.utils

import com.calrorix.liqws.R
import com.calrorix.liqws.utils.ImagePicker.PendingAction
import com.calrorix.liqws.utils.ImagePicker.ProcessingSource
import com.calrorix.liqws.utils.ImagePicker.StateHolderViewModel
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.CoroutineScope

internal class ProcessSourcesAction(
    private val limitedSources: List<ProcessingSource>,
    private val viewModel: StateHolderViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val total = limitedSources.size
        // The counter is shared by all child jobs, so progress reflects completions in any order;
        // the plain lists are filled only after awaitAll, on one coroutine.
        val completed = AtomicInteger(0)
        val successPaths = ArrayList<String>()
        val failureResults = ArrayList<Throwable>()
        // The config is read once, so every source is processed with the same settings.
        val processingConfig = viewModel.readConfig()
        // 多张图片在 IO 调度器上并发处理。
        val results = limitedSources.map { source ->
            scope.async(viewModel.ioDispatcher) {
                ProcessSourceAction(
                    viewModel = viewModel,
                    processingConfig = processingConfig,
                    source = source,
                    completed = completed,
                    total = total
                ).invoke()
            }
        }.awaitAll()

        results.forEach { result ->
            result
                .onSuccess { successPaths.add(it) }
                .onFailure {
                    failureResults += it
                    KLog.eLog("[ImagePickerLog] 处理图片失败: ${it.message}")
                }
        }

        // This is checked before the pending request is cleared below.
        val wasProcessingCamera = viewModel.getPendingAction() == PendingAction.CAMERA
        // 聚合阶段统一收尾状态。
        viewModel.savedStateHandle["ImagePicker.STATE_PROCESSING_ACTIVE"] = false
        viewModel.clearPendingRequest()
        if (wasProcessingCamera) {
            // 拍照结果处理结束后清理挂起的拍照路径。
            viewModel.savedStateHandle["ImagePicker.STATE_PENDING_CAMERA_PATH"] = null
        }

        if (successPaths.isNotEmpty()) {
            // 只要还有成功结果，就交付“部分成功”的图片集。
            val nextImages = viewModel.normalizePaths(viewModel.getSelectedImages() + successPaths)
            viewModel.setSelectedImages(nextImages, markDispatched = false)
            viewModel.dispatchImagesPicked(nextImages)
            if (failureResults.isNotEmpty()) {
                KLog.eLog("[ImagePickerLog] 部分图片处理失败 success=${successPaths.size} fail=${failureResults.size}")
            }
        } else {
            // This branch is reached when nothing succeeded, which includes an empty source list,
            // where the cause is null.
            viewModel.dispatchError(
                IOException(KUtils.getResString(R.string.message_image_processing_failed), failureResults.firstOrNull())
            )
        }
    }
}
