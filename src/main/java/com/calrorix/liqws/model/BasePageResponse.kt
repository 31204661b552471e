/*
 * A generic paged response that pairs a total count with this page's list of models.
 */
package com.calrorix.liqws.model

import com.google.gson.annotations.SerializedName
import com.alibaba.fastjson2.annotation.JSONField

/**
 * Gson needs a full generic type here, because erasure hides `T` at runtime.
 */
data class BasePageResponse<T>(@field:SerializedName("TotalCount") @field:JSONField(name = "TotalCount") val totalCount: Int = 0, @field:SerializedName("ModelList") @field:JSONField(name = "ModelList") val modelList: List<T> = listOf())
