/*
 * Holds one customer-service answer message (question id and title, answer text, answer id and an
 * evaluation mode), filled from a JSON object by parseData and written back by toJson. parseData
 * is the only place formatedAnswer is built, so getFormatedAnswer gives an empty span until it has
 * run. Methods routed through PatchProxy return a patch's result when one handles the call, and
 * run their own body otherwise.
 */
package com.netease.gl.serviceim.business.customerservice.attach;

import android.content.Context;
import android.text.SpannableString;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

/**
 * 智能客服的对话框，服务评价
 */
public class CSAMsgAttachment implements MsgAttachment{
    public static final String ATTACH_TYPE_CSA = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    private String qid;
    private String qtitle;//问题标题
    private String answer;//回答内容
    private String aid;//回答id
    private int evaluate_way;//评价方式
    /**
     * Transient, so Gson and Java serialization skip it; it is rebuilt from answer on each
     * parseData.
     */
    private transient SpannableString formatedAnswer;

    public String getAid() {
        return aid;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * 是否具有可评价的特性
     */
    public boolean isEvaluatable() {
        // Only an exact 0xF (15) counts as evaluatable.
        return evaluate_way == 0xF;
    }

    public int getEvaluateWay() {
        return evaluate_way;
    }

    public SpannableString getFormatedAnswer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 113408, new Class[0], SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        // Null before parseData or when processCSA returns null; a fresh empty span spares callers
        // a null check.
        if (formatedAnswer == null) {
            return new SpannableString("");
        }
        return formatedAnswer;
    }

    @Override
    public String getPushContent() {
        return "";
    }

    @Override
    public String getMessageReplyBrief() {
        return "";
    }

    @Override
    public boolean canReply() {
        return false;
    }

    public String getQid() {
        return qid;
    }

    public String getQtitle() {
        return qtitle;
    }

    public void parseData(Context context,JsonObject data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 113406, new Class[]{Context.class, JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object leaves every field as it was, including values from an earlier parse.
        if(data == null){
            return;
        }
        String qidKey = Util.d("");
        // Each string field falls back to an empty string when its key is absent, so the getters
        // never return null after a parse.
        qid = data.has(qidKey) ? data.get(qidKey).getAsString() : "";
        String qtitleKey = Util.d("");
        qtitle = data.has(qtitleKey) ? data.get(qtitleKey).getAsString() : "";
        String answerKey = Util.d("");
        answer = data.has(answerKey) ? data.get(answerKey).getAsString() : "";
        String aidKey = Util.d("");
        aid = data.has(aidKey) ? data.get(aidKey).getAsString() : "";
        String evaluateWayKey = Util.d("");
        // An absent key gives -1, which isEvaluatable treats as not evaluatable.
        evaluate_way = data.has(evaluateWayKey) ? data.get(evaluateWayKey).getAsInt() : -1;
        formatedAnswer = Sdks.serviceIMSdk.gmAnswerParser().processCSA(context,answer);
    }

    @Override
    public String toJson(boolean send) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(send ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 113407, new Class[]{Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A string field that parseData never set is written as a JSON null by addProperty.
        JsonObject data = new JsonObject();
        data.addProperty(Util.d(""),qid);
        data.addProperty(Util.d(""),answer);
        data.addProperty(Util.d(""),qtitle);
        data.addProperty(Util.d(""),aid);
        data.addProperty(Util.d(""),evaluate_way);
        return data.toString();
    }

}
