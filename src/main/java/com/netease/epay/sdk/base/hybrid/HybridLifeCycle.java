package com.netease.epay.sdk.base.hybrid;

/** A bridge handler that holds on to something until its page is destroyed. */
public interface HybridLifeCycle {

    void onDestroy();
}
