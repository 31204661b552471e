package com.calrorix.liqws.net.base

import com.calrorix.liqws.net.model.ErrorModel

/**
 * The error a failed request carries (RequestResult.Failure.error): the error model, under the
 * name the older request helpers (vm/PayerInfoRequest, UnionPayRequest, WeChatPayInfoRequest) use.
 */
typealias RequestError = ErrorModel
