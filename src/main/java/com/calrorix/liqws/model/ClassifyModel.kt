package com.calrorix.liqws.model

import androidx.recyclerview.widget.DiffUtil
import java.io.Serializable

data class ClassifyModel(
    var ClassImageURL: String = "",
    var ClassName: String = "",
    var ID: String = "",
    var LowLevers: MutableList<ClassifyModel> = mutableListOf(),
    var OrderID: Int = 0,
    var isChecked: Boolean = false,

    var productList: MutableList<ProductModel> = mutableListOf()

) : Serializable {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ClassifyModel>() {
            override fun areItemsTheSame(oldItem: ClassifyModel, newItem: ClassifyModel): Boolean {
                return oldItem.ID == newItem.ID
            }
            override fun areContentsTheSame(oldItem: ClassifyModel, newItem: ClassifyModel): Boolean {
                // Only the size of productList is compared, so changing products while keeping the
                // count is treated as unchanged content.
                return oldItem.isChecked == newItem.isChecked &&
                        oldItem.ClassName == newItem.ClassName &&
                        oldItem.ClassImageURL == newItem.ClassImageURL &&
                        oldItem.productList.size == newItem.productList.size
            }

            override fun getChangePayload(oldItem: ClassifyModel, newItem: ClassifyModel): Any? {
                // A checked toggle sends the CHECK_CHANGE payload so the holder can update just
                // that state; any other change falls back to the default null payload and a full
                // rebind.
                if (oldItem.isChecked != newItem.isChecked) return "CHECK_CHANGE"
                return super.getChangePayload(oldItem, newItem)
            }
        }    }
}
