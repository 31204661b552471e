/*
 * Shows the screen after a comment is posted for an order. The order travels in the fragment
 * arguments and is handed to CommentSuccessViewModel, and a CommentOrderPageFragment is nested in
 * the order page container. Button clicks go to the view model, which answers with
 * CommentSuccessEvent values that handleEvent turns into main router calls. initView binds
 * whatever handleBundleArguments stored, so the view model gets a null order if no arguments were
 * read.
 */
package com.calrorix.liqws.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.calrorix.liqws.base.mvvm.BaseMVVMFragment
import com.calrorix.liqws.databinding.FragmentCommentSuccessBinding
import com.calrorix.liqws.model.OrderModel
import com.calrorix.liqws.state.comment.CommentNavigationArgs
import com.calrorix.liqws.state.order.comment.CommentSuccessEvent
import com.calrorix.liqws.state.order.comment.CommentSuccessUiState
import com.calrorix.liqws.utils.AntiShake
import com.calrorix.liqws.vm.CommentSuccessViewModel

class CommentSuccessFragment :
    BaseMVVMFragment<FragmentCommentSuccessBinding, CommentSuccessUiState, CommentSuccessViewModel>() {

    companion object {
        /**
         * Packs the order, which may be null, into the arguments bundle so it comes back with the
         * fragment and is read again by handleBundleArguments.
         */
        fun newInstance(orderModel: OrderModel?): CommentSuccessFragment {
            return CommentSuccessFragment().apply {
                arguments = CommentNavigationArgs.commentSuccess(orderModel)
            }
        }
    }

    private val commentViewModel by viewModels<CommentSuccessViewModel>()
    private var orderModel: OrderModel? = null

    override val viewModel: CommentSuccessViewModel get() = commentViewModel

    override fun handleBundleArguments(bundle: Bundle) {
        super.handleBundleArguments(bundle)
        orderModel = CommentNavigationArgs.readOrderModel(bundle)
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCommentSuccessBinding {
        return FragmentCommentSuccessBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        commentViewModel.bindOrderModel(orderModel)
        attachCommentOrderPageFragment()
    }

    override fun setupListeners() {
        binding.tvHome.setOnClickListener {
            // A true result from AntiShake.check drops the click, so quick repeated taps do not
            // reach the view model twice.
            if (AntiShake.check(it)) return@setOnClickListener
            commentViewModel.onHomeClicked()
        }
        binding.tvSee.setOnClickListener {
            if (AntiShake.check(it)) return@setOnClickListener
            commentViewModel.onSeeCommentClicked()
        }
    }

    override fun render(state: CommentSuccessUiState) {
    }

    override fun handleEvent(event: Any) {
        super.handleEvent(event)
        // Events not listed here are left to the base handler, and without a main router the
        // navigation does nothing.
        when (event) {
            CommentSuccessEvent.NavigateHome -> getMainRouter()?.openHomeTab()
            is CommentSuccessEvent.NavigateToCommentDetail -> {
                getMainRouter()?.openOrderCommentDetail(event.orderModel, true)
            }
        }
    }

    override fun setTitle(): Nothing? = null

    private fun attachCommentOrderPageFragment() {
        val containerId = binding.orderPageContainer.id
        // Returning early when the container already holds a fragment stops a recreated view from
        // stacking a second page on top of the one the child fragment manager restores.
        if (childFragmentManager.findFragmentById(containerId) != null) {
            return
        }
        val fragmentTransaction = childFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            containerId,
            CommentOrderPageFragment.newInstance(1)
        )
        fragmentTransaction.commit()
    }
}
