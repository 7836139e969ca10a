package com.netease.gl.serviceh5.webview;

/**
 * Told by every GlWebViewBase when it is attached to or detached from a window, destroyed, or its
 * document changes (GlWebViewBase.registerLifecycleCallback).
 */
public interface IWebViewLifecycleCallback {

    void onWebViewAttachedToWindow(GlWebViewBase webView);

    void onWebViewDetachedFromWindow(GlWebViewBase webView);

    default void onWebViewDestroyed(GlWebViewBase webView) {
    }

    default void onWebViewDocumentChanged(GlWebViewBase webView) {
    }
}
