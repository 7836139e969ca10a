/*
 * Stand-in for the NOS (object storage) upload SDK, which no registry serves:  upload settings.
 */
package com.netease.cloud.nos.android.core;

public class AcceleratorConf {
    private boolean monitorThread;

    public void setMonitorThread(boolean monitorThread) {
        this.monitorThread = monitorThread;
    }
}
