package com.netease.cloudmusic.reactnative.service;

import android.app.Activity;

/**
 * Told when the app goes to the background or comes to the foreground.
 */
public interface RNAppGroundListener {
    void onAppBackground(Activity curActivity);

    void onAppForeground(Activity curActivity);
}
