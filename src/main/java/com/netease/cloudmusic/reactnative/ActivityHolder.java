/*
 * Holds one Activity in a final field, typed as the method-less Callback marker interface.
 */
package com.netease.cloudmusic.reactnative;

import android.app.Activity;

import javax.security.auth.callback.Callback;

public final class ActivityHolder implements Callback {
    
    public final Activity activity;
    
    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
    
}
