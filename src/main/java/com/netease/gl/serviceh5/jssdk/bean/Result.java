/*
 * Defines the response envelope sent back to a page: an int status code, a message and a payload,
 * which Gson writes under the keys code, msg and result. Static factories build the envelope for
 * success and error cases. Each factory first offers the call to the PatchProxy hot-patch hook and
 * runs its own body only when no patch answers. All three success factories use Code.OK. The error
 * factories that take no payload fill it with an empty string rather than null.
 */
package com.netease.gl.serviceh5.jssdk.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Result<T> {

    public static final String MSG_SUCCESS = "SUCCESS";

    /**
     * Read by PatchProxy.proxy in every factory below to look up a replacement implementation for
     * that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("code")
    public int code;
    @SerializedName("msg")
    public String msg;
    /**
     * The JSON key is result, not data, so the page reads the payload from result.
     */
    @SerializedName("result")
    public T data;

    /**
     * No-arg constructor so Gson can create an instance when it parses an envelope.
     */
    public Result(){
    }

    public Result(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;

    }

    public static Result<String> ERROR(){
        // If a hot patch supplies this method, its result is returned as is and the body below is
        // skipped; the same check opens every factory in this class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111788, new Class[0], Result.class);
        if (proxyResult.isSupported) {
            return (Result<String>) proxyResult.result;
        }
        // Code -1 is the generic failure; the message comes from Util.d, and the payload is an
        // empty string so Gson writes "" instead of leaving out result.
        return new Result<String>(-1, Util.d("ua6us64=\n"), "");
    }

    public static Result<String> ERROR(int code ,String msg){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, msg}, null, changeQuickRedirect, true, 111790, new Class[]{int.class, String.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result<String>) proxyResult.result;
        }
        return new Result<String>(code, msg, "");
    }


    /**
     * When the third argument is a String, Java picks this overload over the generic one below,
     * but both build the same envelope.
     */
    public static Result<String> ERROR(int code ,String msg, String data){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, msg, data}, null, changeQuickRedirect, true, 111789, new Class[]{int.class, String.class, String.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result<String>) proxyResult.result;
        }
        return new Result<String>(code, msg, data);
    }

    /**
     * Generic variant for any payload type; data is stored as passed, so a null payload stays
     * null.
     */
    public static <T> Result<T> ERROR(int code ,String msg, T data){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code, msg, data}, null, changeQuickRedirect, true, 111791, new Class[]{int.class, String.class, Object.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result<T>) proxyResult.result;
        }
        return new Result<T>(code, msg, data);
    }

    /**
     * Builds the same envelope as ERROR(int, String): the caller's code and message with an
     * empty-string payload.
     */
    public static  Result<String> OnResultError(int resultCode,String errorMsg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultCode, errorMsg}, null, changeQuickRedirect, true, 111793, new Class[]{int.class, String.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result<String>) proxyResult.result;
        }
        Result<String> result = new Result<String>(resultCode,errorMsg,"");
        return result;
    }

    public static Result<String> SUCCESS(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 111792, new Class[0], Result.class);
        if (proxyResult.isSupported) {
            return (Result<String>) proxyResult.result;
        }
        // Code.OK is 200, and SUCCESS(data) uses the same Util.d message, so the two differ only
        // in their payload.
        return new Result<String>(Code.OK, com.netease.xcrash.Util.d("r6m/v7mvrw==\n"), "");
    }

    public static <T> Result<T> SUCCESS(T data){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 111786, new Class[]{Object.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result<T>) proxyResult.result;
        }
        return new Result<T>(Code.OK, com.netease.xcrash.Util.d("r6m/v7mvrw==\n"), data);
    }

    /**
     * Keeps code 200 but lets the caller set the message.
     */
    public static <T> Result<T> SUCCESS(String msg, T data){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg, data}, null, changeQuickRedirect, true, 111787, new Class[]{String.class, Object.class}, Result.class);
        if (proxyResult.isSupported) {
            return (Result<T>) proxyResult.result;
        }
        return new Result<T>(Code.OK, msg, data);
    }


    /**
     * SOURCE retention means the annotation is gone after compiling, so it only groups the int
     * codes, for example CANCEL 40002 and SAVE_ERROR 40006.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {
        int OK = 200;
        int CANCEL = 40002;//取消
        int SAVE_ERROR = 40006;// 保存失败
    }

    /**
     * Text constant that shares the name SAVE_ERROR with the code above; the error factories take
     * it as a plain String.
     */
    public @interface ErrorMsg {
        String SAVE_ERROR = "保存失败";
    }

}
