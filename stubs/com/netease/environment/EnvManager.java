// Stand-in for the facade of the environment (text review) SDK (com.netease.environment.EnvManager), which
// no registry serves. The SDK reviews words against the pattern lists its maker's server hands out, which can't be
// had: the facade keeps what init is given, loads no pattern list and makes no review, so each review gives no
// answer (null), which the app's GLEnvManager takes as passed.
package com.netease.environment;

import android.content.Context;

public final class EnvManager {
    private static Context context;
    private static String appId;
    private static String channel;
    private static String host;
    private static String androidId;
    private static boolean logEnabled;

    private EnvManager() {
    }

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }

    public static void setAndroidID(String id) {
        androidId = id;
    }

    public static void initSDK(Context ctx, String gameId, String sdkChannel, String sdkHost) {
        context = ctx == null ? null : ctx.getApplicationContext();
        appId = gameId;
        channel = sdkChannel;
        host = sdkHost;
    }

    /** The version of the loaded pattern list: none is loaded. */
    public static String getRegularVersion() {
        return null;
    }

    public static String reviewNicknameV2(String nickname) {
        return null;
    }

    public static String reviewWordsV2(String level, String reviewChannel, String content) {
        return null;
    }
}
