// Stand-in for the Baidu map/location SDK, which no registry serves here: an overlay added to the map,
// with its options and visibility.
package com.baidu.mapapi.map;

public class Overlay {
    final OverlayOptions options;
    private boolean visible = true;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
