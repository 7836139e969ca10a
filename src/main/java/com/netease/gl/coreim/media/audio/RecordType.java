package com.netease.gl.coreim.media.audio;

/**
 * 录音文件的格式
 */
public enum RecordType {
    AAC,
    AMR
}
