package com.calrorix.liqws.vm

import com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator

/**
 * The block suspends until the coordinator's auto-login attempt returns.
 */
internal fun memberAutoLoginBlock(): suspend () -> Unit = {
    MemberAutoLoginCoordinator.tryAutoLogin()
}
