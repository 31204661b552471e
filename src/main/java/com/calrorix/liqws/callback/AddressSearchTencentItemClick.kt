package com.calrorix.liqws.callback

import com.calrorix.liqws.model.LatLngModel

/**
 * areaId may be null; area, detailAddress and latLng are always non-null.
 */
interface AddressSearchTencentItemClick {
    fun onClick(areaId: String?, area: String, detailAddress: String, latLng: LatLngModel)
    fun onLocationResult(cityId: String?)
}
