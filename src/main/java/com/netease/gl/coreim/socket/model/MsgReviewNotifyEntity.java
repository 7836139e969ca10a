package com.netease.gl.coreim.socket.model;

/** The review verdict on a sent message: which message, to whom it went, and the result. */
public class MsgReviewNotifyEntity {
    private String msgId;
    private String msgType;
    private String receiverUid;
    private String reviewResult;

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getReceiverUid() {
        return receiverUid;
    }

    public String getReviewResult() {
        return reviewResult;
    }
}
