package com.netease.gl.host.libs.cc;

/** Handed to the live plug-in with a web view it adds; the host listens to none of its events. */
public interface CCGRWebViewCallbackProxy {
}
