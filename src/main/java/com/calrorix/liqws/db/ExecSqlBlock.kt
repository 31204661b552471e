/*
 * Runs a SQL statement on the database, binding arguments only when given.
 */
package com.calrorix.liqws.db

internal fun DBManager.execSqlBlock(sql: String, bindArgs: Array<String>?) {
    if (bindArgs != null) {
        getDatabase().execSQL(sql, bindArgs)
    } else {
        getDatabase().execSQL(sql)
    }
}
