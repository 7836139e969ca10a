package com.netease.gl.serviceim.business.game.interfaces;

/**
 * 取游戏贴图地址的回调
 */
public interface ImageUrlCallback {

    void onSuccess(String url);

    void onFailure(String errorMessage);
}
