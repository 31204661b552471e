package com.calrorix.liqws.model

import java.util.ArrayList

data class DeliveryTimeModel(
    var DayStr: String = "",
    var Day: String = "",
    var TimeStr: List<String> = ArrayList(),
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var listTime: List<DateModel> = ArrayList()
}
