/*
 * Callback contract for audio recording: start, produced file, end with duration, error code and
 * text messages.
 */
package com.netease.gl.coreim.media.audio;

import java.io.File;

public interface AudioRecordListener {
    void onRecordStart();

    void onRecordFile(File file, RecordType recordType);

    void onRecordEnd(File file, long duration, RecordType recordType);

    void onRecordError(int errorCode);

    void onRecordMessage(String message);
}
