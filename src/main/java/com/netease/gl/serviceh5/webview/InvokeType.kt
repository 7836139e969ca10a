/*
 * Lists three invocation kinds, NULL, RELOAD and CALLBACK, without behavior.
 */
package com.netease.gl.serviceh5.webview

enum class InvokeType {
    NULL,
    RELOAD,
    CALLBACK
}
