package com.netease.gl.serviceipc;

import android.content.Context;

/**
 * The log token kept in the app's provider folder, shared between the app's processes.
 */
public interface IGlProviderHelper {
    void writeLogToken(Context context, String prefKey, String token);

    String readLogToken(Context context, String prefKey);

    void clearLogToken(Context context, String prefKey);
}
