/*
 * Base for protocols sent to the welfare host: a subclass supplies api(), and makeRequest() builds
 * a GLClient request from host(), api() and the inherited apiLevel().
 */
package com.netease.gl.servicenet.proto;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.GLServers;

public abstract class GLWelfareProto extends GLBaseProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract String api();

    public String host() {
        // A patch registered through PatchProxy can supply the result; otherwise the host comes
        // from GLServers, and because makeRequest() calls host() virtually, a subclass override
        // changes where requests go.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117411, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : GLServers.getGodWelfareHost();
    }

    @Override
    public GLClient.Req makeRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117412, new Class[0], GLClient.Req.class);
        return proxy.isSupported ? (GLClient.Req) proxy.result : GLClient.newRequest(host(), api(), apiLevel());
    }
}
