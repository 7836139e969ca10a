/*
 * Event that carries the outcome of posting a comment: the status code, a message, the raw result
 * object and fromId. Only the annotated fields are marked with Expose, so fromId is left out when
 * Gson is set to serialize exposed fields only.
 */
package com.netease.gl.servicefeed.feed.event.feed;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.xcrash.Util;

public class CommentPostResultEvent {
    @SerializedName("code")
    @Expose
    public int code;
    @SerializedName("msg")
    @Expose()
    public String errmsg;
    @SerializedName("result")
    @Expose()
    public JsonObject resultString;
    public long fromId;
    public CommentPostResultEvent(int code, String errmsg, long fromId, JsonObject result) {
        this.code = code;
        this.errmsg = errmsg;
        this.resultString = result;
        this.fromId = fromId;
        // When code is 200, the passed message is replaced by a fixed string from Util.d. On
        // success errmsg therefore never holds the caller's text.
        if(code == 200) this.errmsg = Util.d("r6m/v7mvrw==\n");
    }
}
