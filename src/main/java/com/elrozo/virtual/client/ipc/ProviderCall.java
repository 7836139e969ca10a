/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.ipc;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/** Calls a content provider's call method by its authority. */
public class ProviderCall {

    /** Tries once, then retryCount more times while the call throws; the last failure is thrown. */
    public static Bundle call(String authority, Context context, String method, String arg, Bundle bundle,
                              int retryCount) throws IllegalAccessException {
        Uri uri = Uri.parse("content://" + authority);
        RuntimeException failure = null;
        for (int i = 0; i <= retryCount; i++) {
            try {
                return context.getContentResolver().call(uri, method, arg, bundle);
            } catch (RuntimeException e) {
                failure = e;
            }
        }
        throw failure;
    }
}
