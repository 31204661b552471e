/*
 * Sends identity reports; uploadImmediately just calls upload unless overridden.
 */
package com.calrorix.liqws.utils

interface PushIdentityUploader {
    suspend fun upload(report: PushIdentityReport)

    suspend fun uploadImmediately(report: PushIdentityReport) {
        upload(report)
    }
}
