/*
 * Models the status of one server request as an integer code and a message, plus the GLCommError
 * behind a transport failure when there is one. The three constructors fill the same final fields
 * from different sources. One takes an explicit code and message, one maps a GLCommError reason to
 * a timeout, network or unknown code, and one reads the code and message from a JSON response.
 * isSuccess compares the code with CODE_SUCCESS. isNerWorkFail looks only at the attached error,
 * so results built from an explicit code or a non-null JSON object never report a network failure.
 */
package com.netease.gl.glidentify.http.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.proto.result.GLCommError;
import com.netease.xcrash.Util;

import org.json.JSONObject;

/**
 * @className: GLProtoResult
 * @description: 网络请求协议
 */

public final class GLProtoResult {

    /**
     * Only this code makes isSuccess true; every other value, including CODE_TIMEOUT and
     * CODE_NETWORK, counts as a failure.
     */
    public static final int CODE_SUCCESS = 200;

    // 请求出错
    public static final int CODE_NETWORK = 400;

    /**
     * Assigned when a GLCommError reports Reason.timeout.
     */
    public static final int CODE_TIMEOUT = 444;

    /**
     * Used whenever the code cannot be determined: an unmatched error reason, a null JSON object,
     * or a missing or unreadable code field.
     */
    public static final int CODE_UNKNOWN = -1;

    /**
     * Passed to PatchProxy.proxy by the methods below; when the proxy result is not supported,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared instance that can be reused by any caller, since every field is final.
     */
    public static final GLProtoResult SUCCESS = new GLProtoResult(CODE_SUCCESS, "");

    public static final GLProtoResult UNKNOWN = new GLProtoResult(CODE_UNKNOWN, "");

    private final int code;

    private final String message;

    /**
     * Non-null only for results built from a GLCommError or from a null JSON object; isNerWorkFail
     * and toString branch on it.
     */
    private final GLCommError commError;

    /**
     * @return 错误码
     */
    public final int getCode() {
        return code;
    }

    /**
     * @return 错误信息
     */
    public final String getMessage() {
        return message;
    }

    /**
     * @return 服务器请求是否成功
     */
    public final boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * @return 网络失败原因
     */
    public final GLCommError getCommError() {
        return commError;
    }

    /**
     * Leaves commError null, so isNerWorkFail returns false and toString prints the code and
     * message.
     */
    public GLProtoResult(int code, String message) {
        commError = null;
        this.code = code;
        this.message = message;
    }

    /**
     * commError must not be null because getReason is called on it unconditionally. Reason.timeout
     * gives 444, Reason.network gives 400, and any other reason gives -1; the message is always
     * empty.
     */
    public GLProtoResult(GLCommError commError) {
        this.commError = commError;
        if (commError.getReason() == GLCommError.Reason.timeout) {
            this.code = CODE_TIMEOUT;
        } else if (commError.getReason() == GLCommError.Reason.network) {
            this.code = CODE_NETWORK;
        } else {
            this.code = CODE_UNKNOWN;
        }
        this.message = "";
    }

    /**
     * @param o json
     */
    public GLProtoResult(JSONObject o) {
        // A null response counts as a failure: a fresh GLCommError is attached and the code
        // becomes CODE_UNKNOWN.
        if (o == null) {
            commError = new GLCommError();
            code = CODE_UNKNOWN;
            message = "";
        } else {
            commError = null;
            int _code = -1;
            // The code key comes from Util.d. A missing key, a non-integer value or -1 all end as
            // CODE_UNKNOWN.
            String key = Util.d("");
            if (o.has(key)) {
                try {
                    _code = o.getInt(key);
                } catch (Exception e) {
                    e.printStackTrace();
                    _code = CODE_UNKNOWN;
                }
                if (_code == -1) {
                    _code = CODE_UNKNOWN;
                }
            } else {
                _code = CODE_UNKNOWN;
            }
            code = _code;
            // The message key is read the same way; a missing key or a failed getString leaves the
            // message empty rather than null.
            key = Util.d("");
            if (o.has(key)) {
                String _message = null;
                try {
                    _message = o.getString(key);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                message = _message != null ? _message : "";
            } else {
                message = "";
            }
        }
    }

    /**
     * @return 是否网络下失败
     */
    public boolean isNerWorkFail() {
        // True only when a GLCommError is attached and its reason is network; timeouts and other
        // reasons give false.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75862, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (getCommError() == null || getCommError().getReason() == null || getCommError().getReason() != GLCommError.Reason.network) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75861, new Class[0], String.class);
        // An attached GLCommError takes precedence and its own text is returned; otherwise the
        // code and message are joined with the separator from Util.d.
        return proxyResult.isSupported ? (String) proxyResult.result : this.commError != null ? this.commError.toString() : this.code + Util.d("") + this.message;
    }
}
