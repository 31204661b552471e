/*
 * Names the three edit-screen inputs that a validation result can point at.
 */
package com.calrorix.liqws.state.address.edit

enum class ValidationField {
    CONTACT,
    PHONE,
    DETAIL_ADDRESS
}
