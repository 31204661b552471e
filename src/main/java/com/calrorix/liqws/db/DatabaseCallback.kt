/*
 * Generic result contract: onSuccess receives the typed result, onFailure receives the exception.
 */
package com.calrorix.liqws.db

interface DatabaseCallback<T> {
    fun onSuccess(result: T)
    fun onFailure(e: Exception)
}
