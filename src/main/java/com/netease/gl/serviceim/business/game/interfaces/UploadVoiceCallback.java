package com.netease.gl.serviceim.business.game.interfaces;

import com.netease.gl.serviceim.business.game.model.RecordBean;

/**
 * 游戏语音上传的结果
 */
public interface UploadVoiceCallback {

    void onSuccess(RecordBean bean);

    void onFailure(String error);
}
