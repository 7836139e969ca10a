package com.netease.gl.compfeed.log.video;

/**
 *接口name: VideoRecorder 播放器记录器
 *接口描述: 记录播放状态，自定义的状态
 */

public interface IVideoRecorder {
    void onPlayError(String code, String uuid, String url);// 播放失败

    void onFirstFrame(String uuid, String url);// 首帧

    void onPrepare(String uuid);// 准备开始播放

    void onStop(String uuid);// 停止播放
}
