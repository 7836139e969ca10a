package com.netease.gl.session.game.activity;

import androidx.annotation.Nullable;

/**
 * 能在会话页上层打开透明全屏网页的页面
 */
public interface ITransparentWebViewContainer {

    void loadWebView(@Nullable String url);
}
