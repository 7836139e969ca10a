/*
 * Base for message requests that wrap an IMMessage. After the response is unpacked, it records the
 * server message time and, for one special result code, the replacement content. isSpecialSuccess
 * treats two result codes, 4519 and 4521, as successes. Subclasses read the time and the
 * replacement through getters.
 */
package com.netease.gl.serviceim.net;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public abstract class BaseMsgProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected IMMessage message;
    protected String replacedContent;
    /**
     * Defaults to 0, and stays 0 when the response body is null or lacks the time key.
     */
    protected long msgTime = 0;

    public BaseMsgProto(IMMessage msg) {
        this.message = msg;
    }

    /**
     * 判断网络返回200以外的特殊成功
     */
    public boolean isSpecialSuccess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114598, new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True if the result code matches either special code; for example, a result with code
        // 4521 makes this true through isSpecialSuccess206.
        return isSpecialSuccess201() || isSpecialSuccess206();

    }

    public boolean isSpecialSuccess201() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114599, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null result, as before any response, counts as not special.
        return getResult() != null && getResult().getCode() == 4519;
    }

    public boolean isSpecialSuccess206() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 114600, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return getResult() != null && getResult().getCode() == 4521;
    }

    public IMMessage getMessage() {
        return message;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public String getReplacedContent() {
        return replacedContent;
    }

    public void unpackResults(JsonObject body) {
        if (PatchProxy.proxy(new Object[]{body}, this, changeQuickRedirect, false, 114597, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(body);
        if (body != null) {
            String key = Util.d("");
            msgTime = body.has(key) ? body.get(key).getAsLong() : 0;
        }
        // Replacement content is read only for code 4521; any other code leaves replacedContent as
        // it was, which is null unless it was set earlier.
        if (isSpecialSuccess206()) {
            replacedContent = JsonUtil.getString(body, Util.d(""));
        }
    }
}
