// Stand-in for the LightPlay message SDK (lpmessage.LpMessageSdk), which no registry serves. Messages go
// to a game run on its maker's servers, which can't be had: no message ever arrives, and each one sent fails.
package lpmessage;

import android.content.Context;

public final class LpMessageSdk {
    private static LpMessageSdk instance;

    private final String packageName;
    private LpMessageListener messageListener;

    private LpMessageSdk(String packageName) {
        this.packageName = packageName;
    }

    public static synchronized LpMessageSdk getInstance(Context context, String packageName) {
        if (instance == null) {
            instance = new LpMessageSdk(packageName);
        }
        return instance;
    }

    public void setMessageListener(LpMessageListener listener) {
        messageListener = listener;
    }

    public void sendMessage(String message, LpMessageResultCallback callback) {
        if (callback != null) {
            callback.onResult(false, null);
        }
    }
}
