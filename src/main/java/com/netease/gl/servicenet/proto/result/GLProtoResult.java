/*
 * Immutable outcome of a protocol call, held as a numeric code, a message and, for transport
 * failures, the GLCommError that caused it. It is built in one of three ways: from an explicit
 * code and message, from a server JSON reply, or from a communication error whose reason is mapped
 * onto a code. isSuccess compares the code with 200, while the network, timeout and HTTP checks
 * read the stored error's reason rather than the code.
 */
package com.netease.gl.servicenet.proto.result;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public final class GLProtoResult {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_NETWORK = 400;
    public static final int CODE_TIMEOUT = 444;
    public static final int CODE_UNKNOWN = -1;
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int code;
    private final String message;

    private final GLCommError commError;

    /**
     * Shared instances; every field is final, so they can be reused across calls.
     */
    public static final GLProtoResult SUCCESS = new GLProtoResult(CODE_SUCCESS, "");
    public static final GLProtoResult UNKNOWN = new GLProtoResult(CODE_UNKNOWN, "");

    public GLProtoResult(final int c, final String m) {
        commError = null;
        code = c;
        message = m;
    }

    /**
     * A missing code key gives -1 and a missing message key gives an empty string; a code that is
     * present but not numeric makes Gson's getAsInt throw.
     */
    public GLProtoResult(final JsonObject json) {
        commError = null;
        if (json.has(Util.d(""))) {
            code = json.get(Util.d("")).getAsInt();
        } else {
            code = CODE_UNKNOWN;
        }
        if (json.get(Util.d("")) != null) {
            message = json.get(Util.d("")).getAsString();
        } else {
            message = "";
        }
    }

    /**
     * Only the timeout and network reasons get their own codes (444 and 400); any other reason, an
     * HTTP failure or null for example, becomes -1. The message is always empty, so isSuccess is
     * false for every result built this way.
     */
    public GLProtoResult(final GLCommError e) {
        commError = e;
        if (e.getReason() == GLCommError.Reason.timeout) {
            code = CODE_TIMEOUT;
        } else if (e.getReason() == GLCommError.Reason.network) {
            code = CODE_NETWORK;
        } else {
            code = CODE_UNKNOWN;
        }
        message = "";
    }

    public final int getCode() {
        return code;
    }

    public final String getMessage() {
        return message;
    }

    public final GLCommError getCommError() {
        return commError;
    }

    public final boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isNerWorkFail() {
        // Reads the error reason, not the code: new GLProtoResult(400, "") carries the network
        // code yet returns false here, because it holds no GLCommError.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117426, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (getCommError() == null || getCommError().getReason() == null || getCommError().getReason() != GLCommError.Reason.network) ? false : true;
    }

    public boolean isNetWorkTimeOut() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117427, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (getCommError() == null || getCommError().getReason() == null || getCommError().getReason() != GLCommError.Reason.timeout) ? false : true;
    }

    public boolean isHttpNotOK() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117428, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (getCommError() == null || getCommError().getReason() == null || getCommError().getReason() != GLCommError.Reason.http) ? false : true;
    }

    @Override
    public String toString() {
        // A result built from an error prints that error; otherwise the code and message are
        // joined by a separator string.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117425, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : commError != null ? commError.toString() : code + Util.d("") + message;
    }
}
