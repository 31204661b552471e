/*
 * Groups one attribute tab's selected item names, their IDs and its specifications.
 */
package com.calrorix.liqws.model

import com.calrorix.liqws.utils.KUtils

data class AttributesBean(
    var tabID:Long=0L,
    var tabName:String="",
    var checkCount:Int=0,
    var attributesItem:MutableList<String> = mutableListOf(),
    var attributesItemID:MutableList<String> = mutableListOf(),
    var listSpec: List<SpecificationModel> = mutableListOf(),
){
    // Not part of the constructor, so left out of equals/hashCode/toString/copy
    private var CreateTime:String=""

/**
 * The raw value from the setter is passed through `KUtils.removeZerosFromDecimal` on every read.
 * The stored string itself is never changed.
 */
fun getCreateTime():String{
    return KUtils.removeZerosFromDecimal(CreateTime)
}
    fun setCreateTime(time:String){
        CreateTime=time
    }

}
