package com.calrorix.liqws.model

/**
 * Without arguments, this is a zero count and an empty list.
 */
data class BasePageResponse<T>(val TotalCount: Int = 0, val ModelList: List<T> = listOf())
