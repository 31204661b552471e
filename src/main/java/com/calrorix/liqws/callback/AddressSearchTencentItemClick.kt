/*
 * Callbacks for a chosen address result with area, detail and coordinates, and for a located city
 * ID.
 */
package com.calrorix.liqws.callback

import com.calrorix.liqws.model.LatLngModel

/**
 * Every parameter may be null.
 */
interface AddressSearchTencentItemClick {
    fun onClick(areaId: String?, area: String?, detailAddress: String?, latLng: LatLngModel?)
    fun onLocationResult(cityId: String?)
}
