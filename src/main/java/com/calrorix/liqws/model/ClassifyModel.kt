/*
 * Describes a category node that Gson and fastjson2 both map from the same JSON keys.
 * Subcategories of the same type nest in lowLevers, and the node's products sit in productList.
 * The isChecked flag holds selection state for the UI. The companion DiffUtil callback lets a
 * RecyclerView list of these nodes be diffed by ID, with a payload for selection-only changes.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField
import androidx.recyclerview.widget.DiffUtil
import java.io.Serializable

data class ClassifyModel(
    @field:SerializedName("ClassImageURL") @field:JSONField(name = "ClassImageURL") var classImageURL: String = "",
    @field:SerializedName("ClassName") @field:JSONField(name = "ClassName") var className: String = "",
    var ID: String = "",
    @field:SerializedName("LowLevers") @field:JSONField(name = "LowLevers") var lowLevers: MutableList<ClassifyModel> = mutableListOf(),
    @field:SerializedName("OrderID") @field:JSONField(name = "OrderID") var orderID: Int = 0,
    var isChecked: Boolean = false,

    var productList: MutableList<ProductModel> = mutableListOf()

) : Serializable {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassifyModel>() {
            override fun areItemsTheSame(oldItem: ClassifyModel, newItem: ClassifyModel): Boolean {
                return oldItem.ID == newItem.ID
            }
            // Only selection, name, image and product count are compared, so editing a product
            // without changing the list size counts as unchanged.
            override fun areContentsTheSame(oldItem: ClassifyModel, newItem: ClassifyModel): Boolean {
                return oldItem.isChecked == newItem.isChecked &&
                        oldItem.className == newItem.className &&
                        oldItem.classImageURL == newItem.classImageURL &&
                        oldItem.productList.size == newItem.productList.size
            }

            // Returns a payload when contents differ. If isChecked flips from false to true,
            // "CHECK_CHANGE" lets the adapter update just the check state. Any other difference
            // falls back to the default null payload, which asks for a full rebind.
            override fun getChangePayload(oldItem: ClassifyModel, newItem: ClassifyModel): Any? {
                if (oldItem.isChecked != newItem.isChecked) return "CHECK_CHANGE"
                return super.getChangePayload(oldItem, newItem)
            }
        }    }
}
