/*
 * Processes one source through the view model and counts it in the shared completed counter,
 * whether it succeeded or failed. It then reports the overall percentage on the main dispatcher
 * and returns the wrapped outcome.
 */
package com.calrorix.liqws.utils

import com.calrorix.liqws.utils.ImagePicker.PickerConfig
import com.calrorix.liqws.utils.ImagePicker.ProcessingSource
import com.calrorix.liqws.utils.ImagePicker.StateHolderViewModel
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.withContext

internal class ProcessSourceAction(
    private val viewModel: StateHolderViewModel,
    private val processingConfig: PickerConfig,
    private val source: ProcessingSource,
    private val completed: AtomicInteger,
    private val total: Int
) {
    suspend operator fun invoke(): Result<String> {
        // 单张失败不应中断其他图片，必须把异常封装为 Result，聚合阶段再统一回调错误。
        val result = runCatching {
            viewModel.processSingleSource(
                config = processingConfig,
                source = source
            )
        }
        result.exceptionOrNull()?.let { throwable ->
            if (throwable is CancellationException) {
                // 协程取消优先继续抛出，避免退出流程被伪装成普通失败。
                throw throwable
            }
        }
        // Failures count as completed too, and integer division rounds down: 2 of 3 done gives 200
        // / 3 = 66.
        val progress = completed.incrementAndGet() * 100 / total
        // Progress goes out on the main dispatcher because the caller runs this action on the IO
        // dispatcher.
        withContext(viewModel.mainDispatcher) {
            DispatchProgressAction(
                viewModel = viewModel,
                progress = progress
            ).invoke()
        }
        return result
    }
}
