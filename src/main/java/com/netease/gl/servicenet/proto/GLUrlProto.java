/*
 * Base for requests addressed by the subclass's url() instead of a host and api pair. makeRequest
 * passes url() and method() straight to GLClient.newRequest, with no apiLevel involved. autoUnpack
 * is switched off, and method() gives 0 unless a subclass overrides it.
 */
package com.netease.gl.servicenet.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.GLClient;

public abstract class GLUrlProto extends GLBaseProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public boolean autoUnpack() {
        return false;
    }

    public abstract String url();

    public int method() {
        return 0;
    }

    @Override
    public GLClient.Req makeRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117406, new Class[0], GLClient.Req.class);
        if (result.isSupported) {
            return (GLClient.Req) result.result;
        }
        return GLClient.newRequest(url(), method());
    }
}
