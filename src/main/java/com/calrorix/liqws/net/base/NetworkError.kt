/*
 * Represents network request failures as four variants and converts any of them into a
 * RequestResult.Failure holding an ErrorModel. The companion's factory functions build each
 * variant. toRequestFailure then picks the error code: the transport code for NetworkFailure, the
 * caller's code for ParseFailure when it is non-null and nonzero, and the fixed default otherwise.
 */
package com.calrorix.liqws.net.base

import com.calrorix.liqws.net.model.ErrorModel

private const val ERROR_CODE = "10086"

/**
 * 用于定义我们的网络请求中返回的所有错误
 */
sealed class NetworkError {
    data class NetworkFailure(val isTimeout:Boolean,val errorMsg:String,val errorCode:Int): NetworkError()
    data class RequestFailure(val errorMsg:String,val temp:String = ""):NetworkError()
    data class ParseFailure(val errorMsg:String,val temp:String = ""):NetworkError()
    data class UnknownFailure(val errorMsg:String,val temp:String = ""):NetworkError()
    //伴生对象，主要用于统一创建对象
    companion object {
        fun networkFailure(isTimeout:Boolean,errorMsg:String,errorCode:Int) = NetworkFailure(isTimeout,errorMsg,errorCode)
        fun requestFailure(errorMsg:String,temp:String = "") = RequestFailure(errorMsg,temp)
        fun parseFailure(errorMsg:String,temp:String = "") = ParseFailure(errorMsg,temp)
        fun unknownFailure(errorMsg:String,temp:String = "") = UnknownFailure(errorMsg,temp)
    }
}

/**
 * 用于统一将NetworkError转换成RequestResult.Failure
 */
fun NetworkError.toRequestFailure(errorCode: Int? = null): RequestResult.Failure {
    //默认错误码
    val defErrorCode = ERROR_CODE

    // The when is exhaustive over the sealed class, so adding a variant requires a new branch
    // here.
    val error: ErrorModel = when (this) {
        is NetworkError.NetworkFailure -> {
            // isTimeout is not carried into the ErrorModel, and no temp value is passed.
            ErrorModel(this.errorCode.toString(), this.errorMsg)
        }
        is NetworkError.RequestFailure -> {
            ErrorModel(ERROR_CODE, this.errorMsg, this.temp)
        }
        is NetworkError.ParseFailure -> {
            // For example, errorCode 401 yields code "401", while 0 or null fall back to the
            // default.
            errorCode?.run {
                if (this != 0)
                    ErrorModel(this.toString(), this@toRequestFailure.errorMsg, this@toRequestFailure.temp)
                else ErrorModel(defErrorCode, this@toRequestFailure.errorMsg, this@toRequestFailure.temp)
            } ?: run {
                ErrorModel(defErrorCode, this@toRequestFailure.errorMsg, this@toRequestFailure.temp)
            }
        }
        is NetworkError.UnknownFailure -> {
            ErrorModel(ERROR_CODE, this.errorMsg, this.temp)
        }
    }

    return RequestResult.Failure(error)
}
