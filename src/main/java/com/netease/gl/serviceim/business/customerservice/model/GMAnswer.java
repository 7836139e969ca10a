/*
 * Serializable Gson model of a customer-service answer: a message type, the answer text, a key, an
 * integer result, four flags and a local push marker. copy() builds a new instance with every
 * field assigned from this one, so a caller can change the copy's fields without touching the
 * original's.
 */
package com.netease.gl.serviceim.business.customerservice.model;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class GMAnswer implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName(value = "msg_type")
    public String msg_type;

    @SerializedName(value = "answer")
    public String answer;

    @SerializedName(value = "key")
    public String key;

    @SerializedName(value = "result")
    public int result;

    @SerializedName(value = "defAnswer")
    public boolean defAnswer;

    @SerializedName(value = "empty")
    public boolean empty;

    @SerializedName(value = "taskSession")
    public boolean taskSession;

    @SerializedName(value = "asynQues")
    public boolean asynQues;

    //是否属于推送通知的消息内容
    public transient boolean isPushAnswer;

    /**
     * Shallow field-by-field copy that also carries isPushAnswer across, a field Gson and Java
     * serialization both skip because it is transient.
     */
    public GMAnswer copy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 113422, new Class[0], GMAnswer.class)) {
            return (GMAnswer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 113422, new Class[0], GMAnswer.class);
        }
        GMAnswer newBean = new GMAnswer();
        newBean.msg_type = this.msg_type;
        newBean.answer = this.answer;
        newBean.key = this.key;
        newBean.result = this.result;
        newBean.defAnswer = this.defAnswer;
        newBean.empty = this.empty;
        newBean.taskSession = this.taskSession;
        newBean.asynQues = this.asynQues;
        newBean.isPushAnswer = this.isPushAnswer;
        return newBean;
    }
}
