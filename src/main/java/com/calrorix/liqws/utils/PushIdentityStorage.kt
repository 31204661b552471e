/*
 * Reads and saves one nullable string per push identity kind.
 */
package com.calrorix.liqws.utils

interface PushIdentityStorage {
    fun read(identityType: PushIdentityType): String?

    fun save(
        identityType: PushIdentityType,
        value: String?
    )
}
