/*
 * Callback for a request, with start, success and failure hooks, plus an optional no-op loading
 * hook.
 */
package com.calrorix.liqws.http;

import com.calrorix.liqws.model.ErrorModel;

public abstract class IResponseCB<T> {
    public abstract void onStart();
    public abstract void onSuccess(T result);
    public abstract void onFailure(ErrorModel errorModel);
    public void onLoading() {}
}
