/*
 * Routes SDK exit results to a registered SdkExit callback; when none is set, it closes the SDK's
 * activity stack through FrameworkActivityManager instead. The callback lives in a single static
 * slot, which setExitCallback replaces and which null clears.
 */
package com.netease.epay.sdk.base.core;

import com.netease.epay.sdk.base.simpleimpl.SdkExit;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;

public class SdkExitKeeper {

    private static SdkExit EXIT_CALLBACK;

    public static void callExitFailed(String statusCode, String msg) {
        callExitFailed(statusCode, msg, null);
    }

    /**
     * The two-argument form passes null as addition.
     */
    public static void callExitFailed(String statusCode, String msg, Object addition) {
        if (EXIT_CALLBACK != null) {
            EXIT_CALLBACK.failCallback(statusCode, msg, addition);
        } else {
            FrameworkActivityManager.getInstance().popAndFinishAllActivityExceptOne(null);
        }
    }

    public static void callExitSucc(String chExitCbdSucc, Object addition) {
        if (EXIT_CALLBACK != null) {
            EXIT_CALLBACK.successCallback(chExitCbdSucc, addition);
        } else {
            FrameworkActivityManager.getInstance().popAndFinishAllActivityExceptOne(null);
        }
    }

    public static void setExitCallback(SdkExit exitCallback) {
        EXIT_CALLBACK = exitCallback;
    }
}
