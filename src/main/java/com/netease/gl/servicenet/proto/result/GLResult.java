/*
 * Pairs a GLProtoResult with an optional typed payload from a call; the status checks delegate to
 * the wrapped result.
 */
package com.netease.gl.servicenet.proto.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GLResult<T> {
    private final GLProtoResult result;
    private final T specific;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Status-only form; getSpecific then returns null.
     */
    public GLResult(final GLProtoResult r) {
        this(r, null);
    }

    public GLResult(final GLProtoResult r, final T s) {
        result = r;
        specific = s;
    }

    public final GLProtoResult getResult() {
        return result;
    }

    public final T getSpecific() {
        return specific;
    }

    public boolean isSuccess() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117430, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getResult() != null && getResult().isSuccess();
    }

    /**
     * A null result counts as unsuccessful but as a network failure, so new GLResult<>(null)
     * reports isSuccess false and isNerWorkFail true.
     */
    public boolean isNerWorkFail() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117429, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getResult() != null ? getResult().isNerWorkFail() : true;
    }
}
