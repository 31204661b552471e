// Stand-in for the Tencent gaya framework's OpenSDK: the options it shares go to the Tencent SDK
// report service, which is not rebuilt, so sharing does nothing.
package com.tencent.gaya.framework;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public final class OpenSDK {
    private OpenSDK() {
    }

    public static void shareOptions(IKVOptions options) {
    }
}
