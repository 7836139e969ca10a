/*
 * Keeps one background flag in a lazily created shared instance: onClickHomeButton sets it and
 * onActivityResume clears it. Each call does nothing when the flag already holds that value.
 */
package com.netease.gl.app.log;

public class AppForegroundLogHolder {
    public AppForegroundLogHolder() {
    }

    public static AppForegroundLogHolder getInstance() {
        if (INSTANCE == null) {
            synchronized (AppForegroundLogHolder.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppForegroundLogHolder();
                }
            }
        }
        return INSTANCE;
    }

    public void onActivityResume() {
        if (isOnBackground) {
            isOnBackground = false;
        }
    }

    public void onClickHomeButton() {
        if (!isOnBackground) {
            isOnBackground = true;
        }
    }

    /**
     * Starts true, so the state reads as background until the first onActivityResume.
     */
    private boolean isOnBackground = true;

    private static AppForegroundLogHolder INSTANCE;
}
