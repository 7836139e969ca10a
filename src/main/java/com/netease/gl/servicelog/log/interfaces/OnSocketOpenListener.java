/*
 * Contracts for the log socket. A listener fires when the socket opens, and a parameter source
 * supplies the context, user, token, default host and port and app config read during setup. A
 * callback is told about the open event and keeps, deletes, lists, clears and retries logs stored
 * locally. LogSocketManager.init receives the params and callback, and connect forwards onOpen to
 * onSocketOpen.
 */
package com.netease.gl.servicelog.log.interfaces;

import android.content.Context;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.util.List;

public interface OnSocketOpenListener {

    void onOpen();

    interface InitSocketParams {
        Context getContext();

        String getUid();

        String getToken();

        String getDefaultHost();

        String getDefaultPort();

        boolean isKeyActivation();

        AppConfigEntity getAppConfigEntity();

        String getUserAccountType();
    }

    interface InitSocketCallback {
        void onSocketOpen();

        /**
         * Called by LogSocketManager when a non-base log cannot be sent, with the key read from
         * the log's JSON and the current uid.
         */
        void storeALog(@NonNull String key, String log, String uid);

        void deleteLog(@NonNull String log);

        Observable<List<String>> getStoredLogs(String token);

        void clearStoredLogs(@NonNull String token);

        Observable<List<String>> findLogsToRetry(String token);

        void insertLog(@NonNull String key, String log, String uid);
    }
}
