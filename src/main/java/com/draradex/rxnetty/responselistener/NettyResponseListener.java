package com.draradex.rxnetty.responselistener;

/**
 * Receives the outcome of one netty exchange, on the netty thread.
 */
public interface NettyResponseListener<T> {

    void onSuccessNettyThread(T result);

    void onExceptionNettyThread(Throwable throwable);
}
