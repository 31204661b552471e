package com.calrorix.liqws.vm

private class DeleteLocalCartAction(
    private val viewModel: CarViewModel,
    private val cartIds: String
) {
    /**
     * Removes the cart rows for cartIds from the local database only.
     */
    suspend operator fun invoke() {
        viewModel.dbManager.deleteCarById(cartIds)
    }
}
