/*
 * Pairs a protocol-level GLProtoResult with an optional payload of type T parsed from the
 * response. Both status checks delegate to the wrapped result. A null result is read as a network
 * failure and never as a success.
 */
package com.netease.gl.glidentify.http.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @className: GLResult
 * @description: 网络请求结果
 */

public class GLResult<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * May be null; isNerWorkFail and isSuccess check for that before delegating.
     */
    private final GLProtoResult result;

    /**
     * Null when built with the one-argument constructor.
     */
    private final T specific;

    /**
     * @return 协议结果
     */
    public final GLProtoResult getResult() {
        return result;
    }

    /**
     * @return 自定义解析结果
     */
    public final T getSpecific() {
        return specific;
    }

    /**
     * @param result 协议结果
     */
    public GLResult(GLProtoResult result) {
        this(result, null);
    }

    /**
     * @param result   协议结果
     * @param specific 自定义解析结果
     */
    public GLResult(GLProtoResult result, T specific) {
        this.result = result;
        this.specific = specific;
    }

    /**
     * @return 是否网络下失败
     */
    public boolean isNerWorkFail() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75863, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // With no protocol result, the request is treated as failed at the network level, so this
        // returns true.
        if (getResult() != null) {
            return getResult().isNerWorkFail();
        }
        return true;
    }

    /**
     * @return 请求是否成功
     */
    public boolean isSuccess() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 75864, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Success is decided only by the wrapped code being 200; the payload plays no part.
        if (getResult() != null) {
            return getResult().isSuccess();
        }

        // A missing protocol result is never a success, even though isNerWorkFail reports it as a
        // network failure.
        return false;
    }

}
