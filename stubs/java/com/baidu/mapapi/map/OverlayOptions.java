// Stand-in for the Baidu map/location SDK, which no registry serves here: the base of what can be added
// to a map as an overlay.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
