package com.netease.gl.glbase.log.page.view;

import android.os.Bundle;

/** The lifecycle of a {@link LifeActivity}, handed to those that listen to it. */
public interface ActivityLifeListener {
    void onActivityCreated(Bundle savedInstanceState);

    void onActivityStarted();

    void onActivityRestarted();

    void onActivityResumed();

    void onActivityPaused();

    void onActivityStopped();

    void onActivityDestroyed();

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);
}
