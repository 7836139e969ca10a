package com.netease.gl.servicecrash;

import android.content.Context;

public interface IAppDumpWrapper {
    void appOnBackground();

    void appOnForeground();

    void checkLaunchCrash(final Context context);

    void onHome();

    void setUserInfo(String netID, String uuid);

    void start(final Context context, String channelName);
}
