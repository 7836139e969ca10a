package com.netease.loginapi.util;

import com.netease.urs.utils.LogcatUtils;

/**
 * The SDK's log switch for the app.
 */
public class Trace implements com.netease.loginapi.expose.MethodReserved {

    /**
     * @param enable whether the SDK writes its debug log
     * @param level  android.util.Log priority the app asks for (the SDK writes debug and up)
     */
    public static void setLogLevel(boolean enable, int level) {
        LogcatUtils.setDebug(enable);
    }
}
