/*
 * Deletes the stored codes keyed by the current hour, formatted with the pattern "HH".
 */
package com.calrorix.liqws.vm

import com.calrorix.liqws.utils.UtilsDate
import java.util.Date

internal fun deleteCurrentHourCode(viewModel: MainViewModel) {
    viewModel.dbManager.deleteCodeByHH(UtilsDate.formatDate(Date(), "HH"))
}
