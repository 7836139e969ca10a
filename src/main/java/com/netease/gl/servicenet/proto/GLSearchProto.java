/*
 * Base for protocol requests sent to the search server. makeRequest builds a GLClient request from
 * host(), which defaults to GLServers.getSearchHost(), plus the subclass's api() string and the
 * inherited apiLevel(). Subclasses must supply api() and may override host() to target another
 * server; like any GLBaseProto, instances run through GLProtoExecutor.
 */
package com.netease.gl.servicenet.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;

public abstract class GLSearchProto extends GLBaseProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract String api();

    public String host() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117401, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return GLServers.getSearchHost();
    }

    @Override
    public GLClient.Req makeRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117402, new Class[0], GLClient.Req.class);
        if (result.isSupported) {
            return (GLClient.Req) result.result;
        }
        return GLClient.newRequest(host(), api(), apiLevel());
    }
}
