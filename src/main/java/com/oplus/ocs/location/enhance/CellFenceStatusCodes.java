/*
 * Adds fence-specific status codes on top of CommonStatusCodes and turns a code into its constant
 * name for logs or messages.
 */
package com.oplus.ocs.location.enhance;

import com.oplus.ocs.base.common.constant.CommonStatusCodes;

public final class CellFenceStatusCodes extends CommonStatusCodes {
    public static final int CELLFENCE_INSUFFICIENT_LOCATION_PERMISSION = 1004;
    public static final int CELLFENCE_NOT_AVAILABLE = 1000;
    public static final int CELLFENCE_NO_ACCESS = 1007;
    public static final int CELLFENCE_NO_SERVING_CELL_INFOS = 1006;
    public static final int CELLFENCE_REQUEST_TOO_FREQUENT = 1005;
    public static final int CELLFENCE_TOO_MANY_CELLFENCES = 1001;
    public static final int CELLFENCE_TOO_MANY_PENDING_INTENTS = 1002;

    /**
     * Maps each of the seven codes above to its own name, and any other value, including 1003,
     * which has no constant here, to CELLFENCE_STATUS_UNKNOW. For example, 1005 gives
     * CELLFENCE_REQUEST_TOO_FREQUENT.
     */
    public static String getStatusCodeString(int i) {
        if (i == 1000) {
            return "CELLFENCE_NOT_AVAILABLE";
        }
        if (i == 1001) {
            return "CELLFENCE_TOO_MANY_CELLFENCES";
        }
        if (i == 1002) {
            return "CELLFENCE_TOO_MANY_PENDING_INTENTS";
        }
        if (i == 1004) {
            return "CELLFENCE_INSUFFICIENT_LOCATION_PERMISSION";
        }
        if (i == 1005) {
            return "CELLFENCE_REQUEST_TOO_FREQUENT";
        }
        if (i == 1006) {
            return "CELLFENCE_NO_SERVING_CELL_INFOS";
        }
        if (i != 1007) {
            return "CELLFENCE_STATUS_UNKNOW";
        }
        return "CELLFENCE_NO_ACCESS";
    }
}
