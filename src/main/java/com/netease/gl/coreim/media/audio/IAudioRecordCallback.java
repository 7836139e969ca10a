package com.netease.gl.coreim.media.audio;

import java.io.File;

/**
 * 录音过程的回调：开始、到达最长时长、成功（文件和时长）、失败、取消
 */
public interface IAudioRecordCallback {

    void onRecordStart(File audioFile, RecordType recordType);

    void onRecordReachedMaxTime(int maxTime);

    void onRecordSuccess(File audioFile, long audioLength, RecordType recordType);

    void onRecordFail(String msg);

    void onRecordCancel();
}
