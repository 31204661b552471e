/*
 * Shows a list of shipping or self-pickup addresses that the user can browse, delete, add to or
 * pick from. The launch options travel through the argument bundle: they are read into fields,
 * then handed to the view model when the view is set up. After that the screen is driven by the
 * view model's state in render, while taps, refreshes and the header toggle are sent to the view
 * model. Picking an address sends it back to the parent fragment manager as a JSON string and
 * leaves the screen.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.calrorix.liqws.R
import com.calrorix.liqws.adapter.AddressAdapter
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.model.AddressModel
import com.calrorix.liqws.state.address.list.AddressListEvent
import com.calrorix.liqws.state.address.list.AddressListUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.FastjsonUtil
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import com.calrorix.liqws.vm.AddressListViewModel

class AddressListFragment :
    BaseMVVMFragment<com.calrorix.liqws.databinding.FragmentAddressBinding, AddressListUiState, AddressListViewModel>() {

    companion object {
        private const val ARG_SELF_MENTION = "selfMention"
        private const val ARG_CAN_EDIT = "can_edit"
        private const val ARG_MEMBER_RECEIVE_ADDR = "MemberReceiveAddr"
        /**
         * A caller listening for the picked address registers for this result key and reads the
         * JSON under KEY_ADDRESS_MODEL.
         */
        const val RESULT_ADDRESS_SELECTED = "result_address_selected"
        const val KEY_ADDRESS_MODEL = "address_model"

        /**
         * The member address list cannot go into the bundle as objects, so it is stored as a JSON
         * string and parsed again in handleBundleArguments.
         */
        fun newInstance(
            type: Int = 0,
            selfMention: Boolean = false,
            canEdit: Boolean = true,
            memberReceiveAddr: List<AddressModel>? = null
        ): AddressListFragment {
            return AddressListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putBoolean(ARG_SELF_MENTION, selfMention)
                    putBoolean(ARG_CAN_EDIT, canEdit)
                    putString(ARG_MEMBER_RECEIVE_ADDR, FastjsonUtil.toJSONString(memberReceiveAddr))
                }
            }
        }
    }

    /**
     * Set only in initView; render and the click callbacks use it afterwards.
     */
    private lateinit var adapter: AddressAdapter

    private var selfMention: Boolean = false
    private var type: Int = 0
    private var canEdit: Boolean = true
    private var memberReceiveAddr: List<AddressModel> = emptyList()

    override val viewModel: AddressListViewModel by viewModels()

    /**
     * Fills the fields that initView later passes to the view model, so it must run first; a
     * missing "type" reads as 0.
     */
    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        type = bundle.getInt("type")
        selfMention = bundle.getBoolean(ARG_SELF_MENTION, false)
        canEdit = bundle.getBoolean(ARG_CAN_EDIT, true)
        memberReceiveAddr = FastjsonUtil.jsonToList<AddressModel>(
            bundle.getString(ARG_MEMBER_RECEIVE_ADDR),
            AddressModel::class.java
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): com.calrorix.liqws.databinding.FragmentAddressBinding {
        return com.calrorix.liqws.databinding.FragmentAddressBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String {
        return if (selfMention) {
            KUtils.getResString(R.string.label_my_self_pickup_information)
        } else {
            KUtils.getResString(R.string.label_my)
        }
    }

    override fun setBack() {
        tvBack?.visibility = View.VISIBLE
    }

    override fun initView() {
        // Without a host activity nothing is set up, and the view model is not initialized either.
        val activity = this.mainActivity ?: return
        adapter = AddressAdapter(activity, selfMention, canEdit)
        adapter.setOnCheckClick(object : AddressAdapter.OnCheckClick {
            override fun onDeleteClick(index: Int) {
                // The index is looked up in the view model's current state, not the adapter's
                // list; getOrNull drops taps on a row that no longer exists.
                val model = viewModel.uiState.value.addresses.getOrNull(index) ?: return
                viewModel.requestDeleteAddress(model.ID)
            }

            // The index is ignored; a back tap on a row only reloads the list.
            override fun onBackClick(index: Int) {
                viewModel.requestRefreshByUser()
            }

            override fun onCheckClick(index: Int) {
                val selected = viewModel.uiState.value.addresses.getOrNull(index) ?: return
                // Posts the result before leaving the screen, so the parent gets the chosen
                // address as a JSON string.
                parentFragmentManager.setFragmentResult(
                    RESULT_ADDRESS_SELECTED,
                    Bundle().apply {
                        putString(KEY_ADDRESS_MODEL, FastjsonUtil.toJSONString(selected))
                    }
                )
                mainActivity?.backFragment()
            }
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter

        viewModel.initialize(
            type = type,
            selfMention = selfMention,
            canEdit = canEdit,
            memberReceiveAddr = memberReceiveAddr
        )
    }

    override fun setupListeners() {
        binding.smartRefreshLayout.setOnRefreshListener {
            viewModel.requestRefreshByUser()
        }

        binding.tvAdd.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            navigateToAddressEdit()
        }

        binding.tvNew.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            navigateToAddressEdit()
        }

        // The header's right button switches the list between shipping and self-pickup addresses.
        tvRight?.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.toggleReceiveType()
        }
    }

    override fun render(state: AddressListUiState) {
        // The spinner is stopped only once the state says no refresh is running, so a reload still
        // in progress keeps it showing.
        if (!state.isRefreshing) {
            KUtils.stopRefresh(binding.smartRefreshLayout)
        }

        adapter.setSelfMention(state.selfMention)
        // A copy is passed so the adapter never holds the state's own list.
        adapter.submitList(state.addresses.toList())

        // The empty image and button depend on hasLoaded, so they do not flash before the first
        // load ends; for example, a finished load with 0 addresses shows both and hides tvAdd.
        binding.ivNodata.visibility = if (state.hasLoaded && state.addresses.isEmpty()) View.VISIBLE else View.GONE
        binding.tvNew.visibility = if (state.hasLoaded && state.addresses.isEmpty()) View.VISIBLE else View.GONE
        binding.tvAdd.visibility = if (state.addresses.isNotEmpty()) View.VISIBLE else View.GONE

        if (state.selfMention) {
            tvTitle?.text = KUtils.getResString(R.string.label_my_self_pickup_information)
            tvRight?.text = KUtils.getResString(R.string.label_shipping_address)
            binding.tvAdd.text = KUtils.getResString(R.string.label_add_self_pickup_information)
        } else {
            tvTitle?.text = KUtils.getResString(R.string.label_my)
            tvRight?.text = KUtils.getResString(R.string.label_self_pickup_information_2)
            binding.tvAdd.text = KUtils.getResString(R.string.label_add_2)
        }

        // This block runs after the visibility lines above and overrides them. With canEdit false,
        // every add button and the toggle stay hidden. With canEdit true, the toggle shows only
        // for type 0.
        if (state.canEdit) {
            tvRight?.visibility = if (state.type == 0) View.VISIBLE else View.GONE
        } else {
            tvRight?.visibility = View.GONE
            binding.tvAdd.visibility = View.GONE
            binding.tvNew.visibility = View.GONE
        }
    }

    /**
     * Only toast events are handled here; every event still goes to the base class first.
     */
    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        when (event) {
            is AddressListEvent.Toast -> ToastCustom.showToast(event.message)
        }
    }

    override fun onDestroyView() {
        // Stops any running refresh animation before the view and binding are torn down.
        KUtils.stopRefresh(binding.smartRefreshLayout)
        super.onDestroyView()
    }

    private fun navigateToAddressEdit() {
        val memberid = "" // Default empty
        // "Z" asks the editor for a self-pickup entry and "S" for a shipping address, matching the
        // mode currently shown. On a successful add, the list reloads.
        val receiveType = if (viewModel.uiState.value.selfMention) "Z" else "S"
        // The address id is left at its default: a new address is being created
        mainRouter?.openAddressEdit(
            type = receiveType,
            selfMention = viewModel.uiState.value.selfMention,
            addressId = memberid,
            addSuccess = { viewModel.requestRefreshByUser() }
        )
    }

    fun interface OnBackClick {
        fun onBack(model: AddressModel)
    }
}
