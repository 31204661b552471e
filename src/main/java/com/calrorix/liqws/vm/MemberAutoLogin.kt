package com.calrorix.liqws.vm

import com.calrorix.liqws.net.auth.MemberAutoLoginCoordinator

/**
 * Suspends until the coordinator's auto-login attempt returns.
 */
internal suspend fun memberAutoLogin() {
    MemberAutoLoginCoordinator.tryAutoLogin()
}
