/*
 * Two callbacks, ok and end, each reporting an item position as an Int.
 */
package com.calrorix.liqws.callback

interface CountDownViewShoutDownListener {
    fun ok(position: Int)
    fun end(position: Int)
}
