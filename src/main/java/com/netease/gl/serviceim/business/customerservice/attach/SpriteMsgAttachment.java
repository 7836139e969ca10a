/*
 * Wraps a smart-assistant answer (GMAnswer) and splits its text into display parts. parseRespData
 * and parsePushData both turn JSON into a GMAnswer and end in parseData. parseData splits the
 * answer text and builds, for each part, a formatted span and a list of link buttons. shallowCopy
 * makes instances that share these lists, and displayIndex picks which part an instance shows
 * through getFormatAnswer and getLinkButtons. The getters return fixed defaults while gmAnswer is
 * null, so they can be read before a parse or after a failed one.
 */
package com.netease.gl.serviceim.business.customerservice.attach;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.customerservice.model.CSLinkButtonsBean;
import com.netease.gl.serviceim.business.customerservice.model.GMAnswer;
import com.netease.gl.serviceim.business.customerservice.model.GMSpritePushAnswer;
import com.netease.gl.serviceim.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.ArrayList;

/**
 * 智能精灵的回答
 */
public class SpriteMsgAttachment implements MsgAttachment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Indexed by part number from splitMsg; transient, so parseData rebuilds it instead of it
     * being serialized.
     */
    private transient ArrayList<SpannableString> formatAnswer;
    /**
     * Holds one button list per non-blank part; blank parts hold null.
     */
    private transient ArrayList<ArrayList<CSLinkButtonsBean.LinkButton>> mLinkButtons;
    private GMAnswer gmAnswer;

    /**
     * -1 means the instance is not tied to a part; the getters then use part 0 and isCopied is
     * false.
     */
    private int displayIndex = -1;
    /**
     * Starts true and is not carried over by shallowCopy.
     */
    private boolean fromRemote = true;

    public String getMsgType() {
        return gmAnswer != null && gmAnswer.msg_type != null ? gmAnswer.msg_type : "";
    }

    public String getAnswer() {
        return gmAnswer != null && gmAnswer.answer != null ? gmAnswer.answer : "";
    }

    public String getKey() {
        return gmAnswer != null && gmAnswer.key != null ? gmAnswer.key : "";
    }

    public int getResult() {
        return gmAnswer == null ? -1 : gmAnswer.result;
    }

    /**
     * With no parsed answer, defAnswer, empty, taskSession and asynQues all read as true, while
     * isPushAnswer reads false.
     */
    public boolean getDefAnswer() {
        return gmAnswer == null || gmAnswer.defAnswer;
    }

    public boolean isEmpty() {
        return gmAnswer == null || gmAnswer.empty;
    }

    public boolean isTaskSession() {
        return gmAnswer == null || gmAnswer.taskSession;
    }

    public boolean isPushAnswer() {
        return gmAnswer != null && gmAnswer.isPushAnswer;
    }

    public boolean isAsynQues() {
        return gmAnswer == null || gmAnswer.asynQues;
    }

    public SpannableString getFormatAnswer() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113415, new Class[]{}, SpannableString.class);
        if (proxy.isSupported) {
            return (SpannableString) proxy.result;
        }
        // Example: displayIndex -1 reads part 0; displayIndex 2 with only two parts falls through
        // to a new empty span.
        int index = displayIndex >= 0 ? displayIndex : 0;
        return formatAnswer != null && formatAnswer.size() > index && formatAnswer.get(index) != null ? formatAnswer.get(index) : new SpannableString("");
    }

    public ArrayList<CSLinkButtonsBean.LinkButton> getLinkButtons() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113416, new Class[]{}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList<CSLinkButtonsBean.LinkButton>) proxy.result;
        }
        // An out-of-range index or a blank part gives null here, not an empty list, so callers
        // must check.
        final int index = displayIndex >= 0 ? displayIndex : 0;
        return (mLinkButtons != null && mLinkButtons.size() > index && mLinkButtons.get(index) != null
                ? mLinkButtons.get(index) : null);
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

    public void parseRespData(Context context,JsonObject data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 113410, new Class[]{Context.class, JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null object is passed on as a null string, which the string overload treats like empty
        // data.
        parseRespData(context,data == null ? null : data.toString());
    }

    public void parseRespData(Context context, String data) {
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 113411, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so that empty input leaves the getters on their defaults; formatAnswer and
        // mLinkButtons are not cleared here.
        gmAnswer = null;
        if (!TextUtils.isEmpty(data)) {
            // If fromJson yields null, parseData stores null and getAnswer passes an empty string
            // to the splitter.
            GMAnswer response = JsonUtil.fromJson(data, GMAnswer.class);
            parseData(context, response);
        }
    }

    public void parseData(Context context,GMAnswer answer){
        if (PatchProxy.proxy(new Object[]{context, answer}, this, changeQuickRedirect, false, 113409, new Class[]{Context.class, GMAnswer.class}, Void.TYPE).isSupported) {
            return;
        }
        gmAnswer = answer;
        String[] processArray = Sdks.serviceIMSdk.gmAnswerParser().splitMsg(getAnswer());
        // When splitMsg returns null, the lists from any earlier parse are kept.
        if (processArray != null) {
            // Fresh lists replace the fields, so copies made before this call keep referring to
            // the previous parts.
            formatAnswer = new ArrayList<>(processArray.length);
            mLinkButtons = new ArrayList<>(processArray.length);
            for (String s : processArray) {
                // blank parts keep their slot so indexes stay aligned
                if (s == null || TextUtils.isEmpty(s.trim())) {
                    formatAnswer.add(new SpannableString(""));
                    mLinkButtons.add(null);
                    continue;
                }
                SpannableString sp = Sdks.serviceIMSdk.gmAnswerParser().processSpirit(context, s);
                formatAnswer.add(sp);
                if (answer != null) {
                    ArrayList<CSLinkButtonsBean.LinkButton> buttons = new ArrayList<>();
                    // parseLinkBtn receives the whole answer, not the part s, so every non-blank
                    // part gets its own list built from the same buttons.
                    ArrayList<CSLinkButtonsBean> btns = Sdks.serviceIMSdk.gmAnswerParser().parseLinkBtn(answer);
                    if (btns != null) {
                        for (CSLinkButtonsBean b : btns) {
                            if (b != null) {
                                // Each button takes its group's type, so the flattened list still
                                // carries it.
                                for (CSLinkButtonsBean.LinkButton lb : b.buttons) {
                                    lb.type = b.type;
                                }
                                buttons.addAll(b.buttons);
                            }
                        }
                    }
                    mLinkButtons.add(buttons);
                }
            }
        }
    }

    @Override
    public String toJson(boolean send) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(send ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 113414, new Class[]{Boolean.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        JsonObject data = new JsonObject();
        // Values come through the getters, so a missing gmAnswer is written as defaults (empty
        // strings, result -1, flags true); isPushAnswer, displayIndex and fromRemote are not
        // written.
        data.addProperty(Util.d(""),getMsgType());
        data.addProperty(Util.d(""),getAnswer());
        data.addProperty(Util.d(""),getKey());
        data.addProperty(Util.d(""),getResult());
        data.addProperty(Util.d(""),getDefAnswer());
        data.addProperty(Util.d(""),isEmpty());
        data.addProperty(Util.d(""),isTaskSession());
        data.addProperty(Util.d(""),isAsynQues());
        return data.toString();
    }

    public SpriteMsgAttachment shallowCopy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113418, new Class[]{}, SpriteMsgAttachment.class);
        if (proxy.isSupported) {
            return (SpriteMsgAttachment) proxy.result;
        }
        // The new instance starts with displayIndex -1 and fromRemote true until its setters are
        // called.
        SpriteMsgAttachment copy = new SpriteMsgAttachment();
        // The lists and gmAnswer are shared by reference, so changes to their contents show in
        // both instances.
        copy.formatAnswer = formatAnswer;
        copy.gmAnswer = gmAnswer;
        copy.mLinkButtons = mLinkButtons;
        return copy;
    }

    //以下用来标记该attachment实例的用途

    public int getDisplayIndex() {
        return displayIndex;
    }

    @Deprecated
    public boolean isFromRemote() {
        return fromRemote;
    }

    public void setFromRemote(boolean fromRemote) {
        this.fromRemote = fromRemote;
    }

    public void setDisplayIndex(int displayIndex) {
        this.displayIndex = displayIndex;
    }

    public boolean isCopied() {
        // True only once setDisplayIndex has stored a value of zero or more; shallowCopy alone
        // leaves it false.
        return displayIndex >= 0;
    }

    public int getPartCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 113417, new Class[]{}, int.class);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        // Zero until a parse has produced a split.
        return formatAnswer == null ? 0 : formatAnswer.size();
    }

    /**
     * 数据解析,智能客服消息推送
     */
    public void parsePushData(Context context,JsonObject data){
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 113412, new Class[]{Context.class, JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        parsePushData(context,data == null ? null : data.toString());
    }

    /**
     * 数据解析,智能客服消息推送
     */
    public void parsePushData(Context context,String data){
        if (PatchProxy.proxy(new Object[]{context, data}, this, changeQuickRedirect, false, 113413, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        gmAnswer = null;
        if (!TextUtils.isEmpty(data)) {
            // Push JSON has its own shape, so only message and attachType are carried into a new
            // GMAnswer, which is flagged as a push answer before parseData; the local gmAnswer
            // shadows the field until parseData stores it.
            GMSpritePushAnswer answer = JsonUtil.fromJson(data, GMSpritePushAnswer.class);
            if (answer != null) {
                GMAnswer gmAnswer = new GMAnswer();
                gmAnswer.answer = answer.message;
                gmAnswer.isPushAnswer = true;
                gmAnswer.msg_type = answer.attachType;
                parseData(context,gmAnswer);
            }
        }
    }
}
