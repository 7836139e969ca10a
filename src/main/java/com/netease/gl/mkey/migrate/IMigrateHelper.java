package com.netease.gl.mkey.migrate;

import android.app.Activity;

/**
 * Moves a key of the standalone key app into this app, by the token that app hands over.
 */
public interface IMigrateHelper {

    interface MigrateCallback {

        void onSuccess(String info);

        void onFailed(long code, String msg);

        /** The server asks for another attempt with this token. */
        void onRetry(String token);
    }

    void migrate(Activity activity, String token);

    void migrate(Activity activity, String token, String game, MigrateCallback callback);
}
