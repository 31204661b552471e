// Stand-in for the Tencent location SDK's TencentLocationRequest. Level, GPS and cache choices are
// accepted; the stand-in device always gives its full fix.
package com.tencent.map.geolocation;

public class TencentLocationRequest {
    private long interval = 10_000L;

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setRequestLevel(int level) {
        return this;
    }

    public TencentLocationRequest setAllowGPS(boolean allow) {
        return this;
    }

    public TencentLocationRequest setAllowCache(boolean allow) {
        return this;
    }

    public TencentLocationRequest setInterval(long intervalMillis) {
        interval = intervalMillis;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
