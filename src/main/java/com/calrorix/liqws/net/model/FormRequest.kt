package com.calrorix.liqws.net.model

import org.json.JSONObject

//post提交表单请求
data class FormRequest<T>(
    val url: String,//请求地址
    val params: Map<String, String>,//表单数据
    val parseJson: (JSONObject) -> T,//解析json数据
    val parseErrorMessage: ((JSONObject) -> String)? = null
)
