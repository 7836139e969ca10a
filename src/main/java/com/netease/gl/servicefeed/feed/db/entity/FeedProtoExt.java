package com.netease.gl.servicefeed.feed.db.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 时光列表接口随结果返回的扩展信息：本次请求的 id、翻页参数和上报负载，挂在每条时光上
 */
public class FeedProtoExt {
    @SerializedName("reqId")
    public String reqId;
    @SerializedName("reqParams")
    public String reqParams;
    @SerializedName("payload")
    public String payload;

    public String getReqId() {
        return reqId;
    }

    public String getReqParams() {
        return reqParams;
    }

    public String getPayload() {
        return payload;
    }
}
