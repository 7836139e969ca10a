package com.netease.gl.glbase.app;

import android.content.Context;

/** The application context, as {@link AppProfile} holds it once the application has started. */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppProfile.getContext();
    }
}
