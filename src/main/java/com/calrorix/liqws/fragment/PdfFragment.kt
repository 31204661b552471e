/*
 * Shows a PDF from a URL as a zoomable image and lets the user save a copy. The URL is stored in
 * the arguments and in startDataMap; onResume hands it to PDFViewModel, which sends download
 * events back. downloadFile fetches the file and reports the result to the ViewModel, which
 * changes the state; render then passes the local path to PdfPreviewRenderer. Saving uses the
 * system picker below Android 10 and a MediaStore copy from Android 10 on, and the preview file is
 * deleted when the fragment is really destroyed.
 */
package com.calrorix.liqws.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.activity.MainActivity
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.DownloadCallback
import com.calrorix.liqws.databinding.FragmentFileDisplayBinding
import com.calrorix.liqws.fragment.helper.PdfPreviewRenderer
import com.calrorix.liqws.net.base.FileDownloadUtil
import com.calrorix.liqws.state.pdf.PdfEvent
import com.calrorix.liqws.state.pdf.PdfUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionlessMediaStore
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.PDFViewModel
import com.calrorix.liqws.widget.photoview.PhotoView
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * PDF预览&下载的Fragment
 */
class PdfFragment : BaseMVVMFragment<FragmentFileDisplayBinding, PdfUiState, PDFViewModel>() {

    companion object {
        /**
         * Read once when the companion is first used, then used as the app folder name inside
         * Downloads.
         */
        private var DOWNLOAD_FOLDER_NAME = KUtils.getResString(R.string.app_name)
        private const val ARG_FILE_URL = "pdf_file_url"

        // 创建Fragment的快捷方式
        @JvmStatic fun newInstance(fileUrl: String?): PdfFragment {
            val fragment = PdfFragment()
            val bundle = Bundle()
            // A null URL is stored as the result of emptyStringIfNull, so the key is always
            // present for handleBundleArguments.
            bundle.putString(ARG_FILE_URL, KUtils.emptyStringIfNull(fileUrl))
            fragment.arguments = bundle
            return fragment
        }
    }

    private var previewRenderer: PdfPreviewRenderer? = null
    /**
     * Makes viewModel.start run once per view; onDestroyView clears it so a recreated view loads
     * again.
     */
    private var hasStartedAfterResume = false
    /**
     * Only preview downloads are tracked here, so onDestroy can delete them; files downloaded to
     * be saved are deleted by the save path instead.
     */
    private var previewCacheFile: File? = null

    override val viewModel: PDFViewModel by viewModels()

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)

        // 刷新数据源并更新参数
        if (bundle.containsKey(ARG_FILE_URL)) {
            updateFilePath(bundle.getString(ARG_FILE_URL))
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ) = FragmentFileDisplayBinding.inflate(inflater, container, false)

    override fun setTitle() = KUtils.getResString(R.string.label_e_invoice_2)

    override fun initView() {
        val ctx = requireContext()
        val photoView = PhotoView(ctx)
        // The renderer uses the view lifecycle scope, so its work stops with the view. The display
        // callback first detaches photoView from any old parent, because addView throws if a view
        // already has a parent.
        previewRenderer = PdfPreviewRenderer(
            scope = viewLifecycleOwner.lifecycleScope,
            densityDpi = resources.displayMetrics.densityDpi,
            display = { bitmap ->
                photoView.setImageBitmap(bitmap)
                (photoView.parent as? ViewGroup)?.removeView(photoView)
                binding.llPdf.removeAllViews()
                binding.llPdf.addView(
                    photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.llPdf.visibility = View.VISIBLE
            },
            clear = { photoView.setImageDrawable(null) },
            onError = {
                ToastCustom.showToast(KUtils.getResString(R.string.file_open_error))
            }
        )

        // 顯示下載按鈕
        tvRight?.apply {
            visibility = View.VISIBLE
            text = KUtils.getResString(R.string.label_download)
        }
    }

    override fun setupListeners() {
        // 下载文件
        tvRight?.setOnClickListener {
            // When AntiShake.check returns true, the click is dropped before it reaches the
            // ViewModel.
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.requestFileDownload()
        }
    }

    override fun render(state: PdfUiState) {
        previewRenderer?.show(state.localFilePath)
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is PdfEvent.StartPreviewDownload -> downloadFile(event.url, event.targetFilePath, true)
            is PdfEvent.StartFileDownload -> downloadFile(event.url, event.targetFilePath, false)
            is PdfEvent.Toast -> ToastCustom.showToast(event.message)
        }
    }

    // Fragment不被销毁的话，打开页面会调用到
    override fun onStart() {
        super.onStart()

        // onStop releases the renderer, so the current state is drawn again each time the fragment
        // becomes visible.
        render(viewModel.uiState.value)
    }

    override fun onStop() {
        previewRenderer?.release()

        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Start loading only once per view, after the page is resumed and a URL is present.
        if (!hasStartedAfterResume && !startDataMap[ARG_FILE_URL].isNullOrBlank()) {
            hasStartedAfterResume = true
            viewModel.start(startDataMap)
        }
    }

    override fun onDestroyView() {
        hasStartedAfterResume = false
        previewRenderer?.release()
        previewRenderer = null
        binding.llPdf.removeAllViews()
        super.onDestroyView()
    }

    // 如果是销毁，而不是因为屏幕旋转导致的销毁，则删除预览时创建的缓存文件
    override fun onDestroy() {
        if (activity?.isChangingConfigurations != true) {
            // On a configuration change the file is kept, so the recreated fragment can reuse it
            // through the existing-file check in downloadFile.
            previewCacheFile?.takeIf { it.exists() }?.delete()
        }
        super.onDestroy()
    }

    // 刷新数据源
    private fun updateFilePath(fileUrl: String?) {
        val safeUrl = KUtils.emptyStringIfNull(fileUrl)
        val bundle = (arguments ?: Bundle()).apply { putString(ARG_FILE_URL, safeUrl) }
        arguments = bundle
        // Arguments and startDataMap both get the same URL, so a saved and restored bundle and
        // onResume agree.
        startDataMap[ARG_FILE_URL] = safeUrl
    }

    private fun downloadFile(
        url: String,
        targetFilePath: String,
        isPreview: Boolean
    ) {
        // A blank URL is reported to the failure callback that matches the mode, so the ViewModel
        // leaves its loading state either way.
        if (url.isBlank()) {
            if (isPreview) {
                viewModel.onPreviewDownloadFailure(KUtils.getResString(R.string.label_invoice_file_address))
            } else {
                viewModel.onFileDownloadFailure(KUtils.getResString(R.string.label_invoice_file_address))
            }
            return
        }

        val targetFile = File(targetFilePath)
        // Only previews reuse an existing non-empty file and skip the network. Save requests
        // always download again.
        if (isPreview && targetFile.exists() && targetFile.length() > 0) {
            previewCacheFile = targetFile
            viewModel.onPreviewDownloadSuccess(targetFile.absolutePath)
            return
        }

        showLoading()
        if (isPreview) {
            // The target is recorded before the download so that onDestroy also removes a preview
            // file written after the view is gone.
            previewCacheFile = targetFile
        }

        // 使用弱引用避免内存泄漏
        val weakFragment = WeakReference(this)

        // This runs in the fragment's lifecycleScope, not the view's, so it can outlast the view.
        // The callbacks reach the fragment only through weakFragment.
        lifecycleScope.launch {
            FileDownloadUtil.instance.downloadFile(
                this@PdfFragment,
                url,
                targetFile,
                object : DownloadCallback {
                    override fun onSuccess(file: File) {
                        val fragment = weakFragment.get()
                        fragment?.hideLoading()

                        if (isPreview) {
                            // 預覽模式
                            fragment?.takeIf { KUtils.isFragmentActive(it) }?.apply {
                                previewCacheFile = file
                                viewModel.onPreviewDownloadSuccess(file.absolutePath)
                            } ?: file.takeIf { it.exists() }?.delete()
                        } else {
                            // 下載模式：保存文件
                            fragment?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
                                ?.persistDownloadedFile(file) ?: file.takeIf { it.exists() }?.delete()
                        }
                    }

                    override fun onFailure(error: String) {
                        val fragment = weakFragment.get()
                        fragment?.hideLoading()
                        // Failures are dropped when the fragment is gone or not active. Loading is
                        // still hidden if the fragment exists.
                        fragment?.takeIf { KUtils.isFragmentActive(it) }?.apply {
                            if (isPreview) {
                                viewModel.onPreviewDownloadFailure(error)
                            } else {
                                viewModel.onFileDownloadFailure(error)
                            }
                        }
                    }

                    override fun onProgress(progress: Int) {
                        // 進度更新
                    }
                }
            )
        }
    }

    // 保存下载好的文件
    private fun persistDownloadedFile(tempFile: File) {
        // Below Android 10 the file goes through the activity's save dialog instead of MediaStore.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Android 10 以下使用系统文件选择器导出
            exportDownloadedFileWithSystemPicker(tempFile)
            return
        }

        lifecycleScope.launch {
            val savedResult = withContext(Dispatchers.IO) {
                // A copy error, or requireContext throwing when the fragment is detached, is
                // turned into a failed Result and does not crash the coroutine.
                runCatching {
                    publishDownloadedFile(tempFile)
                }
            }
            // The temp file is deleted on success and on failure, and before the active check, so
            // it is cleaned up even if the fragment has gone.
            if (tempFile.exists()) {
                tempFile.delete()
            }

            if (!KUtils.isFragmentActive(this@PdfFragment)) return@launch

            savedResult
                .onSuccess { locationLabel ->
                    viewModel.onFileDownloadSuccess(locationLabel)
                }
                .onFailure { throwable ->
                    KLog.eLog(throwable)
                    // A throwable with no message falls back to the generic save-failure text.
                    viewModel.onFileDownloadFailure(
                        throwable.message
                            ?: KUtils.getResString(R.string.message_save_invoice_failure)
                    )
                }
        }
    }

    private fun exportDownloadedFileWithSystemPicker(tempFile: File) {
        // Only MainActivity has the export method. With any other host, or with none, the temp
        // file is removed and a failure is reported.
        val activity = activity as? MainActivity
        if (activity == null) {
            if (tempFile.exists()) {
                tempFile.delete()
            }
            if (KUtils.isFragmentActive(this)) {
                viewModel.onFileDownloadFailure(KUtils.getResString(R.string.message_save_invoice_failure))
            }
            return
        }

        // With deleteSourceOnComplete set, the activity is responsible for removing the temp file,
        // so this method does not delete it on the success path.
        activity.exportFileToUserSelectedLocation(
            sourceFile = tempFile,
            mimeType = "application/pdf",
            suggestedFileName = tempFile.name,
            deleteSourceOnComplete = true,
            onSuccess = { _ ->
                if (KUtils.isFragmentActive(this)) {
                    viewModel.onFileDownloadSuccess(KUtils.getResString(R.string.label_location))
                }
            },
            onCancelled = {
                if (KUtils.isFragmentActive(this)) {
                    viewModel.onFileDownloadFailure(
                        KUtils.getResString(R.string.label_done_cancel_save_invoice)
                    )
                }
            },
            onError = { message ->
                if (KUtils.isFragmentActive(this)) {
                    viewModel.onFileDownloadFailure(message)
                }
            }
        )
    }

    // 保存文件，Android 10+ 使用 MediaStore.Downloads
    private fun publishDownloadedFile(sourceFile: File): String {
        val context = requireContext()

        // The returned locationLabel becomes the success message passed to onFileDownloadSuccess
        // in persistDownloadedFile.
        return PermissionlessMediaStore.copyPdfToDownloads(
            context = context,
            sourceFile = sourceFile,
            appFolderName = DOWNLOAD_FOLDER_NAME
        ).locationLabel
    }
}
