// Stand-in for the Baidu map/location SDK, which no registry serves here: the result of an indoor POI
// search.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}
