/*
 * Tracks a goods-detail selection: a purchase quantity kept between 1 and the stock, the product
 * whose property ids match the chosen ones, the first attribute group left unchosen, and the price
 * pair to show. matchSelection records the matched product's id and stock, and increase then caps
 * quantity by that stock instead of the caller's base stock. configure overwrites quantity and
 * stock directly. Prices are a current value plus an optional old value.
 */
package com.calrorix.liqws.vm.helper

class GoodsDetailSelectionController {
    data class ProductFacts(
        val id: String,
        val idMissing: Boolean,
        val stock: Float,
        val memberPrice: Double,
        val promotionPrice: Double,
        val saleFlag: String,
        val saleFlagMissing: Boolean,
        val sellFlag: String,
        val sellFlagMissing: Boolean,
        val propertyIds: List<String>
    )

    sealed interface QuantityChange {
        data class Changed(val quantity: Float) : QuantityChange
        data class StockLimit(val stock: Float) : QuantityChange
        data object Unchanged : QuantityChange
    }

    data class Price(val current: Double, val old: Double? = null)

    var quantity: Float = 1f
        private set
    var selectedProductId: String? = null
        private set
    var selectedStock: Float = 0f
        private set
    var missingAttributeName: String? = null
        private set

    fun configure(quantity: Float, stock: Float) {
        this.quantity = quantity
        selectedStock = stock
    }

    fun increase(baseStock: Float): QuantityChange {
        // The selected product's stock wins over the base stock once it is known.
        val stock = selectedStock.takeIf { it > 0f } ?: baseStock
        // With quantity 3 and stock 3, next is 4, so StockLimit(3) is returned and quantity stays
        // 3.
        val next = quantity + 1f
        return if (next <= stock) {
            quantity = next
            QuantityChange.Changed(quantity)
        } else {
            QuantityChange.StockLimit(stock)
        }
    }

    fun decrease(): QuantityChange {
        // Quantity never drops below 1: at 1 this returns Unchanged.
        if (quantity - 1f < 1f) return QuantityChange.Unchanged
        quantity -= 1f
        return QuantityChange.Changed(quantity)
    }

    fun validateAttributes(missingValues: List<Boolean>?, groupNames: List<String>) {
        // Cleared first so that a complete selection leaves no stale name. Only the first missing
        // index is kept, and groupNames must be at least as long as missingValues.
        missingAttributeName = null
        missingValues?.forEachIndexed { index, missing ->
            if (missing && missingAttributeName == null) {
                missingAttributeName = groupNames[index]
            }
        }
    }

    /**
     * The promotion test uses the first specification's promotion price against the base member
     * price. For example, 8.0 against 10.0 yields current = base.promotionPrice and old = the
     * specification's memberPrice.
     */
    fun initialPrice(base: ProductFacts, firstSpecification: ProductFacts?): Price =
        if (
            firstSpecification != null &&
            firstSpecification.promotionPrice > 0.0 &&
            firstSpecification.promotionPrice < base.memberPrice
        ) {
            Price(base.promotionPrice, firstSpecification.memberPrice)
        } else {
            Price(base.memberPrice)
        }

    fun selectedPrice(
        selected: ProductFacts,
        baseMemberPrice: Double
    ): Price =
        if (selected.promotionPrice > 0.0 && selected.promotionPrice < baseMemberPrice) {
            Price(selected.promotionPrice, selected.memberPrice)
        } else {
            Price(selected.memberPrice)
        }

    fun <T> matchSelection(
        checkIds: List<String>,
        products: List<T>,
        facts: (T) -> ProductFacts,
        updateMatchCount: (T, Int) -> Unit
    ): T? {
        // Reset before matching so that a failed match clears the earlier id. selectedStock keeps
        // its last value.
        selectedProductId = ""
        if (checkIds.isEmpty()) return null
        products.forEach { product ->
            val item = facts(product)
            // The callback first gets 0 and then each running count.
            updateMatchCount(product, 0)
            var selectedCount = 0
            checkIds.forEach { selectedId ->
                item.propertyIds.forEach { propertyId ->
                    if (selectedId == propertyId) {
                        selectedCount++
                        updateMatchCount(product, selectedCount)
                    }
                }
            }
            // With propertyIds [a, b] and checkIds [a, b, c], the count is 2, so the product
            // matches. The first buyable match returns early, and later products get no count
            // updates.
            if (selectedCount == item.propertyIds.size && isBuyable(item)) {
                selectedProductId = item.id
                selectedStock = item.stock
                return product
            }
        }
        return null
    }

    /**
     * A missing sale or sell flag counts as allowed.
     */
    private fun isBuyable(product: ProductFacts): Boolean =
        product.stock >= 1f &&
            (product.saleFlagMissing || product.saleFlag == "Y") &&
            (product.sellFlagMissing || product.sellFlag == "Y") &&
            !product.idMissing

    fun requiresSelectedProduct(hasAttributes: Boolean, selectedIdMissing: Boolean): Boolean =
        hasAttributes && selectedIdMissing
}
