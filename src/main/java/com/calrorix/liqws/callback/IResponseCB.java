package com.calrorix.liqws.callback;

/**
 * 旧版本的请求回调：与当前的 net.base.callback.IResponseCB 是同一个回调，
 * 所以旧回调也可交给当前的 HttpRequest；onSuccess 这里不声明受检异常，旧调用方直接调用。
 */
public interface IResponseCB<T> extends com.calrorix.liqws.net.base.callback.IResponseCB<T> {
    @Override
    void onSuccess(T data);
}
