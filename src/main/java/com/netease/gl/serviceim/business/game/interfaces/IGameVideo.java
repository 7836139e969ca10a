package com.netease.gl.serviceim.business.game.interfaces;

import android.util.Pair;

import com.netease.gl.serviceim.business.game.model.VideoBean;

/**
 * 一个游戏的视频处理，由 GameVideoManager 按游戏分派
 */
public interface IGameVideo {

    Pair<String, Boolean> toGameContent(VideoBean videoBean);

    void uploadVideo(VideoBean videoBean, UploadVideoCallback callback);
}
