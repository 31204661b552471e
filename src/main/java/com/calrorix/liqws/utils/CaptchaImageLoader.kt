/*
 * Loads a captcha bitmap through a suspend request into an image view and keeps one live job per
 * view in a view tag. A new load cancels the job tagged on the view. A result is shown only if its
 * job is still the tagged one, and any bitmap that is not shown is recycled.
 */
package com.calrorix.liqws.utils

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleCoroutineScope
import com.google.android.material.imageview.ShapeableImageView
import com.calrorix.liqws.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 验证码图片加载管理器
 * 使用协程 Job 管理图片加载生命周期
 */
object CaptchaImageLoader {

    /**
     * 加载验证码图片并自动管理 Job 生命周期
     *
     * @param view 目标图片视图
     * @param scope 生命周期协程作用域
     * @param request 图片加载函数
     * @return 加载任务 Job
     */
    fun load(
        view: ShapeableImageView?,
        scope: LifecycleCoroutineScope,
        request: suspend () -> Bitmap?
    ): Job {
        (view?.getTag(R.id.captcha_image_request_job) as? Job)?.cancel()
        // LAZY start lets the tag and the completion handler be set before the body runs.
        // Otherwise a request that returns without suspending could check the tag before it names
        // this job.
        val job = scope.launch(start = CoroutineStart.LAZY) {
            var bitmap: Bitmap? = null
            try {
                bitmap = request()
                // If the job was cancelled during the request, this throws, and finally then
                // recycles the fetched bitmap.
                ensureActive()
                if (bitmap != null &&
                    view?.getTag(R.id.captcha_image_request_job) == coroutineContext[Job]
                ) {
                    view?.setImageBitmap(bitmap)
                    // Clearing the local reference leaves the shown bitmap to the view, so finally
                    // does not recycle it.
                    bitmap = null
                }
            } finally {
                // 未交给视图显示的图片需要回收
                if (bitmap != null && !bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }

        view?.setTag(R.id.captcha_image_request_job, job)
        job.invokeOnCompletion {
            // The completion handler may run off the main thread, so the tag is cleared by posting
            // to the view. The identity check keeps a newer load's job in the tag.
            view?.post {
                if (view.getTag(R.id.captcha_image_request_job) === job) {
                    view.setTag(R.id.captcha_image_request_job, null)
                }
            }
        }
        job.start()
        return job
    }
}
