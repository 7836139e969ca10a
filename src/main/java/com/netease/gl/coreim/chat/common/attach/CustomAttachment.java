/*
 * Base for attachments whose JSON form is a type tag plus a data object. Each subclass fixes
 * attachType through the constructor and supplies packData and parseData. toJson wraps the result
 * of packData with the tag through the static packData, and fromJson hands incoming data to
 * parseData. By default these attachments cannot be replied to, give a null reply brief and give
 * an empty push text. The two cut helpers truncate text to a maximum length.
 */
package com.netease.gl.coreim.chat.common.attach;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.xcrash.Util;

public abstract class CustomAttachment implements MsgAttachment {
    public static final String KEY_MSG_TYPE = "msg_type";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_ATTACH_DATA = "attachData";
    public static final String KEY_ATTACH_TYPE = "attachType";

    public static ChangeQuickRedirect changeQuickRedirect;

    protected String attachType;    // 子类决定类型

    public CustomAttachment(String attachType) {
        this.attachType = attachType;
    }

    /**
     * 获取子类型
     *
     * @return 子类型
     */
    public String getAttachType() {
        return attachType;
    }

    /**
     * 解析数据
     *
     * @param data 子类对应的数据
     */
    public abstract void parseData(JsonObject data);

    /**
     * 封装数据
     *
     * @return 子类对应的数据
     */
    public abstract JsonObject packData();

    @Override
    public final String toJson(boolean send) {
        // Unless a patch takes the call, the send flag plays no part in the output, so the sent
        // and stored forms are the same.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(send ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 71743, new Class[]{Boolean.TYPE}, String.class);
        if (result.isSupported)
            return (String) result.result;
        return packData(attachType, packData());
    }

    @Override
    public boolean canReply() {
        return false;
    }

    @Override
    public String getMessageReplyBrief() {
        return null;
    }

    @Override
    public String getPushContent() {
        return "";
    }

    // 将类型和数据包装为一个 JSON 字符串
    public static String packData(String type, JsonObject data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type, data}, null, changeQuickRedirect, true, 71742, new Class[]{String.class, JsonObject.class}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // The type is always added, but the data object is added only when it is not null, so
        // packData with a null data gives an object holding the tag alone.
        JsonObject object = new JsonObject();
        object.addProperty(Util.d(""), type);
        if (data != null) {
            object.add(Util.d(""), data);
        }
        return object.toString();
    }

    public void fromJson(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 71741, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null input leaves the subclass state untouched instead of calling parseData.
        if (data == null) {
            return;
        }
        parseData(data);
    }

    public static CharSequence cutCharSequence(CharSequence content, int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Integer(length)}, null, changeQuickRedirect, true, 71744, new Class[]{CharSequence.class, Integer.TYPE}, CharSequence.class);
        if (result.isSupported)
            return (CharSequence) result.result;
        // Returns content itself when it is null or already within length. For example, length 3
        // turns "hello" into "hel", while "hi" comes back unchanged.
        return (content != null && content.length() > length) ? content.subSequence(0, length) : content;
    }

    public static String cutString(String content, int length) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Integer(length)}, null, changeQuickRedirect, true, 71745, new Class[]{String.class, Integer.TYPE}, String.class);
        if (result.isSupported)
            return (String) result.result;
        // Follows the same rule as cutCharSequence, applied to a String.
        return (content != null && content.length() > length) ? content.substring(0, length) : content;
    }
}
