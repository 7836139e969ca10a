/*
 * Sink for NpmInfo entries, with a running flag and a start call.
 */
package app.diagnostics;

import com.netease.epay.sdk.base.npm.NpmInfo;

/**
 * NPM 记录者
 */
public interface NpmRecorder {
    /**
     * 记录NPM信息
     */
    void record(NpmInfo npmInfo);

    boolean isRunning();

    /**
     * 启动记录运行线程
     */
    void startRecording();
}
