package com.calrorix.liqws.fragment

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.radiobutton.MaterialRadioButton
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.ImagePickerAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentFeedbackBinding
import com.calrorix.liqws.databinding.ViewFeedbackTypeSelectorBinding
import com.calrorix.liqws.dialog.BottomSelectDialog
import com.calrorix.liqws.model.FeedBackTypeModel
import com.calrorix.liqws.state.feedback.FeedbackEvent
import com.calrorix.liqws.state.feedback.FeedbackUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.ImagePicker
import com.calrorix.liqws.utils.KLog
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.utils.savedStateViewModel
import com.calrorix.liqws.vm.FeedbackViewModel
import kotlinx.coroutines.launch

/**
 * Feedback form screen: state from the view model drives the type radio group, the text field and
 * a swap between the form and a success panel, while user edits, image picks and clicks go back to
 * the view model.
 */
class FeedbackFragment : BaseMVVMFragment<FragmentFeedbackBinding,FeedbackUiState, FeedbackViewModel>() {
    private lateinit var imagePicker: ImagePicker
    private lateinit var imagePickerAdapter: ImagePickerAdapter
    /**
     * Copy of the restored bundle kept for initImagePicker, because restore can run before the
     * picker is built; initImagePicker applies it and then clears it.
     */
    private var pendingImagePickerState: Bundle? = null
    /**
     * The view model is created with a saved-state handle, so its state is kept on the handle
     * rather than in this fragment's fields.
     */
    override val viewModel: FeedbackViewModel by savedStateViewModel { handle -> FeedbackViewModel(handle) }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFeedbackBinding {
        return FragmentFeedbackBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return KUtils.getResString(R.string.label_business_platform_problem_feedback)
    }

    override fun onSaveState(outState: Bundle) {
        super.onSaveState(outState)
        // Saving is skipped until initImagePicker has built the picker, since reading an unset
        // lateinit field would throw.
        if (::imagePicker.isInitialized) {
            imagePicker.onSaveInstanceState(outState)
        }
    }

    override fun onRestoreState(savedInstanceState: Bundle) {
        super.onRestoreState(savedInstanceState)
        // The copy is held even when the picker already exists, so a later initImagePicker applies
        // the same state again.
        pendingImagePickerState = Bundle(savedInstanceState)
        if (::imagePicker.isInitialized) {
            imagePicker.onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun initView() {
        // The resource string is HTML with a color value filled in, and fromHtml turns it into
        // styled text.
        binding.tv01.text = Html.fromHtml(
            KUtils.getResString(
                R.string.html_01_select_feedback_problem,
                KUtils.getResHtmlColor(R.color.color_d81b60)
            ), Html.FROM_HTML_MODE_LEGACY
        )


        binding.tv02.text = Html.fromHtml(
            KUtils.getResString(
                R.string.html_02_problem_suggestion_description,
                KUtils.getResHtmlColor(R.color.color_d81b60)
            ), Html.FROM_HTML_MODE_LEGACY
        )

        // Must run before observeSelectedImages, because the collector uses both
        // imagePickerAdapter and imagePicker, which are lateinit.
        initImagePicker()
        observeSelectedImages()
    }

    override fun setupListeners() {
        binding.tvList.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            // When AntiShake.check returns true the click is dropped; the view model decides what
            // happens next, and navigation comes back as an event.
            viewModel.openFeedbackList()
        }

        binding.btnCommit.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            // The scroll view is reset to the top before the submit request is sent.
            binding.nestedScrollview.scrollTo(0, 0)
            viewModel.submitFeedback()
        }

        binding.btnBack.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            mainActivity?.backFragment()
        }

        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Every edit is pushed to the view model, with a null Editable turned into an
                // empty string.
                viewModel.updateContent(KUtils.emptyStringIfNull(s))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The picker is cancelled only if it was built, so destroying the fragment before initView
        // does not throw.
        if (::imagePicker.isInitialized) {
            imagePicker.cancel()
        }
    }

    /**
     * Called for each state, so the radio group and text field are rebuilt or synced on every
     * update.
     */
    override fun render(state: FeedbackUiState) {
        renderFeedbackTypes(state.feedbackTypes, state.selectedTypeId)
        syncContent(state.content)
        // A submitted state hides the form and shows the success panel; otherwise it is the other
        // way round.
        binding.nestedScrollview.visibility = if (state.submitted) View.GONE else View.VISIBLE
        binding.rlSuccess.visibility = if (state.submitted) View.VISIBLE else View.GONE
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            FeedbackEvent.NavigateToFeedbackList -> {
                mainRouter?.openFeedbackList()
            }
            // Nothing is done here, because the success panel is shown through state.submitted in
            // render.
            FeedbackEvent.SubmitSuccess -> Unit
            is FeedbackEvent.ShowMessage -> {
                ToastCustom.showToast(event.message)
            }
            is FeedbackEvent.ShowError -> {
                showError(event.errorModel)
            }
        }
    }

    private fun initImagePicker() {
        // The adapter allows at most three images, and changes made in the grid, such as removals,
        // replace the view model's list.
        imagePickerAdapter = ImagePickerAdapter(
            maxImageCount = 3,
            onAddImageListener = { showImageSourceDialog() },
            onImagesChanged = { images ->
                viewModel.setSelectedImages(images)
            }
        )

        imagePicker = ImagePicker.Builder(
            caller = this,
            callback = object : ImagePicker.Callback {
                override fun onImagesPicked(paths: List<String>) {
                    // Picked paths replace the view model's selection, and observeSelectedImages
                    // then pushes that list back to the adapter and the picker.
                    viewModel.setSelectedImages(paths)
                }

                override fun onCancelled() = Unit

                override fun onProgress(progress: Int) = Unit

                override fun onError(e: Exception) {
                    KLog.eLog(e)
                    ToastCustom.showToast(KUtils.getResString(R.string.message_image_select_failure_retry))
                }
            }
        ).maxSelectCount(3)
            .saveToMediaStore()
            .enableCompression()
            .compressThreshold(2 * 1024 * 1024L)
            .build()

        // Three columns, matching the limit of three images.
        binding.rvUploadImages.layoutManager = GridLayoutManager(mainActivity, 3)
        binding.rvUploadImages.adapter = imagePickerAdapter
        // pendingImagePickerState is null when nothing was restored.
        imagePicker.onRestoreInstanceState(pendingImagePickerState)
        pendingImagePickerState = null
    }

    private fun showImageSourceDialog() {
        val option = mutableListOf(
            KUtils.getResString(R.string.label_take_photo),
            KUtils.getResString(R.string.label_gallery_select),
        )

        mainActivity?.let { activity ->
            BottomSelectDialog(activity, list = option) { position ->
                imagePicker.setSelectedImages(viewModel.selectedImages.value)
                when (position) {
                    0 -> imagePicker.launchCamera()
                    1 -> imagePicker.launchGalleryMultiple()
                }
            }.show()
        }
    }

    private fun renderFeedbackTypes(types: List<FeedBackTypeModel>, selectedTypeId: String?) {
        // The listener is removed first, because adding a checked button to a RadioGroup makes it
        // report a check, which would otherwise call updateSelectedType again during the rebuild.
        binding.rgContent.setOnCheckedChangeListener(null)
        binding.rgContent.removeAllViews()
        types.forEach { item ->
            val itemBinding = ViewFeedbackTypeSelectorBinding.inflate(
                LayoutInflater.from(requireContext()),
                binding.rgContent,
                false
            )
            // Each button needs its own id, because RadioGroup tracks the checked button by id and
            // every inflated item shares the layout's id.
            itemBinding.cb.id = View.generateViewId()
            itemBinding.cb.text = item.typeName
            // The type ID is kept in the tag and read back in the checked-change listener.
            itemBinding.cb.tag = item.ID
            itemBinding.cb.isChecked = item.ID == selectedTypeId
            binding.rgContent.addView(itemBinding.root)
        }
        binding.rgContent.setOnCheckedChangeListener { group, checkedId ->
            val button = group.findViewById<MaterialRadioButton>(checkedId) ?: return@setOnCheckedChangeListener
            viewModel.updateSelectedType(KUtils.emptyStringIfNull(button.tag))
        }
    }

    private fun observeSelectedImages() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts each time it
            // returns to that state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.selectedImages.collect { selectedImages ->
                    imagePickerAdapter.submitImages(selectedImages)
                    imagePicker.setSelectedImages(selectedImages)
                }
            }
        }
    }

    private fun syncContent(content: String?) {
        // Text that already matches is left alone, so an echo from the view model does not reset
        // the cursor or fire afterTextChanged again.
        if (KUtils.emptyStringIfNull(binding.etContent.text) == content) return
        binding.etContent.setText(content)
        // The cursor moves to the end, and a null text length becomes 0.
        binding.etContent.setSelection(KUtils.orZero(binding.etContent.text?.length))
    }
}
