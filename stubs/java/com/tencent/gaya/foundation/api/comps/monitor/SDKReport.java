// Stand-in for the Tencent gaya SDK report component: builds its options; nothing is reported.
package com.tencent.gaya.foundation.api.comps.monitor;

import com.tencent.gaya.framework.interfaces.IKVOptions;

public final class SDKReport {
    private SDKReport() {
    }

    public static Options obtainOptions() {
        return new Options();
    }

    public static final class Options implements IKVOptions {
        public Options productKey(String key) {
            return this;
        }

        public Options openLog(boolean open) {
            return this;
        }
    }
}
