package com.calrorix.liqws.net.base

import com.calrorix.liqws.net.model.ErrorModel

/**
 * Either Success wrapping data or Failure wrapping an ErrorModel.
 */
sealed interface RequestResult<out T> {
    data class Success<out T>(val data: T): com.calrorix.liqws.net.base.RequestResult<T>
    /**
     * Nothing plus covariance lets Failure stand for any RequestResult<T>.
     */
    data class Failure(val error: ErrorModel): com.calrorix.liqws.net.base.RequestResult<Nothing>
}
