/*
 * Presents three message-center entries (capital, logistics helper and notifications) that
 * navigate through MessageViewModel rather than directly. Each click calls a view model method,
 * and handleEvent maps the matching MessageEvent to a mainRouter call. The screen keeps no UI
 * state of its own, so initView and render do nothing.
 */
package com.calrorix.liqws.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.R
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentMessageBinding
import com.calrorix.liqws.state.message.MessageEvent
import com.calrorix.liqws.state.message.MessageUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.vm.MessageViewModel

class MessageFragment : BaseMVVMFragment<FragmentMessageBinding, MessageUiState, MessageViewModel>() {
    override val viewModel: MessageViewModel by viewModels()

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentMessageBinding {
        return FragmentMessageBinding.inflate(inflater, container, false)
    }

    override fun setTitle(): String = KUtils.getResString(R.string.label_message_center)

    override fun initView() = Unit

    override fun render(state: MessageUiState) = Unit

    override fun setupListeners() {
        binding.tvCapital.setOnClickListener {
            // A true result from AntiShake.check marks a repeated tap, which is dropped so that
            // navigation is not triggered twice.
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.openCapital()
        }
        binding.tvLogistics.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            viewModel.openLogisticsHelper()
        }
        binding.tvNotifications.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            val activity = mainActivity
            if (activity != null) {
                // With a host activity, opening notifications waits for the permission callback;
                // without one, it opens directly.
                activity.requestNotificationPermissionIfNeeded {
                    viewModel.openNotification()
                }
            } else {
                viewModel.openNotification()
            }
        }
    }

    override fun handleEvent(event: Any) {
        // The base handler runs first. Events other than the three navigation cases pass through
        // the when untouched, and a null mainRouter turns navigation into a no-op.
        super.handleEvent(event)
        when (event) {
            MessageEvent.NavigateToCapital -> mainRouter?.openCapital()
            MessageEvent.NavigateToLogisticsHelper -> mainRouter?.openLogisticsHelper()
            MessageEvent.NavigateToNotification -> mainRouter?.openNotification()
        }
    }
}
