package com.netease.gl.serviceh5.jssdk.bean;

import com.google.gson.annotations.SerializedName;

/** A call that a web page makes to a bridge handler: its parameters, in the JSON the page sends. */
public class Request<T> {

    @SerializedName("data")
    public T data;

    /** The id of the page's callback that the answer goes to (the bridge's "callbackId"). */
    @SerializedName("callbackId")
    public String callbackId;

    public Request() {
    }

    public Request(T data) {
        this.data = data;
    }
}
