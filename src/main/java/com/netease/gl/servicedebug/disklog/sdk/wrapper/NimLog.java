package com.netease.gl.servicedebug.disklog.sdk.wrapper;

import com.netease.gl.servicedebug.disklog.sdk.LogBase;
import com.netease.gl.servicedebug.disklog.sdk.NDateLogImpl;

/**
 * Opens the app's disk log, one file a day.
 */
public class NimLog extends AbsNimLog {

    public static void initDateNLog(String process, String fileDir, String fileNamePrefix, int numberLimit,
                                    int sizeMBLimit, int minute, boolean catchCrash, LogBase.LogInterceptor interceptor) {
        LogBase impl = new NDateLogImpl();
        impl.init(fileDir, fileNamePrefix, numberLimit, sizeMBLimit, minute, catchCrash, interceptor);
        log = impl;
    }
}
