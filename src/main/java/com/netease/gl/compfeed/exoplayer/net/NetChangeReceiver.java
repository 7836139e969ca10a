package com.netease.gl.compfeed.exoplayer.net;

/** Told by {@link ConnectionChangeDispatcher} when the network changes: its kind and whether it is connected. */
public interface NetChangeReceiver {
    void onNetChange(int ifNetChange, boolean connect);
}
