/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Lifecycle hooks of a sandboxed app, called in its process. */
public interface AppCallback {

    void beforeStartApplication(String packageName, String processName, Context context);

    void beforeApplicationCreate(String packageName, String processName, Application application);

    void afterApplicationCreate(String packageName, String processName, Application application);

    void beforeActivityOnCreate(Activity activity);

    void afterActivityOnCreate(Activity activity);

    void beforeActivityOnStart(Activity activity);

    void afterActivityOnStart(Activity activity);

    void beforeActivityOnResume(Activity activity);

    void afterActivityOnResume(Activity activity);

    void beforeActivityOnStop(Activity activity);

    void afterActivityOnStop(Activity activity);

    void beforeActivityOnDestroy(Activity activity);

    void afterActivityOnDestroy(Activity activity);
}
