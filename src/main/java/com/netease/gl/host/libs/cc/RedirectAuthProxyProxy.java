package com.netease.gl.host.libs.cc;

/** Asks the host to open a page that needs the signed-in account. */
public interface RedirectAuthProxyProxy {
    boolean openAppWithAuth(String url);
}
