// Stand-in for the Tencent 2D (raster) map SDK's MapView. There is no map renderer here: a plain
// FrameLayout whose TencentMap keeps centre, markers and areas; the lifecycle calls do nothing but
// onDestroy, which clears the map.
package com.tencent.tencentmap.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.clear();
    }
}
