// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// A plug-in manager: enters the plug-in that formId names, with the extras given.
package com.tencent.shadow.dynamic.host;

import android.content.Context;
import android.os.Bundle;

public interface PluginManager {
    void enter(Context context, long formId, Bundle extras, EnterCallback callback);
}
