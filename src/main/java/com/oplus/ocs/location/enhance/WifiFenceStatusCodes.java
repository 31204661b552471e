/*
 * Names the Wi-Fi fence status codes 1000 to 1007 on top of CommonStatusCodes, and maps a code to
 * its constant name for logging.
 */
package com.oplus.ocs.location.enhance;

import com.oplus.ocs.base.common.constant.CommonStatusCodes;

public final class WifiFenceStatusCodes extends CommonStatusCodes {
    public static final int WIFIFENCE_NOT_AVAILABLE = 1000;

    public static final int WIFIFENCE_TOO_MANY_WIFIFENCES = 1001;

    public static final int WIFIFENCE_TOO_MANY_PENDING_INTENTS = 1002;

    public static final int WIFIFENCE_INSUFFICIENT_LOCATION_PERMISSION = 1004;

    /**
     * The operation has been requested too frequently.
     */
    public static final int WIFIFENCE_REQUEST_TOO_FREQUENT = 1005;

    /**
     * The app doesn't have the access to the service
     */
    public static final int WIFIFENCE_NO_ACCESS = 1007;

    /**
     * Codes 1003 and 1006 have no name here, so they, together with any code outside this class
     * including inherited ones, fall to the default string.
     */
    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case WIFIFENCE_NOT_AVAILABLE:
                return "WIFIFENCE_NOT_AVAILABLE";
            case WIFIFENCE_TOO_MANY_WIFIFENCES:
                return "WIFIFENCE_TOO_MANY_WIFIFENCES";
            case WIFIFENCE_TOO_MANY_PENDING_INTENTS:
                return "WIFIFENCE_TOO_MANY_PENDING_INTENTS";
            case WIFIFENCE_INSUFFICIENT_LOCATION_PERMISSION:
                return "WIFIFENCE_INSUFFICIENT_LOCATION_PERMISSION";
            case WIFIFENCE_REQUEST_TOO_FREQUENT:
                return "WIFIFENCE_REQUEST_TOO_FREQUENT";
            case WIFIFENCE_NO_ACCESS:
                return "WIFIFENCE_NO_ACCESS";
            default:
                return "WIFIFENCE_STATUS_UNKNOW";
        }
    }
}
