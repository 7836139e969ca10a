// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// Where a plug-in manager's APK comes from and whether a newer one is on its way.
package com.tencent.shadow.dynamic.host;

import java.io.File;
import java.util.concurrent.Future;

public interface PluginManagerUpdater {
    boolean wasUpdating();

    Future<File> update();

    File getLatest();

    Future<Boolean> isAvailable(File file);
}
