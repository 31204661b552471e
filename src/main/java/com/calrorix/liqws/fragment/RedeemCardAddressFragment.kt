/*
 * Runs a form for creating or editing a delivery address, with a contact, a phone number, a map
 * address picked on a search page, and a detail line. Bundle arguments set the view model's mode
 * first. Then initView wires the clicks and asks the view model to load any existing address. The
 * view model sends state back through render, which rewrites widgets only when a version counter
 * moves, and sends one-off events through handleEvent. A map pick from the search page goes into
 * the view model through selectAddress, and submitting reads the current widget text back out.
 */
package com.calrorix.liqws.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.calrorix.liqws.R
import com.calrorix.liqws.application.MyApplication
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.callback.AddressSearchTencentItemClick
import com.calrorix.liqws.databinding.FragmentAddressEditBinding
import com.calrorix.liqws.dialog.WarnDialog
import com.calrorix.liqws.model.LatLngModel
import com.calrorix.liqws.state.redeemcard.address.RedeemCardAddressEvent
import com.calrorix.liqws.state.redeemcard.address.RedeemCardAddressField
import com.calrorix.liqws.state.redeemcard.address.RedeemCardAddressInput
import com.calrorix.liqws.state.redeemcard.address.RedeemCardAddressState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.PermissionHelper
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.RedeemCardAddressViewModel
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedeemCardAddressFragment : BaseMVVMFragment<FragmentAddressEditBinding, RedeemCardAddressState, RedeemCardAddressViewModel>() {

    companion object {
        private const val ARG_CARD_ID = "card_id"
        private const val ARG_IS_ADDRESS_NEW = "is_address_new"

        /**
         * Stores the card id even when it is null; handleBundleArguments reads it with a default
         * of "", so a null id reaches the view model as an empty string.
         */
        fun newInstance(cardId: String?, isAddressNew: Boolean): RedeemCardAddressFragment {
            return RedeemCardAddressFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_CARD_ID, cardId)
                    putBoolean(ARG_IS_ADDRESS_NEW, isAddressNew)
                }
            }
        }
    }

    override val viewModel: RedeemCardAddressViewModel by viewModels()
    /**
     * These hold the last state versions copied into the widgets; -1 means nothing has been
     * rendered yet.
     */
    private var renderedAddressVersion = -1
    private var renderedSelectionVersion = -1
    /**
     * Holds the pending delayed navigation to the search page so a later tap or view teardown can
     * cancel it.
     */
    private var addressNavigationJob: Job? = null

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        viewModel.bindAddressMode(
            cardId = bundle.getString(ARG_CARD_ID, ""),
            isNew = bundle.getBoolean(ARG_IS_ADDRESS_NEW),
        )
        setAutoRefreshOnVisible(false)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddressEditBinding {
        return FragmentAddressEditBinding.inflate(inflater, container, false)
    }

    /**
     * Reads the state at call time, so the title follows whatever new-or-edit mode bindAddressMode
     * set from the arguments.
     */
    override fun setTitle(): String {
        val submission = viewModel.uiState.value.submission
        return if (submission.isNew) {
            KUtils.getResString(R.string.label_create_address)
        } else {
            KUtils.getResString(R.string.label_edit_address)
        }
    }

    override fun initView() {
        // A recreated view has a fresh binding with empty widgets, so the counters are reset to
        // make the next render copy the current state in again.
        renderedAddressVersion = -1
        renderedSelectionVersion = -1
        // Called before initializeAddress further down, so the view model is told the view exists
        // before any loading starts.
        viewModel.onViewCreated()

        binding.btnSave.text = KUtils.getResString(R.string.commit)
        binding.btnSave1.text = KUtils.getResString(R.string.commit)

        binding.btnSave.setOnClickListener { view ->
            if (AntiShake.check(view)) {
                return@setOnClickListener
            }
            KUtils.hideInputMethod(binding.etPhone)
            submitAddress()
        }

        binding.tvAddress.setOnClickListener { view ->
            if (AntiShake.check(view)) {
                return@setOnClickListener
            }
            KUtils.hideInputMethod(binding.etPhone)

            val act = mainActivity
            // Nothing happens without the main activity, or when checkLoginPrompt returns true.
            if (act != null && !act.mainRouter.checkLoginPrompt()) {
                // Both coarse and fine location must be granted; if either is missing, the
                // dialog's confirm action calls PermissionHelper.checkLocationPermission instead
                // of opening the search.
                if (
                    ContextCompat.checkSelfPermission(
                        act,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(
                        act,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    KUtils.hideInputMethod(binding.etPhone)
                    // Cancelling the earlier job means rapid taps lead to at most one pending open
                    // of the search page.
                    addressNavigationJob?.cancel()
                    // The job runs in the view lifecycle scope, so it stops along with the view.
                    addressNavigationJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(200.milliseconds)
                        // Only open the search page while this fragment is still the one shown
                        if (!isHidden && mainActivity?.showFragment == this@RedeemCardAddressFragment::class.java.simpleName) {
                            act.mainRouter.openAddressSearchTencent(null, addressSearchItemClick)
                        }
                    }
                } else {
                    WarnDialog(
                        act,
                        null,
                        KUtils.getResString(R.string.message_location_feature_open_permission_confirm_agree),
                        {
                            PermissionHelper.checkLocationPermission()
                        },
                    ).show()
                }
            }
        }

        // Loading only starts when hosted by the main activity, the same condition passed to
        // submitAddress.
        if (mainActivity != null) {
            viewModel.initializeAddress()
        }
    }

    override fun render(state: RedeemCardAddressState) {
        // Fields are rewritten only when the version changes, so repeated emissions don't
        // overwrite the user's typing. For example, if version 3 was already rendered and another
        // state arrives with version 3, the edited text stays.
        if (renderedAddressVersion != state.addressInfoVersion) {
            renderedAddressVersion = state.addressInfoVersion
            // When addressInfo is null, the version is still recorded and the widgets keep their
            // text.
            state.addressInfo?.let { model ->
                binding.etContacts.setText(model.receiveMan)
                binding.etPhone.setText(model.receiveMobile)
                binding.tvAddress.text = model.mapAddrTitle
                binding.tvAddress1.text = model.mapAddr
                binding.etAddressdetail.setText(model.receiveAddr)
            }
        }
        // This runs after the stored address, so if both versions change in one state, the picked
        // map address wins in tvAddress and tvAddress1.
        if (renderedSelectionVersion != state.selectionVersion) {
            renderedSelectionVersion = state.selectionVersion
            state.selectedAddress?.let { selectedAddress ->
                binding.tvAddress.text = selectedAddress.title
                binding.tvAddress1.text = selectedAddress.detail
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so a pending navigation cannot touch a torn-down view.
        addressNavigationJob?.cancel()
        addressNavigationJob = null
        super.onDestroyView()
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            RedeemCardAddressEvent.SubmitSuccess -> {
                ToastCustom.showToast(KUtils.getResString(R.string.message_submit_success))
                // On success the user sees a toast and the fragment is popped off the back stack.
                mainActivity?.backFragment()
            }

            is RedeemCardAddressEvent.ShowError -> showError(event.errorModel)
            is RedeemCardAddressEvent.InvalidInput -> showInvalidInput(event.field)
        }
    }

    private fun showInvalidInput(field: RedeemCardAddressField) {
        // Each invalid field maps to a message and, where one exists, the widget to flag; the map
        // address and location cases have no widget, so they only show the toast.
        val (messageRes, view) = when (field) {
            RedeemCardAddressField.CONTACT -> R.string.hint_enter_contact to binding.etContacts
            RedeemCardAddressField.PHONE -> R.string.hint_enter_phone_3 to binding.etPhone
            RedeemCardAddressField.MAP_ADDRESS -> R.string.hint_select_3 to null
            RedeemCardAddressField.DETAIL -> R.string.hint_enter_address to binding.etAddressdetail
            RedeemCardAddressField.LOCATION -> R.string.message_location to null
        }
        val message = KUtils.getResString(messageRes)
        view?.setError(message, MyApplication.self.draError)
        ToastCustom.showToast(message)
    }

    /**
     * Passed to the search page. Null address strings and a missing latLng go through
     * KUtils.emptyStringIfNull and KUtils.orZero before they reach selectAddress.
     */
    private val addressSearchItemClick = object : AddressSearchTencentItemClick {
        override fun onClick(id: String?, address: String?, addressDetail: String?, latLng: LatLngModel?) {
            viewModel.selectAddress(
                title = KUtils.emptyStringIfNull(address),
                detail = KUtils.emptyStringIfNull(addressDetail),
                latitude = KUtils.orZero(latLng?.latitude),
                longitude = KUtils.orZero(latLng?.longitude),
            )
        }

        override fun onLocationResult(id: String?) {
        }
    }

    /**
     * The map title and detail are read from the text views, so the submission carries whatever
     * address is shown: stored, picked, or still unset.
     */
    private fun submitAddress() {
        viewModel.submitAddress(
            RedeemCardAddressInput(
                contact = KUtils.emptyStringIfNull(binding.etContacts.text),
                phone = KUtils.emptyStringIfNull(binding.etPhone.text),
                detail = KUtils.emptyStringIfNull(binding.etAddressdetail.text),
                mapTitle = KUtils.emptyStringIfNull(binding.tvAddress.text),
                mapDetail = KUtils.emptyStringIfNull(binding.tvAddress1.text),
            ),
            mainActivity != null,
        )
    }
}
