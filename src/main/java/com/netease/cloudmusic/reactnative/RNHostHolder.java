/*
 * Holds one RNHost in a final field, typed as Callback.
 */
package com.netease.cloudmusic.reactnative;

import javax.security.auth.callback.Callback;

public final class RNHostHolder implements Callback {

    public final RNHost host;

    public RNHostHolder(RNHost host) {
        this.host = host;
    }

}
