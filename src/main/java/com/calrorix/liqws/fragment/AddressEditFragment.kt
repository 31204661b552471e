/*
 * Shows the address form, forwards every edit and click to AddressEditViewModel, and draws each
 * state it emits. handleBundleArguments reads the launch arguments into fields, and initView hands
 * them to the view model. From then on render copies the view model's state back into the widgets
 * rather than the fragment keeping its own copy. One-off events from the view model do one of
 * three things: close the screen after a save or delete, mark a field with an error, or show a
 * toast. Address picking opens the router's search screen, and its callback object writes the
 * chosen area into the view model.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import com.calrorix.liqws.utils.savedStateViewModel
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.AddressSearchTencentItemClick
import com.calrorix.liqws.databinding.FragmentAddressEditBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.state.address.edit.AddressEditEvent
import com.calrorix.liqws.state.address.edit.AddressEditUiState
import com.calrorix.liqws.state.address.edit.ValidationField
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.AddressEditViewModel

/**
 * Adds, updates or deletes a shipping or self-pickup address. The form lives in the view model;
 * success is reported to the router under RESULT_ADDRESS_EDIT_SUCCESS.
 */
class AddressEditFragment :
    BaseMVVMFragment<FragmentAddressEditBinding, AddressEditUiState, AddressEditViewModel>() {

    companion object {
        private const val ARG_MODEL = "model"
        private const val ARG_TYPE = "type"
        private const val ARG_SELF_MENTION = "selfMention"
        private const val ARG_ADDRESS_ID = "addressId"
        private const val ARG_ADDRESS_TITLE = "addressTitle"
        private const val ARG_ADDRESS_DETAIL = "addressDetail"
        // The router listens on this key (registerAddressEditResult).
        const val RESULT_ADDRESS_EDIT_SUCCESS = "result_address_edit_success"

        /**
         * Every launch value goes into the arguments Bundle, so it survives fragment re-creation
         * and is read back in handleBundleArguments. Null strings and a null model are stored as
         * null.
         */
        fun newInstance(
            model: AddressModel?,
            type: String?,
            selfMention: Boolean,
            addressId: String?,
            addressTitle: String?,
            addressDetail: String?
        ): AddressEditFragment {
            return AddressEditFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_MODEL, model)
                    putString(ARG_TYPE, type)
                    putBoolean(ARG_SELF_MENTION, selfMention)
                    putString(ARG_ADDRESS_ID, addressId)
                    putString(ARG_ADDRESS_TITLE, addressTitle)
                    putString(ARG_ADDRESS_DETAIL, addressDetail)
                }
            }
        }
    }

    override val viewModel: AddressEditViewModel by savedStateViewModel { AddressEditViewModel(it) }

    private var model: AddressModel? = null
    private var type: String? = null
    private var selfMention = false
    private var addressId: String? = null
    private var addressTitle: String? = null
    private var addressDetail: String? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        // as? gives null instead of throwing when the entry is missing or is not an AddressModel.
        model = bundle.getSerializable(ARG_MODEL) as? AddressModel
        type = bundle.getString(ARG_TYPE)
        // Falls back to false when the argument was never put.
        selfMention = bundle.getBoolean(ARG_SELF_MENTION, false)
        addressId = bundle.getString(ARG_ADDRESS_ID)
        addressTitle = bundle.getString(ARG_ADDRESS_TITLE)
        addressDetail = bundle.getString(ARG_ADDRESS_DETAIL)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressEditBinding {
        return FragmentAddressEditBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        // The base class gets whatever title the current state holds at the moment it asks. Later
        // changes reach the screen through render's tvTitle update.
        return viewModel.uiState.value.title
    }

    override fun initView() {
        // Ignored by the view model after a restore, so typed values are kept.
        viewModel.initialize(addressId, selfMention, type, model, addressTitle, addressDetail)
        // The second button's label is fixed to the delete text once. render only switches its
        // visibility.
        binding.btnSave1.text = KUtils.getResString(R.string.label_delete)
    }

    override fun setupListeners() {
        // These watchers also fire when render calls setText. syncText skips equal text, so such
        // an echo only repeats a value the view model already holds.
        binding.etContacts.doAfterTextChanged { viewModel.onContactNameChanged(KUtils.emptyStringIfNull(it)) }
        binding.etPhone.doAfterTextChanged { viewModel.onPhoneChanged(KUtils.emptyStringIfNull(it)) }
        binding.etAddressdetail.doAfterTextChanged { viewModel.onDetailAddressChanged(KUtils.emptyStringIfNull(it)) }

        // A true result from AntiShake.check ends the handler before the keyboard is hidden or the
        // search screen opens.
        binding.tvAddress.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            KUtils.hideInputMethod(binding.etPhone)
            // Nothing opens when mainRouter is null. The chosen address comes back through
            // addressSearchItemClick rather than as a return value.
            mainRouter?.openAddressSearchTencent(null, addressSearchItemClick)
        }

        binding.btnSave.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            KUtils.hideInputMethod(binding.etPhone)
            viewModel.submit()
        }

        binding.btnSave1.setOnClickListener { view ->
            if (AntiShake.check(view)) return@setOnClickListener
            // Without a MainActivity there is nothing to host the dialog, so the tap is ignored.
            val activity = mainActivity ?: return@setOnClickListener
            // Deletion starts only from the dialog's OK callback. Dismissing the dialog leaves the
            // address as it is.
            WarnDialog(activity, message = KUtils.getResString(R.string.message_delete_2), okCallback = {
                viewModel.deleteAddress()
            }).show()
        }
    }

    override fun render(state: AddressEditUiState) {
        // tvTitle is nullable, so the title is skipped when the base class provides no title view.
        tvTitle?.text = state.title
        binding.btnSave.text = state.saveButtonText
        // Visibility is recomputed on every render, so the delete button follows showDeleteAction
        // each time.
        binding.btnSave1.visibility = if (state.showDeleteAction) View.VISIBLE else View.GONE

        syncText(binding.etContacts, state.contactName)
        syncText(binding.etPhone, state.phone)
        syncText(binding.etAddressdetail, state.detailAddress)
        // The two address lines are plain TextViews and are overwritten every time. Only the
        // EditTexts go through syncText.
        binding.tvAddress.text = state.addressTitle
        binding.tvAddress1.text = state.addressText

        // Self pickup needs only a contact and a phone.
        val addressVisibility = if (state.showAddressFields) View.VISIBLE else View.GONE
        // All seven views take one shared value, so the region, address lines, detail field and
        // both dividers appear or vanish together.
        listOf(
            binding.tvRegion, binding.tvAddress, binding.tvAddress1, binding.viewLine1,
            binding.tvAddressdetailP, binding.etAddressdetail, binding.viewLine2
        ).forEach { it.visibility = addressVisibility }
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            // Save and delete post the same empty Bundle under one key, so the listener learns
            // only that one of them succeeded. backFragment then leaves this screen.
            AddressEditEvent.SaveSuccess, AddressEditEvent.DeleteSuccess -> {
                parentFragmentManager.setFragmentResult(RESULT_ADDRESS_EDIT_SUCCESS, Bundle())
                mainActivity?.backFragment()
            }

            is AddressEditEvent.ValidationError -> {
                // The when is used as a value, so it must cover every ValidationField. A new field
                // will not compile until it is mapped to a view.
                val view = when (event.field) {
                    ValidationField.CONTACT -> binding.etContacts
                    ValidationField.PHONE -> binding.etPhone
                    ValidationField.DETAIL_ADDRESS -> binding.etAddressdetail
                }
                // The message shows in the field's error popup with draError as its icon, and
                // again as a toast below.
                view.setError(event.message, MyApplication.self.draError)
                ToastCustom.showToast(event.message)
            }

            is AddressEditEvent.ShowToast -> ToastCustom.showToast(event.message)
        }
    }

    /**
     * Writes value into editText and puts the cursor at its end. For example, "abc" leaves the
     * cursor at 3.
     */
    private fun syncText(editText: EditText, value: String) {
        // Only differing text is written, so typing keeps its cursor and does not loop back.
        if (KUtils.emptyStringIfNull(editText.text) == value) return
        editText.setText(value)
        editText.setSelection(value.length)
    }

    /**
     * Both callbacks only forward their arguments unchanged to the view model.
     */
    private val addressSearchItemClick = object : AddressSearchTencentItemClick {
        // Any of the four values may be null and reaches onAddressSelected as received.
        override fun onClick(areaId: String?, area: String?, detailAddress: String?, latLng: LatLngModel?) {
            viewModel.onAddressSelected(areaId, area, detailAddress, latLng)
        }

        // A located city ID, possibly null, goes to onAreaIdResolved.
        override fun onLocationResult(cityId: String?) {
            viewModel.onAreaIdResolved(cityId)
        }
    }
}
