/*
 * Marks an Int as one of two request kinds. Source retention means the marker exists only for
 * readers and tools, not at runtime.
 */
package com.calrorix.liqws.net.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FUNCTION,
    AnnotationTarget.CLASS,
    AnnotationTarget.PROPERTY_GETTER,
    AnnotationTarget.PROPERTY_SETTER,
    AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD,
    AnnotationTarget.LOCAL_VARIABLE
)
annotation class RequestType {
    companion object {
        /**
         * The two allowed values; the annotation itself doesn't stop other Ints from being passed.
         */
        const val STANDARD = 0
        const val FILE = 1
    }
}
