package com.netease.gl.serviceupdate;

import android.app.Activity;
import androidx.appcompat.app.AppCompatActivity;

public interface IAppUpdateHandler {
    void checkUpdateOnResume(Activity activity);

    void checkUpdateOnEvent(Activity activity);

    void checkUpdateOnAuth(Activity activity);

    void observeCheckAuthReady(AppCompatActivity activity);

    void release();
}
