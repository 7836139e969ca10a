/*
 * Holds one app start state value in a lazily created shared instance, starting at APP_START_IDLE.
 * Callers read it with the getter and replace it with the setter, which logs each new value.
 */
package com.netease.gl.app.event;

import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppStartHelper {

    public static final int APP_START_IDLE              = 1;    // 初始状态
    public static final int APP_START_APP_PROFILE       = 2;
    public static final int APP_START_DASHBOARD_ACTIVITY= 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AppStartAuthState {
    }

    private static AppStartHelper instance;
    private @AppStartAuthState int currentAppStartState;

    private AppStartHelper() {
        currentAppStartState = APP_START_IDLE;
    }

    public static AppStartHelper getInstance() {
        if (instance == null) {
            instance = new AppStartHelper();
        }
        return instance;
    }

    public @AppStartAuthState int getCurrentAppStartState() {
        return currentAppStartState;
    }

    /**
     * The source-retained annotation adds no members or rules, so nothing limits the value to the
     * three constants above and any int is stored as given.
     */
    public void setCurrentAppStartState(@AppStartAuthState int currentAppStartState) {
        LogUtil.d(Util.d(""), Util.d("") + currentAppStartState);
        this.currentAppStartState = currentAppStartState;
    }
}
