/*
 * Serializable holder for one optional item plus a list of items.
 */
package com.calrorix.liqws.net.model

import java.io.Serializable

data class DSModel<T>(
    @JvmField var temp: T? = null,
    @JvmField var list: List<T> = arrayListOf()
) :
    Serializable
