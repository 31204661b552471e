/*
 * Lists the three push identity kinds used as storage keys.
 */
package com.calrorix.liqws.utils

enum class PushIdentityType {
    TOKEN,
    ALIAS,
    REGISTER_ID
}
