// Stand-in for the Baidu map/location SDK, which no registry serves here: the older single-POI details
// result.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
