/*
 * Builds a suspend block that checks network status and, when KUtils.checkNetworkInfo returns 1,
 * shows the network error toast on the main thread.
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.R
import com.calrorix.liqws.utils.KUtils
import com.calrorix.liqws.utils.ToastCustom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal fun MainViewModel.checkNetworkInfoBlock(): suspend () -> Unit = {
    val info = KUtils.checkNetworkInfo()

    if (info == 1) {// 网络不通
        withContext(Dispatchers.Main) {
            ToastCustom.showToast(KUtils.getResString(R.string.network_error))
        }
    }
}
