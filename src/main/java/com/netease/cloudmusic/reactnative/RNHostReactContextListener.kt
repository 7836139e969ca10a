/*
 * Runs the function on each react context initialisation; with once set it unregisters itself from
 * the host's current instance manager after the first run, so it must be added to that same
 * manager.
 */
package com.netease.cloudmusic.reactnative

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactContext

class RNHostReactContextListener(
    private val func: () -> Unit,
    private val once: Boolean,
    private val host: RNHost
) : ReactInstanceManager.ReactInstanceEventListener {
    override fun onReactContextInitialized(reactContext: ReactContext) {
        func.invoke()
        if (once) {
            host.mReactInstanceManager?.removeReactInstanceEventListener(this)
        }
    }
}
