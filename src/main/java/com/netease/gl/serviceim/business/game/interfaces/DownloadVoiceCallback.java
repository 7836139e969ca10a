package com.netease.gl.serviceim.business.game.interfaces;

import com.netease.gl.serviceim.business.game.model.RecordBean;

/**
 * 游戏语音下载的结果
 */
public interface DownloadVoiceCallback {

    void onSuccess(RecordBean bean);

    void onFailure(String error);
}
