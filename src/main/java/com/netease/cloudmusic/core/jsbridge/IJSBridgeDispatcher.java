package com.netease.cloudmusic.core.jsbridge;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.netease.cloudmusic.core.jsbridge.rpc.NativeRpcMessage;

/**
 * Takes bridge calls from a page (as JSON text or as messages) to the native handlers.
 */
public interface IJSBridgeDispatcher {
    void attach(Activity activity);

    void attach(Fragment fragment);

    Message parseMessage(String message);

    void dispatchJSMessage(String message);

    void dispatchMessage(NativeRpcMessage message);

    /**
     * Answers the call numbered seq (on the object objectId) with a bare result code.
     */
    @Deprecated
    void callbackResult(int code, long seq, String objectId);
}
