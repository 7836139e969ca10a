package com.netease.gl.serviceim.business.game.interfaces;

import com.netease.gl.serviceim.business.game.model.VideoBean;

/**
 * 游戏视频上传的回调
 */
public interface UploadVideoCallback {

    void onSuccess(VideoBean videoBean);

    void onFail(String error);
}
