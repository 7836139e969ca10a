/*
 * Implements the crash SDK interface by returning whatever AppDumpWrapper.getInstance provides.
 * This class keeps no state of its own.
 */
package com.netease.gl.servicecrash.component;

import com.netease.gl.ServiceCrashSdk;
import com.netease.gl.servicecrash.IAppDumpWrapper;
import com.netease.gl.servicecrash.crash.AppDumpWrapper;

public class ServiceCrashSdkImp implements ServiceCrashSdk {
    public ServiceCrashSdkImp() {
    }

    @Override
    public IAppDumpWrapper appDumpWrapper() {
        return AppDumpWrapper.getInstance();
    }
}
