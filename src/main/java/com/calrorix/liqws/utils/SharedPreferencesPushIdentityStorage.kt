/*
 * Stores and reads push identity values through UtilsSP, keyed by PushIdentityType, passing a null
 * value straight to save.
 */
package com.calrorix.liqws.utils

internal object SharedPreferencesPushIdentityStorage : PushIdentityStorage {
    override fun save(identityType: PushIdentityType, value: String?) {
        UtilsSP.getInstance().setPushIdentityData(identityType, value)
    }

    override fun read(identityType: PushIdentityType): String? =
        UtilsSP.getInstance().getPushIdentityData(identityType)
}
