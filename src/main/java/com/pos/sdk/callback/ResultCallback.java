/*
 * The type parameter T lets each request choose what onFinish receives.
 */
package com.pos.sdk.callback;

/**
 * Outcome of an asynchronous request: the result on success, or an error code with message.
 */
public interface ResultCallback<T> {
    void onFinish(T result);

    void onError(int code, String msg);
}
