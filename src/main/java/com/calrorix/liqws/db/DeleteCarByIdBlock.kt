/*
 * Deletes cart rows by id; an id containing "|" is split and each part deleted, then every cached
 * cart list is cleared.
 */
package com.calrorix.liqws.db

suspend fun DBManager.deleteCarByIdBlock(id: String) {
    if (!id.contains("|")) {
        execSQLAndAwait("DELETE FROM carTable WHERE id=?", arrayOf(id))
        carCache.evictAll()
        return
    }
    id.split("|").forEach { item ->
        execSQLAndAwait("DELETE FROM carTable WHERE id=?", arrayOf(item))
    }
    carCache.evictAll()
}
