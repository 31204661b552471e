/*
 * Turns a decoded product list response into display data, changing this object in place and
 * returning it. prepareDisplayData keeps only products that pass canPurchaseWithResolvedId, joins
 * the resolved ids of every product into productIds, and builds class and brand filters from the
 * raw Class and Brand sources, tagging each with its position. A second call would work on the
 * already filtered productList, so productIds would then cover only purchasable products.
 */
package com.calrorix.liqws.model

import com.alibaba.fastjson2.annotation.JSONField
import com.google.gson.annotations.SerializedName
import com.calrorix.liqws.utils.KUtils

data class ProductListResponseModel(
    @field:SerializedName("ProductList")
    @field:JSONField(name = "ProductList")
    var productList: List<ProductModel> = ArrayList(),
    @field:SerializedName("Brand")
    @field:JSONField(name = "Brand")
    var brandSource: List<FilterModel> = ArrayList(),
    @field:SerializedName("Class")
    @field:JSONField(name = "Class")
    var classSource: List<ClassFilterSourceModel> = ArrayList(),
    @field:SerializedName("MemberGiftTokenGiveOutMaster")
    @field:JSONField(name = "MemberGiftTokenGiveOutMaster")
    var memberGiftTokenGiveOutMaster: DiscountCouponModel? = null,
    @field:SerializedName("RemainingTime")
    @field:JSONField(name = "RemainingTime")
    var remainingTime: Long = 0,
    @field:SerializedName("Totalcount")
    @field:JSONField(name = "Totalcount")
    var totalCount: Int = 0,
    var classFilters: List<FilterModel> = ArrayList(),
    var brandFilters: List<FilterModel> = ArrayList(),
    var productIds: String = ""
) {
    fun prepareDisplayData(): ProductListResponseModel {
        val ids = StringBuilder()
        val displayProducts = ArrayList<ProductModel>()

        // Collect resolved ids separated by '|' and keep only purchasable products
        productList.forEach {
            val resolvedId = it.resolvedProductId()
            if (resolvedId.isNotEmpty()) {
                // Inserting at the front reverses the order, so ids 1, 2, 3 build "3|2|1|". A
                // product's id is added even if the product is later left out of displayProducts.
                ids.insert(0, "$resolvedId|")
            }
            if (it.canPurchaseWithResolvedId()) {
                displayProducts.add(it)
            }
        }

        // Each insert ends with '|', so only the single trailing separator is removed: "3|2|1|"
        // becomes "3|2|1". An empty builder stays empty.
        if (ids.isNotEmpty() && ids.last() == '|') {
            ids.deleteCharAt(ids.length - 1)
        }

        // type records each class's position in classSource, starting at 0 for the first.
        classFilters = classSource.mapIndexed { index, it -> it.toFilterModel(index) }.toMutableList()

        // copy leaves the brandSource entries untouched; only the new filter objects get type set
        // to their index.
        brandFilters = brandSource.mapIndexed { index, it -> it.copy(type = index) }.toMutableList()

        productIds = KUtils.emptyStringIfNull(ids)
        // The unfiltered list is replaced here and is no longer reachable from this object.
        productList = displayProducts
        return this
    }

    data class ClassFilterSourceModel(
        @field:SerializedName("ClassName")
        @field:JSONField(name = "ClassName")
        var className: String = "",
        @field:SerializedName("ID")
        @field:JSONField(name = "ID")
        var id: String = "",
        @field:SerializedName("DetailList")
        @field:JSONField(name = "DetailList")
        var detailList: List<FilterChildModel> = ArrayList()
    ) {
        /**
         * type is whatever the caller passes; prepareDisplayData passes the entry's index in
         * classSource.
         */
        fun toFilterModel(type: Int): FilterModel {
            return FilterModel(
                className = className,
                ID = id,
                detailList = KUtils.orEmpty(detailList).toMutableList(),
                type = type
            )
        }
    }
}
