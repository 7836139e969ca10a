package com.netease.gl.host.libs.cc;

/** Answers the live plug-in's request for the floating window permission. */
public interface PermissionCallback {
    void onResult(boolean granted);
}
