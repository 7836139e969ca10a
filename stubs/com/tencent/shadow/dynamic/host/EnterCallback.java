// Stand-in for Tencent Shadow (the plug-in framework the app hosts its plug-ins with), which no registry serves.
// What a plug-in manager reports while it enters a plug-in.
package com.tencent.shadow.dynamic.host;

import android.view.View;

public interface EnterCallback {
    void onLoading(View view);

    void onCloseLoading();

    void onError(String msg);

    void onSuccess(Object businessKey);
}
