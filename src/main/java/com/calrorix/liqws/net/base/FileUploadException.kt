package com.calrorix.liqws.net.base

//应用异常类
class FileUploadException(message: String) : Exception(message)
