package com.netease.gl.mkey.helper;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

/**
 * The dialogs that guide the user to activate and use the key.
 */
public interface IMkeyGuideHelper {
    void dismissGuildDialog(boolean updateCheckTime);

    boolean isGuideActivityCompleted();

    void showGuideToActivateIfNeed(FragmentActivity activity);

    void showGuideUseDialog(Context context);
}
