package com.calrorix.liqws.callback

/**
 * Both calls pass the whole attribute selection as an array of Strings, or null.
 */
interface SKUInterface {
    fun selectedAttribute(select: Array<String>?)
    fun uncheckAttribute(select: Array<String>?)

}
