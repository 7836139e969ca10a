/*
 * Holds an Activity and a string in final fields, typed as the method-less Callback marker
 * interface.
 */
package com.netease.cloudmusic.reactnative;

import android.app.Activity;

import javax.security.auth.callback.Callback;

public final class ActivityStringHolder implements Callback {

    public final Activity activity;
    public final String text;

    public ActivityStringHolder(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

}
