// Stand-in for the Baidu map/location SDK, which no registry serves here: the options of an address-to-
// position search.
package com.baidu.mapapi.search.geocode;

public class GeoCodeOption {
}
