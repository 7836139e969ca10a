/*
 * Stand-in for the Lynx renderer's resource response (com.lynx.tasm.resourceprovider.LynxResourceResponse):
 * the data of a fetched resource, or the error that stopped it.
 */
package com.lynx.tasm.resourceprovider;

public final class LynxResourceResponse<T> {
    public enum ResponseState { FAILED, SUCCESS }

    private ResponseState state;
    private T data;
    private Throwable error;

    private LynxResourceResponse() {
    }

    public ResponseState getState() {
        return state;
    }

    public Throwable getError() {
        return error;
    }

    public T getData() {
        return data;
    }

    public static <T> LynxResourceResponse<T> onFailed(Throwable error) {
        LynxResourceResponse<T> response = new LynxResourceResponse<>();
        response.state = ResponseState.FAILED;
        response.error = error;
        return response;
    }

    public static <T> LynxResourceResponse<T> onSuccess(T data) {
        LynxResourceResponse<T> response = new LynxResourceResponse<>();
        response.state = ResponseState.SUCCESS;
        response.data = data;
        return response;
    }
}
