package com.calrorix.liqws.net.model

//错误返回数据
data class ErrorModel(
    var errorCode: String = "",//错误代码 Error Code
    var errorMessage: String = "",//错误信息 Description
    var temp: String = ""
) {
    // 其他调用形式：ErrorModel(message = ...) 与 getErrorMessage()
    constructor(message: String) : this(errorMessage = message)

    @JvmName("errorMessageOf") fun getErrorMessage(): String = errorMessage
}
