/*
 * Starts Baidu statistics for the given activity after first setting its authorized state to
 * false.
 */
package com.calrorix.liqws.vm

import androidx.appcompat.app.AppCompatActivity
import com.baidu.mobstat.StatService

internal fun setAliasTask(activity: AppCompatActivity) {
    //百度统计
    StatService.setAuthorizedState(activity, false);
    StatService.start(activity)
}
