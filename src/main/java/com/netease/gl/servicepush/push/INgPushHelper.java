package com.netease.gl.servicepush.push;

import android.content.Context;
import androidx.lifecycle.LiveData;

public interface INgPushHelper {
    String getPushDeviceId();

    LiveData<Boolean> getPushInitLd();

    String getPushToken();

    void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void init(Context context, final GlPushCallback glPushCallback);

    /**
     * Told when the push service has started.
     */
    interface GlPushCallback {
        void onInitSuccess();
    }
}
