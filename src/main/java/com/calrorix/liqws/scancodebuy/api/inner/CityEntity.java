/*
 * City record with optional coordinates: it is valid only with a non-empty name, and located only
 * once both coordinates are set.
 */
package com.calrorix.liqws.scancodebuy.api.inner;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.math.BigDecimal;

@Keep
public class CityEntity {
    public String cityCode;
    public String cityName;
    public BigDecimal localEw, localNs;
    public boolean checked;

    public boolean isValid() {
        return !TextUtils.isEmpty(cityName);
    }

    public boolean isLocated() {
        // A single coordinate on its own still counts as unlocated.
        return localEw != null && localNs != null;
    }

    public void setLocalEwNs(BigDecimal ew, BigDecimal ns) {
        this.localNs = ns;
        this.localEw = ew;
    }
}
