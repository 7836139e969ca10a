/*
 * Holds a boolean flag and an Activity in final fields, typed as the method-less Callback marker
 * interface.
 */
package com.netease.cloudmusic.reactnative;

import android.app.Activity;

import javax.security.auth.callback.Callback;

public final class BooleanActivityHolder implements Callback {
    
    public final boolean flag;
    public final Activity activity;
    
    public BooleanActivityHolder(boolean flag, Activity activity) {
        this.flag = flag;
        this.activity = activity;
    }
    
}
