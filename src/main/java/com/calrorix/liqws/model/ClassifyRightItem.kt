/*
 * Defines one row type for a list that mixes category title rows and product rows. Each row keeps
 * three level indices, defaulting to -1, that point back into the category tree. Being sealed lets
 * the diff callback's when cover both kinds with no else branch.
 */
package com.calrorix.liqws.model

import androidx.recyclerview.widget.DiffUtil
import java.io.Serializable

sealed class ClassifyRightItem : Serializable {

    // 1. 标题项
    data class TitleItem(
        val level1Index: Int = -1,
        val level2Index: Int = -1,
        val level3Index: Int = -1,
        val title: String = "",
        val classId: String = "",
        val tag: Any? = null
    ) : ClassifyRightItem()

    // 2. 商品项
    data class ProductItem(
        val level1Index: Int = -1,
        val level2Index: Int = -1,
        val level3Index: Int = -1,
        val product: ProductModel = ProductModel()
    ) : ClassifyRightItem()

    companion object {
        val DIFFz_CALLBACK = object : DiffUtil.ItemCallback<ClassifyRightItem>() {
            override fun areItemsTheSame(oldItem: ClassifyRightItem, newItem: ClassifyRightItem): Boolean {
                // A title row and a product row never count as the same item, even if a classId
                // matches a product ID.
                return when (oldItem) {
                    is TitleItem -> newItem is TitleItem && oldItem.classId == newItem.classId
                    is ProductItem -> newItem is ProductItem && oldItem.product.ID == newItem.product.ID
                }
            }

            override fun areContentsTheSame(oldItem: ClassifyRightItem, newItem: ClassifyRightItem): Boolean {
                // Title rows compare only the title, so changes to the indices, classId or tag
                // alone do not trigger a rebind.
                if (oldItem is TitleItem && newItem is TitleItem) {
                    return oldItem.title == newItem.title
                }
                if (oldItem is ProductItem && newItem is ProductItem) {
                    // Product rows are redrawn only when ID, display name, member price or stock
                    // differ.
                    return oldItem.product.ID == newItem.product.ID &&
                            oldItem.product.displayName == newItem.product.displayName &&
                            oldItem.product.memberPrice == newItem.product.memberPrice &&
                            oldItem.product.stock == newItem.product.stock
                }
                // Reached only for rows of different kinds, which are always treated as changed.
                return false
            }
        }
    }
}
