/*
 * Replaces the global startup config held in MyApplication.myConfig.
 */
package com.calrorix.liqws.application

import com.calrorix.liqws.model.UpdateModel

/** 启动配置（version 文件）的唯一写入口 */
class ConfigurationStore {
    fun update(config: UpdateModel) {
        MyApplication.myConfig = config
    }
}
