/*
 * Holds one View in a final field, typed as the method-less Callback marker interface.
 */
package com.netease.cloudmusic.reactnative;

import android.view.View;

import javax.security.auth.callback.Callback;

public final class ViewHolder implements Callback {
    
    public final View view;
    
    public ViewHolder(View view) {
        this.view = view;
    }
    
}
