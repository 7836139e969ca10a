package com.netease.gl;

import com.netease.gl.servicecrash.IAppDumpWrapper;

public interface ServiceCrashSdk {
    IAppDumpWrapper appDumpWrapper();
}
