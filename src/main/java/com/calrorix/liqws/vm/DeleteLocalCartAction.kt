/*
 * Deletes local cart rows for cartIds through the view model's dbManager, suspending until done.
 */
package com.calrorix.liqws.vm

internal class DeleteLocalCartAction(
    private val viewModel: CarViewModel,
    private val cartIds: String
) {
    suspend operator fun invoke() {
        viewModel.dbManager.deleteCarByIdAndAwait(cartIds)
    }
}
