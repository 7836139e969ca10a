package com.netease.gl.serviceipc;

import android.content.Context;

/**
 * The log token that the app's content provider hands to the other processes.
 */
public interface IProviderHelper {
    String readLogToken(Context context);

    void writeLogToken(Context context, String logToken);
}
