/*
 * Exception type that carries a numeric code, a secondary code, an optional URL, a message and an
 * optional ErrorStyle. Instances come only from the static create overloads and from convert,
 * which sorts arbitrary throwables into network, SSL, security and JSON parse codes. The getters
 * expose the stored fields, and toString includes the ErrorStyle only when one is present.
 */
package com.netease.urs.err;

import com.netease.urs.annotation.SDKExport;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.json.JSONException;

/**
 * 依赖包执行过程中抛出的异常，包含了系统异常与服务器异常。
 */
@SDKExport
public class URSException extends Exception {
    /**
     * 错误码。
     */
    private final int code;
    /**
     * 其它相关错误码信息。
     */
    private final int aideCode;
    /**
     * 错误码相关的url信息。
     */
    private final String url;
    /**
     * 错误描述。
     */
    private final String msg;
    /**
     * 错误信息相关的显示样式。
     */
    private final ErrorStyle errorStyle;

    /**
     * Private, so callers must go through create or convert; cause may be null, and then
     * getMessage() is null as well, because super(cause) derives the message from the cause.
     */
    private URSException(int err, int aideErr, String url, String msg, ErrorStyle style, Throwable cause) {
        super(cause);
        this.code = err;
        this.aideCode = aideErr;
        this.url = url;
        this.msg = msg;
        this.errorStyle = style;
    }

    public static URSException convert(Throwable t) {
        // An existing URSException is returned as is, keeping its codes, URL and style.
        if (t instanceof URSException) {
            return (URSException) t;
        }

        // Default code for any throwable that none of the checks below match.
        int errCode = 660001;
        // Uses the throwable's toString, which usually gives the class name followed by its
        // message.
        String errorMsg = t.toString();
        if (t instanceof SocketTimeoutException) {
            errCode = 772003;
        } else if (t instanceof SocketException) {
            // ConnectException is a SocketException subclass, so it is tested inside this branch
            // to get its own code; other socket errors get 772005.
            if (t instanceof ConnectException) {
                errCode = 772004;
            } else {
                errCode = 772005;
            }
        } else if (t instanceof UnknownHostException) {
            errCode = 772006;
        } else if (t instanceof NoSuchAlgorithmException || t instanceof KeyManagementException) {
            errCode = 772010;
        } else if (t instanceof SSLException) {
            // Each listed SSL subtype gets its own code; any other SSLException gets 772011.
            if (t instanceof SSLProtocolException) {
                errCode = 772012;
            } else if (t instanceof SSLHandshakeException) {
                errCode = 772013;
            } else if (t instanceof SSLPeerUnverifiedException) {
                errCode = 772014;
            } else {
                errCode = 772011;
            }
        } else if (t instanceof JSONException || t instanceof JsonParseException) {
            // Parse failures from org.json and from Gson share one code.
            errCode = 660005;
        }
        // The original throwable is not attached as the cause. For example, a ConnectException
        // becomes code 772004 with aide code 0, a null cause, and a msg taken from its toString.
        return create(errCode, errorMsg);
    }

    /**
     * Overloads without an aideErr argument set it to 0; two overloads set a URL, two attach an
     * ErrorStyle and two attach a cause.
     */
    public static URSException create(int err, int aideErr, final String msg) {
        return new URSException(err, aideErr, null, msg, null, null);
    }

    public static URSException create(int err, int aideErr, String url, String msg, Throwable cause) {
        return new URSException(err, aideErr, url, msg, null, cause);
    }

    public static URSException create(int err, String msg) {
        return new URSException(err, 0, null, msg, null, null);
    }

    public static URSException create(int err, final String msg, ErrorStyle errorStyle) {
        return new URSException(err, 0, null, msg, errorStyle, null);
    }

    public static URSException create(int err, String url, final String msg, ErrorStyle errorStyle) {
        return new URSException(err, 0, url, msg, errorStyle, null);
    }

    public static URSException create(int err, final String msg, Throwable cause) {
        return new URSException(err, 0, null, msg, null, cause);
    }

    public int getAideCode() {
        return aideCode;
    }

    public int getCode() {
        return code;
    }

    public ErrorStyle getErrorStyle() {
        return errorStyle;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        // The message field printed here is getMessage(), the cause-derived text, which differs
        // from msg and is null when no cause was given.
        String text = "URSException{" +
                "code=" + code + "," +
                " msg='" + msg + "'";
        if (errorStyle != null) {
            text += ", errorStyle='" + errorStyle.toString() + "'";
        }
        text += ", url='" + url + "'" +
                ", message='" + getMessage() + "'" +
                "}";
        return text;
    }
}
