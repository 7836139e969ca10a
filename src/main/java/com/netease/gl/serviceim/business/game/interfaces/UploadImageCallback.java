package com.netease.gl.serviceim.business.game.interfaces;

import com.netease.gl.serviceim.business.game.model.ImageBean;

/**
 * 游戏贴图上传的回调
 */
public interface UploadImageCallback {

    void onSuccess(ImageBean imageBean);

    void onFailure(String errorMessage);
}
