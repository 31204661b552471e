// Stand-in for the Baidu map/location SDK, which no registry serves here: the listener a LocationClient
// would report fixes to. The stand-in client reports none.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
