package com.calrorix.liqws.vm

import com.calrorix.liqws.base.mvvm.BaseViewModel
import com.calrorix.liqws.model.CouponModel
import com.calrorix.liqws.state.order.confirm.OrderConfirmCouponCheckEvent
import com.calrorix.liqws.state.order.confirm.OrderConfirmCouponCheckUiState
import com.calrorix.liqws.utils.KUtils

class OrderConfirmCouponCheckViewModel : BaseViewModel<OrderConfirmCouponCheckUiState, OrderConfirmCouponCheckEvent>() {

    override fun initUiState(): OrderConfirmCouponCheckUiState {
        return OrderConfirmCouponCheckUiState()
    }

    fun setCalculationLoading(loading: Boolean) {
        setState(uiState.value.copy(isCalculating = loading))
    }

    fun setData(list: List<CouponModel>?) {
        val coupons = list.orEmpty()
        val state = uiState.value
        setState(
            state.copy(
                multiCoupons = coupons.filter { it.isMultiUseCoupon() },
                singleCoupons = coupons.filterNot { it.isMultiUseCoupon() },
                hasLoaded = true,
                version = uiState.value.version + 1
            )
        )
    }

    fun setDataAgain(list: List<CouponModel>?) {
        // A null list leaves the state untouched, while setData treats null as empty.
        val coupons = list ?: return
        val availableCouponIds = coupons.map { it.ID }.toSet()
        val state = uiState.value
        state.multiCoupons.updateCheckedButtonVisible(availableCouponIds)
        state.singleCoupons.updateCheckedButtonVisible(availableCouponIds)
        // Coupons were changed in place, so the version bump is what makes this state differ from
        // the previous one.
        setState(state.copy(version = state.version + 1))
    }

    fun onCouponChecked(model: CouponModel, useType: Int, checked: Boolean) {
        val state = uiState.value
        if (useType == TYPE_SINGLE_USE) {
            // Only one single-use coupon may be checked at a time.
            state.singleCoupons.forEach { item ->
                if (item !== model) {
                    // Compared by identity, so an equal but distinct copy of the model is still
                    // unchecked.
                    item.isChecked = false
                }
            }
        }
        model.isChecked = checked
        model.checkTime = KUtils.emptyStringIfNull(System.currentTimeMillis())
        setState(state.copy(version = state.version + 1))
    }

    fun getCheckedCoupons(): List<CouponModel> {
        // Multi-use coupons come before single-use ones.
        return uiState.value.multiCoupons.filter { it.isChecked } + uiState.value.singleCoupons.filter { it.isChecked }
    }

    private fun List<CouponModel>.updateCheckedButtonVisible(availableCouponIds: Set<String>) {
        forEach { coupon ->
            coupon.checkedBtnVisible = coupon.isChecked || availableCouponIds.contains(coupon.ID)
        }
    }

    private fun CouponModel.isMultiUseCoupon(): Boolean {
        // Only "N", after trimming and in any case, counts as multi-use. Blank and other values
        // count as single-use.
        return IsUseOne.trim().equals(USE_MULTI, ignoreCase = true)
    }

    companion object {
        private const val TYPE_SINGLE_USE = 0
        private const val USE_MULTI = "N"
    }
}
