// Stand-in for the Tencent location SDK's TencentPoi (a point of interest near a fix): only the type,
// which RetailStoreActivity.searchNearby takes; the stand-in device reports no POIs.
package com.tencent.map.geolocation;

public interface TencentPoi {
}
