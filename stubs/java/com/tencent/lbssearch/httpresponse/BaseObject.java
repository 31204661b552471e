// Stand-in for the Tencent LBS search SDK's BaseObject: the common type of every search answer.
package com.tencent.lbssearch.httpresponse;

public class BaseObject {
    /** 0 when the search answered; the stand-in answers through onFailure otherwise. */
    public int status;
    public String message;

    public boolean isStatusOk() {
        return status == 0;
    }
}
