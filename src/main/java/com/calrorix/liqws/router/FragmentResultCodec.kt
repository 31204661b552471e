/*
 * Turns a fragment result Bundle into a typed value of type T.
 */
package com.calrorix.liqws.router

import android.os.Bundle

fun interface FragmentResultCodec<T> {
    fun decode(bundle: Bundle): T
}
