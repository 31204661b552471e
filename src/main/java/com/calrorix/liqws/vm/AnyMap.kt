package com.calrorix.liqws.vm

/**
 * Request parameters as the older request helpers (vm/SimpleRequest{PrizeInfo,PrizeRecords,Raffle,
 * RealtimeProducts}) take them: name to value, values of any type.
 */
typealias AnyMap = Map<String, Any?>
