/*
 * Declares the contract of a sectioned audio recorder: it records in parts that can be paused,
 * removed from the end and restored, reports progress through a RecordListener, and can save and
 * reload the size of each section. Every RecordListener callback has a default body that only
 * writes a log line, so a listener overrides just the events it needs.
 */
package com.netease.gl.servicemedia.audio;

import android.util.Log;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.io.IOException;
import java.util.ArrayList;

public interface IAudioRecorder {
    String TAG = "AudioRecorder";

    /**
     * Static helper shared by the default callbacks, so all of their logging goes through
     * LogUtil.d.
     */
    static void logd(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    interface RecordListener {

        default void onTimeTick(int duration, int percent) {
            logd(Util.d(""), Util.d("") + duration + Util.d("") + percent);
        }

        default void onPaused(int sectionCount) {
            logd(Util.d(""), Util.d(""));
        }

        default void onSectionComplete() {
            logd(Util.d(""), Util.d(""));
        }

        default void onLastPartDeleted() {
            logd(Util.d(""), Util.d(""));
        }

        default void onError() {
            // The fresh Throwable captures the stack of whoever called onError, so the log shows
            // where the error was reported.
            logd(Util.d(""), Util.d("") + Log.getStackTraceString(new Throwable()));
        }

        default void onStopAndReleased() {
            logd(Util.d(""), Util.d(""));
        }

        default void onRestored() {
            logd(Util.d(""), Util.d(""));
        }

        default void sizeReachLimit() {
            logd(Util.d(""), Util.d(""));
        }

        default void onStart(boolean success) {
            logd(Util.d(""), Util.d("") + success);
        }
    }

    void setRecordListener(RecordListener listener);
    void initAudioRecord();
    void doRelease();
    void startRecord();
    void pauseRecord();
    void restoreLastRecord();//恢复到最后一个section
    void deleteLastPart();
    boolean stopAndRelease();

    void doReset();

    ArrayList<Integer> getTimes();

    boolean isRecording();

    int getCurrentVolume();
    int getTotalSizeInByte();

    int getTotalRecordTimeInMs();

    int getMaxRecordByte();

    int getLastTime();

    int getSectionCount();

    void writeSegmentSizeFile() throws IOException;

    void restoreSegmentInfo() throws IOException;
}
