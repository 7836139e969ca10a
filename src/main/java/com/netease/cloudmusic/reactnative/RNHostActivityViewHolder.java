/*
 * Holds an RNHost, an Activity and a View in final fields, typed as the method-less Callback
 * marker interface, so the three travel together.
 */
package com.netease.cloudmusic.reactnative;

import android.app.Activity;
import android.view.View;

import javax.security.auth.callback.Callback;

public final class RNHostActivityViewHolder implements Callback {

    public final RNHost host;
    public final Activity activity;
    public final View view;

    public RNHostActivityViewHolder(RNHost host, Activity activity, View view) {
        this.host = host;
        this.activity = activity;
        this.view = view;
    }

}
