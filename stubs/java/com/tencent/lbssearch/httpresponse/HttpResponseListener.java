// Stand-in for the Tencent LBS search SDK's HttpResponseListener: receives a search answer.
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T extends BaseObject> {
    void onSuccess(int status, T result);

    void onFailure(int status, String message, Throwable throwable);
}
