/*
 * Runs the given suspending action directly, with no added scope or handling.
 */
package com.calrorix.liqws.vm

private suspend fun runStoreScopedRequest(action: suspend () -> Unit) {
    action()
}
