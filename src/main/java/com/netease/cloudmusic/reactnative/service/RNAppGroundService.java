package com.netease.cloudmusic.reactnative.service;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * The app's foreground/background state and the visibility of its screens.
 */
public interface RNAppGroundService extends RNService {
    void addAppGroundListener(RNAppGroundListener listener);

    void removeAppGroundListener(RNAppGroundListener listener);

    boolean isActivityVisible(Activity activity);

    boolean isFragmentInVisible(Fragment fragment);
}
