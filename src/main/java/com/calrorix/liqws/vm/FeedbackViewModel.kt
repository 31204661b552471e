package com.calrorix.liqws.vm

import androidx.lifecycle.SavedStateHandle
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.FeedBackTypeModel
import com.calrorix.liqws.net.base.FileUploadUtil
import com.calrorix.liqws.net.base.HttpRequest
import com.calrorix.liqws.net.base.RequestResult
import com.calrorix.liqws.net.model.ErrorModel
import com.calrorix.liqws.state.feedback.FeedbackEvent
import com.calrorix.liqws.state.feedback.FeedbackUiState
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.getStringList
import com.calrorix.liqws.utils.putStringList
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.json.JSONObject

/**
 * 意见反馈的页面 ViewModel,负责分类加载、图片上传、提交反馈和草稿恢复。
 */
class FeedbackViewModel(private val savedStateHandle: SavedStateHandle) :
    BaseViewModel<FeedbackUiState, Any>() {
    private val _selectedImages = MutableStateFlow<List<String>>(emptyList())
    val selectedImages: StateFlow<List<String>> = _selectedImages.asStateFlow()

    init {
        // This runs before start(), so a restored type id is in place when requestFeedbackTypes
        // chooses a default.
        restoreDraft()
    }

    override fun initUiState(): FeedbackUiState = FeedbackUiState()

    override fun start(map: Map<String, String>) {
        requestFeedbackTypes()
    }

    fun updateSelectedType(typeId: String) {
        updateState { it.copy(selectedTypeId = typeId) }
    }

    fun updateContent(content: String) {
        updateState { it.copy(content = content) }
    }

    /**
     * 保存反馈页图片列表,页面后台或系统回收后可以恢复。
     */
    fun setSelectedImages(images: List<String>) {
        // Blank paths are dropped, duplicates removed and at most three kept, in that order. For
        // example ["a", "", "a", "b", "c", "d"] becomes ["a", "b", "c"].
        val normalizedImages = images
            .filter { it.isNotBlank() }
            .distinct()
            .take(3)
        _selectedImages.value = normalizedImages
        // The normalized list is stored in the saved state so restoreDraft can bring it back after
        // the process is recreated.
        savedStateHandle.putStringList(KEY_SELECTED_IMAGES, normalizedImages)
    }

    /**
     * 进入反馈列表页面,保持导航动作由事件通知给 UI 层处理。
     */
    fun openFeedbackList() {
        sendEvent(FeedbackEvent.NavigateToFeedbackList)
    }

    /**
     * 校验分类和问题描述后,再启动图片上传和反馈提交请求链。
     */
    fun submitFeedback() {
        val currentState = uiState.value
        if (currentState.selectedTypeId.isBlank()) {
            sendEvent(FeedbackEvent.ShowMessage(KUtils.getResString(R.string.hint_select_problem)))
            return
        }
        if (currentState.content.isBlank()) {
            sendEvent(FeedbackEvent.ShowMessage(KUtils.getResString(R.string.hint_enter_problem_description)))
            return
        }
        // The state is read once here, so edits made during the upload do not change what gets
        // submitted.
        uploadImagesAndSubmit(currentState, selectedImages.value)
    }

    /**
     * 加载反馈分类列表,未选中分类时默认选中第一个分类。
     */
    private fun requestFeedbackTypes() {
        executeNetworkRequest({
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    MyApplication.myConfig.urlAPIFormat("api/Member/FeedbackTypeGet"),
                    mutableMapOf(),
                    parseErrorMessage = null,
                    parseJson = { json -> parseFeedbackTypeList(json) }
                )
                when (result) {
                    is RequestResult.Success -> {
                        // A successful response with null data is treated as an empty type list.
                        val typeList = result.data ?: emptyList()
                        val currentState = uiState.value
                        // A selection the user already made, or one restored from the draft, is
                        // kept. The first type is picked only when none is set, and an empty list
                        // leaves the id empty.
                        val selectedId = if (currentState.selectedTypeId.isBlank()) {
                            KUtils.emptyStringIfNull(typeList.firstOrNull()?.ID)
                        } else {
                            currentState.selectedTypeId
                        }
                        updateState {
                            it.copy(
                                feedbackTypes = typeList,
                                selectedTypeId = selectedId
                            )
                        }
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        finishLoading()
                        updateStateFromRequest(result, false)
                    }
                }
                result
            }
        }, false)
    }

    /**
     * 把本地图片上传成服务器返回的图片地址,再交给提交接口保存。
     */
    private fun uploadImagesAndSubmit(
        state: FeedbackUiState,
        imagePathList: List<String>
    ) {
        launchRequest {
            try {
                // Paths whose file is missing or zero length are skipped, so the upload never runs
                // on them.
                val imageFileList = imagePathList
                    .map { File(it) }
                    .filter { it.exists() && it.length() > 0 }
                    .toMutableList()
                // With no usable files, the upload request is not made at all.
                val imageUrlList: String = if (imageFileList.isEmpty()) {
                    ""
                } else {
                    FileUploadUtil.getInstance().uploadFiles(
                        MyApplication.myConfig.urlAPIFormat("api/Image/UploadImage"),
                        imageFileList,
                        "Feedback"
                    )
                }
                // The upload result has quotes and brackets stripped, so ["x.jpg","y.jpg"] is sent
                // as x.jpg,y.jpg. With no files it stays empty.
                submitFeedbackData(
                    typeId = state.selectedTypeId,
                    content = state.content,
                    imageUrls = imageUrlList.replace("\"", "")
                        .replace("[", "")
                        .replace("]", "")
                )
                Result.success(Unit)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so a cancelled upload is not reported to the user as a
                // failure.
                throw e
            } catch (throwable: Exception) {
                KLog.eLog(throwable)
                finishLoading()
                sendEvent(
                    FeedbackEvent.ShowError(
                        ErrorModel(
                            errorMessage = throwable.message
                                ?: KUtils.getResString(R.string.message_image_later_retry)
                        )
                    )
                )
                Result.failure<Unit>(throwable)
            }
        }
    }

    /**
     * 调用反馈新增接口,成功后清空草稿并通知页面提交成功。
     */
    private fun submitFeedbackData(
        typeId: String,
        content: String,
        imageUrls: String
    ) {
        executeNetworkRequest({
            withContext(mainDispatcher) {
                val result = HttpRequest.getData(
                    MyApplication.myConfig.urlAPIFormat("api/Member/FeedbackInsert"),
                    mutableMapOf(
                        "FeedbackTypeID" to typeId,
                        "FeedbackContent" to content,
                        "ImageURLs" to imageUrls
                    ),
                    parseErrorMessage = null,
                    parseJson = { json -> json.optString("Result") }
                )
                when (result) {
                    is RequestResult.Success -> {
                        // The draft is cleared before SubmitSuccess is sent, so the saved type,
                        // content and images are already gone when the UI reacts.
                        clearDraft()
                        sendEvent(FeedbackEvent.SubmitSuccess)
                        updateStateFromRequest(result, false)
                    }

                    is RequestResult.Failure -> {
                        finishLoading()
                        sendEvent(FeedbackEvent.ShowError(result.error))
                        updateStateFromRequest(result, false)
                    }
                }
                result
            }
        })
    }

    /**
     * 解析反馈分类列表,兼容 Result 内部二次 JSON 字符串。
     */
    private fun parseFeedbackTypeList(json: JSONObject): List<FeedBackTypeModel> {
        // Result holds JSON as a string. If it does not parse, jsonObjItem is null and no
        // ModelList is read.
        val jsonObjItem = runCatching {
            JSONObject(json.optString("Result"))
        }.getOrNull()
        return FastjsonUtil.jsonToList(
            KUtils.emptyStringIfNull(jsonObjItem?.optJSONArray("ModelList")),
            FeedBackTypeModel::class.java
        )
    }

    private fun updateState(reducer: (FeedbackUiState) -> FeedbackUiState) {
        val nextState = reducer(uiState.value)
        // Every change made through updateState also writes the type id and content to the saved
        // state. Direct setState calls skip this.
        savedStateHandle[KEY_SELECTED_TYPE_ID] = nextState.selectedTypeId
        savedStateHandle[KEY_CONTENT] = nextState.content
        setState(nextState)
    }

    private fun clearDraft() {
        setSelectedImages(emptyList())
        updateState { it.copy(content = "", submitted = true) }
    }

    private fun finishLoading() {
        setState(uiState.value)
    }

    private fun restoreDraft() {
        _selectedImages.value = savedStateHandle.getStringList(KEY_SELECTED_IMAGES)
        setState(
            FeedbackUiState(
                selectedTypeId = savedStateHandle.get<String>(KEY_SELECTED_TYPE_ID) ?: "",
                content = savedStateHandle.get<String>(KEY_CONTENT) ?: ""
            )
        )
    }

    companion object {
        private const val KEY_SELECTED_TYPE_ID = "feedback_selected_type_id"
        private const val KEY_CONTENT = "feedback_content"
        private const val KEY_SELECTED_IMAGES = "feedback_selected_images"
    }
}
