/*
 * Holds one failed authentication attempt: the intent tried, its error code and message, and a
 * silence flag, which CallbackManager always sets to true.
 */
package com.netease.gl.authsdk.auth;

import android.content.Intent;

import com.netease.xcrash.Util;

public class ErrorResult {
    private final Intent intent;
    private final int code;
    private final String message;
    private final boolean silence;

    public ErrorResult(Intent intent, int code, String message, boolean silence){
        this.intent = intent;
        this.code = code;
        this.message = message;
        this.silence = silence;
    }

    public int getCode() {
        return code;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getMessage() {
        return message;
    }

    public boolean isFromMkey(){
        // Returns false when the intent or its component is null; otherwise compares the target
        // package name with the value from Util.d.
        return intent != null && intent.getComponent() != null && Util.d("").equals(intent.getComponent().getPackageName());
    }

    public boolean isFromGLkey(){
        return intent != null && intent.getComponent() != null && Util.d("").equals(intent.getComponent().getPackageName());
    }

    public boolean isSilence() {
        return silence;
    }
}
