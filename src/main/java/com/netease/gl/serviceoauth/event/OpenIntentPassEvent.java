package com.netease.gl.serviceoauth.event;

import android.content.Intent;

/** Hands an intent that an outside app shared through the open SDK on to the home screen. */
public class OpenIntentPassEvent {

    public final Intent intent;

    public OpenIntentPassEvent(Intent intent) {
        this.intent = intent;
    }
}
