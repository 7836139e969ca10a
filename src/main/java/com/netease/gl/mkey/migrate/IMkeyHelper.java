package com.netease.gl.mkey.migrate;

/**
 * Callback shapes for migration results and for jumping to the other app, which can fail as not
 * installed, version too old or otherwise.
 */
public interface IMkeyHelper {

    interface ResultCallback {

        void onResponseSuccess(String info);

        void onResponseFailed(int code, String info);
    }

    interface JumpCallback {

        void onMkeyNotInstalled();

        void onMkeyVersionNotSupport();

        void onJumpFailed();
    }

    String JUMP_URL = "http://jump.example/mkey-url";

}
