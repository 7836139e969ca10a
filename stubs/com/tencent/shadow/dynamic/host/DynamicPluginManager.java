// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// The plug-in manager the host gets from the updater's APK. The real one loads that APK's code and hands
// each call on to it; this build holds no plug-in runtime, so every enter reports an error and loads nothing.
package com.tencent.shadow.dynamic.host;

import android.content.Context;
import android.os.Bundle;

public final class DynamicPluginManager implements PluginManager {
    private final PluginManagerUpdater updater;

    public DynamicPluginManager(PluginManagerUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void enter(Context context, long formId, Bundle extras, EnterCallback callback) {
        if (callback != null) {
            callback.onError("no plug-in runtime to load " + updater.getLatest() + " (form " + formId + ")");
        }
    }
}
