/*
 * Keeps a reference to a P2PMessageInfoActivity while acting as a LiveData observer of Boolean
 * toggle states.
 */
package com.netease.gl.session.p2p.activity;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

public class ToggleStateObserver implements Observer<Boolean> {
    final P2PMessageInfoActivity activity;

    ToggleStateObserver(P2PMessageInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Boolean toggleState) {
    }

}
