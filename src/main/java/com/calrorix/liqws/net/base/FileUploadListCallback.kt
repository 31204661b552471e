package com.calrorix.liqws.net.base

//应用文件上传回调接口
interface FileUploadListCallback {
    //上传成功.文件服务器URL
    fun onSuccess(results: List<Result<String>>)

    //上传失败.包含错误信息
    fun onError(exception: FileUploadException)
}
