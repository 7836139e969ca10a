package com.netease.gl.servicegamecenter.cps.event;

/**
 * Posted sticky when the game management page is opened again with new extras: where from, the
 * game, the push version that opened it and whether the download resumes.
 */
public class CpsIntentChangedEvent {
    public String intentFrom;
    public String appKey;
    public int fromPushVersion;
    public boolean isResume;

    public CpsIntentChangedEvent(String intentFrom, String appKey, int fromPushVersion, boolean isResume) {
        this.intentFrom = intentFrom;
        this.appKey = appKey;
        this.fromPushVersion = fromPushVersion;
        this.isResume = isResume;
    }
}
